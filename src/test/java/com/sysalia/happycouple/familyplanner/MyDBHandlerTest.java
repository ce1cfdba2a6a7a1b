/*
 * Calls MyDBHandler's count, lookup and delete methods directly on Robolectric's SQLite. It also
 * checks that a database left at version 1, with only the history and calendar tables, is upgraded
 * on first use. The zero counts at the start assume each test begins with an empty database.
 */
package com.sysalia.happycouple.familyplanner;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** The data calls that no screen makes, and the upgrade from schema 1, on a real database. */
@RunWith(AppTestRunner.class)
public class MyDBHandlerTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final MyDBHandler db = new MyDBHandler(context, null, null, 1);

    private int historyRows() {
        Cursor cursor = db.getReadableDatabase().rawQuery("SELECT mdate FROM search_history", null);
        int count = cursor.getCount();
        cursor.close();
        return count;
    }

    @Test
    public void countsLookupsAndDeletes() {
        // With no rows Get_MaxSeq gives 0, and both lookups give null instead of throwing.
        assertEquals(0, db.Get_MaxSeq());
        assertNull(db.GetFirstRecord("New"));
        assertNull(db.GetLastRecord("New"));

        db.Add_Mens_Records(new Mens_Record("01/12/2026 Tue", "New", "20261201", "Yes"));
        db.Add_Mens_Records(new Mens_Record("02/12/2026 Wed", "Continue", "20261201", "Yes"));
        db.Add_Mens_Records(new Mens_Record("15/11/2026 Sun", "New", "20261115", "Yes"));
        assertEquals(3, db.Get_RecordCount_MensRecord());
        assertEquals(2, db.Get_RecordCount_New("New"));
        // The greatest seqid of the three rows. GetFirstRecord returns the row that was inserted
        // last, so first and last here follow the lowest and highest seqid among New rows, not
        // insertion order.
        assertEquals(20261201, db.Get_MaxSeq());
        assertEquals("15/11/2026 Sun", db.GetFirstRecord("New").getMensdate());
        assertEquals("01/12/2026 Tue", db.GetLastRecord("New").getMensdate());

        db.Add_CalDays(new MenCalendar("01/Dec/2026 Tue", "SAFE"));
        db.Add_CalDays(new MenCalendar("02/Dec/2026 Wed", "UNSAFE"));
        assertEquals(2, db.Get_RecordCount());
        db.Delete_CalDays();
        assertEquals(0, db.Get_RecordCount());

        db.Add_History(new MenCalendar("01/12/2026", 28));
        db.Add_History(new MenCalendar("29/12/2026", 30));
        // Id 1 is the first history row of the fresh table. Id 99 does not exist and must be
        // ignored without error, which leaves one row.
        db.Delete_History_ID(1);
        db.Delete_History_ID(99);
        assertEquals(1, historyRows());
    }

    @Test
    public void upgradeFromSchemaOneAddsRecordsAndKeepsHistory() {
        // The old file is created under the name MyDBHandler opens, before the handler touches it,
        // so the handler finds version 1 and runs its upgrade.
        SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(
                context.getDatabasePath("family_planning.db"), null);
        old.execSQL("CREATE TABLE search_history(_id INTEGER PRIMARY KEY AUTOINCREMENT, mdate TEXT, mdays INTEGER)");
        old.execSQL("CREATE TABLE calendar_days(_id INTEGER PRIMARY KEY AUTOINCREMENT, mdate TEXT, mstatus TEXT)");
        old.execSQL("INSERT INTO search_history(mdate, mdays) VALUES (?, ?)", new Object[]{"01/11/2026", 28});
        old.setVersion(1);
        old.close();

        // This first write opens the database and triggers the upgrade; the history row written
        // under the old schema must still be there afterwards.
        db.Add_Mens_Records(new Mens_Record("01/12/2026 Tue", "New", "20261201", "Yes"));
        assertEquals(1, db.Get_RecordCount_MensRecord());
        assertEquals(1, historyRows());
    }
}

/*
 * Stores menstrual cycle data in a local SQLite database with three tables: search_history (a date
 * and a day count), calendar_days (one date and status per row) and mensrecord (a date, type,
 * sequence id and marked status). Callers write rows through the Add_ methods and read them back
 * through the Get and Getting_ methods, which return counts, lists or single records. Each public
 * method opens the database itself through getWritableDatabase. Every reading and inserting method
 * closes it again before returning, so no connection is kept between those calls.
 */
package com.sysalia.happycouple.familyplanner;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * SQLiteOpenHelper calls onCreate the first time the file is opened, and onUpgrade when the stored
 * version is below DATABASE_VERSION.
 */
public class MyDBHandler extends SQLiteOpenHelper {

    private static final String DATABASE_NAME = "family_planning.db";
    /**
     * Raising this number makes SQLiteOpenHelper run onUpgrade on devices that already hold an
     * older file.
     */
    private static final int DATABASE_VERSION = 2;
    private static final String TABLE_HISTORY = "search_history";
    private static final String TABLE_MENSRECORD = "mensrecord";
    private static final String TABLE_CALDAYS = "calendar_days";
    /**
     * Each table gets its own auto-incrementing column under this shared name.
     */
    private static final String KEY_ID = "_id";

    private static final String SEQID = "seqid";
    private static final String MENSDATE = "mensdate";
    private static final String MENSTYPE = "menstype";
    private static final String MARKEDSTATUS = "markedstatus";

    /**
     * MDATE is a column in both search_history and calendar_days, MDAYS only in history, and
     * MSTATUS only in calendar days.
     */
    private static final String MDATE = "mdate";
    private static final String MDAYS = "mdays";
    private static final String MSTATUS = "mstatus";

    /**
     * Held in a field so that onCreate and onUpgrade run the same statement; IF NOT EXISTS leaves
     * an existing table and its rows untouched.
     */
    private String mensRecordTableSql = "CREATE TABLE IF NOT EXISTS "+TABLE_MENSRECORD+"("+KEY_ID+" INTEGER PRIMARY KEY AUTOINCREMENT,"
            +MENSDATE+" TEXT,"+MENSTYPE+" TEXT,"+SEQID+" TEXT,"+MARKEDSTATUS+" TEXT"+");";


    /**
     * The name and version arguments are ignored, because the superclass always gets DATABASE_NAME
     * and DATABASE_VERSION. Every instance therefore opens the same file, whatever a caller
     * passes.
     */
    public MyDBHandler(Context context,String name, SQLiteDatabase.CursorFactory factory,
                       int version) {

        super(context, DATABASE_NAME, factory, DATABASE_VERSION);


    }

    //Creating table..
    @Override
    public void onCreate(SQLiteDatabase db) {
        // IF NOT EXISTS lets these statements run against a file that already holds the tables
        // without throwing.
        String _table_history = "CREATE TABLE IF NOT EXISTS "+TABLE_HISTORY+"("+KEY_ID+" INTEGER PRIMARY KEY AUTOINCREMENT,"
                +MDATE+" TEXT,"+MDAYS+" INTEGER"+");";

        String _table_caldays = "CREATE TABLE IF NOT EXISTS "+TABLE_CALDAYS+"("+KEY_ID+" INTEGER PRIMARY KEY AUTOINCREMENT,"
                +MDATE+" TEXT,"+MSTATUS+" TEXT"+");";

        db.execSQL(_table_history);
        db.execSQL(_table_caldays);
        db.execSQL(mensRecordTableSql);
    }
    //Upgrade
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
    {
        // Only the mensrecord table is ensured here, so search_history, calendar_days and all
        // existing rows are kept as they are across the version change.
        db.execSQL(mensRecordTableSql);


    }
    //Add Calender to the table..
    public void Add_History(MenCalendar calendar) {

        ContentValues values = new ContentValues();
        values.put(MDATE, calendar.get_mdate());
        values.put(MDAYS, calendar.get_mdays());
        SQLiteDatabase db = getWritableDatabase();
        db.insert(TABLE_HISTORY, null, values);
        db.close();

    }
    //Adding menstraultion record to database..
    public void Add_Mens_Records(Mens_Record report) {

        ContentValues values = new ContentValues();
        values.put(MENSDATE, report.getMensdate());
        values.put(MENSTYPE, report.getMenstype());
        values.put(SEQID, report.getSeqid());
        values.put(MARKEDSTATUS,report.getMarkedstatus());

        SQLiteDatabase db = getWritableDatabase();
        db.insert(TABLE_MENSRECORD, null, values);
        db.close();

    }

    //Deleting table record..
    public void Delete_History_ID(int ide) {
        SQLiteDatabase db = getWritableDatabase();
        // Removes at most one row, since _id is the primary key; the id is written directly into
        // the statement text.
        db.execSQL("DELETE FROM " + TABLE_HISTORY + " WHERE "+KEY_ID+"=\"" + ide + "\";");
    }
    //Add Calender days to the table..
    public void Add_CalDays(MenCalendar calendar) {

        ContentValues values = new ContentValues();
        values.put(MDATE, calendar.get_mdate());
        values.put(MSTATUS, calendar.get_mstatus());
        SQLiteDatabase db = getWritableDatabase();
        db.insert(TABLE_CALDAYS, null, values);
        db.close();

    }

    //Delete Calender days to the table..
    public void Delete_CalDays() {
        SQLiteDatabase db = getWritableDatabase();
        // Empties calendar_days entirely, and the calendar screen calls this before writing a
        // fresh set of days.
        db.execSQL("DELETE FROM " + TABLE_CALDAYS + ";");
    }


    // Getting calendar days
    public List<MenCalendar> Getting_CalDays() {
        List<MenCalendar> CalDaysList = new ArrayList<>();
        // Select All Query
        SQLiteDatabase db = getWritableDatabase();
        // No ORDER BY is given, so rows come back in the order SQLite returns them; each one
        // becomes a MenCalendar with only its date and status set.
        String selectQuery = "SELECT "+MDATE+", "+MSTATUS+" FROM " + TABLE_CALDAYS+"";
        Cursor cursor = db.rawQuery(selectQuery, null);

        // looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            do {
                MenCalendar report = new MenCalendar();

                report.set_mdate(cursor.getString(0));
                report.set_mstatus(cursor.getString(1));
                // Adding calendar day to list
                CalDaysList.add(report);
            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();
        // return calendar day list
        return CalDaysList;
    }
    //Get the count of calendar days in the table..
    public int Get_RecordCount(){

        // Counts by selecting every row and reading the cursor size rather than using COUNT(*), so
        // an empty table gives 0.
        String countQuery = "SELECT "+MDATE+", "+MSTATUS+" FROM " + TABLE_CALDAYS+"";
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(countQuery, null);
        int count = cursor.getCount();
        cursor.close();
        db.close();

        return count;
    }

    //Get the count of mens records in the table..
    public int Get_RecordCount_MensRecord(){

        // Counts every mensrecord row regardless of type or date.
        String countQuery = "SELECT "+MENSDATE+" FROM " + TABLE_MENSRECORD+"";
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(countQuery, null);
        int count = cursor.getCount();
        cursor.close();
        db.close();

        return count;
    }
    //Get the count of records of the given type..
    public int Get_RecordCount_New(String TYPE){

        // Only rows whose type equals TYPE exactly are counted; the value is bound as a query
        // parameter.
        String countQuery = "SELECT "+MENSDATE+" FROM " + TABLE_MENSRECORD+" WHERE "+MENSTYPE+" = ?";
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(countQuery, new String[]{String.valueOf(TYPE)});
        int count = cursor.getCount();
        cursor.close();
        db.close();

        return count;
    }
    //Get the count of Seq records..
    public int Get_RecordCount_Seq(String SEQ){

        // Counts rows that already carry the given sequence id, so a result above 0 means the id
        // is in use.
        String countQuery = "SELECT "+SEQID+" FROM " + TABLE_MENSRECORD+" WHERE "+SEQID+" = ?";
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(countQuery, new String[]{String.valueOf(SEQ)});
        int count = cursor.getCount();
        cursor.close();
        db.close();

        return count;
    }
    //Get the count of same Mens date records..
    public int Get_RecordCount_MensRecord(String MensDate){

        // Overload of the no-argument count that counts only rows stored for this date, so 0 means
        // the date has no record.
        String countQuery = "SELECT "+MENSDATE+" FROM " + TABLE_MENSRECORD+" WHERE "+MENSDATE+" = ?";
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(countQuery, new String[]{String.valueOf(MensDate)});
        int count = cursor.getCount();
        cursor.close();
        db.close();

        return count;
    }

    //Get max SeqID
    public int Get_MaxSeq() {
        int MAXSEQ = 0;
        // max() yields a single row even when the table is empty, and the value in that row is
        // NULL.
        String countQuery = "SELECT max("+SEQID+") FROM " + TABLE_MENSRECORD;
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(countQuery, null);
        if (cursor.moveToFirst()) {
            MAXSEQ = cursor.getInt(0);
            cursor.close();
        }
        db.close();

        return MAXSEQ;

    }

    // Getting Saved MensDates from Mens Record
    public List<Mens_Record> Getting_SavedMensDates() {
        List<Mens_Record> MensRecordList = new ArrayList<>();
        SQLiteDatabase db = getWritableDatabase();
        // Only the date column is read, so the returned records carry no type, sequence id or
        // status.
        String selectQuery = "SELECT "+MENSDATE+" FROM " + TABLE_MENSRECORD;
        Cursor cursor = db.rawQuery(selectQuery, null);

        // looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            do {
                Mens_Record report = new Mens_Record();

                report.setMensdate(cursor.getString(0));


                MensRecordList.add(report);
            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();
        // return mens record list
        return MensRecordList;
    }

    // Uncheck or delete Mens Record
    public void UnCheck_Period_Date(String Report_MDate) {

        SQLiteDatabase db = getWritableDatabase();
        // Deletes every row stored for the date, not just one, and binds the date as a parameter.
        db.execSQL("DELETE FROM " + TABLE_MENSRECORD + " WHERE "+MENSDATE+"= ?;", new Object[]{String.valueOf(Report_MDate)});
    }

    // Getting Saved MensDate Types, or null when the date has no record
    public Mens_Record GetPeriodType(String MDate) {
        // Stays null unless a row matches, which lets callers tell an unrecorded date from a
        // recorded one.
        Mens_Record report = null;

        SQLiteDatabase db = getWritableDatabase();
        String selectQuery = "SELECT "+MENSTYPE+", "+SEQID+"  FROM " + TABLE_MENSRECORD+" WHERE "+MENSDATE+"= ?";
        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(MDate)});
        Mens_Record found = new Mens_Record();

        // If several rows share the date, only the first row the query returns is used.
        if (cursor.moveToFirst()) {
            found.setMenstype(cursor.getString(0));
            found.setSeqid(cursor.getString(1));

            report = found;
        }
        cursor.close();
        db.close();
        return report;
    }
    // Getting Saved Last MensDate record of the given type, or null when none
    public Mens_Record GetLastRecord(String TYPE){
        Mens_Record report=null;
        SQLiteDatabase db = getWritableDatabase();
        // Picks the row of this type with the highest seqid. The DESC sort with LIMIT 1 is the
        // only difference from GetFirstRecord.
        String selectQuery = "SELECT "+MENSDATE+"  FROM " + TABLE_MENSRECORD+" WHERE "+MENSTYPE+"= ?" +" ORDER BY "+SEQID+" DESC LIMIT 1";
        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(TYPE)});
        Mens_Record found = new Mens_Record();
        if (cursor.moveToFirst()) {
            found.setMensdate(cursor.getString(0));
            report = found;
        }
        cursor.close();
        db.close();
        return report;
    }
    // Getting Saved first record of the given type, or null when none
    public Mens_Record GetFirstRecord(String TYPE){
        Mens_Record report=null;
        SQLiteDatabase db = getWritableDatabase();
        // Same query as GetLastRecord but sorted ascending, so the lowest seqid of this type wins.
        String selectQuery = "SELECT "+MENSDATE+"  FROM " + TABLE_MENSRECORD+" WHERE "+MENSTYPE+"= ?" +" ORDER BY "+SEQID+" ASC LIMIT 1";
        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(TYPE)});
        Mens_Record found = new Mens_Record();
        if (cursor.moveToFirst()) {
            found.setMensdate(cursor.getString(0));
            report = found;
        }
        cursor.close();
        db.close();
        return report;
    }
}

/*
 * Fills in the launcher's first-day and length fields, presses the calendar button, and builds
 * SafeUnsafeResult from the intent that press started. The tests check what went into the
 * CurrentSelection preferences and search_history, how each day of the cycle is rated, and the
 * summary texts. They also cover the refusal of an empty length, the help popup and the ways back.
 * All dates are relative to today, so the expected positions hold on any day the tests run.
 */
package com.sysalia.happycouple.familyplanner;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Cycle entry on the launcher and the safe/unsafe calendar that it opens. */
@RunWith(AppTestRunner.class)
public class SafeUnsafeResultTest {
    private final MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();

    /**
     * Shifts today by days (negative for the past) and formats in Locale.US; fromToday(-10,
     * "dd/MM/yyyy") is a first day typed the way MainActivity saves it.
     */
    private static String fromToday(int days, String pattern) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DATE, days);
        return new SimpleDateFormat(pattern, Locale.US).format(c.getTime());
    }

    /** Enters the cycle on the launcher and opens what it started, or returns null. */
    private SafeUnsafeResult enter(String firstDay, String days) {
        ((EditText) main.findViewById(R.id.editText_mensDate)).setText(firstDay);
        ((EditText) main.findViewById(R.id.editText_mensDays)).setText(days);
        main.findViewById(R.id.button_showCalendar).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        // A null intent means the launcher refused the input and started nothing.
        return next == null ? null : Robolectric.buildActivity(SafeUnsafeResult.class, next).setup().get();
    }

    private static String text(SafeUnsafeResult result, int id) {
        return ((TextView) result.findViewById(id)).getText().toString();
    }

    @Test
    public void cycleEntryShowsItsSafeAndUnsafeDays() {
        // A 28-day cycle that began 10 days ago puts today at position 10 of the list.
        SafeUnsafeResult result = enter(fromToday(-10, "dd/MM/yyyy"), "28");
        assertEquals(fromToday(-10, "dd/MM/yyyy"),
                main.getSharedPreferences("CurrentSelection", Context.MODE_PRIVATE).getString("MDate", null));
        // The history row must hold the typed first day and the length exactly as entered.
        Cursor history = new MyDBHandler(main, null, null, 1).getReadableDatabase()
                .rawQuery("SELECT mdate, mdays FROM search_history", null);
        assertTrue(history.moveToFirst());
        assertEquals(fromToday(-10, "dd/MM/yyyy"), history.getString(0));
        assertEquals(28, history.getInt(1));
        history.close();

        CustomAdapter_Days adapter = (CustomAdapter_Days)
                ((RecyclerView) result.findViewById(R.id.recycler_view_days)).getAdapter();
        assertEquals(28, adapter.getItemCount());
        for (int i = 0; i < 28; i++) {
            CustomAdapter_Days.ViewHolder card = adapter.createViewHolder(
                    (RecyclerView) result.findViewById(R.id.recycler_view_days), 0);
            adapter.bindViewHolder(card, i);
            // Positions 7 to 19 are UNSAFE and all others SAFE, which for 28 days means cycle days
            // 8 to 20, counting from 1.
            assertEquals(i >= 7 && i < 20 ? "UNSAFE" : "SAFE", card.Type.getText().toString());
            // Position i is the first day plus i, so today shifted by i minus 10; the month is the
            // short name in upper case.
            assertEquals(fromToday(i - 10, "dd"), card.Day.getText().toString());
            assertEquals(fromToday(i - 10, "MMM").toUpperCase(), card.Month.getText().toString());
            // Only today's card, at position 10, has the colorPrimary background; every other card
            // has buttontextcolor.
            assertEquals(i == 10 ? result.getResources().getColor(R.color.colorPrimary)
                            : result.getResources().getColor(R.color.buttontextcolor),
                    ((ColorDrawable) card.Day.getBackground()).getColor());
        }
        // Today, at position 10, lies within 7 to 19, so it is UNSAFE. Ovulation is named at
        // position 7, three days ago, and the next cycle at first day plus 28, which is 18 days
        // from today.
        assertEquals(result.getString(R.string.todaysstatsu, "UNSAFE"), text(result, R.id.textView_safeUnsafe));
        assertEquals(result.getString(R.string.ovulationstartson, fromToday(-3, "dd/MMM/yyyy EEE")),
                text(result, R.id.textView_ovulationDate));
        assertEquals(result.getString(R.string.nextcyclestart, fromToday(18, "dd/MMM/yyyy EEE")),
                text(result, R.id.textView_nextPeriod));
    }

    @Test
    public void todayOutsideTheCycleIsNotRated() {
        // A 28-day cycle that began 60 days ago ended before today, so today gets no rating.
        SafeUnsafeResult result = enter(fromToday(-60, "dd/MM/yyyy"), "28");
        assertEquals(result.getString(R.string.cyclenotselected), text(result, R.id.textView_safeUnsafe));
    }

    @Test
    public void withNoSavedCycleDaysCountFromToday() {
        // Nothing has been saved in this test, so the screen counts from today; it then lists 20
        // days and rates today SAFE.
        SafeUnsafeResult result = Robolectric.buildActivity(SafeUnsafeResult.class).setup().get();
        assertEquals(20, ((RecyclerView) result.findViewById(R.id.recycler_view_days)).getAdapter().getItemCount());
        assertEquals(result.getString(R.string.todaysstatsu, "SAFE"), text(result, R.id.textView_safeUnsafe));
    }

    @Test
    public void emptyLengthIsRefused() {
        // An empty length sets the field's error and returns before anything is saved, so no
        // activity starts and no MDate key exists.
        assertNull(enter(fromToday(-10, "dd/MM/yyyy"), ""));
        assertEquals(main.getString(R.string.enterdays),
                ((EditText) main.findViewById(R.id.editText_mensDays)).getError().toString());
        assertFalse(main.getSharedPreferences("CurrentSelection", Context.MODE_PRIVATE).contains("MDate"));
    }

    @Test
    public void helpPopupClosesAndUpAndBackLeave() {
        SafeUnsafeResult result = enter(fromToday(-10, "dd/MM/yyyy"), "28");
        // The saveCalendar menu item opens the help popup, and its Got it button must dismiss it.
        shadowOf(result).clickMenuItem(R.id.saveCalendar);
        AlertDialog help = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(result.getString(R.string.calendarInfo),
                ((TextView) help.findViewById(R.id.txtNote)).getText().toString());
        help.findViewById(R.id.btnGotIt).performClick();
        assertFalse(help.isShowing());

        // Up must finish the screen with the fadein enter transition. Back is checked on a second
        // opening, since the first one is already finishing.
        shadowOf(result).clickMenuItem(android.R.id.home);
        assertTrue(result.isFinishing());
        assertEquals(R.anim.fadein, shadowOf(result).getPendingTransitionEnterAnimationResourceId());

        SafeUnsafeResult again = enter(fromToday(-10, "dd/MM/yyyy"), "28");
        again.onBackPressed();
        assertTrue(again.isFinishing());
    }
}

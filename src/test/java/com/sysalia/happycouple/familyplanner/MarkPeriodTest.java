/*
 * Works the Mark Period calendar through its drawn cells. A helper finds a day's cell by its text,
 * taps it, checks the popup and presses Mark or Uncheck, and any confirmation dialog is answered
 * by its button. Each test then checks the record MyDBHandler stores under the day formatted as
 * dd/MM/yyyy EEE, and whether the cell is filled red. Days 10 to 12 exist in every month, and all
 * dates are built in the current month, which the calendar shows first.
 */
package com.sysalia.happycouple.familyplanner;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import static android.content.DialogInterface.BUTTON_NEGATIVE;
import static android.content.DialogInterface.BUTTON_POSITIVE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Marks and unmarks days 10 to 12 of this month on the launcher's Mark Period calendar. */
@RunWith(AppTestRunner.class)
public class MarkPeriodTest {
    /**
     * JUnit makes a new instance for each test method, so each test gets a fresh launcher; one
     * test replaces it to reopen the calendar.
     */
    private MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

    /**
     * Keeps today's year and month and sets only the day, so format(10, "yyyyMMdd") is the tenth
     * of this month; Locale.US keeps day and month names in English whatever the default locale.
     */
    private static String format(int day, String pattern) {
        Calendar c = Calendar.getInstance();
        c.set(Calendar.DAY_OF_MONTH, day);
        return new SimpleDateFormat(pattern, Locale.US).format(c.getTime());
    }

    /**
     * A depth-first search that returns the first TextView whose whole text equals text, or null.
     * Callers search only under the calendar view, where each day number appears as its own cell.
     */
    private static TextView find(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) {
            return (TextView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            TextView found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    private TextView cell(int day) {
        return find(activity.findViewById(R.id.calendarView_markPeriod), String.valueOf(day));
    }

    /**
     * The instanceof check makes a cell without a ColorDrawable count as unmarked instead of
     * failing the cast.
     */
    private boolean marked(int day) {
        return cell(day).getBackground() instanceof ColorDrawable
                && ((ColorDrawable) cell(day).getBackground()).getColor() == Color.RED;
    }

    /**
     * A new handler on the same database file sees what the screen saved; null means that day has
     * no record.
     */
    private Mens_Record record(int day) {
        return new MyDBHandler(activity, null, null, 1).GetPeriodType(format(day, "dd/MM/yyyy EEE"));
    }

    /** Taps the day, checks the popup's date and label, and presses its button. */
    private void press(int day, String label) {
        cell(day).performClick();
        AlertDialog popup = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(format(day, "dd/MM/yyyy EEE"),
                ((TextView) popup.findViewById(R.id.textView_selectedDate)).getText().toString());
        TextView button = popup.findViewById(R.id.button_MarkUnmark);
        assertEquals(label, button.getText().toString());
        button.performClick();
        // Running what is queued on the main looper lets work posted by the click finish before
        // the next step looks at dialogs or records.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void answer(int which) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(which).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Only the first day's question is answered (yes); later days are pressed with nothing
     * answered, so they join the cycle begun on first.
     */
    private void markCycle(int first, int last) {
        press(first, "Mark Period");
        answer(BUTTON_POSITIVE);
        for (int day = first + 1; day <= last; day++) {
            press(day, "Mark Period");
        }
    }

    @Test
    public void launcherOpensOnTheMarkPeriodCalendar() {
        assertEquals(activity.getString(R.string.markperiod), activity.getTitle().toString());
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container)
                instanceof MarkPeriod_Fragment);
        // The header names the month of this month's first day, and a cell for the last day (28 to
        // 31, from getActualMaximum) proves the grid covers the whole month.
        assertNotNull(find(activity.findViewById(R.id.calendarView_markPeriod), format(1, "MMMM yyyy")));
        assertNotNull(cell(Calendar.getInstance().getActualMaximum(Calendar.DAY_OF_MONTH)));
    }

    /**
     * Cancelling the first-day question must leave neither a record nor a red cell. Confirming
     * stores type New with the day itself, as yyyyMMdd, as the sequence id.
     */
    @Test
    public void firstDayStartsANewCycleOnlyWhenConfirmed() {
        press(10, "Mark Period");
        answer(BUTTON_NEGATIVE);
        assertNull(record(10));
        assertFalse(marked(10));

        press(10, "Mark Period");
        answer(BUTTON_POSITIVE);
        assertEquals("New", record(10).getMenstype());
        assertEquals(format(10, "yyyyMMdd"), record(10).getSeqid());
        assertTrue(marked(10));
    }

    @Test
    public void followingDayContinuesTheCycle() {
        markCycle(10, 11);
        assertEquals("Continue", record(11).getMenstype());
        assertEquals(format(10, "yyyyMMdd"), record(11).getSeqid());
        assertTrue(marked(11));
    }

    @Test
    public void uncheckingALaterDayRemovesOnlyThatDay() {
        markCycle(10, 12);
        press(11, "Uncheck Period");
        assertNull(record(11));
        assertFalse(marked(11));
        assertNotNull(record(10));
        assertNotNull(record(12));
        assertTrue(marked(12));
    }

    /**
     * Unchecking the first day asks for confirmation and, once confirmed, clears every day of the
     * cycle; unchecking a later day, as in the test above, asks nothing and removes only that day.
     */
    @Test
    public void uncheckingTheFirstDayRemovesTheWholeCycle() {
        markCycle(10, 12);
        press(10, "Uncheck Period");
        answer(BUTTON_POSITIVE);
        for (int day = 10; day <= 12; day++) {
            assertNull(record(day));
            assertFalse(marked(day));
        }
    }

    @Test
    public void savedDaysAreDrawnWhenTheCalendarOpensAgain() {
        markCycle(10, 11);
        // A new launcher must read the saved records back and draw them; day 12 was never marked,
        // so it stays unfilled.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(marked(10));
        assertTrue(marked(11));
        assertFalse(marked(12));
    }
}

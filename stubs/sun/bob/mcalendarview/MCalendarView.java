// A small replacement for the month calendar view library, which no registry here serves. It shows
// one month (this month first, "<" and ">" move to the month before and after), tells the listener
// which day was tapped, and fills each marked day with its mark's colour until it is unmarked.
package sun.bob.mcalendarview;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import sun.bob.mcalendarview.listeners.OnDateClickListener;
import sun.bob.mcalendarview.vo.DateData;

public class MCalendarView extends LinearLayout {
    private final Calendar shown = Calendar.getInstance();
    private final Map<Integer, DateData> marks = new HashMap<>();
    private final TextView title;
    private final LinearLayout weeks;
    private OnDateClickListener listener;

    public MCalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        shown.set(Calendar.DAY_OF_MONTH, 1);
        LinearLayout header = new LinearLayout(context);
        header.addView(monthButton("<", -1));
        title = new TextView(context);
        title.setGravity(Gravity.CENTER);
        header.addView(title, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        header.addView(monthButton(">", 1));
        addView(header);
        LinearLayout dayNames = new LinearLayout(context);
        for (String name : new String[]{"Sun", "Mon", "Tue", "Wed", "Thu", "Fri", "Sat"}) {
            TextView text = new TextView(context);
            text.setText(name);
            text.setGravity(Gravity.CENTER);
            dayNames.addView(text, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
        addView(dayNames);
        weeks = new LinearLayout(context);
        weeks.setOrientation(VERTICAL);
        addView(weeks);
        show();
    }

    public void setOnDateClickListener(OnDateClickListener listener) {
        this.listener = listener;
    }

    public void markDate(DateData date) {
        marks.put(key(date.getYear(), date.getMonth(), date.getDay()), date);
        show();
    }

    public void unMarkDate(int year, int month, int day) {
        marks.remove(key(year, month, day));
        show();
    }

    private static int key(int year, int month, int day) {
        return year * 10000 + month * 100 + day;
    }

    private Button monthButton(String text, final int months) {
        Button button = new Button(getContext());
        button.setText(text);
        button.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                shown.add(Calendar.MONTH, months);
                show();
            }
        });
        return button;
    }

    private void show() {
        title.setText(new SimpleDateFormat("MMMM yyyy", Locale.US).format(shown.getTime()));
        weeks.removeAllViews();
        int blanks = shown.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY;
        int days = shown.getActualMaximum(Calendar.DAY_OF_MONTH);
        LinearLayout week = null;
        for (int cell = 0; cell < (blanks + days + 6) / 7 * 7; cell++) {
            if (cell % 7 == 0) {
                week = new LinearLayout(getContext());
                weeks.addView(week);
            }
            TextView text = new TextView(getContext());
            text.setGravity(Gravity.CENTER);
            text.setPadding(0, 8, 0, 8);
            if (cell >= blanks && cell - blanks < days) {
                final DateData date = new DateData(shown.get(Calendar.YEAR),
                        shown.get(Calendar.MONTH) + 1, cell - blanks + 1);
                text.setText(String.valueOf(date.getDay()));
                DateData mark = marks.get(key(date.getYear(), date.getMonth(), date.getDay()));
                if (mark != null) {
                    text.setBackgroundColor(mark.getMarkStyle().color);
                    text.setTextColor(Color.WHITE);
                }
                text.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onDateClick(v, date);
                        }
                    }
                });
            }
            week.addView(text, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
    }
}

// Part of a small replacement for the month calendar view library, which no registry here serves.
package sun.bob.mcalendarview.listeners;

import android.view.View;

import sun.bob.mcalendarview.vo.DateData;

public interface OnDateClickListener {
    void onDateClick(View view, DateData date);
}

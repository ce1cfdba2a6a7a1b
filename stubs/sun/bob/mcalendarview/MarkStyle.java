// Part of a small replacement for the month calendar view library, which no registry here serves:
// how a marked day is drawn; MCalendarView fills the day's cell with the colour.
package sun.bob.mcalendarview;

public class MarkStyle {
    final int style;
    final int color;

    public MarkStyle(int style, int color) {
        this.style = style;
        this.color = color;
    }
}

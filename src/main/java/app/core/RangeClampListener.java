/*
 * Click handler for one year entry. It moves the calendar to the current month in the clicked
 * year, clamped to the allowed range, and then switches to day selection.
 */
package app.core;

import android.view.View;

public class RangeClampListener implements View.OnClickListener {
    public final int year;
    public final YearPickerAdapter adapter;

    public RangeClampListener(YearPickerAdapter adapter, int year) {
        this.adapter = adapter;
        this.year = year;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        CalendarPanel calendar = this.adapter.calendar;
        // Only the year changes; the month comes from the calendar's current month.
        MonthOfYear target = MonthOfYear.create(this.year, calendar.currentMonth.month);
        DateConstraints constraints = calendar.constraints;
        // Keep the chosen month inside the allowed range
        if (target.compareTo(constraints.start) < 0) {
            // A target before the range start becomes the start month, and one past the end
            // becomes the end month.
            target = constraints.start;
        } else if (target.compareTo(constraints.end) > 0) {
            target = constraints.end;
        }
        // The month is set before the selector changes to day view.
        calendar.setCurrentMonth(target);
        calendar.setSelector(CalendarPanel.Selector.DAY);
    }
}

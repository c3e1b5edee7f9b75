package net.simonvt.datepicker;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Replacement for the simonvt DatePicker backport (not served by any registry): hands the work on
 * to android.widget.DatePicker, reporting changes through its own listener type.
 */
public class DatePicker extends android.widget.DatePicker {

    public interface OnDateChangedListener {
        void onDateChanged(DatePicker view, int year, int monthOfYear, int dayOfMonth);
    }

    public DatePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void init(int year, int monthOfYear, int dayOfMonth, final OnDateChangedListener listener) {
        super.init(year, monthOfYear, dayOfMonth, listener == null ? null
                : new android.widget.DatePicker.OnDateChangedListener() {
                    @Override
                    public void onDateChanged(android.widget.DatePicker view, int y, int m, int d) {
                        listener.onDateChanged(DatePicker.this, y, m, d);
                    }
                });
    }
}

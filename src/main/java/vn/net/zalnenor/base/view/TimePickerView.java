package vn.net.zalnenor.base.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TimePicker;

/**
 * A 24-hour time picker; getHour() and getMinute() read the chosen time.
 */
public class TimePickerView extends TimePicker {
	public TimePickerView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// In 24-hour mode, hours run from 0 to 23.
		setIs24HourView(true);
	}

	public void setTime(int hour, int minute) {
		setHour(hour);
		setMinute(minute);
	}
}

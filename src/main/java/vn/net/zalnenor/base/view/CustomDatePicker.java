/*
 * Adds nothing to the imported DatePicker beyond the constructor that layout inflation calls with
 * attributes.
 */
package vn.net.zalnenor.base.view;

import android.content.Context;
import android.util.AttributeSet;

import net.simonvt.datepicker.DatePicker;

/**
 * The date picker of layout_dialog_date_picker.
 */
public class CustomDatePicker extends DatePicker {
	public CustomDatePicker(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}

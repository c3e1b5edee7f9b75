/*
 * An EditText whose right-hand drawable works as a button that empties the text on release.
 */
package vn.net.zalnenor.base.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

/**
 * An EditText with a clear mark at its right end; touching the mark empties the text.
 */
public class ClearableEditText extends EditText {
	private final Drawable clearMark;

	public ClearableEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
		clearMark = context.getDrawable(android.R.drawable.ic_menu_close_clear_cancel);
		// setCompoundDrawables draws with the bounds set here, so without them the mark would have
		// no size.
		clearMark.setBounds(0, 0, clearMark.getIntrinsicWidth(), clearMark.getIntrinsicHeight());
		setCompoundDrawables(null, null, clearMark, null);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// The hit zone is measured from the right edge: a width of 400, right padding of 16 and a
		// 48-wide mark clear the text on any release at x ≥ 336.
		if (isEnabled() && event.getAction() == MotionEvent.ACTION_UP
				&& event.getX() >= getWidth() - getPaddingRight() - clearMark.getBounds().width()) {
			setText("");
			return true;
		}
		return super.onTouchEvent(event);
	}
}

package vn.net.zalnenor.base.lib.font;

import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.TypefaceSpan;

/**
 * Span that sets a given Typeface on the paint for both drawing and measuring, so measured width
 * matches drawn text.
 */
public class CustomTypefaceSpan extends TypefaceSpan {

	private Typeface typeface;

	@Override
	public void updateDrawState(TextPaint textPaint) {
		applyTypeface(textPaint, typeface);
	}

	@Override
	public void updateMeasureState(TextPaint paint) {
		applyTypeface(paint, typeface);
	}

	private static void applyTypeface(Paint paint, Typeface typeface) {
		paint.setTypeface(typeface);
	}

	/**
	 * The family name passed to the superclass is null, so only the given typeface takes effect.
	 */
	protected CustomTypefaceSpan(Typeface typeface) {
		super((String)null);
		this.typeface = typeface;
	}
}

package vn.net.zalnenor.base.utility;

import android.content.Context;
import android.preference.PreferenceManager;

/**
 * The text size of the food detail pages, kept in the app's preferences.
 */
public class FontSettings {
	public static final int DEFAULT_FONT_SIZE = 16;
	private final Context context;

	private FontSettings(Context context) {
		// The application context, so keeping it does not hold a screen in memory.
		this.context = context.getApplicationContext();
	}

	public static FontSettings getInstance(Context context) {
		// Returns a new instance on every call; the value lives in the preferences, not in this
		// object.
		return new FontSettings(context);
	}

	public int getFontSize() {
		// 16 until a size has been stored under "font_size".
		return PreferenceManager.getDefaultSharedPreferences(context).getInt("font_size", DEFAULT_FONT_SIZE);
	}
}

/*
 * Loads three font files from the app's assets on first use, caches each in a static field, and
 * applies them to TextViews. Both apply methods go through getTypeface, so after the first load
 * each call reuses the cached Typeface.
 */
package vn.net.zalnenor.base.utility;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class FontUtils {
    private static Typeface timesFont;
    private static Typeface timesBoldFont;
    private static Typeface swissBlackCondensedFont;

    /**
     * Codes 16, 17 and 14 each select one asset file and its cache field; any other code returns
     * null, which the apply methods then pass to setTypeface.
     */
    public static Typeface getTypeface(Context context, int style) {
        switch (style) {
            case 16:
                if (timesFont == null) {
                    timesFont = Typeface.createFromAsset(context.getAssets(), "fonts/UTMTimes.ttf");
                }
                return timesFont;
            case 17:
                if (timesBoldFont == null) {
                    timesBoldFont = Typeface.createFromAsset(context.getAssets(), "fonts/UTMTimesBold.ttf");
                }
                return timesBoldFont;
            case 14:
                if (swissBlackCondensedFont == null) {
                    swissBlackCondensedFont = Typeface.createFromAsset(context.getAssets(), "fonts/UTMSwiss721BlackCondensed.ttf");
                }
                return swissBlackCondensedFont;
        }
        return null;
    }

    public static void applyTypeface(Context context, int style, TextView... textViews) {
        for (TextView tv : textViews) {
            tv.setTypeface(getTypeface(context, style));
        }
    }

    /**
     * Walks the tree depth first: a ViewGroup recurses into each child, a TextView receives the
     * font, and other views are skipped. Each level has its own try, so an exception at one view
     * is swallowed there while its siblings are still processed.
     */
    public static void applyTypefaceRecursive(Context context, View view, int style) {
        Typeface typeface = getTypeface(context, style);

        try {
            if (view instanceof ViewGroup) {
                ViewGroup viewGroup = (ViewGroup) view;
                for (int idx = 0; idx < viewGroup.getChildCount(); ++idx) {
                    applyTypefaceRecursive(context, viewGroup.getChildAt(idx), style);
                }
            } else if (view instanceof TextView) {
                ((TextView) view).setTypeface(typeface);
            }
        } catch (Exception ex) {
        }
    }
}

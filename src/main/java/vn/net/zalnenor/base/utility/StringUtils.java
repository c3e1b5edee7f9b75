package vn.net.zalnenor.base.utility;

import android.text.Html;
import android.text.Spanned;

import java.text.Normalizer;
import java.util.regex.Pattern;

public class StringUtils {

    /**
     * Checks if is null or empty.
     */
    public static boolean isNullOrEmpty(String value) {
        return value == null || "".equals(value);
    }

    /**
     * Removes diacritics
     */
    public static String removeDiacritics(String str) {		
		str = Normalizer.normalize(str, Normalizer.Form.NFD);
		Pattern pattern = Pattern.compile("\\p{InCombiningDiacriticalMarks}+");
		str = pattern.matcher(str).replaceAll("");
		// NFD does not split Đ and đ, so they are mapped to D and d by hand.
		str = str.replaceAll("Đ", "D").replace("đ", "d");
		return str;
	}

    /**
     * Get food resource name
     */
    public static String toFoodResourceName(String str) {
        if (!isNullOrEmpty(str)) {
            // Every "vac" is removed, then every letter o becomes the digit 0, e.g. "vacfood"
            // becomes "food.f00d". Null or empty input returns null.
            str = "food." + str.replace("vac", "").replace("o", "0");
            return str;
        }
        return null;
    }

    /**
     * Strip html tags
     */
    public static String stripHtml(String str) {
        // Html.fromHtml also decodes entities, so "&amp;" comes back as "&".
        Spanned html = Html.fromHtml(str);
        return html.toString();
    }
}

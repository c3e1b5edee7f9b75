/*
 * Formats and parses dates with a fresh SimpleDateFormat on each call, in the default locale and
 * time zone, and converts between Date and timestamps held as decimal strings of whole seconds.
 */
package vn.net.zalnenor.base.utility;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DateUtils {
	public static String formatNow(String pattern) {
		SimpleDateFormat sdf = new SimpleDateFormat(pattern);

		return sdf.format(new Date());
	}
	
	public static String formatCalendar(Calendar cal, String pattern) {
		SimpleDateFormat sdf = new SimpleDateFormat(pattern);
		
		return sdf.format(cal.getTime());
	}
	
	public static String formatTimestamp(String timestamp, String pattern) {
		SimpleDateFormat sdf = new SimpleDateFormat(pattern);
		// Converts seconds to milliseconds, so "90" becomes 90000; a non-numeric string throws
		// NumberFormatException.
		Date date = new Date(Long.parseLong(timestamp) * 1000);
		return sdf.format(date);
	}
	
	public static String parseToTimestamp(String dateStr, String pattern) {
		SimpleDateFormat sdf = new SimpleDateFormat(pattern);
		Date date;
        try {
            date = sdf.parse(dateStr);
        } catch (ParseException e) {
            e.printStackTrace();
            return null;
        }
        // Converts milliseconds back to whole seconds, truncating, so 90500 ms gives "90"; null is
        // returned above when the text does not fit the pattern.
        return String.valueOf(date.getTime() / 1000);
	}
}

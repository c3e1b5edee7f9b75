package vn.net.zalnenor.base.utility.html;

/**
 * Wraps a food text as an HTML paragraph at the given size, its line breaks kept.
 */
public class HtmlFormatter {
	public static String format(String text, int size) {
		// Example: "a\nb" at size 16 gives <p style="font-size:16px">a<br/>b</p>. The rest of the
		// text is inserted as it stands.
		return String.format("<p style=\"font-size:%dpx\">%s</p>", size, text.replace("\n", "<br/>"));
	}
}

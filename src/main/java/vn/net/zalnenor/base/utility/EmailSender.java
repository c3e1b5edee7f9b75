package vn.net.zalnenor.base.utility;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;

/**
 * Starts a mail to the given addresses, or shares a text to the Facebook app.
 */
public class EmailSender {
	private static final String FACEBOOK_PACKAGE = "com.facebook.katana";
	private final Context context;

	public EmailSender(Context context) {
		this.context = context;
	}

	public void sendEmail(String subject, String body, String... to) {
		// SENDTO with a bare "mailto:" offers only mail apps; the addresses go in EXTRA_EMAIL.
		Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"));
		intent.putExtra(Intent.EXTRA_EMAIL, to);
		intent.putExtra(Intent.EXTRA_SUBJECT, subject);
		intent.putExtra(Intent.EXTRA_TEXT, body);
		context.startActivity(Intent.createChooser(intent, "Send email"));
	}

	/**
	 * Goes straight to the Facebook app where it is installed, else through the chooser.
	 */
	public void shareOnFacebook(String subject, String text) {
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("text/plain");
		intent.putExtra(Intent.EXTRA_SUBJECT, subject);
		intent.putExtra(Intent.EXTRA_TEXT, text);
		// Looks through the apps that accept this plain-text share and takes the first one in the
		// Facebook package.
		for (ResolveInfo info : context.getPackageManager().queryIntentActivities(intent, 0)) {
			if (FACEBOOK_PACKAGE.equals(info.activityInfo.packageName)) {
				// An explicit component, so no chooser is shown.
				intent.setClassName(info.activityInfo.packageName, info.activityInfo.name);
				context.startActivity(intent);
				return;
			}
		}
		// Reached when the Facebook app is not among the matches, including when nothing matches
		// at all.
		context.startActivity(Intent.createChooser(intent, "Share via"));
	}
}

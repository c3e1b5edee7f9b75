/*
 * Handles a fired schedule alarm by posting a notification titled with the app name and carrying
 * the schedule's note; tapping it opens NotificationActivity and removes the notification.
 */
package vn.net.zalnenor.base.utility.alarm;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.mobile510.android.filipinofood.R;

import vn.net.zalnenor.base.activity.NotificationActivity;

/**
 * Posts a schedule's reminder: the app's name and the schedule's note; a tap opens
 * NotificationActivity.
 */
public class AlarmReceiver extends BroadcastReceiver {
	public static final String EXTRA_ID = "EXTRA_SCHEDULE_ID";
	public static final String EXTRA_NOTE = "EXTRA_SCHEDULE_NOTE";
	private static final String CHANNEL_ID = "reminders";

	@Override
	public void onReceive(Context context, Intent intent) {
		NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		// Creating a channel that already exists changes nothing, so doing this on every alarm
		// only has an effect the first time.
		manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "Reminders",
				NotificationManager.IMPORTANCE_DEFAULT));
		// The schedule id keys both the notification and its tap intent, so a schedule's new
		// reminder replaces its own older one while other schedules' reminders stay; a missing id
		// falls back to 0.
		int id = intent.getIntExtra(EXTRA_ID, 0);
		PendingIntent open = PendingIntent.getActivity(context, id, new Intent(context, NotificationActivity.class),
				PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
		Notification notification = new Notification.Builder(context, CHANNEL_ID)
				.setSmallIcon(android.R.drawable.ic_popup_reminder)
				.setContentTitle(context.getString(R.string.app_name))
				.setContentText(intent.getStringExtra(EXTRA_NOTE))
				.setContentIntent(open)
				.setAutoCancel(true)
				.build();
		manager.notify(id, notification);
	}
}

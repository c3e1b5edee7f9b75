/*
 * Turns every stored schedule into one wake-up alarm whose PendingIntent is keyed by the schedule
 * id, so setting again replaces each schedule's alarm and cancelling finds it by rebuilding the
 * same intent from the database. scheduleAlarms runs both steps in that order.
 */
package vn.net.zalnenor.base.utility.alarm;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import java.util.Calendar;

import vn.net.zalnenor.base.dbmanager.DbQueries;
import vn.net.zalnenor.base.dbmanager.model.Schedule;

/**
 * One alarm per stored schedule, at its date and time, carrying its note to AlarmReceiver. Callers
 * cancel before they delete schedules and set again afterwards.
 */
public class AlarmManagerHelper {

	public static void setAlarms(Context context) {
		AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
		for (Schedule schedule : DbQueries.getAllSchedules()) {
			schedule.parseDateTime();
			Calendar calendar = Calendar.getInstance();
			// Clearing zeroes the seconds and milliseconds, so the alarm fires exactly on the
			// minute.
			calendar.clear();
			// Calendar months count from 0, so a schedule stored as "20300704 1130" fires on July
			// 4, 2030 at 11:30 local time.
			calendar.set(schedule.year, schedule.month - 1, schedule.day, schedule.hour, schedule.minute);
			alarmManager.set(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), alarmIntent(context, schedule));
		}
	}

	public static void cancelAlarms(Context context) {
		AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
		// Only schedules that are still stored are matched, so this must run before a delete for
		// that schedule's alarm to be cancelled.
		for (Schedule schedule : DbQueries.getAllSchedules()) {
			alarmManager.cancel(alarmIntent(context, schedule));
		}
	}

	public static void scheduleAlarms(Context context) {
		cancelAlarms(context);
		setAlarms(context);
	}

	private static PendingIntent alarmIntent(Context context, Schedule schedule) {
		Intent intent = new Intent(context, AlarmReceiver.class);
		intent.putExtra(AlarmReceiver.EXTRA_ID, schedule.id.intValue());
		intent.putExtra(AlarmReceiver.EXTRA_NOTE, schedule.note);
		return PendingIntent.getBroadcast(context, schedule.id.intValue(), intent,
				PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
	}
}

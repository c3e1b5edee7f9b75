/*
 * Covers the menu and reminder screens against menus, food links and schedules built directly in
 * the database: listing, searching and deleting menus, adding a food from a detail page, creating
 * and renaming menus, the menu detail page, picking a schedule's date and time, and the alarms and
 * notifications that follow. Deletions are checked to reach the linked rows, and alarm counts to
 * stay at one for each stored schedule.
 */
package vn.net.zalnenor.base;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.GridView;
import android.widget.TextView;

import com.mobile510.android.filipinofood.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import vn.net.zalnenor.base.activity.FoodDetailActivity;
import vn.net.zalnenor.base.activity.HomeActivity;
import vn.net.zalnenor.base.activity.MenuActivity;
import vn.net.zalnenor.base.activity.MenuAddUpdateActivity;
import vn.net.zalnenor.base.activity.MenuDetailActivity;
import vn.net.zalnenor.base.activity.NotificationActivity;
import vn.net.zalnenor.base.activity.ScheduleActivity;
import vn.net.zalnenor.base.activity.SplashActivity;
import vn.net.zalnenor.base.dbmanager.DbQueries;
import vn.net.zalnenor.base.dbmanager.model.Foods;
import vn.net.zalnenor.base.dbmanager.model.Menu;
import vn.net.zalnenor.base.dbmanager.model.MenuDetails;
import vn.net.zalnenor.base.dbmanager.model.Schedule;
import vn.net.zalnenor.base.utility.alarm.AlarmManagerHelper;
import vn.net.zalnenor.base.view.TimePickerView;

public class MenusTest extends ScreenTest {

    private static Menu menu(String name, long... foodIds) {
        // Every helper menu has the same last date and a lower-cased copy of its name as its
        // search name, unlike menus added on screen, which keep their case.
        Menu menu = new Menu(name, "01/02/2026", name.toLowerCase());
        // Saved first so that menu.id is set before the links below point at it.
        menu.save();
        for (long foodId : foodIds) {
            MenuDetails link = new MenuDetails();
            link.menuId = menu.id;
            link.foodId = foodId;
            link.save();
        }
        return menu;
    }

    private static Schedule schedule(Menu menu, String datetime) {
        Schedule schedule = new Schedule();
        schedule.menuId = menu.id.intValue();
        // The datetime string is yyyyMMdd HHmm, as the schedule screen stores it; the note copies
        // the menu name, which later shows in the reminder.
        schedule.datetime = datetime;
        schedule.note = menu.name;
        schedule.save();
        return schedule;
    }

    private static GridView grid(MenuActivity menus) {
        return (GridView) menus.findViewById(R.id.gridView);
    }

    private static ShadowAlarmManager alarms() {
        Context context = RuntimeEnvironment.getApplication();
        return shadowOf((AlarmManager) context.getSystemService(Context.ALARM_SERVICE));
    }

    private static void confirm() {
        // In these tests the confirm button of every confirmation dialog carries the
        // dialogBtnCloseApp id.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.dialogBtnCloseApp));
    }

    @Test
    public void menuListShowsSearchesOpensAndDeletes() {
        Menu breakfast = menu("Breakfast", 1, 7);
        menu("Bbq");
        Menu lunch = menu("Lunch", 4);
        schedule(lunch, "20300101 1200");
        HomeActivity home = Robolectric.setupActivity(HomeActivity.class);
        tap(home, R.id.btnMenu);
        ActivityController<MenuActivity> controller = Robolectric.buildActivity(MenuActivity.class,
                nextStarted(home)).setup();
        MenuActivity menus = controller.get();
        assertEquals(asList("Breakfast", "Bbq", "Lunch"), items(grid(menus)));
        View lunchRow = grid(menus).getAdapter().getView(2, null, grid(menus));
        // Lunch's row shows its last date, its single food and its single schedule.
        assertEquals("・01/02/2026", ((TextView) lunchRow.findViewById(R.id.txtLastTime)).getText());
        assertEquals("・1 foods", ((TextView) lunchRow.findViewById(R.id.txtnumberFoods)).getText());
        assertEquals("・1 events", ((TextView) lunchRow.findViewById(R.id.txtNumberEvents)).getText());

        type(menus, R.id.inputSearch, "b");
        // "b" keeps Breakfast and Bbq and drops Lunch.
        assertEquals(asList("Breakfast", "Bbq"), items(grid(menus)));
        type(menus, R.id.inputSearch, "");
        // A pause and resume after the box is cleared still lists all three menus.
        controller.pause().resume();
        assertEquals(3, grid(menus).getCount());

        // Bbq has no foods, so tapping it only shows the empty-menu toast.
        tapItem(grid(menus), 1);
        assertEquals(menus.getString(R.string.food_menu_empty), ShadowToast.getTextOfLatestToast());
        tapItem(grid(menus), 0);
        Intent detail = nextStarted(menus);
        assertEquals(MenuDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The menu reaches the detail screen serialized in the intent.
        assertEquals("Breakfast", ((Menu) detail.getSerializableExtra("EXTRA_MENU_DETAIL")).name);
        tap(menus, R.id.btnRight);
        assertEquals(MenuAddUpdateActivity.class.getName(), nextStarted(menus).getComponent().getClassName());

        type(menus, R.id.inputSearch, "Lu");
        // With "Lu" typed, row 0 is Lunch; confirming its delete removes its food links and
        // schedules and leaves Breakfast's two links.
        tap(grid(menus).getAdapter().getView(0, null, grid(menus)).findViewById(R.id.imgClose));
        confirm();
        assertEquals(0, grid(menus).getCount());
        assertEquals(0, DbQueries.getMenuDetailsByMenu(lunch.id).size());
        assertEquals(0, DbQueries.getSchedulesByMenu(lunch.id).size());
        assertEquals(2, DbQueries.getMenuDetailsByMenu(breakfast.id).size());
    }

    @Test
    public void detailPageMenuButtonAddsTheFoodOnce() {
        Menu dinner = menu("Dinner");
        // The detail screen is opened directly with the extras it reads: the food, search mode 1
        // and an empty search text.
        Intent open = new Intent(RuntimeEnvironment.getApplication(), FoodDetailActivity.class);
        open.putExtra("EXTRA_FOOD", DbQueries.getAllFoods().get(0));
        open.putExtra("EXTRA_MODE_SEARCH", 1);
        open.putExtra("EXTRA_SEARCH_STRING", "");
        FoodDetailActivity detail = Robolectric.buildActivity(FoodDetailActivity.class, open).setup().get();
        // The same food is added to Dinner twice: the first pick confirms, the second is refused
        // with a message, and each pick closes the menu list.
        for (String toast : new String[]{detail.getString(R.string.food_add_successfull),
                "This food was added to this menu the previous"}) {
            tap(detail, R.id.imageMenu);
            MenuActivity pick = follow(detail, MenuActivity.class);
            // Opened from a detail page, the menu list is titled for picking.
            assertEquals(detail.getString(R.string.select_menu), text(pick, R.id.lblTitle));
            tapItem(grid(pick), 0);
            assertEquals(toast, ShadowToast.getTextOfLatestToast());
            assertTrue(pick.isFinishing());
        }
        // Only one link is stored despite the two picks.
        assertEquals(asList("Chicken Adobo"), names(DbQueries.getFoodsByMenu(dinner.id)));
    }

    private static List<String> names(List<Foods> foods) {
        List<String> names = new ArrayList<String>();
        for (Foods food : foods) {
            names.add(food.name);
        }
        return names;
    }

    @Test
    public void addAndRenameMenu() {
        MenuAddUpdateActivity add = Robolectric.setupActivity(MenuAddUpdateActivity.class);
        tap(add, R.id.btnAddMenu);
        // A blank name is refused with a toast and nothing is saved.
        assertEquals(add.getString(R.string.menu_name_blank), ShadowToast.getTextOfLatestToast());
        type(add, R.id.input, "Bữa sáng");
        tap(add, R.id.btnAddMenu);
        Menu stored = DbQueries.getAllMenus().get(0);
        assertEquals("Bữa sáng", stored.name);
        // The search name drops the accents but keeps the case, and the last date is today.
        assertEquals("Bua sang", stored.searchName);
        assertEquals(new SimpleDateFormat("dd/MM/yyyy").format(new Date()), stored.lastDate);
        assertTrue(add.isFinishing());

        Schedule schedule = schedule(stored, "20300101 0700");
        Intent rename = new Intent(add, MenuAddUpdateActivity.class).putExtra("EXTRA_MENU", stored);
        // Passing the stored menu as EXTRA_MENU opens the same screen in rename mode, prefilled
        // with the current name.
        MenuAddUpdateActivity update = Robolectric.buildActivity(MenuAddUpdateActivity.class, rename).setup().get();
        assertEquals("Bữa sáng", text(update, R.id.input));
        type(update, R.id.input, "Early Breakfast");
        tap(update, R.id.btnAddMenu);
        assertEquals(1, DbQueries.getAllMenus().size());
        assertEquals("Early Breakfast", DbQueries.getMenuById(stored.id).name);
        // Renaming updates the menu in place, copies the new name into its schedule's note and
        // leaves one alarm for the one schedule.
        assertEquals("Early Breakfast", DbQueries.getScheduleById(schedule.id).note);
        assertEquals(1, alarms().getScheduledAlarms().size());
    }

    @Test
    public void menuDetailListsRemovesAndOpens() {
        Menu menu = menu("Party", 1, 8);
        Schedule first = schedule(menu, "20300105 0930");
        schedule(menu, "20300106 1800");
        Intent open = new Intent(RuntimeEnvironment.getApplication(), MenuDetailActivity.class)
                .putExtra("EXTRA_MENU_DETAIL", menu);
        MenuDetailActivity detail = Robolectric.buildActivity(MenuDetailActivity.class, open).setup().get();
        // Each HorizontalListView holds a single LinearLayout row as its child 0, whose children
        // are the item views; setAdapter refills that same row, so these references stay current.
        ViewGroup foods = (ViewGroup) ((ViewGroup) detail.findViewById(R.id.listviewFood)).getChildAt(0);
        ViewGroup schedules = (ViewGroup) ((ViewGroup) detail.findViewById(R.id.listviewSchedule)).getChildAt(0);
        assertEquals(2, foods.getChildCount());
        // The stored "20300105 0930" shows as day/month/year and hours:minutes.
        assertEquals("・Date: 05/01/2030", ((TextView) schedules.getChildAt(0).findViewById(R.id.txtDate)).getText());
        assertEquals("・Time: 09:30", ((TextView) schedules.getChildAt(0).findViewById(R.id.txtTime)).getText());

        tap(foods.getChildAt(1));
        Intent food = nextStarted(detail);
        // The second food row opens Halo-Halo's detail page.
        assertEquals("Halo-Halo", ((Foods) food.getSerializableExtra("EXTRA_FOOD")).name);
        tap(schedules.getChildAt(0));
        assertEquals(first.id, ((Schedule) nextStarted(detail).getSerializableExtra("EXTRA_SCHEDULE")).id);
        // Add opens the schedule screen for this menu, and Update opens the rename screen.
        tap(detail, R.id.btnAdd);
        assertEquals("Party", ((Menu) nextStarted(detail).getSerializableExtra("EXTRA_MENU")).name);
        tap(detail, R.id.btnUpdate);
        assertEquals(MenuAddUpdateActivity.class.getName(), nextStarted(detail).getComponent().getClassName());

        // Removing the first food and the first schedule deletes just those rows, so Halo-Halo and
        // one schedule remain.
        tap(foods.getChildAt(0).findViewById(R.id.imgClose));
        tap(schedules.getChildAt(0).findViewById(R.id.imgClose));
        assertEquals(asList("Halo-Halo"), names(DbQueries.getFoodsByMenu(menu.id)));
        assertEquals(1, DbQueries.getSchedulesByMenu(menu.id).size());

        // Deleting the menu after confirmation removes it with every link and schedule, and closes
        // the screen.
        tap(detail, R.id.btnDelete);
        confirm();
        assertNull(DbQueries.getMenuById(menu.id));
        assertEquals(0, DbQueries.getAllSchedules().size());
        assertEquals(0, DbQueries.getMenuDetailsByMenu(menu.id).size());
        assertTrue(detail.isFinishing());
    }

    @Test
    public void scheduleScreenAddsAndUpdatesWithTheChosenDateAndTime() {
        Menu menu = menu("Brunch");
        Intent add = new Intent(RuntimeEnvironment.getApplication(), ScheduleActivity.class).putExtra("EXTRA_MENU", menu);
        ScheduleActivity screen = Robolectric.buildActivity(ScheduleActivity.class, add).setup().get();

        tap(screen, R.id.llDate);
        Dialog dates = ShadowDialog.getLatestDialog();
        DatePicker picker = (DatePicker) dates.findViewById(R.id.datePicker);
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DATE, 1);
        // The date dialog's earliest day is tomorrow, compared by calendar day only.
        assertEquals(new SimpleDateFormat("yyyyMMdd").format(tomorrow.getTime()),
                new SimpleDateFormat("yyyyMMdd").format(new Date(picker.getMinDate())));
        // DatePicker months count from 0, so 2 is March and the label reads 15/03/2031.
        picker.updateDate(2031, 2, 15);
        tap(dates.findViewById(R.id.dialogBtnChoose));
        assertEquals("15/03/2031", text(screen, R.id.textViewDate));

        tap(screen, R.id.llTime);
        Dialog times = ShadowDialog.getLatestDialog();
        ((TimePickerView) times.findViewById(R.id.timePicker)).setTime(7, 45);
        tap(times.findViewById(R.id.dialogBtnChoose));
        assertEquals("07:45", text(screen, R.id.textViewTime));
        tap(screen, R.id.btnAddSchedule);
        Schedule stored = DbQueries.getAllSchedules().get(0);
        // The date and time combine as yyyyMMdd HHmm, and the note takes the menu name.
        assertEquals("20310315 0745", stored.datetime);
        assertEquals("Brunch", stored.note);
        assertEquals(1, alarms().getScheduledAlarms().size());

        // Opening with EXTRA_SCHEDULE edits that schedule, prefilled with its date.
        Intent update = new Intent(screen, ScheduleActivity.class).putExtra("EXTRA_SCHEDULE", stored);
        ScheduleActivity again = Robolectric.buildActivity(ScheduleActivity.class, update).setup().get();
        assertEquals("15/03/2031", text(again, R.id.textViewDate));
        tap(again, R.id.llTime);
        Dialog times2 = ShadowDialog.getLatestDialog();
        ((TimePickerView) times2.findViewById(R.id.timePicker)).setTime(20, 5);
        tap(times2.findViewById(R.id.dialogBtnChoose));
        tap(again, R.id.btnAddSchedule);
        assertEquals(1, DbQueries.getAllSchedules().size());
        // Saving updates the same row, and the alarm stays single because its PendingIntent, keyed
        // by the schedule id, replaces the earlier one.
        assertEquals("20310315 2005", DbQueries.getScheduleById(stored.id).datetime);
        assertEquals(1, alarms().getScheduledAlarms().size());
    }

    @Test
    public void remindersFollowTheSchedulesAndOpenTheApp() throws Exception {
        Menu menu = menu("Picnic");
        // Two schedules a day apart; only the kept one should end up with an alarm.
        Schedule kept = schedule(menu, "20300704 1130");
        Schedule deleted = schedule(menu, "20300705 1130");
        AlarmManagerHelper.setAlarms(RuntimeEnvironment.getApplication());
        Calendar time = Calendar.getInstance();
        time.clear();
        time.set(2030, Calendar.JULY, 4, 11, 30);
        // The earliest alarm falls on the kept schedule's minute, built with the same cleared
        // calendar.
        assertEquals(time.getTimeInMillis(), alarms().getNextScheduledAlarm().triggerAtTime);

        // Cancelling runs before the delete, since it finds the alarms through the stored
        // schedules.
        AlarmManagerHelper.cancelAlarms(RuntimeEnvironment.getApplication());
        deleted.delete();
        AlarmManagerHelper.setAlarms(RuntimeEnvironment.getApplication());
        List<ShadowAlarmManager.ScheduledAlarm> left = alarms().getScheduledAlarms();
        assertEquals(1, left.size());

        // Firing the alarm's PendingIntent sends the broadcast, and idle() before the
        // notifications are read lets that broadcast be handled.
        left.get(0).operation.send();
        idle();
        Context context = RuntimeEnvironment.getApplication();
        Notification notification = shadowOf((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE))
                .getAllNotifications().get(0);
        // The reminder's text is the schedule's note, which is the menu name.
        assertEquals("Picnic", shadowOf(notification).getContentText());
        Intent tapped = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(NotificationActivity.class.getName(), tapped.getComponent().getClassName());

        NotificationActivity opened = Robolectric.buildActivity(NotificationActivity.class, tapped).setup().get();
        // Before any other screen has been set up, tapping the reminder starts the splash and
        // finishes.
        assertEquals(SplashActivity.class.getName(), nextStarted(opened).getComponent().getClassName());
        assertTrue(opened.isFinishing());
        // Once Home has been set up, the same tap starts nothing and only finishes.
        Robolectric.setupActivity(HomeActivity.class);
        NotificationActivity whileOpen = Robolectric.buildActivity(NotificationActivity.class, tapped).setup().get();
        assertNull(nextStarted(whileOpen));
        assertTrue(whileOpen.isFinishing());
        // The kept schedule is the one still stored.
        assertEquals(kept.id, DbQueries.getAllSchedules().get(0).id);
    }
}

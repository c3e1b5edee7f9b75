/*
 * Lets the user pick a date and time, then either creates a schedule for a passed menu or changes
 * the date and time of a passed schedule. onCreate reads the intent extras first, because the
 * header text and the starting date and time depend on which extra arrived. The date and time
 * dialogs write into the shared calendar field only when Choose is tapped, then refresh both
 * labels. The add button turns that calendar into a saved row, asks AlarmManagerHelper to schedule
 * alarms and leaves the screen.
 */
package vn.net.zalnenor.base.activity;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mobile510.android.filipinofood.R;

import java.util.Calendar;

import net.simonvt.datepicker.DatePicker;

import vn.net.zalnenor.base.dbmanager.DbQueries;
import vn.net.zalnenor.base.dbmanager.model.Menu;
import vn.net.zalnenor.base.dbmanager.model.Schedule;
import vn.net.zalnenor.base.utility.DateUtils;
import vn.net.zalnenor.base.utility.FontUtils;
import vn.net.zalnenor.base.utility.alarm.AlarmManagerHelper;
import vn.net.zalnenor.base.view.CustomDatePicker;
import vn.net.zalnenor.base.view.TimePickerView;

public class ScheduleActivity extends BaseActivity {

    //region Variables
    Menu menu;
    /**
     * Filled from the intent extras. A non-null menu means add mode and is checked before
     * schedule, so if both extras arrive the screen adds rather than updates.
     */
    Schedule schedule;

    @Bind(R.id.lblTitle)
    TextView lblTitle;
    @Bind(R.id.linearLayoutMain)
    LinearLayout linearLayoutMain;

    @Bind(R.id.textViewDate)
    TextView textViewDate;

    @Bind(R.id.textViewTime)
    TextView textViewTime;

    /**
     * The date and time being edited. It starts at the current moment and is overwritten from the
     * schedule in update mode; the pickers, labels and save step all read or write only this
     * value. Seconds are never reset, but the saved pattern keeps only minutes.
     */
    private Calendar calendar = Calendar.getInstance();
    //endregion

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_schedule);

        ButterKnife.bind(this);

        // Must run before setupTitle, which branches on the menu and schedule fields this fills.
        loadExtras();

        setupTitle();

        // Runs after setupTitle, so in update mode the labels show the schedule's stored time
        // rather than now.
        initDisplay();
        applyFonts();
    }


    private void setupTitle() {
        // With neither extra present, no header is set and the calendar keeps the current time.
        if (menu != null) {

            setupHeaderWithText(R.drawable.btn_back, "Add Schedule", 0);

        } else if (schedule != null) {

            setupHeaderWithText(R.drawable.btn_back, "Update Schedule", 0);

            // The stored text uses yyyyMMdd HHmm and is reformatted into five space-separated
            // numbers: day, month, year, hour, minute. A stored month of 11 arrives in datetime[1]
            // as 11 and is set as Calendar.MONTH 10, because Calendar counts months from 0.
            String[] datetime = DateUtils.formatTimestamp(DateUtils.parseToTimestamp(schedule.datetime, "yyyyMMdd HHmm"), "dd MM yyyy HH mm").split(" ");

            calendar.set(Calendar.DAY_OF_MONTH,     Integer.parseInt(datetime[0]));
            calendar.set(Calendar.MONTH,            Integer.parseInt(datetime[1]) - 1);
            calendar.set(Calendar.YEAR,             Integer.parseInt(datetime[2]));

            calendar.set(Calendar.HOUR_OF_DAY,      Integer.parseInt(datetime[3]));
            calendar.set(Calendar.MINUTE,           Integer.parseInt(datetime[4]));

        }
    }


    @OnClick(R.id.llDate)
    public void doSelectDate() {

        // All three handlers share one ClickGuard timestamp, so a click on any of them within 1000
        // ms of the last accepted click is dropped.
        if (SystemClock.elapsedRealtime() - ClickGuard.lastClickTime < 1000L) return;
        ClickGuard.lastClickTime = SystemClock.elapsedRealtime();

        showDatePicker();
    }

    @OnClick(R.id.llTime)
    public void doSelectTime() {

        if (SystemClock.elapsedRealtime() - ClickGuard.lastClickTime < 1000L) return;
        ClickGuard.lastClickTime = SystemClock.elapsedRealtime();

        showTimePicker();
    }

    @OnClick(R.id.btnAddSchedule)
    public void doAddSchedule() {

        if (SystemClock.elapsedRealtime() - ClickGuard.lastClickTime < 1000L) return;
        ClickGuard.lastClickTime = SystemClock.elapsedRealtime();

        if (menu != null) {

            // The new row keeps a null id, points at the menu by its numeric id and takes the menu
            // name as its note.
            Schedule newSchedule = new Schedule();

            newSchedule.id = null;
            newSchedule.menuId = menu.id.intValue();

            newSchedule.datetime = DateUtils.formatCalendar(calendar, "yyyyMMdd HHmm");
            newSchedule.note = menu.name;

            newSchedule.save();

        } else  if (schedule != null) {

            // Reloads the row by id instead of saving the intent's serialized copy, so only
            // datetime changes on top of the stored values.
            schedule = DbQueries.getScheduleById(schedule.id);

            schedule.datetime = DateUtils.formatCalendar(calendar, "yyyyMMdd HHmm");

            schedule.save();
        }


        // Runs after either branch, even when neither extra was given and nothing was saved.
        AlarmManagerHelper.scheduleAlarms(this);

        onBackPressed();
    }


    //region Initialization
    private void loadExtras() {

        Bundle extras = getIntent().getExtras();

        if (extras != null) {

            // A missing key yields null, and a value of another type fails the cast and is caught,
            // so a bad extra also leaves the field null.
            try {
                menu = (Menu) extras.getSerializable("EXTRA_MENU");
            } catch (Exception e) {
                menu = null;
            }


            try {
                schedule = (Schedule) extras.getSerializable("EXTRA_SCHEDULE");
            } catch (Exception e) {
                schedule = null;
            }
        }

    }

    private void initDisplay() {

        refreshDisplay();
    }

    private void applyFonts() {

        FontUtils.applyTypeface(this, 16, lblTitle);
        FontUtils.applyTypefaceRecursive(this, linearLayoutMain, 16);
    }

    //endregion


    //region Helper Methods

    //Datepicker Dialog
    private void showDatePicker() {

        final Dialog dialog = new Dialog(this, R.style.FullHeightLight);
        // Outside touches and the back key cannot dismiss the dialog, so Close and Choose are the
        // only exits.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.layout_dialog_date_picker);

        final CustomDatePicker datePicker = (CustomDatePicker) dialog.findViewById(R.id.datePicker);
        Calendar calendar = Calendar.getInstance();

        // The minimum is now plus one day, so today and earlier dates cannot be picked. This local
        // calendar shadows the field, hence ScheduleActivity.this.calendar below.
        calendar.add(Calendar.DATE, 1);

        datePicker.setCalendarViewShown(false);
        datePicker.setMinDate(calendar.getTime().getTime());
        // Starts from the field's date. The change listener does nothing, so the choice is read
        // only on Choose.
        datePicker.init(this.calendar.get(Calendar.YEAR), this.calendar.get(Calendar.MONTH), this.calendar.get(Calendar.DAY_OF_MONTH), new DatePicker.OnDateChangedListener() {
            @Override
            public void onDateChanged(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
            }
        });

        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);

        FontUtils.applyTypeface(ScheduleActivity.this, 16, (TextView) dialog.findViewById(R.id.dialogTitle));
        FontUtils.applyTypeface(ScheduleActivity.this, 16, (TextView) dialog.findViewById(R.id.dialogBtnChoose));
        FontUtils.applyTypeface(ScheduleActivity.this, 16, (TextView) dialog.findViewById(R.id.dialogBtnClose));

        dialog.findViewById(R.id.dialogBtnClose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.findViewById(R.id.dialogBtnChoose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();

                // Copies only the picked year, month and day; hour and minute stay as they were.
                ScheduleActivity.this.calendar.set(Calendar.YEAR, datePicker.getYear());
                ScheduleActivity.this.calendar.set(Calendar.MONTH, datePicker.getMonth());
                ScheduleActivity.this.calendar.set(Calendar.DAY_OF_MONTH, datePicker.getDayOfMonth());

                refreshDisplay();
            }
        });


        dialog.show();
    }

    //Time Picker Dialog
    private void showTimePicker() {

        final Dialog dialog = new Dialog(this, R.style.FullHeightLight);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.layout_dialog_time_picker);

        final TimePickerView timePicker = (TimePickerView) dialog.findViewById(R.id.timePicker);
        // Starts from the field's hour and minute; Close leaves the field untouched.
        timePicker.setTime(calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE));

        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);

        FontUtils.applyTypeface(ScheduleActivity.this, 16, (TextView) dialog.findViewById(R.id.dialogTitle));
        FontUtils.applyTypeface(ScheduleActivity.this, 16, (TextView) dialog.findViewById(R.id.dialogBtnChoose));
        FontUtils.applyTypeface(ScheduleActivity.this, 16, (TextView) dialog.findViewById(R.id.dialogBtnClose));

        dialog.findViewById(R.id.dialogBtnClose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.findViewById(R.id.dialogBtnChoose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();

                // Only hour and minute change; the date set earlier is kept.
                calendar.set(Calendar.HOUR_OF_DAY, timePicker.getHour());
                calendar.set(Calendar.MINUTE, timePicker.getMinute());

                refreshDisplay();
            }
        });


        dialog.show();
    }

    private void refreshDisplay() {

        updateDateText();
        updateTimeText();
    }

    private void updateDateText() {

        // Day and month are zero-padded and the 0-based month is shifted by one. For example,
        // DAY_OF_MONTH 5 and MONTH 0 give 05/01/ followed by the year.
        textViewDate.setText(String.format("%02d/%02d/%s", calendar.get(Calendar.DAY_OF_MONTH), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.YEAR)));
    }

    private void updateTimeText() {

        // A 24-hour clock, so hour 9 and minute 5 show as 09:05.
        textViewTime.setText(String.format("%02d:%02d", calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE)));
    }

    //endregion
}

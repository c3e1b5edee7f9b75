/*
 * Shows one saved menu: its name in the header and two horizontal lists, the foods in it and its
 * schedules, all read from DbQueries by the menu's id. The menu arrives as a serialized intent
 * extra, and onCreate then builds the header, adapters, listeners and fonts in that order.
 * onResume reloads both lists and the menu itself each time the screen returns. Tapping an item
 * opens its food or schedule screen, and the buttons open schedule creation, renaming or a delete
 * confirmation. Each row's close icon deletes that record and rebuilds its list, and alarms are
 * cancelled before and set again after every schedule deletion.
 */
package vn.net.zalnenor.base.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.mobile510.android.filipinofood.R;

import java.util.List;

import vn.net.zalnenor.base.dbmanager.DbQueries;
import vn.net.zalnenor.base.dbmanager.model.Foods;
import vn.net.zalnenor.base.dbmanager.model.Menu;
import vn.net.zalnenor.base.dbmanager.model.MenuDetails;
import vn.net.zalnenor.base.dbmanager.model.Schedule;
import vn.net.zalnenor.base.utility.DateUtils;
import vn.net.zalnenor.base.utility.FontUtils;
import vn.net.zalnenor.base.utility.alarm.AlarmManagerHelper;
import vn.net.zalnenor.base.view.HorizontalListView;

public class MenuDetailActivity extends BaseActivity{
    // Vars
    Menu menu;
    /**
     * Backing lists of the two adapters. loadSchedules and loadFoods replace both list and adapter
     * instead of updating in place, so the positions used by the click listeners always index the
     * list on screen now.
     */
    private List<Schedule> schedules;
    private List<Foods> foods;
    private FoodAdapter foodAdapter;
    private ScheduleAdapter scheduleAdapter;
    // Views
    @Bind(R.id.lblTitle)
    TextView lblTitle;
    @Bind(R.id.txtScheduleList)
    TextView txtScheduleList;
    @Bind(R.id.txtFoodList)
    TextView txtFoodList;
    @Bind(R.id.listviewFood)
    HorizontalListView listviewFood;
    @Bind(R.id.listviewSchedule)
    HorizontalListView listviewSchedule;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_menu_detail);
        ButterKnife.bind(this);
        readIntentExtras();
        setupToolbar();
        setupAdapters();
        setupListeners();
        applyFonts();
    }

    @Override
    protected void onResume() {
        super.onResume();
        loadSchedules();
        loadFoods();
        // Reload the menu so the header shows its current name
        menu = DbQueries.getMenuById(menu.id);
        // The header is set again here because setupToolbar ran only once in onCreate, with the
        // name as it was then.
        setupHeaderWithText(R.drawable.btn_back, menu.name, 0);
    }

    private void setupToolbar() {
        setupHeaderWithText(R.drawable.btn_back, menu.name, 0);
    }


    private void setupListeners() {
        // Opens the food detail screen, passing the tapped Foods object along with a search mode
        // extra of 1 and an empty search string.
        listviewFood.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(MenuDetailActivity.this, FoodDetailActivity.class);
                intent.putExtra("EXTRA_FOOD", foods.get(position));
                intent.putExtra("EXTRA_MODE_SEARCH", 1);
                intent.putExtra("EXTRA_SEARCH_STRING", "");
                startActivity(intent);
            }
        });
        // Passes the tapped schedule under EXTRA_SCHEDULE, whereas redirectAddSchedule passes the
        // menu under EXTRA_MENU; this is the only difference between the two ways into
        // ScheduleActivity.
        listviewSchedule.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(MenuDetailActivity.this, ScheduleActivity.class);
                intent.putExtra("EXTRA_SCHEDULE", schedules.get(position));
                startActivity(intent);
            }
        });

    }

    /**
     * redirect screen set Schedule
     */
    @OnClick(R.id.btnAdd)
    public void redirectAddSchedule() {
        // Ignores a tap that comes within 1000 ms of the last guarded tap, for example last tap at
        // 5000 ms and new tap at 5600 ms gives 600 < 1000 and returns. ClickGuard.lastClickTime is
        // one timestamp shared by all three handlers here, so a tap on any button blocks the other
        // two for that second.
        if(SystemClock.elapsedRealtime() - ClickGuard.lastClickTime < 1000){
            return;
        }
        ClickGuard.lastClickTime = SystemClock.elapsedRealtime();
        Intent intent = new Intent(this, ScheduleActivity.class);
        intent.putExtra("EXTRA_MENU", menu);
        startActivity(intent);
    }

    /**
     * redirect screen update Menu
     */
    @OnClick(R.id.btnUpdate)
    public void renameMenu() {
        if(SystemClock.elapsedRealtime() - ClickGuard.lastClickTime < 1000){
            return;
        }
        ClickGuard.lastClickTime = SystemClock.elapsedRealtime();
        // The new name shows on return because onResume re-reads the menu from the database.
        Intent intent = new Intent(this, MenuAddUpdateActivity.class);
        intent.putExtra("EXTRA_MENU", menu);
        startActivity(intent);
    }

    @OnClick(R.id.btnDelete)
    public void doDeleteMenu() {
        if(SystemClock.elapsedRealtime() - ClickGuard.lastClickTime < 1000){
            return;
        }
        ClickGuard.lastClickTime = SystemClock.elapsedRealtime();
        showDeleteDialog();
    }

    protected void showDeleteDialog() {

        // Can be cancelled by back or by an outside touch. The window background is made
        // transparent so only the layout's own shape shows, and the window is stretched to full
        // width.
        final Dialog dialog = new Dialog(this, R.style.FullHeightDialog);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        dialog.setContentView(R.layout.layout_dialog_clear_confirm);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        TextView title = (TextView) dialog.findViewById(R.id.dialogTxt);
        title.setText("All information related to this menu is removed. Do you want to delete this menu?");
        FontUtils.applyTypeface(this, 17, (TextView)dialog.findViewById(R.id.dialogLoingoTitle));
        FontUtils.applyTypeface(this, 16, (TextView)dialog.findViewById(R.id.dialogTxt));
        FontUtils.applyTypeface(this, 16, (TextView)dialog.findViewById(R.id.dialogBtnDonotCloseApp));
        FontUtils.applyTypeface(this, 16, (TextView)dialog.findViewById(R.id.dialogBtnCloseApp));
        // The confirm button deletes every MenuDetails row of this menu, then every Schedule, then
        // the menu itself, which is re-read from the database by id for that final delete.
        dialog.findViewById(R.id.dialogBtnCloseApp).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Alarms are cancelled before any row is deleted and set again only afterwards, so
                // setAlarms runs against data that no longer holds this menu's schedules.
                AlarmManagerHelper.cancelAlarms(MenuDetailActivity.this);

                for(MenuDetails menuDetail: DbQueries.getMenuDetailsByMenu(menu.id)){
                    menuDetail.delete();
                }

                for(Schedule schedule: DbQueries.getSchedulesByMenu(menu.id)){
                    schedule.delete();
                }
                DbQueries.getMenuById(menu.id).delete();

                AlarmManagerHelper.setAlarms(MenuDetailActivity.this);
                // Leaves the screen once the menu and its rows are gone.
                onBackPressed();
            }
        });
        dialog.findViewById(R.id.dialogBtnDonotCloseApp).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    /**
     * Get data Extra from calling activity
     */
    private void readIntentExtras() {
        // The menu is read only when extras exist. It must end up non-null, because setupToolbar
        // and setupAdapters dereference it right after.
        if (getIntent().getExtras() != null) {
            menu = (Menu) getIntent().getSerializableExtra("EXTRA_MENU_DETAIL");
        }
    }

    /**
     * Foods load first, then schedules, and each builds a new adapter over a fresh list from the
     * database.
     */
    private void setupAdapters() {
        loadFoods();
        loadSchedules();

    }

    /**
     * Also called from onResume and from a food row's close icon, so every redraw re-queries by
     * menu.id.
     */
    private void loadFoods() {
        foods = DbQueries.getFoodsByMenu(menu.id);
        foodAdapter = new FoodAdapter(this, foods);
        listviewFood.setAdapter(foodAdapter);
    }

    /**
     * Also called from onResume and from a schedule row's close icon after a delete.
     */
    private void loadSchedules() {
        schedules = DbQueries.getSchedulesByMenu(menu.id);
        scheduleAdapter = new ScheduleAdapter(this, schedules);
        listviewSchedule.setAdapter(scheduleAdapter);
    }

    /**
     * Set font
     */
    private void applyFonts() {
        FontUtils.applyTypeface(this, 16, lblTitle);
        FontUtils.applyTypeface(this, 16, txtFoodList);
        FontUtils.applyTypeface(this, 16, txtScheduleList);
    }

    /*********** AdapterView ********************/

    public class ScheduleAdapter extends ArrayAdapter<Schedule>{

        /**
         * Returns the same list object that loadSchedules passed in, so clearing it also empties
         * the activity's schedules field.
         */
        public List<Schedule> getSchedules() {
            return schedules;
        }

        private List<Schedule> schedules;
        private Context context;
        /**
         * Resource id 0 is passed because getView inflates its own layout. ArrayAdapter keeps
         * objects as its backing list, and the same reference is stored in schedules.
         */
        public ScheduleAdapter(Context context, List<Schedule> objects) {
            super(context, 0, objects);
            this.schedules = objects;
            this.context = context;
        }

        @Override
        public View getView(final int position, final View convertView, final ViewGroup parent) {
            // Get the data item for this position
            final Schedule schedule = getItem(position);

            // Check if an existing view is being reused, otherwise inflate the view
            View view = convertView;
            if (view == null) {
                view = LayoutInflater.from(getContext()).inflate(R.layout.layout_item_schedule, parent, false);
            }
            // The stored datetime uses yyyyMMdd HHmm and is reformatted to dd/MM/yyyy HH:mm, then
            // split on its single space, so data[0] holds the dd/MM/yyyy date and data[1] the
            // HH:mm time.
            String datetime = DateUtils.formatTimestamp(DateUtils.parseToTimestamp(schedule.datetime, "yyyyMMdd HHmm"), "dd/MM/yyyy HH:mm");
            String data[] = datetime.split(" ");

            ((TextView) view.findViewById(R.id.txtDate)).setText(String.format("\u30fbDate: %s", data[0]));
            ((TextView) view.findViewById(R.id.txtTime)).setText(String.format("\u30fbTime: %s", data[1]));
            // Fonts are reapplied on every call, for new and recycled rows alike.
            FontUtils.applyTypefaceRecursive(this.context, view.findViewById(R.id.rlItemFood), 16);
            // The listener captures this row's schedule, so the tap deletes that exact record. The
            // list is then cleared and reloaded with a new adapter, which redraws the row as gone.
            view.findViewById(R.id.imgClose).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    AlarmManagerHelper.cancelAlarms(MenuDetailActivity.this);
                    schedule.delete();
                    scheduleAdapter.getSchedules().clear();
                    AlarmManagerHelper.setAlarms(MenuDetailActivity.this);
                    loadSchedules();
                }
            });
            return view;
        }


    }
    public class FoodAdapter extends ArrayAdapter<Foods>{
        private List<Foods> foods;
        private DisplayImageOptions imageOptions;
        private Context context;
        public List<Foods> getFoods() {
            return foods;
        }
        public FoodAdapter(Context context, List<Foods> objects) {
            super(context, 0, objects);
            this.foods = objects;
            this.context = context;
            // Built once per adapter: default_thumb shows while loading, for empty URIs and on
            // failure, the view is reset before each load, and images are cached in memory and on
            // disk.
            imageOptions = new DisplayImageOptions.Builder()
                    .showImageOnLoading(R.drawable.default_thumb)
                    .showImageForEmptyUri(R.drawable.default_thumb)
                    .showImageOnFail(R.drawable.default_thumb)
                    .resetViewBeforeLoading(true)
                    .cacheInMemory(true)
                    .cacheOnDisk(true).build();
        }

        @Override
        public View getView(final int position, final View convertView, final ViewGroup parent) {
            // Get the data item for this position
            Foods item = getItem(position);

            // Check if an existing view is being reused, otherwise inflate the view
            View view = convertView;
            if (view == null) {
                view = LayoutInflater.from(getContext()).inflate(R.layout.layout_item_food_menu, parent, false);
            }
            // Lookup view for data population
            ((TextView) view.findViewById(R.id.txtTitle)).setText(getItem(position).name);
            ImageView imgView = (ImageView) view.findViewById(R.id.imgThumb);

            if ("default.jpg".equals(item.thumb)) {
                ImageLoader.getInstance().displayImage(String.format("assets://food_images/%s.jpg", item.id), imgView, imageOptions);
            } else {
                ImageLoader.getInstance().displayImage(String.format("assets://food_images/%s", item.thumb), imgView, imageOptions);
            }
            // Deletes the record DbQueries.getMenuDetail finds for this menu id and the food at
            // this position, using the adapter's own foods list. The list is then cleared and
            // rebuilt.
            view.findViewById(R.id.imgClose).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DbQueries.getMenuDetail(menu.id, foods.get(position).id).delete();
                    foodAdapter.getFoods().clear();
                    loadFoods();
                }
            });
            // Return the completed view to render on screen
            FontUtils.applyTypefaceRecursive(this.context, view.findViewById(R.id.rlItemFood), 16);
            return view;
        }

    }

}

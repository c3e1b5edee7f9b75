/*
 * Lists the user's saved foods from the database with a thumbnail and a name, filtered by the
 * search box. onCreate loads the full list into a MyFoodAdapter. After that, each keystroke and
 * each onResume replace the adapter's contents through filterFoods, using the last search text, so
 * edits made in MyFoodAddUpdateActivity show on return. Tapping a row opens that screen in view
 * mode 0, or in update mode 2 when the edit toggle is on. The header's right button opens it in
 * add mode 1.
 */
package vn.net.zalnenor.base.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.mobile510.android.filipinofood.R;

import java.util.List;

import vn.net.zalnenor.base.dbmanager.DbQueries;
import vn.net.zalnenor.base.dbmanager.model.MyFoods;
import vn.net.zalnenor.base.utility.FontUtils;
import vn.net.zalnenor.base.utility.StringUtils;
import vn.net.zalnenor.base.view.ClearableEditText;

public class MyFoodActivity extends BaseActivity {
	@Bind(R.id.btnEdit) ImageView btnEdit;

	@Bind(R.id.lblTitle) TextView lblTitle;
	@Bind(R.id.inputSearch) ClearableEditText inputSearch;
	@Bind(R.id.listView) ListView listView;
	@Bind(R.id.txtNoMenu) TextView txtNoMenu;

	/**
	 * Last filter text, stored by the TextWatcher; onResume re-runs the search with it.
	 */
	String searchText = "";
	/**
	 * Toggled by btnEdit; it decides whether a tapped row opens in update mode (2) or in read-only
	 * mode (0).
	 */
	boolean editMode = false;

	/**
	 * Rows as the database last returned them; their order matches the adapter's, so onItemClick
	 * can index this list by list position.
	 */
	private List<MyFoods> foods;
	private MyFoodAdapter adapter;

	@Override
	protected void onCreate(Bundle instance) {
		super.onCreate(instance);
		setContentView(R.layout.activity_my_food);
		ButterKnife.bind(this);

		initTitle();
		initFoodList();
		setupListeners();
		applyFonts();
	}

	@Override
	protected void onResume() {
		super.onResume();
		inputSearch.clearFocus();
		setupListViewListeners();
		// Re-queries with the saved filter so the list reflects foods added, changed or deleted
		// while another screen was in front.
		filterFoods(searchText);
		setupAds();
	}

	// ======================================== INIT
	private void initTitle() {
		setupHeader("My Foods");
	}

	private void setupListeners() {
		inputSearch.addTextChangedListener(new TextWatcher() {
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// An empty query goes to the search unchanged; other text has its diacritics
				// stripped to match the diacritic-free name stored on each food.
				if (StringUtils.isNullOrEmpty(s.toString()))
					searchText = "";
				else
					searchText = StringUtils.removeDiacritics(s.toString());
				filterFoods(searchText);
			}

			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			public void afterTextChanged(Editable s) {
			}
		});
		btnEdit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				editMode = !editMode;
				if (editMode)
					btnEdit.setImageResource(R.drawable.myfood_done);
				else
					btnEdit.setImageResource(R.drawable.myfood_edit);
			}
		});
	}

	// ======================================== FOODS
	private void initFoodList() {
		loadFoods();
	}

	private void loadFoods() {
		// The list from this first query becomes the adapter's own list; filterFoods later empties
		// and refills that same list instead of creating a new adapter.
		foods = DbQueries.getAllMyFoods();
		adapter = new MyFoodAdapter(this, foods);
		listView.setAdapter(adapter);

		// The no-food label shows only when the query returned no rows.
		if (foods.size() > 0)
			txtNoMenu.setVisibility(View.GONE);
		else
			txtNoMenu.setVisibility(View.VISIBLE);
	}

	private void filterFoods(String searchText) {
		// foods now points at the new result while the adapter keeps its original list, which is
		// emptied and refilled in result order; notifyDataSetChanged then redraws the rows.
		foods = DbQueries.searchMyFoods(searchText);
		adapter.getItems().clear();
		adapter.getItems().addAll(foods);
		adapter.notifyDataSetChanged();

		if (foods.size() > 0)
			txtNoMenu.setVisibility(View.GONE);
		else
			txtNoMenu.setVisibility(View.VISIBLE);
	}

	/**
	 * Row adapter: each row shows a food's picture, loaded from external storage, and its name.
	 */
	public class MyFoodAdapter extends ArrayAdapter<MyFoods> {
		private List<MyFoods> items;
		Context context;
		private DisplayImageOptions displayOptions;

		public MyFoodAdapter(Context context, List<MyFoods> objects) {
			super(context, 0, objects);
			this.items = objects;
			this.context = context;

			// The food icon stands in while loading, for a missing path and on a failed load;
			// resetting the view first stops a recycled row from showing its previous picture, and
			// both caches keep thumbnails at hand while scrolling.
			displayOptions = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.myfood_icon)
				.showImageForEmptyUri(R.drawable.myfood_icon).showImageOnFail(R.drawable.myfood_icon)
				.resetViewBeforeLoading(true).cacheInMemory(true).cacheOnDisk(true).build();
		}

		public List<MyFoods> getItems() {
			return items;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			MyFoods food = getItem(position);

			// A recycled row is reused as is; only a new row is inflated.
			if (convertView == null) {
				convertView = LayoutInflater.from(getContext()).inflate(
					R.layout.layout_item_myfood, parent, false);
			}

			ImageLoader.getInstance().displayImage(String.format("file://%s%s/%s",
				Environment.getExternalStorageDirectory().getAbsolutePath(), "/examplesoft_food_recipes", food.imagePath),
				(ImageView) convertView.findViewById(R.id.imgThumb), displayOptions);
			((TextView) convertView.findViewById(R.id.txtName)).setText(food.name);

			// Fonts are applied on every call, so recycled rows get them too.
			FontUtils.applyTypefaceRecursive(context, convertView.findViewById(R.id.llItemMyFood), 16);
			return convertView;
		}
	}

	// ======================================== COMMON
	private void applyFonts() {
		FontUtils.applyTypeface(this, 16, lblTitle);
		FontUtils.applyTypeface(this, 16, txtNoMenu);

	}

	private void setupListViewListeners() {
		// On Enter the keyboard is hidden; returning false still passes the key on to the search
		// box.
		inputSearch.setOnKeyListener(new View.OnKeyListener() {
			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				if (keyCode == KeyEvent.KEYCODE_ENTER) {
					((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(inputSearch.getWindowToken(), 0);
				}
				return false;
			}
		});
		// Touching or scrolling the list hides the keyboard and unfocuses the search box;
		// returning false leaves the touch to the list's own scrolling and clicks.
		listView.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				hideKeyboard();
				inputSearch.clearFocus();
				return false;
			}
		});
		listView.setOnScrollListener(new AbsListView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				hideKeyboard();
				inputSearch.clearFocus();
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem,
			                     int visibleItemCount, int totalItemCount) {
			}
		});
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent intent = new Intent(MyFoodActivity.this, MyFoodAddUpdateActivity.class);

				// Both branches send the tapped food; only the mode differs, matching the modes
				// that MyFoodAddUpdateActivity switches on.
				if (editMode) {
					intent.putExtra("EXTRA_MODE", 2);
					intent.putExtra("EXTRA_MY_FOOD", foods.get(position));
					startActivity(intent);
				} else {
					intent.putExtra("EXTRA_MODE", 0);
					intent.putExtra("EXTRA_MY_FOOD", foods.get(position));
					startActivity(intent);
				}
			}
		});
	}

	@Override
	protected void onRightClick() {
		// Add mode sends no food, so the next screen starts with empty fields.
		Intent intent = new Intent(MyFoodActivity.this, MyFoodAddUpdateActivity.class);
		intent.putExtra("EXTRA_MODE", 1);
		startActivity(intent);
	}
}

/*
 * Pages through a list of foods one detail fragment at a time, starting at the food the caller
 * passed in. readExtras takes the food, search text, mode and category. loadFoodList then runs the
 * matching query, finds the start position and fills foodMap with copies keyed by position
 * strings, which the pager adapter reads. currentPosition follows page changes and picks the food
 * that the favourite, share and menu actions work on, while each page change also refreshes the
 * title and heart icon.
 */
package vn.net.zalnenor.base.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mobile510.android.filipinofood.R;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import vn.net.zalnenor.base.dbmanager.DbQueries;
import vn.net.zalnenor.base.dbmanager.model.Foods;
import vn.net.zalnenor.base.utility.FontSettings;
import vn.net.zalnenor.base.utility.FontUtils;
import vn.net.zalnenor.base.utility.StringUtils;
import vn.net.zalnenor.base.utility.html.HtmlFormatter;
import vn.net.zalnenor.base.view.fragment.FoodDetailPagerFragment;

public class FoodDetailActivity extends BaseActivity {

	@Bind(R.id.btnNext)        ImageView btnNext;
	@Bind(R.id.btnPrevious)    ImageView btnPrevious;
	@Bind(R.id.imageFavorite)  ImageView imageFavorite;
	@Bind(R.id.lblTitle)       TextView  lblTitle;
	@Bind(R.id.viewPager)      ViewPager mPager = null;

	// the food passed in by the caller
	private Foods           food;
	/**
	 * Keys are list positions as strings ("0", "1", ...), each holding a copy of the food at that
	 * position.
	 */
	private Map<String, Foods> foodMap;
	private List<Foods>        foodList;

	// this is current viewing food
	private Foods           currentFood;
	/**
	 * Index into foodList of the page in view; it starts at the passed food's index and then
	 * follows onPageSelected.
	 */
	private int             currentPosition = 0;

	// some extras
	int categoryId, searchMode, foodCount = 0;
	String searchString;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_food_detail);
		ButterKnife.bind(this);
		// readExtras must run first: setupHeader reads food, and the query in setupPager uses
		// searchMode, searchString and categoryId.
		readExtras();
		setupHeader();
		setupPager();
		applyTitleStyle();
	}

	private void setupHeader(){
		setupHeaderWithText(R.drawable.btn_back, food.name, R.drawable.btn_home);

		if(food.favourite == 0){
			imageFavorite.setImageResource(R.drawable.food_like1);
		}else{
			imageFavorite.setImageResource(R.drawable.food_like2);
		}
	}

	@OnClick(R.id.imageFavorite)
	public void doLike(){
	    // double click protection
        if (SystemClock.elapsedRealtime() - ClickGuard.lastClickTime < 1000L)
            return;
        ClickGuard.lastClickTime = SystemClock.elapsedRealtime();

		Foods foodAtPosition = foodList.get(currentPosition);

		// toggle
		foodAtPosition.favourite = 1 - foodAtPosition.favourite;
		if(foodAtPosition.favourite == 0){
			imageFavorite.setImageResource(R.drawable.food_like1);
		}else{
			imageFavorite.setImageResource(R.drawable.food_like2);
		}

		DbQueries.updateFavourite(foodAtPosition);
	}

	@OnClick(R.id.imageViewShare)
	public void doShare(){
        // double click protection
        if (SystemClock.elapsedRealtime() - ClickGuard.lastClickTime < 1000L)
            return;
        ClickGuard.lastClickTime = SystemClock.elapsedRealtime();

		shareFood();
	}

	@OnClick(R.id.imageMenu)
	public void doSetMenu(){
        // double click protection
        if (SystemClock.elapsedRealtime() - ClickGuard.lastClickTime < 1000L)
            return;
        ClickGuard.lastClickTime = SystemClock.elapsedRealtime();

		Intent it = new Intent(this, MenuActivity.class);
		it.putExtra("EXTRA_PREVIOUS_ACTIVITY", "FoodDetailActivity");
		// Passes the food of the page in view, not the one the activity opened with.
		it.putExtra("EXTRA_FOOD", foodList.get(currentPosition));
		startActivity(it);
	}

	private void readExtras(){
		Bundle extras = getIntent().getExtras();
		if(extras != null){
			food = (Foods)getIntent().getSerializableExtra("EXTRA_FOOD");
			searchString = extras.getString("EXTRA_SEARCH_STRING");
			searchMode = extras.getInt("EXTRA_MODE_SEARCH");
		}
		// When extras is null, getInt throws and the catch leaves categoryId at 0.
		try{
			categoryId = extras.getInt("EXTRA_CATEGORY_ID");
		}catch(Exception e){
			categoryId = 0;
		}
	}

	private void loadFoodList(){
		foodMap = new HashMap<String, Foods>();

		// Mode 1 calls searchFoods, 2 narrows the search by categoryId and 3 calls
		// searchFavouriteFoods, all with searchString.
		switch (searchMode){
			case 1:
				foodList = DbQueries.searchFoods(searchString);
				break;
			case 2:
				foodList = DbQueries.searchFoodsByCategory(categoryId, searchString);
				break;
			case 3:
				foodList = DbQueries.searchFavouriteFoods(searchString);
				break;
		}

		foodCount = foodList.size();
		int k = 0;
		for(Foods foodItem : foodList){
			// If several items share food.id, the last one wins; if none match, currentPosition
			// stays 0. For ids [7, 12, 9] and food.id 12, currentPosition becomes 1 and keys "0",
			// "1" and "2" are filled.
			if(foodItem.id == food.id)currentPosition = k;
			foodMap.put(k + "", new Foods(foodItem.id, foodItem.name, foodItem.thumb, foodItem.instructions, foodItem.description));
			k ++;
		}
		loadFoodAt(currentPosition + "");
	}

	private void setupPager(){
		loadFoodList();
		mPager.setAdapter(new FoodDetailPagerAdapter(getSupportFragmentManager(), foodMap));
		// Set after the adapter so the pager opens on the passed food.
		mPager.setCurrentItem(currentPosition);
		mPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				currentPosition = position;
				loadFoodAt(position + "");
				lblTitle.setText(foodList.get(currentPosition).name);
				if(foodList.get(currentPosition).favourite == 0){
					imageFavorite.setImageResource(R.drawable.food_like1);
				}else{
					imageFavorite.setImageResource(R.drawable.food_like2);
				}
			}

			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			}

			@Override
			public void onPageScrollStateChanged(int state) {
			}
		});

		btnPrevious.setOnClickListener(new View.OnClickListener() {
			@Override
			@SuppressLint("InlinedApi")
			public void onClick(View v) {
				// ViewPager keeps the target index inside 0..count-1, so Previous on the first
				// page and Next on the last leave the page as it is.
				mPager.setCurrentItem(currentPosition - 1, true);
			}
		});

		btnNext.setOnClickListener(new View.OnClickListener() {
			@Override
			@SuppressLint("InlinedApi")
			public void onClick(View v) {
				mPager.setCurrentItem(currentPosition + 1, true);
			}
		});
	}

	private void loadFoodAt(String index){
		// A missing index gets a blank Foods stored under it, so currentFood is not null
		// afterwards.
		currentFood = foodMap.get(index);
		if(currentFood == null){
			currentFood = new Foods(0, "", "", "", "");
			foodMap.put(index, currentFood);
		}
	}

	private void applyTitleStyle(){
		FontUtils.applyTypeface(this, 16, lblTitle);
	}

	@Override
	protected void onRightClick() {
		super.onRightClick();
		Intent it = new Intent(this, HomeActivity.class);
		// CLEAR_TOP returns to an existing HomeActivity by closing the activities above it, and
		// finish closes this one as well.
		it.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		this.startActivity(it);
		overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
		finish();
	}

	private class FoodDetailPagerAdapter extends FragmentPagerAdapter
	{
		Map<String, FoodDetailPagerFragment> fragmentMap;
		Map<String, Foods> foodMap;

		public FoodDetailPagerAdapter(FragmentManager fm, Map<String, Foods> foodMap){
			super(fm);
			this.foodMap = foodMap;
			this.fragmentMap = new HashMap<String, FoodDetailPagerFragment>();
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			fragmentMap.remove(Integer.valueOf(position));
			super.destroyItem(container, position, object);
		}

		@Override
		public Fragment getItem(int position) {
			return FoodDetailPagerFragment.newInstance(getFood(position), position);
		}

		@Override
		public int getCount() {
			// The page count comes from the outer foodList, while fragments get their food from
			// foodMap through getFood.
			return foodList.size();
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			return super.instantiateItem(container, position);
		}

		@Override
		public int getItemPosition(Object object){
			FoodDetailPagerFragment f = (FoodDetailPagerFragment)object;
			// Before giving the default answer, the fragment receives the foodMap entry for its
			// stored position, so pages already built pick up current data.
			f.setFood(this.getFood(f.getPosition()));
			return super.getItemPosition(object);
		}

		private Foods getFood(int position){
			Foods result = foodMap.get( position + "");
			return (result == null)?(new Foods(0, "", "", "", "")):result;
		}
	}

	private void shareFood() {
		Intent sharingIntent = new Intent();
		sharingIntent.setAction(Intent.ACTION_SEND);
		sharingIntent.setType("text/plain");
		try {
			// Both texts come from the page shown; any failure only drops the body text.
			String shareBody =  HtmlFormatter.format(currentFood.instructions, FontSettings.getInstance(this).getFontSize()) +  HtmlFormatter.format(currentFood.description, FontSettings.getInstance(this).getFontSize());
			sharingIntent.putExtra(Intent.EXTRA_TEXT, StringUtils.stripHtml(shareBody));
		} catch (Exception e) {
			e.printStackTrace();
		}
		sharingIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
		startActivity(Intent.createChooser(sharingIntent, getString(R.string.app_name)));
	}
}

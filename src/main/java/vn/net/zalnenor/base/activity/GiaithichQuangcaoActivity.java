/*
 * Runs a three-page guide pager with a dot indicator. The agree button shows only on the final
 * page, and both it and the close control go back. setupPager creates the pager and indicator that
 * setupListeners then links, so the two must run in that order. Each page is a GuideFragment built
 * from a drawable plus the title and content at the same index of two string arrays.
 */
package vn.net.zalnenor.base.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.mobile510.android.filipinofood.R;

import vn.net.zalnenor.base.utility.FontUtils;
import vn.net.zalnenor.base.view.fragment.GuideFragment;
import vn.net.zalnenor.base.view.viewpagerindicator.CirclePageIndicator;

public class GiaithichQuangcaoActivity extends BaseActivity {

	@Bind(R.id.btnAgree)  Button btnAgree;
	@Bind(R.id.btnClose)  View   btnClose;

	private ViewPager          pager;
	private CirclePageIndicator indicator;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_giaithich_quangcao);
		ButterKnife.bind(this);
		setupPager();
		setupListeners();
		applyTitleStyle();
	}

	private void setupPager(){
		pager = (ViewPager) findViewById(R.id.pager);
		indicator = (CirclePageIndicator)findViewById(R.id.indicator);

		pager.setAdapter(new GuidePagerAdapter(getSupportFragmentManager()));
        // The button label is fixed here in code, replacing any text the layout gives it.
        btnAgree.setText("OK, I see");
	}

	private void setupListeners(){
		indicator.setViewPager(pager);
		// Page changes are observed through the indicator, which setViewPager has just attached to
		// the pager.
		indicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				// Index 2 is the last of the three pages, so the agree button appears only there
				// and hides again when the user swipes back.
				if(position == 2){
					btnAgree.setVisibility(View.VISIBLE);
				}else{
					btnAgree.setVisibility(View.INVISIBLE);
				}
			}

			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			}

			@Override
			public void onPageScrollStateChanged(int state) {
			}
		});
		btnAgree.setOnClickListener(new View.OnClickListener() {
			@Override
			@SuppressLint("InlinedApi")
			public void onClick(View v) {
				GiaithichQuangcaoActivity.this.onBackPressed();
			}
		});
		btnClose.setOnClickListener(new View.OnClickListener() {
			@Override
			@SuppressLint("InlinedApi")
			public void onClick(View v) {
				GiaithichQuangcaoActivity.this.onBackPressed();
			}
		});
	}

	private void applyTitleStyle(){
		FontUtils.applyTypeface(this, 16, btnAgree);
	}

	private class GuidePagerAdapter extends FragmentPagerAdapter {

		String[] titles;
		String[] contents;

		public GuidePagerAdapter(FragmentManager fm) {
			super(fm);
			// Both arrays are indexed by page position, so each needs at least three entries.
			titles = getResources().getStringArray(R.array.giaithich_quangcao_title_en);
			contents = getResources().getStringArray(R.array.giaithich_quangcao_content_en);
		}

		@Override
		public Fragment getItem(int position) {
			GuideFragment frag = null;
			switch(position){
				case 0:
					frag = GuideFragment.newInstance(R.drawable.mobile510_ads_thumb0, titles[position], contents[position]);
					break;
				case 1:
					frag = GuideFragment.newInstance(R.drawable.mobile510_ads_thumb1, titles[position], contents[position]);
					break;
				case 2:
					frag = GuideFragment.newInstance(R.drawable.mobile510_ads_thumb2, titles[position], contents[position]);
					break;
			}
			return frag;
		}

		@Override
		public int getCount() {
			// Fixed at three to match the cases in getItem, which returns null for any other
			// position.
			return 3;
		}
	}
}

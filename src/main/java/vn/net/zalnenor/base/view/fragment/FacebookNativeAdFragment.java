/*
 * Shows one native ad inside a fragment. onCreateView inflates a container plus the ad unit
 * layout, hides the unit, creates a NativeAd from the placement string, registers this fragment as
 * its listener, registers test devices and then calls nativeAd.b(). When a(Ad) is later called
 * with that same ad, populateNativeAdView fills and shows the unit. a(Ad) also adds an
 * AdChoicesView once and installs a touch listener that opens GiaithichQuangcaoActivity.
 * onDestroyView detaches and drops the ad, so any later callback does nothing.
 */
package vn.net.zalnenor.base.view.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.ads.Ad;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSettings;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.mobile510.android.filipinofood.R;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import vn.net.zalnenor.base.activity.GiaithichQuangcaoActivity;
import vn.net.zalnenor.base.utility.FontUtils;

/**
 * The fields carry the ad and its views from onCreateView to the a(Ad) callback; adChoicesView
 * stays null until the first matching callback.
 */
public class FacebookNativeAdFragment extends Fragment implements AdListener {

    private NativeAd nativeAd;
    private LinearLayout adContainer;
    private LinearLayout adUnitView;
    private AdChoicesView adChoicesView;

    /**
     * The argument bundle is empty; everything the fragment needs comes from resources.
     */
    public static FacebookNativeAdFragment newInstance() {
        FacebookNativeAdFragment fragment = new FacebookNativeAdFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View parent = inflater.inflate(R.layout.layout_fragment_facebook_native_ad, container, false);
        ButterKnife.bind(this, parent);
        adContainer = (LinearLayout) parent.findViewById(R.id.nativeAdContainer);
        LayoutInflater layoutInflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Because a root is passed and attachToRoot defaults to true, inflate returns adContainer
        // itself, so adUnitView is the container. Lookups on it still find the inflated unit's
        // views.
        adUnitView = (LinearLayout) layoutInflater.inflate(R.layout.layout_facebook_native_ad_unit, adContainer);
        LinearLayout adUnitLayout = (LinearLayout) adUnitView.findViewById(R.id.adUnit);
        // The unit stays hidden until an ad has filled it; populateNativeAdView makes it visible
        // again.
        adUnitLayout.setVisibility(View.GONE);

        nativeAd = new NativeAd(getActivity(), getActivity().getResources().getString(R.string.facebook_native_ad_placement));
        nativeAd.setAdListener(this);

        // These ids are registered with AdSettings before nativeAd.b() runs.
        Collection<String> testDevices = new ArrayList<>();
        testDevices.add("9F065BF51F510AD5D9612CF4926338D6");
        testDevices.add("fe97935834c405593206bb399f034646");
        AdSettings.addTestDevices(testDevices);

        nativeAd.b();
        // Runs after the ad unit is already inside the tree, so the typeface pass also covers its
        // views.
        FontUtils.applyTypefaceRecursive(getActivity(), parent.findViewById(R.id.fragment_facebook_ad), 16);
        return parent;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        // The ad no longer calls back into this fragment, and a load answer that arrives after the
        // view is gone is no longer this fragment's ad, so a(Ad) ignores it.
        nativeAd.setAdListener(null);
        nativeAd = null;
    }

    @Override
    public void onError(Ad ad, AdError adError) {

    }

    @Override
    public void b(Ad ad) {

    }

    @Override
    public void a(Ad ad) {
        // The comparison is by reference, so only the ad created in onCreateView fills this
        // fragment's views.
        if (nativeAd != null && nativeAd == ad) {
            nativeAd.p();
            FacebookNativeAdFragment.populateNativeAdView(nativeAd, adUnitView, getActivity());
            // The view is created once per fragment instance. Repeated callbacks therefore don't
            // stack more AdChoices views, and index 0 puts it first in its row.
            if (adChoicesView == null) {
                adChoicesView = new AdChoicesView(getActivity(), nativeAd, true);
                ((LinearLayout) adUnitView.findViewById(R.id.AdChoicesView)).addView(adChoicesView, 0);
            }

            nativeAd.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // Only a press (ACTION_DOWN) on txtWhyShowAds is consumed and opens the
                    // activity; returning true reports it handled. Every other view or action
                    // returns false.
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        switch (v.getId()) {
                            case R.id.txtWhyShowAds:
                                openAdExplanation();
                                return true;

                            default:
                                return false;

                        }
                    }
                    return false;
                }
            });
        }
    }

    /**
     * Static, so it works on any view tree that has these ids. Each looked-up view that gets
     * written to must exist, or the first call on it fails with a NullPointerException.
     */
    public static void populateNativeAdView(NativeAd nativeAd, View adUnitView, Context context) {
        ImageView nativeAdIcon = (ImageView) adUnitView.findViewById(R.id.nativeAdIcon);
        TextView nativeAdTitle = (TextView) adUnitView.findViewById(R.id.nativeAdTitle);
        MediaView nativeAdMedia = (MediaView) adUnitView.findViewById(R.id.nativeAdMedia);
        TextView nativeAdSocialContext = (TextView) adUnitView.findViewById(R.id.nativeAdSocialContext);
        Button nativeAdCallToAction = (Button) adUnitView.findViewById(R.id.nativeAdCallToAction);
        TextView txtCotheBanQuantam = (TextView) adUnitView.findViewById(R.id.txtCotheBanQuantam);
        TextView txtWhyShowAds = (TextView) adUnitView.findViewById(R.id.txtWhyShowAds);
        TextView txtAdChoices = (TextView) adUnitView.findViewById(R.id.txtAdChoices);
        nativeAdSocialContext.setText(nativeAd.g());
        nativeAdCallToAction.setText(nativeAd.h());
        nativeAdCallToAction.setVisibility(View.VISIBLE);
        nativeAdTitle.setText(nativeAd.f());
        txtWhyShowAds.setVisibility(View.VISIBLE);
        txtCotheBanQuantam.setVisibility(View.VISIBLE);
        // These labels are fixed strings, set again on every populate.
        txtCotheBanQuantam.setText("SUGGESTED APP");
        txtWhyShowAds.setText("WHY DOES ADVERTISING APPEAR?");

        // Download and display the ad icon.
        NativeAd.downloadAndDisplayImage(nativeAd.d(), nativeAdIcon);

        LinearLayout adUnit = (LinearLayout) adUnitView.findViewById(R.id.adUnit);

        // Shown only after the text fields are filled.
        adUnit.setVisibility(View.VISIBLE);

        // Download and display the cover image.
        NativeAd.Image adCoverImage = nativeAd.e();
        int width = adCoverImage.b();
        int height = adCoverImage.c();
        // Fit the media view to the screen width, keeping the image ratio, at most a third of the screen height
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        display.getMetrics(displayMetrics);
        int screenWidth = displayMetrics.widthPixels;

        int screenHeight = displayMetrics.heightPixels;

        // The height scales the image to the full screen width, capped at a third of the screen
        // height. For a 1080x1920 screen and a 1200x628 image: 1080/1200*628 = 565.2, cast to 565,
        // under the cap of 640. A 600x600 image would give 1080 and be cut to 640. A width of 0
        // gives Infinity, which the cast turns into Integer.MAX_VALUE, so the cap applies.
        nativeAdMedia.setLayoutParams(new LinearLayout.LayoutParams(screenWidth, Math.min((int) (((double) screenWidth / width) * height), screenHeight / 3)));
        nativeAdMedia.setNativeAd(nativeAd);

        // Register the call-to-action button, the media view and the explanation text to listen for clicks.
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdCallToAction);
        clickableViews.add(nativeAdMedia);
        clickableViews.add(txtWhyShowAds);
        nativeAd.registerViewForInteraction(adUnitView, clickableViews);
    }

    private void openAdExplanation() {
        Intent intent = new Intent(getActivity(), GiaithichQuangcaoActivity.class);
        startActivity(intent);
    }

}

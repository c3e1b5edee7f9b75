/*
 * Robolectric tests for the More screen, the ad slot on SearchFoodActivity, the
 * GiaithichQuangcaoActivity pager and the back-press dialog on HomeActivity. Each test builds a
 * real activity, acts on it through helpers inherited from ScreenTest, and checks the intents it
 * starts, the state of its views or the dialog it shows. answerWebAddresses changes how intents
 * resolve, so the More screen test calls it only after its first three rows have been checked.
 */
package vn.net.zalnenor.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.mobile510.android.filipinofood.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

import vn.net.zalnenor.base.activity.GiaithichQuangcaoActivity;
import vn.net.zalnenor.base.activity.HomeActivity;
import vn.net.zalnenor.base.activity.MoreActivity;
import vn.net.zalnenor.base.activity.SearchFoodActivity;

public class MoreAndAdsTest extends ScreenTest {

    /**
     * Builds a fresh row view for the position (no convertView) and passes the position as both
     * position and id. performItemClick calls the list's item click listener directly, without any
     * touch dispatch.
     */
    private static void click(ListView list, int position) {
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
    }

    /**
     * Only a browser answers: no store app is installed.
     */
    private static void answerWebAddresses(Activity activity) {
        // The component is registered only so that https view intents have something to resolve
        // to.
        ComponentName browser = new ComponentName("org.example.browser", "org.example.browser.Browser");
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("https");
        shadowOf(activity.getPackageManager()).addActivityIfNotPresent(browser);
        shadowOf(activity.getPackageManager()).addIntentFilterForActivity(browser, filter);
        // With activity checking on, Robolectric's startActivity throws for any intent that no
        // registered activity resolves. Only the https filter above is registered, so the
        // assertions that follow expect the https forms of the store links.
        shadowOf(activity.getApplication()).checkActivities(true);
    }

    @Test
    public void moreScreenRowsOpenTheirPagesMailAndShare() {
        HomeActivity home = Robolectric.setupActivity(HomeActivity.class);
        tap(home, R.id.btnMore);
        MoreActivity more = follow(home, MoreActivity.class);
        ListView list = (ListView) more.findViewById(R.id.listView);
        // The click positions below depend on this order: 0 About Us, 1 Contact Us, 2 More Apps, 3
        // Rating, 4 Share.
        assertEquals(Arrays.asList("About Us", "Contact Us", "More Apps", "Rating this App", "Share this App"), items(list));
        View row = list.getAdapter().getView(4, null, list);
        assertEquals(R.drawable.more_5, shadowOf(((ImageView) row.findViewById(R.id.imgThumb)).getDrawable()).getCreatedFromResId());
        click(list, 0);
        assertEquals(Uri.parse(more.getString(R.string.url_home)), nextStarted(more).getData());
        click(list, 1);
        // The started intent is a chooser, and the mail intent is the one wrapped in its
        // EXTRA_INTENT.
        Intent mail = nextStarted(more).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(more.getString(R.string.mail), mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        assertEquals("[Android] [Food Recipes] - Feedback", mail.getStringExtra(Intent.EXTRA_SUBJECT));
        click(list, 4);
        Intent share = nextStarted(more).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(more.getString(R.string.content_share), share.getStringExtra(Intent.EXTRA_TEXT));

        // Set up only after rows 0, 1 and 4, so those rows are started without activity checking.
        answerWebAddresses(more);
        click(list, 2);
        // The data string is compared literally, with the space left unencoded.
        assertEquals("https://play.google.com/store/search?q=pub:Example Studio", nextStarted(more).getDataString());
        click(list, 3);
        assertEquals("https://play.google.com/store/apps/details?id=com.mobile510.android.filipinofood",
                nextStarted(more).getDataString());
    }

    @Test
    public void adSlotShowsTheAdAndItsWhyTextOpensTheGuide() {
        SearchFoodActivity search = Robolectric.setupActivity(SearchFoodActivity.class);
        View unit = search.findViewById(R.id.adUnit);
        assertEquals(View.VISIBLE, unit.getVisibility());
        assertEquals("Sample ad", text(search, R.id.nativeAdTitle));
        assertEquals("Learn more", text(search, R.id.nativeAdCallToAction));
        assertEquals("SUGGESTED APP", text(search, R.id.txtCotheBanQuantam));
        TextView why = (TextView) search.findViewById(R.id.txtWhyShowAds);
        assertEquals("WHY DOES ADVERTISING APPEAR?", why.getText().toString());

        // Only an ACTION_DOWN is dispatched, with no up event. A plain click listener would not
        // fire from this, so the test expects the view to react to the touch itself.
        why.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        assertEquals(GiaithichQuangcaoActivity.class.getName(), nextStarted(search).getComponent().getClassName());
    }

    @Test
    public void guideShowsThreePagesAndAgreeOnlyOnTheLast() {
        ActivityController<GiaithichQuangcaoActivity> controller =
                Robolectric.buildActivity(GiaithichQuangcaoActivity.class).setup();
        GiaithichQuangcaoActivity guide = controller.get();
        ViewPager pager = (ViewPager) guide.findViewById(R.id.pager);
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(guide.getResources().getStringArray(R.array.giaithich_quangcao_title_en)[0],
                text(guide, R.id.txtTitleGiaithich));
        View agree = guide.findViewById(R.id.btnAgree);
        assertEquals("OK, I see", ((TextView) agree).getText().toString());
        // The agree button stays hidden until the last of the three pages, index 2.
        assertEquals(View.INVISIBLE, agree.getVisibility());
        pager.setCurrentItem(2);
        idle();
        assertEquals(View.VISIBLE, agree.getVisibility());
        pager.setCurrentItem(1);
        // Going back to page 1 hides the button again, and no idle is needed before this check.
        assertEquals(View.INVISIBLE, agree.getVisibility());

        tap(guide, R.id.btnClose);
        assertTrue(guide.isFinishing());
    }

    @Test
    public void homeBackAsksBeforeClosingTheApp() {
        HomeActivity home = Robolectric.setupActivity(HomeActivity.class);
        MyApplication app = (MyApplication) home.getApplication();
        // MyApplication records the resumed activity's name and holds "" once the app has closed,
        // as the last assertion checks.
        assertEquals("HomeActivity", app.getCurrentActivityName());
        home.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The dialog cannot be cancelled, so only its two buttons can end it.
        assertFalse(shadowOf(dialog).isCancelable());
        tap(dialog.findViewById(R.id.dialogBtnDonotCloseApp));
        assertFalse(home.isFinishing());

        home.onBackPressed();
        // Each back press shows a new dialog, so the latest one is looked up again.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.dialogBtnCloseApp));
        assertTrue(home.isFinishing());
        assertEquals("", app.getCurrentActivityName());
    }
}

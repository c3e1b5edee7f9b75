/*
 * Drives the food screens as a user would against the seeded foods: browsing and filtering a
 * category, searching all foods by prefix, paging through a food's detail, marking a favourite and
 * sharing, managing the favourites screen, and stripping diacritics. Each test checks what the
 * screens show and what the database holds after the taps and typing.
 */
package vn.net.zalnenor.base;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.TextView;

import com.mobile510.android.filipinofood.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import vn.net.zalnenor.base.activity.FavoriteActivity;
import vn.net.zalnenor.base.activity.FoodActivity;
import vn.net.zalnenor.base.activity.FoodDetailActivity;
import vn.net.zalnenor.base.activity.HomeActivity;
import vn.net.zalnenor.base.activity.SearchFoodActivity;
import vn.net.zalnenor.base.dbmanager.DbQueries;
import vn.net.zalnenor.base.dbmanager.model.Foods;
import vn.net.zalnenor.base.utility.StringUtils;

public class FoodsTest extends ScreenTest {

    private static GridView grid(Activity activity) {
        return (GridView) activity.findViewById(R.id.gridView);
    }

    private static View page(FoodDetailActivity detail) {
        // The page fragment is looked up by the tag a fragment pager adapter gives it,
        // "android:switcher:" plus the pager id and position, so this returns the page now shown.
        ViewPager pager = (ViewPager) detail.findViewById(R.id.viewPager);
        return detail.getSupportFragmentManager().findFragmentByTag(
                "android:switcher:" + R.id.viewPager + ":" + pager.getCurrentItem()).getView();
    }

    /**
     * Opens the food at that place in the category at that place of Home's grid, as a user would.
     */
    private static FoodDetailActivity openFood(int category, int food) {
        HomeActivity home = Robolectric.setupActivity(HomeActivity.class);
        tapItem(grid(home), category);
        FoodActivity foods = follow(home, FoodActivity.class);
        tapItem(grid(foods), food);
        return follow(foods, FoodDetailActivity.class);
    }

    private static String pageText(FoodDetailActivity detail) {
        // The page's text is the HTML last loaded into its WebView through loadDataWithBaseURL.
        return shadowOf((WebView) page(detail).findViewById(R.id.webView)).getLastLoadDataWithBaseURL().data;
    }

    @Test
    public void categoryShowsItsFoodsAndTheSearchBoxNarrowsThem() {
        HomeActivity home = Robolectric.setupActivity(HomeActivity.class);
        // Position 1 of Home's grid is Soups, which holds three foods in this order.
        tapItem(grid(home), 1);
        FoodActivity soups = follow(home, FoodActivity.class);
        assertEquals("Soups", text(soups, R.id.lblTitle));
        assertEquals(asList("Sinigang na Baboy", "Tinolang Manok", "Canh đậu hũ"), items(grid(soups)));

        // Accented typing still matches, and a text that matches nothing shows the txtNoMenu
        // notice with an empty grid.
        type(soups, R.id.inputSearch, "canh đậu");
        assertEquals(asList("Canh đậu hũ"), items(grid(soups)));
        type(soups, R.id.inputSearch, "");
        assertEquals(3, grid(soups).getCount());
        type(soups, R.id.inputSearch, "adobo");
        assertEquals(0, grid(soups).getCount());
        assertEquals(View.VISIBLE, soups.findViewById(R.id.txtNoMenu).getVisibility());
    }

    @Test
    public void searchScreenSearchesEveryFoodByPrefix() {
        HomeActivity home = Robolectric.setupActivity(HomeActivity.class);
        tap(home, R.id.btnSearch);
        SearchFoodActivity search = follow(home, SearchFoodActivity.class);
        assertEquals(9, grid(search).getCount());
        // "Lé" matches both "Lechón" and "Leche", so the prefix match ignores accents.
        type(search, R.id.inputSearch, "Lé");
        assertEquals(asList("Lechón Kawali", "Leche Flan"), items(grid(search)));

        // Position 1 is Leche Flan; Previous then moves to Lechón Kawali, so the detail screen
        // pages through the search result and not through a category.
        tapItem(grid(search), 1);
        FoodDetailActivity detail = follow(search, FoodDetailActivity.class);
        tap(detail, R.id.btnPrevious);
        assertEquals("Lechón Kawali", text(detail, R.id.lblTitle));
    }

    /**
     * Paging back to a page made earlier makes its view again; the ad it had before must not
     * reach the page once it is gone.
     */
    @Test
    public void detailOpensAtTheTappedFoodAndPagesThroughItsList() {
        // Category 1, food 2 is Canh đậu hũ, the last soup.
        FoodDetailActivity detail = openFood(1, 2);
        assertEquals("Canh đậu hũ", text(detail, R.id.lblTitle));
        assertTrue(pageText(detail).contains("Canh đậu hũ"));
        assertTrue(pageText(detail).contains("soft tofu"));

        for (String title : asList("Tinolang Manok", "Canh đậu hũ", "Tinolang Manok")) {
            // Previous, Next, Previous: the titles go Tinolang Manok, Canh đậu hũ, Tinolang Manok,
            // and each rebuilt page shows its own ad title.
            tap(detail, title.startsWith("Canh") ? R.id.btnNext : R.id.btnPrevious);
            assertEquals(title, text(detail, R.id.lblTitle));
            assertEquals("Sample ad", ((TextView) page(detail).findViewById(R.id.nativeAdTitle)).getText().toString());
        }
        // The right button returns to Home and closes the detail screen.
        tap(detail, R.id.btnRight);
        assertEquals(HomeActivity.class.getName(), nextStarted(detail).getComponent().getClassName());
        assertTrue(detail.isFinishing());
    }

    @Test
    public void heartStoresTheFavouriteAndShareSendsTheShownPage() {
        FoodDetailActivity detail = openFood(2, 0);
        // Next from the first dessert reaches Halo-Halo, so the heart marks the page that is shown
        // and not the one that was opened.
        tap(detail, R.id.btnNext);
        tap(detail, R.id.imageFavorite);
        assertEquals(asList("Halo-Halo"), items(grid(Robolectric.setupActivity(FavoriteActivity.class))));

        tap(detail, R.id.imageViewShare);
        // The started intent is a chooser; the send intent sits in its EXTRA_INTENT, and its text
        // must carry the page's words without HTML tags.
        Intent share = nextStarted(detail).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        String body = share.getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(body, body.contains("shaved ice") && body.contains("many layers") && !body.contains("<"));
    }

    @Test
    public void favouritesScreenSearchesRemovesAndClears() {
        // Food ids 1, 2 and 7 are Chicken Adobo, Lechón Kawali and Leche Flan.
        for (int id : new int[]{1, 2, 7}) {
            Foods food = new Foods();
            food.id = id;
            food.favourite = 1;
            DbQueries.updateFavourite(food);
        }
        FavoriteActivity favourites = Robolectric.setupActivity(FavoriteActivity.class);
        assertEquals(asList("Chicken Adobo", "Lechón Kawali", "Leche Flan"), items(grid(favourites)));
        type(favourites, R.id.inputSearch, "le");
        assertEquals(asList("Lechón Kawali", "Leche Flan"), items(grid(favourites)));

        tapItem(grid(favourites), 1);
        Intent open = nextStarted(favourites);
        // Opening a food from favourites passes mode 3 and the typed search text on to the detail
        // screen.
        assertEquals(3, open.getIntExtra("EXTRA_MODE_SEARCH", 0));
        assertEquals("le", open.getStringExtra("EXTRA_SEARCH_STRING"));

        // Row 0 of the filtered grid is Lechón Kawali; removing it leaves Leche Flan shown and two
        // favourites stored.
        tap(grid(favourites).getAdapter().getView(0, null, grid(favourites)).findViewById(R.id.imgClose));
        assertEquals(asList("Leche Flan"), items(grid(favourites)));
        assertEquals(2, DbQueries.getFavouriteFoods().size());

        tap(favourites, R.id.btnRight);
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.dialogBtnCloseApp));
        assertEquals(0, DbQueries.getFavouriteFoods().size());
        assertEquals(0, grid(favourites).getCount());
    }

    @Test
    public void removeDiacriticsMapsBothCasesOfDToD() {
        // Đ and đ become D and d, and the other accents are dropped.
        assertEquals("Dau hu dac biet", StringUtils.removeDiacritics("Đậu hũ đặc biệt"));
    }
}

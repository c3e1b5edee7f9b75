/*
 * Shows a fixed list of five entries, each with a title from items and an icon, and runs one
 * action per tapped position. The actions are: open a web page, compose a feedback email, open the
 * developer's store search, open this app's store listing, or share the app as text. onCreate
 * binds the views, then sets the header, fills the adapter, attaches the click listener and sets
 * the title font, in that order. The two store actions try a market: URI first and fall back to
 * the web store address when no activity can handle it.
 */
package vn.net.zalnenor.base.activity;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.mobile510.android.filipinofood.R;

import vn.net.zalnenor.base.utility.EmailSender;
import vn.net.zalnenor.base.utility.FontUtils;

public class MoreActivity extends BaseActivity {
    /**
     * Order matters: populateMenu pairs each title with a more_N icon by index, and the click
     * switch maps positions 0 to 4 to actions in this same order.
     */
    public static final String[] items = {"About Us", "Contact Us", "More Apps",
            "Rating this App", "Share this App"};
    /**
     * Only openDeveloperPage assigns this field, while the other methods build local intents.
     */
    Intent intent;
    @Bind(R.id.lblTitle)
    TextView lblTitle;
    @Bind(R.id.listView)
    ListView mListView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_more);
        ButterKnife.bind(this);
        setupToolbar();
        setupAdapter();
        setupListeners();
        applyTitleFont();

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void setupToolbar() {
        setupHeaderWithText(R.drawable.btn_back, "Example Studio", 0);
    }

    private void setupListeners() {
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(final AdapterView<?> parent, final View v, final int position,
                                    final long id) {
                // Position 0 opens url_home in a viewer. Position 1 calls EmailSender with the
                // string "[Android] [<app name>] - Feedback", an empty string and the mail
                // resource. Positions 2 to 4 delegate to the store and share helpers below.
                switch (position) {
                    case 0:
                        openUrl(getString(R.string.url_home));
                        break;
                    case 1:
                        new EmailSender(MoreActivity.this).sendEmail(
                                String.format("[Android] [%s] - Feedback", getString(R.string.app_name)),
                                "",
                                getString(R.string.mail));
                        break;
                    case 2:
                        openDeveloperPage();
                        break;
                    case 3:
                        openStoreListing();
                        break;
                    case 4:
                        shareApp();
                        break;
                }
            }
        });
    }

    private void setupAdapter() {
        populateMenu();
    }

    /**
     * A running index i gives item i the drawable more_(i+1), so the third title, More Apps, gets
     * more_3.
     */
    private void populateMenu() {
        MenuAdapter menuAdapter = new MenuAdapter(MoreActivity.this);
        int i = 0;
        for (String item : MoreActivity.items) {
            switch (i) {
                case 0:
                    menuAdapter.add(new MenuItem(item, R.drawable.more_1));
                    break;
                case 1:
                    menuAdapter.add(new MenuItem(item, R.drawable.more_2));
                    break;
                case 2:
                    menuAdapter.add(new MenuItem(item, R.drawable.more_3));
                    break;
                case 3:
                    menuAdapter.add(new MenuItem(item, R.drawable.more_4));
                    break;
                case 4:
                    menuAdapter.add(new MenuItem(item, R.drawable.more_5));
                    break;
                case 5:
                    menuAdapter.add(new MenuItem(item, R.drawable.more_6));
                    break;

            }
            i++;
        }
        mListView.setAdapter(menuAdapter);
    }

    private void applyTitleFont() {
        FontUtils.applyTypeface(this, 16, lblTitle);

    }

    static class MenuAdapter extends ArrayAdapter<MenuItem> {
        Context context;

        /**
         * Starts empty with resource id 0, because populateMenu adds the items and getView
         * inflates layout_item_more itself.
         */
        public MenuAdapter(Context context) {
            super(context, 0);
            this.context = context;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Get the data item for this position
            MenuItem item = getItem(position);

            // Check if an existing view is being reused, otherwise inflate the view
            if (convertView == null) {
                convertView = LayoutInflater.from(getContext()).inflate(
                        R.layout.layout_item_more, parent, false);
            }
            // Lookup view for data population
            ((TextView) convertView.findViewById(R.id.txtName)).setText(item.title);
            ((ImageView) convertView.findViewById(R.id.imgThumb)).setImageResource(item.iconResId);
            // Fonts are reapplied on every call, so recycled rows keep the typeface.
            FontUtils.applyTypefaceRecursive(this.context, convertView.findViewById(R.id.llItemMore),
                    16);
            // Return the completed view to render on screen
            return convertView;
        }
    }

    /**
     * Menu
     */
    static class MenuItem {
        public final String title;
        /**
         * A drawable resource id, passed to setImageResource in getView.
         */
        public int iconResId;

        public MenuItem(String title, int icon) {
            this.title = title;
            iconResId = icon;
        }
    }

    /**
     * Open developer page
     */
    protected void openDeveloperPage() {
        // author is the publisher name used in the store search. If no app handles market: URIs,
        // the ActivityNotFoundException branch opens the https store search with the same query.
        String author = getString(R.string.author);

        try {
            intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse("market://search?q=pub:" + author));
            startActivity(intent);
        } catch (ActivityNotFoundException anfe) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri
                    .parse("https://play.google.com/store/search?q=pub:"
                            + author)));
        }
    }

    /**
     * Open this app's store page
     */
    @Override
    protected void openStoreListing() {
        // The listing is built from getPackageName, so it points at the installed app's own
        // package, with the same market-then-https fallback as openDeveloperPage.
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse("market://details?id=" + getPackageName()));
            startActivity(intent);
        } catch (ActivityNotFoundException anfe) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri
                    .parse("https://play.google.com/store/apps/details?id="
                            + getPackageName())));
        }
    }

    /**
     * Share app
     */
    private void shareApp() {
        // createChooser lets the user pick the target app each time, with content_share as the
        // text and app_name as the subject.
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, getString(R.string.content_share));
        intent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
        startActivity(Intent.createChooser(intent, "Share via"));
    }

    /**
     * Open url
     *
     * @param url
     */
    private void openUrl(String url) {
        startActivity(new Intent(Intent.ACTION_VIEW, Uri
                .parse(url)));
    }
}

/*
 * Shows one food as a pager page: a thumbnail image above a WebView that renders the food's name,
 * instructions and description as a styled HTML page, with a child ad fragment below. newInstance
 * stores the food's fields in the arguments, onCreate rebuilds the Foods object from them, and
 * onCreateView binds views, loads the image and calls loadContent. setFood can swap the food
 * later, but only while the views are bound.
 */
package vn.net.zalnenor.base.view.fragment;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.mobile510.android.filipinofood.R;

import vn.net.zalnenor.base.dbmanager.model.Foods;
import vn.net.zalnenor.base.utility.FontSettings;
import vn.net.zalnenor.base.utility.html.HtmlFormatter;

public class FoodDetailPagerFragment extends Fragment {
    private Foods food;
    @Bind(R.id.webView)
    WebView mWebView;
    @Bind(R.id.imgThum)
    ImageView imgThum;
    String htmlContent;
    private int position;

    /**
     * Each field is stored separately so the food can be rebuilt in onCreate when the system
     * recreates the fragment.
     */
    public static FoodDetailPagerFragment newInstance(Foods food, int position) {
        FoodDetailPagerFragment fragment = new FoodDetailPagerFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("id", food.id);
        bundle.putString("name", food.name);
        bundle.putString("description", food.description);
        bundle.putString("instructions", food.instructions);
        bundle.putString("thumb", food.thumb);
        bundle.putInt("pos", position);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        // The constructor takes its fields in the order id, name, thumb, instructions,
        // description, which differs from the order they are put into the bundle.
        food = new Foods(bundle.getInt("id"), bundle.getString("name"), bundle.getString("thumb"), bundle.getString("instructions"), bundle.getString("description"));
        position = bundle.getInt("pos");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ViewGroup parent = (ViewGroup) inflater.inflate(R.layout.layout_fragment_food_detail, container, false);
        ButterKnife.bind(this, parent);
        if ("default.jpg".equals(food.thumb)) {
            ImageLoader.getInstance().displayImage(String.format("assets://food_images/%s.jpg", food.id), imgThum);
        } else {
            ImageLoader.getInstance().displayImage(String.format("assets://food_images/%s", food.thumb), imgThum);
        }
        loadContent();
        return parent;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void loadContent() {
        // An alpha of 1 out of 255 makes the background almost fully transparent, so the layout
        // behind shows through.
        mWebView.setBackgroundColor(Color.argb(1, 0, 0, 0));
        mWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        mWebView.getSettings().setTextZoom(getResources().getInteger(R.integer.tuvi_webview_text_zoom));
        mWebView.setHapticFeedbackEnabled(false);
        mWebView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);

        // If formatting throws, the page still loads with an empty body.
        try {
            htmlContent = String.format("<center><b>%s</b></center>%s%s",
                    food.name,
                    HtmlFormatter.format(food.instructions, FontSettings.getInstance(getActivity()).getFontSize()),
                    HtmlFormatter.format(food.description, FontSettings.getInstance(getActivity()).getFontSize()));
        } catch (Exception e) {
            htmlContent = "";
        }
        // Renaming the properties turns the content's inline font declarations into unknown CSS
        // properties, which browsers ignore, so the page stylesheet's fonts apply.
        htmlContent = htmlContent.replace("font-family", "font-family-xxx");
        htmlContent = htmlContent.replace("font-size", "font-size-xxx");
        // Each piece of text from "$(" up to the next "});" becomes an HTML comment that "//-->"
        // closes, so that script-like text isn't displayed.
        htmlContent = htmlContent.replace("$(","<!-- $(");
        htmlContent = htmlContent.replace("});","}); //-->");

           // The fonts are absolute asset URLs. Text selection is disabled, body text uses MyFont,
           // and bold text uses MyFontBold.
           String page =
                new StringBuilder()
                        .append("<html>")
                        .append("<head>")
                        .append(
                                "<style type=\"text/css\">@font-face{font-family:MyFont;src:url(\"file:///android_asset/fonts/UTMTimes.ttf\");}")
                        .append("@font-face{font-family:MyFontBold;src:url(\"file:///android_asset/fonts/UTMTimesBold.ttf\");}")
                        .append("*{-webkit-user-select:none}")
                        .append("body{font-family:MyFont;text-align:justify;padding:3px 5px;color:#000000;}")
                        .append(" b{font-family:MyFontBold;}")
                        .append("</style>")
                        .append("</head>")
                        .append("<body>")
                        .append(htmlContent)
                        .append("</body>")
                        .append("</html>")
                        .toString();


        // Relative references inside the content resolve against the Foods folder in assets.
        mWebView.loadDataWithBaseURL(
                "file:///android_asset/Foods/", page, "text/html", "UTF-8",
                null);

        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Block all links.
                return true;
            }
        });
        // replace swaps any ad fragment already in fragment_ads, so calling setFood again leaves
        // one ad rather than adding another.
        loadAdFragment();
    }

    private void loadAdFragment() {
        Fragment adFragment = FacebookNativeAdFragment.newInstance();
        getChildFragmentManager().beginTransaction().replace(R.id.fragment_ads, adFragment).commit();
    }

    /**
     * Needs the views bound, since loadContent uses mWebView right away.
     */
    public void setFood(Foods food) {
        this.food = food;
        loadContent();
    }

    /**
     * Returns the "pos" argument stored by newInstance.
     */
    public int getPosition() {
        return position;
    }
}

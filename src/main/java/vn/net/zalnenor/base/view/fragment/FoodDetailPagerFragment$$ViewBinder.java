/*
 * Used by ButterKnife.bind on a FoodDetailPagerFragment: it copies the web view and thumbnail into
 * the fragment's fields, and unbind clears them.
 */
package vn.net.zalnenor.base.view.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.mobile510.android.filipinofood.R;

public class FoodDetailPagerFragment$$ViewBinder<T extends FoodDetailPagerFragment> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // A missing id fails here with the quoted field description. The fields must not be
        // private, because this class writes them directly.
        view = finder.findRequiredView(source, R.id.webView, "field 'mWebView'");
        target.mWebView = finder.castView(view, R.id.webView, "field 'mWebView'");
        view = finder.findRequiredView(source, R.id.imgThum, "field 'imgThum'");
        target.imgThum = finder.castView(view, R.id.imgThum, "field 'imgThum'");
    }

    @Override public void unbind(T target) {
        target.mWebView = null;
        target.imgThum = null;
    }
}

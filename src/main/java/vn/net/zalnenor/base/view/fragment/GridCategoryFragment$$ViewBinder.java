/*
 * Used by ButterKnife.bind on a GridCategoryFragment to fill mGridView, and by unbind to clear it.
 */
package vn.net.zalnenor.base.view.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.mobile510.android.filipinofood.R;

public class GridCategoryFragment$$ViewBinder<T extends GridCategoryFragment> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Fails with the quoted description if the layout has no gridView.
        view = finder.findRequiredView(source, R.id.gridView, "field 'mGridView'");
        target.mGridView = finder.castView(view, R.id.gridView, "field 'mGridView'");
    }

    @Override public void unbind(T target) {
        target.mGridView = null;
    }
}

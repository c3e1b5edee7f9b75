/*
 * Assigns GiaithichQuangcaoActivity's agree and close controls from the layout and clears them on
 * unbind. btnClose is stored as a plain View, so no cast is made.
 */
package vn.net.zalnenor.base.activity;

import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;

import com.mobile510.android.filipinofood.R;

public class GiaithichQuangcaoActivity$$ViewBinder<T extends vn.net.zalnenor.base.activity.GiaithichQuangcaoActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.btnAgree, "field 'btnAgree'");
    target.btnAgree = (Button) finder.castView(view, R.id.btnAgree, "field 'btnAgree'");
    view = finder.findRequiredView(source, R.id.btnClose, "field 'btnClose'");
    target.btnClose = view;
  }

  @Override public void unbind(T target) {
    target.btnAgree = null;
    target.btnClose = null;
  }
}

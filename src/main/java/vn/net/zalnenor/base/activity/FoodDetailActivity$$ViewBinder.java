/*
 * Connects FoodDetailActivity's header views and pager to its fields and routes three clicks to
 * its handlers. imageFavorite is both a field and the trigger for doLike. imageViewShare and
 * imageMenu are looked up only to attach doShare and doSetMenu. Each click goes through a
 * DebouncingOnClickListener, whose doClick calls the handler.
 */
package vn.net.zalnenor.base.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mobile510.android.filipinofood.R;

public class FoodDetailActivity$$ViewBinder<T extends vn.net.zalnenor.base.activity.FoodDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lblTitle, "field 'lblTitle'");
    target.lblTitle = (TextView) finder.castView(view, R.id.lblTitle, "field 'lblTitle'");
    view = finder.findRequiredView(source, R.id.btnNext, "field 'btnNext'");
    target.btnNext = (ImageView) finder.castView(view, R.id.btnNext, "field 'btnNext'");
    view = finder.findRequiredView(source, R.id.btnPrevious, "field 'btnPrevious'");
    target.btnPrevious = (ImageView) finder.castView(view, R.id.btnPrevious, "field 'btnPrevious'");
    view = finder.findRequiredView(source, R.id.imageFavorite, "field 'imageFavorite' and method 'doLike'");
    target.imageFavorite = (ImageView) finder.castView(view, R.id.imageFavorite, "field 'imageFavorite'");
    // The listener is set on the same view just cast into imageFavorite, so the heart icon that is
    // shown and the one that toggles are one view.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View view
        ) {
          target.doLike();
        }
      });
    view = finder.findRequiredView(source, R.id.viewPager, "field 'mPager'");
    target.mPager = (ViewPager) finder.castView(view, R.id.viewPager, "field 'mPager'");
    // imageViewShare has no field, so after bind only its listener keeps a hold on this view.
    view = finder.findRequiredView(source, R.id.imageViewShare, "method 'doShare'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View view
        ) {
          target.doShare();
        }
      });
    view = finder.findRequiredView(source, R.id.imageMenu, "method 'doSetMenu'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View view
        ) {
          target.doSetMenu();
        }
      });
  }

  /**
   * Only the five fields are cleared; the three click listeners stay on their views and still
   * capture the target.
   */
  @Override public void unbind(T target) {
    target.lblTitle = null;
    target.btnNext = null;
    target.btnPrevious = null;
    target.imageFavorite = null;
    target.mPager = null;
  }
}

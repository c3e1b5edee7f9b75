/*
 * Marker interface that adds nothing to ViewPager's page-change callbacks.
 */
package vn.net.zalnenor.base.view.viewpagerindicator;

import android.support.v4.view.ViewPager;

public interface PageChangeListener extends ViewPager.OnPageChangeListener {
}

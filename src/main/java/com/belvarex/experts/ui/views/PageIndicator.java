/*
 * A marker type for page indicators that adds nothing to the ViewPager page-change callbacks.
 */
package com.belvarex.experts.ui.views;

import androidx.viewpager.widget.ViewPager;

public interface PageIndicator extends ViewPager.OnPageChangeListener {

}

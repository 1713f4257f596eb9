/*
 * Abstract data-binding base for a message detail screen: its constructor receives twenty view
 * references once and keeps them in public final fields, together with a Message and a
 * chart-visibility flag that a concrete subclass stores and binds into those views. Subclasses
 * supply both setters, and through them the values reach the layout. It declares no inflate
 * helpers of its own.
 */
package com.belvarex.rewards.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.github.mikephil.charting.charts.BarChart;
import com.google.android.material.tabs.TabLayout;
import com.belvarex.rewards.messages.core.model.Message;

public abstract class ActivityMessageDetailBinding extends ViewDataBinding {
  /**
   * Bar chart from the MPAndroidChart library.
   */
  public final BarChart barChart;

  public final TextView bodyTextView;

  public final ConstraintLayout chartView;

  public final LinearLayout detailContainer;

  public final ConstraintLayout detailLayout;

  public final ImageView iconImageView;

  /**
   * A ConstraintLayout helper that positions views against the edge of the views it references; it
   * draws nothing itself.
   */
  public final Barrier imageBarrier;

  public final ImageView legendImageView;

  public final TextView legendTextView;

  public final TextView linkTextView;

  public final NestedScrollView nestedScrollView;

  public final ImageView quotesIconImageView;

  public final ConstraintLayout quotesLayout;

  public final ViewPager quotesViewPager;

  public final Button shareToConnectButton;

  public final TextView timeAgoTextView;

  public final Button tipsButton;

  public final TextView titleTextView;

  public final Toolbar toolbar;

  public final TabLayout viewPagerIndicatorTabLayout;

  /**
   * Protected so a subclass can read it when binding; it is written through setMessage.
   */
  protected Message mMessage;

  /**
   * Holds false until setShouldShowChart is called, as Java boolean fields do.
   */
  protected boolean mShouldShowChart;

  /**
   * Views arrive in alphabetical order of their names; several share a type, such as the
   * TextViews, ImageViews and ConstraintLayouts, so two swapped arguments would still compile and
   * bind the wrong views.
   */
  protected ActivityMessageDetailBinding(DataBindingComponent bindingComponent, View root,
      int localFieldCount, BarChart barChart, TextView bodyTextView,
      ConstraintLayout chartView, LinearLayout detailContainer, ConstraintLayout detailLayout,
      ImageView iconImageView, Barrier imageBarrier, ImageView legendImageView,
      TextView legendTextView, TextView linkTextView, NestedScrollView nestedScrollView,
      ImageView quotesIconImageView, ConstraintLayout quotesLayout, ViewPager quotesViewPager,
      Button shareToConnectButton, TextView timeAgoTextView, Button tipsButton,
      TextView titleTextView, Toolbar toolbar, TabLayout viewPagerIndicatorTabLayout) {
    // Must run before the fields are set, as Java requires the super call first.
    super(bindingComponent, root, localFieldCount);
    this.barChart = barChart;
    this.bodyTextView = bodyTextView;
    this.chartView = chartView;
    this.detailContainer = detailContainer;
    this.detailLayout = detailLayout;
    this.iconImageView = iconImageView;
    this.imageBarrier = imageBarrier;
    this.legendImageView = legendImageView;
    this.legendTextView = legendTextView;
    this.linkTextView = linkTextView;
    this.nestedScrollView = nestedScrollView;
    this.quotesIconImageView = quotesIconImageView;
    this.quotesLayout = quotesLayout;
    this.quotesViewPager = quotesViewPager;
    this.shareToConnectButton = shareToConnectButton;
    this.timeAgoTextView = timeAgoTextView;
    this.tipsButton = tipsButton;
    this.titleTextView = titleTextView;
    this.toolbar = toolbar;
    this.viewPagerIndicatorTabLayout = viewPagerIndicatorTabLayout;
  }

  /**
   * Abstract; the concrete binding decides how storing the message marks the binding dirty and
   * schedules a rebind.
   */
  public abstract void setMessage(Message message);

  /**
   * Abstract like setMessage; the subclass stores the flag and decides how it affects the chart
   * views.
   */
  public abstract void setShouldShowChart(boolean shouldShowChart);
}

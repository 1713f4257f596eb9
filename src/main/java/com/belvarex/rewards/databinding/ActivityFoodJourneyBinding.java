/*
 * Data-binding base class for the activity_food_journey layout: it exposes the healthy-eating
 * calendar view and the swipe-refresh layout as final fields, and holds a view model that a
 * concrete subclass pushes into the calendar view. The static inflate methods hand the layout id
 * to DataBindingUtil, which creates the concrete binding; the shorter overload falls back to the
 * default binding component.
 */
package com.belvarex.rewards.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.belvarex.rewards.R;
import com.belvarex.rewards.messages.ui.view.HealthyEatingCalendarView;
import com.belvarex.rewards.messages.viewmodel.HealthyEatingCalendarViewModel;

public abstract class ActivityFoodJourneyBinding extends ViewDataBinding {
  public final HealthyEatingCalendarView healthyEatingCalendarView;

  public final SwipeRefreshLayout swipeRefreshLayout;

  /**
   * Protected so the subclass can read it when it binds; it is written through setViewModel.
   */
  protected HealthyEatingCalendarViewModel mViewModel;

  /**
   * localFieldCount tells ViewDataBinding how many observable fields the subclass watches; the two
   * views are stored once here and never change.
   */
  protected ActivityFoodJourneyBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
      HealthyEatingCalendarView healthyEatingCalendarView, SwipeRefreshLayout swipeRefreshLayout) {
    super(bindingComponent, root, localFieldCount);
    this.healthyEatingCalendarView = healthyEatingCalendarView;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  /**
   * Abstract; the subclass stores the view model, marks the binding dirty and schedules a rebind.
   */
  public abstract void setViewModel(HealthyEatingCalendarViewModel viewModel);

  public static ActivityFoodJourneyBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * attachToRoot decides whether the inflated view is added to root; the cast holds because
   * DataBindingUtil returns the binding generated for this layout, which extends this class.
   */
  public static ActivityFoodJourneyBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
    return DataBindingUtil.<ActivityFoodJourneyBinding>inflate(inflater, R.layout.activity_food_journey, root, attachToRoot, bindingComponent);
  }
}

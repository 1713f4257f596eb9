/*
 * Declares the typed handle for the view_healthy_eating_calendar_journey layout: two public view
 * fields, a bindable HealthyEatingCalendarViewModel slot and static inflate helpers. The inflate
 * calls go through DataBindingUtil, which builds the concrete subclass. That subclass's
 * setViewModel stores the model and schedules the rebind that fills the views.
 */
package com.belvarex.rewards.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belvarex.rewards.R;

/**
 * Binding of layout view_healthy_eating_calendar_journey (written as the data binding compiler writes it, from its callers).
 */
public abstract class ViewHealthyEatingCalendarJourneyBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView daysInHealthyEatingZoneTextView;

  @NonNull
  public final androidx.viewpager.widget.ViewPager monthViewPager;

  @Bindable
  protected com.belvarex.rewards.messages.viewmodel.HealthyEatingCalendarViewModel mViewModel;

  /**
   * _localFieldCount tells the base class how many observable slots the subclass registers; the
   * concrete subclass passes 2.
   */
  protected ViewHealthyEatingCalendarJourneyBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount, android.widget.TextView daysInHealthyEatingZoneTextView, androidx.viewpager.widget.ViewPager monthViewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.daysInHealthyEatingZoneTextView = daysInHealthyEatingZoneTextView;
    this.monthViewPager = monthViewPager;
  }

  public abstract void setViewModel(@Nullable com.belvarex.rewards.messages.viewmodel.HealthyEatingCalendarViewModel viewModel);

  @Nullable
  public com.belvarex.rewards.messages.viewmodel.HealthyEatingCalendarViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ViewHealthyEatingCalendarJourneyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewHealthyEatingCalendarJourneyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    // Inflating through DataBindingUtil, not the inflater alone, is what creates the binding
    // object for the new views. With attachToRoot false, root only supplies layout parameters.
    return DataBindingUtil.<ViewHealthyEatingCalendarJourneyBinding>inflate(inflater, R.layout.view_healthy_eating_calendar_journey, root, attachToRoot, bindingComponent);
  }

}

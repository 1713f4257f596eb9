/*
 * Declares the journey screen's binding. It has public references to a healthy-eating calendar
 * view, a messages view, a weight chart view and a further plain view, plus two bindable
 * view-model slots that subclasses fill through abstract setters. The static inflate methods
 * create the binding for the fragment_journey_base layout through DataBindingUtil, which returns
 * the concrete subclass instance for that layout.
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
import com.belvarex.rewards.messages.ui.view.HealthyEatingCalendarView;
import com.belvarex.rewards.messages.ui.view.MessagesView;
import com.belvarex.rewards.messages.viewmodel.HealthyEatingCalendarViewModel;
import com.belvarex.rewards.messages.viewmodel.MessagesViewModel;
import com.belvarex.weight.weightchart.ui.WeightChartView;

public abstract class FragmentJourneyBaseBinding extends ViewDataBinding {
  @NonNull
  public final HealthyEatingCalendarView healthyEatingCalendarView;

  @NonNull
  public final MessagesView messagesView;

  @NonNull
  public final View weightChartMovedView;

  @NonNull
  public final WeightChartView weightChartView;

  /**
   * Protected storage for the bound view models; the setters store values here and the concrete
   * class passes them on to the matching views.
   */
  @Bindable
  protected MessagesViewModel mMessagesViewModel;

  @Bindable
  protected HealthyEatingCalendarViewModel mHealthyEatingTrackingViewModel;

  protected FragmentJourneyBaseBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, HealthyEatingCalendarView healthyEatingCalendarView,
      MessagesView messagesView, View weightChartMovedView, WeightChartView weightChartView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.healthyEatingCalendarView = healthyEatingCalendarView;
    this.messagesView = messagesView;
    this.weightChartMovedView = weightChartMovedView;
    this.weightChartView = weightChartView;
  }

  /**
   * Implementations store the value and schedule a rebind; the parameter is annotated Nullable.
   */
  public abstract void setMessagesViewModel(@Nullable MessagesViewModel messagesViewModel);

  public abstract void setHealthyEatingTrackingViewModel(
      @Nullable HealthyEatingCalendarViewModel healthyEatingTrackingViewModel);

  /**
   * Delegates to the four-argument form with the app-wide default binding component.
   */
  @NonNull
  public static FragmentJourneyBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentJourneyBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    return androidx.databinding.DataBindingUtil.<FragmentJourneyBaseBinding>inflate(inflater, R.layout.fragment_journey_base, root, attachToRoot, bindingComponent);
  }
}

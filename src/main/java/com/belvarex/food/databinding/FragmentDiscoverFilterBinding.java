/*
 * Declares typed handles for the discover filter layout and the entry points that inflate it. Each
 * public final field holds one view, except layoutPrepTime and layoutSmartPoints, which hold
 * nested bindings for included layouts. All fields are set once by the constructor, which
 * FragmentDiscoverFilterBindingImpl calls after mapping the inflated tree. The three-argument
 * inflate supplies the default binding component and hands off to the four-argument form, which
 * inflates R.layout.fragment_discover_filter through inflateInternal.
 */
package com.belvarex.food.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.belvarex.food.R;

/**
 * Only exposes views; lookup and the rebind cycle live in the concrete subclass, so code holding
 * this type reaches each filter control without findViewById.
 */
public abstract class FragmentDiscoverFilterBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton applyFilterButton;

  @NonNull
  public final TextView bottomClearButton;

  @NonNull
  public final Chip chipBreakfast;

  @NonNull
  public final Chip chipDinner;

  @NonNull
  public final Chip chipLunch;

  @NonNull
  public final Chip chipSnack;

  @NonNull
  public final Button closeButton;

  @NonNull
  public final ChipGroup dietaryChips;

  /**
   * A ConstraintLayout Group applies its visibility to every view it references, so setting
   * visibility on this one field shows or hides a whole set of views; headerGroup, mealTimeGroup,
   * prepTimeGroup, smartPointsGroup and sortGroup work the same way.
   */
  @NonNull
  public final Group dietaryPreferenceGroup;

  @NonNull
  public final LinearLayout dietaryPreferenceGrouping;

  @NonNull
  public final TextView dietaryPreferenceLabel;

  @NonNull
  public final TextView dietaryPreferenceSelectAllLabel;

  @NonNull
  public final TextView dietaryPreferenceSelectedValue;

  @NonNull
  public final ImageView dietarySectionArrow;

  @NonNull
  public final ConstraintLayout filtersContainer;

  @NonNull
  public final Group headerGroup;

  @NonNull
  public final TextView headerTitle;

  /**
   * Holds the binding of an included layout rather than a View, so its inner views are reached
   * through this object; the subclass builds it with ViewPrepTimeFilterBinding.bind when the
   * included root view was found.
   */
  @NonNull
  public final ViewPrepTimeFilterBinding layoutPrepTime;

  /**
   * Built like layoutPrepTime, through ViewSmartPointsFilterBinding.bind on the included root
   * view.
   */
  @NonNull
  public final ViewSmartPointsFilterBinding layoutSmartPoints;

  @NonNull
  public final TextView legalDisclaimer;

  @NonNull
  public final TextView mealPlaceholder;

  @NonNull
  public final ChipGroup mealTimeChips;

  @NonNull
  public final Group mealTimeGroup;

  @NonNull
  public final LinearLayout mealTimeGrouping;

  @NonNull
  public final ImageView mealTimeSectionArrow;

  @NonNull
  public final TextView mealTimeSelectedValue;

  @NonNull
  public final Group prepTimeGroup;

  /**
   * Typed as plain View, so only View methods such as setVisibility are available without a cast;
   * the other separator fields are the same.
   */
  @NonNull
  public final View separateLinePrepTime;

  @NonNull
  public final View separateLineSmartPoints;

  @NonNull
  public final View separateLineSort;

  @NonNull
  public final View separateLineTop;

  @NonNull
  public final View separateMealTime;

  @NonNull
  public final Group smartPointsGroup;

  /**
   * A Barrier places itself at the outermost edge of the views it references, so views constrained
   * to it move with whichever of those extends furthest.
   */
  @NonNull
  public final Barrier sortBarrier;

  @NonNull
  public final MaterialButtonToggleGroup sortButtonGroup;

  @NonNull
  public final TextView sortByLabel;

  @NonNull
  public final Group sortGroup;

  @NonNull
  public final MaterialButton sortPopularityButton;

  @NonNull
  public final MaterialButton sortPrepTimeButton;

  @NonNull
  public final ImageView sortSectionArrow;

  @NonNull
  public final TextView sortSelectedValue;

  @NonNull
  public final MaterialButton sortSmartPointsButton;

  @NonNull
  public final Button topClearButton;

  @NonNull
  public final View uiSwipeHandle;

  /**
   * Parameters follow the alphabetical order of the field names, not the order of views in the
   * layout, so the subclass must pass its slots in exactly this sequence; swapping two same-typed
   * arguments, such as chipDinner and chipLunch, would compile but bind the wrong view.
   */
  protected FragmentDiscoverFilterBinding(Object _bindingComponent, View _root,
      int _localFieldCount, MaterialButton applyFilterButton, TextView bottomClearButton,
      Chip chipBreakfast, Chip chipDinner, Chip chipLunch, Chip chipSnack, Button closeButton,
      ChipGroup dietaryChips, Group dietaryPreferenceGroup, LinearLayout dietaryPreferenceGrouping,
      TextView dietaryPreferenceLabel, TextView dietaryPreferenceSelectAllLabel,
      TextView dietaryPreferenceSelectedValue, ImageView dietarySectionArrow,
      ConstraintLayout filtersContainer, Group headerGroup, TextView headerTitle,
      ViewPrepTimeFilterBinding layoutPrepTime, ViewSmartPointsFilterBinding layoutSmartPoints,
      TextView legalDisclaimer, TextView mealPlaceholder, ChipGroup mealTimeChips,
      Group mealTimeGroup, LinearLayout mealTimeGrouping, ImageView mealTimeSectionArrow,
      TextView mealTimeSelectedValue, Group prepTimeGroup, View separateLinePrepTime,
      View separateLineSmartPoints, View separateLineSort, View separateLineTop,
      View separateMealTime, Group smartPointsGroup, Barrier sortBarrier,
      MaterialButtonToggleGroup sortButtonGroup, TextView sortByLabel, Group sortGroup,
      MaterialButton sortPopularityButton, MaterialButton sortPrepTimeButton,
      ImageView sortSectionArrow, TextView sortSelectedValue, MaterialButton sortSmartPointsButton,
      Button topClearButton, View uiSwipeHandle) {
    // The field count sizes the table of observed fields kept by ViewDataBinding; the subclass
    // passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.applyFilterButton = applyFilterButton;
    this.bottomClearButton = bottomClearButton;
    this.chipBreakfast = chipBreakfast;
    this.chipDinner = chipDinner;
    this.chipLunch = chipLunch;
    this.chipSnack = chipSnack;
    this.closeButton = closeButton;
    this.dietaryChips = dietaryChips;
    this.dietaryPreferenceGroup = dietaryPreferenceGroup;
    this.dietaryPreferenceGrouping = dietaryPreferenceGrouping;
    this.dietaryPreferenceLabel = dietaryPreferenceLabel;
    this.dietaryPreferenceSelectAllLabel = dietaryPreferenceSelectAllLabel;
    this.dietaryPreferenceSelectedValue = dietaryPreferenceSelectedValue;
    this.dietarySectionArrow = dietarySectionArrow;
    this.filtersContainer = filtersContainer;
    this.headerGroup = headerGroup;
    this.headerTitle = headerTitle;
    this.layoutPrepTime = layoutPrepTime;
    this.layoutSmartPoints = layoutSmartPoints;
    this.legalDisclaimer = legalDisclaimer;
    this.mealPlaceholder = mealPlaceholder;
    this.mealTimeChips = mealTimeChips;
    this.mealTimeGroup = mealTimeGroup;
    this.mealTimeGrouping = mealTimeGrouping;
    this.mealTimeSectionArrow = mealTimeSectionArrow;
    this.mealTimeSelectedValue = mealTimeSelectedValue;
    this.prepTimeGroup = prepTimeGroup;
    this.separateLinePrepTime = separateLinePrepTime;
    this.separateLineSmartPoints = separateLineSmartPoints;
    this.separateLineSort = separateLineSort;
    this.separateLineTop = separateLineTop;
    this.separateMealTime = separateMealTime;
    this.smartPointsGroup = smartPointsGroup;
    this.sortBarrier = sortBarrier;
    this.sortButtonGroup = sortButtonGroup;
    this.sortByLabel = sortByLabel;
    this.sortGroup = sortGroup;
    this.sortPopularityButton = sortPopularityButton;
    this.sortPrepTimeButton = sortPrepTimeButton;
    this.sortSectionArrow = sortSectionArrow;
    this.sortSelectedValue = sortSelectedValue;
    this.sortSmartPointsButton = sortSmartPointsButton;
    this.topClearButton = topClearButton;
    this.uiSwipeHandle = uiSwipeHandle;
  }

  /**
   * With a non-null root and attachToRoot true, the inflated layout is added to root, as with
   * LayoutInflater.inflate.
   */
  @NonNull
  public static FragmentDiscoverFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Marked deprecated; the three-argument form reaches it with
   * DataBindingUtil.getDefaultComponent() as the component.
   */
  @Deprecated
  @NonNull
  public static FragmentDiscoverFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The explicit type argument casts the binding that inflateInternal creates for this layout to
    // this type.
    return ViewDataBinding.<FragmentDiscoverFilterBinding>inflateInternal(inflater, R.layout.fragment_discover_filter, root, attachToRoot, component);
  }
}

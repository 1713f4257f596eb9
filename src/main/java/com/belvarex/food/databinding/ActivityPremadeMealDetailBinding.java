/*
 * Binds the activity_premade_meal_detail layout, a FrameLayout holding a loading panel and a
 * loaded CoordinatorLayout with the meal image and a bottom sheet of meal details. inflate creates
 * the tree and hands it to bind, which checks five children in a fixed order and throws at the
 * first absent one. Two of them are included layouts, so bind wraps them in their own binding
 * classes, and those run their own checks during this call.
 */
package com.belvarex.food.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvarex.food.R;

public final class ActivityPremadeMealDetailBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView imgPremadeMeal;

  @NonNull
  public final LinearLayout preamdeMealBottomSheet;

  /**
   * Nested binding for the included details layout, giving typed access to its inner views through
   * this one field.
   */
  @NonNull
  public final IncludePremadeMealContentSheetBinding premadeMealDetailsView;

  @NonNull
  public final CoordinatorLayout premadeMealLoadedView;

  @NonNull
  public final IncludeLoadingViewBinding premadeMealLoadingView;

  private ActivityPremadeMealDetailBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView imgPremadeMeal, @NonNull LinearLayout preamdeMealBottomSheet,
      @NonNull IncludePremadeMealContentSheetBinding premadeMealDetailsView,
      @NonNull CoordinatorLayout premadeMealLoadedView,
      @NonNull IncludeLoadingViewBinding premadeMealLoadingView) {
    this.rootView = rootView;
    this.imgPremadeMeal = imgPremadeMeal;
    this.preamdeMealBottomSheet = preamdeMealBottomSheet;
    this.premadeMealDetailsView = premadeMealDetailsView;
    this.premadeMealLoadedView = premadeMealLoadedView;
    this.premadeMealLoadingView = premadeMealLoadingView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPremadeMealDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPremadeMealDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent for layout params but never attaches. Attaching is done below only
    // when requested, so a null parent with attachToParent true would fail there.
    View root = inflater.inflate(R.layout.activity_premade_meal_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPremadeMealDetailBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    // If any lookup fails, control leaves the block with id set to that child's id. For example, a
    // missing loading panel leaves id equal to R.id.premade_meal_loading_view for the message
    // below.
    missingId: {
      id = R.id.img_premade_meal;
      ImageView imgPremadeMeal = ViewBindings.findChildViewById(rootView, id);
      if (imgPremadeMeal == null) {
        break missingId;
      }

      id = R.id.preamde_meal_bottom_sheet;
      LinearLayout preamdeMealBottomSheet = ViewBindings.findChildViewById(rootView, id);
      if (preamdeMealBottomSheet == null) {
        break missingId;
      }

      id = R.id.premade_meal_details_view;
      View premadeMealDetailsView = ViewBindings.findChildViewById(rootView, id);
      if (premadeMealDetailsView == null) {
        break missingId;
      }
      // Binding the included view here means an error inside the details layout surfaces from that
      // nested bind, before the loaded and loading views are checked.
      IncludePremadeMealContentSheetBinding binding_premadeMealDetailsView = IncludePremadeMealContentSheetBinding.bind(premadeMealDetailsView);

      id = R.id.premade_meal_loaded_view;
      CoordinatorLayout premadeMealLoadedView = ViewBindings.findChildViewById(rootView, id);
      if (premadeMealLoadedView == null) {
        break missingId;
      }

      id = R.id.premade_meal_loading_view;
      View premadeMealLoadingView = ViewBindings.findChildViewById(rootView, id);
      if (premadeMealLoadingView == null) {
        break missingId;
      }
      IncludeLoadingViewBinding binding_premadeMealLoadingView = IncludeLoadingViewBinding.bind(premadeMealLoadingView);

      return new ActivityPremadeMealDetailBinding((FrameLayout) rootView, imgPremadeMeal,
          preamdeMealBottomSheet, binding_premadeMealDetailsView, premadeMealLoadedView,
          binding_premadeMealLoadingView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

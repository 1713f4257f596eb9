/*
 * Wraps the inflated water tracker layout and holds typed references to its views, so callers
 * reach them without repeated lookups. Both inflate overloads pass through bind. bind resolves
 * every view id once and returns a binding only when all of them are found; otherwise it throws
 * and names the first absent id. The instance never changes after construction, and getRoot
 * returns the same scroll view that is exposed as scrollView.
 */
package com.belvarex.water.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.belvarex.water.R;

/**
 * Each public field is final and set once by the private constructor, so a binding stays tied to
 * the single view tree that was passed to bind.
 */
public final class ActivityWaterTrackerBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final ImageView addButton;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final View dividerView;

  @NonNull
  public final Flow flowButtons;

  @NonNull
  public final TextView labelDate;

  @NonNull
  public final TextView quantityTextView;

  /**
   * Same object as the root view, because bind takes it from rootView by a cast rather than by an
   * id lookup.
   */
  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView servingsLabelTextView;

  @NonNull
  public final ImageView subtractButton;

  @NonNull
  public final Button trackWaterDoneCta;

  @NonNull
  public final TextView trackWaterHeader;

  @NonNull
  public final LottieAnimationView waterAnimation;

  @NonNull
  public final ConstraintLayout waterContentConstraintLayout;

  @NonNull
  public final Flow waterDatePicker;

  private ActivityWaterTrackerBinding(@NonNull NestedScrollView rootView,
      @NonNull ImageView addButton, @NonNull TextView dateText, @NonNull View dividerView,
      @NonNull Flow flowButtons, @NonNull TextView labelDate, @NonNull TextView quantityTextView,
      @NonNull NestedScrollView scrollView, @NonNull TextView servingsLabelTextView,
      @NonNull ImageView subtractButton, @NonNull Button trackWaterDoneCta,
      @NonNull TextView trackWaterHeader, @NonNull LottieAnimationView waterAnimation,
      @NonNull ConstraintLayout waterContentConstraintLayout, @NonNull Flow waterDatePicker) {
    this.rootView = rootView;
    this.addButton = addButton;
    this.dateText = dateText;
    this.dividerView = dividerView;
    this.flowButtons = flowButtons;
    this.labelDate = labelDate;
    this.quantityTextView = quantityTextView;
    this.scrollView = scrollView;
    this.servingsLabelTextView = servingsLabelTextView;
    this.subtractButton = subtractButton;
    this.trackWaterDoneCta = trackWaterDoneCta;
    this.trackWaterHeader = trackWaterHeader;
    this.waterAnimation = waterAnimation;
    this.waterContentConstraintLayout = waterContentConstraintLayout;
    this.waterDatePicker = waterDatePicker;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWaterTrackerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root view is not attached anywhere and gets no layout params
    // from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWaterTrackerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with the attach flag false even when attaching. The parent only supplies layout
    // params here, and the view is added explicitly below. This keeps root as the layout's own
    // root rather than the parent, which bind needs.
    View root = inflater.inflate(R.layout.activity_water_tracker, parent, false);
    // A true flag with a null parent fails at addView, so callers that attach must pass a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWaterTrackerBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores the id before its lookup, so after a break id names the view that was not
    // found. For example, if addButton exists but date_text does not, the block exits at the
    // second check with id equal to R.id.date_text, and the message below names that id.
    missingId: {
      id = R.id.addButton;
      // The lookup result is cast to the declared type on assignment. A view with the right id but
      // a different class therefore raises ClassCastException instead of reaching the missing-id
      // path.
      ImageView addButton = ViewBindings.findChildViewById(rootView, id);
      if (addButton == null) {
        break missingId;
      }

      id = R.id.date_text;
      TextView dateText = ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      id = R.id.dividerView;
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      id = R.id.flow_buttons;
      Flow flowButtons = ViewBindings.findChildViewById(rootView, id);
      if (flowButtons == null) {
        break missingId;
      }

      id = R.id.label_date;
      TextView labelDate = ViewBindings.findChildViewById(rootView, id);
      if (labelDate == null) {
        break missingId;
      }

      id = R.id.quantityTextView;
      TextView quantityTextView = ViewBindings.findChildViewById(rootView, id);
      if (quantityTextView == null) {
        break missingId;
      }

      // The root itself gets no lookup; this cast throws ClassCastException if the inflated root
      // is not a NestedScrollView.
      NestedScrollView scrollView = (NestedScrollView) rootView;

      id = R.id.servingsLabelTextView;
      TextView servingsLabelTextView = ViewBindings.findChildViewById(rootView, id);
      if (servingsLabelTextView == null) {
        break missingId;
      }

      id = R.id.subtractButton;
      ImageView subtractButton = ViewBindings.findChildViewById(rootView, id);
      if (subtractButton == null) {
        break missingId;
      }

      id = R.id.trackWaterDoneCta;
      Button trackWaterDoneCta = ViewBindings.findChildViewById(rootView, id);
      if (trackWaterDoneCta == null) {
        break missingId;
      }

      id = R.id.trackWaterHeader;
      TextView trackWaterHeader = ViewBindings.findChildViewById(rootView, id);
      if (trackWaterHeader == null) {
        break missingId;
      }

      id = R.id.waterAnimation;
      LottieAnimationView waterAnimation = ViewBindings.findChildViewById(rootView, id);
      if (waterAnimation == null) {
        break missingId;
      }

      id = R.id.waterContentConstraintLayout;
      ConstraintLayout waterContentConstraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (waterContentConstraintLayout == null) {
        break missingId;
      }

      id = R.id.waterDatePicker;
      Flow waterDatePicker = ViewBindings.findChildViewById(rootView, id);
      if (waterDatePicker == null) {
        break missingId;
      }

      return new ActivityWaterTrackerBinding((NestedScrollView) rootView, addButton, dateText,
          dividerView, flowButtons, labelDate, quantityTextView, scrollView, servingsLabelTextView,
          subtractButton, trackWaterDoneCta, trackWaterHeader, waterAnimation,
          waterContentConstraintLayout, waterDatePicker);
    }
    // Reached only when a lookup returned null; getResourceName turns the numeric id into its
    // package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the activity_point_coin_education layout, which holds a title row, coin and plus images,
 * two description blocks, a subtitle, a close icon and a confirm button. The inflate overloads
 * turn the layout resource into views and delegate to bind, which may also be called on an
 * existing tree. bind resolves the eight children one after another. Only if all exist does it
 * cast the root to ConstraintLayout and call the private constructor, so no partly filled binding
 * can be returned.
 */
package com.belvarex.food.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.belvarex.food.R;

public final class ActivityPointCoinEducationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final LinearLayout descriptionPopUp1;

  @NonNull
  public final LinearLayout descriptionPopUp2;

  @NonNull
  public final MaterialButton gotItButton;

  @NonNull
  public final ImageView imgCoin;

  @NonNull
  public final ImageView imgPlus;

  @NonNull
  public final TextView subtitlePopUp1;

  @NonNull
  public final LinearLayout titleLayout;

  private ActivityPointCoinEducationBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView closeButton, @NonNull LinearLayout descriptionPopUp1,
      @NonNull LinearLayout descriptionPopUp2, @NonNull MaterialButton gotItButton,
      @NonNull ImageView imgCoin, @NonNull ImageView imgPlus, @NonNull TextView subtitlePopUp1,
      @NonNull LinearLayout titleLayout) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.descriptionPopUp1 = descriptionPopUp1;
    this.descriptionPopUp2 = descriptionPopUp2;
    this.gotItButton = gotItButton;
    this.imgCoin = imgCoin;
    this.imgPlus = imgPlus;
    this.subtitlePopUp1 = subtitlePopUp1;
    this.titleLayout = titleLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPointCoinEducationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPointCoinEducationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches directly: parent only supplies layout params. Attaching happens
    // below when requested, and that step fails with a null parent.
    View root = inflater.inflate(R.layout.activity_point_coin_education, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPointCoinEducationBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    // The labelled block lets each failed lookup jump straight to the shared error path, with id
    // still holding the id that was not found. For instance, a layout without got_it_button yields
    // a message ending in that resource's full name.
    missingId: {
      id = R.id.close_button;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.description_pop_up_1;
      LinearLayout descriptionPopUp1 = ViewBindings.findChildViewById(rootView, id);
      if (descriptionPopUp1 == null) {
        break missingId;
      }

      id = R.id.description_pop_up_2;
      LinearLayout descriptionPopUp2 = ViewBindings.findChildViewById(rootView, id);
      if (descriptionPopUp2 == null) {
        break missingId;
      }

      id = R.id.got_it_button;
      // Assigned to a MaterialButton, so the view under got_it_button must be that type for the
      // assignment to hold.
      MaterialButton gotItButton = ViewBindings.findChildViewById(rootView, id);
      if (gotItButton == null) {
        break missingId;
      }

      id = R.id.img_coin;
      ImageView imgCoin = ViewBindings.findChildViewById(rootView, id);
      if (imgCoin == null) {
        break missingId;
      }

      id = R.id.img_plus;
      ImageView imgPlus = ViewBindings.findChildViewById(rootView, id);
      if (imgPlus == null) {
        break missingId;
      }

      id = R.id.subtitle_pop_up_1;
      TextView subtitlePopUp1 = ViewBindings.findChildViewById(rootView, id);
      if (subtitlePopUp1 == null) {
        break missingId;
      }

      id = R.id.title_layout;
      LinearLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      // Argument order must match the constructor's parameter list, since several arguments share
      // a type and a swap would still compile.
      return new ActivityPointCoinEducationBinding((ConstraintLayout) rootView, closeButton,
          descriptionPopUp1, descriptionPopUp2, gotItButton, imgCoin, imgPlus, subtitlePopUp1,
          titleLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as a NullPointerException whose message carries the resolved
    // resource name rather than the raw integer id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

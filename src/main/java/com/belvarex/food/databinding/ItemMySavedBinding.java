/*
 * Holds typed references to the views of a saved-meal row and builds them from an inflated tree
 * whose root is a ConstraintLayout. bind binds the add-plan child through LayoutAddPlanBinding and
 * looks up the image and two text views by id. It takes savedItemLayout from the root itself
 * rather than by lookup. The private constructor receives everything at once, and getRoot returns
 * the root passed to bind.
 */
package com.belvarex.food.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.belvarex.food.R;

public final class ItemMySavedBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LayoutAddPlanBinding addPlanView;

  @NonNull
  public final ShapeableImageView imgMeal;

  /**
   * Same object as the root returned by getRoot, since bind assigns the root to it.
   */
  @NonNull
  public final ConstraintLayout savedItemLayout;

  @NonNull
  public final TextView textCategory;

  @NonNull
  public final TextView textName;

  private ItemMySavedBinding(@NonNull ConstraintLayout rootView,
      @NonNull LayoutAddPlanBinding addPlanView, @NonNull ShapeableImageView imgMeal,
      @NonNull ConstraintLayout savedItemLayout, @NonNull TextView textCategory,
      @NonNull TextView textName) {
    this.rootView = rootView;
    this.addPlanView = addPlanView;
    this.imgMeal = imgMeal;
    this.savedItemLayout = savedItemLayout;
    this.textCategory = textCategory;
    this.textName = textName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMySavedBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.add_plan_view;
      View addPlanView = ViewBindings.findChildViewById(rootView, id);
      if (addPlanView == null) {
        break missingId;
      }
      // Any missing view inside the add-plan layout makes this call throw its own exception before
      // img_meal is checked.
      LayoutAddPlanBinding binding_addPlanView = LayoutAddPlanBinding.bind(addPlanView);

      id = R.id.img_meal;
      ShapeableImageView imgMeal = ViewBindings.findChildViewById(rootView, id);
      if (imgMeal == null) {
        break missingId;
      }

      // No lookup or null check is needed because the root is already in hand; a root of another
      // type throws ClassCastException here.
      ConstraintLayout savedItemLayout = (ConstraintLayout) rootView;

      id = R.id.text_category;
      TextView textCategory = ViewBindings.findChildViewById(rootView, id);
      if (textCategory == null) {
        break missingId;
      }

      id = R.id.text_name;
      TextView textName = ViewBindings.findChildViewById(rootView, id);
      if (textName == null) {
        break missingId;
      }

      return new ItemMySavedBinding((ConstraintLayout) rootView, binding_addPlanView, imgMeal,
          savedItemLayout, textCategory, textName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

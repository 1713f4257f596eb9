/*
 * Inflates and binds a layout whose root is a CardView, with a chip row, a chip group, an arrow
 * image, a Group, a header, an icon, a detail text and an included chip layout. inflate builds the
 * view tree, optionally adds it to the parent, then hands the root to bind. bind looks up each
 * child by id, wraps the included chip in ChipSeeIngredientsBinding, and throws a
 * NullPointerException naming the first id not found. Unlike the other bindings, no public field
 * points back to the root.
 */
package com.belvarex.food.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.chip.ChipGroup;
import com.belvarex.food.R;
import com.belvarex.foundation.ui.view.AutoResizeTextView;

public final class ViewWhatsInYourFridgeBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final HorizontalScrollView chipHorizontalView;

  /**
   * A nested binding, not a view. Its root is the child whose id is chip_see_ingredients.
   */
  @NonNull
  public final ChipSeeIngredientsBinding chipSeeIngredients;

  @NonNull
  public final AppCompatImageView collapseCarrot;

  /**
   * A ConstraintLayout Group: its visibility is applied to every view it references, so one call
   * collapses or expands that set.
   */
  @NonNull
  public final Group collapsibleGroup;

  @NonNull
  public final AutoResizeTextView headerTitle;

  @NonNull
  public final ImageView imgIconMeals;

  @NonNull
  public final ChipGroup tagsChipGroup;

  @NonNull
  public final TextView textDetail;

  private ViewWhatsInYourFridgeBinding(@NonNull CardView rootView,
      @NonNull HorizontalScrollView chipHorizontalView,
      @NonNull ChipSeeIngredientsBinding chipSeeIngredients,
      @NonNull AppCompatImageView collapseCarrot, @NonNull Group collapsibleGroup,
      @NonNull AutoResizeTextView headerTitle, @NonNull ImageView imgIconMeals,
      @NonNull ChipGroup tagsChipGroup, @NonNull TextView textDetail) {
    this.rootView = rootView;
    this.chipHorizontalView = chipHorizontalView;
    this.chipSeeIngredients = chipSeeIngredients;
    this.collapseCarrot = collapseCarrot;
    this.collapsibleGroup = collapsibleGroup;
    this.headerTitle = headerTitle;
    this.imgIconMeals = imgIconMeals;
    this.tagsChipGroup = tagsChipGroup;
    this.textDetail = textDetail;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  /**
   * parent may be null only when attachToParent is false, because the true branch calls
   * parent.addView.
   */
  @NonNull
  public static ViewWhatsInYourFridgeBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing false here means the returned view is the layout's own root, not parent, so bind
    // below searches the right tree. parent is still used to build layout params for that root.
    View root = inflater.inflate(R.layout.view_whats_in_your_fridge, parent, false);
    if (attachToParent) {
      // Added by hand after inflating, which attaches the same tree that inflating with true would
      // have attached.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewWhatsInYourFridgeBinding bind(@NonNull View rootView) {
    int id;
    // Each break exits with id set to the lookup that failed. Getting through the whole block
    // always ends in the return.
    missingId: {
      id = R.id.chip_horizontal_view;
      HorizontalScrollView chipHorizontalView = ViewBindings.findChildViewById(rootView, id);
      if (chipHorizontalView == null) {
        break missingId;
      }

      id = R.id.chip_see_ingredients;
      View chipSeeIngredients = ViewBindings.findChildViewById(rootView, id);
      if (chipSeeIngredients == null) {
        break missingId;
      }
      // Binds the included layout before the remaining lookups, so an exception thrown inside this
      // nested bind comes out before collapse_carrot is checked.
      ChipSeeIngredientsBinding binding_chipSeeIngredients = ChipSeeIngredientsBinding.bind(chipSeeIngredients);

      id = R.id.collapse_carrot;
      AppCompatImageView collapseCarrot = ViewBindings.findChildViewById(rootView, id);
      if (collapseCarrot == null) {
        break missingId;
      }

      id = R.id.collapsible_group;
      Group collapsibleGroup = ViewBindings.findChildViewById(rootView, id);
      if (collapsibleGroup == null) {
        break missingId;
      }

      id = R.id.header_title;
      AutoResizeTextView headerTitle = ViewBindings.findChildViewById(rootView, id);
      if (headerTitle == null) {
        break missingId;
      }

      id = R.id.img_icon_meals;
      ImageView imgIconMeals = ViewBindings.findChildViewById(rootView, id);
      if (imgIconMeals == null) {
        break missingId;
      }

      id = R.id.tags_chip_group;
      ChipGroup tagsChipGroup = ViewBindings.findChildViewById(rootView, id);
      if (tagsChipGroup == null) {
        break missingId;
      }

      id = R.id.text_detail;
      TextView textDetail = ViewBindings.findChildViewById(rootView, id);
      if (textDetail == null) {
        break missingId;
      }

      // The root cast to CardView comes after every child lookup, so an absent child is reported
      // before a root of the wrong type, which would throw ClassCastException.
      return new ViewWhatsInYourFridgeBinding((CardView) rootView, chipHorizontalView,
          binding_chipSeeIngredients, collapseCarrot, collapsibleGroup, headerTitle, imgIconMeals,
          tagsChipGroup, textDetail);
    }
    // Reached only through a break. The name comes back in the form package:id/entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

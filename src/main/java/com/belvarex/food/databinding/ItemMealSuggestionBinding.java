/*
 * Holds typed references to the views of a meal-suggestion card whose root is a CardView, built
 * from an inflated tree. bind finds eight children by id in field order. For the included add-plan
 * layout it hands that child view to LayoutAddPlanBinding.bind, so the include field is a nested
 * binding rather than a plain view. All views go to the private constructor at once, and getRoot
 * returns the root given to bind.
 */
package com.belvarex.food.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.belvarex.food.R;

public final class ItemMealSuggestionBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ShapeableImageView imgMeal1;

  @NonNull
  public final ShapeableImageView imgMeal2;

  @NonNull
  public final ShapeableImageView imgMeal3;

  /**
   * A nested binding over the child with id include, giving typed access to that layout's add
   * image, points coin and background view.
   */
  @NonNull
  public final LayoutAddPlanBinding include;

  @NonNull
  public final ConstraintLayout layoutImgMealSuggestions;

  @NonNull
  public final TextView textDescription;

  @NonNull
  public final TextView textName;

  @NonNull
  public final TextView textYouMayLike;

  private ItemMealSuggestionBinding(@NonNull CardView rootView, @NonNull ShapeableImageView imgMeal1,
      @NonNull ShapeableImageView imgMeal2, @NonNull ShapeableImageView imgMeal3,
      @NonNull LayoutAddPlanBinding include, @NonNull ConstraintLayout layoutImgMealSuggestions,
      @NonNull TextView textDescription, @NonNull TextView textName,
      @NonNull TextView textYouMayLike) {
    this.rootView = rootView;
    this.imgMeal1 = imgMeal1;
    this.imgMeal2 = imgMeal2;
    this.imgMeal3 = imgMeal3;
    this.include = include;
    this.layoutImgMealSuggestions = layoutImgMealSuggestions;
    this.textDescription = textDescription;
    this.textName = textName;
    this.textYouMayLike = textYouMayLike;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMealSuggestionBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.img_meal_1;
      ShapeableImageView imgMeal1 = ViewBindings.findChildViewById(rootView, id);
      if (imgMeal1 == null) {
        break missingId;
      }

      id = R.id.img_meal_2;
      ShapeableImageView imgMeal2 = ViewBindings.findChildViewById(rootView, id);
      if (imgMeal2 == null) {
        break missingId;
      }

      id = R.id.img_meal_3;
      ShapeableImageView imgMeal3 = ViewBindings.findChildViewById(rootView, id);
      if (imgMeal3 == null) {
        break missingId;
      }

      // The include child is fetched only as a plain View because just its nested binding is kept.
      id = R.id.include;
      View include = ViewBindings.findChildViewById(rootView, id);
      if (include == null) {
        break missingId;
      }
      // The nested bind runs before the later lookups and throws its own exception if a view
      // inside the include is missing. That error is reported even when
      // layout_img_meal_suggestions or the text views are missing too.
      LayoutAddPlanBinding binding_include = LayoutAddPlanBinding.bind(include);

      id = R.id.layout_img_meal_suggestions;
      ConstraintLayout layoutImgMealSuggestions = ViewBindings.findChildViewById(rootView, id);
      if (layoutImgMealSuggestions == null) {
        break missingId;
      }

      id = R.id.text_description;
      TextView textDescription = ViewBindings.findChildViewById(rootView, id);
      if (textDescription == null) {
        break missingId;
      }

      id = R.id.text_name;
      TextView textName = ViewBindings.findChildViewById(rootView, id);
      if (textName == null) {
        break missingId;
      }

      id = R.id.text_you_may_like;
      TextView textYouMayLike = ViewBindings.findChildViewById(rootView, id);
      if (textYouMayLike == null) {
        break missingId;
      }

      // Casting the root to CardView fails with ClassCastException if the root is any other type.
      return new ItemMealSuggestionBinding((CardView) rootView, imgMeal1, imgMeal2, imgMeal3,
          binding_include, layoutImgMealSuggestions, textDescription, textName, textYouMayLike);
    }
    // Reached only through a break, with id naming the first missing child of this card; the
    // resource name makes the message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

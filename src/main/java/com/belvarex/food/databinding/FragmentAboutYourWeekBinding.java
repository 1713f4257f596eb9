/*
 * Gives typed access to the about-your-week screen. It has a ConstraintLayout root with a toolbar,
 * a close button, a title and subtitle, a day-and-dish counter, three meal images and a
 * RecyclerView of ingredients. The only inflate variant takes a parent and an attach flag and
 * finishes in bind. bind checks nine required children in a fixed order and either builds the
 * instance or throws a NullPointerException naming the first absent id.
 */
package com.belvarex.food.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.belvarex.food.R;

public final class FragmentAboutYourWeekBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView daysDishesCounter;

  @NonNull
  public final ImageButton imgClose;

  /**
   * First of three meal image slots; bind requires all three, so the layout must contain each one.
   */
  @NonNull
  public final ShapeableImageView imgMeal1;

  @NonNull
  public final ShapeableImageView imgMeal2;

  @NonNull
  public final ShapeableImageView imgMeal3;

  /**
   * Only the RecyclerView itself is bound; its adapter and layout manager are not set here.
   */
  @NonNull
  public final RecyclerView ingredientsList;

  @NonNull
  public final TextView subtitleAboutWeek;

  @NonNull
  public final TextView titleAboutWeek;

  @NonNull
  public final Toolbar toolbar;

  private FragmentAboutYourWeekBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView daysDishesCounter, @NonNull ImageButton imgClose,
      @NonNull ShapeableImageView imgMeal1, @NonNull ShapeableImageView imgMeal2,
      @NonNull ShapeableImageView imgMeal3, @NonNull RecyclerView ingredientsList,
      @NonNull TextView subtitleAboutWeek, @NonNull TextView titleAboutWeek,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.daysDishesCounter = daysDishesCounter;
    this.imgClose = imgClose;
    this.imgMeal1 = imgMeal1;
    this.imgMeal2 = imgMeal2;
    this.imgMeal3 = imgMeal3;
    this.ingredientsList = ingredientsList;
    this.subtitleAboutWeek = subtitleAboutWeek;
    this.titleAboutWeek = titleAboutWeek;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * There is no single-argument form, so callers always state the parent and whether to attach; a
   * true flag needs a non-null parent, because the root is added by addView after inflating with
   * attachment off.
   */
  @NonNull
  public static FragmentAboutYourWeekBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachment off makes the inflater return the fragment layout's root, which is
    // what bind expects.
    View root = inflater.inflate(R.layout.fragment_about_your_week, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAboutYourWeekBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each lookup stores its id before searching, so after a break id names the view that was
    // missing. For example, an absent third meal image leaves id as R.id.img_meal_3 and the later
    // lookups are skipped.
    missingId: {
      id = R.id.days_dishes_counter;
      TextView daysDishesCounter = ViewBindings.findChildViewById(rootView, id);
      if (daysDishesCounter == null) {
        break missingId;
      }

      id = R.id.img_close;
      ImageButton imgClose = ViewBindings.findChildViewById(rootView, id);
      if (imgClose == null) {
        break missingId;
      }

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

      id = R.id.ingredients_list;
      RecyclerView ingredientsList = ViewBindings.findChildViewById(rootView, id);
      if (ingredientsList == null) {
        break missingId;
      }

      id = R.id.subtitle_about_week;
      TextView subtitleAboutWeek = ViewBindings.findChildViewById(rootView, id);
      if (subtitleAboutWeek == null) {
        break missingId;
      }

      id = R.id.title_about_week;
      TextView titleAboutWeek = ViewBindings.findChildViewById(rootView, id);
      if (titleAboutWeek == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeed; the cast requires the root to be a
      // ConstraintLayout.
      return new FragmentAboutYourWeekBinding((ConstraintLayout) rootView, daysDishesCounter, imgClose,
          imgMeal1, imgMeal2, imgMeal3, ingredientsList, subtitleAboutWeek, titleAboutWeek,
          toolbar);
    }
    // getResourceName turns the numeric id into its readable resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

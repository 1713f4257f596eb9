/*
 * Wraps the fragment_nutrition_scanner layout with one field per required view: the nutrient text
 * pairs, a camera PreviewView, a loading FrameLayout, a header View, and the flash toggle and
 * manual entry TextViews. inflate creates the tree and passes it to bind, which fetches every view
 * by ID in a fixed order and builds the binding only when all of them are found. The first absent
 * ID ends the search and is reported in a NullPointerException, so a constructed binding never
 * holds a null field. Unlike the other bindings, no single-argument inflate exists, so callers
 * always choose a parent and an attach flag.
 */
package com.belvarex.nutritionscanner.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.camera.view.PreviewView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvarex.nutritionscanner.presentation.R;

public final class FragmentNutritionScannerBinding implements ViewBinding {
  /**
   * The layout's top-level view, returned by getRoot and cast from the view passed to bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each nutrient has two TextViews, a base view and a matching ...Value view, found by separate
   * IDs; if either is missing, bind fails.
   */
  @NonNull
  public final TextView addedSugar;

  @NonNull
  public final TextView addedSugarValue;

  @NonNull
  public final TextView calories;

  @NonNull
  public final TextView caloriesValue;

  @NonNull
  public final TextView carbohydrates;

  @NonNull
  public final TextView carbohydratesValue;

  @NonNull
  public final TextView fat;

  @NonNull
  public final TextView fatValue;

  @NonNull
  public final TextView fiber;

  @NonNull
  public final TextView fiberValue;

  /**
   * Typed only as View, so only View methods are available without a cast.
   */
  @NonNull
  public final View headerBackground;

  /**
   * A FrameLayout, so it can hold child views as well as be shown or hidden.
   */
  @NonNull
  public final FrameLayout loadingView;

  /**
   * Typed as TextView, not Button, so code works with it through TextView and View methods such as
   * setText and setOnClickListener.
   */
  @NonNull
  public final TextView manualEntryButton;

  /**
   * The PreviewView from androidx.camera.view, where a camera feed can be drawn.
   */
  @NonNull
  public final PreviewView previewView;

  @NonNull
  public final TextView protein;

  @NonNull
  public final TextView proteinValue;

  @NonNull
  public final TextView salt;

  @NonNull
  public final TextView saltValue;

  @NonNull
  public final TextView saturatedFat;

  @NonNull
  public final TextView saturatedFatValue;

  @NonNull
  public final TextView sugar;

  @NonNull
  public final TextView sugarValue;

  @NonNull
  public final TextView toggleFlashButton;

  /**
   * Private, so instances come only from bind, after every argument has been checked non-null;
   * this is what backs the NonNull annotations on the fields.
   */
  private FragmentNutritionScannerBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView addedSugar, @NonNull TextView addedSugarValue, @NonNull TextView calories,
      @NonNull TextView caloriesValue, @NonNull TextView carbohydrates,
      @NonNull TextView carbohydratesValue, @NonNull TextView fat, @NonNull TextView fatValue,
      @NonNull TextView fiber, @NonNull TextView fiberValue, @NonNull View headerBackground,
      @NonNull FrameLayout loadingView, @NonNull TextView manualEntryButton,
      @NonNull PreviewView previewView, @NonNull TextView protein, @NonNull TextView proteinValue,
      @NonNull TextView salt, @NonNull TextView saltValue, @NonNull TextView saturatedFat,
      @NonNull TextView saturatedFatValue, @NonNull TextView sugar, @NonNull TextView sugarValue,
      @NonNull TextView toggleFlashButton) {
    this.rootView = rootView;
    this.addedSugar = addedSugar;
    this.addedSugarValue = addedSugarValue;
    this.calories = calories;
    this.caloriesValue = caloriesValue;
    this.carbohydrates = carbohydrates;
    this.carbohydratesValue = carbohydratesValue;
    this.fat = fat;
    this.fatValue = fatValue;
    this.fiber = fiber;
    this.fiberValue = fiberValue;
    this.headerBackground = headerBackground;
    this.loadingView = loadingView;
    this.manualEntryButton = manualEntryButton;
    this.previewView = previewView;
    this.protein = protein;
    this.proteinValue = proteinValue;
    this.salt = salt;
    this.saltValue = saltValue;
    this.saturatedFat = saturatedFat;
    this.saturatedFatValue = saturatedFatValue;
    this.sugar = sugar;
    this.sugarValue = sugarValue;
    this.toggleFlashButton = toggleFlashButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNutritionScannerBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Attach false returns the inflated root itself rather than the parent, which is what bind
    // expects; attaching happens next, by hand.
    View root = inflater.inflate(R.layout.fragment_nutrition_scanner, parent, false);
    // parent must be non-null whenever attachToParent is true, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNutritionScannerBinding bind(@NonNull View rootView) {
    // The ID of the view being looked up is kept so a missing view can be reported by name.
    int id;
    // Every lookup sets id before searching, so after a break id still holds the ID that failed.
    // The search runs in the order written and stops at the first miss.
    missingId: {
      id = R.id.added_sugar;
      // The generic lookup takes its type from the target variable, so a view with this ID but of
      // the wrong class throws ClassCastException rather than reaching the null check.
      TextView addedSugar = ViewBindings.findChildViewById(rootView, id);
      if (addedSugar == null) {
        break missingId;
      }

      id = R.id.added_sugar_value;
      TextView addedSugarValue = ViewBindings.findChildViewById(rootView, id);
      if (addedSugarValue == null) {
        break missingId;
      }

      id = R.id.calories;
      TextView calories = ViewBindings.findChildViewById(rootView, id);
      if (calories == null) {
        break missingId;
      }

      id = R.id.calories_value;
      TextView caloriesValue = ViewBindings.findChildViewById(rootView, id);
      if (caloriesValue == null) {
        break missingId;
      }

      id = R.id.carbohydrates;
      TextView carbohydrates = ViewBindings.findChildViewById(rootView, id);
      if (carbohydrates == null) {
        break missingId;
      }

      id = R.id.carbohydrates_value;
      TextView carbohydratesValue = ViewBindings.findChildViewById(rootView, id);
      if (carbohydratesValue == null) {
        break missingId;
      }

      id = R.id.fat;
      TextView fat = ViewBindings.findChildViewById(rootView, id);
      if (fat == null) {
        break missingId;
      }

      id = R.id.fat_value;
      TextView fatValue = ViewBindings.findChildViewById(rootView, id);
      if (fatValue == null) {
        break missingId;
      }

      id = R.id.fiber;
      TextView fiber = ViewBindings.findChildViewById(rootView, id);
      if (fiber == null) {
        break missingId;
      }

      id = R.id.fiber_value;
      TextView fiberValue = ViewBindings.findChildViewById(rootView, id);
      if (fiberValue == null) {
        break missingId;
      }

      id = R.id.header_background;
      // Declared as View, so any view class with this ID is accepted here.
      View headerBackground = ViewBindings.findChildViewById(rootView, id);
      if (headerBackground == null) {
        break missingId;
      }

      id = R.id.loading_view;
      FrameLayout loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.manual_entry_button;
      TextView manualEntryButton = ViewBindings.findChildViewById(rootView, id);
      if (manualEntryButton == null) {
        break missingId;
      }

      id = R.id.preview_view;
      // Unlike the TextView lookups, this needs a PreviewView, so an ID match on another view type
      // fails with a cast error.
      PreviewView previewView = ViewBindings.findChildViewById(rootView, id);
      if (previewView == null) {
        break missingId;
      }

      id = R.id.protein;
      TextView protein = ViewBindings.findChildViewById(rootView, id);
      if (protein == null) {
        break missingId;
      }

      id = R.id.protein_value;
      TextView proteinValue = ViewBindings.findChildViewById(rootView, id);
      if (proteinValue == null) {
        break missingId;
      }

      // Example: if both the salt and sugar views are absent, salt is searched first, so the
      // message names salt and sugar is never looked up.
      id = R.id.salt;
      TextView salt = ViewBindings.findChildViewById(rootView, id);
      if (salt == null) {
        break missingId;
      }

      id = R.id.salt_value;
      TextView saltValue = ViewBindings.findChildViewById(rootView, id);
      if (saltValue == null) {
        break missingId;
      }

      id = R.id.saturated_fat;
      TextView saturatedFat = ViewBindings.findChildViewById(rootView, id);
      if (saturatedFat == null) {
        break missingId;
      }

      id = R.id.saturated_fat_value;
      TextView saturatedFatValue = ViewBindings.findChildViewById(rootView, id);
      if (saturatedFatValue == null) {
        break missingId;
      }

      id = R.id.sugar;
      TextView sugar = ViewBindings.findChildViewById(rootView, id);
      if (sugar == null) {
        break missingId;
      }

      id = R.id.sugar_value;
      TextView sugarValue = ViewBindings.findChildViewById(rootView, id);
      if (sugarValue == null) {
        break missingId;
      }

      id = R.id.toggle_flash_button;
      TextView toggleFlashButton = ViewBindings.findChildViewById(rootView, id);
      if (toggleFlashButton == null) {
        break missingId;
      }

      // Reached only once all 23 lookups have succeeded; the root cast throws ClassCastException
      // if the layout's root is not a ConstraintLayout.
      return new FragmentNutritionScannerBinding((ConstraintLayout) rootView, addedSugar,
          addedSugarValue, calories, caloriesValue, carbohydrates, carbohydratesValue, fat, fatValue,
          fiber, fiberValue, headerBackground, loadingView, manualEntryButton, previewView, protein,
          proteinValue, salt, saltValue, saturatedFat, saturatedFatValue, sugar, sugarValue,
          toggleFlashButton);
    }
    // getResourceName turns the failing numeric ID into its package:type/entry name. The error is
    // a NullPointerException, not a dedicated type, so handlers must catch that.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Holds direct references to the views of the recipe results layout, whose root is a
 * NestedScrollView. Callers either inflate the layout through one of the two inflate overloads,
 * both of which end in bind, or call bind on a root that is already inflated. bind looks up every
 * required child by ID and builds the holder only when all of them are present; otherwise it
 * throws and names the first ID that is missing.
 */
package com.belvarex.food.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.chip.ChipGroup;
import com.belvarex.food.R;
import com.belvarex.food.whatsinyourfridge.presentation.WhatsInYourFridgeErrorView;
import com.belvarex.foundation.ui.view.AutoResizeTextView;
import com.belvarex.foundation.ui.view.EmptyRecyclerView;

/**
 * Each field is final and set once by the private constructor, so a successfully built holder
 * never exposes a null view.
 */
public final class ActivityRecipeResultsBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final HorizontalScrollView chipHorizontalView;

  @NonNull
  public final ConstraintLayout constraint;

  /**
   * Two error views of the same type, told apart only by their IDs, genericErrorView and
   * searchErrorView.
   */
  @NonNull
  public final WhatsInYourFridgeErrorView genericErrorView;

  @NonNull
  public final EmptyRecyclerView listRecipeFiltered;

  /**
   * Not looked up as a child: this is the root view itself, so it is the same object that getRoot
   * returns.
   */
  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final TextView questionText;

  @NonNull
  public final WhatsInYourFridgeErrorView searchErrorView;

  @NonNull
  public final ChipGroup tagChipGroup;

  @NonNull
  public final TextView textQuantityRecipeFilter;

  @NonNull
  public final AutoResizeTextView titleRecipeFilter;

  private ActivityRecipeResultsBinding(@NonNull NestedScrollView rootView,
      @NonNull HorizontalScrollView chipHorizontalView, @NonNull ConstraintLayout constraint,
      @NonNull WhatsInYourFridgeErrorView genericErrorView,
      @NonNull EmptyRecyclerView listRecipeFiltered, @NonNull NestedScrollView nestedScrollView,
      @NonNull TextView questionText, @NonNull WhatsInYourFridgeErrorView searchErrorView,
      @NonNull ChipGroup tagChipGroup, @NonNull TextView textQuantityRecipeFilter,
      @NonNull AutoResizeTextView titleRecipeFilter) {
    this.rootView = rootView;
    this.chipHorizontalView = chipHorizontalView;
    this.constraint = constraint;
    this.genericErrorView = genericErrorView;
    this.listRecipeFiltered = listRecipeFiltered;
    this.nestedScrollView = nestedScrollView;
    this.questionText = questionText;
    this.searchErrorView = searchErrorView;
    this.tagChipGroup = tagChipGroup;
    this.textQuantityRecipeFilter = textQuantityRecipeFilter;
    this.titleRecipeFilter = titleRecipeFilter;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRecipeResultsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no parent layout params and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRecipeResultsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false and adds the view by hand afterwards, so bind
    // receives the layout root rather than the parent that inflate returns when attaching. parent
    // must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_recipe_results, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRecipeResultsBinding bind(@NonNull View rootView) {
    // Breaks out at the first missing view so that its ID can be reported.
    int id;
    missingId: {
      // Each ID is stored in id before its lookup, so after a break id names exactly the view that
      // failed; for example, if tagChipGroup is absent, the message names its resource even though
      // every earlier view was found.
      id = R.id.chipHorizontalView;
      HorizontalScrollView chipHorizontalView = ViewBindings.findChildViewById(rootView, id);
      if (chipHorizontalView == null) {
        break missingId;
      }

      id = R.id.constraint;
      ConstraintLayout constraint = ViewBindings.findChildViewById(rootView, id);
      if (constraint == null) {
        break missingId;
      }

      id = R.id.genericErrorView;
      WhatsInYourFridgeErrorView genericErrorView = ViewBindings.findChildViewById(rootView, id);
      if (genericErrorView == null) {
        break missingId;
      }

      id = R.id.listRecipeFiltered;
      EmptyRecyclerView listRecipeFiltered = ViewBindings.findChildViewById(rootView, id);
      if (listRecipeFiltered == null) {
        break missingId;
      }

      // Casts the root itself; a root of another type throws ClassCastException here rather than
      // the missing-view error.
      NestedScrollView nestedScrollView = (NestedScrollView) rootView;

      // The layout ID is question_text, in snake case, while the field is questionText; renaming
      // the ID in the layout requires changing this lookup.
      id = R.id.question_text;
      TextView questionText = ViewBindings.findChildViewById(rootView, id);
      if (questionText == null) {
        break missingId;
      }

      id = R.id.searchErrorView;
      WhatsInYourFridgeErrorView searchErrorView = ViewBindings.findChildViewById(rootView, id);
      if (searchErrorView == null) {
        break missingId;
      }

      id = R.id.tagChipGroup;
      ChipGroup tagChipGroup = ViewBindings.findChildViewById(rootView, id);
      if (tagChipGroup == null) {
        break missingId;
      }

      id = R.id.textQuantityRecipeFilter;
      TextView textQuantityRecipeFilter = ViewBindings.findChildViewById(rootView, id);
      if (textQuantityRecipeFilter == null) {
        break missingId;
      }

      id = R.id.titleRecipeFilter;
      AutoResizeTextView titleRecipeFilter = ViewBindings.findChildViewById(rootView, id);
      if (titleRecipeFilter == null) {
        break missingId;
      }

      // Reached only when all nine child lookups succeed.
      return new ActivityRecipeResultsBinding((NestedScrollView) rootView, chipHorizontalView,
          constraint, genericErrorView, listRecipeFiltered, nestedScrollView, questionText,
          searchErrorView, tagChipGroup, textQuantityRecipeFilter, titleRecipeFilter);
    }
    // getResourceName turns the numeric ID into its full resource name for the message, and the
    // failure is raised as a NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

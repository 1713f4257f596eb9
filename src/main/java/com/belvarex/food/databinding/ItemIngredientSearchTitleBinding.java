/*
 * Holds typed references to the four child views of an ingredient-search title row, taken from a
 * view tree that is already inflated. The static bind method looks each child up by id in a fixed
 * order and passes them, with the root, to the private constructor, so no instance exists with an
 * unset field. getRoot hands back the same root that bind received.
 */
package com.belvarex.food.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvarex.food.R;
import com.belvarex.foundation.ui.view.AutoResizeTextView;

public final class ItemIngredientSearchTitleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout cueLayout;

  @NonNull
  public final ImageView imgSearch;

  @NonNull
  public final AutoResizeTextView textTitleRecipeFilter;

  @NonNull
  public final TextView textTitleSearch;

  private ItemIngredientSearchTitleBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout cueLayout, @NonNull ImageView imgSearch,
      @NonNull AutoResizeTextView textTitleRecipeFilter, @NonNull TextView textTitleSearch) {
    this.rootView = rootView;
    this.cueLayout = cueLayout;
    this.imgSearch = imgSearch;
    this.textTitleRecipeFilter = textTitleRecipeFilter;
    this.textTitleSearch = textTitleSearch;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemIngredientSearchTitleBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // The labeled block lets a failed lookup skip the return; since lookups run in order, a tree
    // lacking both cue_layout and text_title_search reports cue_layout.
    missingId: {
      id = R.id.cue_layout;
      ConstraintLayout cueLayout = ViewBindings.findChildViewById(rootView, id);
      if (cueLayout == null) {
        break missingId;
      }

      id = R.id.img_search;
      ImageView imgSearch = ViewBindings.findChildViewById(rootView, id);
      if (imgSearch == null) {
        break missingId;
      }

      id = R.id.text_title_recipe_filter;
      AutoResizeTextView textTitleRecipeFilter = ViewBindings.findChildViewById(rootView, id);
      if (textTitleRecipeFilter == null) {
        break missingId;
      }

      id = R.id.text_title_search;
      TextView textTitleSearch = ViewBindings.findChildViewById(rootView, id);
      if (textTitleSearch == null) {
        break missingId;
      }

      // The root must itself be a ConstraintLayout; another type fails here with
      // ClassCastException, not with the missing-view error.
      return new ItemIngredientSearchTitleBinding((ConstraintLayout) rootView, cueLayout, imgSearch,
          textTitleRecipeFilter, textTitleSearch);
    }
    // The numeric id becomes a resource name so the exception message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

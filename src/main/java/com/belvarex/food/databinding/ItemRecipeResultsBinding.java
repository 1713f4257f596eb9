/*
 * Holds typed references to a recipe-results card with a CardView root: a RecyclerView, a text
 * view and a DetailsHeaderView. bind finds the three children by id in field order and throws with
 * the name of the first one not found. Otherwise it builds the binding through the private
 * constructor; getRoot returns the root given to bind.
 */
package com.belvarex.food.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvarex.food.R;
import com.belvarex.food.details.common.DetailsHeaderView;

public final class ItemRecipeResultsBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final RecyclerView checkedList;

  @NonNull
  public final TextView cookTimeText;

  /**
   * Held directly as a DetailsHeaderView found by id, not wrapped in a nested binding.
   */
  @NonNull
  public final DetailsHeaderView includeDetailSection;

  private ItemRecipeResultsBinding(@NonNull CardView rootView, @NonNull RecyclerView checkedList,
      @NonNull TextView cookTimeText, @NonNull DetailsHeaderView includeDetailSection) {
    this.rootView = rootView;
    this.checkedList = checkedList;
    this.cookTimeText = cookTimeText;
    this.includeDetailSection = includeDetailSection;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRecipeResultsBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.checkedList;
      RecyclerView checkedList = ViewBindings.findChildViewById(rootView, id);
      if (checkedList == null) {
        break missingId;
      }

      id = R.id.cookTimeText;
      TextView cookTimeText = ViewBindings.findChildViewById(rootView, id);
      if (cookTimeText == null) {
        break missingId;
      }

      id = R.id.includeDetailSection;
      DetailsHeaderView includeDetailSection = ViewBindings.findChildViewById(rootView, id);
      if (includeDetailSection == null) {
        break missingId;
      }

      // A root of any type other than CardView makes this cast throw ClassCastException.
      return new ItemRecipeResultsBinding((CardView) rootView, checkedList, cookTimeText,
          includeDetailSection);
    }
    // The message uses the resource name of the id that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds a carousel item made of three title TextViews, a cta TextView and an EmptyRecyclerView
 * inside a ConstraintLayout. bind looks up the five children in order and throws a
 * NullPointerException naming the first missing id. On success the root is stored twice, as
 * rootView for getRoot and as the public root field.
 */
package com.belvarex.activity.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvarex.activity.R;
import com.belvarex.foundation.ui.view.EmptyRecyclerView;

public final class SpaceCarouselItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView carouselTitle;

  @NonNull
  public final TextView collectionTitle;

  @NonNull
  public final TextView collectionTitleSpannable;

  @NonNull
  public final TextView cta;

  @NonNull
  public final EmptyRecyclerView recyclerView;

  @NonNull
  public final ConstraintLayout root;

  private SpaceCarouselItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView carouselTitle, @NonNull TextView collectionTitle,
      @NonNull TextView collectionTitleSpannable, @NonNull TextView cta,
      @NonNull EmptyRecyclerView recyclerView, @NonNull ConstraintLayout root) {
    this.rootView = rootView;
    this.carouselTitle = carouselTitle;
    this.collectionTitle = collectionTitle;
    this.collectionTitleSpannable = collectionTitleSpannable;
    this.cta = cta;
    this.recyclerView = recyclerView;
    this.root = root;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SpaceCarouselItemBinding bind(@NonNull View rootView) {
    int id;
    // Five lookups share one exit. id is overwritten before each lookup, so after a break it names
    // the view that was not found.
    missingId: {
      id = R.id.carousel_title;
      TextView carouselTitle = ViewBindings.findChildViewById(rootView, id);
      if (carouselTitle == null) {
        break missingId;
      }

      id = R.id.collection_title;
      TextView collectionTitle = ViewBindings.findChildViewById(rootView, id);
      if (collectionTitle == null) {
        break missingId;
      }

      id = R.id.collection_title_spannable;
      TextView collectionTitleSpannable = ViewBindings.findChildViewById(rootView, id);
      if (collectionTitleSpannable == null) {
        break missingId;
      }

      id = R.id.cta;
      TextView cta = ViewBindings.findChildViewById(rootView, id);
      if (cta == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      // The lookup's result is cast to EmptyRecyclerView on assignment, so a view of another class
      // under this id fails with ClassCastException instead of reaching the null check.
      EmptyRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // root is the same object as rootView, not a separate child, so changes made through either
      // reference affect one view.
      ConstraintLayout root = (ConstraintLayout) rootView;

      return new SpaceCarouselItemBinding((ConstraintLayout) rootView, carouselTitle,
          collectionTitle, collectionTitleSpannable, cta, recyclerView, root);
    }
    // For example, a layout without the cta view yields a message ending in id/cta.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

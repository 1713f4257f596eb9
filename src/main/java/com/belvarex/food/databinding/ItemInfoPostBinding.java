/*
 * Binds an info post row whose two required children are a bookmark ImageView and a postDate
 * TextView, found by the IDs R.id.imgBookmark and R.id.postDate. bind looks up the bookmark first,
 * so when both are missing the error names imgBookmark.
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

public final class ItemInfoPostBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgBookmark;

  @NonNull
  public final TextView postDate;

  private ItemInfoPostBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imgBookmark,
      @NonNull TextView postDate) {
    this.rootView = rootView;
    this.imgBookmark = imgBookmark;
    this.postDate = postDate;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemInfoPostBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.imgBookmark;
      ImageView imgBookmark = ViewBindings.findChildViewById(rootView, id);
      if (imgBookmark == null) {
        break missingId;
      }

      id = R.id.postDate;
      TextView postDate = ViewBindings.findChildViewById(rootView, id);
      if (postDate == null) {
        break missingId;
      }

      // Both children exist. The root must be a ConstraintLayout or the cast throws
      // ClassCastException, and getRoot later returns this same instance.
      return new ItemInfoPostBinding((ConstraintLayout) rootView, imgBookmark, postDate);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

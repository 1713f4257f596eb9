/*
 * Binds a FrameLayout root to its postDate TextView, which gives callers a typed field for the
 * post's date text; bind throws a NullPointerException naming postDate if that child is absent.
 */
package com.belvarex.community.post.presentation.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.belvarex.community.post.presentation.R;


public final class FeedItemTimeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView postDate;

  private FeedItemTimeBinding(@NonNull FrameLayout rootView, @NonNull TextView postDate) {
    this.rootView = rootView;
    this.postDate = postDate;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FeedItemTimeBinding bind(@NonNull View rootView) {
    int id;
    // There is only one child, so a failed lookup always leaves id equal to R.id.postDate for the
    // error message.
    missingId: {
      id = R.id.postDate;
      TextView postDate = ViewBindings.findChildViewById(rootView, id);
      if (postDate == null) {
        break missingId;
      }

      // Requires a FrameLayout root; any other view type throws ClassCastException.
      return new FeedItemTimeBinding((FrameLayout) rootView, postDate);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

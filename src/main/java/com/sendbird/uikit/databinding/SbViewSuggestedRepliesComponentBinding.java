/*
 * Binds the sb_view_suggested_replies_component layout, whose ConstraintLayout root contains a
 * single required RecyclerView. inflate builds the layout and passes its root to bind, which finds
 * the RecyclerView by id and either returns the binding or throws naming the missing id.
 */
package com.sendbird.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sendbird.uikit.R;

public final class SbViewSuggestedRepliesComponentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvSuggestedReplies;

  private SbViewSuggestedRepliesComponentBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rvSuggestedReplies) {
    this.rootView = rootView;
    this.rvSuggestedReplies = rvSuggestedReplies;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SbViewSuggestedRepliesComponentBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so parent only lends its layout parameters. The root is
    // added by hand below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.sb_view_suggested_replies_component, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SbViewSuggestedRepliesComponentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.rvSuggestedReplies;
      RecyclerView rvSuggestedReplies = ViewBindings.findChildViewById(rootView, id);
      if (rvSuggestedReplies == null) {
        break missingId;
      }

      return new SbViewSuggestedRepliesComponentBinding((ConstraintLayout) rootView,
          rvSuggestedReplies);
    }
    // Reached only when the lookup returned null, so id still names rvSuggestedReplies and the
    // message carries its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

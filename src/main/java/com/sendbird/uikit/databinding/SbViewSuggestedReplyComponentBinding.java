/*
 * Binds the sb_view_suggested_reply_component layout, a ConstraintLayout root holding one required
 * TextView. inflate creates the tree and defers to bind, which looks up the TextView by id and
 * throws with the id's resource name if it is absent.
 */
package com.sendbird.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sendbird.uikit.R;

public final class SbViewSuggestedReplyComponentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvSuggestedReply;

  private SbViewSuggestedReplyComponentBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvSuggestedReply) {
    this.rootView = rootView;
    this.tvSuggestedReply = tvSuggestedReply;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SbViewSuggestedReplyComponentBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so bind always receives the layout's own root, not parent.
    // With attachToParent true, the root is added to a non-null parent afterwards.
    View root = inflater.inflate(R.layout.sb_view_suggested_reply_component, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SbViewSuggestedReplyComponentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tvSuggestedReply;
      TextView tvSuggestedReply = ViewBindings.findChildViewById(rootView, id);
      if (tvSuggestedReply == null) {
        break missingId;
      }

      // Reached only once the TextView was found; the ConstraintLayout cast fails if bind is given
      // some other root.
      return new SbViewSuggestedReplyComponentBinding((ConstraintLayout) rootView,
          tvSuggestedReply);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

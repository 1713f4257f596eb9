/*
 * Binds the sb_view_suggested_reply layout: a LinearLayoutCompat root holding one required
 * SuggestedReplyView. inflate creates the tree and bind finds that view by id, building the
 * binding only if it exists.
 */
package com.sendbird.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sendbird.uikit.R;
import com.sendbird.uikit.internal.ui.messages.SuggestedReplyView;

public final class SbViewSuggestedReplyBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final SuggestedReplyView suggestedReplyView;

  private SbViewSuggestedReplyBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull SuggestedReplyView suggestedReplyView) {
    this.rootView = rootView;
    this.suggestedReplyView = suggestedReplyView;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static SbViewSuggestedReplyBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.sb_view_suggested_reply, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SbViewSuggestedReplyBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.suggestedReplyView;
      SuggestedReplyView suggestedReplyView = ViewBindings.findChildViewById(rootView, id);
      if (suggestedReplyView == null) {
        break missingId;
      }

      // The cast requires the root passed to bind to be the LinearLayoutCompat of this layout; any
      // other root type throws ClassCastException even when the child view is present.
      return new SbViewSuggestedReplyBinding((LinearLayoutCompat) rootView, suggestedReplyView);
    }
    // On failure the missing id is reported by resource name inside a NullPointerException rather
    // than null being returned.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

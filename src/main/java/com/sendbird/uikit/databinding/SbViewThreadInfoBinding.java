/*
 * Binds the sb_view_thread_info layout, a ConstraintLayout root with two required children: a
 * LinearLayout panel and a reply-count TextView. inflate creates the tree and hands it to bind,
 * which looks the children up in order and builds the binding only when both exist.
 */
package com.sendbird.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sendbird.uikit.R;

public final class SbViewThreadInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared as a plain LinearLayout, so any children it holds are reached through it, not through
   * fields of this binding.
   */
  @NonNull
  public final LinearLayout profileViewPanel;

  @NonNull
  public final TextView tvReplyCount;

  private SbViewThreadInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout profileViewPanel, @NonNull TextView tvReplyCount) {
    this.rootView = rootView;
    this.profileViewPanel = profileViewPanel;
    this.tvReplyCount = tvReplyCount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SbViewThreadInfoBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.sb_view_thread_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SbViewThreadInfoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.profileViewPanel;
      LinearLayout profileViewPanel = ViewBindings.findChildViewById(rootView, id);
      if (profileViewPanel == null) {
        break missingId;
      }

      // Checked after profileViewPanel, so if both ids are missing the error names
      // profileViewPanel. id is reassigned here so that a failure on this lookup names
      // tvReplyCount instead.
      id = R.id.tvReplyCount;
      TextView tvReplyCount = ViewBindings.findChildViewById(rootView, id);
      if (tvReplyCount == null) {
        break missingId;
      }

      return new SbViewThreadInfoBinding((ConstraintLayout) rootView, profileViewPanel,
          tvReplyCount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds a small count view rooted in a RelativeLayout that holds a progress bar, an inner
 * RelativeLayout and a count text. inflate creates the layout and calls bind, which finds the
 * three children by id and throws naming the first one absent.
 */
package com.belvarex.community.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvarex.community.R;

public final class GroupsAddMemberCountViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ProgressBar pbActionProgress;

  /**
   * An inner RelativeLayout found below the root, not the root itself.
   */
  @NonNull
  public final RelativeLayout rlCount;

  @NonNull
  public final TextView tvCount;

  private GroupsAddMemberCountViewBinding(@NonNull RelativeLayout rootView,
      @NonNull ProgressBar pbActionProgress, @NonNull RelativeLayout rlCount,
      @NonNull TextView tvCount) {
    this.rootView = rootView;
    this.pbActionProgress = pbActionProgress;
    this.rlCount = rlCount;
    this.tvCount = tvCount;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflated unattached, then added to parent only when attachToParent is true, so that case
   * requires a non-null parent.
   */
  @NonNull
  public static GroupsAddMemberCountViewBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.groups_add_member_count_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GroupsAddMemberCountViewBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run as progress bar, count container, then count text; if the progress bar and the
    // text are both missing, only pbActionProgress is reported.
    missingId: {
      id = R.id.pbActionProgress;
      ProgressBar pbActionProgress = ViewBindings.findChildViewById(rootView, id);
      if (pbActionProgress == null) {
        break missingId;
      }

      id = R.id.rlCount;
      RelativeLayout rlCount = ViewBindings.findChildViewById(rootView, id);
      if (rlCount == null) {
        break missingId;
      }

      id = R.id.tvCount;
      TextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      return new GroupsAddMemberCountViewBinding((RelativeLayout) rootView, pbActionProgress,
          rlCount, tvCount);
    }
    // id here is always the first failed lookup, turned into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps an already inflated member-list empty row whose root is a ConstraintLayout, exposing its
 * two text views and its guideline. There is no inflate here, so callers inflate the layout
 * themselves and pass the result to bind. bind checks the three ids in order and throws, naming
 * the first one that is absent.
 */
package com.belvarex.community.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvarex.community.R;

public final class MemberListEmptyItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView addMemberTextView;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final TextView noOneJoinedTextView;

  private MemberListEmptyItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView addMemberTextView, @NonNull Guideline guideline,
      @NonNull TextView noOneJoinedTextView) {
    this.rootView = rootView;
    this.addMemberTextView = addMemberTextView;
    this.guideline = guideline;
    this.noOneJoinedTextView = noOneJoinedTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MemberListEmptyItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // For example, if guideline is missing, addMemberTextView was found first, id equals
    // R.id.guideline at the break, and the message names that resource.
    missingId: {
      id = R.id.addMemberTextView;
      TextView addMemberTextView = ViewBindings.findChildViewById(rootView, id);
      if (addMemberTextView == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.noOneJoinedTextView;
      TextView noOneJoinedTextView = ViewBindings.findChildViewById(rootView, id);
      if (noOneJoinedTextView == null) {
        break missingId;
      }

      // The cast happens only after all three lookups succeed, and it assumes the root is a
      // ConstraintLayout, which the return type of getRoot depends on.
      return new MemberListEmptyItemBinding((ConstraintLayout) rootView, addMemberTextView,
          guideline, noOneJoinedTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

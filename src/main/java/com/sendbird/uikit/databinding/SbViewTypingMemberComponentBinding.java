/*
 * Binds the typing-member layout, which holds a member image, a count card and the card's count
 * text, to typed fields. inflate creates the tree without attaching it, adds it to the parent on
 * request and then calls bind. bind finds each child by ID in order and throws naming the first
 * one missing, so a built binding has all three views.
 */
package com.sendbird.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sendbird.uikit.R;

public final class SbViewTypingMemberComponentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cvTypingMemberCount;

  @NonNull
  public final AppCompatImageView ivTypingMember;

  @NonNull
  public final AppCompatTextView tvTypingMemberCount;

  private SbViewTypingMemberComponentBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cvTypingMemberCount, @NonNull AppCompatImageView ivTypingMember,
      @NonNull AppCompatTextView tvTypingMemberCount) {
    this.rootView = rootView;
    this.cvTypingMemberCount = cvTypingMemberCount;
    this.ivTypingMember = ivTypingMember;
    this.tvTypingMemberCount = tvTypingMemberCount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SbViewTypingMemberComponentBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the layout root rather than the parent; with
    // attachToParent true a null parent fails at addView.
    View root = inflater.inflate(R.layout.sb_view_typing_member_component, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SbViewTypingMemberComponentBinding bind(@NonNull View rootView) {
    // Tracks the ID of the current lookup, so the error after a break names the missing view.
    int id;
    missingId: {
      id = R.id.cvTypingMemberCount;
      CardView cvTypingMemberCount = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (cvTypingMemberCount == null) {
        break missingId;
      }

      id = R.id.ivTypingMember;
      AppCompatImageView ivTypingMember = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivTypingMember == null) {
        break missingId;
      }

      id = R.id.tvTypingMemberCount;
      AppCompatTextView tvTypingMemberCount = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTypingMemberCount == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout or this cast throws ClassCastException.
      return new SbViewTypingMemberComponentBinding((ConstraintLayout) rootView,
          cvTypingMemberCount, ivTypingMember, tvTypingMemberCount);
    }
    // Example: a layout lacking tvTypingMemberCount passes the first two lookups and reports that
    // ID's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

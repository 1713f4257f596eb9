/*
 * Wraps a FrameLayout root whose single required child is a TextView option button; bind throws a
 * NullPointerException naming the ID when the button is absent and otherwise returns the holder.
 */
package com.belvarex.community.post.presentation.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvarex.community.post.presentation.R;

public final class FeedPostOptionItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView optionButton;

  private FeedPostOptionItemBinding(@NonNull FrameLayout rootView, @NonNull TextView optionButton) {
    this.rootView = rootView;
    this.optionButton = optionButton;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FeedPostOptionItemBinding bind(@NonNull View rootView) {
    // With only one view to find there is no labeled block; the null check and the throw sit
    // inline.
    int id = R.id.optionButton;
    TextView optionButton = ViewBindings.findChildViewById(rootView, id);
    if (optionButton == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The root must be a FrameLayout, or this cast throws ClassCastException after the lookup has
    // succeeded.
    return new FeedPostOptionItemBinding((FrameLayout) rootView, optionButton);
  }
}

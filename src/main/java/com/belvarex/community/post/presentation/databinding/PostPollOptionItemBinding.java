/*
 * Binds a poll option row. The root ConstraintLayout itself serves as the option field, and bind
 * looks up the plain, selected and vote buttons beneath it. The first absent button ID ends the
 * lookups with a NullPointerException naming it; otherwise a single holder keeps the root twice,
 * as rootView and as option.
 */
package com.belvarex.community.post.presentation.databinding;

import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvarex.community.post.presentation.R;

public final class PostPollOptionItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout option;

  @NonNull
  public final Button optionButton;

  @NonNull
  public final Button optionButtonSelected;

  @NonNull
  public final Button voteButton;

  private PostPollOptionItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout option, @NonNull Button optionButton,
      @NonNull Button optionButtonSelected, @NonNull Button voteButton) {
    this.rootView = rootView;
    this.option = option;
    this.optionButton = optionButton;
    this.optionButtonSelected = optionButtonSelected;
    this.voteButton = voteButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PostPollOptionItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The option view is the root itself, so it needs no lookup and cannot be missing; if the
      // root is not a ConstraintLayout, this cast throws ClassCastException before any lookup
      // runs.
      ConstraintLayout option = (ConstraintLayout) rootView;

      id = R.id.optionButton;
      Button optionButton = ViewBindings.findChildViewById(rootView, id);
      if (optionButton == null) {
        break missingId;
      }

      id = R.id.optionButtonSelected;
      Button optionButtonSelected = ViewBindings.findChildViewById(rootView, id);
      if (optionButtonSelected == null) {
        break missingId;
      }

      id = R.id.voteButton;
      Button voteButton = ViewBindings.findChildViewById(rootView, id);
      if (voteButton == null) {
        break missingId;
      }

      // rootView and option are passed the same object.
      return new PostPollOptionItemBinding((ConstraintLayout) rootView, option, optionButton,
          optionButtonSelected, voteButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

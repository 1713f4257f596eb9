/*
 * Gives typed access to a screen layout whose root is a ConstraintLayout holding a ProgressBar and
 * a RecyclerView. Both inflate overloads inflate the layout and pass its root to bind, and bind
 * can also be called on a root that is already inflated. bind checks that each required child
 * exists and throws instead of returning a binding with a null field.
 */
package com.belvarex.rewards.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvarex.rewards.R;

public final class ActivityChallengesLibraryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView rvChallenges;

  private ActivityChallengesLibraryBinding(@NonNull ConstraintLayout rootView,
      @NonNull ProgressBar progressBar, @NonNull RecyclerView rvChallenges) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.rvChallenges = rvChallenges;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChallengesLibraryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChallengesLibraryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attachToParent forced to false, so the parent only supplies
    // layout parameters and attaching is done by hand below. Passing attachToParent as true with a
    // null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_challenges_library, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChallengesLibraryBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block sends every failed lookup to one shared error path, and id still holds
    // the identifier that was not found when it gets there.
    missingId: {
      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rvChallenges;
      RecyclerView rvChallenges = ViewBindings.findChildViewById(rootView, id);
      if (rvChallenges == null) {
        break missingId;
      }

      return new ActivityChallengesLibraryBinding((ConstraintLayout) rootView, progressBar,
          rvChallenges);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

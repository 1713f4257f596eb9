/*
 * Binds a section layout rooted in a ConstraintLayout that holds a RecyclerView and two TextViews.
 * The three-argument inflate creates the layout and hands its root to bind, and bind can also be
 * used directly on an already inflated root. bind checks the RecyclerView first, then the two
 * TextViews, and throws on the first missing id.
 */
package com.belvarex.rewards.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvarex.rewards.R;

public final class ViewChallengesBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot. This root is the view to add to a container or
   * return from a view-creating callback.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView challengesRecyclerView;

  @NonNull
  public final TextView joinChallengeTitle;

  @NonNull
  public final TextView seeAllButton;

  private ViewChallengesBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView challengesRecyclerView, @NonNull TextView joinChallengeTitle,
      @NonNull TextView seeAllButton) {
    this.rootView = rootView;
    this.challengesRecyclerView = challengesRecyclerView;
    this.joinChallengeTitle = joinChallengeTitle;
    this.seeAllButton = seeAllButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewChallengesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attachToParent forced to false and attached by hand afterwards,
    // so parent may be null only when attachToParent is false. Otherwise addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.view_challenges, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewChallengesBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in field order. If both joinChallengeTitle and seeAllButton are missing,
    // only joinChallengeTitle is reported, because the first null ends the block.
    missingId: {
      id = R.id.challengesRecyclerView;
      RecyclerView challengesRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (challengesRecyclerView == null) {
        break missingId;
      }

      id = R.id.joinChallengeTitle;
      TextView joinChallengeTitle = ViewBindings.findChildViewById(rootView, id);
      if (joinChallengeTitle == null) {
        break missingId;
      }

      id = R.id.seeAllButton;
      TextView seeAllButton = ViewBindings.findChildViewById(rootView, id);
      if (seeAllButton == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all three children are found. A different
      // root class throws ClassCastException here.
      return new ViewChallengesBinding((ConstraintLayout) rootView, challengesRecyclerView,
          joinChallengeTitle, seeAllButton);
    }
    // The message carries the full resource name, for example "Missing required view with ID:
    // <package>:id/seeAllButton", which identifies the layout id the caller has to restore.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

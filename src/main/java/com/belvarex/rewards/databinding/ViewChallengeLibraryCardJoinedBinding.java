/*
 * Binds a challenge card layout rooted in a MaterialCardView, resolving twelve descendants by id
 * into public final fields. Only bind is offered, so the caller inflates the layout and passes its
 * root in. Each id is required, including the two typed as plain View, and bind throws on the
 * first one that cannot be found.
 */
package com.belvarex.rewards.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;
import com.belvarex.rewards.R;

public final class ViewChallengeLibraryCardJoinedBinding implements ViewBinding {
  /**
   * The root is private and reachable only through getRoot, which returns it as MaterialCardView.
   */
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final MaterialTextView challengeCategory;

  @NonNull
  public final MaterialTextView challengeDaysLeft;

  @NonNull
  public final MaterialTextView challengeDaysTracked;

  @NonNull
  public final MaterialTextView challengeDescription;

  /**
   * The header background and challengeImage are both ImageViews but have separate ids, so the
   * layout must provide two distinct image views.
   */
  @NonNull
  public final ImageView challengeHeaderBackground;

  @NonNull
  public final ImageView challengeImage;

  @NonNull
  public final ProgressBar challengeProgressBar;

  @NonNull
  public final MaterialTextView challengeTimeUntilStart;

  @NonNull
  public final MaterialTextView challengeTitle;

  /**
   * Typed as a plain View, so the layout may use any view class for this id, yet the id itself
   * remains required.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final MaterialTextView joinLbl;

  @NonNull
  public final View space;

  /**
   * The constructor is private; bind is the only path that creates an instance, and it supplies
   * every argument only after each lookup has succeeded.
   */
  private ViewChallengeLibraryCardJoinedBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialTextView challengeCategory, @NonNull MaterialTextView challengeDaysLeft,
      @NonNull MaterialTextView challengeDaysTracked, @NonNull MaterialTextView challengeDescription,
      @NonNull ImageView challengeHeaderBackground, @NonNull ImageView challengeImage,
      @NonNull ProgressBar challengeProgressBar,
      @NonNull MaterialTextView challengeTimeUntilStart, @NonNull MaterialTextView challengeTitle,
      @NonNull View divider, @NonNull MaterialTextView joinLbl, @NonNull View space) {
    this.rootView = rootView;
    this.challengeCategory = challengeCategory;
    this.challengeDaysLeft = challengeDaysLeft;
    this.challengeDaysTracked = challengeDaysTracked;
    this.challengeDescription = challengeDescription;
    this.challengeHeaderBackground = challengeHeaderBackground;
    this.challengeImage = challengeImage;
    this.challengeProgressBar = challengeProgressBar;
    this.challengeTimeUntilStart = challengeTimeUntilStart;
    this.challengeTitle = challengeTitle;
    this.divider = divider;
    this.joinLbl = joinLbl;
    this.space = space;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewChallengeLibraryCardJoinedBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup overwrites id before it runs, so on failure id names exactly the lookup that
    // returned null. For example, a layout lacking joinLbl passes ten checks and reaches the error
    // path with id set to R.id.joinLbl.
    missingId: {
      id = R.id.challengeCategory;
      MaterialTextView challengeCategory = ViewBindings.findChildViewById(rootView, id);
      if (challengeCategory == null) {
        break missingId;
      }

      id = R.id.challengeDaysLeft;
      MaterialTextView challengeDaysLeft = ViewBindings.findChildViewById(rootView, id);
      if (challengeDaysLeft == null) {
        break missingId;
      }

      id = R.id.challengeDaysTracked;
      MaterialTextView challengeDaysTracked = ViewBindings.findChildViewById(rootView, id);
      if (challengeDaysTracked == null) {
        break missingId;
      }

      id = R.id.challengeDescription;
      MaterialTextView challengeDescription = ViewBindings.findChildViewById(rootView, id);
      if (challengeDescription == null) {
        break missingId;
      }

      id = R.id.challengeHeaderBackground;
      ImageView challengeHeaderBackground = ViewBindings.findChildViewById(rootView, id);
      if (challengeHeaderBackground == null) {
        break missingId;
      }

      id = R.id.challengeImage;
      ImageView challengeImage = ViewBindings.findChildViewById(rootView, id);
      if (challengeImage == null) {
        break missingId;
      }

      id = R.id.challengeProgressBar;
      ProgressBar challengeProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (challengeProgressBar == null) {
        break missingId;
      }

      id = R.id.challengeTimeUntilStart;
      MaterialTextView challengeTimeUntilStart = ViewBindings.findChildViewById(rootView, id);
      if (challengeTimeUntilStart == null) {
        break missingId;
      }

      id = R.id.challengeTitle;
      MaterialTextView challengeTitle = ViewBindings.findChildViewById(rootView, id);
      if (challengeTitle == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.joinLbl;
      MaterialTextView joinLbl = ViewBindings.findChildViewById(rootView, id);
      if (joinLbl == null) {
        break missingId;
      }

      id = R.id.space;
      View space = ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      // The root cast happens after all twelve lookups. A root that is not a MaterialCardView
      // therefore throws ClassCastException only once every child has been found.
      return new ViewChallengeLibraryCardJoinedBinding((MaterialCardView) rootView, challengeCategory,
          challengeDaysLeft, challengeDaysTracked, challengeDescription, challengeHeaderBackground,
          challengeImage, challengeProgressBar, challengeTimeUntilStart, challengeTitle, divider,
          joinLbl, space);
    }
    // The numeric id is resolved to its resource name so that the message reads like "Missing
    // required view with ID: <package>:id/space" rather than showing a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

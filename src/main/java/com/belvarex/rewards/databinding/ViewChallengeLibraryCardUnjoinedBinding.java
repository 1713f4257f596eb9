/*
 * Binds a challenge card layout rooted in an androidx CardView rather than a MaterialCardView,
 * resolving eight descendants by id. Callers inflate the layout themselves and pass its root to
 * bind, the only factory method. The checks run in field order, and the first absent id aborts
 * binding with an exception that names it.
 */
package com.belvarex.rewards.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;
import com.belvarex.rewards.R;

public final class ViewChallengeLibraryCardUnjoinedBinding implements ViewBinding {
  /**
   * Held and returned as CardView, so code using this binding gets only CardView methods on the
   * root without a cast.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final MaterialTextView challengeCategory;

  @NonNull
  public final ImageView challengeImage;

  /**
   * Typed as LinearLayout, so the layout must use LinearLayout or a subclass for this id. Any
   * other class fails with ClassCastException at the assignment in bind.
   */
  @NonNull
  public final LinearLayout challengeInfo;

  @NonNull
  public final MaterialTextView challengeParticipants;

  @NonNull
  public final MaterialTextView challengeTimeUntilStart;

  @NonNull
  public final MaterialTextView challengeTitle;

  @NonNull
  public final MaterialTextView earnsCount;

  @NonNull
  public final MaterialTextView recentEarns;

  private ViewChallengeLibraryCardUnjoinedBinding(@NonNull CardView rootView,
      @NonNull MaterialTextView challengeCategory, @NonNull ImageView challengeImage,
      @NonNull LinearLayout challengeInfo, @NonNull MaterialTextView challengeParticipants,
      @NonNull MaterialTextView challengeTimeUntilStart, @NonNull MaterialTextView challengeTitle,
      @NonNull MaterialTextView earnsCount, @NonNull MaterialTextView recentEarns) {
    this.rootView = rootView;
    this.challengeCategory = challengeCategory;
    this.challengeImage = challengeImage;
    this.challengeInfo = challengeInfo;
    this.challengeParticipants = challengeParticipants;
    this.challengeTimeUntilStart = challengeTimeUntilStart;
    this.challengeTitle = challengeTitle;
    this.earnsCount = earnsCount;
    this.recentEarns = recentEarns;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewChallengeLibraryCardUnjoinedBinding bind(@NonNull View rootView) {
    int id;
    // The checks stop at the first null. For example, a layout missing only recentEarns passes
    // seven checks and reports recentEarns.
    missingId: {
      id = R.id.challengeCategory;
      MaterialTextView challengeCategory = ViewBindings.findChildViewById(rootView, id);
      if (challengeCategory == null) {
        break missingId;
      }

      id = R.id.challengeImage;
      ImageView challengeImage = ViewBindings.findChildViewById(rootView, id);
      if (challengeImage == null) {
        break missingId;
      }

      id = R.id.challengeInfo;
      // findChildViewById gives back null when no child has this id, and that null is what routes
      // control to the error path.
      LinearLayout challengeInfo = ViewBindings.findChildViewById(rootView, id);
      if (challengeInfo == null) {
        break missingId;
      }

      id = R.id.challengeParticipants;
      MaterialTextView challengeParticipants = ViewBindings.findChildViewById(rootView, id);
      if (challengeParticipants == null) {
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

      id = R.id.earnsCount;
      MaterialTextView earnsCount = ViewBindings.findChildViewById(rootView, id);
      if (earnsCount == null) {
        break missingId;
      }

      id = R.id.recentEarns;
      MaterialTextView recentEarns = ViewBindings.findChildViewById(rootView, id);
      if (recentEarns == null) {
        break missingId;
      }

      // The cast to CardView also accepts a MaterialCardView root, because MaterialCardView
      // extends CardView. Any other root class throws ClassCastException here.
      return new ViewChallengeLibraryCardUnjoinedBinding((CardView) rootView, challengeCategory,
          challengeImage, challengeInfo, challengeParticipants, challengeTimeUntilStart,
          challengeTitle, earnsCount, recentEarns);
    }
    // The resource name lookup exists only to build a readable message, for example "Missing
    // required view with ID: <package>:id/challengeInfo".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

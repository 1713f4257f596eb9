/*
 * Binds a challenge card layout whose root is a MaterialCardView, looking up fourteen descendants
 * by id and storing each one, plus the root, in a public final field. The class offers no inflate
 * method, so callers inflate the card themselves and pass its root to bind. If any listed id is
 * absent, bind throws instead of returning a partial binding, and the ids are checked in the order
 * the fields are declared.
 */
package com.belvarex.rewards.databinding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;
import com.belvarex.rewards.R;

public final class ViewChallengeCardBinding implements ViewBinding {
  /**
   * This is the same object as challengeCardView. getRoot returns it typed as MaterialCardView, so
   * callers need no cast.
   */
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final MaterialTextView badgeStatus;

  @NonNull
  public final MaterialCardView challengeCardView;

  @NonNull
  public final MaterialTextView challengeCategory;

  @NonNull
  public final MaterialTextView challengeDaysLeft;

  @NonNull
  public final MaterialTextView challengeDaysTracked;

  @NonNull
  public final MaterialTextView challengeDescription;

  @NonNull
  public final LinearLayoutCompat challengeHeaderLayout;

  @NonNull
  public final AppCompatImageView challengeImage;

  /**
   * Typed as a plain View, so only View methods such as visibility or background are available
   * without a cast, and the layout may use any view class for this id.
   */
  @NonNull
  public final View challengeLine;

  @NonNull
  public final MaterialTextView challengeParticipants;

  @NonNull
  public final ProgressBar challengeProgressBar;

  @NonNull
  public final MaterialTextView challengeTitle;

  @NonNull
  public final MaterialTextView countDown;

  /**
   * A ConstraintLayout Group applies its visibility to the views it references rather than drawing
   * anything itself. Changing it can therefore hide or show several views at once.
   */
  @NonNull
  public final Group gpChallengeProgress;

  @NonNull
  public final TextView startNowBtn;

  /**
   * The constructor is private, so instances come only from bind, and each argument is stored once
   * into a final field.
   */
  private ViewChallengeCardBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialTextView badgeStatus, @NonNull MaterialCardView challengeCardView,
      @NonNull MaterialTextView challengeCategory, @NonNull MaterialTextView challengeDaysLeft,
      @NonNull MaterialTextView challengeDaysTracked, @NonNull MaterialTextView challengeDescription,
      @NonNull LinearLayoutCompat challengeHeaderLayout, @NonNull AppCompatImageView challengeImage,
      @NonNull View challengeLine, @NonNull MaterialTextView challengeParticipants,
      @NonNull ProgressBar challengeProgressBar, @NonNull MaterialTextView challengeTitle,
      @NonNull MaterialTextView countDown, @NonNull Group gpChallengeProgress,
      @NonNull TextView startNowBtn) {
    this.rootView = rootView;
    this.badgeStatus = badgeStatus;
    this.challengeCardView = challengeCardView;
    this.challengeCategory = challengeCategory;
    this.challengeDaysLeft = challengeDaysLeft;
    this.challengeDaysTracked = challengeDaysTracked;
    this.challengeDescription = challengeDescription;
    this.challengeHeaderLayout = challengeHeaderLayout;
    this.challengeImage = challengeImage;
    this.challengeLine = challengeLine;
    this.challengeParticipants = challengeParticipants;
    this.challengeProgressBar = challengeProgressBar;
    this.challengeTitle = challengeTitle;
    this.countDown = countDown;
    this.gpChallengeProgress = gpChallengeProgress;
    this.startNowBtn = startNowBtn;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewChallengeCardBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order and stop at the first absent id. For example, if both
    // challengeCategory and countDown are missing, the exception names only challengeCategory.
    missingId: {
      id = R.id.badgeStatus;
      // findChildViewById returns its result as whatever type the variable declares. If the layout
      // uses an incompatible view class for this id, the assignment throws ClassCastException
      // rather than returning null.
      MaterialTextView badgeStatus = ViewBindings.findChildViewById(rootView, id);
      if (badgeStatus == null) {
        break missingId;
      }

      // The card field is the root itself, taken by cast rather than by lookup, so it has no id
      // check. A root that is not a MaterialCardView throws ClassCastException here, before any of
      // the remaining ids are checked.
      MaterialCardView challengeCardView = (MaterialCardView) rootView;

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

      id = R.id.challengeHeaderLayout;
      LinearLayoutCompat challengeHeaderLayout = ViewBindings.findChildViewById(rootView, id);
      if (challengeHeaderLayout == null) {
        break missingId;
      }

      id = R.id.challengeImage;
      AppCompatImageView challengeImage = ViewBindings.findChildViewById(rootView, id);
      if (challengeImage == null) {
        break missingId;
      }

      id = R.id.challengeLine;
      View challengeLine = ViewBindings.findChildViewById(rootView, id);
      if (challengeLine == null) {
        break missingId;
      }

      id = R.id.challengeParticipants;
      MaterialTextView challengeParticipants = ViewBindings.findChildViewById(rootView, id);
      if (challengeParticipants == null) {
        break missingId;
      }

      id = R.id.challengeProgressBar;
      ProgressBar challengeProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (challengeProgressBar == null) {
        break missingId;
      }

      id = R.id.challengeTitle;
      MaterialTextView challengeTitle = ViewBindings.findChildViewById(rootView, id);
      if (challengeTitle == null) {
        break missingId;
      }

      id = R.id.countDown;
      MaterialTextView countDown = ViewBindings.findChildViewById(rootView, id);
      if (countDown == null) {
        break missingId;
      }

      id = R.id.gpChallengeProgress;
      // The Group is found by id like any other child view, so the layout must declare it under
      // this id or bind fails.
      Group gpChallengeProgress = ViewBindings.findChildViewById(rootView, id);
      if (gpChallengeProgress == null) {
        break missingId;
      }

      id = R.id.startNowBtn;
      TextView startNowBtn = ViewBindings.findChildViewById(rootView, id);
      if (startNowBtn == null) {
        break missingId;
      }

      // This is reached only when all fourteen lookups succeed, so every field of the returned
      // binding is non-null.
      return new ViewChallengeCardBinding((MaterialCardView) rootView, badgeStatus,
          challengeCardView, challengeCategory, challengeDaysLeft, challengeDaysTracked,
          challengeDescription, challengeHeaderLayout, challengeImage, challengeLine,
          challengeParticipants, challengeProgressBar, challengeTitle, countDown,
          gpChallengeProgress, startNowBtn);
    }
    // getResourceName turns the numeric id into a "package:id/name" string for the message. For
    // example, a card missing startNowBtn fails with "Missing required view with ID:
    // <package>:id/startNowBtn".
    String missingId = rootView.getResources().getResourceName(id);
    // The failure surfaces as a NullPointerException, so code that wants to recover from a
    // malformed card layout must catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

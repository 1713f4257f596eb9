/*
 * Binds the audio player fragment layout to typed fields. inflate() builds the view tree, and
 * bind() finds each required child by id, failing if any child is absent. The resulting object
 * exposes the NestedScrollView root and fourteen child views: caption, title and description
 * texts, play and skip buttons, and a seek bar with current and total time labels. It also exposes
 * a Lottie animation, a media image and background, a partner logo and a partner call-to-action
 * ViewStub. All fields are final and are set once, from the views found at bind time.
 */
package com.belvarex.audioplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.button.MaterialButton;
import com.belvarex.audioplayer.R;

public final class FragmentAudioPlayerBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final TextView audioCaption;

  @NonNull
  public final TextView audioDescription;

  @NonNull
  public final MaterialButton audioPlayButton;

  @NonNull
  public final LottieAnimationView audioPlayingAnimation;

  @NonNull
  public final SeekBar audioSeekBar;

  @NonNull
  public final TextView audioTitle;

  @NonNull
  public final TextView currentTime;

  /**
   * Typed as plain View, so any widget class carrying this id satisfies the lookup.
   */
  @NonNull
  public final View mediaBackground;

  @NonNull
  public final ImageView mediaImage;

  @NonNull
  public final ViewStub partnerCtaViewStub;

  @NonNull
  public final AppCompatImageView playerPartnerLogo;

  @NonNull
  public final Button skipBackwardsButton;

  @NonNull
  public final Button skipForwardButton;

  @NonNull
  public final TextView totalTime;

  /**
   * Private, so instances come only from bind(), which passes a non-null value for every argument.
   */
  private FragmentAudioPlayerBinding(@NonNull NestedScrollView rootView,
      @NonNull TextView audioCaption, @NonNull TextView audioDescription,
      @NonNull MaterialButton audioPlayButton, @NonNull LottieAnimationView audioPlayingAnimation,
      @NonNull SeekBar audioSeekBar, @NonNull TextView audioTitle, @NonNull TextView currentTime,
      @NonNull View mediaBackground, @NonNull ImageView mediaImage,
      @NonNull ViewStub partnerCtaViewStub, @NonNull AppCompatImageView playerPartnerLogo,
      @NonNull Button skipBackwardsButton, @NonNull Button skipForwardButton,
      @NonNull TextView totalTime) {
    this.rootView = rootView;
    this.audioCaption = audioCaption;
    this.audioDescription = audioDescription;
    this.audioPlayButton = audioPlayButton;
    this.audioPlayingAnimation = audioPlayingAnimation;
    this.audioSeekBar = audioSeekBar;
    this.audioTitle = audioTitle;
    this.currentTime = currentTime;
    this.mediaBackground = mediaBackground;
    this.mediaImage = mediaImage;
    this.partnerCtaViewStub = partnerCtaViewStub;
    this.playerPartnerLogo = playerPartnerLogo;
    this.skipBackwardsButton = skipBackwardsButton;
    this.skipForwardButton = skipForwardButton;
    this.totalTime = totalTime;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAudioPlayerBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflated detached and attached afterwards so that root is the inflated NestedScrollView that
    // bind() needs. When attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.fragment_audio_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAudioPlayerBinding bind(@NonNull View rootView) {
    // id always holds the id of the most recent lookup, so when a check breaks out it still names
    // the view that was not found.
    int id;
    // Lookups run in a fixed order, and the first null breaks out of this block, skipping
    // construction; views after it are never looked up. For example, if audioTitle is missing, the
    // five lookups before it succeed and the block exits with id set to R.id.audioTitle.
    missingId: {
      id = R.id.audioCaption;
      TextView audioCaption = ViewBindings.findChildViewById(rootView, id);
      if (audioCaption == null) {
        break missingId;
      }

      id = R.id.audioDescription;
      TextView audioDescription = ViewBindings.findChildViewById(rootView, id);
      if (audioDescription == null) {
        break missingId;
      }

      id = R.id.audioPlayButton;
      MaterialButton audioPlayButton = ViewBindings.findChildViewById(rootView, id);
      if (audioPlayButton == null) {
        break missingId;
      }

      id = R.id.audio_playing_animation;
      LottieAnimationView audioPlayingAnimation = ViewBindings.findChildViewById(rootView, id);
      if (audioPlayingAnimation == null) {
        break missingId;
      }

      id = R.id.audioSeekBar;
      SeekBar audioSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (audioSeekBar == null) {
        break missingId;
      }

      id = R.id.audioTitle;
      TextView audioTitle = ViewBindings.findChildViewById(rootView, id);
      if (audioTitle == null) {
        break missingId;
      }

      id = R.id.currentTime;
      TextView currentTime = ViewBindings.findChildViewById(rootView, id);
      if (currentTime == null) {
        break missingId;
      }

      id = R.id.mediaBackground;
      View mediaBackground = ViewBindings.findChildViewById(rootView, id);
      if (mediaBackground == null) {
        break missingId;
      }

      id = R.id.mediaImage;
      ImageView mediaImage = ViewBindings.findChildViewById(rootView, id);
      if (mediaImage == null) {
        break missingId;
      }

      id = R.id.partner_cta_view_stub;
      ViewStub partnerCtaViewStub = ViewBindings.findChildViewById(rootView, id);
      if (partnerCtaViewStub == null) {
        break missingId;
      }

      id = R.id.player_partner_logo;
      AppCompatImageView playerPartnerLogo = ViewBindings.findChildViewById(rootView, id);
      if (playerPartnerLogo == null) {
        break missingId;
      }

      id = R.id.skipBackwardsButton;
      Button skipBackwardsButton = ViewBindings.findChildViewById(rootView, id);
      if (skipBackwardsButton == null) {
        break missingId;
      }

      id = R.id.skipForwardButton;
      Button skipForwardButton = ViewBindings.findChildViewById(rootView, id);
      if (skipForwardButton == null) {
        break missingId;
      }

      id = R.id.totalTime;
      TextView totalTime = ViewBindings.findChildViewById(rootView, id);
      if (totalTime == null) {
        break missingId;
      }

      // The root is cast without a check. A layout whose root is not a NestedScrollView throws
      // ClassCastException here, even after all children were found.
      return new FragmentAudioPlayerBinding((NestedScrollView) rootView, audioCaption,
          audioDescription, audioPlayButton, audioPlayingAnimation, audioSeekBar, audioTitle,
          currentTime, mediaBackground, mediaImage, partnerCtaViewStub, playerPartnerLogo,
          skipBackwardsButton, skipForwardButton, totalTime);
    }
    // getResourceName turns the numeric id back into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Continuing the example, the message ends with the resource name of audioTitle, so the
    // failure names the view rather than a number.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

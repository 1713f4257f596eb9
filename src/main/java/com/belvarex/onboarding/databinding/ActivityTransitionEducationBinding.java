/*
 * Holds typed references to the views of the transition education layout, whose root is a
 * NestedScrollView. Both inflate overloads inflate that layout and then call bind, and bind can
 * also take a root that was inflated elsewhere. bind looks up each required child by id in a fixed
 * order and builds the holder. It stops at the first absent child and throws with that id's
 * resource name, so a returned binding has every field set.
 */
package com.belvarex.onboarding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvarex.foundation.ui.view.PointsCoin;
import com.belvarex.onboarding.R;

public final class ActivityTransitionEducationBinding implements ViewBinding {
  /**
   * Exposed through getRoot. It is the same object as transitionEducationScrollView, because bind
   * fills both fields from the one cast root.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final TextView transitionEducationDescription;

  @NonNull
  public final ImageView transitionEducationImage;

  @NonNull
  public final Button transitionEducationNextButton;

  @NonNull
  public final PointsCoin transitionEducationPointsTag;

  @NonNull
  public final NestedScrollView transitionEducationScrollView;

  @NonNull
  public final TextView transitionEducationSubtitle;

  @NonNull
  public final TextView transitionEducationTitle;

  @NonNull
  public final Toolbar transitionEducationToolbar;

  private ActivityTransitionEducationBinding(@NonNull NestedScrollView rootView,
      @NonNull TextView transitionEducationDescription, @NonNull ImageView transitionEducationImage,
      @NonNull Button transitionEducationNextButton, @NonNull PointsCoin transitionEducationPointsTag,
      @NonNull NestedScrollView transitionEducationScrollView,
      @NonNull TextView transitionEducationSubtitle, @NonNull TextView transitionEducationTitle,
      @NonNull Toolbar transitionEducationToolbar) {
    this.rootView = rootView;
    this.transitionEducationDescription = transitionEducationDescription;
    this.transitionEducationImage = transitionEducationImage;
    this.transitionEducationNextButton = transitionEducationNextButton;
    this.transitionEducationPointsTag = transitionEducationPointsTag;
    this.transitionEducationScrollView = transitionEducationScrollView;
    this.transitionEducationSubtitle = transitionEducationSubtitle;
    this.transitionEducationTitle = transitionEducationTitle;
    this.transitionEducationToolbar = transitionEducationToolbar;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTransitionEducationBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes have no container to resolve against, and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTransitionEducationBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false so that inflate returns the layout's own root rather than
    // parent. Attaching is done by hand below, and a non-null parent still supplies the layout
    // params. If attachToParent is true, parent must be non-null or addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.activity_transition_education, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTransitionEducationBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id in id before the null check, and a null result breaks out of this
    // labeled block to the throw. The message therefore names the first missing view in this
    // order: if both the title and the toolbar are absent, only the title's name is reported.
    missingId: {
      id = R.id.transition_education_description;
      TextView transitionEducationDescription = ViewBindings.findChildViewById(rootView, id);
      if (transitionEducationDescription == null) {
        break missingId;
      }

      id = R.id.transition_education_image;
      ImageView transitionEducationImage = ViewBindings.findChildViewById(rootView, id);
      if (transitionEducationImage == null) {
        break missingId;
      }

      id = R.id.transition_education_next_button;
      Button transitionEducationNextButton = ViewBindings.findChildViewById(rootView, id);
      if (transitionEducationNextButton == null) {
        break missingId;
      }

      id = R.id.transition_education_points_tag;
      PointsCoin transitionEducationPointsTag = ViewBindings.findChildViewById(rootView, id);
      if (transitionEducationPointsTag == null) {
        break missingId;
      }

      // The root itself is cast here, with no lookup. A root of another type throws
      // ClassCastException at this point, after the four earlier lookups have passed and before
      // the last three run.
      NestedScrollView transitionEducationScrollView = (NestedScrollView) rootView;

      id = R.id.transition_education_subtitle;
      TextView transitionEducationSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (transitionEducationSubtitle == null) {
        break missingId;
      }

      id = R.id.transition_education_title;
      TextView transitionEducationTitle = ViewBindings.findChildViewById(rootView, id);
      if (transitionEducationTitle == null) {
        break missingId;
      }

      id = R.id.transition_education_toolbar;
      Toolbar transitionEducationToolbar = ViewBindings.findChildViewById(rootView, id);
      if (transitionEducationToolbar == null) {
        break missingId;
      }

      return new ActivityTransitionEducationBinding((NestedScrollView) rootView,
          transitionEducationDescription, transitionEducationImage, transitionEducationNextButton,
          transitionEducationPointsTag, transitionEducationScrollView,
          transitionEducationSubtitle, transitionEducationTitle, transitionEducationToolbar);
    }
    // Reached only through a break. id still holds the id of the failed lookup and is turned into
    // its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

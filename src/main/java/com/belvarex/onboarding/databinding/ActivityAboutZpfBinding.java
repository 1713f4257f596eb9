/*
 * Binds the views of the activity_about_zpf layout into typed final fields so an activity can
 * reach them without repeated lookups. Both inflate overloads feed bind, which checks that every
 * required child exists and otherwise throws naming the first missing ID. The root view doubles as
 * aboutZfpScrollView.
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

public final class ActivityAboutZpfBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final NestedScrollView aboutZfpScrollView;

  @NonNull
  public final TextView aboutZpfDescription;

  @NonNull
  public final Button btnNext;

  @NonNull
  public final PointsCoin coin;

  @NonNull
  public final TextView newUserZpf1Headline;

  @NonNull
  public final ImageView plateImage;

  @NonNull
  public final Toolbar toolbar;

  private ActivityAboutZpfBinding(@NonNull NestedScrollView rootView,
      @NonNull NestedScrollView aboutZfpScrollView, @NonNull TextView aboutZpfDescription,
      @NonNull Button btnNext, @NonNull PointsCoin coin, @NonNull TextView newUserZpf1Headline,
      @NonNull ImageView plateImage, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.aboutZfpScrollView = aboutZfpScrollView;
    this.aboutZpfDescription = aboutZpfDescription;
    this.btnNext = btnNext;
    this.coin = coin;
    this.newUserZpf1Headline = newUserZpf1Headline;
    this.plateImage = plateImage;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAboutZpfBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAboutZpfBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params from the parent
    // without attaching; the addView below attaches only on request, and attachToParent true with
    // a null parent fails there.
    View root = inflater.inflate(R.layout.activity_about_zpf, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAboutZpfBinding bind(@NonNull View rootView) {
    // The root itself is the scroll view, so this cast throws ClassCastException if the layout's
    // root is not a NestedScrollView, before any child lookup runs.
    NestedScrollView aboutZfpScrollView = (NestedScrollView) rootView;

    // id always holds the ID currently being looked up, so after a break it names exactly the view
    // that was missing.
    int id;
    // Any break jumps past the return to the error path; only when all six children are found does
    // the block return a binding.
    missingId: {
      id = R.id.about_zpf_description;
      TextView aboutZpfDescription = ViewBindings.findChildViewById(rootView, id);
      if (aboutZpfDescription == null) {
        break missingId;
      }

      id = R.id.btnNext;
      Button btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.coin;
      PointsCoin coin = ViewBindings.findChildViewById(rootView, id);
      if (coin == null) {
        break missingId;
      }

      id = R.id.new_user_zpf1_headline;
      TextView newUserZpf1Headline = ViewBindings.findChildViewById(rootView, id);
      if (newUserZpf1Headline == null) {
        break missingId;
      }

      id = R.id.plate_image;
      ImageView plateImage = ViewBindings.findChildViewById(rootView, id);
      if (plateImage == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new ActivityAboutZpfBinding((NestedScrollView) rootView, aboutZfpScrollView,
          aboutZpfDescription, btnNext, coin, newUserZpf1Headline, plateImage, toolbar);
    }
    // Example: if plate_image is absent, the four earlier lookups succeed, id is R.id.plate_image,
    // and the message ends with a resource name such as package:id/plate_image.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

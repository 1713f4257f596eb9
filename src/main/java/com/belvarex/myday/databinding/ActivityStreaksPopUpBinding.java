/*
 * Binds the streaks pop-up layout to typed view references. inflate() builds the view tree and
 * hands it to bind(), which looks up every required child by id and either returns a binding
 * holding all of them or throws, naming the first one missing. The root ConstraintLayout doubles
 * as the background reference, so the background field and getRoot() are the same view.
 */
package com.belvarex.myday.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvarex.myday.R;

public final class ActivityStreaksPopUpBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnWellDone;

  @NonNull
  public final ConstraintLayout streaksPopUpBackground;

  @NonNull
  public final ImageButton streaksPopUpClose;

  @NonNull
  public final TextView streaksPopUpDescription;

  @NonNull
  public final ImageView streaksPopUpImage;

  @NonNull
  public final TextView streaksPopUpNavigate;

  @NonNull
  public final TextView streaksPopUpTitle;

  private ActivityStreaksPopUpBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnWellDone, @NonNull ConstraintLayout streaksPopUpBackground,
      @NonNull ImageButton streaksPopUpClose, @NonNull TextView streaksPopUpDescription,
      @NonNull ImageView streaksPopUpImage, @NonNull TextView streaksPopUpNavigate,
      @NonNull TextView streaksPopUpTitle) {
    this.rootView = rootView;
    this.btnWellDone = btnWellDone;
    this.streaksPopUpBackground = streaksPopUpBackground;
    this.streaksPopUpClose = streaksPopUpClose;
    this.streaksPopUpDescription = streaksPopUpDescription;
    this.streaksPopUpImage = streaksPopUpImage;
    this.streaksPopUpNavigate = streaksPopUpNavigate;
    this.streaksPopUpTitle = streaksPopUpTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStreaksPopUpBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToParent false lets the inflater build layout params from the
    // parent without adding the view. Attaching is then done by hand below, so parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_streaks_pop_up, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStreaksPopUpBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id in id before searching, so a break out of this labeled block
    // leaves id holding the view that was missing. The lookups run in a fixed order and stop at
    // the first failure.
    missingId: {
      id = R.id.btn_well_done;
      Button btnWellDone = ViewBindings.findChildViewById(rootView, id);
      if (btnWellDone == null) {
        break missingId;
      }

      // The background is the root view itself cast to ConstraintLayout rather than a child
      // lookup, so it can never be missing, but a root of another type throws ClassCastException
      // here.
      ConstraintLayout streaksPopUpBackground = (ConstraintLayout) rootView;

      id = R.id.streaks_pop_up_close;
      ImageButton streaksPopUpClose = ViewBindings.findChildViewById(rootView, id);
      if (streaksPopUpClose == null) {
        break missingId;
      }

      id = R.id.streaks_pop_up_description;
      TextView streaksPopUpDescription = ViewBindings.findChildViewById(rootView, id);
      if (streaksPopUpDescription == null) {
        break missingId;
      }

      id = R.id.streaks_pop_up_image;
      ImageView streaksPopUpImage = ViewBindings.findChildViewById(rootView, id);
      if (streaksPopUpImage == null) {
        break missingId;
      }

      id = R.id.streaks_pop_up_navigate;
      TextView streaksPopUpNavigate = ViewBindings.findChildViewById(rootView, id);
      if (streaksPopUpNavigate == null) {
        break missingId;
      }

      id = R.id.streaks_pop_up_title;
      TextView streaksPopUpTitle = ViewBindings.findChildViewById(rootView, id);
      if (streaksPopUpTitle == null) {
        break missingId;
      }

      return new ActivityStreaksPopUpBinding((ConstraintLayout) rootView, btnWellDone,
          streaksPopUpBackground, streaksPopUpClose, streaksPopUpDescription, streaksPopUpImage,
          streaksPopUpNavigate, streaksPopUpTitle);
    }
    // Reached only through a break. For example, if the image view is absent, id is still
    // R.id.streaks_pop_up_image, and its resource name goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds an intro screen whose root is a ScrollView and exposes its image, text, button and group
 * views as typed fields. Callers either call inflate, which builds the layout, optionally attaches
 * it to a parent and then delegates to bind, or call bind on a view they already hold. bind looks
 * up all eight children in a fixed order and constructs the binding only when every one exists.
 * Otherwise the first missing id is reported in a NullPointerException.
 */
package com.belvarex.onboarding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvarex.onboarding.R;

public final class ViewFood2022IntroBinding implements ViewBinding {
  /**
   * Unlike the other fields, the root is not looked up by id; bind casts the view it receives to
   * ScrollView when constructing.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ImageView intoLogoImage;

  @NonNull
  public final ImageView introCloseButton;

  @NonNull
  public final Button introCtaButton;

  @NonNull
  public final TextView introEta;

  @NonNull
  public final ImageView introEtaIcon;

  @NonNull
  public final TextView introSubtitle;

  @NonNull
  public final ConstraintLayout introSubtitleGroup;

  @NonNull
  public final TextView introTitle;

  private ViewFood2022IntroBinding(@NonNull ScrollView rootView,
      @NonNull ImageView intoLogoImage, @NonNull ImageView introCloseButton,
      @NonNull Button introCtaButton, @NonNull TextView introEta, @NonNull ImageView introEtaIcon,
      @NonNull TextView introSubtitle, @NonNull ConstraintLayout introSubtitleGroup,
      @NonNull TextView introTitle) {
    this.rootView = rootView;
    this.intoLogoImage = intoLogoImage;
    this.introCloseButton = introCloseButton;
    this.introCtaButton = introCtaButton;
    this.introEta = introEta;
    this.introEtaIcon = introEtaIcon;
    this.introSubtitle = introSubtitle;
    this.introSubtitleGroup = introSubtitleGroup;
    this.introTitle = introTitle;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewFood2022IntroBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed so the root gets layout params built by that parent, while attachToRoot
    // stays false so inflate returns the inflated root itself rather than the parent.
    View root = inflater.inflate(R.layout.view_food2022_intro, parent, false);
    // Attaching is done by hand so bind always receives the layout's root. With attachToParent
    // true, a null parent makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // A missing child surfaces here even after the root has already been added to parent, so the
    // parent can be left holding the view when bind throws.
    return bind(root);
  }

  @NonNull
  public static ViewFood2022IntroBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in declaration order, and a break leaves id pointing at the failed one. A layout
    // lacking both intro_eta and intro_title therefore reports intro_eta.
    missingId: {
      id = R.id.into_logo_image;
      ImageView intoLogoImage = ViewBindings.findChildViewById(rootView, id);
      if (intoLogoImage == null) {
        break missingId;
      }

      id = R.id.intro_close_button;
      ImageView introCloseButton = ViewBindings.findChildViewById(rootView, id);
      if (introCloseButton == null) {
        break missingId;
      }

      id = R.id.intro_cta_button;
      Button introCtaButton = ViewBindings.findChildViewById(rootView, id);
      if (introCtaButton == null) {
        break missingId;
      }

      id = R.id.intro_eta;
      TextView introEta = ViewBindings.findChildViewById(rootView, id);
      if (introEta == null) {
        break missingId;
      }

      id = R.id.intro_eta_icon;
      ImageView introEtaIcon = ViewBindings.findChildViewById(rootView, id);
      if (introEtaIcon == null) {
        break missingId;
      }

      id = R.id.intro_subtitle;
      TextView introSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (introSubtitle == null) {
        break missingId;
      }

      id = R.id.intro_subtitle_group;
      ConstraintLayout introSubtitleGroup = ViewBindings.findChildViewById(rootView, id);
      if (introSubtitleGroup == null) {
        break missingId;
      }

      id = R.id.intro_title;
      TextView introTitle = ViewBindings.findChildViewById(rootView, id);
      if (introTitle == null) {
        break missingId;
      }

      // The ScrollView cast happens only after all lookups succeed, so a wrong root type shows up
      // as ClassCastException only when every child was found.
      return new ViewFood2022IntroBinding((ScrollView) rootView, intoLogoImage, introCloseButton,
          introCtaButton, introEta, introEtaIcon, introSubtitle, introSubtitleGroup, introTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

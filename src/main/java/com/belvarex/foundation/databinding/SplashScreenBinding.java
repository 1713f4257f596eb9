/*
 * Binds the splash_screen layout, a FrameLayout holding a background view and a logo image. The
 * one-argument inflate builds a detached tree, while the three-argument form can attach it to a
 * parent. Both end in bind, which requires both children and throws, naming the first one absent.
 */
package com.belvarex.foundation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvarex.foundation.R;

public final class SplashScreenBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final View splashScreenWwBackground;

  @NonNull
  public final ImageView splashScreenWwLogo;

  private SplashScreenBinding(@NonNull FrameLayout rootView,
      @NonNull View splashScreenWwBackground, @NonNull ImageView splashScreenWwLogo) {
    this.rootView = rootView;
    this.splashScreenWwBackground = splashScreenWwBackground;
    this.splashScreenWwLogo = splashScreenWwLogo;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SplashScreenBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the inflated root gets no layout params from a parent and is never
    // added to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SplashScreenBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToParent is applied by addView below instead of by inflate; a null parent with
    // attachToParent true fails at that call.
    View root = inflater.inflate(R.layout.splash_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SplashScreenBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.splashScreenWwBackground;
      View splashScreenWwBackground = ViewBindings.findChildViewById(rootView, id);
      if (splashScreenWwBackground == null) {
        break missingId;
      }

      id = R.id.splashScreenWwLogo;
      ImageView splashScreenWwLogo = ViewBindings.findChildViewById(rootView, id);
      if (splashScreenWwLogo == null) {
        break missingId;
      }

      // Throws ClassCastException if the splash_screen root is not a FrameLayout.
      return new SplashScreenBinding((FrameLayout) rootView, splashScreenWwBackground,
          splashScreenWwLogo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

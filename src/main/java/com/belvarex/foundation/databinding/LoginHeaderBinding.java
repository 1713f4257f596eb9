/*
 * Binds the views of the login_header layout, which is inflated straight into a given parent
 * instead of being returned as a separate root. inflate adds the layout's views to parent and then
 * binds parent itself. As a result, getRoot returns that parent, and the four child views are
 * looked up beneath it.
 */
package com.belvarex.foundation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvarex.foundation.R;

public final class LoginHeaderBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageButton moreView;

  @NonNull
  public final ImageButton regionView;

  @NonNull
  public final Space space;

  @NonNull
  public final Toolbar toolbar;

  private LoginHeaderBinding(@NonNull View rootView, @NonNull ImageButton moreView,
      @NonNull ImageButton regionView, @NonNull Space space, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.moreView = moreView;
    this.regionView = regionView;
    this.space = space;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The explicit check fails fast with the message parent, because the views must be added to a
    // parent before they can be bound.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.login_header, parent);
    return bind(parent);
  }

  @NonNull
  public static LoginHeaderBinding bind(@NonNull View rootView) {
    // Lookups run in field order. id holds the id just tried, so the exception names the first of
    // moreView, regionView, space or toolbar that is absent.
    int id;
    missingId: {
      id = R.id.moreView;
      ImageButton moreView = ViewBindings.findChildViewById(rootView, id);
      if (moreView == null) {
        break missingId;
      }

      id = R.id.regionView;
      ImageButton regionView = ViewBindings.findChildViewById(rootView, id);
      if (regionView == null) {
        break missingId;
      }

      id = R.id.space;
      Space space = ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // rootView is stored without a cast, as any View type; when called from inflate it is the
      // parent that was passed in.
      return new LoginHeaderBinding(rootView, moreView, regionView, space, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

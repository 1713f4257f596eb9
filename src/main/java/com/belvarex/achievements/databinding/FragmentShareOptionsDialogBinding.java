/*
 * Binds the share options sheet, a LinearLayout root with two text-view actions and a swipe handle
 * image. inflate creates the tree and hands it to bind. bind resolves the three child ids in order
 * and either returns the binding or throws, naming the first one missing.
 */
package com.belvarex.achievements.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvarex.achievements.R;

public final class FragmentShareOptionsDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A TextView, so any click handling must be set by the code holding the binding.
   */
  @NonNull
  public final TextView shareToConnectBtn;

  @NonNull
  public final TextView shareToSocialBtn;

  @NonNull
  public final ImageView swipeHandle;

  private FragmentShareOptionsDialogBinding(@NonNull LinearLayout rootView,
      @NonNull TextView shareToConnectBtn, @NonNull TextView shareToSocialBtn,
      @NonNull ImageView swipeHandle) {
    this.rootView = rootView;
    this.shareToConnectBtn = shareToConnectBtn;
    this.shareToSocialBtn = shareToSocialBtn;
    this.swipeHandle = swipeHandle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentShareOptionsDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent only supplies layout params here; with attachToParent true it must be
    // non-null, since addView is then called on it.
    View root = inflater.inflate(R.layout.fragment_share_options_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentShareOptionsDialogBinding bind(@NonNull View rootView) {
    // A missing required view breaks out so its resource name can be reported.
    int id;
    missingId: {
      id = R.id.shareToConnectBtn;
      // Found below the root only; a root that itself carried this id would not match.
      TextView shareToConnectBtn = ViewBindings.findChildViewById(rootView, id);
      if (shareToConnectBtn == null) {
        break missingId;
      }

      id = R.id.shareToSocialBtn;
      TextView shareToSocialBtn = ViewBindings.findChildViewById(rootView, id);
      if (shareToSocialBtn == null) {
        break missingId;
      }

      id = R.id.swipeHandle;
      ImageView swipeHandle = ViewBindings.findChildViewById(rootView, id);
      if (swipeHandle == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new FragmentShareOptionsDialogBinding((LinearLayout) rootView, shareToConnectBtn,
          shareToSocialBtn, swipeHandle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps a layout whose root is itself a FragmentContainerView. inflate() inflates the layout,
 * optionally attaches it, and passes the root to bind(), which casts it. getRoot() and
 * fragmentContainerView therefore return the same view object.
 */
package com.belvarex.audioplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import com.belvarex.audioplayer.R;

public final class ActivityAudioPlayerBinding implements ViewBinding {
  @NonNull
  private final FragmentContainerView rootView;

  @NonNull
  public final FragmentContainerView fragmentContainerView;

  private ActivityAudioPlayerBinding(@NonNull FragmentContainerView rootView,
      @NonNull FragmentContainerView fragmentContainerView) {
    this.rootView = rootView;
    this.fragmentContainerView = fragmentContainerView;
  }

  @Override
  @NonNull
  public FragmentContainerView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAudioPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAudioPlayerBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attachToParent false and adding the view afterwards means root is always the
    // inflated view, not the parent, so bind() receives the right object.
    View root = inflater.inflate(R.layout.activity_audio_player_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAudioPlayerBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type fails here with ClassCastException.
    FragmentContainerView fragmentContainerView = (FragmentContainerView) rootView;

    return new ActivityAudioPlayerBinding((FragmentContainerView) rootView, fragmentContainerView);
  }
}

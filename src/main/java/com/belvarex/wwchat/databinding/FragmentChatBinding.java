/*
 * Gives typed access to the fragment_chat layout, whose root is a FragmentContainerView. Both
 * inflate overloads build the view tree and hand its root to bind, which casts the root and wraps
 * it.
 */
package com.belvarex.wwchat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import com.belvarex.wwchat.R;

public final class FragmentChatBinding implements ViewBinding {
  @NonNull
  private final FragmentContainerView rootView;

  @NonNull
  public final FragmentContainerView chatContainerView;

  private FragmentChatBinding(@NonNull FragmentContainerView rootView,
      @NonNull FragmentContainerView chatContainerView) {
    this.rootView = rootView;
    this.chatContainerView = chatContainerView;
  }

  @Override
  @NonNull
  public FragmentContainerView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChatBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The view is always inflated unattached and added by hand, so parent must be non-null
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_chat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChatBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root itself is the container, so both fields hold the same object; a root of any other
    // type throws ClassCastException.
    FragmentContainerView chatContainerView = (FragmentContainerView) rootView;

    return new FragmentChatBinding((FragmentContainerView) rootView, chatContainerView);
  }
}

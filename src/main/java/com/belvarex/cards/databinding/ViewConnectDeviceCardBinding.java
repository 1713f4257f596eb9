/*
 * Finds the one ComposeView child of a card layout and wraps it, together with its
 * ConstraintLayout root, in a view-binding holder. bind is the only way to build an instance: it
 * looks the child up by ID and, when the child is missing, fails with the resource name instead of
 * returning a partial binding.
 */
package com.belvarex.cards.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvarex.cards.R;

public final class ViewConnectDeviceCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ComposeView connectDeviceCardComposeContent;

  private ViewConnectDeviceCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull ComposeView connectDeviceCardComposeContent) {
    this.rootView = rootView;
    this.connectDeviceCardComposeContent = connectDeviceCardComposeContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewConnectDeviceCardBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets a failed lookup jump to the error path below with the ID that was
    // searched for still in hand.
    missingId: {
      id = R.id.connect_device_card_compose_content;
      ComposeView connectDeviceCardComposeContent = ViewBindings.findChildViewById(rootView, id);
      if (connectDeviceCardComposeContent == null) {
        break missingId;
      }

      // The root is cast without a check, so bind expects the view passed in to be a
      // ConstraintLayout.
      return new ViewConnectDeviceCardBinding((ConstraintLayout) rootView,
          connectDeviceCardComposeContent);
    }
    // The numeric ID is turned into its resource name so the exception names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

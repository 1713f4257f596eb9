/*
 * Binds the my-day fragment layout: a ConstraintLayout root that holds a ComposeView and a
 * FragmentContainerView. inflate builds the layout from R.layout.fragment_my_day and passes the
 * result to bind. bind looks up both children by id and throws, naming the missing id, if either
 * is absent.
 */
package com.belvarex.tracking.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvarex.tracking.R;

public final class FragmentMyDayBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ComposeView composeAlertDialog;

  @NonNull
  public final FragmentContainerView myDaySummaryFragment;

  private FragmentMyDayBinding(@NonNull ConstraintLayout rootView,
      @NonNull ComposeView composeAlertDialog,
      @NonNull FragmentContainerView myDaySummaryFragment) {
    this.rootView = rootView;
    this.composeAlertDialog = composeAlertDialog;
    this.myDaySummaryFragment = myDaySummaryFragment;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMyDayBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attach set to false and then added to parent by hand, so parent
    // may be null only when attachToParent is false. If attachToParent is true and parent is null,
    // addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.fragment_my_day, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMyDayBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.compose_alert_dialog;
      ComposeView composeAlertDialog = ViewBindings.findChildViewById(rootView, id);
      if (composeAlertDialog == null) {
        break missingId;
      }

      id = R.id.my_day_summary_fragment;
      FragmentContainerView myDaySummaryFragment = ViewBindings.findChildViewById(rootView, id);
      if (myDaySummaryFragment == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout. Any other root type throws a
      // ClassCastException here, even though both children were found.
      return new FragmentMyDayBinding((ConstraintLayout) rootView, composeAlertDialog,
          myDaySummaryFragment);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps a RelativeLayout holding a call button and two text views, using view binding with no data
 * expressions. inflate builds the view tree and passes it to bind. bind looks up each child by id
 * in a fixed order and either returns a binding holding all three views or throws an exception
 * naming the first id it could not find.
 */
package com.belvarex.crm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvarex.crm.R;

public final class FragmentIssuesCallBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnCallNow;

  @NonNull
  public final TextView txtCallSubtitle;

  @NonNull
  public final TextView txtCallTitle;

  private FragmentIssuesCallBinding(@NonNull RelativeLayout rootView, @NonNull Button btnCallNow,
      @NonNull TextView txtCallSubtitle, @NonNull TextView txtCallTitle) {
    this.rootView = rootView;
    this.btnCallNow = btnCallNow;
    this.txtCallSubtitle = txtCallSubtitle;
    this.txtCallTitle = txtCallTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentIssuesCallBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so no container's layout params apply and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentIssuesCallBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so it can supply layout params; the root is always inflated
    // unattached and added with addView below when requested.
    View root = inflater.inflate(R.layout.fragment_issues_call, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentIssuesCallBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing one can be reported
    int id;
    // The labeled block sends every failed lookup to the shared error path below. Reaching the
    // return means all three views were found.
    missingId: {
      id = R.id.btn_call_now;
      Button btnCallNow = ViewBindings.findChildViewById(rootView, id);
      if (btnCallNow == null) {
        break missingId;
      }

      id = R.id.txt_call_subtitle;
      TextView txtCallSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (txtCallSubtitle == null) {
        break missingId;
      }

      id = R.id.txt_call_title;
      TextView txtCallTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtCallTitle == null) {
        break missingId;
      }

      // rootView must be a RelativeLayout; otherwise the cast throws.
      return new FragmentIssuesCallBinding((RelativeLayout) rootView, btnCallNow, txtCallSubtitle,
          txtCallTitle);
    }
    // Example: if txt_call_subtitle is absent, id still holds R.id.txt_call_subtitle, so the
    // message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds an edit-content item whose FrameLayout root wraps one EditText, content. Only bind is
 * provided, so callers inflate the layout elsewhere. bind then returns a binding, or throws when
 * the EditText is absent.
 */
package com.belvarex.community.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvarex.community.R;

/**
 * A view binding class for the group_info_edit_content_item layout file.
 */
public final class GroupInfoEditContentItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final EditText content;

  private GroupInfoEditContentItemBinding(@NonNull FrameLayout rootView,
      @NonNull EditText content) {
    this.rootView = rootView;
    this.content = content;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GroupInfoEditContentItemBinding bind(@NonNull View rootView) {
    // Looks up the required child; if missing, it is reported by its resource name.
    int id;
    missingId: {
      id = R.id.content;
      // Lookup is by id: a match of another class fails the EditText cast, while no match takes
      // the break.
      EditText content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      // The root cast requires the layout's top view to be a FrameLayout, otherwise it throws
      // ClassCastException.
      return new GroupInfoEditContentItemBinding((FrameLayout) rootView, content);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps a FrameLayout root whose one required child is the TextView for the poll response count;
 * bind fails with a NullPointerException naming the ID if that child is absent and otherwise
 * returns the holder.
 */
package com.belvarex.community.post.presentation.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvarex.community.post.presentation.R;

public final class PostPollResponseCountItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView pollResponsesCount;

  private PostPollResponseCountItemBinding(@NonNull FrameLayout rootView,
      @NonNull TextView pollResponsesCount) {
    this.rootView = rootView;
    this.pollResponsesCount = pollResponsesCount;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PostPollResponseCountItemBinding bind(@NonNull View rootView) {
    // The resource name is resolved only on the error path, to make the message readable.
    int id = R.id.pollResponsesCount;
    TextView pollResponsesCount = ViewBindings.findChildViewById(rootView, id);
    if (pollResponsesCount == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The cast comes after the lookup, so a missing child is reported before a wrong root type.
    return new PostPollResponseCountItemBinding((FrameLayout) rootView, pollResponsesCount);
  }
}

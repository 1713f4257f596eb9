/*
 * Holds the views of one poll result row: the option title, the percentage text, a SeekBar used as
 * the percentage bar, and a voted check mark. bind resolves them in that order under a
 * ConstraintLayout root. The first missing ID breaks out of the labeled block and is named in a
 * NullPointerException; otherwise the root is cast and wrapped together with all four views.
 */
package com.belvarex.community.post.presentation.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvarex.community.post.presentation.R;

public final class PollResultItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView optionTitle;

  @NonNull
  public final TextView percentage;

  /**
   * findChildViewById is generic, so assigning its result to a SeekBar local requires the view
   * under this ID to be a SeekBar; any other class throws ClassCastException.
   */
  @NonNull
  public final SeekBar percentageBar;

  @NonNull
  public final ImageView votedCheckMark;

  private PollResultItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView optionTitle, @NonNull TextView percentage,
      @NonNull SeekBar percentageBar, @NonNull ImageView votedCheckMark) {
    this.rootView = rootView;
    this.optionTitle = optionTitle;
    this.percentage = percentage;
    this.percentageBar = percentageBar;
    this.votedCheckMark = votedCheckMark;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PollResultItemBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup that returns null leaves this block early with id still set to the failing ID.
    missingId: {
      id = R.id.optionTitle;
      TextView optionTitle = ViewBindings.findChildViewById(rootView, id);
      if (optionTitle == null) {
        break missingId;
      }

      id = R.id.percentage;
      TextView percentage = ViewBindings.findChildViewById(rootView, id);
      if (percentage == null) {
        break missingId;
      }

      id = R.id.percentageBar;
      SeekBar percentageBar = ViewBindings.findChildViewById(rootView, id);
      if (percentageBar == null) {
        break missingId;
      }

      id = R.id.votedCheckMark;
      ImageView votedCheckMark = ViewBindings.findChildViewById(rootView, id);
      if (votedCheckMark == null) {
        break missingId;
      }

      // Reached only when all four lookups returned non-null views.
      return new PollResultItemBinding((ConstraintLayout) rootView, optionTitle, percentage,
          percentageBar, votedCheckMark);
    }
    // The full resource name of the failing ID makes the exception message name the exact view the
    // layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

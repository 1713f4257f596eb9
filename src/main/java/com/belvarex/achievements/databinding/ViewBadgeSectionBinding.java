/*
 * Binds an already inflated badge section and keeps typed references to its Barrier, its
 * RecyclerView list, its section title and its see-all text view. No inflate method is offered, so
 * the caller must inflate the layout and pass its root to bind. bind checks the four children in
 * order and either returns a complete binding or throws naming the first missing ID.
 */
package com.belvarex.achievements.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvarex.achievements.R;

/**
 * The ViewBadgeSectionBinding class is responsible for binding the view of a badge section.
 */
public final class ViewBadgeSectionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Barrier barrier;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final TextView sectionTitle;

  @NonNull
  public final TextView seeAllButton;

  private ViewBadgeSectionBinding(@NonNull ConstraintLayout rootView, @NonNull Barrier barrier,
      @NonNull RecyclerView list, @NonNull TextView sectionTitle, @NonNull TextView seeAllButton) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.list = list;
    this.sectionTitle = sectionTitle;
    this.seeAllButton = seeAllButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewBadgeSectionBinding bind(@NonNull View rootView) {
    int id;
    // The search order is barrier, list, sectionTitle, seeAllButton. For example, if the list is
    // absent, id is left at R.id.list, the later views are never looked up, and the message names
    // the list.
    missingId: {
      id = R.id.barrier;
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.sectionTitle;
      TextView sectionTitle = ViewBindings.findChildViewById(rootView, id);
      if (sectionTitle == null) {
        break missingId;
      }

      id = R.id.seeAllButton;
      TextView seeAllButton = ViewBindings.findChildViewById(rootView, id);
      if (seeAllButton == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to succeed.
      return new ViewBadgeSectionBinding((ConstraintLayout) rootView, barrier, list, sectionTitle,
          seeAllButton);
    }
    // The message is reached only through a break, so id always refers to a view that was not
    // found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

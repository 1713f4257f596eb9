/*
 * Binds a ConstraintLayout that holds a RecyclerView and a TextView. bind finds both by id before
 * the private constructor runs, so neither field is null. No public field points back to the root,
 * so getRoot is the only way to reach it.
 */
package com.belvarex.food.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvarex.food.R;

public final class ViewPremadeMealIncludedSectionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView listIncluded;

  @NonNull
  public final TextView textTitle;

  private ViewPremadeMealIncludedSectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView listIncluded, @NonNull TextView textTitle) {
    this.rootView = rootView;
    this.listIncluded = listIncluded;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPremadeMealIncludedSectionBinding bind(@NonNull View rootView) {
    int id;
    // If list_included is absent, the text_title lookup never runs. The exception names only the
    // first absent id, even when both are gone.
    missingId: {
      id = R.id.list_included;
      RecyclerView listIncluded = ViewBindings.findChildViewById(rootView, id);
      if (listIncluded == null) {
        break missingId;
      }

      id = R.id.text_title;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      return new ViewPremadeMealIncludedSectionBinding((ConstraintLayout) rootView, listIncluded,
          textTitle);
    }
    // id still holds the id whose lookup failed, because each break skips the later assignments.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

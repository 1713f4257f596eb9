/*
 * Binds a results list section laid out in a ConstraintLayout. bind resolves the description text,
 * the header title, a ZpfPlatesView and a spacer view by id, in that order, and builds an instance
 * only when all four are found. The root is stored twice, as rootView for getRoot and as
 * newMemberResultHeaderRoot, so both fields refer to one object. A missing child ends bind with a
 * NullPointerException naming the first absent id.
 */
package com.belvarex.onboarding.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvarex.onboarding.R;
import com.belvarex.onboarding.zpfassessment.displayprogramresults.presentation.ZpfPlatesView;

public final class ViewDisplaySwitchedMembersResultZpfListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout newMemberResultHeaderRoot;

  @NonNull
  public final TextView zpfListDescription;

  @NonNull
  public final TextView zpfListHeaderTitle;

  @NonNull
  public final ZpfPlatesView zpfListPlates;

  /**
   * Typed as plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View zpfListSpace;

  private ViewDisplaySwitchedMembersResultZpfListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout newMemberResultHeaderRoot,
      @NonNull TextView zpfListDescription, @NonNull TextView zpfListHeaderTitle,
      @NonNull ZpfPlatesView zpfListPlates, @NonNull View zpfListSpace) {
    this.rootView = rootView;
    this.newMemberResultHeaderRoot = newMemberResultHeaderRoot;
    this.zpfListDescription = zpfListDescription;
    this.zpfListHeaderTitle = zpfListHeaderTitle;
    this.zpfListPlates = zpfListPlates;
    this.zpfListSpace = zpfListSpace;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewDisplaySwitchedMembersResultZpfListBinding bind(@NonNull View rootView) {
    // Cast before any lookup: a root that is not a ConstraintLayout fails with ClassCastException
    // even when a child is also missing.
    ConstraintLayout newMemberResultHeaderRoot = (ConstraintLayout) rootView;

    int id;
    // Each failed lookup breaks out with id left on that view. For example, a layout lacking
    // zpf_list_plates but holding both text views reaches the throw with id equal to
    // R.id.zpf_list_plates.
    missingId: {
      id = R.id.zpf_list_description;
      TextView zpfListDescription = ViewBindings.findChildViewById(rootView, id);
      if (zpfListDescription == null) {
        break missingId;
      }

      id = R.id.zpf_list_header_title;
      TextView zpfListHeaderTitle = ViewBindings.findChildViewById(rootView, id);
      if (zpfListHeaderTitle == null) {
        break missingId;
      }

      id = R.id.zpf_list_plates;
      // The result's static type comes from this variable, so a view of another class under this
      // id fails here with ClassCastException instead of taking the missing-id path.
      ZpfPlatesView zpfListPlates = ViewBindings.findChildViewById(rootView, id);
      if (zpfListPlates == null) {
        break missingId;
      }

      id = R.id.zpf_list_space;
      View zpfListSpace = ViewBindings.findChildViewById(rootView, id);
      if (zpfListSpace == null) {
        break missingId;
      }

      return new ViewDisplaySwitchedMembersResultZpfListBinding((ConstraintLayout) rootView,
          newMemberResultHeaderRoot, zpfListDescription, zpfListHeaderTitle, zpfListPlates,
          zpfListSpace);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

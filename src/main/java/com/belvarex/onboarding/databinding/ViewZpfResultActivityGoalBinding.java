/*
 * Binds a results section for an activity goal, rooted in a ConstraintLayout with image, text and
 * nested group children. bind casts the root first, then resolves five children by id in a fixed
 * order. It constructs the binding only if all are found and otherwise throws a
 * NullPointerException naming the first absent id. The root is kept in both rootView and
 * newMemberResultHeaderRoot, which therefore always hold the same object.
 */
package com.belvarex.onboarding.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvarex.onboarding.R;

public final class ViewZpfResultActivityGoalBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same instance as rootView; bind passes the one root view in both constructor positions.
   */
  @NonNull
  public final ConstraintLayout newMemberResultHeaderRoot;

  @NonNull
  public final ImageView zpfActivityGoalImage;

  @NonNull
  public final TextView zpfActivityGoalSubtitle;

  @NonNull
  public final TextView zpfActivityGoalTitle;

  /**
   * Looked up by id like the text views, so this is a child layout, not the root.
   */
  @NonNull
  public final ConstraintLayout zpfActivityGoalTitleGroup;

  @NonNull
  public final TextView zpfActivityGoalValue;

  private ViewZpfResultActivityGoalBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout newMemberResultHeaderRoot, @NonNull ImageView zpfActivityGoalImage,
      @NonNull TextView zpfActivityGoalSubtitle, @NonNull TextView zpfActivityGoalTitle,
      @NonNull ConstraintLayout zpfActivityGoalTitleGroup,
      @NonNull TextView zpfActivityGoalValue) {
    this.rootView = rootView;
    this.newMemberResultHeaderRoot = newMemberResultHeaderRoot;
    this.zpfActivityGoalImage = zpfActivityGoalImage;
    this.zpfActivityGoalSubtitle = zpfActivityGoalSubtitle;
    this.zpfActivityGoalTitle = zpfActivityGoalTitle;
    this.zpfActivityGoalTitleGroup = zpfActivityGoalTitleGroup;
    this.zpfActivityGoalValue = zpfActivityGoalValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewZpfResultActivityGoalBinding bind(@NonNull View rootView) {
    // Cast before the lookups: a root of another type throws ClassCastException ahead of any
    // missing-id report.
    ConstraintLayout newMemberResultHeaderRoot = (ConstraintLayout) rootView;

    int id;
    // Each break leaves id at the lookup that failed. With zpf_activity_goal_title and
    // zpf_activity_goal_value both missing, the message names only the title.
    missingId: {
      id = R.id.zpf_activity_goal_image;
      ImageView zpfActivityGoalImage = ViewBindings.findChildViewById(rootView, id);
      if (zpfActivityGoalImage == null) {
        break missingId;
      }

      id = R.id.zpf_activity_goal_subtitle;
      TextView zpfActivityGoalSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (zpfActivityGoalSubtitle == null) {
        break missingId;
      }

      id = R.id.zpf_activity_goal_title;
      TextView zpfActivityGoalTitle = ViewBindings.findChildViewById(rootView, id);
      if (zpfActivityGoalTitle == null) {
        break missingId;
      }

      id = R.id.zpf_activity_goal_title_group;
      // The ConstraintLayout type is checked on assignment, so a different view class under this
      // id throws ClassCastException rather than breaking out.
      ConstraintLayout zpfActivityGoalTitleGroup = ViewBindings.findChildViewById(rootView, id);
      if (zpfActivityGoalTitleGroup == null) {
        break missingId;
      }

      id = R.id.zpf_activity_goal_value;
      TextView zpfActivityGoalValue = ViewBindings.findChildViewById(rootView, id);
      if (zpfActivityGoalValue == null) {
        break missingId;
      }

      return new ViewZpfResultActivityGoalBinding((ConstraintLayout) rootView,
          newMemberResultHeaderRoot, zpfActivityGoalImage, zpfActivityGoalSubtitle,
          zpfActivityGoalTitle, zpfActivityGoalTitleGroup, zpfActivityGoalValue);
    }
    // Reached only through a break, so id always holds the id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

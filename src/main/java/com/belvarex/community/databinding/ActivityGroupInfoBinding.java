/*
 * Gives typed access to the group info screen, whose root is a NestedScrollView, through 27 final
 * view fields. Both inflate overloads end in bind. bind looks up each field's ID under the root in
 * a fixed order and casts each result to the field's type. It throws a NullPointerException naming
 * the first ID it cannot find, so a returned binding holds a non-null reference for every field
 * and callers can show, hide or fill any section without null checks. The class is final and its
 * constructor private, so every path to an instance goes through bind.
 */
package com.belvarex.community.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvarex.community.R;
import com.belvarex.community.common.customcontrols.buttons.MaterialButtonWrapperView;
import com.belvarex.community.groups.common.views.GroupsMembersAvatarView;
import com.belvarex.community.groups.common.views.MemberItemView;
import com.belvarex.community.groups.common.views.PostPreviewView;

public final class ActivityGroupInfoBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, typed as the scroll view so callers get scroll
   * methods without a cast.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final TextView aboutDetailsTextView;

  /**
   * Declared as a plain View, so only View methods are available on it without a cast. The same
   * holds for the other background, line, lock and padding views.
   */
  @NonNull
  public final View aboutSectionBg;

  @NonNull
  public final TextView aboutTextView;

  /**
   * admin1View and admin2View are two separate required views of the same custom type. The layout
   * must contain both, since bind throws if either is missing.
   */
  @NonNull
  public final MemberItemView admin1View;

  @NonNull
  public final MemberItemView admin2View;

  @NonNull
  public final View adminSectionBg;

  /**
   * A ConstraintLayout Group. Setting its visibility applies to the views it references, so one
   * call can show or hide a whole section.
   */
  @NonNull
  public final Group adminSectionGroup;

  @NonNull
  public final TextView adminsTextView;

  @NonNull
  public final TextView banner;

  @NonNull
  public final RelativeLayout errorView;

  /**
   * A custom wrapper type. If the view under this ID is of another type, bind fails with
   * ClassCastException rather than the missing-view exception.
   */
  @NonNull
  public final MaterialButtonWrapperView groupInfoCTATextButton;

  /**
   * A ConstraintLayout found by ID below the root, and a separate view from the NestedScrollView
   * root itself.
   */
  @NonNull
  public final ConstraintLayout groupInfoScreen;

  @NonNull
  public final View horizontalLine1;

  @NonNull
  public final TextView leaveTextButton;

  /**
   * A ConstraintLayout Guideline, an invisible anchor that other views are laid out against.
   * Moving it shifts the views constrained to it.
   */
  @NonNull
  public final Guideline leftMarginGuideline;

  @NonNull
  public final View lockView;

  @NonNull
  public final View memberSectionBg;

  @NonNull
  public final TextView membersTextView;

  @NonNull
  public final GroupsMembersAvatarView membersView;

  @NonNull
  public final View paddingView;

  @NonNull
  public final TextView postCountTextView;

  /**
   * postPreview1 and postPreview2 are two fixed slots of the same type, so the binding exposes
   * exactly two previews.
   */
  @NonNull
  public final PostPreviewView postPreview1;

  @NonNull
  public final PostPreviewView postPreview2;

  /**
   * Like the other two Group fields, a visibility change here reaches each view it references.
   */
  @NonNull
  public final Group privacyDisclosureGroup;

  @NonNull
  public final TextView privacyGroupDisclosureTextView;

  @NonNull
  public final Group recentActivityGroup;

  @NonNull
  public final TextView recentActivityTextView;

  /**
   * Takes the root plus the 27 views in the same order bind passes them. Parameters of equal type
   * sit next to each other, so swapping two View or TextView arguments would compile and silently
   * mismatch fields.
   */
  private ActivityGroupInfoBinding(@NonNull NestedScrollView rootView,
      @NonNull TextView aboutDetailsTextView, @NonNull View aboutSectionBg,
      @NonNull TextView aboutTextView, @NonNull MemberItemView admin1View,
      @NonNull MemberItemView admin2View, @NonNull View adminSectionBg,
      @NonNull Group adminSectionGroup, @NonNull TextView adminsTextView, @NonNull TextView banner,
      @NonNull RelativeLayout errorView, @NonNull MaterialButtonWrapperView groupInfoCTATextButton,
      @NonNull ConstraintLayout groupInfoScreen, @NonNull View horizontalLine1,
      @NonNull TextView leaveTextButton, @NonNull Guideline leftMarginGuideline,
      @NonNull View lockView, @NonNull View memberSectionBg, @NonNull TextView membersTextView,
      @NonNull GroupsMembersAvatarView membersView, @NonNull View paddingView,
      @NonNull TextView postCountTextView, @NonNull PostPreviewView postPreview1,
      @NonNull PostPreviewView postPreview2, @NonNull Group privacyDisclosureGroup,
      @NonNull TextView privacyGroupDisclosureTextView, @NonNull Group recentActivityGroup,
      @NonNull TextView recentActivityTextView) {
    this.rootView = rootView;
    this.aboutDetailsTextView = aboutDetailsTextView;
    this.aboutSectionBg = aboutSectionBg;
    this.aboutTextView = aboutTextView;
    this.admin1View = admin1View;
    this.admin2View = admin2View;
    this.adminSectionBg = adminSectionBg;
    this.adminSectionGroup = adminSectionGroup;
    this.adminsTextView = adminsTextView;
    this.banner = banner;
    this.errorView = errorView;
    this.groupInfoCTATextButton = groupInfoCTATextButton;
    this.groupInfoScreen = groupInfoScreen;
    this.horizontalLine1 = horizontalLine1;
    this.leaveTextButton = leaveTextButton;
    this.leftMarginGuideline = leftMarginGuideline;
    this.lockView = lockView;
    this.memberSectionBg = memberSectionBg;
    this.membersTextView = membersTextView;
    this.membersView = membersView;
    this.paddingView = paddingView;
    this.postCountTextView = postCountTextView;
    this.postPreview1 = postPreview1;
    this.postPreview2 = postPreview2;
    this.privacyDisclosureGroup = privacyDisclosureGroup;
    this.privacyGroupDisclosureTextView = privacyGroupDisclosureTextView;
    this.recentActivityGroup = recentActivityGroup;
    this.recentActivityTextView = recentActivityTextView;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGroupInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the layout's root gets no parent-derived
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGroupInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here even when attachToParent is true, because with true the inflater would
    // return the parent and bind would search the wrong view.
    View root = inflater.inflate(R.layout.activity_group_info, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent set to true fails here with NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGroupInfoBinding bind(@NonNull View rootView) {
    // Reassigned before each of the 27 lookups, so after a break it still holds the ID that
    // failed.
    int id;
    missingId: {
      // The order matters only for reporting. If both banner and errorView were missing, banner is
      // checked first and is the one named in the exception.
      id = R.id.aboutDetailsTextView;
      TextView aboutDetailsTextView = ViewBindings.findChildViewById(rootView, id);
      if (aboutDetailsTextView == null) {
        break missingId;
      }

      id = R.id.aboutSectionBg;
      View aboutSectionBg = ViewBindings.findChildViewById(rootView, id);
      if (aboutSectionBg == null) {
        break missingId;
      }

      id = R.id.aboutTextView;
      TextView aboutTextView = ViewBindings.findChildViewById(rootView, id);
      if (aboutTextView == null) {
        break missingId;
      }

      id = R.id.admin1View;
      // Assigning to the declared type casts the found view. A view of a different type under this
      // ID throws ClassCastException here rather than the missing-view error.
      MemberItemView admin1View = ViewBindings.findChildViewById(rootView, id);
      if (admin1View == null) {
        break missingId;
      }

      id = R.id.admin2View;
      MemberItemView admin2View = ViewBindings.findChildViewById(rootView, id);
      if (admin2View == null) {
        break missingId;
      }

      id = R.id.adminSectionBg;
      View adminSectionBg = ViewBindings.findChildViewById(rootView, id);
      if (adminSectionBg == null) {
        break missingId;
      }

      id = R.id.adminSectionGroup;
      Group adminSectionGroup = ViewBindings.findChildViewById(rootView, id);
      if (adminSectionGroup == null) {
        break missingId;
      }

      id = R.id.adminsTextView;
      TextView adminsTextView = ViewBindings.findChildViewById(rootView, id);
      if (adminsTextView == null) {
        break missingId;
      }

      id = R.id.banner;
      TextView banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.errorView;
      RelativeLayout errorView = ViewBindings.findChildViewById(rootView, id);
      if (errorView == null) {
        break missingId;
      }

      id = R.id.groupInfoCTATextButton;
      MaterialButtonWrapperView groupInfoCTATextButton = ViewBindings.findChildViewById(rootView, id);
      if (groupInfoCTATextButton == null) {
        break missingId;
      }

      id = R.id.groupInfoScreen;
      // findChildViewById searches the root's descendants and does not match the root itself, so
      // this ID must belong to a view inside the scroll view.
      ConstraintLayout groupInfoScreen = ViewBindings.findChildViewById(rootView, id);
      if (groupInfoScreen == null) {
        break missingId;
      }

      id = R.id.horizontalLine1;
      View horizontalLine1 = ViewBindings.findChildViewById(rootView, id);
      if (horizontalLine1 == null) {
        break missingId;
      }

      id = R.id.leaveTextButton;
      TextView leaveTextButton = ViewBindings.findChildViewById(rootView, id);
      if (leaveTextButton == null) {
        break missingId;
      }

      id = R.id.leftMarginGuideline;
      Guideline leftMarginGuideline = ViewBindings.findChildViewById(rootView, id);
      if (leftMarginGuideline == null) {
        break missingId;
      }

      id = R.id.lockView;
      View lockView = ViewBindings.findChildViewById(rootView, id);
      if (lockView == null) {
        break missingId;
      }

      id = R.id.memberSectionBg;
      View memberSectionBg = ViewBindings.findChildViewById(rootView, id);
      if (memberSectionBg == null) {
        break missingId;
      }

      id = R.id.membersTextView;
      TextView membersTextView = ViewBindings.findChildViewById(rootView, id);
      if (membersTextView == null) {
        break missingId;
      }

      id = R.id.membersView;
      GroupsMembersAvatarView membersView = ViewBindings.findChildViewById(rootView, id);
      if (membersView == null) {
        break missingId;
      }

      id = R.id.paddingView;
      View paddingView = ViewBindings.findChildViewById(rootView, id);
      if (paddingView == null) {
        break missingId;
      }

      id = R.id.postCountTextView;
      TextView postCountTextView = ViewBindings.findChildViewById(rootView, id);
      if (postCountTextView == null) {
        break missingId;
      }

      id = R.id.postPreview1;
      PostPreviewView postPreview1 = ViewBindings.findChildViewById(rootView, id);
      if (postPreview1 == null) {
        break missingId;
      }

      id = R.id.postPreview2;
      PostPreviewView postPreview2 = ViewBindings.findChildViewById(rootView, id);
      if (postPreview2 == null) {
        break missingId;
      }

      id = R.id.privacyDisclosureGroup;
      Group privacyDisclosureGroup = ViewBindings.findChildViewById(rootView, id);
      if (privacyDisclosureGroup == null) {
        break missingId;
      }

      id = R.id.privacyGroupDisclosureTextView;
      TextView privacyGroupDisclosureTextView = ViewBindings.findChildViewById(rootView, id);
      if (privacyGroupDisclosureTextView == null) {
        break missingId;
      }

      id = R.id.recentActivityGroup;
      Group recentActivityGroup = ViewBindings.findChildViewById(rootView, id);
      if (recentActivityGroup == null) {
        break missingId;
      }

      id = R.id.recentActivityTextView;
      // This is the last lookup; reaching the constructor means all 27 views were found.
      TextView recentActivityTextView = ViewBindings.findChildViewById(rootView, id);
      if (recentActivityTextView == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's root is not a NestedScrollView,
      // even though all child lookups have already succeeded.
      return new ActivityGroupInfoBinding((NestedScrollView) rootView, aboutDetailsTextView,
          aboutSectionBg, aboutTextView, admin1View, admin2View, adminSectionBg, adminSectionGroup,
          adminsTextView, banner, errorView, groupInfoCTATextButton, groupInfoScreen,
          horizontalLine1, leaveTextButton, leftMarginGuideline, lockView, memberSectionBg,
          membersTextView, membersView, paddingView, postCountTextView, postPreview1, postPreview2,
          privacyDisclosureGroup, privacyGroupDisclosureTextView, recentActivityGroup,
          recentActivityTextView);
    }
    // Reached only by a break. For a missing banner, the message would end with a name of the form
    // package:id/banner.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the activity_new_zpf_list layout, a ScrollView root holding a toolbar, title and
 * description texts, avatar views, a recycler, a next button, a loading include with its overlay,
 * and two guidelines and a barrier. bind resolves twelve children in a fixed order, wraps the
 * loading include in its own IncludeAssessmentLoadingViewBinding, and either returns a binding
 * with all of them or throws naming the first ID it could not find. The inflate overloads only
 * produce the view tree and pass it to bind.
 */
package com.belvarex.onboarding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvarex.avatar_image_view.presentations.views.custom.UserAvatarImageView;
import com.belvarex.onboarding.R;

public final class ActivityNewZpfListBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  /**
   * Guideline and Barrier are ConstraintLayout helper views; they are found by ID like any other
   * child and are required, so removing one from the layout makes bind throw.
   */
  @NonNull
  public final Guideline newZpfEndGuideline;

  @NonNull
  public final Barrier newZpfListAvatarBarrier;

  @NonNull
  public final TextView newZpfListDescription;

  @NonNull
  public final TextView newZpfListEmojiAvatar;

  /**
   * Nested binding for the included loading layout; its own fields are reached through this one
   * rather than directly.
   */
  @NonNull
  public final IncludeAssessmentLoadingViewBinding newZpfListLoading;

  @NonNull
  public final FrameLayout newZpfListLoadingOverlay;

  @NonNull
  public final Button newZpfListNextButton;

  @NonNull
  public final RecyclerView newZpfListRecycler;

  @NonNull
  public final TextView newZpfListTitle;

  @NonNull
  public final UserAvatarImageView newZpfListUserAvatar;

  @NonNull
  public final Guideline newZpfStartGuideline;

  @NonNull
  public final Toolbar newZpfToolbar;

  private ActivityNewZpfListBinding(@NonNull ScrollView rootView,
      @NonNull Guideline newZpfEndGuideline, @NonNull Barrier newZpfListAvatarBarrier,
      @NonNull TextView newZpfListDescription, @NonNull TextView newZpfListEmojiAvatar,
      @NonNull IncludeAssessmentLoadingViewBinding newZpfListLoading,
      @NonNull FrameLayout newZpfListLoadingOverlay, @NonNull Button newZpfListNextButton,
      @NonNull RecyclerView newZpfListRecycler, @NonNull TextView newZpfListTitle,
      @NonNull UserAvatarImageView newZpfListUserAvatar, @NonNull Guideline newZpfStartGuideline,
      @NonNull Toolbar newZpfToolbar) {
    this.rootView = rootView;
    this.newZpfEndGuideline = newZpfEndGuideline;
    this.newZpfListAvatarBarrier = newZpfListAvatarBarrier;
    this.newZpfListDescription = newZpfListDescription;
    this.newZpfListEmojiAvatar = newZpfListEmojiAvatar;
    this.newZpfListLoading = newZpfListLoading;
    this.newZpfListLoadingOverlay = newZpfListLoadingOverlay;
    this.newZpfListNextButton = newZpfListNextButton;
    this.newZpfListRecycler = newZpfListRecycler;
    this.newZpfListTitle = newZpfListTitle;
    this.newZpfListUserAvatar = newZpfListUserAvatar;
    this.newZpfStartGuideline = newZpfStartGuideline;
    this.newZpfToolbar = newZpfToolbar;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNewZpfListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNewZpfListBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here; attachment is done below when asked, which
    // needs parent to be non-null.
    View root = inflater.inflate(R.layout.activity_new_zpf_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNewZpfListBinding bind(@NonNull View rootView) {
    // id tracks the lookup in progress so a break leaves it pointing at the missing view.
    int id;
    missingId: {
      id = R.id.new_zpf_end_guideline;
      Guideline newZpfEndGuideline = ViewBindings.findChildViewById(rootView, id);
      if (newZpfEndGuideline == null) {
        break missingId;
      }

      id = R.id.new_zpf_list_avatar_barrier;
      Barrier newZpfListAvatarBarrier = ViewBindings.findChildViewById(rootView, id);
      if (newZpfListAvatarBarrier == null) {
        break missingId;
      }

      id = R.id.new_zpf_list_description;
      TextView newZpfListDescription = ViewBindings.findChildViewById(rootView, id);
      if (newZpfListDescription == null) {
        break missingId;
      }

      id = R.id.new_zpf_list_emoji_avatar;
      TextView newZpfListEmojiAvatar = ViewBindings.findChildViewById(rootView, id);
      if (newZpfListEmojiAvatar == null) {
        break missingId;
      }

      id = R.id.new_zpf_list_loading;
      // The include's root is fetched as a plain View because its type comes from the included
      // layout; it is wrapped in a binding before the overlay is looked up.
      View newZpfListLoading = ViewBindings.findChildViewById(rootView, id);
      if (newZpfListLoading == null) {
        break missingId;
      }
      IncludeAssessmentLoadingViewBinding binding_newZpfListLoading = IncludeAssessmentLoadingViewBinding.bind(newZpfListLoading);

      id = R.id.new_zpf_list_loading_overlay;
      FrameLayout newZpfListLoadingOverlay = ViewBindings.findChildViewById(rootView, id);
      if (newZpfListLoadingOverlay == null) {
        break missingId;
      }

      id = R.id.new_zpf_list_next_button;
      Button newZpfListNextButton = ViewBindings.findChildViewById(rootView, id);
      if (newZpfListNextButton == null) {
        break missingId;
      }

      id = R.id.new_zpf_list_recycler;
      RecyclerView newZpfListRecycler = ViewBindings.findChildViewById(rootView, id);
      if (newZpfListRecycler == null) {
        break missingId;
      }

      id = R.id.new_zpf_list_title;
      TextView newZpfListTitle = ViewBindings.findChildViewById(rootView, id);
      if (newZpfListTitle == null) {
        break missingId;
      }

      id = R.id.new_zpf_list_user_avatar;
      UserAvatarImageView newZpfListUserAvatar = ViewBindings.findChildViewById(rootView, id);
      if (newZpfListUserAvatar == null) {
        break missingId;
      }

      id = R.id.new_zpf_start_guideline;
      Guideline newZpfStartGuideline = ViewBindings.findChildViewById(rootView, id);
      if (newZpfStartGuideline == null) {
        break missingId;
      }

      id = R.id.new_zpf_toolbar;
      Toolbar newZpfToolbar = ViewBindings.findChildViewById(rootView, id);
      if (newZpfToolbar == null) {
        break missingId;
      }

      // The cast succeeds only if the inflated root is a ScrollView; otherwise a
      // ClassCastException is thrown after all twelve lookups have already run.
      return new ActivityNewZpfListBinding((ScrollView) rootView, newZpfEndGuideline,
          newZpfListAvatarBarrier, newZpfListDescription, newZpfListEmojiAvatar,
          binding_newZpfListLoading, newZpfListLoadingOverlay, newZpfListNextButton,
          newZpfListRecycler, newZpfListTitle, newZpfListUserAvatar, newZpfStartGuideline,
          newZpfToolbar);
    }
    // Example: with every view present except new_zpf_list_recycler, the first seven lookups
    // succeed, id is R.id.new_zpf_list_recycler, and getResourceName yields a name like
    // package:id/new_zpf_list_recycler for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Holds final references to the views of a join-request row rooted in a ConstraintLayout: an
 * avatar, name and username texts, counters, a description, an info container, and approve and
 * decline buttons. inflate creates the row layout and hands it to bind, which can also be called
 * on a root inflated elsewhere. bind looks up the nine children by id in a fixed order, builds the
 * instance only when all are found, and otherwise throws naming the first absent id.
 */
package com.belvarex.community.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvarex.avatar_image_view.presentations.views.custom.UserAvatarImageView;
import com.belvarex.community.R;

public final class GroupJoinRequestRowBinding implements ViewBinding {
  /**
   * The same View given to bind, narrowed to ConstraintLayout; getRoot hands back this object.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnApprove;

  @NonNull
  public final Button btnDecline;

  @NonNull
  public final UserAvatarImageView ivUserImage;

  @NonNull
  public final LinearLayout lyRequestInfo;

  @NonNull
  public final TextView tvFollowingFollowers;

  @NonNull
  public final TextView tvGroupDescription;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNumberOfPosts;

  @NonNull
  public final TextView tvUserName;

  private GroupJoinRequestRowBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnApprove,
      @NonNull Button btnDecline, @NonNull UserAvatarImageView ivUserImage,
      @NonNull LinearLayout lyRequestInfo, @NonNull TextView tvFollowingFollowers,
      @NonNull TextView tvGroupDescription, @NonNull TextView tvName,
      @NonNull TextView tvNumberOfPosts, @NonNull TextView tvUserName) {
    this.rootView = rootView;
    this.btnApprove = btnApprove;
    this.btnDecline = btnDecline;
    this.ivUserImage = ivUserImage;
    this.lyRequestInfo = lyRequestInfo;
    this.tvFollowingFollowers = tvFollowingFollowers;
    this.tvGroupDescription = tvGroupDescription;
    this.tvName = tvName;
    this.tvNumberOfPosts = tvNumberOfPosts;
    this.tvUserName = tvUserName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * The layout is always inflated unattached, so parent only lends layout parameters; it is added
   * to parent afterwards only when attachToParent is true, which then needs a non-null parent.
   */
  @NonNull
  public static GroupJoinRequestRowBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.group_join_request_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GroupJoinRequestRowBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out with id still set to the view being sought, so the order of
    // the checks decides which name is reported.
    missingId: {
      id = R.id.btnApprove;
      Button btnApprove = ViewBindings.findChildViewById(rootView, id);
      if (btnApprove == null) {
        break missingId;
      }

      id = R.id.btnDecline;
      Button btnDecline = ViewBindings.findChildViewById(rootView, id);
      if (btnDecline == null) {
        break missingId;
      }

      id = R.id.ivUserImage;
      UserAvatarImageView ivUserImage = ViewBindings.findChildViewById(rootView, id);
      if (ivUserImage == null) {
        break missingId;
      }

      id = R.id.lyRequestInfo;
      LinearLayout lyRequestInfo = ViewBindings.findChildViewById(rootView, id);
      if (lyRequestInfo == null) {
        break missingId;
      }

      id = R.id.tvFollowingFollowers;
      TextView tvFollowingFollowers = ViewBindings.findChildViewById(rootView, id);
      if (tvFollowingFollowers == null) {
        break missingId;
      }

      id = R.id.tvGroupDescription;
      TextView tvGroupDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvGroupDescription == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvNumberOfPosts;
      TextView tvNumberOfPosts = ViewBindings.findChildViewById(rootView, id);
      if (tvNumberOfPosts == null) {
        break missingId;
      }

      id = R.id.tvUserName;
      TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      // Reached only after all nine lookups succeed; the cast throws ClassCastException if the
      // root is not a ConstraintLayout.
      return new GroupJoinRequestRowBinding((ConstraintLayout) rootView, btnApprove, btnDecline,
          ivUserImage, lyRequestInfo, tvFollowingFollowers, tvGroupDescription, tvName,
          tvNumberOfPosts, tvUserName);
    }
    // If both tvGroupDescription and tvName are absent, the break fires at tvGroupDescription, so
    // getResourceName yields a name of the form package:id/tvGroupDescription and only that view
    // is named in the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

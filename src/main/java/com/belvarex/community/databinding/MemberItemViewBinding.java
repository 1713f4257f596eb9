/*
 * Binds the views of member_item_view, which is inflated straight into a caller-supplied parent
 * instead of getting a root of its own. inflate attaches the layout's views to parent and then
 * calls bind with that parent, so the binding's root is the parent and every child lookup searches
 * beneath it. bind checks five ids in order and throws with the resource name of the first one
 * that is absent.
 */
package com.belvarex.community.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvarex.avatar_image_view.presentations.views.custom.UserAvatarImageView;
import com.belvarex.community.R;

public final class MemberItemViewBinding implements ViewBinding {
  /**
   * Whatever view bind was given; after inflate this is the parent, not a view that came from the
   * layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final Guideline leftMarginGuideline;

  @NonNull
  public final TextView userBioTextView;

  @NonNull
  public final UserAvatarImageView userImage;

  @NonNull
  public final TextView userNameTextView;

  private MemberItemViewBinding(@NonNull View rootView, @NonNull View divider,
      @NonNull Guideline leftMarginGuideline, @NonNull TextView userBioTextView,
      @NonNull UserAvatarImageView userImage, @NonNull TextView userNameTextView) {
    this.rootView = rootView;
    this.divider = divider;
    this.leftMarginGuideline = leftMarginGuideline;
    this.userBioTextView = userBioTextView;
    this.userImage = userImage;
    this.userNameTextView = userNameTextView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static MemberItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // parent is required because the inflated views have nowhere else to go. A null fails here
    // with the message "parent", before any inflation.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated views to parent when parent is not null.
    inflater.inflate(R.layout.member_item_view, parent);
    // Binding parent works because the inflated children now sit under it, and their ids are
    // searched from there.
    return bind(parent);
  }

  @NonNull
  public static MemberItemViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // id always holds the id of the lookup in progress. A break therefore reports the first
    // missing view in the order divider, leftMarginGuideline, userBioTextView, userImage,
    // userNameTextView.
    missingId: {
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.leftMarginGuideline;
      Guideline leftMarginGuideline = ViewBindings.findChildViewById(rootView, id);
      if (leftMarginGuideline == null) {
        break missingId;
      }

      id = R.id.userBioTextView;
      TextView userBioTextView = ViewBindings.findChildViewById(rootView, id);
      if (userBioTextView == null) {
        break missingId;
      }

      id = R.id.userImage;
      UserAvatarImageView userImage = ViewBindings.findChildViewById(rootView, id);
      if (userImage == null) {
        break missingId;
      }

      id = R.id.userNameTextView;
      TextView userNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (userNameTextView == null) {
        break missingId;
      }

      return new MemberItemViewBinding(rootView, divider, leftMarginGuideline, userBioTextView,
          userImage, userNameTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

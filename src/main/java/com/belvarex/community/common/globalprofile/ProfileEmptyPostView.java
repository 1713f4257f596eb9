/*
 * Empty-state panel for a profile's post list, inflated from its own layout. changeType picks an
 * image, a message and the share button's visibility from a Type and whether the profile is your
 * own, then applyTypeChanges applies them. The share button is shown only for an empty own
 * profile.
 */
package com.belvarex.community.common.globalprofile;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.belvarex.community.R;
import com.belvarex.foundation.ui.util.UIUtil;

public class ProfileEmptyPostView extends ConstraintLayout {

  /**
   * NETWORK is a connection error, PRIVATE is a hidden account, and EMPTY means no posts.
   */
  public enum Type {
    NETWORK, EMPTY, PRIVATE
  }

  private TextView emptyText;
  private ImageView emptyImage;
  private Button sharePostButton;

  public ProfileEmptyPostView(Context context, View.OnClickListener actionClickListener) {
    super(context);
    init(context, actionClickListener);
  }

  private void init(Context context, View.OnClickListener actionClickListener) {
    View view =
        LayoutInflater.from(context).inflate(R.layout.profile_empty_layout, this, true);
    emptyText = view.findViewById(R.id.empty_state_text);
    emptyImage = view.findViewById(R.id.empty_state_image);
    sharePostButton = view.findViewById(R.id.share_post_button);
    // With a null listener the button has no click handler, though changeType can still show it.
    if (actionClickListener != null) {
      sharePostButton.setOnClickListener(actionClickListener);
    }
  }

  /**
   * isOwnProfile only matters for EMPTY. For example, EMPTY on your own profile shows the share
   * button, while EMPTY on someone else's profile hides it.
   */
  public void changeType(ProfileEmptyPostView.Type type, boolean isOwnProfile) {
    switch (type) {
      case NETWORK:
        applyTypeChanges(
            R.drawable.ic_alert_error,
            R.string.community_no_connection_error,
            View.INVISIBLE);
        break;
      case PRIVATE:
        applyTypeChanges(
            R.drawable.ic_private_account,
            R.string.community_member_is_private,
            View.INVISIBLE);
        break;
      case EMPTY:
      // The default branch falls into EMPTY, so any unlisted Type value gets the empty-state look.
      default:
        if (isOwnProfile) {
          applyTypeChanges(R.drawable.connect_empty_state,
              R.string.community_you_havent_posted_yet,
              View.VISIBLE);
        } else {
          applyTypeChanges(R.drawable.connect_empty_state,
              R.string.community_profile_no_posts,
              View.INVISIBLE);
        }
        break;
    }
  }

  /**
   * Hidden states use INVISIBLE, not GONE, so the button still takes up its space in the layout.
   */
  private void applyTypeChanges(int imageResId, int textId, int shareButtonVisibility) {
    emptyImage.setImageDrawable(ContextCompat.getDrawable(getContext(), imageResId));
    emptyText.setText(textId);
    ConstraintLayout.LayoutParams emptyTextParams =
        ((ConstraintLayout.LayoutParams) emptyText.getLayoutParams());
    // Every type resets the text's top margin to the same 202dp, converted to pixels, so the
    // position does not depend on type.
    emptyTextParams.topMargin = (int) UIUtil.convertDPToPixels(getContext(), 202);
    emptyText.setLayoutParams(emptyTextParams);
    sharePostButton.setVisibility(shareButtonVisibility);
  }

}

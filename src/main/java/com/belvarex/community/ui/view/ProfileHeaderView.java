/*
 * A header for the signed-in user's own profile that inflates a user row, hides its follow button
 * and turns the avatar and the counts into links. init wires the click handlers once, and
 * setUserInfo fills in the avatar, names and counts from a ConnectUser. The follower and following
 * links open ShowFollowActivity for the session's current user. The avatar records an analytics
 * action and opens EditProfileActivity, so the view must be created with a BaseActivity as its
 * context.
 */
package com.belvarex.community.ui.view;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belvarex.community.R;
import com.belvarex.community.connect.profile.model.ConnectUser;
import com.belvarex.community.common.picasso.PicassoHelper;
import com.belvarex.community.common.settings.editprofile.ui.EditProfileActivity;
import com.belvarex.community.connect.profile.showfollow.ShowFollowActivity;
import com.belvarex.community.util.SessionManager;
import com.belvarex.foundation.ui.activity.BaseActivity;

import timber.log.Timber;

public class ProfileHeaderView extends LinearLayout {
  private TextView userName;
  private TextView connectName;
  private CircleImageView profileImage;
  private TextView followersCount;
  private TextView followingCount;

  public ProfileHeaderView(Context context) {
    super(context);
    init(context);
  }

  private void init(Context context) {
    // Inflating with attachToRoot true returns this view, so the lookups below search the whole
    // header.
    View view = LayoutInflater.from(context).inflate(R.layout.user_list_item, this, true);
    userName = (TextView) view.findViewById(R.id.user_name);
    connectName = (TextView) view.findViewById(R.id.name);
    profileImage = (CircleImageView) view.findViewById(R.id.user_image);
    followersCount = (TextView) view.findViewById(R.id.user_followers_number);
    TextView followersText = (TextView) view.findViewById(R.id.user_followers);
    followingCount = (TextView) view.findViewById(R.id.user_following_number);
    TextView followingText = (TextView) view.findViewById(R.id.user_following);
    Button followButton = (Button) view.findViewById(R.id.action_button);

    // The row layout includes a follow button, which is hidden here because this header offers no
    // follow action.
    followButton.setVisibility(GONE);
    // The default avatar stays until setUserInfo loads the user's picture.
    profileImage.setImageResource(R.drawable.profile_avatar);
    profileImage.setOnClickListener(new OnClickListener() {
      @Override public void onClick(View view) {
        // This cast throws ClassCastException on tap if the view was built from a context that is
        // not a BaseActivity.
        BaseActivity activity = (BaseActivity) context;
        activity.analytics.trackAction("connect:profile_edit");
        activity.startActivity(EditProfileActivity.Companion.newIntent(activity));
      }
    });

    OnClickListener showFollowing = new OnClickListener() {
      @Override public void onClick(View v) {
        showFollow(ShowFollowActivity.Companion.getARG_SHOW_FOLLOWING(), context);
      }
    };

    OnClickListener showFollowers = new OnClickListener() {
      @Override public void onClick(View v) {
        showFollow(ShowFollowActivity.Companion.getARG_SHOW_FOLLOWERS(), context);
      }
    };

    // Each number and its label share one listener, so tapping either opens the same list.
    followersCount.setOnClickListener(showFollowers);
    followersText.setOnClickListener(showFollowers);
    followingCount.setOnClickListener(showFollowing);
    followingText.setOnClickListener(showFollowing);
  }

  public void setUserInfo(ConnectUser connectUser) {
    // A null user is only logged, and the views keep their default or earlier values.
    if (connectUser != null) {
      new PicassoHelper().getSingleton().load(connectUser.getAvatarURL())
          .placeholder(R.drawable.profile_avatar)
          .error(R.drawable.profile_avatar)
          .into(profileImage);

      if (connectUser.getName() != null && !connectUser.getName().isEmpty()) {
        connectName.setVisibility(VISIBLE);
        connectName.setText(connectUser.getName());
      } else {
        connectName.setVisibility(GONE);
      }

      userName.setText(connectUser.getUsername());
      // The counts are written as plain numbers without grouping, so 1500 shows as "1500".
      followersCount.setText(String.valueOf(connectUser.getTotalFollowers()));
      followingCount.setText(String.valueOf(connectUser.getTotalFollowing()));
    } else {
      Timber.e("ConnectUser is null");
    }
  }

  private void showFollow(String followType, Context context) {
    Intent intent = new Intent(context, ShowFollowActivity.class);
    // The follow type is used as the extra's key with the value true, so the intent carries only
    // one of the two flags.
    intent.putExtra(followType, true);
    // The list is always for the session's current user, not the user passed to setUserInfo, and a
    // null current user throws here.
    ConnectUser user = SessionManager.getSharedInstance().getCurrentUser();
    intent.putExtra(ShowFollowActivity.Companion.getARG_USER_ID(), user.getUuid());
    context.startActivity(intent);
  }

}

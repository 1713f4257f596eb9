/*
 * Header view for a community profile that shows the avatar, the bio or name, the follower and
 * following counts, and a follow-style action button for a ConnectUser. setUserInfo is the entry
 * point for data: it sets isOwnProfile first, and the click listener, the button setup and the
 * edit-badge setup all read that flag later. On your own profile, taps on the avatar, bio or edit
 * badge open user settings; taps on either count open the follow list. Both kinds of tap are
 * skipped during a server outage. The injected picassoHelper has its cache cleared when the view
 * leaves the window.
 */
package com.belvarex.community.common.globalprofile;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.belvarex.community.R;
import com.belvarex.community.common.CommunitySingleton;
import com.belvarex.community.common.extensions.ButtonExtensions;
import com.belvarex.community.util.ErrorLog;
import com.belvarex.community.common.picasso.PicassoHelper;
import com.belvarex.community.common.settings.UserSettingsActivity;
import com.belvarex.community.connect.profile.ShowFollowActivity;
import com.belvarex.community.connect.profile.UserAvatarImageView;
import com.belvarex.community.connect.profile.model.ConnectUser;
import com.belvarex.community.connect.profile.model.UserRelationship;
import com.belvarex.community.connect.profile.utils.UserUtils;
import com.belvarex.foundation.ui.activity.BaseActivity;
import com.belvarex.foundation.ui.util.UIUtil;
import com.belvarex.foundation.util.StringUtil;

public class OldProfileHeaderView extends BaseProfileHeaderView {

    /**
     * Package-private so the generated members injector can assign it during init; it is used only
     * in onDetachedFromWindow.
     */
    PicassoHelper picassoHelper;
    /**
     * The settings listener casts this to BaseActivity, so own-profile taps need the view to be
     * built with such a context.
     */
    private  Context context;

    private Button actionButton;
    /**
     * Stays false until setUserInfo binds a non-null user, so taps before that never open
     * settings.
     */
    private boolean isOwnProfile;
    private TextView followersCount;
    private TextView followersText;
    private TextView followingCount;
    private TextView followingText;
    private TextView userBio;
    private UserAvatarImageView profileImage;
    /**
     * Layout colors captured in init so a later non-outage bind can undo the outage grey.
     */
    private ColorStateList followersCountColors;
    private ColorStateList followingCountColors;



    /**
     * Created lazily on the first own-profile bind and only toggled after that, so at most one
     * badge is ever added.
     */
    private ImageView editProfileImage;

    /**
     * Shared by the avatar, bio and edit badge. The two equals checks tell settings which view was
     * tapped: a bio tap passes (true, false), and an edit-badge tap passes (false, false).
     */
    private View.OnClickListener openSettingsClickListener = new View.OnClickListener() {
        @Override public void onClick(View view) {
            if (isOwnProfile && !CommunitySingleton.getInstance().isConnectServerOutage()) {
                BaseActivity baseActivity = (BaseActivity) context;
                baseActivity.analytics.trackAction("connect:profile_edit");

                UserSettingsActivity.openUserSettings(
                    baseActivity,
                    view.equals(userBio),
                    view.equals(profileImage));
            }
        }
    };

    /**
     * With a null listener the button starts hidden, but setupActionButton still makes it visible
     * when another user's profile is bound.
     */
    public OldProfileHeaderView(Context context) {
        this(context,null);
    }

    public OldProfileHeaderView(Context context, View.OnClickListener actionClickListener) {
        super(context);
        init(context, actionClickListener);
    }

    /**
     * Inflation must come before the findViewById calls, and the colors must be read before any
     * setTextColor call.
     */
    private void init(Context context, View.OnClickListener actionClickListener) {
        View view =
            LayoutInflater.from(context).inflate(R.layout.profile_header_layout, this, true);
        this.context = context;
        // Assigns picassoHelper through the members injector.
        CommunitySingleton.getComponent(context).inject(this);
        profileImage = view.findViewById(R.id.userImage);
        userBio = view.findViewById(R.id.userBio);
        actionButton = view.findViewById(R.id.followButton);
        followersCount = view.findViewById(R.id.userFollowersNumber);
        followersText = view.findViewById(R.id.userFollowers);
        followingCount = view.findViewById(R.id.userFollowingNumber);
        followingText = view.findViewById(R.id.userFollowing);
        followersCountColors = followersCount.getTextColors();
        followingCountColors = followingCount.getTextColors();
        if (actionClickListener == null) {
            actionButton.setVisibility(View.GONE);
        } else {
            actionButton.setOnClickListener(actionClickListener);
        }
        profileImage.setOnClickListener(openSettingsClickListener);
        userBio.setOnClickListener(openSettingsClickListener);

    }

    /**
     * Clears the helper's cache before the normal detach handling runs.
     */
    @Override protected void onDetachedFromWindow() {
        picassoHelper.clearCache();
        super.onDetachedFromWindow();
    }

    /**
     * A null user is only logged; the views keep whatever the previous bind set.
     */
    @Override
    public void setUserInfo(ConnectUser user) {
        if (user != null) {
            // Must run first, because the bio hint, action button and edit badge below all depend
            // on it.
            isOwnProfile = UserUtils.isSelf(context, user);
            profileImage.setUserAvatar(user.getAvatarURL());
            profileImage.setContentDescription(getResources().getString(
                R.string.community_profile_image_content_description, user.getUsername()));
            // Resets text, hint and visibility so that values from a previous user cannot leak
            // into this bind.
            clearUserBio();
            if (!StringUtil.isEmpty(user.getName())) {
                userBio.setText(user.getName());
            } else if (isOwnProfile) {
                userBio.setHint(R.string.connect_a_bit_about_you_placeholder);
            } else {
                // Hidden here; clearUserBio makes it visible again on later binds.
                userBio.setVisibility(View.GONE);
            }
            // Counts are shown as plain decimal strings, for example 1200 becomes "1200" with no
            // abbreviation.
            followersCount.setText(String.valueOf(user.getTotalFollowers()));
            followingCount.setText(String.valueOf(user.getTotalFollowing()));
            setupActionButton(user);
            // Listeners are rebuilt on every bind so they capture the current user's uuid.
            setUpCountClickListeners(user.getUuid());
            // During an outage the counts are greyed; otherwise the original color is restored.
            if (CommunitySingleton.getInstance().isConnectServerOutage()) {
                followersCount.setTextColor(getResources().getColor(R.color.ww540));
                followingCount.setTextColor(getResources().getColor(R.color.ww540));
            } else {
                followersCount.setTextColor(followersCountColors);
                followingCount.setTextColor(followingCountColors);
            }
            setupEditProfileImage();
        } else {
            ErrorLog.Log("ProfileHeaderView, ConnectUser is null");
        }
    }

    private void clearUserBio() {
        userBio.setText("");
        userBio.setHint("");
        userBio.setVisibility(View.VISIBLE);
    }

    /**
     * The follower views open the followers list and the following views open the following list,
     * each for the same uuid.
     */
    private void setUpCountClickListeners(String uuid) {
        View.OnClickListener showFolloweringListner =
            v -> showFollow(ShowFollowActivity.ARG_SHOW_FOLLOWING, context, uuid);
        View.OnClickListener showFolloweListner =
            v -> showFollow(ShowFollowActivity.ARG_SHOW_FOLLOWERS, context, uuid);

        followersCount.setOnClickListener(showFolloweListner);
        followersText.setOnClickListener(showFolloweListner);
        followingCount.setOnClickListener(showFolloweringListner);
        followingText.setOnClickListener(showFolloweringListner);
    }

    /**
     * A relationship outside the four handled values, such as null, leaves the button visible with
     * the previous style and text.
     */
    private void setupActionButton(ConnectUser user) {
        if (!isOwnProfile) {
            actionButton.setVisibility(View.VISIBLE);
            UserRelationship relationship = user.getRelationship();
            if (UserRelationship.NONE.equals(relationship)) {
                ButtonExtensions.setPrimaryLightButtonStyle(actionButton);
                // For a private account with no relationship, the label asks to request a follow
                // instead of following directly.
                actionButton.setText(user.isPrivate() ? (R.string.community_profile_request_follow)
                    : R.string.community_profile_follow_user);
            } else if (UserRelationship.REQUESTED.equals(relationship)) {
                ButtonExtensions.setSecondaryLightButtonStyle(actionButton);
                actionButton.setText(R.string.community_profile_follow_requested);
            } else if (UserRelationship.FOLLOWING.equals(relationship)) {
                ButtonExtensions.setSecondaryLightButtonStyle(actionButton);
                actionButton.setText(R.string.community_profile_following);
            } else if (UserRelationship.BLOCKED.equals(relationship)) {
                ButtonExtensions.setPrimaryLightButtonStyle(actionButton);
                actionButton.setText(R.string.community_profile_request_follow);
            }
        } else {
            actionButton.setVisibility(View.GONE);
        }
    }

    private void setupEditProfileImage() {
        if (isOwnProfile) {
            if(editProfileImage == null) {
                addEditAvatarButton();
            } else {
                editProfileImage.setVisibility(VISIBLE);
            }
        } else if(editProfileImage != null) {
            editProfileImage.setVisibility(GONE);
        }
    }

    /**
     * Builds a 32dp square badge anchored to the avatar's bottom and end edges, and adds it to the
     * avatar's parent so the constraints can refer to it.
     */
    private void addEditAvatarButton() {
        editProfileImage = new ImageView(getContext());
        editProfileImage.setImageResource(R.drawable.ic_edit_profile_avatar);
        int imageSize = (int) UIUtil.convertDPToPixels(getContext(), 32);
        ConstraintLayout.LayoutParams constraintLayoutParams = new ConstraintLayout.LayoutParams(imageSize,imageSize);
        constraintLayoutParams.bottomToBottom = R.id.userImage;
        constraintLayoutParams.endToEnd = R.id.userImage;
        editProfileImage.setLayoutParams(constraintLayoutParams);
        applyEditAvatarShadowOffset(editProfileImage);
        editProfileImage.setOnClickListener(openSettingsClickListener);
        ((ViewGroup)profileImage.getParent()).addView(editProfileImage);
    }

    /**
     * Translation moves the badge 4dp right and 6dp down without changing its laid-out
     * constraints.
     */
    private void applyEditAvatarShadowOffset(ImageView imageView) {
        int xOffset = (int) UIUtil.convertDPToPixels(getContext(), 4);
        int yOffset = (int) UIUtil.convertDPToPixels(getContext(), 6);
        imageView.setTranslationX(xOffset);
        imageView.setTranslationY(yOffset);
    }

    /**
     * During an outage the tap does nothing. Otherwise the list type goes in as a true boolean
     * extra keyed by the given flag, alongside the user id.
     */
    private void showFollow(String followFlag, Context context, String userUuid) {
        if(CommunitySingleton.getInstance().isConnectServerOutage()){
            return;
        }
        Intent intent = new Intent(context, ShowFollowActivity.class);
        intent.putExtra(followFlag, true);
        intent.putExtra(ShowFollowActivity.ARG_USER_ID, userUuid);
        context.startActivity(intent);
    }


}

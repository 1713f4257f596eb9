/*
 * Shows a read-only preview of the post being created, with the signed-in user's avatar and names,
 * and asks whether the profile should be public or private before posting. The post type, text and
 * media URL arrive as fragment arguments and are kept in fields for the later request. Either
 * button calls updateProfile, which sets the session user's private flag and sends it to the
 * server; createPost runs only when that update succeeds, and a created post goes back to the
 * hosting activity as its result before it finishes. The loading indicator is shown at the start
 * of this chain and dismissed at each end of it and on pause.
 */
package com.belvarex.community.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.belvarex.community.R;
import com.belvarex.community.connect.profile.model.ConnectUser;
import com.belvarex.community.connect.post.model.Post;
import com.belvarex.community.service.CommunityService;
import com.belvarex.community.common.picasso.PicassoHelper;
import com.belvarex.community.ui.view.CircleImageView;
import com.belvarex.community.util.ErrorLog;
import com.belvarex.community.util.ImageHelper;
import com.belvarex.community.util.SessionManager;
import com.belvarex.community.common.helpers.system.SystemHelper;
import com.belvarex.foundation.ui.util.UIUtil;

import java.util.Map;

import okhttp3.ResponseBody;

public class PostPrivacyFragment extends CommunityBaseFragment {

    /**
     * Filled from the arguments "TYPE", "CONTENT" and "MEDIAURL", left null when the fragment has
     * no arguments, and sent unchanged to createPost.
     */
    private Post.Type postType;
    private String postContent;
    private String postMediaURL;
    private TextView privacyDescription;
    private CircleImageView postedUserImage;
    private ScrollView postContainer;
    private LinearLayout postImageContainer;
    private TextView postedUserName;
    private TextView postedUserConnectName;
    private ImageView postImage;
    private TextView postMessage;
    private View gradientLayer;
    private Button positiveButton;
    private Button nagativeButton;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.post_privacy_fragment_layout, container, false);

        // get the argument values
        Bundle args = getArguments();
        // Without arguments all three post fields stay null; a null type is not TEXT, so the
        // preview then takes the media branch below with a null URL.
        if (args != null) {
            postType = (Post.Type) args.getSerializable("TYPE");
            postContent = args.getString("CONTENT");
            postMediaURL = args.getString("MEDIAURL");
        }

        getActivity().setTitle(R.string.community_post_privacy_actionbar_title);

        privacyDescription = (TextView) view.findViewById(R.id.privacy_description);

        postedUserImage = (CircleImageView) view.findViewById(R.id.posted_user_image);
        postContainer = (ScrollView) view.findViewById(R.id.post_container);
        postImageContainer = (LinearLayout) view.findViewById(R.id.post_image_container);

        postedUserName = (TextView) view.findViewById(R.id.posted_user_name);
        postedUserConnectName = (TextView) view.findViewById(R.id.posted_user_connect_name);

        postImage = (ImageView) view.findViewById(R.id.post_image);
        postMessage = (TextView) view.findViewById(R.id.post_message);
        gradientLayer = view.findViewById(R.id.gradient_layer);

        // The post layout's options, comments, bottom bar and divider are hidden, leaving only the
        // author and content in the preview.
        view.findViewById(R.id.post_options_container).setVisibility(View.GONE);
        view.findViewById(R.id.comments_view).setVisibility(View.GONE);
        view.findViewById(R.id.post_bottom_option_container).setVisibility(View.GONE);
        view.findViewById(R.id.post_list_divider).setVisibility(View.GONE);

        // Consuming every touch event keeps the preview from scrolling or reacting to taps, so it
        // stays a static picture of the post.
        postContainer.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });

        // The avatar is decoded as RGB_565 and resized to the default avatar size; the small
        // profile placeholder shows while it loads and on error.
        new PicassoHelper().getSingleton().load(SessionManager.getSharedInstance().getCurrentUser().getAvatarURL())
                .placeholder(R.drawable.profile_avatar_sm)
                .error(R.drawable.profile_avatar_sm)
                .config(Bitmap.Config.RGB_565)
                .resize(ImageHelper.DEFAULT_AVATAR_SIZE, ImageHelper.DEFAULT_AVATAR_SIZE)
                .into(postedUserImage);

        postedUserName.setText(SessionManager.getSharedInstance().getCurrentUser().getUsername());

        // The second line with the display name appears only when the user has a non-empty name;
        // otherwise it is removed from the layout.
        if(SessionManager.getSharedInstance().getCurrentUser().getName() != null && !SessionManager.getSharedInstance().getCurrentUser().getName().isEmpty()) {
            postedUserName.setText(SessionManager.getSharedInstance().getCurrentUser().getUsername());

            postedUserConnectName.setVisibility(View.VISIBLE);
            postedUserConnectName.setText(SessionManager.getSharedInstance().getCurrentUser().getName());
        } else {
            postedUserConnectName.setVisibility(View.GONE);
        }

        postMessage.setText(postContent);

        // Text posts have no image, so the image container is collapsed, the message gets 15 dp
        // margins on all sides, and the gradient overlay is re-anchored below the privacy
        // description, 80 dp down, with its bottom aligned to the post container's bottom.
        if(Post.Type.TEXT.equals(postType)) {
            postImageContainer.setVisibility(View.GONE);

            int margin = SystemHelper.dpToPx(15);

            LinearLayout.LayoutParams postMsgLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            postMsgLayoutParams.setMargins(margin, margin, margin, margin);

            postMessage.setLayoutParams(postMsgLayoutParams);

            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            params.setMargins(0, SystemHelper.dpToPx(80), 0, 0);
            params.addRule(RelativeLayout.BELOW, privacyDescription.getId());
            params.addRule(RelativeLayout.ALIGN_BOTTOM, postContainer.getId());
            gradientLayer.setLayoutParams(params);

        } else {
            // Any type other than TEXT, including photo and before/after, shows the media URL
            // resized to the default image size, with the post placeholder shown while loading and
            // on error.
            new PicassoHelper().getSingleton().load(postMediaURL)
                    .placeholder(R.drawable.post_image_placeholder)
                    .error(R.drawable.post_image_placeholder)
                    .config(Bitmap.Config.RGB_565)
                    .resize(ImageHelper.DEFAULT_IMAGE_SIZE, ImageHelper.DEFAULT_IMAGE_SIZE)
                    .into(postImage);

            postImageContainer.setVisibility(View.VISIBLE);
        }

        // The positive button always asks for a public profile and the negative one always asks
        // for a private profile; only their labels change with the current setting below.
        positiveButton = (Button) view.findViewById(R.id.privacy_public_button);
        positiveButton.setOnClickListener(publicOnClickListener);

        nagativeButton = (Button) view.findViewById(R.id.privacy_private_button);
        nagativeButton.setOnClickListener(privateOnClickListener);

        // The description and button labels are picked from the user's current privacy flag; the
        // click actions do not depend on it.
        if(SessionManager.getSharedInstance().getCurrentUser().isPrivate()) {
            privacyDescription.setText(R.string.community_post_privacy_description_private);

            positiveButton.setText(R.string.community_post_privacy_positive_button_private);

            nagativeButton.setText(R.string.community_post_privacy_navative_button_private);

        } else {
            privacyDescription.setText(R.string.community_post_privacy_description_public);

            positiveButton.setText(R.string.community_post_privacy_positive_button_public);

            nagativeButton.setText(R.string.community_post_privacy_navative_button_public);
        }

        return view;
    }

    /**
     * Requests a public profile; the analytics action is recorded only when this changes the user
     * from private to public.
     */
    private View.OnClickListener publicOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if(SessionManager.getSharedInstance().getCurrentUser().isPrivate()) {
                analytics.trackAction("connect:preview_private_to_public");
            }
            updateProfile(false);
        }
    };

    /**
     * Requests a private profile; the analytics action is recorded only when the user was public
     * before the click.
     */
    private View.OnClickListener privateOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if(!SessionManager.getSharedInstance().getCurrentUser().isPrivate()) {
                analytics.trackAction("connect:preview_public_to_private");
            }
            updateProfile(true);
        }
    };

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Dismissing here keeps the loading indicator from staying on the activity when the fragment
     * leaves the screen while a request is running.
     */
    @Override
    public void onPause() {
        super.onPause();
        UIUtil.dismissLoadingFragment(baseActivity);
    }

    /**
     * The session user is changed before the request, and the previous flag is put back if the
     * request fails. The post is created only after the profile update
     * succeeds.
     */
    private void updateProfile(Boolean isPrivate) {
        UIUtil.showLoadingFragment(baseActivity);

        // The old flag is read before the setter runs and is captured as final, so both failure
        // callbacks can restore it.
        final Boolean wasPrivate = SessionManager.getSharedInstance().getCurrentUser().isPrivate();
        SessionManager.getSharedInstance().getCurrentUser().setIsPrivate(isPrivate);

        // The whole session user, already carrying the new flag, is the request body; the reply
        // data is not used.
        communityClient.updateUser(SessionManager.getSharedInstance().getCurrentUser(), new CommunityService.CallBack<ConnectUser>() {
            @Override
            public void success(ConnectUser data) {
                createPost();
            }

            @Override
            public void failure(int statusCode, ResponseBody errorBody) {
                ErrorLog.Log("updateProfile", errorBody);
                SessionManager.getSharedInstance().getCurrentUser().setIsPrivate(wasPrivate);
                UIUtil.alert(baseActivity, baseActivity.getResources().getString(R.string.genericErrorBody));
                UIUtil.dismissLoadingFragment(baseActivity);
            }

            @Override
            public void error(Throwable error) {
                // A transport error restores the flag and hides the indicator; unlike a server
                // failure, no alert is shown.
                ErrorLog.Log("updateProfile", error);
                SessionManager.getSharedInstance().getCurrentUser().setIsPrivate(wasPrivate);
                UIUtil.dismissLoadingFragment(baseActivity);
            }
        });
    }

    private void createPost() {
        // Sends the stored type, text and media URL; this runs only from the profile update's
        // success callback.
        communityClient.createPost(postType, postContent, postMediaURL, false, new CommunityService.CallBack<Map<String, Post>>() {
            @Override
            public void success(Map<String, Post> data) {
                // The created post is read from the "post" key of the reply; if it is missing, the
                // indicator is still dismissed, but no result is set and the activity stays open.
                Post post = data.get("post");
                // dismiss loading indicator
                UIUtil.dismissLoadingFragment(baseActivity);
                if (post != null) {

                    trackPageName(postType);

                    // The post goes back under "create_post_extra" with RESULT_OK, and finishing
                    // the activity delivers it to the screen that started it.
                    Intent returnIntent = new Intent();
                    returnIntent.putExtra("create_post_extra", post);
                    baseActivity.setResult(Activity.RESULT_OK, returnIntent);

                    baseActivity.finish();
                }
            }

            @Override
            public void failure(int statusCode, ResponseBody errorBody) {
                ErrorLog.Log("createPost", errorBody);
                // dismiss loading indicator
                UIUtil.dismissLoadingFragment(baseActivity);
            }

            @Override
            public void error(Throwable error) {
                ErrorLog.Log("createPost", error);
                // dismiss loading indicator
                UIUtil.dismissLoadingFragment(baseActivity);
            }
        });
    }

    /**
     * Only PHOTO and BEFORE_AFTER get their own page names; every other type, and null, is logged
     * as a text post.
     */
    private void trackPageName(Post.Type postType) {
        if (Post.Type.PHOTO.equals(postType)) {
            analytics.trackPageName("connect:post_photo_post");
        } else if (Post.Type.BEFORE_AFTER.equals(postType)) {
            analytics.trackPageName("connect:post_before_after_post");
        } else {
            analytics.trackPageName("connect:post_text_post");
        }
    }
}

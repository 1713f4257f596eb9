/*
 * Displays a user's profile as a header row followed by that user's posts in a RecyclerView. Every
 * row uses one layout, and each bind shows either its user section or its post section. The rows
 * are the optional user at adapter position 0, then the posts list, which normally comes from the
 * StreamAdapterListener; getItem, getItemCount and onBindViewHolder all apply the same one-row
 * offset while a user is present. Each view holder keeps the model it last bound and the post's
 * index in posts, and its click listeners act on that state: likes update the Post and notify the
 * listener, the action button asks the hosting fragment through RelationshipUpdate, and the
 * options dialog edits, deletes, reports or blocks by changing posts and refreshing every row.
 */
package com.belvarex.community.ui.adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Parcelable;
import androidx.fragment.app.Fragment;
import androidx.core.content.ContextCompat;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.belvarex.auth.whisper.AuthFeatureManager;
import com.belvarex.community.ConnectFeature;
import com.belvarex.community.R;
import com.belvarex.community.common.customcontrols.recyclerview.listeners.RecyclerItemClickListener;
import com.belvarex.community.common.streams.listeners.StreamAdapterListener;
import com.belvarex.community.model.Comment;
import com.belvarex.community.connect.profile.model.ConnectUser;
import com.belvarex.community.connect.post.model.Post;
import com.belvarex.community.common.picasso.PicassoHelper;
import com.belvarex.community.ui.RelationshipUpdate;
import com.belvarex.community.connect.post.EditPostActivity;
import com.belvarex.community.ui.activity.LegacyUserSettingsActivity;
import com.belvarex.community.connect.profile.showfollow.ShowFollowActivity;
import com.belvarex.community.ui.activity.UserSettingsActivity;
import com.belvarex.community.ui.view.CircleImageView;
import com.belvarex.community.util.ImageHelper;
import com.belvarex.community.util.SessionManager;
import com.belvarex.community.util.TextHelper;
import com.belvarex.foundation.analytics.AbstractAnalytics;
import com.belvarex.foundation.whisper.FeatureManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter to represent profile of a user
 */
public class UserProfileListAdapter extends RecyclerView.Adapter<UserProfileListAdapter.UserProfileViewHolder> {

    /**
     * Source of the posts list and receiver of like, comment, image, profile, delete, report and
     * block events; every call made through it from the holder is guarded against null.
     */
    private StreamAdapterListener streamAdapterListener;
    /**
     * Row click callback used by every bound row; while it is null, row clicks and long clicks do
     * nothing.
     */
    private RecyclerItemClickListener itemClickListener;
    /**
     * Used to inflate comment rows, load drawables and strings, start activities and build every
     * dialog, so it must be able to show dialogs.
     */
    private Context context;
    private AbstractAnalytics analytics;
    /**
     * Hosting fragment; follow changes reach it only if it implements RelationshipUpdate, and the
     * edit screen is started from it for a result.
     */
    private Fragment fragment;
    /**
     * Profile shown in the header row; when null there is no header, and positions map straight
     * onto posts.
     */
    private ConnectUser user;
    /**
     * Rows below the header. Delete and report remove from this list in place, which also changes
     * any list that shares this reference, while block replaces the reference with a new filtered
     * list.
     */
    private List<Post> posts;
    /**
     * Set true once a non-null user is supplied and never set back here, so each position
     * calculation also checks user for null.
     */
    private Boolean hasUserView = false;
    /**
     * Created by the adapter itself; each post bind asks it whether CONNECT_FAST_FOLLOW is on to
     * choose the date and options layout.
     */
    private FeatureManager featureManager;
    /**
     * Index in posts of the post last chosen for editing, written just before the edit screen
     * starts; public so code outside the adapter can read it.
     */
    public int selectedPostPosition;

    /**
     * Without a listener the adapter starts with its own empty list; otherwise it shows the list
     * returned by getPosts. A header row appears only when user is non-null.
     */
    public UserProfileListAdapter(Context context, ConnectUser user, Fragment fragment, StreamAdapterListener streamAdapterListener, AbstractAnalytics analytics) {
        this.context = context;
        this.fragment = fragment;
        this.user = user;
        this.analytics = analytics;
        this.streamAdapterListener = streamAdapterListener;
        if (streamAdapterListener == null) {
            this.posts = new ArrayList<>();
        } else {
            this.posts = streamAdapterListener.getPosts();
        }
        if (this.user != null) {
            hasUserView = true;
        }
        featureManager = new AuthFeatureManager();
    }

    /**
     * Replaces user, posts and listener together; the listener must be non-null because getPosts
     * is called on it first. No refresh is triggered, so the caller must notify the adapter
     * afterwards. Passing a null user leaves hasUserView true, but the header still disappears
     * because user is checked too.
     */
    public void setUserProfileListAdapter(ConnectUser user, StreamAdapterListener streamAdapterListener) {
        this.posts = streamAdapterListener.getPosts();
        this.user = user;
        if (this.user != null) {
            hasUserView = true;
        }
        this.streamAdapterListener = streamAdapterListener;
    }

    /**
     * Swaps only the list reference; nothing is refreshed here and the listener keeps whatever
     * list it had.
     */
    public void setPosts(List<Post> posts) {
        this.posts = posts;
    }

    /**
     * Maps an adapter position to its model. With a user, position 0 is the user and position i is
     * posts[i - 1]; with 3 posts, positions 0 to 3 give user, posts[0], posts[1], posts[2].
     * Without a user, position i is posts[i]. Positions outside the list throw from List.get.
     */
    public Object getItem(int i) {
        if (hasUserView && user != null) {
            if (i == 0) {
                return user;
            } else {
                return posts.get(i - 1);
            }
        } else {
            return posts.get(i);
        }
    }

    @Override
    public UserProfileViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.user_profile_list_item, parent, false);
        return new UserProfileViewHolder(view);
    }

    @Override
    public void onBindViewHolder(UserProfileViewHolder holder, int position) {
        // The index handed to the holder is the post's index in posts, not the adapter position:
        // with a header, adapter position 3 binds posts[2] with index 2, and the header itself
        // gets -1, which a user bind does not store.
        Object model = getItem(position);
        if (hasUserView && user != null) {
            holder.bindViewHolder(model, position - 1);
        } else {
            holder.bindViewHolder(model, position);
        }
    }

    @Override
    public int getItemCount() {
        // Rows are the posts plus one header when a user is present; 5 posts give 6 rows, and an
        // empty list with a user still shows the header.
        if (hasUserView && user != null) {
            return posts.size() + 1;
        } else {
            return posts.size();
        }
    }

    /**
     * One holder serves both row kinds. bindViewHolder fills one section and records the post
     * index, and the listener fields declared below read that recorded state when tapped.
     */
    class UserProfileViewHolder extends RecyclerView.ViewHolder {

        private ViewGroup userView;
        private LinearLayout postView;
        private ImageView userImageView;
        private TextView userName;
        private TextView name;
        private TextView userFollowersNum;
        private TextView userFollowingNum;
        private Button actionButton;
        private CircleImageView postedUserImage;
        private TextView postedUserName;
        private TextView postedUserConnectName;
        private TextView postedDays;
        private TextView postedDaysAgo;
        private ImageView postedMore;
        private RelativeLayout postOptionContainer;
        private ImageView postImage;
        private ImageView videoIndicator;
        private TextView postMessage;
        private LinearLayout comments;
        private LinearLayout likeHolder;
        private ImageView likeImage;
        private TextView likeCount;
        private LinearLayout commentHolder;
        private ImageView commentImage;
        private TextView commentCount;
        /**
         * Index in posts of the bound post; written only when a post is bound, so a holder rebound
         * as the header keeps its earlier value.
         */
        private Integer position;
        /**
         * Liked state that the like listener toggles; reset from the post's userHasLiked on each
         * post bind.
         */
        private Boolean userLiked;
        private Boolean shareDisabled;
        /**
         * Shadows the adapter's user field, so inside the holder user means the profile bound to
         * this row and is null while a post is bound.
         */
        private ConnectUser user = null;
        private Post post;
        /**
         * Author of the bound post; the options dialog uses it to choose its menu and to filter
         * posts when blocking.
         */
        private ConnectUser postedUser;
        /**
         * Loaded once per holder from the adapter's context and replayed on the like image only
         * when a like is added.
         */
        private Animation pulse = AnimationUtils.loadAnimation(context, R.anim.pulse);
        private RelativeLayout postOptions;

        /**
         * Finds every view once. Both sections start hidden, so a fresh holder shows nothing until
         * bound. The listener fields used here are instance initializers, which run before this
         * body, so they are already set when attached. The follower and following numbers share
         * listeners with their labels, and the action button's listener is fixed here while
         * per-post listeners are attached at bind time.
         */
        public UserProfileViewHolder(View itemView) {
            super(itemView);
            this.userView = (RelativeLayout) itemView.findViewById(R.id.user_view);
            this.userView.setVisibility(View.GONE);
            this.postView = (LinearLayout) itemView.findViewById(R.id.post_view);
            this.postView.setVisibility(View.GONE);
            this.userImageView = (ImageView) itemView.findViewById(R.id.user_image);
            this.userName = (TextView) itemView.findViewById(R.id.user_name);
            this.name = (TextView) itemView.findViewById(R.id.name);
            this.userFollowersNum = (TextView) itemView.findViewById(R.id.user_followers_number);
            this.userFollowersNum.setOnClickListener(showFollowers);
            TextView userFollowers = (TextView) itemView.findViewById(R.id.user_followers);
            userFollowers.setOnClickListener(showFollowers);
            this.userFollowingNum = (TextView) itemView.findViewById(R.id.user_following_number);
            this.userFollowingNum.setOnClickListener(showFollowing);
            TextView userFollowing = (TextView) itemView.findViewById(R.id.user_following);
            userFollowing.setOnClickListener(showFollowing);
            this.actionButton = (Button) itemView.findViewById(R.id.action_button);
            this.actionButton.setOnClickListener(actionButtonOnClick);

            this.postedUserImage = (CircleImageView) itemView.findViewById(R.id.posted_user_image);
            this.postedUserName = (TextView) itemView.findViewById(R.id.posted_user_name);
            this.postedUserConnectName = (TextView) itemView.findViewById(R.id.posted_user_connect_name);
            this.postedDays = (TextView) itemView.findViewById(R.id.posted_days);
            this.postedDaysAgo = (TextView) itemView.findViewById(R.id.posted_days_ago);
            this.postedMore = (ImageView) itemView.findViewById(R.id.posted_more);
            this.postOptionContainer = (RelativeLayout) itemView.findViewById(R.id.post_options_container);
            this.postImage = (ImageView) itemView.findViewById(R.id.post_image);
            this.videoIndicator = (ImageView) itemView.findViewById(R.id.video_indicator);
            this.postMessage = (TextView) itemView.findViewById(R.id.post_message);
            this.comments = (LinearLayout) itemView.findViewById(R.id.comments_view);

            this.likeHolder = (LinearLayout) itemView.findViewById(R.id.like_holder);
            this.likeImage = (ImageView) itemView.findViewById(R.id.like_image);
            this.likeCount = (TextView) itemView.findViewById(R.id.like_count);

            this.commentHolder = (LinearLayout) itemView.findViewById(R.id.comment_holder);
            this.commentImage = (ImageView) itemView.findViewById(R.id.comment_image);
            this.commentCount = (TextView) itemView.findViewById(R.id.comment_count);

            this.postOptions = (RelativeLayout) itemView.findViewById(R.id.post_option);
        }

        /**
         * Clears both model references first so listeners never act on a model from an earlier
         * bind of this recycled holder; then the runtime type of model picks the section, and any
         * model that is not a ConnectUser is cast to Post.
         */
        public void bindViewHolder(Object model, int position) {
            user = null;
            post = null;
            if (model instanceof ConnectUser) {
                user = (ConnectUser) model;
                this.userView.setVisibility(View.VISIBLE);
                this.postView.setVisibility(View.GONE);

            } else {
                post = (Post) model;
                this.userView.setVisibility(View.GONE);
                this.postView.setVisibility(View.VISIBLE);
                this.position = position;
            }
            if (user != null) {
                // A non-empty avatar URL is loaded through Picasso at the default avatar size,
                // with RGB_565 using two bytes per pixel instead of four; otherwise the default
                // drawable is set directly, so a recycled holder does not keep another user's
                // picture.
                if (!(user.getAvatarURL() == null || user.getAvatarURL().isEmpty())) {
                    new PicassoHelper().getSingleton().load(user.getAvatarURL())
                            .placeholder(R.drawable.profile_avatar_sm)
                            .error(R.drawable.profile_avatar_sm)
                            .config(Bitmap.Config.RGB_565)
                            .resize(ImageHelper.DEFAULT_AVATAR_SIZE, ImageHelper.DEFAULT_AVATAR_SIZE)
                            .into(userImageView);
                } else {
                    userImageView.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.profile_avatar_sm));
                }

                // Read from SessionManager on every header bind, so the avatar's click target
                // follows whoever is signed in at that moment.
                ConnectUser currentUser = getCurrentUser();
                // The avatar opens the settings screen only when the shown profile is the
                // signed-in user's, matched by username without regard to case. Any earlier
                // listener is cleared first, because holders are recycled.
                userImageView.setOnClickListener(null);
                if (user != null && currentUser != null) {
                    if (currentUser.getUsername().equalsIgnoreCase(user.getUsername())) {
                        userImageView.setOnClickListener(userProfileImageOnClickListener);
                    }
                }

                this.userName.setText(user.getUsername());
                // The display-name line is hidden when the name is null or empty, leaving only the
                // username.
                if (user.getName() != null && !user.getName().isEmpty()) {
                    this.name.setVisibility(View.VISIBLE);
                    this.name.setText(user.getName());
                } else {
                    this.name.setVisibility(View.GONE);
                }
                this.userFollowersNum.setText(String.valueOf(user.getTotalFollowers()));
                this.userFollowingNum.setText(String.valueOf(user.getTotalFollowing()));
                // Visibility and enabled state are restored on every bind because the branches
                // below only hide the button or change its text.
                actionButton.setVisibility(View.VISIBLE);
                actionButton.setEnabled(true);
                // The relationship value drives the button: an empty string shows request follow
                // for a private profile and follow for a public one, "requested" and "following"
                // show those states, and "self", null or any other value hide it.
                // actionButtonOnClick later picks its action by comparing this text, so the two
                // must stay in step; for example, relationship "" with isPrivate true shows the
                // request text, and tapping it calls requestFollow("follow").
                if (user.getRelationship() != null && user.getRelationship().equalsIgnoreCase("") && user.isPrivate()) {
                    actionButton.setText(R.string.community_profile_request_follow);
                } else if (user.getRelationship() != null && user.getRelationship().equalsIgnoreCase("") && !user.isPrivate()) {
                    actionButton.setText(R.string.community_profile_follow_user);
                } else if (user.getRelationship() != null && user.getRelationship().equalsIgnoreCase("self")) {
                    actionButton.setVisibility(View.GONE);
                } else if (user.getRelationship() != null && user.getRelationship().equalsIgnoreCase("requested")) {
                    actionButton.setText(R.string.community_profile_follow_requested);
                } else if (user.getRelationship() != null && user.getRelationship().equalsIgnoreCase("following")) {
                    actionButton.setText(R.string.community_profile_following);
                } else {
                    actionButton.setVisibility(View.GONE);
                }
                this.itemView.setClickable(false);
            } else {
                // The post row passes an empty author avatar URL as null, so the placeholder and
                // error drawables cover a missing image.
                new PicassoHelper().getSingleton().load(post.getUser().getAvatarURL() == null || post.getUser().getAvatarURL().isEmpty() ? null : post.getUser().getAvatarURL())
                        .placeholder(R.drawable.profile_avatar_sm)
                        .error(R.drawable.profile_avatar_sm)
                        .config(Bitmap.Config.RGB_565)
                        .resize(ImageHelper.DEFAULT_AVATAR_SIZE, ImageHelper.DEFAULT_AVATAR_SIZE)
                        .into(postedUserImage);

                this.postedUserName.setText(post.getUser().getUsername());
                if (post.getUser().getName() != null && !post.getUser().getName().isEmpty()) {
                    this.postedUserConnectName.setVisibility(View.VISIBLE);
                    this.postedUserConnectName.setText(post.getUser().getName());
                } else {
                    this.postedUserConnectName.setVisibility(View.GONE);
                }
                // Kept for the options dialog, whose menu depends on this author's relationship
                // value.
                postedUser = post.getUser();
                // With CONNECT_FAST_FOLLOW on, the short-date container is hidden and the long
                // date with its ago suffix plus the separate postOptions view are shown below
                // instead; with it off, the short date shows inside the container. The container's
                // listener is attached in both cases.
                if (featureManager.isFeatureEnabled(ConnectFeature.CONNECT_FAST_FOLLOW)) {
                    this.postOptionContainer.setVisibility(View.GONE);
                } else {
                    this.postedDays.setText(post.getFormattedDate());
                    this.postOptionContainer.setVisibility(View.VISIBLE);
                }
                this.postOptionContainer.setOnClickListener(postActionClickListener);
                if (featureManager.isFeatureEnabled(ConnectFeature.CONNECT_FAST_FOLLOW)) {
                    // Joins the long date and the localized ago suffix with one space through the
                    // "%s %s" format.
                    this.postedDaysAgo.setText(String.format("%s %s",
                            post.getFormattedDateLong(context), context.getResources().getString(R.string.community_post_posted_duration_ago)));
                    this.postedDaysAgo.setVisibility(View.VISIBLE);
                } else {
                    this.postedDaysAgo.setVisibility(View.GONE);
                }
                // Text posts hide the image; every other type shows either the loaded media or the
                // placeholder drawable when media is null, so whether the image area appears
                // depends on the type, not on the media.
                if (Post.Type.TEXT.equals(post.getPostType())) {
                    this.postImage.setVisibility(View.GONE);
                } else {
                    if (post.getMedia() == null) {
                        postImage.setImageResource(R.drawable.post_image_placeholder);
                        this.postImage.setVisibility(View.VISIBLE);
                    } else {
                        new PicassoHelper().getSingleton().load(post.getMedia().getUrl())
                                .placeholder(R.drawable.post_image_placeholder)
                                .error(R.drawable.post_image_placeholder)
                                .config(Bitmap.Config.RGB_565)
                                .resize(ImageHelper.DEFAULT_IMAGE_SIZE, ImageHelper.DEFAULT_IMAGE_SIZE)
                                .into(this.postImage);
                        this.postImage.setVisibility(View.VISIBLE);
                    }
                }
                // Attached for every post type; for text posts the image is hidden and so cannot
                // be tapped.
                this.postImage.setOnClickListener(imageClickListener);

                // Only video posts show the indicator over the image.
                this.videoIndicator.setVisibility(Post.Type.VIDEO.equals(post.getPostType()) ? View.VISIBLE : View.GONE);

                // A null or false isExpanded counts as collapsed and gets a see-more link. Tapping
                // it logs analytics, marks the post expanded so later binds show the full text at
                // once, and rewrites and relinks the message in place.
                if (post.isExpanded() == null || !post.isExpanded()) {
                    TextHelper.addSeeMore(context, this.postMessage, post.getContent(), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            analytics.trackAction("connect:post_see_more");
                            post.setIsExpanded(true);
                            postMessage.setText(post.getContent());
                            TextHelper.linkify(context, postMessage);
                        }
                    });
                } else {
                    this.postMessage.setText(post.getContent());
                }
                // Runs after both branches, so links in the content are clickable whichever way
                // the text was set.
                TextHelper.linkify(context, this.postMessage);
                // Comment rows are rebuilt from nothing on every bind because a recycled holder
                // still holds the previous post's rows; getComments must return a non-null list
                // for the loop below.
                this.comments.removeAllViews();
                for (Comment comment : post.getComments()) {
                    // Inflated against the comments container for its layout params but not
                    // attached, since addView adds it after it is filled.
                    View commentView = LayoutInflater.from(context).inflate(R.layout.comment_list_item, this.comments, false);
                    CircleImageView commentedUserImage = (CircleImageView) commentView.findViewById(R.id.commented_user_image);
                    TextView username = (TextView) commentView.findViewById(R.id.user_username);
                    TextView message = (TextView) commentView.findViewById(R.id.user_comment);

                    ConnectUser commentUser = comment.getUser();
                    // Same handling as the author avatar: an empty URL is passed as null so the
                    // placeholder and error drawable show.
                    new PicassoHelper().getSingleton().load(commentUser.getAvatarURL() == null || commentUser.getAvatarURL().isEmpty() ? null : commentUser.getAvatarURL())
                            .placeholder(R.drawable.profile_avatar_sm)
                            .error(R.drawable.profile_avatar_sm)
                            .config(Bitmap.Config.RGB_565)
                            .resize(ImageHelper.DEFAULT_AVATAR_SIZE, ImageHelper.DEFAULT_AVATAR_SIZE)
                            .into(commentedUserImage);

                    username.setText(commentUser.getUsername());
                    message.setText(comment.getContent());
                    TextHelper.linkify(context, message);
                    // A new listener per view captures this commenter, so tapping either the
                    // avatar or the name opens that commenter's profile through the listener.
                    commentedUserImage.setOnClickListener(onProfileClickListener(commentUser));
                    username.setOnClickListener(onProfileClickListener(commentUser));
                    this.comments.addView(commentView);
                }

                this.likeHolder.setOnClickListener(likeClickListener);
                // Accessibility text fills the like total into the resource's format string;
                // getTotalLikes must be non-null here and below.
                this.likeImage.setContentDescription(String.format(context.getResources().
                        getString(R.string.post_like_content_description), post.getTotalLikes().toString()));
                // A null userHasLiked counts as not liked, showing the normal icon.
                userLiked = false;
                if (post.getUserHasLiked() != null && post.getUserHasLiked()) {
                    this.likeImage.setImageResource(R.drawable.conn_icn_inspire_pressed);
                    userLiked = true;
                } else {
                    this.likeImage.setImageResource(R.drawable.conn_icn_inspire_normal);
                }

                shareDisabled = post.getShareDisabled();
                // This text is what the like listener parses later, so it must stay a plain
                // integer string.
                this.likeCount.setText(post.getTotalLikes().toString());
                this.likeCount.setContentDescription(String.format(context.getResources().
                        getString(R.string.post_like_content_description), post.getTotalLikes().toString()));
                this.commentHolder.setOnClickListener(commentClickListener);
                this.commentImage.setContentDescription(String.format(context.getResources().
                        getString(R.string.post_comment_content_description), post.getTotalComments().toString()));
                this.commentCount.setText(post.getTotalComments().toString());
                this.commentCount.setContentDescription(String.format(context.getResources().
                        getString(R.string.post_comment_content_description), post.getTotalComments().toString()));
                // With CONNECT_FAST_FOLLOW on, this separate options view opens the same dialog as
                // the container.
                if (featureManager.isFeatureEnabled(ConnectFeature.CONNECT_FAST_FOLLOW)) {
                    postOptions.setOnClickListener(postActionClickListener);
                    postOptions.setVisibility(View.VISIBLE);
                } else {
                    postOptions.setVisibility(View.GONE);
                }
                this.itemView.setClickable(false);
            }

            // New listeners are set on every bind so they capture the index passed to this bind:
            // the post index for post rows, and -1 for the header row when a user is shown.
            itemView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(v, position);
                    }
                }
            });

            itemView.setOnLongClickListener(new View.OnLongClickListener() {

                @Override
                public boolean onLongClick(View v) {
                    if (itemClickListener != null) {
                        itemClickListener.onItemLongClick(v, position);
                    }
                    // Returning false reports the long press as unhandled, so the view may
                    // continue with its default long-press handling.
                    return false;
                }
            });
        }
        /**
         * Both follow lists open ShowFollowActivity for the bound profile; these listeners sit
         * only on header views, where user is set.
         */
        private View.OnClickListener showFollowing = new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                showFollow(ShowFollowActivity.ARG_SHOW_FOLLOWING);
            }
        };

        private View.OnClickListener showFollowers = new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                showFollow(ShowFollowActivity.ARG_SHOW_FOLLOWERS);
            }
        };

        /**
         * The list kind travels as whichever extra key is set to true, next to the profile's UUID.
         */
        private void showFollow(String followType) {
            Intent intent = new Intent(context, ShowFollowActivity.class);
            intent.putExtra(followType, true);
            intent.putExtra(ShowFollowActivity.ARG_USER_ID, user.getUuid());
            context.startActivity(intent);
        }

        /**
         * Toggles optimistically before the listener hears of it: the shown count is parsed,
         * changed by one, written back, and stored on the Post with the new liked state. Showing
         * 12 and not liked, a tap plays the pulse, shows the pressed icon and 13, sets totalLikes
         * to 13 and userHasLiked to true, then calls onLikeClicked(post, true).
         */
        private View.OnClickListener likeClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Boolean likeSelectedState = userLiked;
                Integer likeCountNumber = Integer.parseInt(likeCount.getText().toString());

                if (!likeSelectedState) {
                    likeImage.startAnimation(pulse);
                    likeImage.setImageResource(R.drawable.conn_icn_inspire_pressed);
                    likeCountNumber += 1;
                    userLiked = true;
                } else {
                    likeImage.setImageResource(R.drawable.conn_icn_inspire_normal);
                    likeCountNumber -= 1;
                    userLiked = false;
                }

                likeCount.setText(likeCountNumber.toString());

                post.setTotalLikes(likeCountNumber);
                post.setUserHasLiked(userLiked);

                // Runs at once on the click thread; userLiked is read inside after the toggle
                // above, so the listener gets the new state.
                Runnable executeLike = new Runnable() {
                    @Override
                    public void run() {
                        if (streamAdapterListener != null) {
                            streamAdapterListener.onLikeClicked(post, userLiked);
                        }
                    }
                };

                executeLike.run();
            }
        };

        /**
         * Hands over the tapped ImageView itself together with the bound post.
         */
        private View.OnClickListener imageClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (streamAdapterListener != null) {
                    streamAdapterListener.onImageClicked((ImageView) v, post);
                }
            }
        };

        /**
         * Sends the post's index in posts, not the adapter position.
         */
        private View.OnClickListener commentClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (streamAdapterListener != null) {
                    streamAdapterListener.onCommentClicked(post, position);
                }
            }
        };

        /**
         * Picks the action by comparing the button's current text with string resources, so it
         * follows whatever text the last bind set. Follow and request follow call
         * requestFollow("follow") at once; following and requested first ask for confirmation and
         * then call requestFollow("unfollow"). Each path acts only when the fragment implements
         * RelationshipUpdate, then refreshes all rows and logs an analytics action. The
         * change-settings text, matched without regard to case, opens the legacy settings screen
         * with this profile.
         */
        private View.OnClickListener actionButtonOnClick = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Button actionButton = (Button) v;
                if (actionButton.getText().equals(context.getResources()
                        .getString(R.string.community_profile_request_follow))) {
                    if (fragment instanceof RelationshipUpdate) {
                        ((RelationshipUpdate) fragment).requestFollow("follow");

                        // The refreshed button text comes from the relationship value user holds
                        // at rebind time.
                        notifyDataSetChanged();
                        analytics.trackAction("connect:user_request");
                    }
                } else if (actionButton.getText().toString().toLowerCase().equals(context.getResources()
                        .getString(R.string.community_profile_change_settings).toLowerCase())) {
                    Intent intent = new Intent(context, LegacyUserSettingsActivity.class);
                    intent.putExtra(UserSettingsActivity.ARG_USER, user);
                    context.startActivity(intent);
                } else if (actionButton.getText().equals(context.getResources()
                        .getString(R.string.community_profile_follow_user))) {
                    if (fragment instanceof RelationshipUpdate) {
                        ((RelationshipUpdate) fragment).requestFollow("follow");

                        notifyDataSetChanged();
                        analytics.trackAction("connect:user_follow");
                    }
                } else if (actionButton.getText().equals(context.getResources()
                        .getString(R.string.community_profile_following))) {
                    // Not cancelable, so the dialog closes only through yes, which unfollows, or
                    // no, which just dismisses it.
                    AlertDialog.Builder conformationAlert = new AlertDialog.Builder(context, R.style.WWDialogCustom);
                    conformationAlert.setTitle(R.string.community_profile_unfollow_title);
                    conformationAlert.setMessage(R.string.community_profile_unfollow_message);
                    conformationAlert.setCancelable(false);

                    conformationAlert.setNegativeButton(R.string.community_profile_confirmation_no, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });

                    conformationAlert.setPositiveButton(R.string.community_profile_confirmation_yes, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            if (fragment instanceof RelationshipUpdate) {
                                ((RelationshipUpdate) fragment).requestFollow("unfollow");

                                notifyDataSetChanged();
                                analytics.trackAction("connect:user_unfollow");
                            }
                        }
                    });
                    conformationAlert.show();

                } else if (actionButton.getText().equals(context.getResources()
                        .getString(R.string.community_profile_follow_requested))) {
                    // Withdrawing a pending request uses the same requestFollow("unfollow") call
                    // as unfollowing, with its own analytics action.
                    AlertDialog.Builder conformationAlert = new AlertDialog.Builder(context, R.style.WWDialogCustom);
                    conformationAlert.setTitle(R.string.community_profile_unrequest_title);
                    conformationAlert.setMessage(R.string.community_profile_unrequest_message);
                    conformationAlert.setCancelable(false);

                    conformationAlert.setNegativeButton(R.string.community_profile_confirmation_no, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });

                    conformationAlert.setPositiveButton(R.string.community_profile_confirmation_yes, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            if (fragment instanceof RelationshipUpdate) {
                                ((RelationshipUpdate) fragment).requestFollow("unfollow");

                                notifyDataSetChanged();
                                analytics.trackAction("connect:user_unrequest");
                            }
                        }
                    });
                    conformationAlert.show();
                }
            }
        };

        /**
         * The menu offers edit and delete when the author's relationship is "self" and report and
         * block otherwise; postedUser.getRelationship() must be non-null here. The chosen entry is
         * matched by text against the same string resources, so it works whichever of the two
         * menus was shown.
         */
        private View.OnClickListener postActionClickListener = new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                String items[];

                final String deleteString = context.getResources().getString(R.string.community_post_action_delete);
                final String editString = context.getResources().getString(R.string.community_post_action_edit);
                String reportString = context.getResources().getString(R.string.community_post_action_report);
                String blockString = context.getResources().getString(R.string.community_post_action_block);

                if (postedUser.getRelationship().equalsIgnoreCase("self")) {
                    items = new String[] {
                            editString,
                            deleteString
                    };
                } else {
                    items = new String[] {
                            reportString,
                            blockString
                    };
                }

                AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.WWDialogCustom);
                builder.setTitle(R.string.community_post_action_title);
                // Copied to a final local so the inner item listener can read the menu it belongs
                // to.
                final String dialogItems[] = items;
                builder.setItems(items, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int item) {
                        if (dialogItems[item].equalsIgnoreCase(context.getResources().getString(R.string.community_post_action_edit))) {
                            // Records which post is being edited, then starts EditPostActivity
                            // from the fragment with request code 1001 so the result comes back to
                            // that fragment's onActivityResult.
                            selectedPostPosition = position;
                            Intent intent = new Intent(context, EditPostActivity.class);
                            // position is already the index into posts set at bind, so no header
                            // offset applies; the post is sent as a Parcelable extra.
                            intent.putExtra("edit_post_extra", (Parcelable) posts.get(position));
                            fragment.startActivityForResult(intent, 1001);
                        } else if (dialogItems[item].equalsIgnoreCase(context.getResources().getString(R.string.community_post_action_delete))) {
                            AlertDialog.Builder conformationAlert = new AlertDialog.Builder(context, R.style.WWDialogCustom);
                            conformationAlert.setTitle(R.string.community_delete_title);
                            conformationAlert.setMessage(R.string.community_delete_message);
                            conformationAlert.setCancelable(false);

                            conformationAlert.setNegativeButton(R.string.community_post_action_cancel, new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            });

                            conformationAlert.setPositiveButton(R.string.community_delete_delete_button, new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    // Removes the post by identity, then hands the listener the
                                    // old index, the shortened list and the removed post; deleting
                                    // posts[2] of 5 calls onDeletePost(2, a list of 4, that post),
                                    // and every row is then rebound.
                                    Post deletedPost = posts.get(position);

                                    posts.remove(deletedPost);
                                    if (streamAdapterListener != null) {
                                        streamAdapterListener.onDeletePost(position, posts, deletedPost);
                                    }

                                    notifyDataSetChanged();
                                    Toast.makeText(context, R.string.community_deleted_message, Toast.LENGTH_SHORT).show();
                                }
                            });
                            conformationAlert.show();
                        } else if (dialogItems[item].equalsIgnoreCase(context.getResources().getString(R.string.community_post_action_report))) {
                            AlertDialog.Builder conformationAlert = new AlertDialog.Builder(context, R.style.WWDialogCustom);
                            conformationAlert.setTitle(R.string.community_report_title);
                            conformationAlert.setMessage(R.string.community_report_message);
                            conformationAlert.setCancelable(false);

                            // Cancel sits on the neutral button and the report action on the
                            // negative one.
                            conformationAlert.setNeutralButton(R.string.community_post_action_cancel, new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            });

                            conformationAlert.setNegativeButton(R.string.community_report_report_button, new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    // Same flow as delete: remove by identity, pass the old index
                                    // and shortened list to the listener, then refresh and confirm
                                    // with a toast.
                                    Post reportedPost = posts.get(position);
                                    posts.remove(reportedPost);

                                    if (streamAdapterListener != null) {
                                        streamAdapterListener.onReportPost(position, posts, reportedPost);
                                    }

                                    notifyDataSetChanged();

                                    Toast.makeText(context, R.string.community_reported_message, Toast.LENGTH_SHORT).show();
                                }
                            });
                            conformationAlert.show();
                        } else if (dialogItems[item].equalsIgnoreCase(context.getResources().getString(R.string.community_post_action_block))) {
                            AlertDialog.Builder conformationAlert = new AlertDialog.Builder(context, R.style.WWDialogCustom);
                            conformationAlert.setTitle(R.string.community_block_title);
                            conformationAlert.setMessage(R.string.community_block_message);
                            conformationAlert.setCancelable(false);

                            conformationAlert.setNeutralButton(R.string.community_post_action_cancel, new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            });

                            conformationAlert.setNegativeButton(R.string.community_block_block_button, new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    // Drops every post whose author UUID matches the blocked
                                    // author, compared without regard to case, so all of that
                                    // author's posts go, not only the tapped one; 6 posts with 2
                                    // by that author leave 4. The listener receives the filtered
                                    // list before the adapter switches to it.
                                    List<Post> newPosts = new ArrayList<>();

                                    for (Post post : posts) {
                                        if (!post.getUser().getUuid().equalsIgnoreCase(postedUser.getUuid())) {
                                            newPosts.add(post);
                                        }
                                    }

                                    if (streamAdapterListener != null) {
                                        streamAdapterListener.onBlockUser(postedUser, newPosts);
                                    }

                                    // From here the adapter shows the new filtered list and no
                                    // longer holds the previous list object.
                                    posts = newPosts;
                                    notifyDataSetChanged();

                                    Toast.makeText(context, R.string.community_blocked_message, Toast.LENGTH_SHORT).show();
                                }
                            });
                            conformationAlert.show();
                        } else {
                            dialog.dismiss();
                        }

                        // Runs after every menu choice, including ones that only open a
                        // confirmation, so rows refresh before the user answers; each confirming
                        // button refreshes again.
                        notifyDataSetChanged();
                    }
                });

                builder.setNegativeButton(R.string.community_post_action_cancel,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                dialogInterface.dismiss();
                            }
                        });

                // Not cancelable, so the options dialog closes only through a menu entry or
                // Cancel.
                builder.setCancelable(false);
                builder.show();

            }
        };

        /**
         * Opens the settings screen with the signed-in user from SessionManager rather than the
         * row's user; it is attached only when the two usernames match.
         */
        private View.OnClickListener userProfileImageOnClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                analytics.trackAction("connect:profile_edit");
                Intent intent = new Intent(context, UserSettingsActivity.class);
                intent.putExtra(UserSettingsActivity.ARG_USER, getCurrentUser());
                context.startActivity(intent);
            }
        };

        /**
         * Returns a fresh listener bound to one commenter, so each comment row opens its own
         * author's profile.
         */
        private View.OnClickListener onProfileClickListener(final ConnectUser connectUser) {
            return new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (streamAdapterListener != null) {
                        streamAdapterListener.onUserProfileClicked(connectUser);
                    }
                }
            };
        }
    }

    /**
     * Looked up on each call, so callers get the user signed in at that moment.
     */
    private ConnectUser getCurrentUser() {
        return SessionManager.getSharedInstance().getCurrentUser();
    }
}

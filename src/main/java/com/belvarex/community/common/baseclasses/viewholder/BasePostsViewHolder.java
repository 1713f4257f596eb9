/*
 * Binds one feed item into a RecyclerView row that shows an author header with a follow toggle, an
 * expandable message, like and comment counters, an options menu and a pin marker. The constructor
 * runs injection through the adapter's activity and looks up each child view once. bindViewHolder
 * then resets the row and, for a Post, records its position and runs buildPostItemView's setup
 * steps. Click handlers change the bound Post and the adapter's shared post list, then forward
 * events to the adapter's StreamAdapterListener when one is present. Subclasses can adjust
 * behaviour through the protected hooks, such as seeMoreLinesLimit, setupHeaderView,
 * setupActionDialog and getEditPostIntent.
 */
package com.belvarex.community.common.baseclasses.viewholder;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.belvarex.community.R;
import com.belvarex.community.common.CommunitySingleton;
import com.belvarex.community.common.customcontrols.textview.ExpandableTextView;
import com.belvarex.community.common.extensions.MutableListExtensionsKt;
import com.belvarex.community.common.helpers.image.ImageHelper;
import com.belvarex.community.common.helpers.text.TextHelper;
import com.belvarex.community.common.helpers.url.UrlMovementMethod;
import com.belvarex.community.common.picasso.PicassoHelper;
import com.belvarex.community.common.streams.PostActionsDialogFragment;
import com.belvarex.community.common.streams.adapters.StreamPostsAdapter;
import com.belvarex.community.common.streams.listeners.StreamAdapterListener;
import com.belvarex.community.connect.blockuser.BlockUserHelper;
import com.belvarex.community.connect.post.EditPostActivity;
import com.belvarex.community.connect.post.model.Post;
import com.belvarex.community.connect.post.postmanager.PostUploadManager;
import com.belvarex.community.connect.profile.UserAvatarImageView;
import com.belvarex.community.connect.profile.UserProfileActivity;
import com.belvarex.community.connect.profile.model.ConnectUser;
import com.belvarex.community.connect.profile.model.UserRelationship;
import com.belvarex.community.connect.profile.utils.UserUtils;
import com.belvarex.community.groups.common.analytics.GroupsAnalytics;
import com.belvarex.community.groups.common.model.Group;
import com.belvarex.community.groups.feed.GroupFeedAdapter;
import com.belvarex.community.groups.feed.GroupsFeedPinView;
import com.belvarex.foundation.BaseApplicationKt;
import com.belvarex.foundation.model.PendingSnackbar;
import com.belvarex.foundation.ui.activity.ActivityExtensionsKt;
import com.belvarex.foundation.ui.util.VisibilityUtil;
import com.belvarex.foundation.util.StringUtil;
import com.belvarex.foundation.whisper.Feature;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * This Class represents most of the common elements and actions of a Post View
 * holder and common for all post related View holders.
 */
public class BasePostsViewHolder extends RecyclerView.ViewHolder {

    /**
     * Set by the component injection in the constructor; onPostEdit hands it the selected post
     * before the edit screen starts.
     */
    @Inject
    PostUploadManager postUploadManager;

    /**
     * Used by populateImageView for any avatar view that is not a UserAvatarImageView.
     */
    @Inject
    PicassoHelper picassoHelper;

    protected View postView;
    protected View postViewHeader;
    private ImageView postedUserImage;
    private TextView postedUserName;
    private TextView postedUserBio;
    private TextView followText;
    private LinearLayout followTouchView;
    protected ViewGroup postMediaContainer;
    protected ExpandableTextView postMessage;
    private View likeHolder;
    protected ImageView likeImage;
    protected TextView likeCount;
    private View replyHolder;
    protected TextView commentCount;
    private GroupsFeedPinView pinView;
    private ImageView postOptions;

    /**
     * Adapter position of the bound post, refreshed on every Post bind; the action handlers index
     * adapter.getPosts() with it, so it has to match the list the adapter currently holds.
     */
    protected Integer postPosition = null;
    protected int postWidth = -1;

    protected StreamPostsAdapter adapter;
    protected Activity activity;
    /**
     * Keeps a second options dialog from opening: postActionClickListener sets it, and the
     * dialog's selection or cancel callback clears it.
     */
    protected boolean isActionDialogueVisible;
    protected ConnectUser postedUser;
    protected String postUsername;
    public Post post;
    /**
     * Like state that likeClickListener toggles; setupLikeButton resets it from the post's
     * userHasLiked on every bind.
     */
    protected Boolean userLiked;
    /**
     * When false, binding leaves the follow controls and the bio untouched, and setupHeaderView
     * only fills the avatar and username.
     */
    protected boolean shouldShowFullHeader = true;
    Animation pulse;

    public BasePostsViewHolder(View itemView, final StreamPostsAdapter adapter) {
        super(itemView);
        this.adapter = adapter;
        this.activity = adapter.getActivity();
        // Injection has to finish before the first bind, because setupHeaderView reaches
        // picassoHelper through populateImageView.
        CommunitySingleton.getComponent(activity).inject(this);

        // Loaded once per holder and replayed on the like icon each time a like is added.
        pulse = AnimationUtils.loadAnimation(activity, R.anim.pulse);

        postView = itemView.findViewById(R.id.post_view);
        // Stays hidden until bindViewHolder receives a Post.
        postView.setVisibility(View.GONE);

        postViewHeader = itemView.findViewById(R.id.post_view_header);
        postedUserImage = (ImageView) itemView.findViewById(R.id.posted_user_image);
        postedUserName = (TextView) itemView.findViewById(R.id.posted_user_name);
        postedUserBio = (TextView) itemView.findViewById(R.id.posted_user_bio);
        followText = (TextView) itemView.findViewById(R.id.follow_text);
        followTouchView = (LinearLayout) itemView.findViewById(R.id.follow_touch_view);
        postMediaContainer = (ViewGroup) itemView.findViewById(R.id.post_media_container);
        postMessage = (ExpandableTextView) itemView.findViewById(R.id.post_message);
        // This overridable hook is called from the constructor, so an override runs before the
        // subclass's own fields are initialised and must not depend on them.
        postMessage.setLimit(seeMoreLinesLimit());
        postMessage.setLinkColorRes(seeMoreColor());
        postMessage.setMovementMethod(UrlMovementMethod.getInstance());

        likeHolder = itemView.findViewById(R.id.like_holder);
        likeImage = (ImageView) itemView.findViewById(R.id.like_image);
        likeCount = (TextView) itemView.findViewById(R.id.like_count);

        replyHolder = itemView.findViewById(R.id.reply_holder);
        commentCount = (TextView) itemView.findViewById(R.id.comment_count);

        postOptions = (ImageView) itemView.findViewById(R.id.post_option);

        // findViewById returns null when the layout has no pin view, and setupPinView allows for
        // that.
        pinView = (GroupsFeedPinView) itemView.findViewById(R.id.groups_post_pin);

    }

    /**
     * Default cap of 10 lines, passed to ExpandableTextView.setLimit. Subclasses override this to
     * change it.
     */
    protected int seeMoreLinesLimit() {
        return 10;
    }

    private int seeMoreColor() {
        return R.color.ww110;
    }

    private boolean isGroupFeed() {
        return (adapter instanceof GroupFeedAdapter);
    }

    /**
     * False when the adapter is not a GroupFeedAdapter or when it has no group.
     */
    private boolean isGroupAdmin() {
        Group group = getGroup();
        return group != null ? group.isAdmin() : false;
    }

    private Group getGroup() {
        return isGroupFeed() ? ((GroupFeedAdapter)adapter).getGroup() : null;
    }

    /**
     * The post is cleared first so a non-Post object leaves post null and skips all setup; the
     * views keep whatever they showed before except postView, which is hidden again here.
     */
    public void bindViewHolder(Object object, int position) {
        this.post = null;
        this.postView.setVisibility(View.GONE);

        if (object instanceof Post) {
            this.post = (Post) object;
            // A null username becomes ""; otherwise it is trimmed, so "  user1 " becomes "user1"
            // for the header text and the accessibility strings.
            postUsername = this.post.getUser().getUsername() == null ? "" : this.post
                    .getUser().getUsername().trim();

            this.postView.setVisibility(View.VISIBLE);

            // Stored before any setup step, because the listeners, the action dialog and the
            // follow index tracking all read it.
            setPostPosition(position);

            if (shouldShowFullHeader) {
                setupFollowButton(position);
            }

            buildPostItemView();
        }
    }

    /**
     * postedUser has to be assigned first, because the header, the action dialog, the block
     * handler and the profile click all read it.
     */
    protected void buildPostItemView() {
        postedUser = this.post.getUser();

        setupHeaderView(postedUserImage, postedUserName);
        setupPostMessage();
        setupLikeButton();
        setupCommentButton();
        setupActionButton();
        setupPinView();
    }

    protected void setupHeaderView(final ImageView userImage, final TextView userName) {
        populateImageView(userImage, postedUser.getAvatarURL());
        userImage.setContentDescription(activity.getString(R.string.community_profile_image_content_description, postUsername));
        userImage.setOnClickListener(profileClickListener);
        userName.setText(postUsername);
        userName.setContentDescription(activity.getString(R.string.community_profile_username_content_description, postUsername));
        userName.setOnClickListener(profileClickListener);

        // With a full header, the bio line shows the user's trimmed name with a limit of 20 passed
        // to TextHelper, and it is hidden when the name is empty.
        if (shouldShowFullHeader) {
            if (!StringUtil.isEmpty(postedUser.getName())) {
                postedUserBio.setVisibility(View.VISIBLE);
                postedUserBio.setText(postedUser.getName().trim());
                TextHelper.imposeTextViewLimit(postedUserBio, 20);
            } else {
                postedUserBio.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Chooses one of three follow states. The button shows "Unfollow" when this position is in the
     * adapter's unfollow set or the relationship is FOLLOWING. It is hidden for SELF, and
     * otherwise shows "Follow". It is hidden entirely when the listener turns fast follow off or
     * the user is private. Click listeners are attached in every case.
     */
    private void setupFollowButton(final int position) {
        if (post != null) {
            // A null private flag counts as public.
            if (adapter.getListener().shouldShowFastFollowButton() && (post.getUser().isPrivate() == null || !post.getUser().isPrivate())) {
                // The position set covers rows followed through setFollowClickListener, which
                // records the position in the adapter but does not change the user's relationship
                // field.
                if (adapter.getShowUnfollowIndexes().contains(position) || (post.getUser() != null && UserRelationship.FOLLOWING.equals(post.getUser().getRelationship()))) {
                    showOrHideFollowButton(View.VISIBLE, View.VISIBLE);
                } else if (post.getUser() != null && UserRelationship.SELF.equals(post.getUser().getRelationship())) {
                    showOrHideFollowButton(View.GONE, View.GONE);
                } else {
                    showOrHideFollowButton(View.VISIBLE, View.GONE);
                }
            } else {
                followText.setVisibility(View.GONE);
                followTouchView.setVisibility(View.GONE);
            }
        }
        setFollowClickListener(followText, position);
        setFollowClickListener(followTouchView, position);
    }

    /**
     * The click decides by the current label. If it reads "Follow" (compared ignoring case), the
     * row switches to "Unfollow", the listener follows the user, and the position joins the
     * adapter's set. Any other label runs the reverse.
     */
    private void setFollowClickListener(View followView, final int position) {
        followView.setOnClickListener(v -> {
            if (followText.getText().toString().equalsIgnoreCase(activity.getString(R.string.community_post_header_follow))) {
                showOrHideFollowButton(View.VISIBLE, View.VISIBLE);
                adapter.getListener().onFollowUser(post.getUser());
                adapter.addShowUnfollowIndex(position);
            } else {
                showOrHideFollowButton(View.VISIBLE, View.GONE);
                adapter.getListener().onUnfollowUser(post.getUser());
                adapter.removeShowUnfollowIndex(position);
            }
        });
    }

    /**
     * The first argument sets visibility for both follow views. A second argument of VISIBLE
     * selects the "Unfollow" text and its colour, and any other value selects "Follow"; for
     * example, (VISIBLE, GONE) shows "Follow".
     */
    private void showOrHideFollowButton(int visibility, int followOrUnfollow) {
        followText.setVisibility(visibility);
        followTouchView.setVisibility(visibility);
        int resourceId = (followOrUnfollow == View.VISIBLE ? R.string.community_post_header_unfollow : R.string.community_post_header_follow);

        if (followOrUnfollow == View.VISIBLE) {
            followText.setTextColor(activity.getResources().getColor(R.color.ww560));
        } else {
            followText.setTextColor(activity.getResources().getColor(R.color.ww110));
        }

        followText.setText(resourceId);
    }

    protected void setupCommentButton() {
        replyHolder.setOnClickListener(commentClickListener);
        commentCount.setText(post.getFormattedTotalReplies(activity));
        // The spoken description uses the raw comment total, while the visible text uses the
        // formatted reply total.
        String contentDescripiton = String.format(activity.getResources().getString(R.string.post_comment_content_description), post.getTotalComments().toString());
        commentCount.setContentDescription(contentDescripiton);
    }

    private void setupActionButton() {
        postOptions.setOnClickListener(this.postActionClickListener);
        VisibilityUtil.show(postOptions);
    }

    private void setupPinView() {
        if (pinView != null) {
            // The pin marker shows only when the adapter allows pinning and the post has a
            // pinnedBy value.
            if (adapter.isPinPostEnabled() && post.getPinnedBy() != null) {
                pinView.setVisibility(View.VISIBLE);
            } else {
                pinView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * The dialog is built and configured here, but it is only shown by handing it to the listener;
     * with no listener, nothing appears.
     */
    private void showActionDialog() {
        PostActionsDialogFragment actionDialog = new PostActionsDialogFragment();
        setupActionDialog(actionDialog);

        StreamAdapterListener listener = adapter.getListener();
        if (listener != null) {
            listener.onOptionsClicked(actionDialog);
        }
    }

    /**
     * Only a GroupFeedAdapter updates its list; the confirmation snackbar shows in every feed.
     */
    private void onPinPost() {
        if (isGroupFeed()) {
            ((GroupFeedAdapter) adapter).updateOnPinPost(post);
        }
        showSnackbar(activity.getString(R.string.community_pinned_message));
    }

    private void onUnpinPost() {
        if (isGroupFeed()) {
            ((GroupFeedAdapter) adapter).updateOnUnpinPost(post);
        }
        showSnackbar(activity.getString(R.string.community_unpinned_message));
    }

    private void showSnackbar(String message) {
        PendingSnackbar snackbar = new PendingSnackbar.PendingSnackbarBuilder(message).build();
        ActivityExtensionsKt.showSnackbar(activity, snackbar);
    }

    /**
     * The pinned state comes from the adapter's list at postPosition rather than from this.post.
     * Each action re-reads adapter.getPosts() when it is chosen, and the visibility flag is
     * cleared before the handler runs.
     */
    protected void setupActionDialog(PostActionsDialogFragment actionDialog) {
        actionDialog.setIsUserPost(UserUtils.isSelf(activity, postedUser));
        actionDialog.setPinned(adapter.getPosts().get(postPosition).getPinnedBy() != null);
        actionDialog.setGroupFeed(isGroupFeed());
        actionDialog.setGroupAdmin(isGroupAdmin());
        actionDialog.setPinPostEnabled(adapter.isPinPostEnabled());
        actionDialog.setGroup(getGroup());
        actionDialog.setActionsListener(new PostActionsDialogFragment.ActionListener() {
            @Override
            public void onActionSelected(PostActionsDialogFragment.ActionType actionType) {
                isActionDialogueVisible = false;
                switch (actionType) {
                    case BLOCK:
                        onUserBlock(adapter.getPosts());
                        break;
                    case EDIT:
                        onPostEdit(adapter.getPosts());
                        break;
                    case DELETE:
                        onPostDelete(adapter.getPosts());
                        break;
                    case REPORT:
                        onPostReport(adapter.getPosts());
                        break;
                    case PIN:
                        onPinPost();
                        break;
                    case UNPIN:
                        onUnpinPost();
                        break;
                }
            }

            @Override
            public void onCancel() {
                isActionDialogueVisible = false;
            }
        });
    }

    /**
     * The adapter records the selected position and the upload manager receives the post before
     * the edit screen starts, with request code 1001 for the result.
     */
    private void onPostEdit(List<Post> posts) {
        adapter.setSelectedPostPosition(postPosition);
        postUploadManager.setPost(posts.get(postPosition));
        Intent intent = getEditPostIntent();
        activity.startActivityForResult(intent, 1001);
    }

    /**
     * Hook that lets subclasses open a different edit screen.
     */
    protected Intent getEditPostIntent() {
        return new Intent(activity, EditPostActivity.class);
    }

    /**
     * Keeps every post whose author uuid differs, ignoring case, from the blocked user's uuid. For
     * example, 5 posts with 2 by the blocked user leave 3. The list is replaced in place and
     * redrawn, and a snackbar confirms the block. A UserProfileActivity closes afterwards.
     */
    private void onUserBlock(List<Post> posts) {
        List<Post> remainingPosts = new ArrayList<>();
        for (Post currentPost : posts) {
            if (!currentPost.getUser().getUuid().equalsIgnoreCase(postedUser.getUuid())) {
                remainingPosts.add(currentPost);
            }
        }
        if (adapter.getListener() != null) {
            Intent intent = new Intent();
            intent.putExtra("uuid_blocked_from_profile_extra", postedUser.getUuid());
            // The activity's intent is replaced with one carrying the blocked uuid only when a
            // listener exists, just before the listener receives the user and the remaining posts.
            activity.setIntent(intent);
            adapter.getListener().onBlockUser(postedUser, remainingPosts);
        }
        // The adapter's own list object is cleared and refilled, so any other holder of that
        // reference sees the filtered posts.
        MutableListExtensionsKt.clearAndAddAll(adapter.getPosts(), remainingPosts);
        adapter.notifyDataSetChanged();
        BlockUserHelper.showPendingSnackbar(activity, post.getUser());
        if (activity instanceof UserProfileActivity){
            activity.finish();
        }
    }

    /**
     * Reporting leaves the list unchanged; only the listener receives the post.
     */
    private void onPostReport(List<Post> posts) {
        Post removedPost = posts.get(postPosition);

        if (adapter.getListener() != null) {
            adapter.getListener().onReportPost(removedPost);
        }
    }

    /**
     * The post is removed before the listener runs, so the listener gets the old position, the
     * already shortened list and the removed post. For example, 4 posts with a delete at position
     * 2 hand over 3. remove(Object) drops the first element equal to the post.
     */
    private void onPostDelete(List<Post> posts) {
        Post removedPost = posts.get(postPosition);
        posts.remove(removedPost);

        if (adapter.getListener() != null) {
            adapter.getListener().onDeletePost(postPosition, posts, removedPost);
        }

        adapter.notifyDataSetChanged();
        Toast.makeText(activity, R.string.community_deleted_message, Toast.LENGTH_SHORT).show();
    }

    /**
     * userLiked is reset to false, and onLiked sets it back to true only when userHasLiked is
     * true; a null value counts as not liked.
     */
    private void setupLikeButton() {
        likeHolder.setOnClickListener(likeClickListener);

        userLiked = false;
        if (post.getUserHasLiked() != null && post.getUserHasLiked()) {
            onLiked();
        } else {
            likeImage.setImageDrawable(AppCompatResources.getDrawable(activity, R.drawable.ic_heart));
        }

        setupLikeCount();
    }

    protected void setupLikeCount() {
        likeCount.setText(post.getFormattedTotalLikes(activity));
        likeCount.setContentDescription(getLikeContentDescription());
    }

    /**
     * Formats the total likes together with a phrase chosen by the liked flag; Boolean.TRUE.equals
     * treats null as not liked.
     */
    private String getLikeContentDescription() {
        String likeOrUnlikeContenentDescription = Boolean.TRUE.equals(post.getUserHasLiked()) ?
                activity.getString(R.string.post_like_action_content_description) :
                activity.getString(R.string.post_unlike_action_content_description);
        return String.format(activity.getString(R.string.post_like_content_description), post.getTotalLikes().toString(), likeOrUnlikeContenentDescription);
    }

    /**
     * Shared by the bind path and the like click, so the filled heart and the flag always change
     * together.
     */
    protected void onLiked() {
        likeImage.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.ic_heart_filled));
        userLiked = true;
    }

    /**
     * Prefers the video thumbnail, then the media URL, and returns null when the post has neither.
     * Uri.EMPTY from getPreviewUri means "no thumbnail".
     */
    protected Uri getMediaUrl() {
        Uri previewUrl = getPreviewUri();
        if (!previewUrl.equals(Uri.EMPTY)) {
            return previewUrl;
        }
        if (post.getMedia() != null) {
            return post.getMedia().getUrl();
        } else {
            return null;
        }
    }

    protected Uri getPreviewUri() {
        if (post != null && post.getVideoMedia() != null) {
            Uri previewUri = post.getVideoMedia().getThumbnail();
            if (previewUri != null) {
                return previewUri;
            }
        }

        return Uri.EMPTY;
    }

    /**
     * Falls back to 9/16 = 0.5625 when the post has no video manifests.
     */
    protected float getVideoAspectRatio() {
        float aspectRatio = 9f / 16f;
        if (post.getVideoManifests() != null) {
            aspectRatio = post.getVideoManifests().getAspectRatio();
        }
        return aspectRatio;
    }

    /**
     * The square placeholder is used only for a ratio of exactly 1f; the default 0.5625 gets the
     * regular one.
     */
    protected int getImagePlaceholderResource() {
        return getVideoAspectRatio() == 1f ?
                R.drawable.post_image_placeholder_square : R.drawable.post_image_placeholder;
    }

    /**
     * Avatar views load through their own setter; any other ImageView goes through Picasso with
     * the empty-avatar placeholder and the default avatar size.
     */
    protected void populateImageView(ImageView imageView, String imageUrl) {
        if(imageView instanceof UserAvatarImageView) {
            ((UserAvatarImageView) imageView).setUserAvatar(imageUrl);
            return;
        }
        picassoHelper.populateImageView(imageView, imageUrl,
                R.drawable.ic_empty_avatar, ImageHelper.DEFAULT_AVATAR_SIZE);
    }

    public void setPostPosition(int postPosition) {
        this.postPosition = postPosition;
    }

    /**
     * The message is hidden when its content is null or empty.
     */
    private void setupPostMessage() {
        if (post.getContent() != null && post.getContent().length() > 0) {
            postMessage.setVisibility(View.VISIBLE);
        } else {
            postMessage.setVisibility(View.GONE);
        }

        // An expansion already recorded on the post survives rebinding. Otherwise the see-more
        // listener marks the post expanded, tracks the action, shows the full text and notifies
        // the listener, and the collapsed text is set.
        if (post.isExpanded() != null && post.isExpanded()) {
            postMessage.setText(post.getContent(), post.isExpanded());
        } else {
            postMessage.setListener(v -> {
                adapter.getAnalytics().trackAction("connect:post_see_more");
                post.setIsExpanded(true);
                postMessage.setText(post.getContent(), true);

                onPostExpanded();
            });

            postMessage.setText(post.getContent(), false);
        }

        // Only a view measured by an earlier layout is remeasured and reprocessed; a fresh view
        // still has width 0 and skips this.
        if (viewHasBeenRecycled(postMessage)) {
            processPostMessage();
        }
    }

    protected void onPostExpanded() {
        if (adapter.getListener() != null) {
            adapter.getListener().onPostExpanded(post);
        }
    }

    private void processPostMessage() {
        remeasureHeight(postMessage);
        postMessage.process();
    }

    /**
     * Keeps the earlier width as an upper bound and leaves the height unconstrained, so the height
     * fits the new text at that width.
     */
    private void remeasureHeight(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(view.getMeasuredWidth(), View.MeasureSpec.AT_MOST),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
    }

    /**
     * No-op hooks that subclasses can override to react when the row is attached to or detached
     * from the window.
     */
    public void onAttachedToWindow() {
    }

    public void onDetachedFromWindow() {
    }

    /**
     * Looks up the flag through the application component of the adapter's activity on every call.
     */
    protected boolean hasFeature(Feature feature) {
        return BaseApplicationKt.appComponent(adapter.getActivity()).featureManager().isFeatureEnabled(feature);
    }

    protected View.OnClickListener commentClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The selection is stored on the adapter even when no listener exists to receive the
            // click.
            adapter.setSelectedPostPosition(postPosition);
            if (adapter.getListener() != null) {
                adapter.getListener().onCommentClicked(post, postPosition);
            }
        }
    };

    protected View.OnClickListener postActionClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Opens the options only while no dialog is pending. Group analytics are tracked only
            // in a group feed that has a group.
            if (!isActionDialogueVisible) {
                isActionDialogueVisible = true;
                Group group = getGroup();
                if (isGroupFeed() && group != null) {
                    GroupsAnalytics.INSTANCE.trackGroupRevealPostOptions(adapter.getAnalytics(), group);
                }
                showActionDialog();
            }
        }
    };



    protected View.OnClickListener profileClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (adapter.getListener() != null) {
                adapter.getListener().onUserProfileClicked(postedUser, post);
            }
        }
    };

    /**
     * Toggles the like immediately, before the listener is told. With 7 likes and no like, the
     * count becomes 8 with a filled heart and a pulse; if already liked, it becomes 6 with an
     * empty heart.
     */
    private View.OnClickListener likeClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Integer totalLikes = post.getTotalLikes();

            if (!userLiked) {
                likeImage.startAnimation(pulse);
                totalLikes = totalLikes + 1;
                onLiked();
            } else {
                likeImage.setImageDrawable(AppCompatResources.getDrawable(activity, R.drawable.ic_heart));
                totalLikes = totalLikes - 1;
                userLiked = false;
            }

            // The post is updated before the count is redrawn, so setupLikeCount and a later
            // rebind both read the new totals.
            post.setTotalLikes(totalLikes);
            post.setUserHasLiked(userLiked);

            setupLikeCount();

            Runnable notificationRunnable = () -> {
                if (adapter.getListener() != null) {
                    adapter.getListener().onLikeClicked(post, userLiked);
                }
            };

            // Runs synchronously at once, passing the listener the new like state.
            notificationRunnable.run();
        }
    };

    /**
     * A measured width above zero means an earlier layout pass has already happened for this view.
     */
    private boolean viewHasBeenRecycled(View view) {
        return view.getMeasuredWidth() > 0;
    }

    public void setPostWidth(int postWidth) {
        this.postWidth = postWidth;
    }
}

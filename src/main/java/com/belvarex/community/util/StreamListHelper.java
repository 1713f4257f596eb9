/*
 * Serves a post stream's adapter callbacks. It holds the visible posts, the topic and the
 * fast-follow flag that the adapter reads. It turns like, comment, profile, video, delete, report,
 * block, follow and unfollow actions into screen launches and CommunityClient requests. Each
 * list-changing action first replaces the held list with the list the caller passes in, then sends
 * the request without waiting, then pushes the new list to the fragment listener at once. Server
 * callbacks only record analytics on success, or log on failure or error; nothing is rolled back.
 */
package com.belvarex.community.util;

import android.app.Activity;
import android.app.ActivityOptions;
import android.content.Intent;
import android.os.Build;
import androidx.fragment.app.Fragment;
import android.widget.ImageView;

import com.belvarex.community.R;
import com.belvarex.community.client.CommunityClient;
import com.belvarex.community.common.streams.listeners.StreamAdapterFragmentListener;
import com.belvarex.community.common.streams.listeners.StreamAdapterListener;
import com.belvarex.community.connect.profile.model.ConnectUser;
import com.belvarex.community.connect.post.model.Post;
import com.belvarex.community.connect.tag.model.Topic;
import com.belvarex.community.service.CommunityService;
import com.belvarex.community.ui.activity.CommentActivity;
import com.belvarex.community.feed.userprofile.UserProfileActivity;
import com.belvarex.foundation.video.activity.VideoActivity;
import com.belvarex.foundation.analytics.AbstractAnalytics;

import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

public class StreamListHelper implements StreamAdapterListener {
    private List<Post> posts;
    private Topic topic;
    private Activity activity;
    private Fragment fragment;
    private AbstractAnalytics analytics;
    private CommunityClient communityClient;
    private StreamAdapterFragmentListener streamAdapterFragmentListener;
    /**
     * Written only by onCommentClicked, so it holds the adapter position of the last post whose
     * comments were opened; it starts at 0 until then.
     */
    public int selectedPostPosition;
    /**
     * The constructor always overwrites this default with its argument, so passing null makes
     * shouldShowFastFollowButton return null.
     */
    private Boolean shouldShowFastFollow = true;

    public StreamListHelper(List<Post> posts,
                            Topic topic,
                            Activity activity,
                            Fragment fragment,
                            StreamAdapterFragmentListener streamAdapterFragmentListener,
                            AbstractAnalytics analytics,
                            Boolean shouldShowFastFollow) {

        // Only this initial list goes through ListHelper.showVisiblePosts; lists supplied later by
        // delete, report, block, follow and unfollow are stored as given.
        this.posts = ListHelper.showVisiblePosts(posts);
        this.topic = topic;
        this.activity = activity;
        this.fragment = fragment;
        this.streamAdapterFragmentListener = streamAdapterFragmentListener;
        this.analytics = analytics;
        // The client is built from the activity passed in, so the helper must be created with a
        // live activity.
        this.communityClient = new CommunityClient(activity);
        this.shouldShowFastFollow = shouldShowFastFollow;
    }

    @Override
    public List<Post> getPosts() {
        return this.posts;
    }

    @Override
    public Topic getTopic() {
        return this.topic;
    }

    @Override
    public Boolean shouldShowFastFollowButton() {
        return shouldShowFastFollow;
    }

    @Override
    public void onLikeClicked(Post post, Boolean userLiked) {
        // userLiked is the state after the tap: true sends a like, false removes it; a null
        // Boolean throws NullPointerException on unboxing.
        if (userLiked) {
            createLikePost(post);
        } else {
            removeLikePost(post);
        }
    }

    @Override
    public void onCommentClicked(Post post, int position) {
        this.selectedPostPosition = position;
        Intent intent = new Intent(activity, CommentActivity.class);
        intent.putExtra("comment_post_extra", post);
        // Started through the fragment, so the result for request code 1002 arrives in the
        // fragment's onActivityResult rather than the activity's.
        fragment.startActivityForResult(intent, 1002);
    }

    @Override
    public void onUserProfileClicked(ConnectUser user) {
        Intent intent = new Intent(activity, UserProfileActivity.class);
        intent.putExtra("ARG_USER", user);
        activity.startActivity(intent);
    }

    @Override
    public void onDeletePost(Integer position, List<Post> newPosts, Post deletedPost) {
        // The position argument is ignored; newPosts replaces the held list exactly as passed.
        deletePost(deletedPost, newPosts);
    }

    @Override
    public void onReportPost(Integer position, List<Post> newPosts, Post reportedPost) {
        reportPost(reportedPost, newPosts);
    }

    @Override
    public void onBlockUser(ConnectUser user, List<Post> newPost) {
        blockUser(user, newPost);
    }

    @Override
    public void onFollowUser(ConnectUser user, List<Post> newPosts) {
        followUser(user, newPosts);
    }

    @Override
    public void onUnfollowUser(ConnectUser user, List<Post> newPosts) {
        unfollowUser(user, newPosts);
    }

    @Override
    public void onImageClicked(ImageView imageView, Post post) {
        // Only video posts react to an image tap; taps on any other post type do nothing.
        if (Post.Type.VIDEO.equals(post.getPostType())) {
            // Play the video
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // From API 21 the tapped image view is shared with VideoActivity under the
                // transition id string, so the video screen can animate out of the thumbnail.
                activity.startActivity(VideoActivity.getIntentForPost(activity, post),
                        ActivityOptions
                                .makeSceneTransitionAnimation(
                                        activity,
                                        imageView,
                                        activity.getString(R.string.transition_id_image))
                                .toBundle());
            } else {
                activity.startActivity(VideoActivity.getIntentForPost(activity, post));
            }
            // Recorded after either launch path, with the post and video ids as parameters.
            analytics.trackAction("connect:post_video_click",
                    new Object[][]{{"post_id", post.getUuid()}, {"video_id", post.getVideoId()}});
        }
    }

    private void createLikePost(Post post) {
        // The response map is unused; a failed like is only logged, and the liked state shown by
        // the adapter is not reverted.
        communityClient.createLike(post.getUuid(), new CommunityService.CallBack<Map<String, ConnectUser>>() {
            @Override
            public void success(Map<String, ConnectUser> user) {
                analytics.trackAction("connect:post_like");
            }

            @Override
            public void failure(int errorCode, ResponseBody errorBody) {

                ErrorLog.Log("createLikePost", errorBody);
            }

            @Override
            public void error(Throwable throwable) {
                ErrorLog.Log("createLikePost", throwable);
            }
        });
    }

    private void removeLikePost(Post post) {
        communityClient.removeLike(post.getUuid(), new CommunityService.CallBack<Map<String, ConnectUser>>() {
            @Override
            public void success(Map<String, ConnectUser> user) {
                analytics.trackAction("connect:post_unlike");
            }

            @Override
            public void failure(int errorCode, ResponseBody errorBody) {

                ErrorLog.Log("removeLikePost", errorBody);
            }

            @Override
            public void error(Throwable throwable) {
                ErrorLog.Log("removeLikePost", throwable);
            }
        });
    }

    private void deletePost(Post post, List<Post> newPosts) {
        // The list is replaced and the listener notified before the server answers. A failed
        // delete is only logged, so the screen can show the post gone while the server still has
        // it.
        this.posts = newPosts;
        communityClient.destroyPost(post.getUuid(), new CommunityService.CallBack<Map<String, Post>>() {
            @Override
            public void success(Map<String, Post> map) {
                analytics.trackAction("connect:post_delete");
            }

            @Override
            public void failure(int errorCode, ResponseBody errorBody) {
                ErrorLog.Log("deletePost", errorBody);
            }

            @Override
            public void error(Throwable throwable) {
                ErrorLog.Log("deletePost", throwable);
            }
        });
        // The listener is optional; without it the held list still changes and getPosts returns
        // the new one.
        if (streamAdapterFragmentListener != null){
            streamAdapterFragmentListener.dataUpdated(posts);
        }
    }

    private void reportPost(Post post,  List<Post> newPosts) {
        // Same optimistic order as deletePost: the caller's list is shown at once, whatever the
        // report request returns.
        this.posts = newPosts;
        communityClient.reportPost(post.getUuid(), new CommunityService.CallBack<Map<String, Post>>() {
            @Override
            public void success(Map<String, Post> postData) {
                analytics.trackAction("connect:post_report");
            }

            @Override
            public void failure(int errorCode, ResponseBody errorBody) {
                ErrorLog.Log("reportPost", errorBody);
            }

            @Override
            public void error(Throwable throwable) {
                ErrorLog.Log("reportPost", throwable);
            }
        });
        if (streamAdapterFragmentListener != null){
            streamAdapterFragmentListener.dataUpdated(posts);
        }
    }

    private void blockUser(ConnectUser user, List<Post> newPost){
        this.posts = newPost;
        // Sends the relationship action "block" for the user's uuid; the caller's list is used as
        // given, with no local filtering here.
        communityClient.updateRelationship(user.getUuid(), "block", new CommunityService.CallBack<Map<String, ConnectUser>>() {
            @Override
            public void success(Map<String, ConnectUser> userData) {
                analytics.trackAction("connect:user_block");
            }

            @Override
            public void failure(int errorCode, ResponseBody errorBody) {
                ErrorLog.Log("block", errorBody);
            }

            @Override
            public void error(Throwable throwable) {
                ErrorLog.Log("block", throwable);
            }
        });
        if (streamAdapterFragmentListener != null){
            streamAdapterFragmentListener.dataUpdated(posts);
        }
    }

    private void followUser(ConnectUser user, List<Post> newPost){
        this.posts = newPost;
        // Every post whose user equals the followed user is marked "following" before the request,
        // so all of that user's rows change together. Each post must have a non-null user, or this
        // loop throws.
        for (Post post : posts){
            if  (post.getUser().equals(user)){
                post.getUser().setRelationship("following");
            }
        }
        communityClient.updateRelationship(user.getUuid(), "follow", new CommunityService.CallBack<Map<String, ConnectUser>>() {
            @Override
            public void success(Map<String, ConnectUser> userData) {
                analytics.trackAction("connect:member_fast_follow");
            }

            @Override
            public void failure(int errorCode, ResponseBody errorBody) {
                ErrorLog.Log("follow", errorBody);
            }

            @Override
            public void error(Throwable throwable) {
                ErrorLog.Log("follow", throwable);
            }
        });
        if (streamAdapterFragmentListener != null){
            streamAdapterFragmentListener.dataUpdated(posts);
        }
    }

    private void unfollowUser(ConnectUser user, List<Post> newPost){
        this.posts = newPost;
        for (Post post : posts){
            if  (post.getUser().equals(user)){
                // The local relationship is set to the string "unfollow", the same word sent as
                // the server action, and not a counterpart of "following".
                post.getUser().setRelationship("unfollow");
            }
        }
        communityClient.updateRelationship(user.getUuid(), "unfollow", new CommunityService.CallBack<Map<String, ConnectUser>>() {
            @Override
            public void success(Map<String, ConnectUser> userData) {
                analytics.trackAction("connect:member_fast_unfollow");
            }

            @Override
            public void failure(int errorCode, ResponseBody errorBody) {
                ErrorLog.Log("unfollow", errorBody);
            }

            @Override
            public void error(Throwable throwable) {
                ErrorLog.Log("unfollow", throwable);
            }
        });
        // Notified synchronously, so the adapter shows the changed relationships even if the
        // request later fails.
        if (streamAdapterFragmentListener != null){
            streamAdapterFragmentListener.dataUpdated(posts);
        }
    }
}

package com.belvarex.community.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import android.widget.LinearLayout;

import com.belvarex.auth.authsupport.UserStore;
import com.belvarex.auth.model.user.User;
import com.belvarex.community.client.CommunityClient;
import com.belvarex.community.connect.profile.model.ConnectUser;
import com.belvarex.community.connect.post.model.Post;
import com.belvarex.community.service.CommunityService;
import com.belvarex.community.ui.activity.UserSettingsActivity;
import com.belvarex.community.ui.adapter.UserProfileListAdapter;
import com.belvarex.community.ui.view.ProfileHeaderView;
import com.belvarex.community.ui.view.ProfilePostListHeaderView;
import com.belvarex.foundation.analytics.AbstractAnalytics;

import java.io.IOException;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import timber.log.Timber;

/**
 * The entry point to the Connect SDK.
 *
 * Create one of these and pass in a context.
 */
public class ConnectApi {

    /**
     * Created once per instance and used for both the auth call and the post fetches.
     */
    private CommunityClient communityClient;

    private Context context;

    /**
     * Stays null until fetchConnectUser succeeds; fetchUserPosts(callbacks) depends on it.
     */
    private ConnectUser connectUser;

    /**
     * The context must be an Activity if getPostAdapter is called, because that method casts it.
     */
    public ConnectApi(Context context) {
        this.context = context;
        this.communityClient = new CommunityClient(context);
    }

    /**
     * Authorizes the given user for use with the Connect SDK.
     *
     * The callback allows you to run any code specific to your project (typically error handling
     * or other project specific events) on success or failure.
     *
     *
     * @param user The User object representing the user you want to Auth. Typically, you would
     *             pass in the result of UserStore.readUser. Only the username is used; an empty
     *             username is sent if the user or its username is null.
     *
     * @param callbacks Pass in an object which implements the UserCallbacks interface. When the
     *                  request is complete (successfully or otherwise) one of these callbacks
     *                  will be called, depending on whether it worked properly.
     */
    public void fetchConnectUser(User user, final UserCallbacks callbacks) {
        // A null user or username still goes to the service, as an empty string, rather than being
        // rejected here.
        String userEmail = (user == null || user.getUsername() == null) ? "" : user.getUsername();
        communityClient.setAuthentication(userEmail, context,
                new CommunityService.CallBack<ConnectUser>() {
                    @Override
                    public void success(ConnectUser connectUser) {
                        // A successful response with no user is reported through onUserError, so a
                        // caller gets exactly one callback either way.
                        if (connectUser != null) {
                            // Caches the user for the no-argument fetchUserPosts; a failed fetch
                            // leaves any earlier cached user in place.
                            ConnectApi.this.connectUser = connectUser;
                            callbacks.onUserReady(connectUser);
                        } else {
                            Timber.e("Connect auth error: API return empty user");
                            callbacks.onUserError("Connect auth error: API return empty user");
                        }
                    }

                    @Override
                    public void failure(int errorCode, ResponseBody errorBody) {
                        // If reading the body throws, the error is logged and the caller still
                        // gets onUserError.
                        try {
                            // The body can only be read once
                            String errorMessage = errorBody.string();
                            Timber.e("Connect auth error: " + errorCode + ": "  + errorMessage);
                            callbacks.onUserError(errorMessage);
                        } catch (IOException e) {
                            Timber.e(e, "IOException on ResponseBody.string()");
                            callbacks.onUserError(e.getLocalizedMessage());
                        }
                    }

                    @Override
                    public void error(Throwable throwable) {
                        Timber.e(throwable, "Connect auth error");
                        // The message passed on may be null if the throwable carries none.
                        callbacks.onUserError(throwable.getLocalizedMessage());
                    }
                });
    }

    /**
     * This version of fetchConnectUser reads the current user from the UserStore and then calls
     * fetchConnectUser(User user, callbacks) with that user.
     *
     * @param callbacks Pass in an object which implements the UserCallbacks interface. When the
     *                  request is complete (successfully or otherwise) one of these callbacks
     *                  will be called, depending on whether it worked properly.
     */
    public void fetchConnectUser(UserCallbacks callbacks) {
        UserStore userStore = new UserStore(context);
        User user = userStore.readUser();
        fetchConnectUser(user, callbacks);
    }

    /**
     * Attempts to fetch the posts for the current user, making sure to make a call on the
     * callback no matter what happens.
     *
     * @param callbacks An instance of PostsCallback.
     */
    public void fetchUserPosts(final PostsCallback callbacks) {
        // Uses the user cached by the last successful fetchConnectUser, so calling this first
        // reports "ConnectUser is null".
        fetchUserPosts(connectUser, callbacks);
    }

    /**
     * Attempts to fetch up to five visible posts for the given user, making sure to properly make
     * a call on the callback no matter what happens.
     *
     * @param user The user that you want to fetch the posts for.
     * @param callbacks An instance of PostsCallback.
     */
    public void fetchUserPosts(ConnectUser user, final PostsCallback callbacks) {
        // With no user there is no uuid to query, so the error callback fires at once and no
        // request is made.
        if (user == null) {
            Timber.e("ConnectUser is null");
            callbacks.onPostsError("ConnectUser is null");
            return;
        }
        // The two null arguments are passed straight to getRecentPostsForUser.
        communityClient.getRecentPostsForUser(user.getUuid(), null, null,
                new CommunityService.CallBack<Map<String, List<Post>>>() {
                    @Override
                    public void success(Map<String, List<Post>> postData) {
                        // The response map is expected to hold the list under the "posts" key;
                        // hidden posts are filtered out before counting.
                        List<Post> posts = ListHelper.showVisiblePosts(postData.get("posts"));
                        // Caps the result at five, e.g. eight visible posts give the first five.
                        // subList returns a view backed by the filtered list.
                        if (posts.size() > 5) {
                            callbacks.onPostsReady(posts.subList(0, 5));
                        } else {
                            callbacks.onPostsReady(posts);
                        }
                    }

                    @Override
                    public void failure(int errorCode, ResponseBody errorBody) {
                        // As with auth, a failure while reading the body gets logged and is
                        // still reported through onPostsError.
                        try {
                            Timber.e("getUserPosts", errorBody);
                            callbacks.onPostsError(errorBody.string());
                        } catch (IOException e) {
                            Timber.e(e, "IOException on ResponseBody.string()");
                            callbacks.onPostsError(e.getLocalizedMessage());
                        }
                    }

                    @Override
                    public void error(Throwable throwable) {
                        ErrorLog.Log("getUserPosts", throwable);
                        callbacks.onPostsError(throwable.getLocalizedMessage());
                    }
                });
    }

    /**
     * Returns a ProfileHeaderView that is setup to be used in a LinearLayout.
     *
     * @return Returns a ProfileHeaderView, which is basically the View that has the user name, bio, and
     *         edit profile button. All set up for you.
     */
    public ProfileHeaderView getProfileView() {
        ProfileHeaderView profileHeaderView = new ProfileHeaderView(this.context);
        // Fills the parent's width and wraps its content, fitting a vertical LinearLayout.
        profileHeaderView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        return profileHeaderView;
    }

    /**
     * Returns a ProfilePostListHeaderView that is setup to be used in a LinearLayout.
     *
     * @return The ProfilePostListHeaderView, which is the header view for the list of posts that shows
     *         just below the header ProfileHeaderView from above.
     */
    public ProfilePostListHeaderView getPostListHeaderView() {
        ProfilePostListHeaderView profilePostListHeaderView = new ProfilePostListHeaderView(this.context);
        profilePostListHeaderView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        return profilePostListHeaderView;
    }

    /**
     * Builds the UserProfileListAdapter using the passed in posts and StreamListHelper instance.
     * This is what you'll be using to list out the user's posts.
     *
     * @param posts A list of Posts, used to build the UserProfileListAdapter.
     * @param fragment The fragment hosting the list.
     * @param abstractAnalytics An object which implements the AbstractAnalytics base class.
     * @return The fully built UserProfileListAdapter to work as your list adapter for the user's posts.
     */
    public UserProfileListAdapter getPostAdapter(List<Post> posts, Fragment fragment, AbstractAnalytics abstractAnalytics) {
        // The cast to Activity throws ClassCastException if this ConnectApi was built with a
        // non-Activity context.
        StreamListHelper streamListHelper = new StreamListHelper(posts, null, (Activity) this.context, fragment, null, abstractAnalytics, false);
        return new UserProfileListAdapter(this.context, null, fragment, streamListHelper, abstractAnalytics);
    }

    /**
     * Pulls up the an activity for the settings screen for the current user's profile. Also, does the
     * analytics tracking for you.
     *
     * @param analytics a valid AbstractAnalytics instance.
     */
    public void startSettingsActivity(AbstractAnalytics analytics) {
        // The action is tracked before the screen opens, so it is counted even if starting the
        // activity fails.
        analytics.trackAction("connect:profile_edit");
        Intent intent = new Intent(context, UserSettingsActivity.class);
        // Passes the session's current user, which may differ from the user cached in this
        // instance.
        intent.putExtra(UserSettingsActivity.ARG_USER, SessionManager.getSharedInstance().getCurrentUser());
        context.startActivity(intent);
    }

    /**
     * Any project that uses the Connect SDK will need to implement an instance of UserCallbacks,
     * whose methods will be called upon completion of the API call.
     */
    public interface UserCallbacks {

        /**
         * Called when we were able to successfully authenticate the user.
         *
         * @param user the user that is now authorized for use with Connect.
         */
        void onUserReady(@NonNull ConnectUser user);

        /**
         * Called when  we encountered an error while attempting to authorize this user.
         *
         * @param reason The reason for the error, if any.
         */
        void onUserError(String reason);
    }

    /**
     * Any project that uses the Connect SDK will also need an instance of PostsCallback, whose
     * methods will be called upon completion of the API call.
     */
    public interface PostsCallback {

        /**
         * Called when there's a list of posts ready
         */
        void onPostsReady(List<Post> posts);

        /**
         * Called when a problem occurred while downloading posts.
         * @param reason The reason that the error happened
         */
        void onPostsError(String reason);
    }
}

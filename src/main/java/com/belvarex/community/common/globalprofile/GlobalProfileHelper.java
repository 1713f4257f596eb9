package com.belvarex.community.common.globalprofile;

import android.content.Context;
import android.net.Uri;

import com.google.gson.GsonBuilder;
import com.belvarex.community.client.CommunityClientKt;
import com.belvarex.community.common.CommunityGsonTypeAdapterFactory;
import com.belvarex.community.connect.post.model.Post;
import com.belvarex.community.connect.profile.model.ConnectUser;
import com.belvarex.community.connect.profile.store.CommunityUserStore;
import com.belvarex.foundation.BaseApplicationKt;
import com.belvarex.foundation.model.UriSerializer;
import com.belvarex.foundation.networking.util.Host;

import java.util.List;
import java.util.Map;

import io.reactivex.Single;
import kotlin.Unit;
import retrofit2.Converter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * Loads the signed-in member's Connect profile and the member's own posts for the global profile,
 * answering through callbacks on the main thread (written from its callers: the profile use case).
 */
public class GlobalProfileHelper {

    public interface UserCallbacks {
        void onUserReady(ConnectUser connectUser);

        void onUserError(String localizedMessage);
    }

    public interface PostsCallback {
        void onPostsReady(List<Post> postsList, String sinceId);

        void onPostsError(String localizedMessage);
    }

    interface ProfileService {
        @GET("/api/v1/users/self")
        Single<Map<String, ConnectUser>> getSelf();

        @GET("/api/v1/users/{userId}/posts/recent?iv=1&sort=-created_at")
        Single<Map<String, List<Post>>> getRecentPostsForUser(
                @Path("userId") String userId,
                @Query("since_id") String oldestPostId,
                @Query("count") String numPosts);
    }

    private static final String POSTS_PER_PAGE = "20";

    private final ProfileService service;
    private final CommunityUserStore userStore;
    private final CompositeDisposable disposables = new CompositeDisposable();

    public GlobalProfileHelper(Context context) {
        userStore = new CommunityUserStore(context);
        service = BaseApplicationKt.appComponent(context).authRetrofitFactory()
                .getRetrofit(Host.CONNECT.getBaseUrl(), new Converter.Factory[]{GsonConverterFactory.create(new GsonBuilder()
                        .registerTypeAdapterFactory(CommunityGsonTypeAdapterFactory.create())
                        .registerTypeAdapter(Uri.class, new UriSerializer())
                        .create())}, builder -> {
                    // Follows the community server's address setting, as the other community clients do.
                    CommunityClientKt.communityClient(builder);
                    return Unit.INSTANCE;
                })
                .create(ProfileService.class);
    }

    /**
     * Fetches the member's profile and keeps it as the current community user.
     */
    public void fetchConnectUser(final UserCallbacks callbacks) {
        disposables.add(service.getSelf()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    ConnectUser user = response.get("user");
                    userStore.writeUser(user);
                    callbacks.onUserReady(user);
                }, error -> callbacks.onUserError(error.getLocalizedMessage())));
    }

    /**
     * Fetches a page of the current member's posts older than lastPostUuid (the first page when
     * null); sinceId is the last post of the page.
     */
    public void fetchUserPosts(String lastPostUuid, final PostsCallback callback) {
        ConnectUser user = userStore.readUser();
        if (user == null || user.getUuid() == null) {
            callback.onPostsError("No user.");
            return;
        }
        disposables.add(service.getRecentPostsForUser(user.getUuid(), lastPostUuid, POSTS_PER_PAGE)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    List<Post> posts = response.get("posts");
                    String sinceId = posts == null || posts.isEmpty() ? null : posts.get(posts.size() - 1).getUuid();
                    callback.onPostsReady(posts, sinceId);
                }, error -> callback.onPostsError(error.getLocalizedMessage())));
    }

    /**
     * Drops the requests in flight; their callbacks are not called.
     */
    public void destroy() {
        disposables.clear();
    }
}

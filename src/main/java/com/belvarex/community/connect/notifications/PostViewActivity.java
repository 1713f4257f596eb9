/*
 * Shows one post in a scrollable list and lets the user refresh it or block its author. startWith
 * puts the post and a group uuid into the Intent. onCreate reads them into the shared posts list,
 * then builds the views and an adapter on top of that list. A swipe refetches the post through
 * postClient and replaces the first entry. Results from child screens pass through
 * CommunityPostsFragmentHelper and may lead to blocking the author. Blocking stores the blocked
 * uuid in this activity's own Intent, and the overridden finish() returns that Intent to the
 * caller as RESULT_OK.
 */
package com.belvarex.community.connect.notifications;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.belvarex.community.R;
import com.belvarex.community.common.CommunitySingleton;
import com.belvarex.community.common.baseclasses.activity.CommunityBaseActivity;
import com.belvarex.community.common.helpers.emptystate.EmptyStateHelper;
import com.belvarex.community.common.helpers.stream.CommunityPostsFragmentHelper;
import com.belvarex.community.util.ErrorLog;
import com.belvarex.community.common.picasso.PicassoHelper;
import com.belvarex.community.common.streams.adapters.StreamPostsAdapter;
import com.belvarex.community.common.streams.helper.StreamListHelper;
import com.belvarex.community.common.streams.listeners.StreamAdapterFragmentListener;
import com.belvarex.community.connect.blockuser.BlockUserHelper;
import com.belvarex.community.connect.blockuser.presentation.Action;
import com.belvarex.community.connect.blockuser.presentation.BlockUserViewModel;
import com.belvarex.community.connect.blockuser.presentation.State;
import com.belvarex.community.connect.post.model.Post;
import com.belvarex.community.connect.post.network.PostClient;
import com.belvarex.community.connect.profile.model.ConnectUser;
import com.belvarex.community.studio.analytics.StudioAnalytics;
import com.belvarex.foundation.util.EnvUtil;
import com.belvarex.foundation.util.StringUtil;

import hu.akarnokd.rxjava.interop.RxJavaInterop;

import im.ene.toro.PlayerSelector;
import im.ene.toro.widget.Container;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import kotlin.Unit;

import rx.SingleSubscriber;
import rx.android.schedulers.AndroidSchedulers;

public class PostViewActivity extends CommunityBaseActivity {

    private Container recyclerView;
    private SwipeRefreshLayout swipeRefreshLayout;
    private NestedScrollView shimmerParent;
    @Inject
    PostClient postClient;
    @Inject
    StudioAnalytics studioAnalytics;
    @Inject
    PicassoHelper picassoHelper;
    private StreamPostsAdapter streamPostAdapter;
    /**
     * StreamListHelper and the adapter work on this same list object. Index 0 is the post passed
     * in through the Intent, and a refresh overwrites that index.
     */
    private List<Post> posts = new ArrayList<>();
    private String groupUuid = null;
    private StreamListHelper streamListHelper;
    private EmptyStateHelper emptyStateHelper;

    private BlockUserViewModel blockUserViewModel;

    /**
     * An empty list closes the screen, because there is no post left to show. A non-empty list
     * only triggers image prefetching.
     */
    private StreamAdapterFragmentListener streamAdapterFragmentListener = new StreamAdapterFragmentListener() {
        @Override
        public void onResponseReceived(List<Post> posts) {
            PostViewActivity.this.posts = posts;
            if (PostViewActivity.this.posts.isEmpty()) {
                finish();
            } else {
                CommunityPostsFragmentHelper.prefetchImages(PostViewActivity.this.posts, picassoHelper);
            }
        }
    };

    /**
     * The caller gets a result back from finish() only for a request code above 0. With 0 or a
     * negative code, the screen is started with no result expected.
     */
    public static void startWith(Activity activity, Post postObject, String groupUuid, int requestCode) {
        Intent postView = new Intent(activity, PostViewActivity.class);
        postView.putExtra("ARG_POST", postObject);
        postView.putExtra("group_uuid", groupUuid);

        if (requestCode > 0) {
            activity.startActivityForResult(postView, requestCode);
        } else {
            activity.startActivity(postView);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must come first, because initAdapter uses studioAnalytics and the listener
        // uses picassoHelper. setPost must run before initAdapter so that the helper is built on a
        // filled list and a known group uuid.
        CommunitySingleton.getComponent(this).inject(this);
        setContentView(R.layout.empty_recycler_layout);
        setPost();
        initViews();
        initAdapter();
        hideShimmerLayout();
        initBlockUserViewModel();
    }

    private void initBlockUserViewModel() {
        blockUserViewModel = BlockUserHelper.createBlockUserViewModel(this, getAppComponent());
        blockUserViewModel.getObservableState().observe(this, this::renderState);
    }

    /**
     * Only the Blocking state has an effect. Every other state, and null, is ignored.
     */
    private void renderState(State state) {
        if (state == null) {
            return;
        }
        if (state instanceof State.Blocking) {
            analytics.trackAction("connect:user_block");
            renderBlockingState(((State.Blocking) state).getUser());
        }
    }

    private void renderBlockingState(ConnectUser user) {
        // The extra added here is what finish() checks before it returns RESULT_OK with this
        // Intent.
        getIntent().putExtra("uuid_blocked_from_profile_extra", user.getUuid());
        finish();
    }

    private void hideShimmerLayout() {
        shimmerParent.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);
    }

    /**
     * With no ARG_POST extra, posts stays empty. A null or deleted post calls finish(), but
     * onCreate still goes on to build views and the adapter on the empty list.
     */
    private void setPost() {
        Bundle extras = getIntent().getExtras();
        if (getIntent() != null && getIntent().hasExtra("ARG_POST")) {
            Post post = extras.getParcelable("ARG_POST");
            groupUuid = extras.getString("group_uuid");
            if (post != null && !post.isDeleted()) {
                posts.add(post);
            } else {
                finish();
            }
        }
    }

    private void initViews() {
        recyclerView = (Container) findViewById(android.R.id.list);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);

        shimmerParent = findViewById(R.id.streamShimmerLayout);

        swipeRefreshLayout = findViewById(R.id.swipeRefreshLayout);
        swipeRefreshLayout.setProgressBackgroundColorSchemeResource(R.color.ww110);
        swipeRefreshLayout.setColorSchemeResources(R.color.ww500);
        swipeRefreshLayout.setOnRefreshListener(refreshListener);

        emptyStateHelper = new EmptyStateHelper(this, (ViewGroup) findViewById(R.id.emptyView));
    }

    /**
     * The Container uses the adapter both as its adapter and as its cache manager.
     * PlayerSelector.NONE turns off automatic playback when useAutoPlay is false.
     */
    private void initAdapter() {
        streamListHelper = new StreamListHelper(this, null, posts, streamAdapterFragmentListener, true);
        streamListHelper.setGroupUuid(groupUuid);
        streamPostAdapter = new StreamPostsAdapter(this, streamListHelper, studioAnalytics);
        streamPostAdapter.setPostSource("post");
        recyclerView.setAdapter(streamPostAdapter);
        recyclerView.setCacheManager(streamPostAdapter);

        if (!StreamListHelper.Companion.useAutoPlay(this)) {
            recyclerView.setPlayerSelector(PlayerSelector.NONE);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Queued analytics are sent whenever the screen is paused. The null check covers the case
        // where injection has not set the field.
        if (studioAnalytics != null) {
            studioAnalytics.sendAnalyticsBatch();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (studioAnalytics != null) {
            studioAnalytics.sendAnalyticsBatch();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The helper is given the posts list and callbacks that rebuild the data source or replace
        // the selected post. The switch below runs only for RESULT_OK with extras present.
        CommunityPostsFragmentHelper.handleActivityResult(requestCode, resultCode, data, posts, new CommunityPostsFragmentHelper.ConnectPostsListener() {
            @Override
            public void updatePosts() {
                updateListDataSource();
            }

            @Override
            public void updatePost(Post post) {
                updatePostAndDataSource(post);
            }
        });
        if (resultCode == RESULT_OK && data.getExtras() != null) {
            switch (requestCode) {
                case 1009:
                    blockAuthorOfPost((Post) data.getParcelableExtra("post_extra"), data);
                    break;
                // If a non-empty blocked uuid comes back, the data Intent is passed on as this
                // screen's result and the screen finishes. blockAuthorOfPost runs afterwards in
                // both branches.
                case 1004:
                    if (!StringUtil.isEmpty(data.getExtras().getString("uuid_blocked_from_profile_extra", ""))) {
                        setResult(RESULT_OK, data);
                        finish();
                    }
                    blockAuthorOfPost((Post) data.getParcelableExtra("post_extra"), data);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * When block_user is true, a confirmation alert is shown. Confirming dispatches BlockUser for
     * the post's author, and the Blocking state then reaches renderState. The other callback just
     * closes the screen. When block_user is false, the post is removed from the feed instead.
     */
    private void blockAuthorOfPost(Post post, Intent data) {
        if (data.getBooleanExtra("block_user", false)) {
            BlockUserHelper.showBlockUserConfirmationAlert(this,
                    () -> {
                        blockUserViewModel.dispatch(new Action.BlockUser(post.getUser()));
                        return Unit.INSTANCE;
                    },
                    () -> {
                        finish();
                        return Unit.INSTANCE;
                    });
        } else {
            BlockUserHelper.removePostFromFeed(post, streamPostAdapter, streamListHelper, streamAdapterFragmentListener);
        }
    }

    /**
     * Every close path goes through here, so the blocked uuid reaches the caller however the
     * screen ends.
     */
    @Override
    public void finish() {
        if (getIntent().hasExtra("uuid_blocked_from_profile_extra")) {
            setResult(RESULT_OK, getIntent());
        }
        super.finish();
    }

    /**
     * The post is replaced only when canSetData passes. For example, with one post and a selected
     * position of 0, 1 > 0 holds and index 0 is replaced. With a selected position of 1, nothing
     * changes.
     */
    public synchronized void updatePostAndDataSource(final Post updatedPost) {
        if (updatedPost != null) {
            if (canSetData()) {
                posts.set(streamPostAdapter.getSelectedPostPosition(), updatedPost);
                updateListDataSource();
            }
        }
    }

    /**
     * This builds a new helper over the same list, with a null listener and false for its last
     * argument, and gives it to the adapter. The adapter is attached only if the Container has
     * none; otherwise it is just told to redraw.
     */
    protected void updateListDataSource() {
        streamListHelper = new StreamListHelper(this, null, posts, null, false);
        streamListHelper.setGroupUuid(groupUuid);
        streamPostAdapter.setAdapterListener(streamListHelper);
        if (recyclerView.getAdapter() == null) {
            recyclerView.setAdapter(streamPostAdapter);
        } else {
            streamPostAdapter.notifyDataSetChanged();
        }
    }

    private boolean canSetData() {
        return posts.size() > streamListHelper.getSelectedPostPosition();
    }

    private SwipeRefreshLayout.OnRefreshListener refreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            // Nothing is fetched when the list is empty; only the empty or offline state is
            // updated.
            if (!posts.isEmpty()) {
                swipeRefreshLayout.setRefreshing(true);
                SingleSubscriber singleSubscriber = new SingleSubscriber<Map<String, Post>>() {
                    @Override
                    public void onSuccess(Map<String, Post> post) {
                        // The refreshed post is read from the "post" key of the response map and
                        // overwrites index 0.
                        Post post1 = post.get("post");
                        posts.set(0, post1);

                        swipeRefreshLayout.setRefreshing(false);
                        streamPostAdapter.notifyDataSetChanged();

                        showHideNoPosts(posts);
                    }

                    @Override
                    public void onError(Throwable error) {
                        swipeRefreshLayout.setRefreshing(false);
                        ErrorLog.Log("postRefreshListener", error);
                        // Passing null makes showHideNoPosts show the post empty state whenever
                        // the device is online.
                        showHideNoPosts(null);
                    }
                };
                // The subscriber is added to the inherited compositeSubscription before the
                // request starts.
                compositeSubscription.add(singleSubscriber);

                // The request for the first post's uuid is turned into an RxJava 1 Single, and its
                // result is delivered on the main thread so the views can be updated.
                rx.Single single = RxJavaInterop.toV1Single(postClient.getPost(posts.get(0).getUuid()));
                single.observeOn(AndroidSchedulers.mainThread())
                        .subscribe(singleSubscriber);
            } else {
                showHideNoPosts(posts);
            }
        }
    };

    /**
     * Connectivity is checked first. Offline always shows the no-connection state. Online, a null
     * or empty list shows the post empty state, and any other list hides the empty view.
     */
    private void showHideNoPosts(List<Post> posts) {
        if (EnvUtil.hasConnectivity(this)) {
            if (posts == null || posts.size() <= 0) {
                emptyStateHelper.showPostEmptyState();
            } else {
                emptyStateHelper.hideEmptyState();
            }
        } else {
            emptyStateHelper.showNoConnectionState();
        }
    }
}

/*
 * Lists either the followers or the followed users of the user whose id arrives in the intent. Two
 * boolean extras choose the mode, and they also set the title and the analytics page name.
 * loadData clears the adapter for page 1 and then calls getFollowers or getFollowing. The
 * responses from both are de-duplicated and appended by onFetchUsersSuccess. Infinite scroll asks
 * for the page after the listener's current one until an empty page sets isEndOfList, and
 * pull-to-refresh clears that flag and starts again at page 1. An empty first result shows an
 * empty state whose action opens the connect feed, or finishes the screen when no activity handles
 * that intent.
 */
package com.belvarex.community.connect.profile;

import android.content.Intent;
import android.os.Bundle;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.belvarex.community.R;
import com.belvarex.community.common.CommunitySingleton;
import com.belvarex.community.common.baseclasses.activity.CommunityBaseActivity;
import com.belvarex.community.common.customcontrols.recyclerview.listeners.RecyclerInfiniteScrollListener;
import com.belvarex.community.common.helpers.emptystate.EmptyStateHelper;
import com.belvarex.community.common.helpers.stream.ListHelper;
import com.belvarex.community.util.ErrorLog;
import com.belvarex.community.connect.profile.adapters.ShowFollowListAdapter;
import com.belvarex.community.connect.profile.model.ConnectUser;
import com.belvarex.community.connect.profile.network.ProfileClient;
import com.belvarex.foundation.analytics.AbstractAnalytics;
import com.belvarex.foundation.ui.util.UIUtil;
import com.belvarex.foundation.ui.view.EmptyRecyclerView;
import com.belvarex.foundation.util.StringUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.List;
import java.util.Map;

import javax.inject.Inject;

public class ShowFollowActivity extends CommunityBaseActivity {
    /**
     * These are the intent extra keys this activity reads: one of two mode booleans, plus the
     * user's uuid under ARG_USER_ID.
     */
    public static String ARG_SHOW_FOLLOWERS = "ARG_SHOW_FOLLOWERS";
    public static String ARG_SHOW_FOLLOWING = "ARG_SHOW_FOLLOWING";
    public static String ARG_USER_ID = "ARG_USER_ID";

    @Inject
    ProfileClient profileClient;

    private EmptyRecyclerView recyclerView;
    private SwipeRefreshLayout swipeRefreshLayout;
    private ShowFollowListAdapter followListAdapter;
    private EmptyStateHelper emptyStateHelper;
    /**
     * Set when a page comes back empty. It blocks fetchMoreData until a refresh clears it.
     */
    private boolean isEndOfList = false;
    /**
     * Recomputed on each loadData and passed to showEmptyStreamState with the empty-state type.
     */
    private boolean isCurrentUser = false;

    private SwipeRefreshLayout.OnRefreshListener refreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            // The flag is cleared before loading so that later scrolls fetch again, and the
            // listener's page counter is reset to start over with the refreshed list.
            isEndOfList = false;
            loadData(1);
            infiniteScrollListener.resetCurrentPage();
        }
    };

    private RecyclerInfiniteScrollListener infiniteScrollListener = new RecyclerInfiniteScrollListener(5) {
        @Override
        public Boolean fetchMoreData(int currentPage, int totalItemCount) {
            if (!isEndOfList) {
                // The listener's current page is treated as the last one loaded, so the next one
                // is requested; a reported page of 1 loads page 2.
                loadData(currentPage + 1);
            }
            return true;
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CommunitySingleton.getComponent(getApplicationContext()).inject(this);

        setContentView(R.layout.activity_show_follow);
        // Without extras the default title stays. If both flags are set, the followers branch wins
        // because it is checked first.
        if (getIntent().getExtras() != null) {
            if (getIntent().getExtras().getBoolean(ARG_SHOW_FOLLOWERS, false)) { //followers page
                setTitle(R.string.community_followers_title);
            } else if (getIntent().getExtras().getBoolean(ARG_SHOW_FOLLOWING, false)) { //following page
                setTitle(R.string.community_following_title);
            }
        }
        initViews();
        // The adapter must exist before loadData, which clears it when loading page 1.
        setListViewData();
        loadData(1);
    }

    @Override
    public void onPause() {
        super.onPause();
        UIUtil.dismissLoadingFragment(this);
    }

    @Override
    protected void trackPageName(AbstractAnalytics analytics) {
        if (getIntent().getExtras() != null) {
            if (isFollowersPage()) {
                analytics.trackPageName("connect:followers");
            } else if (isFollowingPage()) {
                analytics.trackPageName("connect:following");
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == 1004) {
            // Only results with request code 1004, RESULT_OK and a blocked uuid are handled. The
            // list is rebuilt from the filtered rows, and an emptied list neither closes the
            // screen nor shows the empty state here.
            if (data.getExtras() != null && !StringUtil.isEmpty(data.getExtras().getString("uuid_blocked_from_profile_extra", ""))) {
                List<ConnectUser> users = ListHelper.removeBlockedUsersContentFollowers(
                        data.getExtras().getString("uuid_blocked_from_profile_extra", ""),
                        followListAdapter.getItems());

                followListAdapter.clear();
                followListAdapter.addAll(users);


            }
        }
    }

    private void initViews() {
        recyclerView = (EmptyRecyclerView) findViewById(R.id.recycler_view);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.addOnScrollListener(infiniteScrollListener);


        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_refresh_layout);
        swipeRefreshLayout.setProgressBackgroundColorSchemeResource(R.color.ww110);
        swipeRefreshLayout.setColorSchemeResources(R.color.ww500);
        swipeRefreshLayout.setOnRefreshListener(refreshListener);

        // EmptyStateHelper owns this view; onFetchUsersSuccess shows and hides it.
        RelativeLayout emptyView = findViewById(R.id.empty_view);
        emptyStateHelper = new EmptyStateHelper(this, emptyView);
    }

    private void setListViewData() {
        followListAdapter = new ShowFollowListAdapter(ShowFollowActivity.this);
        recyclerView.setAdapter(followListAdapter);
    }

    /**
     * Does nothing without extras, and it sends no request when neither mode flag is set. Page 1
     * clears the adapter before requesting, so a refresh replaces the list instead of extending
     * it.
     */
    private void loadData(Integer page) {
        Bundle args = getIntent().getExtras();
        if (args != null) {
            String userId = args.getString(ARG_USER_ID, "");
            checkIfCurrentUser(userId);

            if (page == 1) {
                followListAdapter.clear();
            }
            if (isFollowersPage()) {
                getFollowers(userId, page);
            } else if (isFollowingPage()) {
                getFollowing(userId, page);
            }
        }
    }

    /**
     * isCurrentUser keeps its previous value when no user is stored or the stored uuid is empty.
     * Otherwise it compares the uuids ignoring case.
     */
    private void checkIfCurrentUser(String userId) {
        ConnectUser user = communityUserStore.readUser();
        if (user != null) {
            if (!StringUtil.isEmpty(user.getUuid()))
                isCurrentUser = userId.equalsIgnoreCase(user.getUuid());
        }
    }

    private boolean isFollowersPage() {
        return getIntent().getExtras().getBoolean(ARG_SHOW_FOLLOWERS, false);
    }

    private boolean isFollowingPage() {
        return getIntent().getExtras().getBoolean(ARG_SHOW_FOLLOWING, false);
    }

    /**
     * Each page request shows the loading fragment, and both outcomes dismiss it. A failure is
     * only logged, with no retry prompt.
     */
    private void getFollowing(String userId, int page) {
        UIUtil.showLoadingFragment(this);
        ShowFollowActivity activity = this;
        Disposable disposable = profileClient.getFollowing(userId, page, null)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    activity.onFetchUsersSuccess(response);
                }, throwable -> {
                    ErrorLog.Log("getFollowing", throwable);
                    activity.hideLoadingState();
                });
        compositeDisposable.add(disposable);
    }

    /**
     * Same flow as getFollowing, but it uses the followers endpoint and its own log tag.
     */
    private void getFollowers(String userId, int page) {
        UIUtil.showLoadingFragment(this);
        ShowFollowActivity activity = this;
        Disposable disposable = profileClient.getFollowers(userId, page, null)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    activity.onFetchUsersSuccess(response);
                }, throwable -> {
                    ErrorLog.Log("getFollowers", throwable);
                    activity.hideLoadingState();
                });
        compositeDisposable.add(disposable);
    }

    /**
     * A non-empty page hides the empty state and appends its rows after removing duplicates within
     * the page. An empty page marks the end of the list, and if no rows have been listed at all it
     * shows the empty state for the current mode.
     */
    private void onFetchUsersSuccess(Map<String, List<ConnectUser>> response) {
        List<ConnectUser> users = response.get("users");
        hideLoadingState();
        if (!users.isEmpty()) {
            emptyStateHelper.hideEmptyState();

            ListHelper<ConnectUser> listHelper = new ListHelper<>();

            List<ConnectUser> noDuplicateUsers = listHelper.removeDuplicates(users);
            followListAdapter.addAll(noDuplicateUsers);
        } else {
            isEndOfList = true;
            if (followListAdapter.isEmpty()) {
                EmptyStateHelper.Type type = isFollowingPage() ? EmptyStateHelper.Type.FOLLOWING : EmptyStateHelper.Type.FOLLOWERS;
                ShowFollowActivity activity = this;
                emptyStateHelper.showEmptyStreamState(type, isCurrentUser, view -> {
                    Intent appIntent = new Intent("com.belvarex.mobile.ACTION_CONNECT_FEED");
                    appIntent.putExtra("redirect_to_connect_extra", true);
                    appIntent.putExtra("land_on_trending_tab", true);

                    // resolveActivity gives null when no installed activity handles this action,
                    // and in that case the screen finishes instead.
                    boolean bIsIntentSafe = appIntent.resolveActivity(activity.getPackageManager()) != null;
                    if(bIsIntentSafe){
                        activity.startActivity(appIntent);
                    }else{
                        finish();
                    }
                });
            }
        }
    }

    private void hideLoadingState() {
        swipeRefreshLayout.setRefreshing(false);
        UIUtil.dismissLoadingFragment(this);
    }
}

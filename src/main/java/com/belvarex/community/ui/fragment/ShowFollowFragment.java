/*
 * Lists either the followers or the followed accounts of one user, chosen by boolean arguments, in
 * a pull-to-refresh list that keeps loading pages as it scrolls; tapping a row opens that user's
 * profile. Page numbers flow from the first load, the refresh listener and the scroll listener
 * into loadData, which picks the followers or following request; both requests end in the same
 * success or failure handler. The users list is the single shared store: page 1 empties it, later
 * pages append to it, duplicates are removed in place, and the adapter is then told to redraw. The
 * full-screen loading indicator is shown only for the first load and is dismissed by both handlers
 * and on pause.
 */
package com.belvarex.community.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.belvarex.community.R;
import com.belvarex.community.post.presentation.RecyclerInfiniteScrollListener;
import com.belvarex.community.common.customcontrols.recyclerview.listeners.RecyclerItemClickListener;
import com.belvarex.community.connect.profile.model.ConnectUser;
import com.belvarex.community.service.CommunityService;
import com.belvarex.community.connect.profile.showfollow.ShowFollowActivity;
import com.belvarex.community.feed.userprofile.UserProfileActivity;
import com.belvarex.community.ui.adapter.ShowFollowListAdapter;
import com.belvarex.community.util.ErrorLog;
import com.belvarex.community.util.ListHelper;
import com.belvarex.foundation.analytics.AbstractAnalytics;
import com.belvarex.foundation.ui.util.UIUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

public class ShowFollowFragment extends CommunityBaseFragment {

    /**
     * Filled by the fetch callbacks and indexed by the click listener with the clicked row
     * position.
     */
    private List<ConnectUser> users = new ArrayList<>();
    private RecyclerView recyclerView;
    private SwipeRefreshLayout swipeRefreshLayout;
    private ShowFollowListAdapter followListAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.show_follow_fragment_layout, container, false);

        recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(linearLayoutManager);

        recyclerView.addOnScrollListener(infiniteScrollListener);

        swipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipe_refresh_layout);
        swipeRefreshLayout.setProgressBackgroundColorSchemeResource(R.color.primary2);
        swipeRefreshLayout.setColorSchemeResources(R.color.white);
        swipeRefreshLayout.setOnRefreshListener(refreshListener);

        // The first page is requested before the adapter exists; setListViewData below builds the
        // adapter from the users list that the reply will fill.
        UIUtil.showLoadingFragment(baseActivity);
        loadData(1);

        setListViewData();

        return view;
    }

    @Override
    public void onPause() {
        super.onPause();
        UIUtil.dismissLoadingFragment(baseActivity);
    }

    /**
     * The page name follows the same flags as loadData, with followers checked first; with neither
     * flag set, or no arguments, nothing is tracked.
     */
    @Override
    protected void trackPageName(AbstractAnalytics analytics) {
        Bundle args = getArguments();
        if (args != null) {
            if (args.getBoolean(ShowFollowActivity.Companion.getARG_SHOW_FOLLOWERS(), false)) {
                analytics.trackPageName("connect:followers");
            } else if (args.getBoolean(ShowFollowActivity.Companion.getARG_SHOW_FOLLOWING(), false)) {
                analytics.trackPageName("connect:following");
            }
        }
    }

    /**
     * Pull to refresh reloads page 1, which empties the list first, and resets the scroll
     * listener's current page along with it.
     */
    private SwipeRefreshLayout.OnRefreshListener refreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            loadData(1);
            infiniteScrollListener.resetCurrentPage();
        }
    };

    /**
     * The listener passes the page it has reached and the next page is currentPage + 1, so once
     * page 1 is showing, reaching the end of the list requests page 2.
     */
    private RecyclerInfiniteScrollListener infiniteScrollListener = new RecyclerInfiniteScrollListener(5, RecyclerInfiniteScrollListener.Direction.Down) {
        @Override
        public boolean fetchMoreData(int currentPage, int totalItemsCount) {
            loadData(currentPage + 1);
            return true;
        }
    };

    private void setListViewData() {
        followListAdapter = new ShowFollowListAdapter(baseActivity, users, followItemClickListener);
        recyclerView.setAdapter(followListAdapter);
    }

    private RecyclerItemClickListener followItemClickListener = new RecyclerItemClickListener() {
        @Override
        public void onItemClick(View view, int position) {
            // The position comes straight from the clicked row; the chosen user is passed whole to
            // the profile screen under "ARG_USER".
            ConnectUser selectedUser = users.get(position);

            if (selectedUser != null) {
                Intent intent = new Intent(getActivity(), UserProfileActivity.class);
                intent.putExtra("ARG_USER", selectedUser);
                getActivity().startActivity(intent);
            }
        }

        @Override
        public void onItemLongClick(View view, int position) {

        }
    };

    /**
     * Without arguments nothing is requested; the user id defaults to an empty string when it is
     * absent.
     */
    private void loadData(final Integer page) {
        Bundle args = getArguments();

        if (args != null) {
            String userId = args.getString(ShowFollowActivity.Companion.getARG_USER_ID(), "");

            // Page 1 means a fresh load, so earlier rows are dropped before the request is sent,
            // not when its reply arrives.
            if (page == 1) {
                users.clear();
            }

            // Followers take precedence if both flags are set; with neither flag, no request is
            // made and the loading indicator stays until pause.
            if (args.getBoolean(ShowFollowActivity.Companion.getARG_SHOW_FOLLOWERS(), false)) {
                getFollowers(userId, page);
            } else if (args.getBoolean(ShowFollowActivity.Companion.getARG_SHOW_FOLLOWING(), false)) {
                getFollowing(userId, page);
            }
        }
    }

    private void getFollowing(String userId, Integer page) {
        communityClient.getFollowing(userId, String.valueOf(page), null, new CommunityService.CallBack<Map<String, List<ConnectUser>>>() {
            @Override
            public void success(Map<String, List<ConnectUser>> data) {
                onFetchUsersSuccess(data);
            }

            @Override
            public void failure(int statusCode, ResponseBody errorBody) {
                ErrorLog.Log("getFollowing", errorBody);
                onFetchUsersFailure();
            }

            @Override
            public void error(Throwable error) {
                ErrorLog.Log("getFollowing", error);
                onFetchUsersFailure();
            }
        });
    }

    private void getFollowers(String userId, Integer page) {
        communityClient.getFollowers(userId, String.valueOf(page), null, new CommunityService.CallBack<Map<String, List<ConnectUser>>>() {
            @Override
            public void success(Map<String, List<ConnectUser>> data) {
                onFetchUsersSuccess(data);
            }

            @Override
            public void failure(int statusCode, ResponseBody errorBody) {
                ErrorLog.Log("getFollowers", errorBody);
                onFetchUsersFailure();
            }

            @Override
            public void error(Throwable error) {
                ErrorLog.Log("getFollowers", error);
                onFetchUsersFailure();
            }
        });
    }

    private void onFetchUsersSuccess(Map<String, List<ConnectUser>> data) {
        // New rows from the "users" key are appended first, so the duplicate removal below runs
        // over every page loaded so far.
        users.addAll(data.get("users"));

        // The deduplicated result is written back into the same users instance instead of being
        // assigned, so the list given to the adapter is the one that changes.
        List<ConnectUser> uniqueUsers = new ListHelper<ConnectUser>().removeDuplicates(users);
        users.clear();
        users.addAll(uniqueUsers);

        followListAdapter.notifyDataSetChanged();

        // Both the pull-to-refresh spinner and the full-screen indicator are cleared, whichever of
        // them started the load.
        swipeRefreshLayout.setRefreshing(false);

        // dismiss loading indicator
        UIUtil.dismissLoadingFragment(baseActivity);
    }

    /**
     * Rows already shown stay on failure, apart from those a page-1 load cleared before its
     * request.
     */
    private void onFetchUsersFailure() {
        swipeRefreshLayout.setRefreshing(false);

        // dismiss loading indicator
        UIUtil.dismissLoadingFragment(baseActivity);
    }
}

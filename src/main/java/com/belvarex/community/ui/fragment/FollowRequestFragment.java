/*
 * Lists the users who have asked to follow the current user, loaded page by page from
 * communityClient.getRequestedBy. onCreateView attaches the infinite scroll listener and shows a
 * loading overlay, and onActivityCreated then builds the adapter and asks for page 1. Scrolling
 * asks for later pages, and pull-to-refresh resets paging and asks for page 1 again. Every fetch
 * lands in the shared followRequests list, which is deduplicated and handed back to the adapter.
 * Each callback, whether success, failure or error, stops the refresh spinner and dismisses the
 * overlay.
 */
package com.belvarex.community.ui.fragment;

import android.os.Bundle;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.belvarex.community.R;
import com.belvarex.community.post.presentation.RecyclerInfiniteScrollListener;
import com.belvarex.community.connect.profile.model.ConnectUser;
import com.belvarex.community.service.CommunityService;
import com.belvarex.community.ui.adapter.FollowRequestListAdapter;
import com.belvarex.community.util.ErrorLog;
import com.belvarex.community.util.ListHelper;
import com.belvarex.foundation.analytics.AbstractAnalytics;
import com.belvarex.foundation.ui.util.UIUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

public class FollowRequestFragment extends CommunityBaseFragment {
    private RecyclerView recyclerView;
    private FollowRequestListAdapter followRequestListAdapter;
    private SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Holds every page received so far. It is cleared on page 1 and reassigned after
     * deduplication, so the adapter must be handed it again after each fetch.
     */
    private List<ConnectUser> followRequests = new ArrayList<>();

    // Use a swipe refresh layout for pull-to-update
    private SwipeRefreshLayout.OnRefreshListener refreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            // used to refresh data, triggered by pull-to-refresh; paging starts over with it
            infiniteScrollListener.resetCurrentPage();
            getFollowRequestData(1);
        }
    };

    /**
     * @see RecyclerInfiniteScrollListener
     * This listener is created with a threshold of 5 and loads the requested page.
     */
    private RecyclerInfiniteScrollListener infiniteScrollListener = new RecyclerInfiniteScrollListener(5, RecyclerInfiniteScrollListener.Direction.Down) {
        @Override
        public boolean fetchMoreData(int page, int totalItemsCount) {
            // Called by the scroll listener with the page it wants. The fetch runs asynchronously,
            // and the list is only updated in its callback.
            getFollowRequestData(page);
            return true;
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.follow_request_fragment_layout, container, false);
        recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(linearLayoutManager);
        // Attached before any adapter exists. The adapter is set in onActivityCreated, which also
        // requests the first page itself.
        recyclerView.addOnScrollListener(infiniteScrollListener);
        swipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipe_refresh_layout);
        swipeRefreshLayout.setProgressBackgroundColorSchemeResource(R.color.primary2);
        swipeRefreshLayout.setColorSchemeResources(R.color.white);
        swipeRefreshLayout.setOnRefreshListener(refreshListener);
        // The overlay shown here stays up until the first fetch reports back or the fragment
        // pauses.
        UIUtil.showLoadingFragment(baseActivity);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The adapter must exist before getFollowRequestData runs, because the success callback
        // writes to it.
        setListDataSource();
        getFollowRequestData(1);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        UIUtil.dismissLoadingFragment(baseActivity);
    }

    @Override
    protected void trackPageName(AbstractAnalytics analytics) {
        analytics.trackPageName("connect:requestors");
    }

    /**
     * page is sent to the service as a string, and 1 marks a fresh list. Example: a refresh passes
     * 1, so the old entries are cleared before the new users are added; page 3 from scrolling is
     * appended instead.
     */
    public void getFollowRequestData(Integer page) {
        communityClient.getRequestedBy(String.valueOf(page), null, new CommunityService.CallBack<Map<String, List<ConnectUser>>>() {
            @Override
            public void success(Map<String, List<ConnectUser>> postMap) {
                // Page 1 replaces the list so a refresh drops stale entries; later pages are
                // appended.
                if (page == 1) {
                    followRequests.clear();
                }
                // The response map is expected to hold this page of users under the key "users".
                followRequests.addAll(postMap.get("users"));
                // remove any duplicate entries in the list
                followRequests = new ListHelper<ConnectUser>().removeDuplicates(followRequests);
                // The result of removeDuplicates replaces the field, so the adapter is given the
                // current list reference before it redraws.
                followRequestListAdapter.setFollowRequests(followRequests);
                followRequestListAdapter.notifyDataSetChanged();
                swipeRefreshLayout.setRefreshing(false);
                UIUtil.dismissLoadingFragment(baseActivity);
            }

            @Override
            public void failure(int errorCode, ResponseBody errorBody) {
                // On a failure response or a thrown error the list stays as it was. Only the
                // spinner and the overlay are cleared.
                ErrorLog.Log("getFollowRequestData", errorBody);
                swipeRefreshLayout.setRefreshing(false);
                UIUtil.dismissLoadingFragment(baseActivity);
            }

            @Override
            public void error(Throwable throwable) {
                ErrorLog.Log("getFollowRequestData", throwable);
                swipeRefreshLayout.setRefreshing(false);
                UIUtil.dismissLoadingFragment(baseActivity);
            }
        });
    }

    private void setListDataSource() {
        // The adapter is built with the list object the field holds at this moment. The last
        // argument is passed as null.
        followRequestListAdapter = new FollowRequestListAdapter(baseActivity, followRequests, abstractAnalytics, null);
        recyclerView.setAdapter(followRequestListAdapter);
    }
}

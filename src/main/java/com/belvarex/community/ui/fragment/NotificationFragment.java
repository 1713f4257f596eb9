/*
 * Shows the current user's notifications in a swipe-to-refresh list that loads further pages as
 * the user scrolls down. Each resume shows a loading overlay and fetches the "self" user. Whether
 * or not that fetch succeeds, it then builds the adapter with whatever user it has and loads page
 * 0. Each page is appended to a shared list, deduplicated, and pushed into the adapter, and every
 * successful load also marks the notifications as read on the server.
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
import com.belvarex.community.common.customcontrols.recyclerview.listeners.RecyclerItemClickListener;
import com.belvarex.community.connect.profile.model.ConnectUser;
import com.belvarex.community.connect.notifications.model.Notification;
import com.belvarex.community.service.CommunityService;
import com.belvarex.community.connect.notifications.NotificationActivity;
import com.belvarex.community.ui.adapter.NotificationListAdapter;
import com.belvarex.community.util.ErrorLog;
import com.belvarex.community.util.ListHelper;
import com.belvarex.foundation.analytics.AbstractAnalytics;
import com.belvarex.foundation.ui.util.UIUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

/**
 * Viewing list of notifications that have been sent before.
 */
public class NotificationFragment extends CommunityBaseFragment {

    private RecyclerView recyclerView;
    private NotificationListAdapter notificationListAdapter;
    /**
     * Accumulates items across pages. It is cleared when a page-0 response arrives, not when the
     * request is sent, so old rows remain visible until the reply.
     */
    private List<Notification> notifications = new ArrayList<>();

    /**
     * Stays null if the user fetch fails; the adapter is still built with it.
     */
    private ConnectUser user;

    private final RecyclerItemClickListener itemClickListener = new RecyclerItemClickListener() {
        @Override
        public void onItemClick(View view, final int position) {

            // Only position -1 is handled; it requires the host to be NotificationActivity. Other
            // positions and long clicks do nothing.
            if (position == -1) {
                NotificationActivity notificationActivity = (NotificationActivity) getActivity();
                notificationActivity.showPendingRequest();
            }

        }

        @Override
        public void onItemLongClick(View view, int position) {

        }
    };

    private SwipeRefreshLayout swipeRefreshLayout;
    private SwipeRefreshLayout.OnRefreshListener refreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            // A refresh reloads page 0, which clears the accumulated list once the response comes
            // back.
            getNotificationData(0);
        }
    };
    private RecyclerInfiniteScrollListener infiniteScrollListener = new RecyclerInfiniteScrollListener(5, RecyclerInfiniteScrollListener.Direction.Down) {
        @Override
        public boolean fetchMoreData(final int page, final int totalItemsCount) {
            // The page number from the scroll listener is passed straight through, and the method
            // always returns true.
            getNotificationData(page);
            return true;
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.notification_fragment_layout, container, false);

        recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(linearLayoutManager);

        /** Setting up infinite scroll listener **/
        this.infiniteScrollListener.setLayoutManager((LinearLayoutManager) recyclerView.getLayoutManager());
        recyclerView.addOnScrollListener(this.infiniteScrollListener);

        swipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipe_refresh_layout);
        swipeRefreshLayout.setProgressBackgroundColorSchemeResource(R.color.primary2);
        swipeRefreshLayout.setColorSchemeResources(R.color.white);
        swipeRefreshLayout.setOnRefreshListener(refreshListener);

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();

        // The overlay shown here is dismissed inside getNotificationData's callbacks, after
        // getUserData has finished.
        UIUtil.showLoadingFragment(baseActivity);
        getUserData();
    }

    @Override
    public void onPause() {
        super.onPause();
        UIUtil.dismissLoadingFragment(baseActivity);
    }

    @Override
    protected void trackPageName(final AbstractAnalytics analytics) {
        analytics.trackPageName("connect:notifications");
    }

    /**
     * The page is sent as a string with a null second argument. Every outcome stops the refresh
     * spinner and dismisses the overlay.
     */
    public void getNotificationData(final Integer page) {

        communityClient.getNotifications(String.valueOf(page), null, new CommunityService.CallBack<Map<String, List<Notification>>>() {
            @Override
            public void success(Map<String, List<Notification>> postMap) {

                if (page == 0) {
                    notifications.clear();
                }

                notifications.addAll(postMap.get("notifications"));
                // removeDuplicates reassigns the field, so the adapter is handed the current list
                // on every load rather than relying on the reference it received at construction.
                notifications = new ListHelper<Notification>().removeDuplicates(notifications);

                // Creates the adapter here only if no earlier path has set it.
                if (notificationListAdapter == null) {
                    /** initial data for list **/
                    setListDataSource();
                }

                notificationListAdapter.setNotifications(notifications);
                notificationListAdapter.notifyDataSetChanged();

                swipeRefreshLayout.setRefreshing(false);

                UIUtil.dismissLoadingFragment(baseActivity);
                // Runs after every successful page load, including later pages and refreshes.
                markNotificationRead();

            }

            @Override
            public void failure(int errorCode, ResponseBody errorBody) {
                if (page == 0) {
                    notifications.clear();
                }

                ErrorLog.Log("getNotificationData", errorBody);
                swipeRefreshLayout.setRefreshing(false);
                UIUtil.dismissLoadingFragment(baseActivity);
            }

            @Override
            public void error(Throwable throwable) {
                if (page == 0) {
                    notifications.clear();
                }

                ErrorLog.Log("getNotificationData", throwable);
                swipeRefreshLayout.setRefreshing(false);
                UIUtil.dismissLoadingFragment(baseActivity);
            }
        });
    }

    /**
     * The response is ignored on success; failures are only logged, so the list is unaffected
     * either way.
     */
    public void markNotificationRead() {
        communityClient.readNotifications(new CommunityService.CallBack<Map<String, Map<String, String>>>() {
            @Override
            public void success(Map<String, Map<String, String>> notificaitonString) {

            }

            @Override
            public void failure(int errorCode, ResponseBody errorBody) {
                ErrorLog.Log("markNotificationRead", errorBody);
            }

            @Override
            public void error(Throwable throwable) {
                ErrorLog.Log("markNotificationRead", throwable);
            }
        });
    }

    /**
     * All three outcomes lead to the same two steps, so the list always loads; only the user
     * passed to the adapter differs.
     */
    private void getUserData() {
        communityClient.getUser("self", new CommunityService.CallBack<Map<String, ConnectUser>>() {
            @Override
            public void success(Map<String, ConnectUser> userData) {

                user = userData.get("user");
                setListDataSource();
                getNotificationData(0);
            }

            @Override
            public void failure(int errorCode, ResponseBody errorBody) {
                ErrorLog.Log("getUserData", errorBody);
                setListDataSource();
                getNotificationData(0);
            }

            @Override
            public void error(Throwable throwable) {
                ErrorLog.Log("getUserData", throwable);
                setListDataSource();
                getNotificationData(0);
            }
        });
    }

    /**
     * Creates a fresh adapter on every call and replaces the RecyclerView's adapter, binding the
     * current user (possibly null) and the current list.
     */
    private void setListDataSource() {
        notificationListAdapter = new NotificationListAdapter(baseActivity, user, notifications, itemClickListener);
        recyclerView.setAdapter(notificationListAdapter);
    }

}

/*
 * Loads the users returned by ProfileClient.getRequestedBy page by page and lists them. A skeleton
 * adapter fills the list until the first response arrives. Page 1 is requested from onCreate, from
 * pull-to-refresh and from the snackbar retry, and it replaces the list with a fresh
 * FollowRequestListAdapter. Later pages from the infinite scroll listener are appended to that
 * adapter. A failed or offline request shows a snackbar whose retry asks for the same page again.
 * When a profile screen reports a blocked user, that user is dropped from the list, and on finish
 * the count of listed users is written to the stored user as its requestor total.
 */
package com.belvarex.community.connect.profile;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.belvarex.community.R;
import com.belvarex.community.common.CommunitySingleton;
import com.belvarex.community.common.baseclasses.activity.CommunityBaseActivity;
import com.belvarex.community.common.customcontrols.recyclerview.listeners.RecyclerInfiniteScrollListener;
import com.belvarex.community.common.helpers.stream.ListHelper;
import com.belvarex.community.util.ErrorLog;
import com.belvarex.community.common.recyclerview.CommunityRecyclerView;
import com.belvarex.community.connect.profile.adapters.FollowRequestListAdapter;
import com.belvarex.community.connect.profile.adapters.FollowRequestSkeletonAdapter;
import com.belvarex.community.connect.profile.model.ConnectUser;
import com.belvarex.community.connect.profile.network.ProfileClient;
import com.belvarex.foundation.analytics.AbstractAnalytics;
import com.belvarex.foundation.model.PendingSnackbar;
import com.belvarex.foundation.ui.activity.ActivityExtensionsKt;
import com.belvarex.foundation.ui.util.UIUtil;
import com.belvarex.foundation.util.EnvUtil;
import com.belvarex.foundation.util.StringUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.List;

import javax.inject.Inject;

import kotlin.Unit;

public class FollowRequestActivity extends CommunityBaseActivity {

    /**
     * The threshold of 5 is passed to the listener; every page it reports is fetched, and the
     * result is appended to the list, while page 1 replaces it.
     */
    private RecyclerInfiniteScrollListener infiniteScrollListener = new RecyclerInfiniteScrollListener(5) {
        @Override
        public Boolean fetchMoreData(int currentPage, int totalItemCount) {
            // The listener's page number goes to the request unchanged. A page above 1 is appended
            // only if the list adapter already exists.
            getFollowRequestData(currentPage);
            return true;
        }
    };

    /**
     * Set by the CommunitySingleton component inside onCreate, so it is null before that call.
     */
    @Inject
    ProfileClient profileClient;

    private CommunityRecyclerView recyclerView;
    /**
     * Null until the first successful response. handleNewData swaps in a new instance each time a
     * first page loads, or any page that arrives before an adapter exists.
     */
    private FollowRequestListAdapter followRequestListAdapter;
    /**
     * Placeholder rows shown from initViews until the first response replaces this adapter.
     */
    private FollowRequestSkeletonAdapter followRequestSkeletonAdapter;
    private SwipeRefreshLayout swipeRefreshLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection has to come before any request, because getFollowRequestData reads
        // profileClient.
        CommunitySingleton.getComponent(getApplicationContext()).inject(this);

        setContentView(R.layout.activity_follow_request);

        // initViews must run before the first request, since the response handlers use
        // recyclerView and swipeRefreshLayout.
        initViews();
        getFollowRequestData(1);
    }

    @Override
    public void onPause() {
        super.onPause();
        UIUtil.dismissLoadingFragment(this);
    }

    @Override
    protected void trackPageName(AbstractAnalytics analytics) {
        analytics.trackPageName("connect:requestors");
    }

    private void initViews() {
        recyclerView = (CommunityRecyclerView) findViewById(R.id.recycler_view);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.addOnScrollListener(infiniteScrollListener);

        followRequestSkeletonAdapter = new FollowRequestSkeletonAdapter();
        recyclerView.setAdapter(followRequestSkeletonAdapter);

        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_refresh_layout);
        swipeRefreshLayout.setProgressBackgroundColorSchemeResource(R.color.ww110);
        swipeRefreshLayout.setColorSchemeResources(R.color.ww500);
        swipeRefreshLayout.setOnRefreshListener(() -> {
            getFollowRequestData(1);
        });

        // Runs last because setEmptyView hands the empty layout to recyclerView, which must
        // already be assigned.
        setEmptyView();
    }

    /**
     * Fills the shared empty-state layout with a checkbox image and the all-done text, then
     * registers that layout as the recycler view's empty view.
     */
    public void setEmptyView() {
        ConstraintLayout emptyView = (ConstraintLayout) findViewById(R.id.empty_view_follow_requests);

        ImageView emptyViewImage = (ImageView) emptyView.findViewById(R.id.empty_image);
        // With a null description the image has no spoken text of its own; the text view below
        // carries the message.
        emptyViewImage.setContentDescription(null);
        emptyViewImage.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_check_box));

        TextView emptyViewText = (TextView) emptyView.findViewById(R.id.empty_text);
        emptyViewText.setText(getString(R.string.follow_request_all_done));

        recyclerView.setEmptyView(emptyView);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles only results with request code 1004 and RESULT_OK whose extras carry a blocked
        // uuid. That uuid is passed to ListHelper to filter the current rows.
        if (resultCode == RESULT_OK && requestCode == 1004) {
            if (data.getExtras() != null && !StringUtil.isEmpty(data.getExtras().getString("uuid_blocked_from_profile_extra", ""))) {
                List<ConnectUser> users = ListHelper.removeBlockedUsersContentFollowers(
                        data.getExtras().getString("uuid_blocked_from_profile_extra", ""),
                        followRequestListAdapter.getItems());

                // The adapter is cleared and refilled with the filtered list rather than having a
                // single row removed.
                followRequestListAdapter.clear();
                followRequestListAdapter.addAll(users);

                // If the blocked user was the last row, the screen closes, and finish then stores
                // a requestor count of zero.
                if (users.isEmpty()) {
                    finish();
                }
            }
        }
    }

    @Override
    public void finish() {
        // the list adapter only exists once data has loaded
        if (followRequestListAdapter != null) {
            updateRequestCount(followRequestListAdapter.getItems());
        }
        super.finish();
    }

    /**
     * Overwrites the stored user's requestor total with the number of rows now listed. For
     * example, 7 rows with 2 removed stores 5. Nothing is written when no user is stored.
     */
    private void updateRequestCount(List<ConnectUser> items) {
        ConnectUser user = communityUserStore.readUser();
        if (user != null) {
            user.setTotalRequestors(items.size());
            communityUserStore.writeUser(user);
        }
    }

    /* connect services methods*/
    public void getFollowRequestData(Integer pageNumber) {
        // Without connectivity no request is made, and the noInternet snackbar appears at once.
        // Otherwise the subscription is added to compositeDisposable.
        if (EnvUtil.hasConnectivity(this)) {
            FollowRequestActivity activity = this;
            // Results are observed on the main thread because both handlers touch views and the
            // adapter.
            Disposable disposable = profileClient.getRequestedBy(String.valueOf(pageNumber), null)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(response -> {
                        activity.dismissLoading();
                        // Page 3 with an existing adapter appends. Page 1, or any page that
                        // arrives before an adapter exists, replaces the list through
                        // handleNewData.
                        if (pageNumber > 1 && activity.followRequestListAdapter != null) {
                            activity.appendNewData(response.get("users"));
                        } else {
                            activity.handleNewData(response.get("users"));
                        }
                    }, throwable -> {
                        ErrorLog.Log("getFollowRequestData", throwable);
                        activity.dismissLoading();
                        String networkErrorMessage = activity.getString(R.string.community_no_connection_error);
                        // The failed page number is passed along so that the snackbar's retry
                        // requests that same page.
                        activity.showSnackBarOnError(networkErrorMessage, pageNumber);
                    });

            compositeDisposable.add(disposable);
        } else {
            dismissLoading();
            String networkErrorMessage = getString(R.string.noInternet);
            showSnackBarOnError(networkErrorMessage, pageNumber);
        }
    }


    private void handleNewData(List<ConnectUser> users) {
        // A new adapter is created on every first-page response, which also replaces the skeleton
        // adapter on the first one.
        setListDataSource();
        // A null or empty list reaches addAll as it is; only a non-empty list goes through
        // removeDuplicates.
        List<ConnectUser> noDuplicateUsers = users;
        if (users != null && !users.isEmpty()) {
            ListHelper<ConnectUser> listHelper = new ListHelper<>();
            noDuplicateUsers = listHelper.removeDuplicates(users);
        }
        followRequestListAdapter.clear();
        followRequestListAdapter.addAll(noDuplicateUsers);
    }

    /**
     * Duplicates are removed only within the new page, not against rows already listed; a null or
     * empty page changes nothing.
     */
    private void appendNewData(List<ConnectUser> users) {
        if (users != null && !users.isEmpty()) {
            followRequestListAdapter.addAll(new ListHelper<ConnectUser>().removeDuplicates(users));
        }
    }

    /**
     * Called on both success and failure, it stops the pull-to-refresh spinner and removes the
     * loading fragment.
     */
    private void dismissLoading() {
        swipeRefreshLayout.setRefreshing(false);
        UIUtil.dismissLoadingFragment(this);
    }

    private void setListDataSource() {
        followRequestListAdapter = new FollowRequestListAdapter(this, analytics, profileClient);
        recyclerView.setAdapter(followRequestListAdapter);
    }

    /**
     * The retry action returns Unit.INSTANCE because the builder expects a Kotlin function. It
     * calls getFollowRequestData again with the page that failed.
     */
    private void showSnackBarOnError(String message, Integer page) {
        PendingSnackbar snackbar = new PendingSnackbar.PendingSnackbarBuilder(message)
                .setAction(getString(R.string.retry_on_error),
                        v -> {
                            getFollowRequestData(page);
                            return Unit.INSTANCE;
                        })
                .setActionColorResId(R.color.ww500)
                .build();
        ActivityExtensionsKt.showSnackbar(this, snackbar);
    }
}

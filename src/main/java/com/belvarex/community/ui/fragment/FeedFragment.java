/*
 * Shows one community feed of posts (NEW, FOLLOWING or TRENDING), chosen once from the fragment
 * argument, in a swipe-to-refresh list that loads more pages as the user scrolls. A refresh first
 * authenticates a Connect session from the stored user if none exists, then fetches the chosen
 * feed and, on TRENDING, the current topic. Each feed keeps its own list. A successful page is
 * appended to that list, de-duplicated and made the displayed `posts`, and then a new
 * StreamListHelper is set on the one adapter. Sticky post headers with follow and unfollow taps
 * are attached only when the fast-follow feature is enabled.
 */
package com.belvarex.community.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.HapticFeedbackConstants;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belvarex.auth.authsupport.UserStore;
import com.belvarex.auth.model.user.User;
import com.belvarex.community.ConnectFeature;
import com.belvarex.community.R;
import com.belvarex.community.post.presentation.RecyclerInfiniteScrollListener;
import com.belvarex.community.common.streams.listeners.StreamAdapterFragmentListener;
import com.belvarex.community.listeners.StreamStickeyHeaderItemClickListener;
import com.belvarex.community.connect.profile.model.ConnectUser;
import com.belvarex.community.connect.post.model.Post;
import com.belvarex.community.connect.tag.model.Topic;
import com.belvarex.community.recyclerview.StreamStickyHeaderDecoration;
import com.belvarex.community.service.CommunityService.CallBack;
import com.belvarex.community.ui.adapter.StreamListAdapter;
import com.belvarex.community.ui.fragment.ConnectFragment.ConnectTabs;
import com.belvarex.community.util.ErrorLog;
import com.belvarex.community.util.ListHelper;
import com.belvarex.community.util.SessionManager;
import com.belvarex.community.util.StreamListHelper;
import com.belvarex.foundation.analytics.AbstractAnalytics;
import com.belvarex.foundation.ui.view.EmptyRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

public class FeedFragment extends CommunityBaseFragment {

    protected static final String TAG = FeedFragment.class.getSimpleName();

    /**
     * The feed shown by this fragment, set in onCreate; every switch below branches on it, with
     * TRENDING also taking the default case.
     */
    public ConnectFragment.ConnectTabs FILTER_TAB;

    protected TextView emptyView;
    protected EmptyRecyclerView recyclerView;
    protected SwipeRefreshLayout swipeRefreshLayout;
    protected StreamStickyHeaderDecoration stickyRecyclerHeadersDecoration;
    protected StreamStickeyHeaderItemClickListener headerTouchListener;
    protected StreamListHelper streamListHelper;
    /**
     * The adapter to display Post items in a recyclerDataView
     */
    protected StreamListAdapter feedListAdapter;
    /**
     * The list the adapter currently shows. Fetch callbacks and dataUpdated assign one of the
     * three per-feed lists to it, so it refers to that same list object.
     */
    protected List<Post> posts = new ArrayList<>();
    /**
     * Pages gathered for each feed; a fetch that starts without a cursor replaces the list with a
     * new empty one before appending.
     */
    protected List<Post> trendingPosts = new ArrayList<>();
    protected List<Post> followingPosts = new ArrayList<>();
    protected List<Post> newPosts = new ArrayList<>();
    /**
     * Topic passed to the helper only on TRENDING; replaced by the result of getTopicData.
     */
    protected Topic topic = new Topic();
    /**
     * False only on FOLLOWING; recomputed by checkShouldShowFastFollowButton before each helper is
     * built.
     */
    protected Boolean shouldShowFastFollowButton = true;

    /**
     * The argument must be the exact name of a ConnectTabs constant, e.g. "NEW"; onCreate passes
     * it to valueOf, which throws for any other string or for null.
     */
    public static FeedFragment attachFilter(String filterExtra) {

        Bundle args = new Bundle();
        args.putString("filter_extra", filterExtra);

        FeedFragment feedListFragment = new FeedFragment();
        feedListFragment.setArguments(args);

        return feedListFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Get the type of Feed to display - passed in as a Fragment argument
        Bundle bundle = getArguments();
        // A bundle without the key gives a null name, so valueOf throws rather than falling back
        // to TRENDING.
        if (bundle != null) {
            FILTER_TAB = ConnectTabs.valueOf(bundle.getString("filter_extra"));
        } else {
            FILTER_TAB = ConnectTabs.TRENDING;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.empty_recycler_fragment_layout, container, false);

        recyclerView = (EmptyRecyclerView) v.findViewById(android.R.id.list);
        emptyView = (TextView) v.findViewById(android.R.id.empty);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(linearLayoutManager);
        // The infinite-scroll listener is a field initialised when the fragment is constructed, so
        // it exists here and reads item positions from the same layout manager.
        infiniteScrollListener.setLayoutManager((LinearLayoutManager) recyclerView.getLayoutManager());
        recyclerView.addOnScrollListener(infiniteScrollListener);

        //View visibility manager for FastFollow feature on trending feed
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                int firstVisbleItem = layoutManager.findFirstVisibleItemPosition();
                int lastvisibleItem = layoutManager.findLastVisibleItemPosition();

                Iterator<Integer> iterator = feedListAdapter.getShowUnfollowIndexes().iterator();
                while (iterator.hasNext()){
                    Integer item = iterator.next();
                    if(item < firstVisbleItem || item > lastvisibleItem){
                        iterator.remove();
                    }
                }

                // The decoration is created in initListDataSource, so this check covers scrolls
                // that happen before it runs.
                if (stickyRecyclerHeadersDecoration != null) {
                    stickyRecyclerHeadersDecoration.invalidateHeaders();
                }
            }
        });

        swipeRefreshLayout = (SwipeRefreshLayout) v.findViewById(R.id.swipe_refresh_layout);
        swipeRefreshLayout.setProgressBackgroundColorSchemeResource(R.color.primary2);
        swipeRefreshLayout.setColorSchemeResources(R.color.white);
        swipeRefreshLayout.setOnRefreshListener(refreshListener);

        return v;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // refreshData starts the fetches before initListDataSource creates the adapter; the fetch
        // handlers call the update methods, which use feedListAdapter.
        refreshData(null,null);
        initListDataSource();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops the spinner when the fragment pauses, even if a fetch is still pending; its
        // callback will still set it to false again later.
        swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    protected void trackPageName(AbstractAnalytics analytics) {
        trackPageName(analytics, 0);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request codes map to edited (1001), commented (1002) and created (1003) posts. An edited
        // or commented post replaces the selected entry; a created post forces a full refresh.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 1001:
                    Post post = data.getParcelableExtra("edit_post_extra");
                    updatePostAndDataSource(post);
                    break;
                case 1002:
                    Post commentedpost = data.getParcelableExtra("comment_post_extra");
                    updatePostAndDataSource(commentedpost);
                    break;
                case 1003:
                    Post createdPost = data.getParcelableExtra("create_post_extra");
                    if (createdPost != null) {
                        refreshUi();
                        // Only the NEW feed uses the created post's uuid and the value 1;
                        // FOLLOWING and TRENDING ignore both and reload from their first page.
                        refreshData(createdPost.getUuid(), 1);
                    }
                    break;
            }
        }
    }

    /**
     * True when the list is longer than the helper's selected position, e.g. 5 posts with position
     * 4 gives true and position 5 gives false, so posts.set cannot go out of range.
     */
    private boolean canSetData() {
        return posts.size() > streamListHelper.selectedPostPosition;
    }

    /**
     * Sends the feed's page name with the page number in the details map; unknown tabs are
     * reported as trending.
     */
    private void trackPageName(AbstractAnalytics analytics, int page) {
        Map<String, Object> details = new HashMap<>();
        details.put("page", page);

        switch (FILTER_TAB) {
            case NEW:
                analytics.trackPageName("connect:stream_new", details);
                break;
            case FOLLOWING:
                analytics.trackPageName("connect:stream_following", details);
                break;
            case TRENDING:
            default:
                analytics.trackPageName("connect:stream_trending", details);
                break;
        }
    }

    /**
     * Re-applies the per-feed flags and reports page 0 without fetching anything.
     */
    public void refreshUi() {
        checkShouldShowFastFollowButton();
        updateHeaderTouchListenerFeedType();
        trackPageName(analytics, 0);
    }

    /**
     * A pull restarts from the first page, and resetting the infinite-scroll listener restarts its
     * page counting to match.
     */
    protected SwipeRefreshLayout.OnRefreshListener refreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            refreshData(null,null);
            infiniteScrollListener.reset();
        }
    };

    /**
     * Shows the spinner, asks the parent to check notifications, starts the feed fetch and, on
     * TRENDING, the topic fetch, then scrolls to the top. The spinner is cleared by the fetch
     * callbacks. Synchronized only guards this method's own calls, not the asynchronous results.
     */
    public synchronized void refreshData(String sinceId, Integer isp) {
        swipeRefreshLayout.setRefreshing(true);
        hasUnreadNotifications();
        getFeedData(true, sinceId, isp);
        getHeaderData();
        recyclerView.scrollToPosition(0);
        checkShouldShowFastFollowButton();
        updateHeaderTouchListenerFeedType();
    }

    /**
     * Replaces the post at the adapter's selected position with the returned copy and rebuilds the
     * helper for the current feed; a null post changes nothing.
     */
    public synchronized void updatePostAndDataSource(Post post) {
        if (post != null && canSetData()) {
            posts.set(feedListAdapter.selectedPostPosition, post);
            updateDataSource();
        }
    }

    /**
     * NEW and FOLLOWING rebuild without a topic; TRENDING and any other tab include the topic.
     */
    private void updateDataSource() {
        switch (FILTER_TAB) {
            case NEW:
                updateListDataSource();
                break;
            case FOLLOWING:
                updateListDataSource();
                break;
            case TRENDING:
            default:
                updateListDataSourceWithTopic();
                break;
        }
    }

    private void getHeaderData() {
        if (FILTER_TAB == ConnectTabs.TRENDING)
            getTopicData();
    }

    private void getFeedData(final Boolean refresh, final String since, final Integer isp) {
        // When no Connect session exists yet, authenticate first with the stored user and fetch
        // only on success. On failure nothing is fetched, the refresh spinner is stopped and the
        // empty view is shown if no posts are listed. With no stored user, nothing is fetched and
        // the spinner is not stopped here.
        if (SessionManager.getSharedInstance().getCurrentUser() == null) {
            UserStore userStore = new UserStore(getActivity());
            final User currentUser = userStore.readUser();
            if (currentUser != null) {
                // The fetch runs only after authentication succeeds, so the session exists before
                // the feed request is sent.
                communityClient.setAuthentication(currentUser.getUsername(), getActivity(), new CallBack<ConnectUser>() {
                    @Override
                    public void success(ConnectUser connectUser) {
                        fetchFeedData(refresh, since, isp);
                    }

                    @Override
                    public void failure(int code, ResponseBody body) {
                        ErrorLog.Log("getFeedData", body);
                        swipeRefreshLayout.setRefreshing(false);
                        showHideNoPosts(posts);
                    }

                    @Override
                    public void error(Throwable t) {
                        ErrorLog.Log("getFeedData", t);
                        swipeRefreshLayout.setRefreshing(false);
                        showHideNoPosts(posts);
                    }
                });
            }
        } else {
            fetchFeedData(refresh, since, isp);
        }
    }

    /**
     * Only NEW receives the caller's cursor and value; FOLLOWING and TRENDING work out their
     * cursor from their own lists.
     */
    private void fetchFeedData(final Boolean refresh, final String since, final Integer isp) {
        switch (FILTER_TAB) {
            case NEW:
                getRecentPostData(refresh, since, isp);
                break;
            case FOLLOWING:
                getFollowingPostData(refresh);
                break;
            case TRENDING:
            default:
                getTrendingData(refresh);
                break;
        }
    }

    /**
     * Delegates to the parent ConnectFragment when there is one; with no parent this does nothing.
     */
    private void hasUnreadNotifications() {
        ConnectFragment connectFragment = (ConnectFragment) getParentFragment();

        if (connectFragment != null) {
            connectFragment.hasUnreadNotifications();
        }
    }

    /**
     * Guards header clicks, e.g. position 3 with 4 posts is valid and position 4 is not.
     */
    private boolean isValidPostSelection(int position) {
        return posts != null && !posts.isEmpty() && posts.size() > position;
    }

    /**
     * Builds the first helper and the single adapter used for the fragment's lifetime; later
     * updates only swap the helper. The decoration is always created, but headers, touch handling
     * and the data observer are attached only when fast follow is enabled; otherwise
     * headerTouchListener stays null and updateHeaderTouchListenerFeedType does nothing.
     */
    protected void initListDataSource() {
        checkShouldShowFastFollowButton();

        // Instantiate the adapter to populate the recyclerView
        streamListHelper = new StreamListHelper(posts, topic, baseActivity, this, streamAdapterFragmentListener, analytics, shouldShowFastFollowButton);
        feedListAdapter = new StreamListAdapter(baseActivity, this, R.string.community_trending_view, streamListHelper, analytics, null);
        recyclerView.setAdapter(feedListAdapter);

        // Prepare both the decoration and header's TouchListener
        stickyRecyclerHeadersDecoration = new StreamStickyHeaderDecoration(feedListAdapter);

        // Attach the header decoration to the recyclerView and the header's TouchListener
        if (featureManager.isFeatureEnabled(ConnectFeature.CONNECT_FAST_FOLLOW)){
            recyclerView.addItemDecoration(stickyRecyclerHeadersDecoration);
            headerTouchListener = new StreamStickeyHeaderItemClickListener(recyclerView, stickyRecyclerHeadersDecoration);

            updateHeaderTouchListenerFeedType();
            headerTouchListener.setOnHeaderClickListener(new StreamStickeyHeaderItemClickListener.OnHeaderClickListener() {
                @Override
                public void onHeaderClick(View header, int position, long headerId) {
                    // Taps are ignored while refreshing, because posts may be replaced by the
                    // pending fetch.
                    if (!swipeRefreshLayout.isRefreshing()) {
                        if (streamListHelper != null && isValidPostSelection(position)) {
                            Post post = posts.get(position);
                            streamListHelper.onUserProfileClicked(post.getUser());
                        }
                    }
                }

                @Override
                public void onHeaderFollowClick(View header, int position, long headerId) {
                    header.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);

                    if (!swipeRefreshLayout.isRefreshing()) {
                        if (streamListHelper != null && isValidPostSelection(position)) {
                            Post post = posts.get(position);
                            TextView followText = (TextView) header.findViewById(R.id.follow_text);
                            // Follow or unfollow is chosen from the header's current label,
                            // compared without case against the follow string.
                            if(followText.getText().toString().equalsIgnoreCase(getString(R.string.community_post_header_follow))){
                                streamListHelper.onFollowUser(post.getUser(), posts);
                                // On TRENDING the recorded index is one more than the post
                                // position, e.g. the header for post 2 records 3; other feeds
                                // record 2.
                                if(FILTER_TAB == ConnectTabs.TRENDING)
                                    feedListAdapter.addShowUnfollowIndex(position+1);
                                else
                                    feedListAdapter.addShowUnfollowIndex(position);
                            }else{
                                streamListHelper.onUnfollowUser(post.getUser(), posts);
                                if(FILTER_TAB == ConnectTabs.TRENDING)
                                    feedListAdapter.removeShowUnfollowIndex(position+1);
                                else
                                    feedListAdapter.removeShowUnfollowIndex(position);
                            }
                        }
                        // Moves the list by one pixel, which fires the scroll listener above when
                        // the list can move, pruning off-screen indexes and redrawing the headers.
                        recyclerView.scrollBy(0,1);
                    }
                }
            });
            recyclerView.addOnItemTouchListener(headerTouchListener);

            // Refresh the sticky headers whenever the adapter data changes
            feedListAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
                @Override
                public void onChanged() {
                    stickyRecyclerHeadersDecoration.invalidateHeaders();
                }
            });
        }
    }

    /**
     * Called by both the trending fetch and the topic fetch, so whichever finishes last renders
     * posts together with the topic. A new helper captures the current posts and topic, and the
     * adapter is attached only once and otherwise notified.
     */
    protected void updateListDataSourceWithTopic() {
        checkShouldShowFastFollowButton();
        updateHeaderTouchListenerFeedType();
        streamListHelper = new StreamListHelper(posts, topic, baseActivity, this, streamAdapterFragmentListener, analytics, shouldShowFastFollowButton);
        feedListAdapter.setStreamAdapterListener(streamListHelper);

        // Only attach the adapter if it is currently not set. We want to support use case where new data from a different feed needs
        // to displayed without having to re-attach the adapter

        if (recyclerView.getAdapter() == null) {
            recyclerView.setAdapter(feedListAdapter);
        } else {
            feedListAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Same as the topic variant but passes no topic; used by NEW and FOLLOWING.
     */
    protected void updateListDataSource(){
        checkShouldShowFastFollowButton();
        updateHeaderTouchListenerFeedType();
        streamListHelper = new StreamListHelper(posts, null, baseActivity, this, streamAdapterFragmentListener, analytics, shouldShowFastFollowButton);
        feedListAdapter.setStreamAdapterListener(streamListHelper);

        // Only attach the adapter if it is currently not set. We want to support use case where new data from a different feed needs
        // to displayed without having to re-attach the adapter

        if (recyclerView.getAdapter() == null) {
            recyclerView.setAdapter(feedListAdapter);
        } else {
            feedListAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Fast follow is hidden on FOLLOWING and shown on NEW and TRENDING.
     */
    private void checkShouldShowFastFollowButton() {
        if (FILTER_TAB == ConnectTabs.FOLLOWING) {
            shouldShowFastFollowButton = false;
        } else {
            shouldShowFastFollowButton = true;
        }
    }

    /**
     * Tells the header touch handling whether the list is the trending one.
     */
    private void updateHeaderTouchListenerFeedType(){
        if(headerTouchListener != null){
            if(FILTER_TAB == ConnectTabs.TRENDING){
                headerTouchListener.setIsTrendingStream(true);
            }else{
                headerTouchListener.setIsTrendingStream(false);
            }
        }
    }

    /**
     * Loading more uses the last trending post's uuid as the cursor, e.g. with 20 posts it sends
     * the 20th uuid and appends the reply. A refresh or an empty list sends no cursor and starts
     * from a new empty list.
     */
    public void getTrendingData(final Boolean refresh) {
        //For pagination, we need to track the uuid of the last post
        String since = null;

        if ((!refresh) && (trendingPosts != null) && trendingPosts.size() > 0) {
            Post lastPost = trendingPosts.get(trendingPosts.size() - 1);
            since = lastPost.getUuid();
        }

        if (since == null) {
            trendingPosts = new ArrayList<>();
        }

        communityClient.getTrendingPosts(since, null, new CallBack<Map<String, List<Post>>>() {
            @Override
            public void success(Map<String, List<Post>> data) {
                trendingPosts.addAll(data.get("posts"));
                trendingPosts = new ListHelper<Post>().removeDuplicates(trendingPosts);
                posts = trendingPosts;

                // An empty result leaves the adapter's previous helper in place, while
                // showHideNoPosts still shows the empty view.
                if (trendingPosts.size() > 0) {
                    updateListDataSourceWithTopic();
                }

                swipeRefreshLayout.setRefreshing(false);
                showHideNoPosts(trendingPosts);
            }

            @Override
            public void failure(int code, ResponseBody body) {
                ErrorLog.Log("getTrendingData", body);
                swipeRefreshLayout.setRefreshing(false);
                showHideNoPosts(posts);
            }

            @Override
            public void error(Throwable throwable) {
                ErrorLog.Log("getTrendingData", throwable);
                swipeRefreshLayout.setRefreshing(false);
                showHideNoPosts(posts);
            }
        });
    }

    /**
     * A failed or errored topic request still re-renders, using the topic already held.
     */
    private void getTopicData() {
        communityClient.getCurrentTopic(new CallBack<Map<String, Topic>>() {
            @Override
            public void success(Map<String, Topic> data) {
                topic = data.get("topic");
                updateListDataSourceWithTopic();
            }

            @Override
            public void failure(int code, ResponseBody body) {
                ErrorLog.Log("getTopicData", body);
                updateListDataSourceWithTopic();
            }

            @Override
            public void error(Throwable throwable) {
                ErrorLog.Log("getTopicData", throwable);
                updateListDataSourceWithTopic();
            }
        });
    }

    /**
     * A caller-supplied cursor wins. Otherwise loading more on a non-empty list uses the last
     * post's uuid. The list is cleared on refresh, with no cursor, or when the extra value is
     * given, e.g. after creating a post refresh is true, so the list is cleared and the request
     * carries the new uuid and 1.
     */
    private void getRecentPostData(final Boolean refresh, String since, final Integer isp) {
        //For pagination, we need to track the uuid of the last post
        if ((!refresh) && (since == null) && (newPosts != null) && newPosts.size() > 0) {
            final Post lastPost = newPosts.get(newPosts.size() - 1);
            since = lastPost.getUuid();
        }

        if (refresh || (since == null) || (isp != null)) {
            newPosts = new ArrayList<>();
        }

        // Unlike trending, success always rebuilds the helper, even when the reply is empty.
        communityClient.getRecentPosts(since, isp, null, new CallBack<Map<String, List<Post>>>() {
            @Override
            public void success(Map<String, List<Post>> data) {
                newPosts.addAll(data.get("posts"));
                newPosts = new ListHelper<Post>().removeDuplicates(newPosts);
                posts = newPosts;
                updateListDataSource();
                swipeRefreshLayout.setRefreshing(false);
                showHideNoPosts(newPosts);
            }

            @Override
            public void failure(int code, ResponseBody body) {
                ErrorLog.Log("getRecentPostData", body);
                swipeRefreshLayout.setRefreshing(false);
                showHideNoPosts(posts);
            }

            @Override
            public void error(Throwable throwable) {
                ErrorLog.Log("getRecentPostData", throwable);
                swipeRefreshLayout.setRefreshing(false);
                showHideNoPosts(posts);
            }
        });
    }

    /**
     * Same cursor rule as trending: the last following post's uuid when loading more, otherwise no
     * cursor and a new empty list.
     */
    private void getFollowingPostData(final Boolean refresh) {
        //For pagination, we need to track the uuid of the last post
        String since = null;

        if ((!refresh) && (followingPosts != null) && followingPosts.size() > 0) {
            Post lastPost = followingPosts.get(followingPosts.size() - 1);
            since = lastPost.getUuid();
        }

        if (since == null) {
            followingPosts = new ArrayList<>();
        }

        communityClient.getFollowingPosts(since, null, new CallBack<Map<String, List<Post>>>() {
            @Override
            public void success(Map<String, List<Post>> data) {
                followingPosts.addAll(data.get("posts"));
                followingPosts = new ListHelper<Post>().removeDuplicates(followingPosts);
                posts = followingPosts;
                updateListDataSource();
                swipeRefreshLayout.setRefreshing(false);
                showHideNoPosts(followingPosts);
            }

            @Override
            public void failure(int code, ResponseBody body) {
                ErrorLog.Log("getFollowingPostData", body);
                swipeRefreshLayout.setRefreshing(false);
                showHideNoPosts(posts);
            }

            @Override
            public void error(Throwable throwable) {
                ErrorLog.Log("getFollowingPostData", throwable);
                swipeRefreshLayout.setRefreshing(false);
                showHideNoPosts(posts);
            }
        });
    }

    private void showHideNoPosts(List<Post> fetchedPosts) {
        // Failures pass the posts listed, so the empty view shows only when none are.
        if (fetchedPosts != null && fetchedPosts.size() > 0) {
            emptyView.setVisibility(View.GONE);
        } else {
            emptyView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * When the helper replaces the list, e.g. after a follow change, the new list becomes both
     * posts and the current feed's list, so the next page appends to it. It also invalidates the
     * headers.
     */
    protected StreamAdapterFragmentListener streamAdapterFragmentListener = new StreamAdapterFragmentListener() {
        @Override
        public void dataUpdated(List<Post> dataset) {
            posts = dataset;

            switch (FILTER_TAB) {
                case NEW:
                    newPosts = posts;
                    break;
                case FOLLOWING:
                    followingPosts = posts;
                    break;
                case TRENDING:
                default:
                    trendingPosts = posts;
                    break;

            }

            // Invalidate the sticky headers so the first position is redrawn
            stickyRecyclerHeadersDecoration.invalidateHeaders();
        }
    };

    /**
     * Each page reached reports its number and asks for more with refresh false, so each feed
     * derives its cursor from its own last post. It always returns true.
     */
    protected RecyclerInfiniteScrollListener infiniteScrollListener = new RecyclerInfiniteScrollListener(5, RecyclerInfiniteScrollListener.Direction.Down) {

        @Override
        public boolean fetchMoreData(int page, int totalItemsCount) {
            trackPageName(analytics, page);
            getFeedData(false, null, null);
            return true;
        }

    };
}

/*
 * Fragment that shows a paged, pull-to-refresh list of posts for one topic tag taken from its
 * arguments. onCreateView builds the list, scroll listeners and swipe layout and starts the first
 * getTopicData call, and onActivityCreated creates the StreamListHelper, the adapter and, behind a
 * feature flag, sticky user headers with follow buttons. Every fetch asks for posts after the uuid
 * of the last loaded post, appends and de-duplicates them, then rebuilds the helper around the
 * resulting list. The posts field is shared state: the fetch callbacks and the helper's
 * dataUpdated callback can both replace it.
 */
package com.belvarex.community.ui.fragment;

import android.os.Bundle;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.HapticFeedbackConstants;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belvarex.community.ConnectFeature;
import com.belvarex.community.R;
import com.belvarex.community.post.presentation.RecyclerInfiniteScrollListener;
import com.belvarex.community.common.streams.listeners.StreamAdapterFragmentListener;
import com.belvarex.community.common.streams.listeners.StreamAdapterListener;
import com.belvarex.community.listeners.StreamStickeyHeaderItemClickListener;
import com.belvarex.community.connect.post.model.Post;
import com.belvarex.community.recyclerview.StreamStickyHeaderDecoration;
import com.belvarex.community.service.CommunityService;
import com.belvarex.community.ui.adapter.StreamListAdapter;
import com.belvarex.community.util.ErrorLog;
import com.belvarex.community.util.ListHelper;
import com.belvarex.community.util.StreamListHelper;
import com.belvarex.foundation.analytics.AbstractAnalytics;
import com.belvarex.foundation.ui.util.UIUtil;
import com.belvarex.foundation.ui.view.EmptyRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

public class TopicFragment extends CommunityBaseFragment {

    private EmptyRecyclerView recyclerView;
    private StreamAdapterListener streamListHelper;
    private SwipeRefreshLayout swipeRefreshLayout;
    /**
     * The reference can be replaced by removeDuplicates and by dataUpdated, which is why a new
     * StreamListHelper is built around the current list after each successful fetch.
     */
    private List<Post> posts = new ArrayList<>();
    private String topicTagName;
    private StreamListAdapter topicListAdapter;

    protected TextView emptyView;

    protected StreamStickyHeaderDecoration stickyRecyclerHeadersDecoration;
    protected StreamStickeyHeaderItemClickListener headerTouchListener;

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.empty_recycler_fragment_layout, container, false);

        recyclerView = (EmptyRecyclerView) view.findViewById(android.R.id.list);
        emptyView = (TextView) view.findViewById(android.R.id.empty);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(linearLayoutManager);

        // infiniteScrollListener is a field initializer, so it already exists here and is given
        // the same layout manager the list uses.
        infiniteScrollListener.setLayoutManager((LinearLayoutManager) recyclerView.getLayoutManager());
        recyclerView.addOnScrollListener(infiniteScrollListener);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                int firstVisbleItem = layoutManager.findFirstVisibleItemPosition();
                int lastvisibleItem = layoutManager.findLastVisibleItemPosition();
                // Removes from the adapter's unfollow set every index now off screen; with first
                // visible 3 and last visible 8, index 10 is dropped while 5 stays.
                Iterator<Integer> iterator = topicListAdapter.getShowUnfollowIndexes().iterator();
                while(iterator.hasNext()) {
                    Integer item = iterator.next();
                    if (item < firstVisbleItem || item > lastvisibleItem) {
                        iterator.remove();
                    }
                }
                // The decoration is null until onActivityCreated runs, and invalidating it on each
                // scroll redraws the sticky header for the new position.
                if (stickyRecyclerHeadersDecoration != null) {
                    stickyRecyclerHeadersDecoration.invalidateHeaders();
                }
            }
        });

        swipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipe_refresh_layout);
        swipeRefreshLayout.setProgressBackgroundColorSchemeResource(R.color.primary2);
        swipeRefreshLayout.setColorSchemeResources(R.color.white);
        swipeRefreshLayout.setOnRefreshListener(refreshListener);
        // Without arguments topicTagName stays null; it is then sent to the fetch as null and the
        // title in onResume reads "#null".
        Bundle args = getArguments();
        if(args != null) {
            topicTagName = args.getString("arg_topic_tag");
        }
        //show animated spinner
        UIUtil.showLoadingFragment(baseActivity);
        // The spinner shown above is dismissed in all three fetch callbacks and in onPause.
        getTopicData();
        return view;

    }

    @Override public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // This first helper is replaced after every successful fetch that leaves at least one
        // post.
        streamListHelper =
                new StreamListHelper(posts, null, baseActivity, this, streamAdapterFragmentListener,
                        analytics, true);
        topicListAdapter = new StreamListAdapter(getActivity(), this, 0, streamListHelper, analytics, null);
        recyclerView.setAdapter(topicListAdapter);
        stickyRecyclerHeadersDecoration = new StreamStickyHeaderDecoration(topicListAdapter);
        // The decoration is always created, but it is attached with its touch listener only when
        // the feature is enabled; otherwise the list has no sticky headers.
        if(featureManager.isFeatureEnabled(ConnectFeature.CONNECT_FAST_FOLLOW)) {
            recyclerView.addItemDecoration(stickyRecyclerHeadersDecoration);
            headerTouchListener =
                    new StreamStickeyHeaderItemClickListener(recyclerView, stickyRecyclerHeadersDecoration);
            headerTouchListener.setOnHeaderClickListener(new StreamStickeyHeaderItemClickListener.OnHeaderClickListener() {
                @Override
                public void onHeaderClick(View header, int position, long headerId) {
                    // Clicks are ignored while a refresh runs, because onRefresh has just cleared
                    // posts and position could point past its end.
                    if (!swipeRefreshLayout.isRefreshing() && streamListHelper != null) {
                        Post post = posts.get(position);
                          streamListHelper.onUserProfileClicked(post.getUser());
                    }
                }

                @Override
                public void onHeaderFollowClick(View header, int position, long headerId) {
                    header.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
                    if (!swipeRefreshLayout.isRefreshing()) {
                        if (streamListHelper != null) {
                            final Post post = posts.get(position);
                            final TextView followText = (TextView) header.findViewById(R.id.follow_text);
                            // Follow or unfollow is chosen by the header's visible text: a
                            // case-insensitive match with the follow label follows, and any other
                            // text unfollows.
                            if (followText.getText()
                                    .toString()
                                    .equalsIgnoreCase(getString(R.string.community_post_header_follow))) {
                                streamListHelper.onFollowUser(post.getUser(), posts);
                                // The adapter keeps this index only while the row stays visible,
                                // because the scroll listener prunes indexes that leave the
                                // screen.
                                topicListAdapter.addShowUnfollowIndex(position);
                            } else {
                                streamListHelper.onUnfollowUser(post.getUser(), posts);
                                topicListAdapter.removeShowUnfollowIndex(position);

                            }
                        }
                        // A one-pixel scroll fires onScrolled, which invalidates the headers so
                        // the changed follow state is redrawn.
                        recyclerView.scrollBy(0, 1);
                    }
                }
            });
            recyclerView.addOnItemTouchListener(headerTouchListener);
            // Cached headers are invalidated whenever the whole data set changes, so they never
            // show posts that have been replaced.
            topicListAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
                @Override
                public void onChanged() {
                    stickyRecyclerHeadersDecoration.invalidateHeaders();
                }
            });
        }
    }

    @Override public void onResume() {
        super.onResume();
        getActivity().setTitle(String.format("#%s", topicTagName));
    }

    @Override public void onPause() {
        super.onPause();
        // Dismisses the spinner so it does not outlive the screen while a fetch is still pending.
        UIUtil.dismissLoadingFragment(baseActivity);
    }

    @Override protected void trackPageName(AbstractAnalytics analytics) {
        // Both events carry the same parameters, and the page value is always 0.
        trackStreamHashTagPageName(analytics, topicTagName, 0);
        trackStreamTopicPageName(analytics, topicTagName, 0);
    }

    private void trackStreamHashTagPageName(AbstractAnalytics analytics, String context, int page) {
        Map<String, Object> params = new HashMap<>();
        params.put("page", page);
        params.put("hashtag", context);
        analytics.trackPageName("connect:stream_hashtag", params);
    }

    private void trackStreamTopicPageName(AbstractAnalytics analytics, String context, int page) {
        Map<String, Object> params = new HashMap<>();
        params.put("page", page);
        params.put("hashtag", context);
        analytics.trackPageName("connect:stream_topic", params);
    }

    private SwipeRefreshLayout.OnRefreshListener refreshListener =
            new SwipeRefreshLayout.OnRefreshListener() {
                @Override public void onRefresh() {
                    // Posts are cleared first so the next getTopicData sends a null since and
                    // reloads from the start; the list stays disabled until one of the callbacks
                    // re-enables it.
                    posts.clear();
                    topicListAdapter.notifyDataSetChanged();
                    recyclerView.setEnabled(false);
                    getTopicData();
                    // The scroll listener's paging state is reset so that loading more starts
                    // again on the fresh list.
                    infiniteScrollListener.reset();
                }
            };

    private RecyclerInfiniteScrollListener infiniteScrollListener =
            new RecyclerInfiniteScrollListener(1, RecyclerInfiniteScrollListener.Direction.Down) {
                // The page argument is not used here: paging relies only on the uuid of the last
                // loaded post, which getTopicData reads itself.
                @Override public boolean fetchMoreData(int page, int totalItemsCount) {
                    trackPageName(analytics);
                    getTopicData();
                    return true;
                }
            };

    /**
     * make a network call to get topic data. this informs user if there are any data to show.
     * add to list for display
     */
    private void getTopicData() {
        // With posts [A, B, C] the request sends C's uuid as since; with no posts since stays null
        // and the first page is requested.
        String since = null;
        if(posts != null && posts.size() > 0) {
            Post lastPost = posts.get(posts.size() - 1);
            since = lastPost.getUuid();
        }
        communityClient.getPostsForTag(topicTagName, since, null, new CommunityService.CallBack<Map<String, List<Post>>>() {
            @Override
            public void success(Map<String, List<Post>> topicData) {
                // The new page is appended, and removeDuplicates returns a list that replaces the
                // posts reference.
                posts.addAll(topicData.get("posts"));
                posts = new ListHelper<Post>().removeDuplicates(posts);
                // When the combined list is empty, the adapter keeps its previous helper and is
                // not notified.
                if(posts.size() > 0) {
                    streamListHelper =
                            new StreamListHelper(posts, null, baseActivity, TopicFragment.this, streamAdapterFragmentListener, analytics, true);
                    topicListAdapter.setStreamAdapterListener(streamListHelper);
                    topicListAdapter.notifyDataSetChanged();
                }
                // Each of the three callbacks ends the same way: it stops the refresh indicator,
                // re-enables the list, dismisses the spinner and updates the empty view.
                swipeRefreshLayout.setRefreshing(false);
                recyclerView.setEnabled(true);
                UIUtil.dismissLoadingFragment(baseActivity);
                showHideNoPosts(posts);
            }

            @Override
            public void failure(int errorCode, ResponseBody errorBody) {
                ErrorLog.Log("getTopicData", errorBody);
                swipeRefreshLayout.setRefreshing(false);
                recyclerView.setEnabled(true);
                UIUtil.dismissLoadingFragment(baseActivity);
                // Both failure paths pass the current posts, so the empty view is shown only when
                // no posts are loaded.
                showHideNoPosts(posts);
            }

            @Override
            public void error(Throwable throwable) {
                // This path receives a Throwable instead of an error code and body, and it is
                // logged under the same tag as failure.
                ErrorLog.Log("getTopicData", throwable);
                swipeRefreshLayout.setRefreshing(false);
                recyclerView.setEnabled(true);
                UIUtil.dismissLoadingFragment(baseActivity);
                showHideNoPosts(posts);
            }
        });
    }

    /**
     * Show no posts in case no post available.
     *
     * @param fetchedPosts fetched posts, may be empty or null
     */
    private void showHideNoPosts(List<Post> fetchedPosts) {
        // A null or empty list shows the empty text, and one or more posts hides it.
        if (fetchedPosts != null && fetchedPosts.size() > 0) {
            emptyView.setVisibility(View.GONE);
        } else {
            emptyView.setVisibility(View.VISIBLE);
        }
    }

    private StreamAdapterFragmentListener streamAdapterFragmentListener = new StreamAdapterFragmentListener() {
        // The helper reports the list it now holds, and the fragment adopts it so later fetches
        // and header clicks index that same list.
        @Override public void dataUpdated(List<Post> postList) {
            posts = postList;
        }
    };

}

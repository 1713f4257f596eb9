/*
 * Shows a snapping list of video posts that starts from the post passed in the launching intent
 * and loads related videos from the post client page by page. A merge adapter puts a spacer as
 * tall as the action bar first, then the video adapter, then a loading skeleton. The shared posts
 * list is updated by the network callback, by activity results and by the stream list helper's
 * listener. A player selector set in onResume and cleared in onPause drives playback. A finished
 * video starts a delayed auto-scroll that scrolling or interaction cancels, and liked or commented
 * posts are returned to the caller as the activity result.
 */
package com.belvarex.community.studio.videoroll;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.belvarex.community.R;
import com.belvarex.community.common.CommunitySingleton;
import com.belvarex.community.common.analytics.sessions.CommunitySessionsManager;
import com.belvarex.community.common.analytics.sessions.events.SessionEventFactory;
import com.belvarex.community.common.analytics.sessions.events.SessionEventType;
import com.belvarex.community.common.baseclasses.fragment.CommunityBaseFragment;
import com.belvarex.community.common.customcontrols.recyclerview.listeners.RecyclerInfiniteScrollListener;
import com.belvarex.community.common.extensions.MutableListExtensionsKt;
import com.belvarex.community.common.helpers.emptystate.EmptyStateHelper;
import com.belvarex.community.common.helpers.stream.CommunityPostsFragmentHelper;
import com.belvarex.community.common.helpers.stream.ListHelper;
import com.belvarex.community.util.ErrorLog;
import com.belvarex.community.common.picasso.PicassoHelper;
import com.belvarex.community.common.streams.adapters.StreamPostsMergeAdapter;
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
import com.belvarex.community.studio.videoroll.model.VideoPostsResponse;
import com.belvarex.foundation.analytics.AbstractAnalytics;
import com.belvarex.foundation.ui.adapter.RecyclerViewMergeAdapter;
import com.belvarex.foundation.util.EnvUtil;

import im.ene.toro.PlayerSelector;
import im.ene.toro.widget.Container;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

import kotlin.Unit;

import rx.SingleSubscriber;

public class ConnectVideosFragment extends CommunityBaseFragment {

    /**
     * Passed to the infinite scroll listener as its threshold, and used as the minimum page size:
     * a page with fewer posts than this triggers another fetch straight away.
     */
    private final int VIDEOS_BUFFER_COUNT = 3;

    VideoRollAdapter videosListAdapter;
    @Inject PicassoHelper    picassoHelper;
    @Inject PostClient       postClient;

    @Inject StudioAnalytics    studioAnalytics;
    @Inject VideoRollAnalytics videoRollAnalytics;

    /**
     * Backing list of shown posts, starting with the intent's post; getVideosData replaces it with
     * a de-duplicated copy and the adapter listener can replace it too, so no one should keep an
     * old reference.
     */
    private List<Post>          posts           = new ArrayList<>();
    private RecyclerViewMergeAdapter<RecyclerView.Adapter> mergeAdapter = new StreamPostsMergeAdapter<>();

    private Container recyclerView;
    private boolean                      shouldFetchMore      = true;
    private StreamListHelper             streamListHelper;
    /**
     * Posts liked or commented on here, keyed by uuid; this map is the payload of the activity
     * result set by storeModifiedPosts.
     */
    private HashMap<String, Post>        modifiedPosts        = new HashMap<>();
    private Post                         initialPost;
    /**
     * Package-visible so SnapTargetSelector can ask which player is the current snap target.
     */
    VideosSnapHelper snapHelper      = new VideosSnapHelper();

    private View loadingSkeleton;
    private View seeMoreFab;
    private EmptyStateHelper emptyStateHelper;

    private BlockUserViewModel blockUserViewModel;

    /**
     * Posted with a delay when a video finishes; skips the scroll if a player is playing again,
     * and tracks the auto-scroll only when scrollToNextVideo actually started a scroll.
     */
    private Runnable scrollToNextAction = new Runnable() {
        @Override
        public void run() {
            if (!videosListAdapter.isPlayerPlaying() && scrollToNextVideo()) {
                videosListAdapter.trackAutoVideoScroll();
            }
        }
    };

    /**
     * Asks for the next page when the list nears its end; any change in scroll state also cancels
     * a pending auto-scroll, so a user drag wins over the timer.
     */
    private RecyclerInfiniteScrollListener infiniteScrollListener =
            new RecyclerInfiniteScrollListener(VIDEOS_BUFFER_COUNT) {
        @Override
        public Boolean fetchMoreData(int page, int totalItemsCount) {
            trackPageName(analytics);
            getVideosData();
            return true;
        }

        @Override
        public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            cancelDelayedScroll();
        }
    };

    /**
     * Helpers report list changes through this, and the fragment adopts their list as its posts.
     */
    private StreamAdapterFragmentListener streamAdapterFragmentListener = postsUpdated -> {
        posts = postsUpdated;
    };

    @CallSuper
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Injection has to happen here, before onCreateView and onActivityCreated use the injected
        // clients and analytics.
        CommunitySingleton.getComponent(baseActivity.getApplicationContext()).inject(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater,
                             @Nullable
                                     ViewGroup container,
                             @Nullable
                                     Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.video_world_fragment_layout, container, false);

        recyclerView = view.findViewById(android.R.id.list);
        // Swallows the accessibility events the list would otherwise send for the video views.
        recyclerView.setAccessibilityDelegate(new View.AccessibilityDelegate() {
            public void sendAccessibilityEventUnchecked(View host, AccessibilityEvent event) {
                /*Do Nothing RecyclerView should not send Accessibility events on Videos*/
            }
        });
        emptyStateHelper = new EmptyStateHelper(baseActivity,
                view.findViewById(R.id.empty_view));

        VideoRollLayoutManager layoutManager =
                new VideoRollLayoutManager(baseActivity);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addOnScrollListener(infiniteScrollListener);
        snapHelper.attachToRecyclerView(recyclerView);

        Intent intent = baseActivity.getIntent();
        if (intent != null) {
            // The intent's post becomes the first item and the anchor id for every fetch; without
            // it getVideosData never requests anything. Playback resumes at the passed position,
            // or 0 if none was passed.
            initialPost = intent.getParcelableExtra("post_extra");
            if (initialPost != null) {
                posts.add(initialPost);
                long videoPosition = intent.getLongExtra("video_post_position_extra", 0);
                initialPost.setVideoPosition(videoPosition);
            }
        }

        // Inflated now but only added to the merge adapter after the first layout, in
        // addLoadingSkeleton.
        loadingSkeleton = inflater.inflate(R.layout.video_world_loading_skeleton, container, false);
        seeMoreFab = view.findViewById(R.id.see_more_videos_fab);
        setupSeeMoreFab();
        // Postponed here and resumed in startVideoTransition once the list has laid out the first
        // player.
        setupEnterTransition();

        return view;
    }

    private void setupSeeMoreFab() {
        seeMoreFab.setOnClickListener(view -> {
            if (scrollToNextVideo()) {
                videosListAdapter.trackNextVideoScroll(videosListAdapter.getSelectedPostPosition() + 1);
                videoRollAnalytics.trackSeeMoreVideos();
            }
        });

        // While scrolling the button fades out, and when idle on the first video it fades back in.
        // Once the list rests on any later video this listener removes itself, so it no longer
        // shows the button.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if (videosListAdapter.getSelectedPostPosition() == 0) {
                        showSeeMoreVideos();
                    } else {
                        recyclerView.removeOnScrollListener(this);
                    }
                } else {
                    hideSeeMoreVideos();
                }
            }
        });
    }

    /**
     * Returns whether a scroll was started. Example: selected post 2 gives lastSnappedPosition 3
     * and a target of 4, used only if the video adapter reports at least 4 items; the snap helper
     * gets the target before the smooth scroll begins.
     */
    private boolean scrollToNextVideo() {
        if (recyclerView != null && videosListAdapter != null) {
            int positionOffset = 1;
            int lastSnappedPosition = videosListAdapter.getSelectedPostPosition() + positionOffset;

            // The offset view occupies the first position of the merge adapter, so the next video sits one position further.
            if (lastSnappedPosition + 1 <= videosListAdapter.getItemCount()) {
                snapHelper.setLastSnapPosition(lastSnappedPosition + 1);
                recyclerView.smoothScrollToPosition(lastSnappedPosition + 1);
                return true;
            }
        }
        return false;
    }

    private void setupEnterTransition() {
        if (isAdded() && getActivity() != null) {
            ActivityCompat.postponeEnterTransition(getActivity());
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The helper must exist before the adapter, which takes it as its listener.
        streamListHelper = createStreamListHelper();
        videosListAdapter = new VideoRollAdapter(baseActivity, recyclerView, streamListHelper, studioAnalytics);
        // A completed video starts the delayed auto-scroll, and any interaction with a video
        // cancels it.
        videosListAdapter.setVideoInteractionListener(new VideoInteractionListener() {
            @Override
            public void onPlayBackCompleted() {
                delayedScrollToNextVideo();
            }

            @Override
            public void onVideoInteracted() {
                cancelDelayedScroll();
            }
        });

        // The spacer goes first, so video positions are shifted by one in the merge adapter;
        // scrollToNextVideo and addLoadingSkeleton rely on that.
        mergeAdapter.addView(createOffsetView());
        mergeAdapter.addAdapter(videosListAdapter);
        recyclerView.setAdapter(mergeAdapter);
        recyclerView.setCacheManager(videosListAdapter);

        // Deferred until the list has been laid out, so the first player and the child view
        // measured for the skeleton exist.
        recyclerView.post(() -> {
            startVideoTransition();
            addLoadingSkeleton();
        });

        if(initialPost != null) {
            videoRollAnalytics.trackEntered(initialPost);
        }

        initBlockUserViewModel();
    }

    private void initBlockUserViewModel() {
        blockUserViewModel = BlockUserHelper.createBlockUserViewModel(requireActivity(), getAppComponent());
        // The observation is tied to the fragment's lifecycle.
        blockUserViewModel.getObservableState().observe(this, state -> renderState(state));
    }

    private void renderState(State state) {
        // Only the Blocking state is acted on; null and other states are ignored.
        if (state == null) {
            return;
        }
        if (state instanceof State.Blocking) {
            analytics.trackAction("connect:user_block");
            ConnectUser user = ((State.Blocking) state).getUser();
            renderBlockingState(user);
        }
    }

    private void renderBlockingState(ConnectUser user) {
        BlockUserHelper.showPendingSnackbar(requireActivity(), user);
        // Removes the blocked user's posts from the adapter and helper and reports the new list
        // through the fragment listener, which replaces posts.
        BlockUserHelper.removeBlockedUsersPostsAndUpdateFeed(user.getUuid(), videosListAdapter, streamListHelper, streamAdapterFragmentListener);
    }

    private void cancelDelayedScroll() {
        recyclerView.removeCallbacks(scrollToNextAction);
    }

    /**
     * The transition name is set on the player only while the postponed transition starts, then
     * cleared again.
     */
    private void startVideoTransition() {
        if (videosListAdapter == null || !isAdded() || getActivity() == null) {
            return;
        }
        videosListAdapter.setPlayerTransitionName(getString(R.string.transition_id_video));
        ActivityCompat.startPostponedEnterTransition(getActivity());
        videosListAdapter.setPlayerTransitionName(null);
    }

    /**
     * Any pending scroll is cancelled first so only one timer runs; the next video is announced
     * for accessibility and the scroll runs 3 seconds later unless cancelled.
     */
    private void delayedScrollToNextVideo() {
        long onCompletionDelay = 3000L;
        cancelDelayedScroll();
        recyclerView.announceForAccessibility(getString(R.string.community_video_roll_auto_scroll_next));
        recyclerView.postDelayed(scrollToNextAction, onCompletionDelay);
    }

    private void addLoadingSkeleton() {
        // Child 1 is the first video view, since child 0 is the action-bar spacer; if it isn't
        // laid out yet the skeleton is never added.
        int viewToChangeHeightPosition = 1;
        if (recyclerView.getChildAt(viewToChangeHeightPosition) == null) {
            return;
        }
        View viewToChangeHeight = recyclerView.getChildAt(viewToChangeHeightPosition);
        // Waits 100 ms so the child has been measured before its height is read.
        viewToChangeHeight.postDelayed(() -> {
            resizeLoadingSkeleton(viewToChangeHeight);
            mergeAdapter.addView(loadingSkeleton);
        }, 100);
    }

    /**
     * Sizes the skeleton to fill the screen below the first video and the action bar. Example: a
     * 1920 px screen, a 1500 px video view and a 168 px action bar give 252 px; a negative result
     * is clamped to 0.
     */
    private void resizeLoadingSkeleton(View viewToChangeHeight) {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        if (isAdded() && getActivity() != null) {
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        }
        int skeletonHeight = displayMetrics.heightPixels - viewToChangeHeight.getMeasuredHeight() - getActionBarHeight();
        ViewGroup.LayoutParams layoutParams = loadingSkeleton.getLayoutParams();
        // The skeleton was inflated with a container that may be null, so params may be missing
        // and a match_parent width is supplied.
        if (layoutParams == null) {
            layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0);
        }
        layoutParams.height = skeletonHeight < 0 ? 0 : skeletonHeight;
        loadingSkeleton.setLayoutParams(layoutParams);
    }

    /**
     * Only hides the skeleton; it stays in the merge adapter.
     */
    private void removeLoadingSkeleton() {
        loadingSkeleton.setVisibility(View.GONE);
    }

    private StreamListHelper createStreamListHelper() {

        // Builds a helper over the current posts list; it is rebuilt in updateListDataSource and
        // after each fetched page so it works on the current list.
        return new StreamListHelper(baseActivity, this, posts, streamAdapterFragmentListener, true) {
            @Override
            public void onLikeClicked(Post post, boolean isLikedSet) {
                super.onLikeClicked(post, isLikedSet);
                addModifiedPost(post);
                videoRollAnalytics.trackPostLiked(post);
            }

            @Override
            public void onCommentClicked(Post post, int position) {
                // Unlike the other callbacks this does not call super; it remembers the position
                // so onActivityResult can put the edited post back there under request code 1002.
                streamListHelper.setSelectedPostPosition(position);
                Intent intent = new Intent(baseActivity, VideoRollReplyActivity.class);
                intent.putExtra("comment_post_extra", post);
                startActivityForResult(intent, 1002);
            }

            @Override
            public void onPostExpanded(Post post) {
                super.onPostExpanded(post);
                videoRollAnalytics.trackPostExpanded(post);
            }

            @Override
            public void onUserProfileClicked(ConnectUser connectUser, Post post) {
                super.onUserProfileClicked(connectUser, post);
                videoRollAnalytics.trackMemberProfileViewed(post);
            }
        };
    }

    private void addModifiedPost(Post post) {
        // The result intent is set once, on the first modification, carrying the modifiedPosts
        // map; later calls only add to the map.
        if (modifiedPosts.isEmpty()) {
            storeModifiedPosts();
        }
        modifiedPosts.put(post.getUuid(), post);
    }

    private void storeModifiedPosts() {
        Intent returnIntent = new Intent();
        returnIntent.putExtra("posts_update_extra", modifiedPosts);
        baseActivity.setResult(Activity.RESULT_OK, returnIntent);
    }

    /**
     * A spacer as tall as the action bar, so the first video starts below the toolbar; its attach
     * and detach drive the toolbar title animation.
     */
    private View createOffsetView() {
        View view = new View(baseActivity);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getActionBarHeight()));
        int black = ContextCompat.getColor(baseActivity, R.color.ww000);
        view.setBackgroundColor(black);
        View actionBar = baseActivity.findViewById(R.id.action_bar);
        if (actionBar instanceof Toolbar) {
            setupToolbarTitleAnimation((Toolbar) actionBar, view);
        }
        return view;
    }

    private void setupToolbarTitleAnimation(final Toolbar toolbar, View offsetView) {
        // Takes the toolbar's first child as the title; with no children no animation is set up.
        final View titleView = toolbar.getChildAt(0);
        final int animationDuration = 100;

        if (titleView == null) {
            return;
        }

        // When the spacer leaves the window the title slides up by the action bar height, and it
        // slides back when the spacer is attached again.
        offsetView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View view) {
                titleView.animate()
                        .setDuration(animationDuration)
                        .translationY(0f);
            }

            @Override
            public void onViewDetachedFromWindow(View view) {
                titleView.animate()
                        .setDuration(animationDuration)
                        .translationY(-getActionBarHeight());
            }
        });
    }

    private int getActionBarHeight() {
        int[] abSize = {android.R.attr.actionBarSize};
        TypedArray a = baseActivity.obtainStyledAttributes(abSize);
        // Falls back to -1 when the theme has no action bar size; the TypedArray is recycled as
        // the platform requires.
        int actionBarHeight = a.getDimensionPixelSize(0, -1);
        a.recycle();
        return actionBarHeight;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Fetches on every resume; getVideosData does nothing without an intent post or once an
        // empty page has come back.
        getVideosData();

        CommunitySessionsManager.saveBegin(SessionEventFactory.invoke(SessionEventType.VIDEO, true), baseActivity, timeSpentFeatureEnabled());

        setupPlayerSelector();
    }

    /**
     * Without autoplay InitialPlaybackSelector plays only the first player; with autoplay
     * SnapTargetSelector plays the player at the snap target.
     */
    private void setupPlayerSelector() {
        if (!autoPlayEnabled()) {
            recyclerView.setPlayerSelector(new InitialPlaybackSelector(this));
        } else {
            recyclerView.setPlayerSelector(new SnapTargetSelector(this));
        }
    }

    @Override
    public void onPause() {
        // The session end is saved before super.onPause, mirroring the begin saved after
        // super.onResume.
        CommunitySessionsManager.saveEnd(SessionEventFactory.invoke(SessionEventType.VIDEO, false), baseActivity, timeSpentFeatureEnabled());
        super.onPause();
        // Clearing the selector stops the container from choosing any player while paused;
        // onResume installs one again.
        recyclerView.setPlayerSelector(PlayerSelector.NONE);

        cancelDelayedScroll();

        if (null != studioAnalytics) {
            studioAnalytics.sendAnalyticsBatch();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        videosListAdapter.stopVideoEngagement();
    }

    @Override
    public void onDestroy() {
        if(studioAnalytics != null) {
            // Sends exit analytics for the selected post only when that index is within posts,
            // then flushes the batch.
            if (videosListAdapter != null && videosListAdapter.getSelectedPostPosition() < posts.size()) {
                Post post = posts.get(videosListAdapter.getSelectedPostPosition());
                studioAnalytics.sendVideoRollExitAnalytics(post);
            }
            studioAnalytics.sendAnalyticsBatch();
        }
        super.onDestroy();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        Post fullPost;

        //Extend session on every activity result.
        CommunitySessionsManager.INSTANCE.extendVideoRollSession();

        // Results other than RESULT_OK are ignored, and each case reads extras from data without a
        // null check.
        if (resultCode == Activity.RESULT_OK) {

            switch (requestCode) {

                case 1001:
                    // The returned post replaces the post at the adapter's selected position.
                    fullPost = data.getParcelableExtra("post_extra");

                    updatePostAndDataSource(fullPost);
                    break;
                case 1002:
                    fullPost = data.getParcelableExtra("comment_post_extra");
                    // The post comes back from VideoRollReplyActivity and replaces the one at the
                    // position stored in onCommentClicked; it is also recorded for the caller's
                    // result.
                    posts.set(streamListHelper.getSelectedPostPosition(), fullPost);
                    updateListDataSource();
                    addModifiedPost(fullPost);
                    break;
                case 1004:
                    // Updates the author on every matching post; if a blocked uuid is also
                    // returned, that user's posts leave the adapter list, the helper and, through
                    // the listener, posts.
                    changePostUserData((ConnectUser) data.getParcelableExtra("connect_user_change"));
                    if (data.hasExtra("uuid_blocked_from_profile_extra")) {
                        List<Post> nonBlockedUserPosts = ListHelper.removeBlockedUsersContentPost(data.getExtras().getString("uuid_blocked_from_profile_extra", ""), videosListAdapter.getPosts());
                        MutableListExtensionsKt.clearAndAddAll(videosListAdapter.getPosts(), nonBlockedUserPosts);
                        videosListAdapter.notifyDataSetChanged();
                        streamListHelper.setPosts(nonBlockedUserPosts);
                        streamAdapterFragmentListener.dataUpdated(nonBlockedUserPosts);
                    }
                    break;
                case 1009:
                    fullPost = data.getParcelableExtra("post_extra");
                    // The post is removed from the feed first; the user is asked to block its
                    // author only if the block_user flag is set.
                    BlockUserHelper.removePostFromFeed(fullPost, videosListAdapter, streamListHelper, streamAdapterFragmentListener);
                    blockAuthorOfPost(fullPost, data);
                default:
                    break;
            }
        }


    }

    private void blockAuthorOfPost(Post post, Intent data) {
        if (data.getBooleanExtra("block_user", false)) {
            // On confirmation the block action is dispatched; the resulting Blocking state reaches
            // renderState through the observer.
            BlockUserHelper.showBlockUserConfirmationAlert(requireContext(), () -> {
                blockUserViewModel.dispatch(new Action.BlockUser(post.getUser()));
                return Unit.INSTANCE;
            });
        }
    }

    private boolean autoPlayEnabled() {
        return StreamListHelper.Companion.useAutoPlay(baseActivity);
    }

    private void changePostUserData(ConnectUser userChanged) {
        // Uuids are compared ignoring case and posts without a user are skipped; the adapter's
        // list is then refilled from posts.
        if (!posts.isEmpty() && userChanged != null) {
            for (Post post : posts) {
                if (post.getUser() != null && post.getUser().getUuid().equalsIgnoreCase(userChanged.getUuid())) {
                    post.setUser(userChanged);
                }
            }
            MutableListExtensionsKt.clearAndAddAll(videosListAdapter.getPosts(), posts);
        }
    }

    /**
     * Ignores a null post and does nothing when canSetData fails; otherwise the post replaces the
     * one at the adapter's selected position.
     */
    public synchronized void updatePostAndDataSource(Post fullPost) {
        if (fullPost != null && canSetData()) {
            posts.set(videosListAdapter.getSelectedPostPosition(), fullPost);
            updateListDataSource();
        }
    }

    /**
     * Rebuilds the helper over the current posts before notifying. If the list has no adapter, the
     * video adapter is set directly, without the merge adapter and spacer.
     */
    protected void updateListDataSource() {
        streamListHelper = createStreamListHelper();
        videosListAdapter.setAdapterListener(streamListHelper);

        if (recyclerView.getAdapter() == null) {
            recyclerView.setAdapter(videosListAdapter);
            recyclerView.setCacheManager(videosListAdapter);
        } else {
            videosListAdapter.notifyDataSetChanged();
        }
    }

    private boolean canSetData() {
        return posts.size() > streamListHelper.getSelectedPostPosition();
    }

    private void getVideosData() {
        // nextKey stays null while only the intent's post is in the list, so the first request
        // asks for the first page.
        if (shouldFetchMore && initialPost != null) {
            String nextKey = null;

            if (posts != null && posts.size() > 1) {
                //Always pass the id of the last post on the list.
                nextKey = posts.get(posts.size() - 1).getUuid();
            }

            SingleSubscriber<VideoPostsResponse> subscriber = new SingleSubscriber<VideoPostsResponse>() {
                @Override
                public void onSuccess(VideoPostsResponse videoPostsResponse) {
                    List<Post> videoPosts = videoPostsResponse.getPosts();
                    // An empty page ends paging for good, since nothing sets shouldFetchMore back
                    // to true.
                    if (videoPosts.isEmpty()) {
                        shouldFetchMore = false;
                        return;
                    }

                    // Items are inserted from the old size, and the count is taken after
                    // duplicates are removed. Example: 4 posts plus 3 fetched, one already shown,
                    // leave 6 posts and notify 2 inserted at position 4.
                    int insertPosition = posts.size();
                    posts.addAll(videoPosts);

                    posts = new ListHelper<Post>().removeDuplicates(posts);

                    CommunityPostsFragmentHelper.prefetchImages(posts, picassoHelper);
                    // posts is a new list now, so the helper is rebuilt to use it.
                    streamListHelper = createStreamListHelper();
                    videosListAdapter.setAdapterListener(streamListHelper);
                    videosListAdapter.notifyItemRangeInserted(insertPosition, posts.size() - insertPosition);

                    dismissLoading();
                    showHideNoPosts(posts);
                    removeLoadingSkeleton();

                    // insertPosition 1 means only the intent's post was shown before this page, so
                    // the button is offered after the first page.
                    if (!videoPosts.isEmpty() && insertPosition == 1) {
                        showSeeMoreVideos();
                    }

                    // A short page, such as 2 posts against a buffer of 3, triggers another
                    // request at once; this repeats until a full or empty page arrives.
                    if (videoPosts.size() < VIDEOS_BUFFER_COUNT) {
                        getVideosData();
                    }
                }

                @Override
                public void onError(Throwable e) {
                    // A failed fetch only logs and clears the loading UI; shouldFetchMore stays
                    // true, so a later resume or scroll tries again.
                    ErrorLog.Log("getVideosData", e);
                    dismissLoading();
                    removeLoadingSkeleton();
                }
            };

            compositeSubscription.add(subscriber);
            postClient.getVideosForId(initialPost.getUuid(), nextKey, null, subscriber);
        }
    }

    private void showSeeMoreVideos() {
        seeMoreFab.setVisibility(View.VISIBLE);
        seeMoreFab.animate().alpha(1).setDuration(1000);
    }

    private void hideSeeMoreVideos() {
        // Visibility goes to GONE only after the 300 ms fade has finished.
        seeMoreFab.animate().alpha(0).setDuration(300).withEndAction(() -> {
            seeMoreFab.setVisibility(View.GONE);
        });
    }

    private void dismissLoading() {
        recyclerView.setEnabled(true);
    }

    @Override
    protected void trackPageName(AbstractAnalytics analytics) {
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Setting the merge adapter again makes the list drop and rebind every view after the
        // configuration change.
        mergeAdapter.notifyDataSetChanged();
        recyclerView.setAdapter(mergeAdapter);
    }

    private void showHideNoPosts(List<Post> posts) {
        // Without connectivity the no-connection state is shown even if posts exist.
        if (EnvUtil.hasConnectivity(baseActivity)) {
            if (posts != null && posts.size() > 0) {
                emptyStateHelper.hideEmptyState();
            } else {
                emptyStateHelper.showPostEmptyState();
            }
        } else {
            emptyStateHelper.showNoConnectionState();
        }
    }
}

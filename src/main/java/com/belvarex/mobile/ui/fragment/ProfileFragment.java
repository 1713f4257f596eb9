/*
 * Shows the signed-in user's community profile as a single scrolling list. A merge adapter stacks
 * a profile header, a resources card, a post list header, an empty-posts view, a server outage
 * view and, last, the user's posts. GlobalProfileHelper does the loading: refreshData asks for the
 * connect user, onUserReady fills the header and asks for the first page of posts, and
 * onPostsReady adds them. The scroll listener then asks for later pages using the last post's
 * uuid. The merge adapter is built during onCreateView, and the posts adapter is appended only in
 * onActivityCreated, so that lifecycle order matters. A failed fetch stops the spinner and, when
 * the shared community state reports an outage, replaces the posts with the outage view.
 */
package com.belvarex.mobile.ui.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.belvarex.coaching.MeetingFinderApi;
import com.belvarex.community.common.CommunitySingleton;
import com.belvarex.community.common.customcontrols.recyclerview.listeners.RecyclerInfiniteScrollListener;
import com.belvarex.community.common.globalprofile.BaseProfileHeaderView;
import com.belvarex.community.common.globalprofile.GlobalProfileHelper;
import com.belvarex.community.common.globalprofile.ProfileEmptyPostView;
import com.belvarex.community.common.globalprofile.ProfilePostListHeaderView;
import com.belvarex.community.common.globalprofile.ProfileServerOutageView;
import com.belvarex.community.common.streams.adapters.StreamPostsAdapter;
import com.belvarex.community.common.streams.adapters.StreamPostsMergeAdapter;
import com.belvarex.community.common.streams.helper.StreamListHelper;
import com.belvarex.community.connect.post.model.Post;
import com.belvarex.community.connect.post.postmanager.PostUploadManager;
import com.belvarex.community.connect.posting.SharePostActivity;
import com.belvarex.community.connect.profile.model.ConnectUser;
import com.belvarex.crm.article.ui.ArticleActivity;
import com.belvarex.crm.contact.ui.ContactActivity;
import com.belvarex.crm.help.ui.HelpLandingActivity;
import com.belvarex.experts.client.CoachingClient;
import com.belvarex.experts.ui.activities.CoachingNavActivity;
import com.belvarex.foundation.BaseApplicationKt;
import com.belvarex.foundation.analytics.AbstractAnalytics;
import com.belvarex.foundation.auth.user.model.User;
import com.belvarex.foundation.localization.Region;
import com.belvarex.foundation.outages.api.LocalizedServerReport;
import com.belvarex.foundation.ui.HasActivityTitle;
import com.belvarex.foundation.ui.adapter.RecyclerViewMergeAdapter;
import com.belvarex.foundation.ui.fragment.BaseFragment;
import com.belvarex.foundation.ui.util.UIUtil;
import com.belvarex.foundation.ui.view.MenuTabLayout;
import com.belvarex.foundation.util.EnvUtil;
import com.belvarex.growth.iaf.ui.IafCardPlugin;
import com.belvarex.mobile.R;
import com.belvarex.mobile.databinding.ItemProfileResourcesBinding;
import com.belvarex.mobile.models.UserExtensionKt;
import com.belvarex.mobile.monthlypass.ui.MonthlyPassActivity;
import com.belvarex.mobile.ui.activity.SettingsActivity;

import im.ene.toro.PlayerSelector;
import im.ene.toro.widget.Container;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

/**
 * Acts as click listener for the resource cards and receives both user and posts results from
 * GlobalProfileHelper.
 */
public class ProfileFragment extends BaseFragment implements View.OnClickListener, GlobalProfileHelper.PostsCallback, GlobalProfileHelper.UserCallbacks, HasActivityTitle {

    private SwipeRefreshLayout swipeRefreshLayout;

    private BaseProfileHeaderView profileHeaderView;

    private ProfileEmptyPostView profileEmptyPostView;

    private ProfileServerOutageView profileServerOutageView;

    private StreamPostsAdapter postsAdapter;

    private GlobalProfileHelper globalProfileHelper;

    private MeetingFinderApi meetingFinderApi;

    private RecyclerViewMergeAdapter<RecyclerView.Adapter> mergeAdapter;

    private User user;

    /**
     * Pages the post list as the user scrolls; fetchMoreData returns true only when it actually
     * sent a request for more posts.
     */
    private RecyclerInfiniteScrollListener infiniteScrollListener = new RecyclerInfiniteScrollListener(5) {
        @Override
        public Boolean fetchMoreData(int page, int totalItemCount) {
            // Relies on the posts adapter's item count matching its post list. With 20 loaded
            // posts the index is 19, and that post's uuid becomes the cursor.
            final int lastLayoutPos = postsAdapter.getItemCount() - 1;
            List<Post> posts = postsAdapter.getPosts();
            // The isEmpty check is evaluated first, so an empty list never reaches get(-1).
            if (!posts.isEmpty() && posts.get(lastLayoutPos) != null) {
                // The uuid of the last loaded post is the cursor for the next page
                final String cursor = postsAdapter.getPosts().get(lastLayoutPos).getUuid();
                globalProfileHelper.fetchUserPosts(cursor, ProfileFragment.this);
                analytics.trackAction("connect:load_more_profile");
                return true;
            }
            return false;
        }

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            // When the user starts dragging, the keyboard is hidden and the bottom nav bar is
            // shown again.
            if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                UIUtil.hideKeyboard(recyclerView);
                showNavbar();
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        // Blocks the calling thread until the user manager answers. getResourceView and onClick
        // still allow for a null user.
        user = getAppComponent().userManager().getUser().blockingGet();
        // The helper must exist before onCreateView, because initViews takes the profile view and
        // the post list header from it.
        globalProfileHelper = new GlobalProfileHelper(getContext());
        meetingFinderApi = new MeetingFinderApi(requireContext());
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_profile, container, false);
        initViews(v);
        return v;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // This is the same view that initViews sets up as a RecyclerView; here it is used as a
        // toro Container so that video posts can play.
        Container playbackContainer = (Container)view.findViewById(android.R.id.list);
        playbackContainer.setLayoutManager(new LinearLayoutManager(requireContext()));
        playbackContainer.setAdapter(mergeAdapter);
        // Turning off the player selector stops autoplay when StreamListHelper says autoplay is
        // not wanted.
        if (!StreamListHelper.useAutoPlay(requireActivity())) {
            playbackContainer.setPlayerSelector(PlayerSelector.NONE);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The posts adapter is built here rather than in onCreate, and is handed to the container
        // as cache manager once it has been assigned.
        postsAdapter = globalProfileHelper.getPostAdapter(new ArrayList<>(), this);
        // onChanged fires only on whole-dataset notifications, so the empty view is rechecked
        // after those, not after item-range updates.
        postsAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                handleEmptyState(postsAdapter.getPosts().isEmpty());
            }
        });
        postsAdapter.setPostSource("profile");
        mergeAdapter.addAdapter(postsAdapter);
        ((Container) getView().findViewById(android.R.id.list)).setCacheManager(postsAdapter);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.profile_menu, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Both items still return the superclass result, so the menu item is not reported as
        // consumed here.
        if (item.getItemId() == R.id.edit_profile) {
            globalProfileHelper.startSettingsActivity(analytics);
        } else if (item.getItemId() == R.id.profile_settings) {
            SettingsActivity.startActivity(requireContext());
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Apart from the swipe gesture, this is the only caller of refreshData, so profile data
        // loads each time the fragment becomes visible.
        if (!hidden) refreshData();
    }

    @Override
    public void onPause() {
        super.onPause();
        globalProfileHelper.pause();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The helper is released with the view even though it was created in onCreate.
        globalProfileHelper.destroy();
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        // Profile editing is blocked while the community server reports an outage.
        if (CommunitySingleton.getInstance().isConnectServerOutage()) {
            menu.findItem(R.id.edit_profile).setEnabled(false);
        }
    }

    @Override
    protected void trackPageName(AbstractAnalytics analytics) {
        analytics.trackPageName("profile:my_profile");
    }

    @Override
    public String getTitle(Activity activity) {
        // getTitle can be called before onCreate has built the helper, so it creates one from the
        // given activity.
        if (globalProfileHelper == null) {
            globalProfileHelper = new GlobalProfileHelper(activity);
        }
        return globalProfileHelper.getConnectUserName();
    }

    private void refreshData() {
        globalProfileHelper.fetchConnectUser(this);
    }

    private void initViews(View v) {
        // The order of addView calls fixes the list positions: header at 0, which onUserReady
        // refreshes, then resources, post list header, empty view and outage view. The posts come
        // after all of these.
        mergeAdapter = new StreamPostsMergeAdapter<>();
        swipeRefreshLayout = v.findViewById(R.id.swipe_refresh_layout);
        swipeRefreshLayout.setProgressBackgroundColorSchemeResource(R.color.ww100);
        swipeRefreshLayout.setColorSchemeResources(R.color.ww500);
        swipeRefreshLayout.setOnRefreshListener(() -> {
            showLoading(true);
            refreshData();
        });
        profileHeaderView = getProfileHeaderView();
        ProfilePostListHeaderView postListHeaderView = globalProfileHelper.getPostListHeaderView();
        profileEmptyPostView = new ProfileEmptyPostView(requireActivity(), view -> navigateToSharePost());
        profileServerOutageView = new ProfileServerOutageView(requireActivity());
        mergeAdapter.addView(profileHeaderView);
        mergeAdapter.addView(getResourceView());
        mergeAdapter.addView(postListHeaderView);
        mergeAdapter.addView(profileEmptyPostView);
        // The empty and outage views start disabled and are switched on only by later results.
        mergeAdapter.setEnabled(profileEmptyPostView, false);
        mergeAdapter.addView(profileServerOutageView);
        mergeAdapter.setEnabled(profileServerOutageView, false);
        RecyclerView userRecyclerView = v.findViewById(android.R.id.list);
        userRecyclerView.setLayoutManager(new LinearLayoutManager(requireActivity()));
        userRecyclerView.addOnScrollListener(infiniteScrollListener);
    }

    private BaseProfileHeaderView getProfileHeaderView() {
        BaseProfileHeaderView profileView = globalProfileHelper.getProfileView();
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // The 8 dp bottom margin is converted to pixels for the current screen density.
        params.setMargins(0, 0, 0, (int) UIUtil.convertDPToPixels(requireContext(), 8));
        profileView.setLayoutParams(params);
        return profileView;
    }

    private View getResourceView() {
        ItemProfileResourcesBinding binding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.item_profile_resources, null, false);
        View coaching = binding.coaching;
        View monthlyPassCard = binding.monthlyPassCard;
        View meetingFinder = binding.meetingFinder;
        View help = binding.help;
        coaching.setOnClickListener(this);
        monthlyPassCard.setOnClickListener(this);
        meetingFinder.setOnClickListener(this);
        help.setOnClickListener(this);
        // The monthly pass card appears only for a known user who has a pass. The coaching card
        // follows CoachingClient, and help is always shown.
        monthlyPassCard.setVisibility(user != null && user.getHasMonthlyPass() ? View.VISIBLE : View.GONE);
        coaching.setVisibility(CoachingClient.getSharedInstance(requireContext()).showCoaching() ? View.VISIBLE : View.GONE);
        help.setVisibility(View.VISIBLE);
        setupIafCard(binding);
        return binding.getRoot();
    }

    private void setupIafCard(ItemProfileResourcesBinding binding) {
        // Binds the IafCardPlugin view model, in PROFILE mode and tied to this fragment, into the
        // resources layout.
        binding.setIafViewModel(IafCardPlugin.Companion.invoke(requireContext(), IafCardPlugin.Mode.PROFILE).apply(this));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.help:
                // Help routes in priority order: chat help if the user has chat in the current
                // region, otherwise contact-us for Brazil, otherwise the article screen.
                if (user != null && UserExtensionKt.hasChat(user, BaseApplicationKt.appComponent(requireContext()).region())) {
                    HelpLandingActivity.startWith(requireActivity());
                    analytics.trackAction("help:chat_help");
                } else if (BaseApplicationKt.appComponent(requireContext()).region() == Region.BRAZIL) {
                    ContactActivity.Companion.startContactUs(requireActivity());
                    analytics.trackAction("help:help_profile");
                } else {
                    ArticleActivity.startWith(requireActivity());
                }
                break;

            case R.id.meeting_finder:
                analytics.trackAction("profile:mtgfinderweb");
                meetingFinderApi.startMeetingFinderActivity();
                break;

            case R.id.monthly_pass_card:
                analytics.trackAction("profile:mthlypass");
                MonthlyPassActivity.startActivity(requireContext());
                break;

            case R.id.coaching:
                // Unlike the other cards, opening coaching sends no analytics action.
                CoachingNavActivity.startActivity(requireContext());
                break;

            default:
                break;

        }
    }

    @Override
    public void onUserError(String message) {
        // Both error callbacks are handled the same way; the outage view appears only if
        // CommunitySingleton reports an outage, otherwise only the spinner stops.
        Timber.e("onUserError: %s", message);
        showLoading(false);
        showMaintenanceViewOnServerOutage();
    }

    @Override
    public void onPostsError(String error) {
        Timber.e("onPostsError: %s", error);
        showLoading(false);
        showMaintenanceViewOnServerOutage();
    }

    @Override
    public void onUserReady(ConnectUser connectUser) {
        if (connectUser != null) {
            // The header sits at merge position 0, so notifying item 0 redraws it with the new
            // user info.
            profileHeaderView.setUserInfo(connectUser);
            mergeAdapter.notifyItemChanged(0);
            setUserNameTitle();
            // The first posts page is requested only after the user has loaded, so posts always
            // follow a successful user fetch.
            if (globalProfileHelper != null) {
                globalProfileHelper.fetchUserPosts(this);
            } else {
                Timber.e("connectApi is null");
                showLoading(false);
            }
        } else {
            Timber.e("ConnectUser is null");
            showLoading(false);
        }
    }

    private void showLoading(boolean loading) {
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setRefreshing(loading);
        }
    }

    @Override
    public void onPostsReady(List<Post> posts, String cursor) {
        // A null cursor means the first page, so the old posts are replaced
        if (cursor == null) {
            postsAdapter.getPosts().clear();
        }
        // After adding, the whole merge adapter is notified. For example, a refresh that returns
        // zero posts leaves the list cleared and enables the empty view.
        postsAdapter.addPosts(posts);
        mergeAdapter.notifyDataSetChanged();
        showLoading(false);
        handleEmptyState(postsAdapter.getPosts().isEmpty());
    }

    private void setUserNameTitle() {
        // Uses the same helper name that getTitle returns, so the activity title matches after
        // each user load.
        requireActivity().setTitle(globalProfileHelper.getConnectUserName());
    }


    private void handleEmptyState(boolean isEmpty) {
        // Only the empty-posts view is toggled here; the posts section itself stays enabled.
        mergeAdapter.setEnabled(profileEmptyPostView, isEmpty);
    }

    private void navigateToSharePost() {
        // A fresh Post is placed in the upload manager before the share screen opens, so the
        // screen starts from an empty post.
        PostUploadManager.getInstance().setPost(new Post());
        SharePostActivity.openSharePost(requireActivity(), 1003);
        analytics.trackAction("connect:share_with_us");
    }

    /**
     * Online, posts are shown and the empty view appears only if there are no posts. Offline, the
     * posts are hidden and the empty view switches to its network type.
     */
    public void onNetworkStateChange() {
        if (EnvUtil.hasConnectivity(requireActivity())) {
            onNetworkChange(ProfileEmptyPostView.Type.EMPTY, true, postsAdapter.getPosts().isEmpty());
        } else {
            onNetworkChange(ProfileEmptyPostView.Type.NETWORK, false, true);
        }
    }

    private void onNetworkChange(ProfileEmptyPostView.Type type, boolean postsEnabled, boolean emptyEnabled) {
        // The type is set before visibility, so an enabled empty view never shows the previous
        // type.
        profileEmptyPostView.changeType(type, true);
        mergeAdapter.setEnabled(postsAdapter, postsEnabled);
        mergeAdapter.setEnabled(profileEmptyPostView, emptyEnabled);
    }

    private void showMaintenanceViewOnServerOutage() {
        if (CommunitySingleton.getInstance().isConnectServerOutage()) {
            setupServerOutageView(CommunitySingleton.getInstance().getServerStatus());
        }
    }

    private void setupServerOutageView(LocalizedServerReport serverStatus) {
        profileServerOutageView.setTextViews(serverStatus);
        // Apart from onNetworkStateChange when online, nothing here enables the posts adapter
        // again after an outage.
        mergeAdapter.setEnabled(postsAdapter, false);
        mergeAdapter.setEnabled(profileServerOutageView, true);
    }

    private void showNavbar() {
        // The host activity may not contain a nav bar, so a missing one is skipped.
        MenuTabLayout menuTabLayout = (MenuTabLayout)requireActivity().findViewById(R.id.nav_bar);
        if (menuTabLayout != null) {
            menuTabLayout.setVisibility(View.VISIBLE);
        }
    }
}

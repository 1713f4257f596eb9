package com.belvarex.community.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import androidx.annotation.Nullable;
import com.google.android.material.appbar.AppBarLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import com.belvarex.community.R;
import com.belvarex.community.connect.profile.model.ConnectUser;
import com.belvarex.community.connect.post.model.Post;
import com.belvarex.community.service.CommunityService;
import com.belvarex.community.ui.activity.SearchExploreActivity;
import com.belvarex.community.ui.holder.CommunityFabHolder;
import com.belvarex.community.util.MenuHelper;
import com.belvarex.foundation.model.search.SearchType;
import com.belvarex.foundation.ui.HasSearchActivity;
import com.belvarex.foundation.ui.activity.SearchActivity;
import com.belvarex.foundation.ui.activity.ToolbarActivity;
import com.belvarex.foundation.ui.fragment.BaseFragment;
import com.belvarex.foundation.ui.view.MenuTabLayout;
import com.belvarex.foundation.ui.view.SwipeableViewPager;
import com.belvarex.foundation.util.MapBuilder;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

/**
 * Exposes a pager view of {@link FeedFragment}
 */
public class ConnectFragment extends CommunityBaseFragment implements HasSearchActivity {

    public static final String TAG = ConnectFragment.class.getSimpleName();
    private Menu menu;
    private FeedFragmentPagerAdapter fragmentPagerAdapter;
    private SwipeableViewPager viewPager;

    /**
     * Enables the options menu so onCreateOptionsMenu and onPrepareOptionsMenu get called; without
     * it the search and notification items never appear for this fragment.
     */
    @Override public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Override public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Keeps the menu so hasUnreadNotifications can look up the notification item; it stays
        // null until this runs, and the check is skipped while null.
        this.menu = menu;
        MenuHelper.createMenuOption(inflater, menu);
        // Runs after the menu is inflated because the unread check needs the notification item to
        // exist and be visible.
        hasUnreadNotifications();
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override public void onPrepareOptionsMenu(Menu menu) {
        // Search is shown only when the inflated menu has it; a menu without the item is left
        // unchanged.
        MenuItem search = menu.findItem(R.id.action_search);
        if(search!=null) {
            search.setEnabled(true);
            search.setVisible(true);
        }
        super.onPrepareOptionsMenu(menu);
    }

    @Override public boolean onOptionsItemSelected(MenuItem item) {
        return MenuHelper.optionItemSelected(this , item);
    }

    @Override @Nullable public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.content_view_pager, container, false);
    }

    @Override public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewPager = (SwipeableViewPager) view.findViewById(R.id.view_pager);
        Map<BaseFragment, CharSequence> fragmentTabs = getFragmentTabs();
        // Tabs, adapter and the tab bar are set up only when at least one tab exists; with an
        // empty map the pager has no adapter and fragmentPagerAdapter stays null.
        if(fragmentTabs != null && !fragmentTabs.isEmpty()) {
            ((ToolbarActivity)getActivity()).addAppBarView(R.layout.shared_tabs);
            AppBarLayout appBar = ((ToolbarActivity)getActivity()).getAppBar();
            MenuTabLayout tabLayout = (MenuTabLayout) appBar.findViewById(R.id.tabs);
            // The child fragment manager ties the tab fragments to this fragment's lifecycle
            // rather than the activity's.
            fragmentPagerAdapter = new FeedFragmentPagerAdapter(getChildFragmentManager(), fragmentTabs);
            viewPager.setAdapter(fragmentPagerAdapter);
            // A limit of 4 covers all three tabs, so no feed page is destroyed and reloaded when
            // the user swipes between them.
            viewPager.setOffscreenPageLimit(4);
            tabLayout.setupWithViewPager(viewPager);
        }
        if(getActivity() instanceof ToolbarActivity) {
            ((ToolbarActivity) getActivity()).addMenuFab(new CommunityFabHolder((getActivity())));
        }
    }

    @Override public void onDestroyView() {
        super.onDestroyView();
        ((ToolbarActivity)getActivity()).getAppBar().removeViewAt(1);
    }

    @Override public Class<? extends SearchActivity> getSearchActivity() {
        return SearchExploreActivity.class;
    }

    @Override public SearchType getSearchType() {
        return SearchType.COMMUNITY;
    }

    /**
     * Only successful results are handled. Every branch reads the FeedFragment at pager position
     * 1, which is the NEW tab if the map keeps insertion order.
     */
    @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            Post post;
            switch (requestCode) {
                case 1003:
                    post = data.getParcelableExtra("create_post_extra");
                    //if feed fragment is attach to pager
                    if(fragmentPagerAdapter.getItem(1) instanceof FeedFragment) {
                        FeedFragment f =  (FeedFragment) fragmentPagerAdapter.getItem(1);
                        viewPager.setCurrentItem(1);
                        if(post!=null) {
                            f.refreshUi();
                            f.refreshData(post.getUuid(), 1);
                        }
                    }
                    break;

                // Both the comment and edit results put the returned post back into the feed in
                // place, with no reload and no tab switch.
                case 1002:
                    post = data.getParcelableExtra("comment_post_extra");
                    if(fragmentPagerAdapter.getItem(1) instanceof FeedFragment) {
                        FeedFragment f = (FeedFragment) fragmentPagerAdapter.getItem(1);
                        if (post != null) {
                            f.updatePostAndDataSource(post);
                        }
                    }
                    break;

                case 1001:
                    post = data.getParcelableExtra("edit_post_extra");
                    if (fragmentPagerAdapter.getItem(1) instanceof FeedFragment) {
                        FeedFragment f = (FeedFragment) fragmentPagerAdapter.getItem(1);
                        if (post != null) {
                            f.updatePostAndDataSource(post);
                        }
                    }
                    break;
            }
        }
    }

    public enum ConnectTabs {
        TRENDING, NEW, FOLLOWING
    }

    /**
     * Page order and titles come from the map's iteration order, so getItem and getPageTitle stay
     * aligned only because both lists are copied from the same map.
     */
    private static class FeedFragmentPagerAdapter extends FragmentPagerAdapter {
        private final List<BaseFragment> fragments;
        private final List<CharSequence> titles;

        public FeedFragmentPagerAdapter(FragmentManager fm, Map<BaseFragment, CharSequence> fragmentTabs) {
            super(fm);
            fragments = new ArrayList<>(fragmentTabs.keySet());
            titles = new ArrayList<>(fragmentTabs.values());
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }
    }

    /**
     * Asks for the current user's unread count and shows the "on" or "off" bell; it does nothing
     * unless the notification item exists and is visible, and failures leave the icon unchanged.
     */
    public void hasUnreadNotifications() {
        if(menu != null) {
            final MenuItem notificationMenu = menu.findItem(R.id.action_notifications);
            if(notificationMenu != null && notificationMenu.isVisible()){
                communityClient.getUser("self", new CommunityService.CallBack<Map<String , ConnectUser>>() {
                    @Override
                    public void success(Map<String , ConnectUser> userData) {
                        // The callback can arrive after the fragment has been detached;
                        // getResources would fail then, so the icon is only updated while the
                        // fragment is added.
                        if(isAdded()) {
                            if(userData.get("user").getTotalUnreadNotifications() > 0) {
                                setMenuItemIcon(notificationMenu, R.drawable.ic_notification_on);
                            } else {
                                setMenuItemIcon(notificationMenu, R.drawable.ic_notification_off);
                            }
                        }
                    }
                    @Override
                    public void failure(int errorCode, ResponseBody errorBody) {}
                    @Override
                    public void error(Throwable throwable) {}
                });
            }
        }
    }

    private void setMenuItemIcon(MenuItem menuItem , int drawableId) {
        if(menuItem != null) {
            menuItem.setIcon(getResources().getDrawable(drawableId));
        }
    }

    /**
     * Each tab is a FeedFragment filtered by the enum constant's name. The order of the puts sets
     * the tab order, so reordering them changes which tab is at position 1.
     */
    private Map<BaseFragment, CharSequence> getFragmentTabs() {
        return new MapBuilder<BaseFragment, CharSequence>()
                .put(FeedFragment.attachFilter(ConnectTabs.TRENDING.name()), getString(R.string.community_menu_trending))
                .put(FeedFragment.attachFilter(ConnectTabs.NEW.name()), getString(R.string.community_new_title))
                .put(FeedFragment.attachFilter(ConnectTabs.FOLLOWING.name()), getString(R.string.community_following_title))
                .toMap();
    }
}

package com.belvarex.journey.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TabLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.belvarex.auth.model.user.User;
import com.belvarex.foundation.analytics.AbstractAnalytics;
import com.belvarex.foundation.manager.PersistentPreferencesManager;
import com.belvarex.foundation.ui.activity.ToolbarActivity;
import com.belvarex.foundation.ui.fragment.BaseFragment;
import com.belvarex.foundation.ui.util.UIUtil;
import com.belvarex.foundation.ui.view.MenuTabLayout;
import com.belvarex.foundation.util.MapBuilder;
import com.belvarex.foundation.util.StringUtil;
import com.belvarex.journey.R;
import com.belvarex.journey.core.model.CoreWeightItem;
import com.belvarex.journey.core.model.UnreadCardCount;
import com.belvarex.journey.core.service.CoreTimelineService;
import com.belvarex.journey.dagger.DaggerJourneyComponent;
import com.belvarex.journey.dagger.JourneyComponent;
import com.belvarex.journey.dagger.JourneyModule;
import com.belvarex.journey.databinding.FragmentJourneyBinding;
import com.belvarex.journey.ui.adapter.JourneyFragmentPagerAdapter;

import java.util.Map;

import javax.inject.Inject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import timber.log.Timber;

/**
 * The fragment that will display the Journey tab.  Note that it is composed of MessagesFragment and TimelineFragment.
 */
public class JourneyFragment extends BaseFragment {
    @Nullable @Inject User user;
    @Inject CoreTimelineService coreTimelineService;

    private FragmentJourneyBinding binding;

    private TabLayout tabLayout;

    private Context context;

    private PersistentPreferencesManager prefs;

    private JourneyFragmentPagerAdapter journeyFragmentPagerAdapter;

    private int selectedTab = -1;

    /**
     * The prefs file is keyed by the user id, with an empty id when there is no user. The start
     * weight is fetched only on a fresh create, not on a restore.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        prefs = new PersistentPreferencesManager(getContext(),
                user != null && user.getId() != null ? user.getId() : "");

        if (savedInstanceState != null) {
            selectedTab = savedInstanceState.getInt("selected_tab_key", -1);
        } else {
            getStartWeight();
        }

        // The user is still unset when prefs is built above, because injection runs after it. The
        // null check in that expression is therefore what keeps it from failing.
        getJourneyComponent().inject(this);
    }

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_journey, container, false);
        binding.viewPager.setSwipingEnabled(true);
        // The pager adapter is created here but attached only in setupTabLayout. That needs the
        // view to exist and the activity to be a ToolbarActivity.
        journeyFragmentPagerAdapter = new JourneyFragmentPagerAdapter(getChildFragmentManager(), getFragmentTabs());
        return binding.getRoot();
    }

    @Override public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupTabLayout();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }


    /**
     * The tabs are added to the activity's app bar, not to this fragment's layout. If the activity
     * is not a ToolbarActivity, tabLayout stays null.
     */
    private void setupTabLayout() {
        final Activity activity = getActivity();
        if (activity instanceof ToolbarActivity) {
            ((ToolbarActivity) activity).addAppBarView(R.layout.shared_tabs);
            AppBarLayout appBar = ((ToolbarActivity) activity).getAppBar();
            tabLayout = (MenuTabLayout) appBar.findViewById(R.id.tabs);
            binding.viewPager.setAdapter(journeyFragmentPagerAdapter);
            tabLayout.setupWithViewPager(binding.viewPager);

        }
    }

    @Override public void onResume() {
        super.onResume();
        getUnreadCardCount();
    }

    /**
     * Shows the unread count on the second tab when it is above zero. tabLayout and context must
     * already be set when the response arrives.
     */
    protected void getUnreadCardCount() {
        coreTimelineService.getUnreadCount().enqueue(new Callback<UnreadCardCount>() {
            @Override
            public void onResponse(Call<UnreadCardCount> call, Response<UnreadCardCount> response) {
                if (response.isSuccessful() && response.body().getCount() > 0) {
                    TabLayout.Tab messagesTab = tabLayout.getTabAt(1);
                    if (messagesTab != null) {
                        String messageText = context.getResources().getString(R.string.journey_message_header) + " (" + response.body().getCount() + ')';
                        messagesTab.setText(messageText);

                        // Setting the tab text again changes the tab's typeface, so the font is
                        // applied afresh after each change.
                        UIUtil.setFont(tabLayout, "fonts/Lato-Medium.ttf");
                    }
                }
            }

            @Override
            public void onFailure(Call<UnreadCardCount> call, Throwable t) {
                Timber.e(t, t.getMessage());
            }
        });
    }

    /**
     * The tab position is saved only if the tabs were created. Otherwise selectedTab keeps its
     * earlier value and nothing is written.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (tabLayout != null) {
            selectedTab = tabLayout.getSelectedTabPosition();
            outState.putInt("selected_tab_key", selectedTab);
        }
    }

    /**
     * The tab view was added to the activity's app bar, so it is removed here. Otherwise the tabs
     * would stay on screen after this fragment's view is gone.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        final Activity activity = getActivity();
        if (activity instanceof ToolbarActivity) {
            ((ToolbarActivity) activity).getAppBar().removeView(tabLayout);
        }
    }

    @Override
    protected void trackPageName(AbstractAnalytics analytics) {

    }

    /**
     * Asks the server for the start weight only when no id is cached. A null or empty stored id
     * both count as missing. On a failure the id stays unset, so the request is repeated on the
     * next fresh create.
     */
    private void getStartWeight() {
        if (StringUtil.isEmpty(prefs.getString("journey_start_weight_id", null))) {
            JourneyComponent journeyComponent = getJourneyComponent();
            journeyComponent.provideCoreWeightService().getUsersStartWeight(null).enqueue(new Callback<CoreWeightItem>() {
                @Override
                public void onResponse(Call<CoreWeightItem> call, Response<CoreWeightItem> response) {
                    if (response.isSuccessful()) {
                        prefs.putString("journey_start_weight_id", response.body().getId());
                    } else {
                        Timber.e("Response code: " + response.code() + " - " + response.message());
                    }
                }

                @Override
                public void onFailure(Call<CoreWeightItem> call, Throwable t) {
                    Timber.e(t, t.getMessage());
                }
            });
        }
    }

    /**
     * A new component is built on every call, so each call gives its own graph and nothing is
     * shared between calls.
     */
    private JourneyComponent getJourneyComponent() {
        return DaggerJourneyComponent.builder()
                .journeyModule(new JourneyModule())
                .build();
    }

    /**
     * The order of the puts decides the tab order: the timeline is at index 0 and messages at
     * index 1. getUnreadCardCount depends on messages being at index 1.
     */
    private Map<BaseFragment, CharSequence> getFragmentTabs() {
        return new MapBuilder<BaseFragment, CharSequence>().put(new TimelineFragment(), getContext().getString(R.string.journey_progress_charts))
                .put(new MessagesFragment(), getContext().getString(R.string.journey_message_header))
                .toMap();
    }
}

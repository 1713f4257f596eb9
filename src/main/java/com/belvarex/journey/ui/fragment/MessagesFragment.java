/*
 * Shows the user's timeline cards in a pull-to-refresh list. Cards are fetched from
 * CoreTimelineService, then filtered and reversed before MessagesAdapter shows them. Fetch
 * results, errors and a missing user all end in updateTimeline. It either fills the adapter or
 * replaces its contents with one empty or error placeholder card, then stops the spinner and
 * applies any saved scroll state. Per-user preferences hold the flags that decide whether onResume
 * refetches, and the card count sent to analytics. Pausing marks up to 200 loaded cards as viewed
 * on the server, and a confirmed long click deletes a card remotely before removing it from the
 * list.
 */
package com.belvarex.journey.ui.fragment;

import android.content.Context;
import android.content.DialogInterface;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.belvarex.auth.model.user.User;
import com.belvarex.foundation.analytics.AbstractAnalytics;
import com.belvarex.foundation.manager.PersistentPreferencesManager;
import com.belvarex.foundation.ui.fragment.BaseFragment;
import com.belvarex.foundation.ui.util.UIUtil;
import com.belvarex.foundation.ui.view.MenuTabLayout;
import com.belvarex.foundation.util.EnvUtil;
import com.belvarex.foundation.util.StringUtil;
import com.belvarex.journey.R;
import com.belvarex.journey.callbacks.TimelineCardClicked;
import com.belvarex.journey.callbacks.TimelineCardClickedCallback;
import com.belvarex.journey.core.model.TimelineCard;
import com.belvarex.journey.core.model.TimelineCardType;
import com.belvarex.journey.core.service.CoreTimelineService;
import com.belvarex.journey.dagger.DaggerJourneyComponent;
import com.belvarex.journey.dagger.JourneyComponent;
import com.belvarex.journey.dagger.JourneyModule;
import com.belvarex.journey.databinding.FragmentMessagesBinding;
import com.belvarex.journey.omniture.JourneyAnalytics;
import com.belvarex.journey.ui.activity.TimelineCardDetailActivity;
import com.belvarex.journey.ui.adapter.MessagesAdapter;
import com.belvarex.journey.ui.model.TimelineViewType;
import com.belvarex.journey.ui.widget.EndlessScrollListener;
import com.belvarex.journey.util.ActivityUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import timber.log.Timber;

/**
 * This class is responsible for loading the timeline messages and display them on a list
 */
public class MessagesFragment extends BaseFragment
        implements TimelineCardClickedCallback {

    /**
     * Bundle keys written in onSaveInstanceState and read back in onCreateView, so the two must
     * stay identical.
     */
    private final String LAYOUT_STATE = "layout_state";
    private final String TAB_ITEMS = "message_items";
    /**
     * May be null; getMessages then shows the error placeholder without any request, and prefs are
     * keyed by an empty id.
     */
    @Inject @Nullable User user;
    @Inject CoreTimelineService coreTimelineService;
    private Context context;
    private RecyclerView timelineRecyclerView;
    private LinearLayoutManager layoutManager;
    private SwipeRefreshLayout swipeRefreshLayout;
    private MessagesAdapter<TimelineCard> messagesAdapter;
    /**
     * Handed to the adapter in onCreate, so it is the list the adapter starts from.
     */
    private ArrayList<TimelineCard> messages = new ArrayList<>();
    private PersistentPreferencesManager prefs;
    /**
     * Set when a fetch starts and cleared at the end of updateTimeline; onResume checks it so a
     * pending refresh does not start a second fetch.
     */
    private boolean isTimelineMessagesUpdateInProgress;
    /**
     * Layout state from a restored bundle; it is held here and applied once, by the next
     * updateTimeline.
     */
    private Parcelable layoutManagerSavedInstanceState;
    private JourneyAnalytics journeyAnalytics;
    private FragmentMessagesBinding binding;

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must come first, because the prefs key below reads the injected user.
        getJourneyComponent().inject(this);

        String userId = user != null && user.getId() != null ? user.getId() : "";
        // Preferences are scoped per user id, so the refresh flags and seen-card count of one user
        // do not leak to another.
        prefs = new PersistentPreferencesManager(getContext(), userId);
        // The adapter and layout manager are built once per fragment instance and reused by every
        // view that onCreateView inflates, which keeps loaded items across view recreation.
        messagesAdapter = new MessagesAdapter<>(messages, this);
        layoutManager = new LinearLayoutManager(getContext());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {

        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_messages, container, false);

        timelineRecyclerView = binding.timelineRecyclerView;
        timelineRecyclerView.setAdapter(messagesAdapter);
        timelineRecyclerView.setHasFixedSize(true);
        timelineRecyclerView.setLayoutManager(layoutManager);

        EndlessScrollListener scrollListener = new EndlessScrollListener() {
            @Override public void onLoadMore() {
            }
        };

        timelineRecyclerView.addOnScrollListener(scrollListener);

        swipeRefreshLayout = binding.swipeRefreshLayout;

        swipeRefreshLayout.setProgressBackgroundColorSchemeResource(R.color.primary2);
        swipeRefreshLayout.setColorSchemeResources(R.color.white);

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override public void onRefresh() {
                // The endless-scroll state is reset before the list is reloaded from the first
                // page.
                scrollListener.reset();
                refreshData();
            }
        });

        // After recreation the cards come from the bundle instead of the network, so no fetch
        // starts here.
        if (savedInstanceState != null) {
            // Restore the layout manager's state and the saved cards
            layoutManagerSavedInstanceState = savedInstanceState.getParcelable(LAYOUT_STATE);

            List<TimelineCard> timelineCards = savedInstanceState.getParcelableArrayList(TAB_ITEMS);
            messagesAdapter.addItems(timelineCards);
        } else {

            // A null card id requests the first page, which updateTimeline treats as a full load,
            // not an append.
            getMessages(null);
        }

        return binding.getRoot();
    }

    @Override public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        journeyAnalytics = new JourneyAnalytics(analytics);
    }

    @Override public void onAttach(Context context) {
        super.onAttach(context);
        // Kept for the dialogs and connectivity check in deleteTimelineCard, which test it for
        // null before use.
        this.context = context;
    }

    @Override protected void trackPageName(AbstractAnalytics abstractAnalytics) {
    }

    @Override public void onPause() {
        /* mark the loaded cards as viewed; the metadata request itself runs asynchronously */
        updateCardMetadata();
        // The weight flag blocks the pending refresh in onResume; clearing it here lets the next
        // resume perform that refresh.
        if (prefs.getBoolean("journey_tracked_weight_from_plus_menu",
                false)) {
            prefs.edit().putBoolean("journey_tracked_weight_from_plus_menu",
                    false).commit();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Refetches only when another screen has set the refresh flag, the weight flag is not set
        // and no fetch is running. The refresh flag is cleared just before fetching, so one
        // request is made per set.
        if (prefs.getBoolean("journey_messages_refresh", false)
                && !prefs.getBoolean("journey_tracked_weight_from_plus_menu",
                false) && !isTimelineMessagesUpdateInProgress) {
            showProgressView();
            prefs.putBoolean("journey_messages_refresh", false);
            getMessages(null);
        }

        // Rebinds existing rows, for example so a card that setClicked marked in
        // onTimelineCardClicked is drawn again when the user returns.
        if (messagesAdapter != null && messagesAdapter.getItemCount() > 0) {
            messagesAdapter.notifyDataSetChanged();
        }

        // Analytics fire here only when the fragment is both shown and flagged visible;
        // setUserVisibleHint covers the case where visibility changes after resume.
        if (isVisible() && getUserVisibleHint()) {
            handleAnalytics();
        }
    }

    @Override public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The adapter's current items are saved with the scroll state, so a recreated view can
        // show them without a network call.
        outState.putParcelable(LAYOUT_STATE, layoutManager.onSaveInstanceState());
        outState.putParcelableArrayList(TAB_ITEMS, messagesAdapter.getItems());
    }

    @Override public void onDestroy() {
        super.onDestroy();
        // Stops a refresh indicator that a fetch or delete left spinning.
        if (swipeRefreshLayout != null && swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setRefreshing(false);
        }
    }

    /**
     * Marks unviewed cards as viewed locally and sends only those cards to the server in one batch
     * call. The server response body is not used, and a failure is only logged.
     */
    private void updateCardMetadata() {
        final List<TimelineCard> timelineCards = new ArrayList<>();
        final List<TimelineCard> messageItems = messagesAdapter.getMessages();
        // Scans at most the first 200 adapter messages; for example, with 250 loaded only indices
        // 0 to 199 are checked.
        for (int i = 0; i < messageItems.size() && i != 200; i++) {
            final TimelineCard timelineCard = messageItems.get(i);
            if (!timelineCard.isViewed()) {
                timelineCard.setViewed(true);
                timelineCards.add(timelineCard);
            }
        }

        // Skips the network call when every scanned card was already viewed.
        if (!timelineCards.isEmpty()) {
            coreTimelineService.updateMultiCardMetadata(timelineCards)
                    .enqueue(new Callback<ResponseBody>() {

                        @Override public void onResponse(Call<ResponseBody> call,
                                Response<ResponseBody> response) {
                        }

                        @Override public void onFailure(Call<ResponseBody> call, Throwable t) {
                            Timber.e(t, t.getMessage());
                        }
                    });
        }
    }

    /**
     * Clears the adapter and leaves exactly one placeholder card. Its name and view type are both
     * set to the chosen TimelineViewType, EMPTY_VIEW or ERROR_VIEW.
     */
    private void addEmptyItem(boolean isError) {
        messagesAdapter.removeItems();
        TimelineCard emptyItem = new TimelineCard();
        if (!isError) {
            emptyItem.setName(TimelineViewType.EMPTY_VIEW.name());
            emptyItem.setViewType(TimelineViewType.EMPTY_VIEW);
        } else {
            emptyItem.setName(TimelineViewType.ERROR_VIEW.name());
            emptyItem.setViewType(TimelineViewType.ERROR_VIEW);
        }
        messagesAdapter.addItem(emptyItem);
    }

    private void refreshData() {
        showProgressView();
        getMessages(null);
    }

    private void showProgressView() {
        swipeRefreshLayout.setRefreshing(true);
    }

    /**
     * Fetches one page of the user's cards for their country code; a non-null nextCardId marks the
     * result as a page to append. Every result path reaches updateTimeline, which clears the
     * in-progress flag.
     */
    private void getMessages(final String nextCardId) {
        isTimelineMessagesUpdateInProgress = true;
        if (user != null) {
            coreTimelineService.getUserCards(ActivityUtil.getCountryCode(user), null,
                    nextCardId).enqueue(new Callback<List<TimelineCard>>() {

                @Override
                public void onResponse(Call<List<TimelineCard>> call,
                        Response<List<TimelineCard>> response) {
                    if (response.isSuccessful()) {
                        // Only a successful page request with a card id counts as load-more; a
                        // first page replaces the list.
                        updateTimeline(response.body(), false, nextCardId != null);
                    } else {
                        Timber.e("Response code: " + response.code() + " - " + response.message());
                        // Error paths pass an empty list with isError set, so updateTimeline shows
                        // the error placeholder.
                        updateTimeline(new ArrayList<>(), true, false);
                    }
                }

                @Override public void onFailure(Call<List<TimelineCard>> call, Throwable t) {
                    Timber.e(t, t.getMessage());
                    updateTimeline(new ArrayList<>(), true, false);
                }
            });
        }else  {
            updateTimeline(new ArrayList<>(), true, false);
        }
    }

    /**
     * Filter the list of cards that was fetched from the network
     */
    private List<TimelineCard> filterTimelineCards(List<TimelineCard> timelineCards) {
        // drop cards without a body or marked as deleted, and pick a view type for the rest
        for (int i = 0; i < timelineCards.size(); i++) {
            TimelineCard timelineCard = timelineCards.get(i);
            // A card is kept when its content body is non-empty and it either has no metadata or
            // its metadata is not marked deleted.
            if (!StringUtil.isEmpty(timelineCard.getContent().getBody()) && (timelineCard.getMetadata() == null || !timelineCard.getMetadata()
                    .isDeleted())) {

                if (timelineCard.getType() != null) {
                    // FOOD_BADGE, ACTIVITY_BADGE and WEIGHT_BADGE get the badge layout, and every
                    // other known type gets the regular layout.
                    switch (TimelineCardType.from(timelineCard.getType())) {
                        case FOOD_BADGE:
                        case ACTIVITY_BADGE:
                        case WEIGHT_BADGE:
                            timelineCard.setViewType(TimelineViewType.BADGE_MESSAGE_VIEW);
                            break;
                        default:
                            timelineCard.setViewType(TimelineViewType.REGULAR_MESSAGE_VIEW);
                            break;
                    }
                } else {
                    // Without a type, the view type is chosen from the card name; for example, a
                    // name containing "badge" gives the badge layout.
                    if (timelineCard.getName().contains("badge")) {
                        timelineCard.setViewType(TimelineViewType.BADGE_MESSAGE_VIEW);
                    } else {
                        timelineCard.setViewType(TimelineViewType.REGULAR_MESSAGE_VIEW);
                    }
                }
            } else {
                timelineCards.remove(i);
                // Steps back so the element that slid into index i is checked. For [A with empty
                // body, B]: A is removed at i=0, i becomes -1, the loop raises it to 0 and B is
                // checked.
                i--;
            }
        }
        return timelineCards;
    }

    /**
     * Single sink for fetch results. A first load with no cards shows a placeholder, a load-more
     * with no cards changes nothing, and otherwise the filtered cards are added and the message
     * count is stored for analytics.
     */
    private void updateTimeline(List<TimelineCard> cards, boolean isError, boolean isLoadMore) {

        cards = filterTimelineCards(cards);

        if (isLoadMore) {
            //update only if not empty
            if (!cards.isEmpty()) {
                // The fetched order is reversed before the cards go to the adapter, so they are
                // displayed in the opposite order from the response.
                Collections.reverse(cards);
                messagesAdapter.addMoreItems(cards);
                // The stored count is what handleAnalytics reports, so it is updated only when
                // cards are actually added.
                prefs.putInt("journey_seen_timeline_card_count_key",
                        messagesAdapter.getMessageCount());
            }
        } else {
            if (cards.isEmpty()) {
                addEmptyItem(isError);
            } else {
                Collections.reverse(cards);
                messagesAdapter.addItems(cards);
                prefs.putInt("journey_seen_timeline_card_count_key",
                        messagesAdapter.getMessageCount());
            }
        }
        swipeRefreshLayout.setRefreshing(false);

        // Restoring after the items are set lets the saved position refer to rows that now exist.
        restoreScrollPosition();
        isTimelineMessagesUpdateInProgress = false;
    }

    @Override public void onTimelineCardClicked(TimelineCardClicked timelineCardClicked) {
        // A long click asks to delete the card; a normal click opens its detail screen and marks
        // it clicked.
        if (timelineCardClicked.isLongClicked) {
            deleteTimelineCard(timelineCardClicked);
        } else {
            TimelineCardDetailActivity.start(getActivity(), timelineCardClicked.timelineCard);
            timelineCardClicked.timelineCard.setClicked(true);
        }
    }

    private void deleteTimelineCard(final TimelineCardClicked timelineCardClicked) {
        UIUtil.deleteAlertDialogWithMessage(getContext(),
                getString(R.string.journey_are_you_sure_delete_message),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The delete confirmation in this dialog is handled through the negative
                        // button; other buttons do nothing.
                        if (which == DialogInterface.BUTTON_NEGATIVE) {

                            // Without connectivity an alert is shown and no request is made; when
                            // context is null the check is skipped and the request is sent.
                            if (context != null && !EnvUtil.hasConnectivity(context)) {
                                UIUtil.alert(context, context.getString(R.string.networkError),
                                        context.getString(R.string.networkErrorMessage));
                                return;
                            }

                            swipeRefreshLayout.setRefreshing(true);

                            coreTimelineService.deleteUserCard(timelineCardClicked.timelineCard.cardId).enqueue(new Callback<ResponseBody>() {

                                @Override
                                public void onResponse(Call<ResponseBody> call,
                                        Response<ResponseBody> response) {
                                    swipeRefreshLayout.setRefreshing(false);

                                    if (response.isSuccessful()) {
                                        messagesAdapter.removeItem(timelineCardClicked.timelineCard);
                                        // On success the nav bar and the unread count are
                                        // refreshed, which requires the parent fragment to be a
                                        // JourneyFragment. If no messages remain, the empty
                                        // placeholder is added.
                                        updateNavBar();
                                        ((JourneyFragment) getParentFragment()).getUnreadCardCount();
                                        if (messagesAdapter.getMessageCount() == 0) {
                                            addEmptyItem(false);
                                        }
                                        journeyAnalytics.trackDeletedTimelineCard(
                                                timelineCardClicked.timelineCard.name,
                                                timelineCardClicked.timelineCard.type);
                                    } else {
                                        Timber.e(
                                                "Response code: " + response.code() + " - " + response.message());
                                        if (context != null) {
                                            UIUtil.alert(context, context.getString(R.string.networkError),
                                                    context.getString(R.string.networkErrorMessage));
                                        }
                                    }
                                }

                                @Override public void onFailure(Call<ResponseBody> call, Throwable t) {
                                    Timber.e(t, t.getMessage());
                                    swipeRefreshLayout.setRefreshing(false);
                                    if (context != null) {
                                        UIUtil.alert(context, context.getString(R.string.networkError),
                                                context.getString(R.string.networkErrorMessage));
                                    }
                                }
                            });
                        }
                    }
                });
    }

    /**
     * Reports the card count last stored by updateTimeline, or 0 if none has been stored yet for
     * this user.
     */
    private void handleAnalytics() {
        if (messagesAdapter != null) {
            journeyAnalytics.trackTimeline(
                    prefs.getInt("journey_seen_timeline_card_count_key", 0));
        }
    }

    /**
     * The nav bar is looked up in the hosting activity by id and refreshed only when the activity
     * exists and is not finishing.
     */
    private void updateNavBar() {
        if (getActivity() != null && !getActivity().isFinishing()) {
            MenuTabLayout menuTabLayout = (MenuTabLayout) getActivity().findViewById(R.id.nav_bar);
            menuTabLayout.refresh();
        }
    }

    /**
     * Fires analytics when the fragment becomes visible while attached, complementing the check in
     * onResume.
     */
    @Override public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && isAdded()) {
            handleAnalytics();
        }
    }

    private void restoreScrollPosition() {
        if (layoutManagerSavedInstanceState != null) {
            timelineRecyclerView.getLayoutManager()
                    .onRestoreInstanceState(layoutManagerSavedInstanceState);
            // Cleared so that later updates, such as a pull-to-refresh, do not jump back to the
            // old position.
            layoutManagerSavedInstanceState = null;
        }
    }

    /**
     * Builds a new component on each call; onCreate calls it once per fragment.
     */
    private JourneyComponent getJourneyComponent() {
        return DaggerJourneyComponent.builder().journeyModule(new JourneyModule()).build();
    }
}

/*
 * Lists the user's coach conversations from the chat client, twenty at a time, newest message
 * first. On resume it asks CoachingClient for a LayerClient with itself as callback. The first
 * load after a resume fetches contacts instead of querying, and onContactsLoaded then runs the
 * real query. Authentication starts a five-second countdown before reloading, and change events
 * reload only when forced. isActive blocks loads from callbacks that arrive after pause, and the
 * adapter is reused while offset and rows reset on every load.
 */
package com.belvarex.experts.ui.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calroto.sdk.LayerClient;
import com.calroto.sdk.exceptions.LayerException;
import com.calroto.sdk.messaging.Conversation;
import com.calroto.sdk.query.Predicate;
import com.calroto.sdk.query.Query;
import com.calroto.sdk.query.SortDescriptor;
import com.belvarex.experts.R;
import com.belvarex.experts.adapters.CoachingConversationAdapter;
import com.belvarex.experts.adapters.EndlessScrollListener;
import com.belvarex.experts.client.CoachingClient;
import com.belvarex.experts.client.CoachingLayerCallback;
import com.belvarex.experts.model.CoachingConversation;
import com.belvarex.experts.service.CoachingAnalytics;
import com.belvarex.foundation.analytics.AbstractAnalytics;
import com.belvarex.foundation.ui.fragment.BaseRecyclerFragment;
import com.belvarex.foundation.ui.util.UIUtil;

import java.util.ArrayList;
import java.util.List;

public class CoachingConversationListFragment extends BaseRecyclerFragment implements CoachingLayerCallback {

    /**
     * Number of conversations the query has returned so far, used as the next query's offset;
     * reset to 0 by every loadConversations.
     */
    private int offset = 0;
    private EndlessScrollListener endlessScrollListener;
    CoachingConversationAdapter adapter;
    private LinearLayout emptyContainer; //Holds the empty-inbox view when there are no conversations
    /**
     * True from resume until onContactsLoaded; while it holds and offset is 0, getConversations
     * loads contacts instead of querying.
     */
    private boolean needLoadContacts = false; //If it's the first message load, we're refreshing contacts

    /**
     * May be null after resume; then nothing loads until a callback delivers a connected client.
     */
    LayerClient layerClient;
    View rootView;
    /**
     * Created on the first authentication and restarted by later ones; cancelled on pause.
     */
    private CountDownTimer timer; //wait for layer chat connection countdown
    /**
     * Checked by onContactsLoaded and the timer so callbacks arriving after onPause do not reload
     * the list.
     */
    private boolean isActive; //false on pause

    private CoachingAnalytics coachingAnalytics;

    /**
     * The host activity must implement this; it is called on every resume to set up its screen.
     */
    public interface CoachingConversationListFragmentActions {
        void initializeCoachingConversationListFragmentView();
    }

    private CoachingConversationListFragmentActions coachingConversationListFragmentActions;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            coachingConversationListFragmentActions = (CoachingConversationListFragmentActions) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(
                    ((Activity) context).getClass().getName() + " must implement interface CoachingConversationListFragmentActions");
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        coachingAnalytics = new CoachingAnalytics(getActivity());
    }

    @Override
    protected void trackPageName(AbstractAnalytics analytics) {
    }

    @Override
    public void onResume() {
        super.onResume();
        isActive = true;
        needLoadContacts = true;
        isFisrtConversationsCall = true;
        coachingAnalytics.trackMessageInboxState();
        coachingConversationListFragmentActions.initializeCoachingConversationListFragmentView();
        // The false flag is passed on each ordinary request; only onUserDeauthenticated passes
        // true.
        layerClient = CoachingClient.getSharedInstance(getActivity()).getLayerClient(this, false);
        // With no client yet, loading waits for the authentication or contacts callbacks.
        if (layerClient != null) {
            loadConversations(true);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            // Exclude the RecyclerView itself (not its rows) from accessibility.
            getRecyclerView().setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops a pending post-login reload; isActive false also blocks any reload already
        // running.
        if (timer != null) {
            timer.cancel();
        }
        isActive = false;
    }

    /**
     * Clears the contacts flag so the next getConversations runs the query; if the client is not
     * yet connected and authenticated it is requested again instead.
     */
    @Override
    public void onContactsLoaded() {
        needLoadContacts = false;
        if (isActive) {
            if (layerClient != null && layerClient.isConnected() && layerClient.isAuthenticated()) {
                loadConversations(false);
            } else {
                layerClient = CoachingClient.getSharedInstance(getActivity()).getLayerClient(this, false);
            }
        }
    }

    @Override
    public void onLayerChangeListener(boolean forceGetConversations) {
        if (forceGetConversations) {
            loadConversations(false);
        }
    }

    @Override
    public RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(getContext(), RecyclerView.VERTICAL /* orientation */, false /* reverseLayout */);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.coaching_conversation_list_fragment, container, false);

        emptyContainer = (LinearLayout) rootView.findViewById(R.id.empty_container);
        return rootView;
    }

    private boolean isFisrtConversationsCall = false;

    /**
     * The scroll listener fetches another page only after a query has advanced offset, so it never
     * repeats the contacts step.
     */
    private void loadConversations(boolean isFirstCall) {
        endlessScrollListener = new EndlessScrollListener() {

            @Override
            public void onLoadMore() {
                if (offset > 0) {
                    getConversations(false);
                }
            }
        };
        // Adapter, divider and fixed size are set up once, so repeated loads do not stack extra
        // dividers.
        if (adapter == null) {
            adapter = new CoachingConversationAdapter(getActivity(), new ArrayList<CoachingConversation>(), layerClient,
                                            CoachingClient.getSharedInstance(getActivity()).getCurrentUserId(), coachingAnalytics,
                                            this);
            getRecyclerView().addItemDecoration(getDivider());
            getRecyclerView().setHasFixedSize(true);
        }
        // Offset reset and adapter clear together so a reload replaces the list rather than
        // appending to it.
        offset = 0; // make sure we fetch a new set of data here.
        adapter.clear();
        getRecyclerView().addOnScrollListener(endlessScrollListener);
        setRecyclerAdapter(adapter);
        getConversations(isFirstCall);
    }

    private void setUpEmptyState() {
        // Shows the inflated empty-inbox view only when the adapter has no rows and hides the
        // container otherwise; any exception, such as the view being gone, is ignored.
        try {
            emptyContainer.removeAllViews();
            if (getRecyclerView().getAdapter().getItemCount() == 0) {
                View view = LayoutInflater.from(getContext()).inflate(R.layout.empty_conversation_view, null, false);
                emptyContainer.addView(view);
                emptyContainer.setVisibility(LinearLayout.VISIBLE);
            } else {
                emptyContainer.setVisibility(LinearLayout.GONE);
            }
        } catch (Exception e) {
            // ignored
        }
    }

    private void getConversations(boolean isFirstCall) {

        // The first call of a resume also shows the loading fragment through onStartLayerLogin.
        if (offset == 0 && needLoadContacts) {
            if (isFirstCall) onStartLayerLogin();
            //Getting contacts also loads conversations
            CoachingClient.getSharedInstance(getActivity()).getContacts(this);

        } else {
            // Conversations with more than one participant, sorted by last received message newest
            // first, 20 per page from the current offset.
            Query query = Query.builder(Conversation.class)
                                .predicate(
                                        new Predicate(Conversation.Property.PARTICIPANT_COUNT, Predicate.Operator.GREATER_THAN,
                                                 1))
                                .sortDescriptor(new SortDescriptor(Conversation.Property.LAST_MESSAGE_RECEIVED_AT,
                                        SortDescriptor.Order.DESCENDING))
                                .limit(20)
                                .offset(offset)
                                .build();

            List<Conversation> queryList = new ArrayList<>();

            // If the query throws, a network-error alert is shown whose button leaves the screen;
            // the list stays empty, so no rows are added.
            try {
                queryList = layerClient.executeQuery(query, Query.ResultType.OBJECTS);
            } catch (Exception ex) {
                UIUtil.alert(getActivity(), getString(R.string.networkErrorMessage), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        getActivity().onBackPressed();
                    }
                });
            }

            if (queryList != null && queryList.size() > 0) {
                // Offset grows by the raw query count before filtering, so skipped conversations
                // still advance paging: 20 returned with 15 kept gives offset 20.
                offset += queryList.size();
                final List<CoachingConversation> coachingConversations = new ArrayList<>();
                for (Conversation conversation : queryList) {
                    // A conversation is kept only when its coach id maps to a chat id among the
                    // loaded contacts.
                    if (CoachingClient.getSharedInstance(getActivity()).getCoachChatIdFromContact(
                            CoachingClient.getSharedInstance(getActivity()).getCoachId(conversation)) != null) {
                        CoachingConversation coachingConversation = new CoachingConversation(conversation);
                        coachingConversations.add(coachingConversation);
                    }
                }
                adapter.addAll(coachingConversations);
            }
            // Dismisses the loading fragment shown by onStartLayerLogin, whether or not any rows
            // were found.
            UIUtil.dismissLoadingFragment(getActivity());
            setUpEmptyState();
        }
    }

    @Override
    public void onUserAuthenticated() {
        // Cancel then start restarts the five-second countdown, so several authentications within
        // five seconds lead to one reload, five seconds after the last.
        if (timer == null) {
            timer = new CountDownTimer(5000, 1000) {
                public void onTick(long millisUntilFinished) {
                    //nothing on tick
                }

                // After the countdown the client is fetched if still missing and the list reloads,
                // unless paused.
                public void onFinish() {
                    if (isActive) {
                        onFinishLayerLogin();
                        loadConversations(false);
                    }
                }
            };
        }
        timer.cancel();
        timer.start();
    }

    @Override
    public void onStartLayerLogin() {
        UIUtil.showLoadingFragment(getActivity());
    }

    public void onFinishLayerLogin() {
        // Only requests a client when none is held; an existing one is kept.
        if (layerClient == null) {
            layerClient = CoachingClient.getSharedInstance(getActivity()).getLayerClient(this, false);
        }
    }

    @Override
    public void onLayerError(LayerException error) {
        // A chat error removes any loading fragment and shows the network-error alert whose button
        // leaves the screen.
        UIUtil.dismissLoadingFragment(getActivity());
        UIUtil.alert(getActivity(), getString(R.string.networkErrorMessage), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                getActivity().onBackPressed();
            }
        });
    }

    @Override
    public void onUserDeauthenticated() {
        // Requests a new client with the flag set to true, unlike every other request here.
        layerClient = CoachingClient.getSharedInstance(getActivity()).getLayerClient(this, true);
    }

    private DividerItemDecoration getDivider() {
        DividerItemDecoration itemDecoration = new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL /* orientation */);
        return  itemDecoration;
    }
}

/*
 * Loads the list of popular activity types once per view creation, lists them, and opens
 * ExerciseTrackActivity for the type in a tapped row. onCreateView subscribes to the API client's
 * popular-types request. The reply goes to onSuccessResponse or onErrorResponse, which act only
 * while the fragment is attached. A success copies the result into activities and builds a new
 * adapter over that copy, so onItemClick can turn a position back into an ActivityType.
 * onDestroyView unsubscribes so that a late reply does nothing.
 */
package com.belvarex.activity.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.belvarex.activity.ActivityAnalytics;
import com.belvarex.activity.R;
import com.belvarex.activity.client.CmxActivityApiClient;
import com.belvarex.activity.model.ActivityType;
import com.belvarex.activity.model.ExerciseType;
import com.belvarex.activity.ui.activity.ExerciseTrackActivity;
import com.belvarex.activity.ui.adapter.PopularActivitiesListAdapter;
import com.belvarex.activity.utils.Receiver;
import com.belvarex.activity.utils.SubscriberUtils;
import com.belvarex.foundation.analytics.AbstractAnalytics;
import com.belvarex.foundation.ui.fragment.BaseFragment;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;

public class PopularActivityFragment extends BaseFragment {

    private LinearLayout loadingIndicator;
    private RecyclerView activitiesList;
    private Subscriber<List<ActivityType>> popularListSubscriber;
    private List<ActivityType> activities = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ViewGroup rootView = (ViewGroup) inflater.inflate(R.layout.fragment_activity_popular, container, false);
        // The client stays local because this fragment makes a single request during view
        // creation.
        CmxActivityApiClient apiClient = new CmxActivityApiClient(getContext());
        activitiesList = (RecyclerView) rootView.findViewById(R.id.popular_activities_list);
        activitiesList.setHasFixedSize(true);
        activitiesList.setLayoutManager(new LinearLayoutManager(getContext()));
        loadingIndicator = (LinearLayout) rootView.findViewById(R.id.loading_indicator);
        // This method never makes the loader visible, so its starting state comes from the
        // inflated layout.
        popularListSubscriber = new Subscriber<List<ActivityType>>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                onErrorResponse();
            }

            @Override
            public void onNext(List<ActivityType> activityTypes) {
                onSuccessResponse(activityTypes);
            }
        };
        apiClient.getPopularActivityTypes(popularListSubscriber);
        return rootView;
    }

    private void onSuccessResponse(List<ActivityType> result) {
        // A reply that arrives after the fragment has detached is ignored.
        if (isAdded()) {
            loadingIndicator.setVisibility(View.GONE);
            // The adapter gets the same copy that onItemClick reads from, so a tapped position and
            // the row shown always refer to the same item, including when the result is empty.
            activities = new ArrayList<>(result);
            PopularActivitiesListAdapter adapter = new PopularActivitiesListAdapter(activities, onItemClick());
            activitiesList.setAdapter(adapter);
        }
    }

    /**
     * Receives the click action on the item and starts the tracking screen
     *
     * @return the Receiver handling the clicked list position
     */
    private Receiver<Integer> onItemClick() {
        return new Receiver<Integer>() {
            @Override
            public void receive(Integer obj) {
                // obj is the adapter position; for example, tapping the third row passes 2 and
                // gives activities.get(2).
                ActivityType activityType = activities.get(obj);
                ExerciseTrackActivity.startWithActivityType(getActivity(), activityType, ExerciseType.SEARCH, 1001);
            }
        };
    }

    private void onErrorResponse() {
        if (isAdded()) {
            loadingIndicator.setVisibility(View.GONE);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected void trackPageName(AbstractAnalytics analytics) {
        analytics.trackPageName("activity:popular");
        ActivityAnalytics.instantPush();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Ends delivery of a pending reply once the views it would update are gone.
        SubscriberUtils.unsubscribe(popularListSubscriber);
    }
}

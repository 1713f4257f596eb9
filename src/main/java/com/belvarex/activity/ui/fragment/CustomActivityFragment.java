/*
 * Shows the user's custom activities, using one inflated layout that holds a loading indicator, an
 * empty-state panel and a list panel. onCreateView wires the views and calls populateViews, which
 * subscribes to the API client's custom-activity request. The response goes to onSuccessResponse
 * or onErrorResponse, which switch the panels and build a fresh adapter. Tapping either create
 * label or a list row opens ExerciseTrackActivity. A RESULT_OK in onActivityResult or a call to
 * refreshList repeats the load. populateViews and onDestroyView share the subscriber field, and
 * onDestroyView unsubscribes it when the view goes away.
 */
package com.belvarex.activity.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belvarex.activity.ActivityAnalytics;
import com.belvarex.activity.R;
import com.belvarex.activity.client.CmxActivityApiClient;
import com.belvarex.activity.model.CustomActivity;
import com.belvarex.activity.model.ExerciseType;
import com.belvarex.activity.ui.activity.ExerciseTrackActivity;
import com.belvarex.activity.ui.adapter.CustomActivitiesListAdapter;
import com.belvarex.activity.utils.Receiver;
import com.belvarex.activity.utils.SubscriberUtils;
import com.belvarex.foundation.analytics.AbstractAnalytics;
import com.belvarex.foundation.ui.fragment.BaseFragment;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;

public class CustomActivityFragment extends BaseFragment {

    /**
     * Created in onCreate and null before it, which is why setUserVisibleHint checks it for null.
     */
    ActivityAnalytics activityAnalytics;

    private CmxActivityApiClient apiClient;
    private LinearLayout loadingIndicator;
    private LinearLayout emptyCustomActivities;
    private LinearLayout customActivitiesList;
    private RecyclerView activitiesList;
    private Subscriber<List<CustomActivity>> customActivitySubscriber;
    /**
     * Holds a copy of the last non-empty result. Item clicks index into it, so it must match the
     * rows the current adapter shows.
     */
    private List<CustomActivity> activities = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ViewGroup rootView = (ViewGroup) inflater.inflate(R.layout.fragment_activity_custom, container, false);
        apiClient = new CmxActivityApiClient(getContext());
        loadingIndicator = (LinearLayout) rootView.findViewById(R.id.loading_indicator);
        emptyCustomActivities = (LinearLayout) rootView.findViewById(R.id.empty_custom_activities);
        customActivitiesList = (LinearLayout) rootView.findViewById(R.id.custom_activities_list);
        TextView tvCreateCustomActivityEmpty = (TextView) rootView.findViewById(R.id.create_custom_activity_empty);
        TextView tvCreateCustomActivityList = (TextView) rootView.findViewById(R.id.create_custom_activity_list);

        // One listener serves both create labels, the one in the empty panel and the one above the
        // list, so either label starts creation in the same way.
        View.OnClickListener createCustomActivityListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ExerciseTrackActivity.startWithCustomActivityCreation(getActivity(), ExerciseType.SEARCH, 1001);
            }
        };

        tvCreateCustomActivityEmpty.setOnClickListener(createCustomActivityListener);
        tvCreateCustomActivityList.setOnClickListener(createCustomActivityListener);

        activitiesList = (RecyclerView) rootView.findViewById(R.id.custom_activities_list_view);
        activitiesList.setHasFixedSize(true);
        activitiesList.setLayoutManager(new LinearLayoutManager(getContext()));

        // The load starts only after every view field above is assigned, because the response
        // handlers use those fields.
        populateViews();

        return rootView;
    }

    /**
     * Shows the loader, then requests the list. Each call unsubscribes and replaces
     * customActivitySubscriber, so only the most recent request delivers results.
     */
    private void populateViews() {
        loadingIndicator.setVisibility(View.VISIBLE);
        if (customActivitySubscriber != null) {
            SubscriberUtils.unsubscribe(customActivitySubscriber);
        }
        customActivitySubscriber = new Subscriber<List<CustomActivity>>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                onErrorResponse();
            }

            @Override
            public void onNext(List<CustomActivity> customActivities) {
                onSuccessResponse(customActivities);
            }
        };
        apiClient.getCustomActivities(customActivitySubscriber);
    }

    public void refreshList() {
        populateViews();
    }

    private void onSuccessResponse(List<CustomActivity> result) {
        loadingIndicator.setVisibility(View.GONE);
        // A zero-size result shows the empty panel and sets no adapter. The previous adapter and
        // activities stay as they were in that branch.
        if (result.size() > 0) {
            // non-empty list
            emptyCustomActivities.setVisibility(View.GONE);
            customActivitiesList.setVisibility(View.VISIBLE);
            // The adapter gets this same copy, which keeps click positions and displayed rows
            // aligned; for example, position 2 maps to activities.get(2).
            activities = new ArrayList<>(result);
            CustomActivitiesListAdapter adapter = new CustomActivitiesListAdapter(activities, onItemClick());
            activitiesList.setAdapter(adapter);
        }
        else {
            // empty list
            emptyCustomActivities.setVisibility(View.VISIBLE);
            customActivitiesList.setVisibility(View.GONE);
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
                // obj is the adapter position. activities is read at click time, and it is
                // replaced together with the adapter, so the index points at the tapped row.
                CustomActivity activity = activities.get(obj);
                ExerciseTrackActivity.startWithCustomActivity(getActivity(), activity, ExerciseType.SEARCH, 1001);
            }
        };
    }

    /**
     * Only the loader is hidden. Both panels keep their visibility, so a failed refresh leaves the
     * previous list on screen.
     */
    private void onErrorResponse() {
        loadingIndicator.setVisibility(View.GONE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // requestCode is not checked, so a RESULT_OK for any request code triggers a reload.
        if (resultCode == Activity.RESULT_OK) {
            populateViews();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activityAnalytics = new ActivityAnalytics(getActivity());
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected void trackPageName(AbstractAnalytics analytics) {
        analytics.trackPageName("activity:custom");
        ActivityAnalytics.instantPush();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The hint can arrive before onCreate has created activityAnalytics, so no tracking
        // happens until it exists.
        if(isVisibleToUser && activityAnalytics != null) {
            activityAnalytics.trackActivityCustomActivityList();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops a pending response from reaching views that no longer exist.
        SubscriberUtils.unsubscribe(customActivitySubscriber);
    }
}

/*
 * Loads the user's favorite activities once per view creation, lists them, and opens
 * ExerciseTrackActivity for a tapped row. onCreateView shows the loader and subscribes to the API
 * client's favorites request. The subscriber passes the reply to onSuccessResponse or
 * onErrorResponse, and both act only while the fragment is attached. A successful load copies the
 * result into favActivities and builds a new adapter on that copy, and onItemClick maps a clicked
 * position back into it. onDestroyView unsubscribes the request.
 */
package com.belvarex.activity.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.belvarex.activity.R;
import com.belvarex.activity.client.CmxActivityApiClient;
import com.belvarex.activity.model.ActivityFavorite;
import com.belvarex.activity.model.ExerciseType;
import com.belvarex.activity.ui.activity.ExerciseTrackActivity;
import com.belvarex.activity.ui.adapter.FavoriteActivitiesListAdapter;
import com.belvarex.activity.utils.Receiver;
import com.belvarex.activity.utils.SubscriberUtils;
import com.belvarex.foundation.analytics.AbstractAnalytics;
import com.belvarex.foundation.ui.fragment.BaseFragment;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;

public class FavoriteActivitiesFragment extends BaseFragment {

    private LinearLayout loadingIndicator;
    private RecyclerView favActivitiesList;
    private Subscriber<List<ActivityFavorite>> activityFavoritesSubscriber;
    private List<ActivityFavorite> favActivities = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ViewGroup rootView = (ViewGroup) inflater.inflate(R.layout.fragment_activity_favorites, container, false);
        // The client stays local because the only request is made here during view creation;
        // nothing in this class reloads the list.
        CmxActivityApiClient apiClient = new CmxActivityApiClient(getContext());
        favActivitiesList = (RecyclerView) rootView.findViewById(R.id.favorite_activities_list);
        favActivitiesList.setHasFixedSize(true);
        favActivitiesList.setLayoutManager(new LinearLayoutManager(getContext()));
        loadingIndicator = (LinearLayout) rootView.findViewById(R.id.loading_indicator);
        // The loader is shown before subscribing, so it is the response handlers that hide it.
        loadingIndicator.setVisibility(View.VISIBLE);
        activityFavoritesSubscriber = new Subscriber<List<ActivityFavorite>>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                onErrorResponse();
            }

            @Override
            public void onNext(List<ActivityFavorite> data) {
                onSuccessResponse(data);
            }
        };
        apiClient.getFavoriteActivities(activityFavoritesSubscriber);
        return rootView;
    }

    private void onSuccessResponse(List<ActivityFavorite> result) {
        // isAdded skips UI work when a response arrives after the fragment has left its activity.
        if (isAdded()) {
            loadingIndicator.setVisibility(View.GONE);
            // Any size is accepted, including zero. There is no separate empty-state view, so an
            // empty result just gives an empty adapter.
            favActivities = new ArrayList<>(result);
            FavoriteActivitiesListAdapter adapter = new FavoriteActivitiesListAdapter(favActivities, onItemClick());
            favActivitiesList.setAdapter(adapter);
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
                // obj is the clicked adapter position. The adapter was built on this same list, so
                // position n gives the n-th favorite shown.
                ActivityFavorite activityFavorite = favActivities.get(obj);
                ExerciseTrackActivity.startWithExerciseFavorite(getActivity(), activityFavorite, ExerciseType.FAVORITE, 1001);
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

    /**
     * The body is empty, so this fragment reports no page name of its own.
     */
    @Override
    protected void trackPageName(AbstractAnalytics analytics) {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        SubscriberUtils.unsubscribe(activityFavoritesSubscriber);
    }
}

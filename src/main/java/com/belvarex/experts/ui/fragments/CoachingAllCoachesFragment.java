/*
 * Shows coach profiles in a two-column grid, loaded from the coaching API one page at a time, and
 * hides any coach whose id is on a separately fetched excluded list. Each time the view is
 * created, paging resets and the excluded ids are requested first. The first page is requested
 * only after that call succeeds or returns 404, so the exclusion already applies to page one. Each
 * page request turns off load-more until it completes, moves the offset forward when the response
 * has a next link, and appends the coaches that pass the exclusion check. The filter menu opens a
 * filter screen, and its result decides whether paging restarts with filtered or unfiltered
 * requests.
 */
package com.belvarex.experts.ui.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.iarcuschin.simpleratingbar.SimpleRatingBar;
import com.belvarex.experts.R;
import com.belvarex.experts.adapters.EndlessScrollListener;
import com.belvarex.experts.client.CoachingApiClient;
import com.belvarex.experts.model.CoachProfile;
import com.belvarex.experts.model.ExcludedCoach;
import com.belvarex.experts.model.Filters;
import com.belvarex.experts.model.GenericList;
import com.belvarex.experts.model.MetaData;
import com.belvarex.experts.service.CoachingAnalytics;
import com.belvarex.experts.ui.activities.CoachingFilterActivity;
import com.belvarex.experts.utils.ImageUtil;
import com.belvarex.experts.utils.SubscriberUtils;
import com.belvarex.foundation.analytics.AbstractAnalytics;
import com.belvarex.foundation.ui.adapter.AbstractRecyclerViewAdapter;
import com.belvarex.foundation.ui.adapter.ClickableViewHolder;
import com.belvarex.foundation.ui.fragment.BaseRecyclerFragment;
import com.belvarex.foundation.ui.util.UIUtil;
import com.belvarex.foundation.ui.view.EmptyRecyclerView;

import java.util.ArrayList;
import java.util.List;

import retrofit2.adapter.rxjava.HttpException;

import rx.Subscriber;

public class CoachingAllCoachesFragment extends BaseRecyclerFragment {

    private EmptyRecyclerView emptyRecyclerView;
    private LinearLayout emptyContainer;
    private TextView headerTitle;
    CoachAdapter adapter;
    private EndlessScrollListener endlessScrollListener;
    /**
     * Start position sent with each page request; it is reset to 0 on every full reload.
     */
    private int offset = 0;
    /**
     * Metadata of the latest page; onLoadMore reads its next link to decide whether another page
     * exists.
     */
    private MetaData lastMetaData;
    private Filters filters;
    /**
     * Boxed, so null means not yet set; onViewCreated turns null into false before any getCoaches
     * call unboxes it.
     */
    private Boolean filtering;
    /**
     * Marks the filter screen's result so onActivityResult can recognise it.
     */
    private int requestCode = 125;

    /**
     * Every subscriber created here is kept so onDestroyView can unsubscribe them all at once.
     */
    private ArrayList<Subscriber> subscribersList = new ArrayList<>();
    private AllCoachesFragmentActions allCoachesFragmentActions;

    private CoachingAnalytics coachingAnalytics;

    /**
     * Ids from the excluded-coaches call, without duplicates; each getExcludedCoaches run clears
     * it first.
     */
    List<String> excludedCoaches = new ArrayList<>();

    /**
     * The host activity must implement these callbacks; onAttach enforces this by casting the
     * context.
     */
    public interface AllCoachesFragmentActions {
        void goToCoachProfile(String coachID);

        void showErrorPage();

        void initializeAllCoachesFragmentView(int view);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            allCoachesFragmentActions = ((AllCoachesFragmentActions) context);
        } catch (ClassCastException e) {
            // A host that does not implement the interface fails at attach time with a message
            // naming its class, not later at the first callback.
            throw new ClassCastException(((Activity) context).getClass().getName() + " must implement interface AllCoachesFragmentActions");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        coachingAnalytics = new CoachingAnalytics(getActivity());
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.filter, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.btn_filter) {
            coachingAnalytics.trackFiltersAction();
            Intent intent = new Intent(getActivity(), CoachingFilterActivity.class);
            // The current filters go to the filter screen only when at least one is active;
            // otherwise the extra is left out.
            if (filters != null && filters.hasActivedFilters()) {
                intent.putExtra("filters", filters);
            }
            startActivityForResult(intent, requestCode);
        }
        return true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Without this call the filter button from onCreateOptionsMenu would not be shown.
        setHasOptionsMenu(true);
        return inflater.inflate(R.layout.coaching_coaches_profiles, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        emptyRecyclerView = (EmptyRecyclerView) view.findViewById(android.R.id.list);
        emptyContainer = (LinearLayout) view.findViewById(R.id.empty_container);
        headerTitle = (TextView) view.findViewById(R.id.header_title);

        endlessScrollListener = new EndlessScrollListener() {
            @Override
            public void onLoadMore() {
                // With no metadata, or an empty or missing next link, the last page has been
                // reached and scrolling asks for nothing more.
                if (lastMetaData == null || lastMetaData.getNext() == null || lastMetaData.getNext().isEmpty()) {
                    return;
                }
                getCoaches();
            }
        };

        // The adapter is a field, so it outlives view recreation; it is reused here and cleared
        // just below.
        if (adapter == null) {
            adapter = new CoachAdapter(getActivity(), new ArrayList<CoachProfile>());
        }

        if (filtering == null) {
            filtering = false;
        }
        // Paging restarts from zero for each new view, so a recreated view refetches from page one
        // instead of adding duplicates to old rows.
        offset = 0;
        adapter.clear();

        getRecyclerView().setHasFixedSize(true);
        getRecyclerView().addOnScrollListener(endlessScrollListener);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            getRecyclerView().setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
        }
        setRecyclerAdapter(adapter);

        // Starts the load chain: excluded ids first, then the first page of coaches.
        getExcludedCoaches();
    }

    @Override
    public void onResume() {
        super.onResume();
        coachingAnalytics.trackAllCoachesState();

        allCoachesFragmentActions.initializeAllCoachesFragmentView(R.string.experts_tab_title_coaches);
    }

    @Override
    public void onDestroyView() {
        // Unsubscribing stops late responses from touching views that no longer exist.
        SubscriberUtils.unsubscribeAll(subscribersList);
        subscribersList.clear();
        super.onDestroyView();
    }

    @Override
    public LinearLayoutManager getLayoutManager() {
        // GridLayoutManager extends LinearLayoutManager, which satisfies the return type while
        // laying rows out in two columns.
        return new GridLayoutManager(getContext(), 2);
    }

    private void setHeaderTitle() {
        // Unboxes filtering, so it must already be non-null; onViewCreated ensures this.
        headerTitle.setText(getString(filtering ? R.string.filter_coaches_title : R.string.all_coaches));
    }

    @Override
    protected void trackPageName(AbstractAnalytics analytics) {
    }

    class CoachAdapter extends AbstractRecyclerViewAdapter<CoachProfile, CoachProfileHolder> {

        public CoachAdapter(Context context, List<CoachProfile> data) {
            super(context, data);
        }

        @Override
        public CoachProfileHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(getContext()).inflate(R.layout.coach_list_row, parent, false);
            return new CoachProfileHolder(view);
        }

        @Override
        public boolean onItemLongPress(CoachProfileHolder holder, int position) {
            return false;
        }

        @Override
        public boolean onItemClick(CoachProfileHolder holder, int position) {
            // Maps the tapped position to its coach id and hands navigation to the host.
            allCoachesFragmentActions.goToCoachProfile(getItem(position).getId());
            return true;
        }
    }

    class CoachProfileHolder extends ClickableViewHolder<CoachProfile, CoachProfileHolder> {
        private TextView coachName;
        private TextView coachLocation;
        private SimpleRatingBar ratingBar;
        private TextView coachPoints;
        private TextView coachDescription;
        private ImageView imageView;

        public CoachProfileHolder(View itemView) {
            super(itemView);
            coachName = (TextView) itemView.findViewById(R.id.coach_name);
            coachDescription = (TextView) itemView.findViewById(R.id.coach_desc);
            ratingBar = (SimpleRatingBar) itemView.findViewById(R.id.rating);
            coachPoints = (TextView) itemView.findViewById(R.id.rating_count);
            coachLocation = (TextView) itemView.findViewById(R.id.coach_location);
            imageView = (ImageView) itemView.findViewById(R.id.coach_img);
        }

        @Override
        public void bind(CoachProfile coachProfile) {
            coachName.setText(coachProfile.getName());
            // getRating must be non-null. The spoken description uses the whole-number part: a
            // rating of 4.7 reads as 4.
            ratingBar.setRating(coachProfile.getRating().floatValue());
            ratingBar.setContentDescription(getString(R.string.rating_description)
                    .replace(getString(R.string.variable_string), String.valueOf(coachProfile.getRating().intValue())));
            // A null review count shows as "(0)"; a count of 12 shows as "(12)".
            coachPoints.setText("(".concat(coachProfile.getReviewsCount() != null ? String.valueOf(coachProfile.getReviewsCount()) : "0").concat(")"));
            coachPoints.setContentDescription(getString(R.string.number_of_sessions_plural)
                    .replace(getString(R.string.variable_string), coachProfile.getReviewsCount() != null ? String.valueOf(coachProfile.getReviewsCount()) : "0"));
            coachDescription.setText(coachProfile.getWeightLossRangeConfDisplay());
            // The spoken text is built from the shown text, with the lbs key string swapped for
            // its spoken form.
            coachDescription.setContentDescription(coachDescription.getText().toString()
                    .replace(getString(R.string.lbs_key), getString(R.string.lbs_value)));
            coachLocation.setText(coachProfile.getLocationRegionConfDisplay());

            ImageUtil.loadUserImage(imageView, coachProfile.getImgUrl());
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // data must be non-null and hold a Filters extra. With active filters, paging resets and
        // filtered results load; with none, only the flag is cleared and the list is not reloaded.
        if (requestCode == this.requestCode && resultCode == Activity.RESULT_OK) {
            filters = (Filters) data.getSerializableExtra("filters");
            if (filters.hasActivedFilters()) {
                filtering = filters.hasActivedFilters();
                offset = 0;
                adapter.clear();
                endlessScrollListener.init();
                getCoaches();
            } else {
                filtering = false;
            }
        } else if (requestCode == this.requestCode && resultCode != Activity.RESULT_CANCELED) {
            filters = new Filters();
            filtering = false;
            offset = 0;
            adapter.clear();
            endlessScrollListener.init();
            getCoaches();
        } else{
            // On cancel, or for another request code, only the flag is cleared and nothing is
            // reloaded.
            filtering = false;
        }
    }

    private void getExcludedCoaches() {
        // This loading indicator stays up until the first page arrives and onNext of the coaches
        // subscriber dismisses it.
        UIUtil.showLoadingFragment(getActivity());
        excludedCoaches.clear();
        Subscriber coachesSubscriber = new Subscriber<List<ExcludedCoach>>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                // A 404 is treated as having no excluded coaches, so the list still loads. Other
                // HTTP codes and non-HTTP errors show the error page.
                if (e instanceof HttpException) {
                    // A 404 counts as an empty exclusion list, so coaches still load.
                    if (((HttpException) e).response().code() == 404) {
                        getCoaches();
                    } else {
                        allCoachesFragmentActions.showErrorPage();
                    }
                } else {
                    allCoachesFragmentActions.showErrorPage();
                }
            }

            @Override
            public void onNext(List<ExcludedCoach> excludedCoach) {
                for (ExcludedCoach coach : excludedCoach) {
                    // Skips ids already stored, so a repeated exclusion is stored once.
                    if (!excludedCoaches.contains(coach.getId()))
                        excludedCoaches.add(coach.getId());
                }
                // Loading coaches only after the ids are stored makes the exclusion check apply to
                // the first page.
                getCoaches();
            }
        };

        subscribersList.add(coachesSubscriber);
        CoachingApiClient.getSharedInstance(getActivity()).getExcludedCoaches(coachesSubscriber);
    }

    private void getCoaches() {
        UIUtil.showLoadingFragment(getActivity());
        // Turned off so scrolling cannot start overlapping page requests; onCompleted turns it
        // back on, and after an error it stays off.
        endlessScrollListener.setLoadMoreEnabled(false);
        setHeaderTitle();
        getCoaches(filtering);
    }

    private void getCoaches(Boolean filtering) {

        Subscriber coachesSubscriber = new Subscriber<GenericList<CoachProfile>>() {
            @Override
            public void onCompleted() {
                endlessScrollListener.setLoadMoreEnabled(true);
            }

            @Override
            public void onError(Throwable e) {
                allCoachesFragmentActions.showErrorPage();
            }

            @Override
            public void onNext(GenericList<CoachProfile> coachProfileGenericList) {
                UIUtil.dismissLoadingFragment(getActivity());
                lastMetaData = coachProfileGenericList.getMeta();
                if (lastMetaData != null && lastMetaData.getNext() != null && !lastMetaData.getNext().isEmpty()) {
                    // Moves forward by the requested page size of 20, counting server items,
                    // including coaches that are later excluded. Example: the first request uses
                    // offset 0; a response with a next link sets it to 20, so the next request
                    // starts at item 20.
                    offset += 20;
                }
                // A null or empty page adds nothing, but the empty-state check below still runs.
                if (coachProfileGenericList.getObjects() != null && coachProfileGenericList.getObjects().size() > 0) {
                    // Skip coaches on the excluded list
                    List<CoachProfile> filtered = new ArrayList<>();
                    for (CoachProfile coach : coachProfileGenericList.getObjects()) {
                        // Coaches whose id is on the excluded list are left out before the rows
                        // reach the adapter.
                        if(!excludedCoaches.contains(coach.getId()))
                            filtered.add(coach);
                    }
                    adapter.addAll(filtered);
                }
                setUpEmptyState();
            }
        };
        subscribersList.add(coachesSubscriber);
        // filtering is unboxed here; the filtered call also sends the current filters with the
        // same page size and offset.
        if (filtering)
            CoachingApiClient.getSharedInstance(getActivity()).getFilteredCoaches(20, offset, filters, coachesSubscriber);
        else
            CoachingApiClient.getSharedInstance(getActivity()).getCoaches(20, offset, coachesSubscriber);
    }

    private void setUpEmptyState() {
        // Clearing first keeps repeated calls from stacking several no-results views.
        emptyContainer.removeAllViews();
        // Counts the rows the adapter holds, after exclusion. If every coach loaded so far is
        // excluded, the list counts as empty.
        if (getRecyclerView().getAdapter().getItemCount() == 0) {
            View noResultsView = getLayoutInflater().inflate(R.layout.filters_empty_result, emptyContainer, false);
            noResultsView.findViewById(R.id.reset_filters).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The reset button drops all filters and reloads the unfiltered list from
                    // offset 0.
                    filtering = false;
                    filters = new Filters();
                    offset = 0;
                    adapter.clear();
                    endlessScrollListener.init();
                    getCoaches();
                }
            });
            emptyContainer.addView(noResultsView);
            emptyRecyclerView.setEmptyView(noResultsView);

            // The header is hidden while the no-results view is shown and appears again once any
            // rows exist.
            headerTitle.setVisibility(View.GONE);
        } else {
            headerTitle.setVisibility(View.VISIBLE);
        }
    }
}

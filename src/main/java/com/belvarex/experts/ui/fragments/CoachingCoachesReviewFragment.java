/*
 * Shows a coach's reviews as a paged list and lets the user compose a new review or open an
 * existing one. onCreateView reads the coach from the arguments, onViewCreated wires the write
 * button, the scroll listener and the adapter, and each onResume resets paging and fetches the
 * first page. Each fetch runs getReviews then getReviewsCall, and load-more stays off until the
 * request completes. The subscriber appends rows and advances the offset by 20 while the server
 * reports a next page. Pending subscribers are cancelled on pause, and the host activity must
 * implement CoachesReviewFragmentActions.
 */
package com.belvarex.experts.ui.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.iarcuschin.simpleratingbar.SimpleRatingBar;
import com.belvarex.experts.R;
import com.belvarex.experts.adapters.EndlessScrollListener;
import com.belvarex.experts.client.CoachingApiClient;
import com.belvarex.experts.model.CoachProfile;
import com.belvarex.experts.model.GenericList;
import com.belvarex.experts.model.MetaData;
import com.belvarex.experts.model.Review;
import com.belvarex.experts.service.CoachingAnalytics;
import com.belvarex.experts.ui.activities.CoachingWriteReviewActivity;
import com.belvarex.experts.utils.SubscriberUtils;
import com.belvarex.foundation.analytics.AbstractAnalytics;
import com.belvarex.foundation.ui.adapter.AbstractRecyclerViewAdapter;
import com.belvarex.foundation.ui.adapter.ClickableViewHolder;
import com.belvarex.foundation.ui.fragment.BaseRecyclerFragment;
import com.belvarex.foundation.ui.util.UIUtil;
import com.belvarex.foundation.ui.view.EmptyRecyclerView;
import com.belvarex.foundation.util.StringUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;

public class CoachingCoachesReviewFragment extends BaseRecyclerFragment {

    /**
     * Created in onCreate; records the compose tap and, on every resume, the reviews screen for
     * this coach's id.
     */
    private CoachingAnalytics coachingAnalytics;

    /**
     * Host callbacks: the first receives the screen title with the coach name filled in, the
     * second is called when a review request fails.
     */
    public interface CoachesReviewFragmentActions {
        void initializeCoachesReviewFragmentView(String coachReviewsString);

        void showErrorPage();
    }

    private CoachesReviewFragmentActions coachesReviewFragmentActions;
    /**
     * Built only when null in onViewCreated, so the same adapter and its rows survive a recreated
     * view until onResume clears them.
     */
    ReviewAdapter adapter;

    /**
     * Metadata of the newest page; a non-null, non-empty next value is what both onLoadMore and
     * onNext take to mean another page exists.
     */
    private MetaData lastMetaData;
    /**
     * Request offset: reset to 0 on resume and raised by 20 per page only while a next page
     * exists, e.g. first page with next gives 20, second with next gives 40, a last page leaves it
     * unchanged.
     */
    private int offset = 0;
    /**
     * Set in onCreateView and dereferenced in onViewCreated, onResume and every request, so the
     * arguments must carry it.
     */
    private CoachProfile coachProfile;

    private EndlessScrollListener endlessScrollListener;
    private EmptyRecyclerView emptyRecyclerView;
    private LinearLayout emptyContainer;
    /**
     * Every review request's subscriber is appended here; all are unsubscribed and removed when
     * the fragment pauses.
     */
    private ArrayList<Subscriber> subscribersList = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        coachingAnalytics = new CoachingAnalytics(getActivity());
    }

    /**
     * The host activity must implement CoachesReviewFragmentActions; otherwise attaching fails
     * with a ClassCastException naming the activity class.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            coachesReviewFragmentActions = (CoachesReviewFragmentActions) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(
                    ((Activity) context).getClass().getName() + " must implement interface CoachesReviewFragmentActions");
        }
    }
    @Override
    protected void trackPageName(AbstractAnalytics analytics) {
    }
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The arguments must hold a CoachProfile under "coach_profile"; a missing bundle throws
        // here before the layout is inflated.
        coachProfile = (CoachProfile) getArguments().getSerializable("coach_profile");
        View v = inflater.inflate(R.layout.coaching_coaches_reviews, container, false);

        return v;
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        emptyRecyclerView = (EmptyRecyclerView) view.findViewById(android.R.id.list);
        emptyContainer = (LinearLayout) view.findViewById(R.id.empty_container);
        Button starButton = (Button) view.findViewById(R.id.write_review);

        // Opens the review composer with the coach under "coach"; because the activity starts it,
        // request code 54890 comes back to the host activity's result handler, not to this
        // fragment.
        starButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                coachingAnalytics.trackReviewComposeAction();
                Intent intent = new Intent(getActivity(), CoachingWriteReviewActivity.class);
                intent.putExtra("coach", coachProfile);
                getActivity().startActivityForResult(intent, 54890);
            }
        });

        // The label is the write-review string with its username placeholder replaced by the
        // coach's name.
        starButton.setText(getString(R.string.coach_write_reviews).replace(getString(R.string.username_string), coachProfile.getName()));
        // The button appears only when the profile says this user may review the coach.
        starButton.setVisibility(coachProfile.getReviewableByUser() ? View.VISIBLE : View.GONE);
        // Before the first response lastMetaData is null, so scrolling fetches nothing until a
        // page has reported a next link.
        endlessScrollListener = new EndlessScrollListener() {
            @Override
            public void onLoadMore() {
                if (lastMetaData != null && lastMetaData.getNext() != null && !lastMetaData.getNext().isEmpty()) {
                    getReviews();
                }
            }
        };

        if (adapter == null) {
            adapter = new ReviewAdapter(getActivity(), new ArrayList<>());
        }

        // Rows are added only through the adapter, so the list's own size is fixed and does not
        // depend on its content.
        getRecyclerView().setHasFixedSize(true);
        getRecyclerView().addOnScrollListener(endlessScrollListener);
        setRecyclerAdapter(adapter);

        // Exclude the RecyclerView itself (not its rows) from accessibility; the setter exists
        // only from JELLY_BEAN on.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            // Exclude the RecyclerView itself (not its rows) from accessibility.
            getRecyclerView().setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume restarts from page one: offset 0, empty adapter and a reset scroll listener
        // before the fetch, so returning from the composer does not append duplicate rows.
        coachingAnalytics.trackMoreReviewsState(coachProfile.getId());
        coachesReviewFragmentActions.initializeCoachesReviewFragmentView(getString(R.string.coach_reviews).replace(getString(R.string.username_string), coachProfile.getName()));
        offset = 0;

        adapter.clear();
        endlessScrollListener.init();
        getReviews();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Cancels in-flight requests so no callback touches the views or the loading dialog while
        // paused; the list is emptied so cancelled subscribers are not held.
        SubscriberUtils.unsubscribeAll(subscribersList);
        subscribersList.clear();
    }

    @Override
    public LinearLayoutManager getLayoutManager() {
        return new LinearLayoutManager(getContext());
    }

    /**
     * Shows the loading fragment and turns load-more off so fast scrolling cannot start a second
     * request for the same offset.
     */
    private void getReviews() {
        UIUtil.showLoadingFragment(getActivity());
        endlessScrollListener.setLoadMoreEnabled(false);
        getReviewsCall();
    }

    private void getReviewsCall() {
        Subscriber<GenericList<Review>> subscriber = new Subscriber<GenericList<Review>>() {
            @Override
            public void onCompleted() {
                // Load-more is re-enabled only here; after onError it stays off and the host shows
                // its error page instead.
                endlessScrollListener.setLoadMoreEnabled(true);
            }

            @Override
            public void onError(Throwable e) {
                coachesReviewFragmentActions.showErrorPage();
            }

            @Override
            public void onNext(GenericList<Review> reviewList) {
                UIUtil.dismissLoadingFragment(getActivity());
                lastMetaData = reviewList.getMeta();
                // The offset moves by the fixed page size 20 sent in the request, and only when
                // another page exists.
                if (lastMetaData != null && lastMetaData.getNext() != null && !lastMetaData.getNext().isEmpty()) {
                    offset += 20;
                }

                adapter.addAll(reviewList.getObjects());
                setUpEmptyState();
            }
        };
        // Registered before the call so onPause can cancel it even if no response has arrived.
        subscribersList.add(subscriber);

        // Asks for 20 reviews of this coach starting at the current offset.
        CoachingApiClient.getSharedInstance(getActivity()).getReviewsByCoach(20, offset, coachProfile.getId(), subscriber);
    }

    /**
     * Only empties the container; no empty-state view is added, whatever the row count.
     */
    private void setUpEmptyState() {
        emptyContainer.removeAllViews();
    }


    /**
     * Tapping a row opens the composer with the coach and that review, using request code 54891,
     * which differs from the compose button's 54890, so the host can tell the two results apart.
     */
    class ReviewAdapter extends AbstractRecyclerViewAdapter<Review, ReviewHolder> {

        public ReviewAdapter(Context context, List<Review> items) {
            super(context, items);
        }

        @Override
        public ReviewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(getContext()).inflate(R.layout.coach_review_row, parent, false);
            return new ReviewHolder(view);
        }

        @Override
        public void onBindViewHolder(ReviewHolder holder, int position) {
            super.onBindViewHolder(holder, position);
        }

        @Override
        public boolean onItemClick(ReviewHolder holder, int pos) {
            Intent intent = new Intent(getActivity(), CoachingWriteReviewActivity.class);
            intent.putExtra("coach", coachProfile);
            // The extra needs a Serializable value, so the item is cast; a Review that is not
            // Serializable would throw here.
            intent.putExtra("review", (Serializable) getItem(pos));
            getActivity().startActivityForResult(intent, 54891);

            return true;
        }

        @Override
        public boolean onItemLongPress(ReviewHolder holder, int pos) {
            // Long presses are not consumed.
            return false;
        }

    }

    class ReviewHolder extends ClickableViewHolder<Review, ReviewHolder> {

        public View mainView;
        private TextView coachName;
        private TextView coachPoints;
        private SimpleRatingBar ratingBar;
        private TextView reviewContent;

        public ReviewHolder(View v) {
            super(v);
            mainView = v;
            coachName = v.findViewById(R.id.coach_name);
            coachPoints = v.findViewById(R.id.coach_points);
            ratingBar = v.findViewById(R.id.rating_bar);
            reviewContent = v.findViewById(R.id.review_content);
        }


        @Override
        public void bind(Review data) {
            // The reviewer is shown by first name only, capitalized.
            coachName.setText(StringUtil.capitalize(data.getMember().getFirstName()));
            // Exactly 1 session uses the singular string and any other count, 0 included, the
            // plural one; e.g. 3 puts "3" in place of the variable placeholder of the plural text.
            if (data.getMemberSessionCount().intValue() == 1) {
                coachPoints.setText(getString(R.string.number_of_sessions_singular).replace(getString(R.string.variable_string), String.valueOf(data.getMemberSessionCount().intValue())));
            } else {
                coachPoints.setText(getString(R.string.number_of_sessions_plural).replace(getString(R.string.variable_string), String.valueOf(data.getMemberSessionCount().intValue())));
            }
            // The bar shows the exact rating, but the spoken description uses intValue, so 4.5 is
            // read as 4.
            ratingBar.setRating(data.getRating().floatValue());
            ratingBar.setContentDescription(getString(R.string.rating_description).replace(getString(R.string.variable_string), String.valueOf(data.getRating().intValue())));

            // Both branches set text and visibility so a recycled row never keeps the previous
            // review's body.
            if (StringUtil.isEmpty(data.getBody())) {
                this.reviewContent.setText("");
                this.reviewContent.setVisibility(View.GONE);
            } else {
                this.reviewContent.setText(data.getBody());

                this.reviewContent.setVisibility(View.VISIBLE);
            }
            try {
                // Combines name, sessions, body and rating into one spoken description for the
                // row; with no body the middle part is empty. Any exception is ignored and leaves
                // the earlier description.
                mainView.setContentDescription(coachName.getText() + ". " + coachPoints.getText() + ". " + reviewContent.getText() + ". " + ratingBar.getContentDescription());
            } catch (Exception e) {
            }
        }
    }
}

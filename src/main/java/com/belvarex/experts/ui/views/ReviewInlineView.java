/*
 * An inline card for rating a finished booking and optionally writing a review. The constructor
 * stores its collaborators, and init inflates the layout, builds a ReviewCreation from the booking
 * and wires two listeners. A rating change reveals the text area once and enables submit only for
 * a positive rating. Submit records analytics, copies the text and the rounded rating into the
 * ReviewCreation, and passes it with the booking to the ReviewInlineViewActions callback.
 * Accessibility labels and focusability are set last.
 */
package com.belvarex.experts.ui.views;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.iarcuschin.simpleratingbar.SimpleRatingBar;
import com.belvarex.experts.R;
import com.belvarex.experts.model.BookingDisplay;
import com.belvarex.experts.model.ReviewCreation;
import com.belvarex.experts.service.CoachingAnalytics;
import com.belvarex.experts.utils.Utils;

public class ReviewInlineView extends LinearLayout {
    ReviewCreation reviewCreation;
    BookingDisplay bookingDisplay;
    private SimpleRatingBar ratingView;
    private EditText edtReview;
    private TextView txtTitle;
    private Button btnSubmit;
    private LayoutInflater inflater;
    private Context mContext;
    private LinearLayout lytReviewBody;
    private ReviewInlineViewActions reviewInlineViewActions;
    private CoachingAnalytics mCoachingAnalytics;

    public ReviewInlineView(Context context, ReviewInlineViewActions reviewInlineViewActions, CoachingAnalytics mCoachingAnalytics, BookingDisplay booking) {
        super(context);
        this.mCoachingAnalytics = mCoachingAnalytics;
        this.mContext = context;
        this.bookingDisplay = booking;
        this.reviewInlineViewActions = reviewInlineViewActions;
        init();
    }

    private void init() {
        inflater = LayoutInflater.from(mContext);
        View rootView = inflater.inflate(R.layout.coaching_review_inline, this);
        ratingView = (SimpleRatingBar) rootView.findViewById(R.id.rating_bar);
        btnSubmit = (Button) rootView.findViewById(R.id.submit_button);
        lytReviewBody = (LinearLayout) rootView.findViewById(R.id.lyt_review_text);
        txtTitle = (TextView) rootView.findViewById(R.id.txt_title);
        edtReview = (EditText) rootView.findViewById(R.id.edt_review);

        // A ReviewCreation is linked to a provider only when the provider and its id are present;
        // otherwise it is created with a null provider id.
        if(bookingDisplay != null && bookingDisplay.getProvider() != null && bookingDisplay.getProvider().getId() != null) {
            reviewCreation = new ReviewCreation(bookingDisplay.getId(), bookingDisplay.getProvider().getId());

            // The title keeps its layout text unless the provider name is non-empty, in which case
            // the username placeholder in the template is replaced by that name.
            if(bookingDisplay.getProvider().getName() != null && !bookingDisplay.getProvider().getName().isEmpty()) {
                txtTitle.setText(mContext.getString(R.string.how_was_session).replace(mContext.getString(R.string.username_string), bookingDisplay.getProvider().getName()));
            }
        } else {
            reviewCreation = new ReviewCreation(bookingDisplay.getId(), null);
        }

        ratingView.setOnRatingBarChangeListener(new SimpleRatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(SimpleRatingBar simpleRatingBar, float rating, boolean fromUser) {
                // The expand animation runs only while the body is GONE, so later rating changes
                // only update the button.
                if (lytReviewBody.getVisibility() == GONE) {
                    Animation a = Utils.expand(lytReviewBody, true /* show */);
                    lytReviewBody.startAnimation(a);
                }
                // A rating of 0 disables submit, and any positive rating, such as 0.5, enables it.
                btnSubmit.setEnabled(rating > 0 ? true : false);
            }
        });

        btnSubmit.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                mCoachingAnalytics.trackCoachLastSessionSubmitAction();

                // The text event fires only when the text is non-empty, while the submit and
                // rating events fire on every tap.
                if(edtReview.getText() != null && !edtReview.getText().toString().isEmpty()) {
                    mCoachingAnalytics.trackCoachLastSessionTextAction();
                }

                mCoachingAnalytics.trackCoachLastSessionStartAction(ratingView.getRating());

                reviewCreation.setBody(edtReview.getText().toString());
                // Math.round on a float rounds half up to an int: 3.5 becomes 4 and 2.4 becomes 2.
                reviewCreation.setRating(Math.round(ratingView.getRating()));

                // Every tap fills and passes the same ReviewCreation object again, overwriting the
                // body and rating each time.
                reviewInlineViewActions.createReview(reviewCreation, bookingDisplay);
            }
        });

        setContentDescriptions();
        setFocusables();
    }

    private void setContentDescriptions(){
        ratingView.setContentDescription(getResources().getString(R.string.rating));
        // The hint is used as the description, so the field is announced meaningfully even while
        // it is empty.
        edtReview.setContentDescription(edtReview.getHint());
        btnSubmit.setContentDescription(getResources().getString(R.string.submit));
    }

    private void setFocusables() {
        txtTitle.setFocusable(true);
        ratingView.setFocusable(true);
        edtReview.setFocusable(true);
        btnSubmit.setFocusable(true);
    }
    
    /**
     * The host implements this to send the review. It receives the filled ReviewCreation together
     * with the booking it belongs to.
     */
    public interface ReviewInlineViewActions {
        void createReview(ReviewCreation reviewCreation, BookingDisplay booking);
    }
}

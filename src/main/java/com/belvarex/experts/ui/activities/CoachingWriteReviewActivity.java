/*
 * Reads the coach and an optional review from the intent to fill the title and the form. It keeps
 * submit enabled only while the rating is above zero. Submitting disables the button until the
 * call fails, when a network error toast appears and the button comes back. The subscriber is kept
 * in a field so onDestroy can unsubscribe it.
 */
package com.belvarex.experts.ui.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.belvarex.experts.R;
import com.belvarex.experts.client.CoachingApiClient;
import com.belvarex.experts.model.CoachProfile;
import com.belvarex.experts.model.Review;
import com.belvarex.experts.model.ReviewCreate;
import com.belvarex.experts.model.ReviewCreation;
import com.iarcuschin.simpleratingbar.SimpleRatingBar;

import rx.Subscriber;

/**
 * The review screen that the coach profile, its reviews and the no-reviews view open (in no file; written from
 * their calls): started for a result with the coach ("coach") and, from a tapped review, that review ("review") to
 * start from. Submit sends the rating and text as a review of the coach and finishes with RESULT_OK.
 */
public class CoachingWriteReviewActivity extends AppCompatActivity {

    public static final String EXTRA_COACH = "coach";
    public static final String EXTRA_REVIEW = "review";

    private CoachProfile coach;
    private SimpleRatingBar ratingBar;
    private EditText edtReview;
    private Button btnSubmit;
    private Subscriber<ReviewCreate> subscriber;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.coaching_write_review);
        // Either extra may be missing. A null coach leaves the title as the layout has it and
        // sends a null coach id.
        coach = (CoachProfile) getIntent().getSerializableExtra(EXTRA_COACH);
        Review review = (Review) getIntent().getSerializableExtra(EXTRA_REVIEW);

        TextView txtTitle = findViewById(R.id.txt_title);
        ratingBar = findViewById(R.id.rating_bar);
        edtReview = findViewById(R.id.edt_review);
        btnSubmit = findViewById(R.id.submit_button);

        if (coach != null && coach.getName() != null) {
            // String.replace swaps every occurrence of the username_string text in
            // coach_write_reviews for the coach's name.
            txtTitle.setText(getString(R.string.coach_write_reviews)
                    .replace(getString(R.string.username_string), coach.getName()));
        }
        if (review != null) {
            // A review without a rating leaves the bar as the layout set it, so submit may stay
            // disabled.
            if (review.getRating() != null) {
                ratingBar.setRating(review.getRating().floatValue());
            }
            edtReview.setText(review.getBody());
        }
        // Set before the listener is attached, so the button matches a rating restored from the
        // review.
        btnSubmit.setEnabled(ratingBar.getRating() > 0);
        ratingBar.setOnRatingBarChangeListener(new SimpleRatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(SimpleRatingBar simpleRatingBar, float rating, boolean fromUser) {
                btnSubmit.setEnabled(rating > 0);
            }
        });
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
    }

    private void submit() {
        ReviewCreation reviewCreation = new ReviewCreation(null, coach == null ? null : coach.getId());
        reviewCreation.setBody(edtReview.getText().toString());
        // The bar's float is rounded to a whole number: 3.5 becomes 4 and 2.4 becomes 2.
        reviewCreation.setRating(Math.round(ratingBar.getRating()));
        // Off while the call is in flight. onError turns it back on, and so does any rating change
        // above zero.
        btnSubmit.setEnabled(false);
        subscriber = new Subscriber<ReviewCreate>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                btnSubmit.setEnabled(true);
                Toast.makeText(CoachingWriteReviewActivity.this, R.string.networkErrorMessage, Toast.LENGTH_LONG).show();
            }

            @Override
            public void onNext(ReviewCreate reviewCreate) {
                // The first response counts as success; onCompleted does nothing.
                setResult(RESULT_OK);
                finish();
            }
        };
        // Each submit replaces the kept subscriber, so onDestroy unsubscribes the one kept last.
        CoachingApiClient.getSharedInstance(this).review(reviewCreation, subscriber);
    }

    @Override
    protected void onDestroy() {
        // Null until the first submit. Unsubscribing stops callbacks from reaching a destroyed
        // activity.
        if (subscriber != null) {
            subscriber.unsubscribe();
        }
        super.onDestroy();
    }
}

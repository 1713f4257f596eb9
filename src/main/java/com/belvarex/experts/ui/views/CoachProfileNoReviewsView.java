/*
 * Shows an empty-reviews panel for one coach, with a title naming the coach and one of two footers
 * chosen by whether the user may review this coach. For a reviewable coach the button records an
 * analytics event and opens the write-review screen for a result, passing the coach under the
 * "coach" extra. Otherwise a first-time message naming the coach is shown instead. Nothing is
 * filled in when the coach is null.
 */
package com.belvarex.experts.ui.views;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belvarex.experts.R;
import com.belvarex.experts.model.CoachProfile;
import com.belvarex.experts.service.CoachingAnalytics;
import com.belvarex.experts.ui.activities.CoachingWriteReviewActivity;

public class CoachProfileNoReviewsView extends LinearLayout {
    Context mContext;
    CoachProfile mCoach;
    Button btnWriteReview;
    TextView txtTitle;
    CoachingAnalytics mCoachingAnalytics;

    public CoachProfileNoReviewsView(Context context, CoachProfile coach, CoachingAnalytics coachingAnalytics) {
        super(context, null);
        mCoach = coach;
        mContext = context;
        mCoachingAnalytics = coachingAnalytics;
        init();
    }

    private void init() {

        LayoutInflater layoutInflater = (LayoutInflater)
                mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // attachToRoot true makes this view the parent of the inflated layout, so findViewById
        // below finds its children.
        layoutInflater.inflate(R.layout.coaching_coach_profile_no_review, this, true);

        btnWriteReview = (Button) findViewById(R.id.write_review_button);
        txtTitle = (TextView) findViewById(R.id.txt_title);
        if (mCoach != null) {

            // Cleared first so that a coach without a name leaves an empty title instead of the
            // layout's text.
            txtTitle.setText("");
            if(mCoach.getName() != null) {
                // The username_string placeholder inside coach_no_reviews is replaced with the
                // coach's name.
                txtTitle.setText(mContext.getString(R.string.coach_no_reviews).replace(mContext.getString(R.string.username_string),
                        mCoach.getName()));
            }
            // Exactly one of the two footer containers is shown.
            if (mCoach.getReviewableByUser()) {
                findViewById(R.id.write_review_button_container).setVisibility(View.VISIBLE);
                findViewById(R.id.write_review_button_first_time_container).setVisibility(View.GONE);
                btnWriteReview.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mCoachingAnalytics.trackCoachProfileWriteReviewAction();
                        Intent intent = new Intent(mContext, CoachingWriteReviewActivity.class);
                        // For this putExtra call to compile, CoachProfile must be Serializable or
                        // Parcelable.
                        intent.putExtra("coach", mCoach);
                        ((Activity) mContext).startActivityForResult(intent, 54890);
                    }
                });
            } else {
                findViewById(R.id.write_review_button_container).setVisibility(View.GONE);
                findViewById(R.id.write_review_button_first_time_container).setVisibility(View.VISIBLE);
                TextView textView = ((TextView) findViewById(R.id.write_review_button_first_time));
                // As with the title, the text is only set when the coach has a name.
                if (mCoach.getName() != null) {
                    textView.setText(getResources().getString(R.string.coach_write_review_first_time_content)
                            .replace(getResources().getString(R.string.username_string), mCoach.getName()));
                }

            }

        }

    }
}

/*
 * Shows one review as a row. The constructor stores the review and context, then init inflates the
 * layout, finds the child views and fills them from the review. The rating, the title (the
 * member's first name, capitalized) and the session-count text are each filled only when their
 * source value is present, and an empty body hides the description. Clicks go to the inner
 * container instead of this view, and showTitle can hide the title afterwards, returning this for
 * chaining.
 */
package com.belvarex.experts.ui.views;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.iarcuschin.simpleratingbar.SimpleRatingBar;
import com.belvarex.experts.R;
import com.belvarex.experts.model.Review;
import com.belvarex.foundation.util.StringUtil;

public class CoachReviewItemView extends LinearLayout {


    TextView txtTitle;
    TextView txtSessions;
    TextView txtDescription;
    LinearLayout container;
    Review mReview;
    SimpleRatingBar ratingBar;
    Context mContext;

    public CoachReviewItemView(Context context, Review review, OnClickListener onClickListener) {
        super(context, null);
        mReview = review;
        // mContext must be set before init runs, because init uses it to get the inflater and
        // getSessions uses it to read string resources.
        mContext = context;
        init(onClickListener);
    }

    private void init(OnClickListener onClickListener) {
        LayoutInflater inflater = (LayoutInflater) mContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.coaching_coach_review_item, this, true);

        ratingBar = (SimpleRatingBar) findViewById(R.id.rating_bar);
        txtTitle = (TextView) findViewById(R.id.txt_title);
        txtSessions = (TextView) findViewById(R.id.txt_sessions);
        txtDescription = (TextView) findViewById(R.id.txt_description);
        container = (LinearLayout) findViewById(R.id.container);

        // The listener is attached before the null check, so a null review still gives a clickable
        // row whose texts stay as the layout defines them.
        container.setOnClickListener(onClickListener);


        if (mReview != null) {
            if (mReview.getRating() != null) {
                ratingBar.setRating(mReview.getRating().floatValue());
                // The description is the rating template with its placeholder string replaced by
                // the rating in string form; for example, a rating of 4 puts "4" where the
                // placeholder was.
                ratingBar.setContentDescription(
                        getResources().getString(R.string.rating_description)
                                .replace(getResources().getString(R.string.variable_string),
                                        mReview.getRating().toString()));
            }

            txtTitle.setText(getTitle());
            txtSessions.setText(getSessions());
            if(mReview.getBody() != null && !mReview.getBody().isEmpty()){
                txtDescription.setText(mReview.getBody());
            }else {
                txtDescription.setVisibility(View.GONE);
            }

        }
    }

    private String getTitle() {
        String result = "";
        if (mReview.getMember() != null) {
            result = StringUtil.capitalize(mReview.getMember().getFirstName());
        }
        return result;
    }

    public CoachReviewItemView showTitle(boolean visible) {
        txtTitle.setVisibility(visible ? View.VISIBLE : View.GONE);
        return this;
    }

    private String getSessions() {
        String result = "";
        if (mReview.getMemberSessionCount() != null) {
            // A count of exactly 1 picks the singular template, and 0, 2 or more pick the plural
            // one; for example, a count of 3 gives the plural text with "3". A null count leaves
            // the text empty.
            if (mReview.getMemberSessionCount().intValue() == 1) {
                result = mContext.getString(R.string.number_of_sessions_singular).replace(mContext.getString(R.string.variable_string),
                        String.valueOf(mReview.getMemberSessionCount().intValue()));
            } else {
                result = mContext.getString(R.string.number_of_sessions_plural).replace(mContext.getString(R.string.variable_string),
                        String.valueOf(mReview.getMemberSessionCount().intValue()));
            }
        }
        return result;
    }
}

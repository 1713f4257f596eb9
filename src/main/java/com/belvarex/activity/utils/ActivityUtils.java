/*
 * Small static helpers for activity text: analytics keys, capitalisation and the points coin's
 * spoken and visible labels.
 */
package com.belvarex.activity.utils;

import android.content.Context;
import android.widget.TextView;

import com.belvarex.activity.R;
import com.belvarex.foundation.util.StringUtil;

public class ActivityUtils {

    /**
     * Lowercases the text, drops everything from the first "(" to the last ")", then strips all
     * but a-z and 0-9; for example, "Step Pod (X) 2" gives "steppod2".
     */
    public static String formatStringAnalytics(String string) {
        return string.toLowerCase().replaceAll("\\(.*\\)", "").replaceAll("[^a-z0-9]", "");
    }

    public static String capitalize(String type) {
        if (!StringUtil.isEmpty(type)) {
            return StringUtil.capitalize(type);
        }
        return type;
    }

    /**
     * Sets the coin view's content description, read by screen readers such as TalkBack, to the
     * points text, a space and the points label.
     */
    public static void setFitPointsCoinTalkBack(TextView coinImageView, String fitPointsText, Context context) {
        final String coinTalkBack = fitPointsText + " " + context.getString(R.string.fitpoints_no_tm);
        coinImageView.setContentDescription(coinTalkBack);
    }

    /**
     * The line under the points coin telling how many weeklies the tracked activity earns.
     */
    public static CharSequence formatWeekliesEarnedText(String fitPointsText, Context context) {
        return context.getString(R.string.track_activity_weeklies_earned, fitPointsText);
    }
}

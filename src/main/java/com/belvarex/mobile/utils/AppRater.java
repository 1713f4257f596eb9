/*
 * Counts app launches in persistent preferences and, once enough launches and days since the first
 * counted launch have passed, shows a feedback dialog asking the user to rate the app. launched is
 * the entry point: it reads and updates the shared preference keys, and showRateDialog hands the
 * button presses to AppRaterListener. A positive or negative answer marks the app as rated, which
 * pauses counting for 30 days, while the neutral button calls reset to restart the count and the
 * first-launch date. A positive answer also posts a store-sourced feedback record and opens the
 * Play Store listing.
 */
package com.belvarex.mobile.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.format.DateUtils;

import androidx.fragment.app.FragmentActivity;

import com.belvarex.appinfo.AppVersion;
import com.belvarex.foundation.BaseApplicationKt;
import com.belvarex.foundation.manager.PersistentPreferencesManager;
import com.belvarex.foundation.networking.util.Host;
import com.belvarex.foundation.ui.activity.ActivityExtensionsKt;
import com.belvarex.foundation.ui.activity.BaseActivity;
import com.belvarex.growth.feedback.data.FeedbackApi;
import com.belvarex.growth.feedback.data.FeedbackRequest;
import com.belvarex.growth.feedback.data.FeedbackRequestSource;
import com.belvarex.growth.feedback.ui.FeedbackActivity;
import com.belvarex.growth.feedback.ui.FeedbackFragment;
import com.belvarex.mobile.R;
import com.belvarex.networking.UserAgentKt;

import io.reactivex.android.schedulers.AndroidSchedulers;

import timber.log.Timber;

/**
 * Class for tracking the app launch count and rating the app based on the number of launches.
 */
public class AppRater {

    /**
     * Preference keys shared by launched, reset and setAppRated; each method must use the same
     * names, or it would read defaults instead of the stored counters and pause.
     */
    private static final String RATE_APP_PREF_DONT_SHOW = "app_rater_dont_show_again";
    private static final String RATE_APP_PREF_DATE_RATED = "app_rated_date";
    private static final String RATE_APP_PREF_LAUNCH_COUNT = "app_launch_count";
    private static final String RATE_APP_PREF_DATE_FIRST_LAUNCHED = "app_first_launch_date";
    /**
     * Both thresholds must hold at once: with these values the dialog first appears on the tenth
     * counted launch that is also at least three days after the first counted launch.
     */
    private static final int RATE_APP_TRIGGER_LAUNCH_COUNT = 10;
    private static final long RATE_APP_TRIGGER_MILLIS_ELAPSED = 3 * DateUtils.DAY_IN_MILLIS;

    /**
     * Call on each app launch. It increments the count only while counting is active, records the
     * first launch time once, and shows the dialog when both thresholds hold; every later
     * qualifying launch shows it again until a button press changes the preferences.
     */
    public static void launched(FragmentActivity activity) {
        PersistentPreferencesManager preferenceManager = new PersistentPreferencesManager(activity);
        long currentMillis = System.currentTimeMillis();

        boolean doNotShowRateDialog = preferenceManager.getBoolean(RATE_APP_PREF_DONT_SHOW, false);
        long dateRated = preferenceManager.getLong(RATE_APP_PREF_DATE_RATED, 0L);

        // Counting runs when the user has never answered, or when 30 days have passed since the
        // stored answer time. dateRated defaults to 0, so with no stored date the second test
        // always passes. Example: answered on day 0, a launch on day 29 does nothing, and a launch
        // on day 30 counts again.
        if (!doNotShowRateDialog || currentMillis >= dateRated + (DateUtils.DAY_IN_MILLIS * 30)) { //This is the condition to track the app launch count

            long launchCount = preferenceManager.getLong(RATE_APP_PREF_LAUNCH_COUNT, 0);
            launchCount++;
            preferenceManager.putLong(RATE_APP_PREF_LAUNCH_COUNT, launchCount);

            // Get date of first launch
            long dateFirstLaunch = preferenceManager.getLong(RATE_APP_PREF_DATE_FIRST_LAUNCHED, 0);
            // 0 means no first launch is recorded yet; the time is stored only once so the
            // three-day wait measures from the first counted launch, and only reset moves it.
            if (dateFirstLaunch == 0) {
                dateFirstLaunch = System.currentTimeMillis();
                preferenceManager.putLong(RATE_APP_PREF_DATE_FIRST_LAUNCHED, dateFirstLaunch);
            }

            // check to show the rate dialog
            if (launchCount >= RATE_APP_TRIGGER_LAUNCH_COUNT) {
                // setAppRated does not clear launchCount, so after a 30-day pause the count is
                // already at or past ten and the dialog can show on the first launch that resumes
                // counting.
                if (System.currentTimeMillis() >= dateFirstLaunch + RATE_APP_TRIGGER_MILLIS_ELAPSED) {
                    showRateDialog(activity);
                }
            }
        }
    }

    /**
     * Restarts the cycle: the count goes to 0 and the first-launch date to now, so the dialog
     * returns after ten more launches and three more days. Setting the rated date to 0 makes the
     * 30-day test in launched pass, so counting resumes even if the do-not-show flag is still
     * true.
     */
    public static void reset(Context context) {
        PersistentPreferencesManager preferenceManager = new PersistentPreferencesManager(context);
        preferenceManager.getBoolean(RATE_APP_PREF_DONT_SHOW, false);
        preferenceManager.putLong(RATE_APP_PREF_DATE_FIRST_LAUNCHED, System.currentTimeMillis());
        preferenceManager.putLong(RATE_APP_PREF_LAUNCH_COUNT, 0);
        preferenceManager.putLong(RATE_APP_PREF_DATE_RATED, 0);
    }

    /**
     * The listener keeps no reference to this activity; it gets the activity back from the dialog
     * when a button is pressed.
     */
    private static void showRateDialog(FragmentActivity activity) {
        FeedbackFragment.create(activity.getString(R.string.rate_app_loveus)
                , activity.getString(R.string.rate_app_message)
                , activity.getString(R.string.rate_app_yes_button)
                , activity.getString(R.string.rate_app_no_button)
                , activity.getString(R.string.rate_app_later_button_text)
                , new AppRaterListener()).show(activity.getSupportFragmentManager());
    }

    private static class AppRaterListener implements FeedbackFragment.FeedbackButtonListener {

        @Override
        public void onClick(FeedbackFragment dialog, FeedbackFragment.ButtonId id) {
            // getActivity can return null once the fragment is detached, and then the click does
            // nothing.
            BaseActivity activity = (BaseActivity) dialog.getActivity();
            if (activity != null) {
                switch (id) {
                    case BUTTON_POSITIVE:
                        setAppRated(activity);
                        sendPositiveReview(activity);
                        // The preferences are written before the store is opened, so the 30-day
                        // pause holds even if opening the store fails.
                        sendToPlayStore(activity);
                        break;
                    case BUTTON_NEGATIVE:
                        // Disable the App Rater feature for 30 days
                        setAppRated(activity);
                        FeedbackActivity.startWith(activity, null, activity.getString(R.string.feedback_introduction), true);
                        break;
                    // The neutral button restarts the launch count and first-launch date instead
                    // of starting the 30-day pause.
                    case BUTTON_NEUTRAL:
                        AppRater.reset(activity);
                        break;
                    default:
                        break;
                }
            }

        }

        /**
         * Both values are needed: the flag alone, with the date still 0, would pass the 30-day
         * test in launched and pause nothing.
         */
        private void setAppRated(FragmentActivity activity) {
            PersistentPreferencesManager preferenceManager = new PersistentPreferencesManager(activity);
            preferenceManager.putBoolean(RATE_APP_PREF_DONT_SHOW, true);
            preferenceManager.putLong(RATE_APP_PREF_DATE_RATED, System.currentTimeMillis());
        }

        /**
         * Builds the feedback client from the app's authenticated Retrofit factory for the CMX
         * host and posts one record marked as coming from the store, with the app version name,
         * user agent and OS release. The call is fire-and-forget: success and failure are only
         * logged, and the subscription is not kept.
         */
        private void sendPositiveReview(FragmentActivity activity) {
            FeedbackApi feedbackApi = BaseApplicationKt.appComponent(activity)
                    .authRetrofitFactory()
                    .getRetrofit(Host.CMX.getBaseUrl())
                    .create(FeedbackApi.class);
            feedbackApi.postFeedback(new FeedbackRequest(new AppVersion(activity).getName(), UserAgentKt.userAgentOf(activity.getApplication()),
                    FeedbackRequestSource.STORE, null, "User provided feedback via Play Store", null, "Android", Build.VERSION.RELEASE, "CustomerFeedback"))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(() -> Timber.i("postFeedback() succeeded"),
                            throwable -> Timber.e(throwable, "Error during postFeedback()"));

        }
    }

    /**
     * Sends the user to the Play Store for walkthrough of rate options for the app.
     */
    public static void sendToPlayStore(BaseActivity activity) {
        try {
            String appPackageName = activity.getPackageName();
            // The market scheme opens in whichever app handles it; when none does, startActivity
            // throws, and the catch shows a snackbar and logs the error instead of crashing.
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
        } catch (Exception e) {
            ActivityExtensionsKt.showSnackbar(activity, activity.getString(R.string.deep_link_error));
            Timber.e(e, "Error navigating user to Play Store.");
        }
    }

}

/*
 * Shows the user's assessment results in a four-page pager once two server results are in: a
 * weekly activity goal and the user's program. The goal request either comes from an intent extra
 * or is built from the fitness assessment answers fetched from the server. The program is
 * requested right after, keyed by today's date. Each success callback stores its result in a field
 * and calls onDataReceived, which builds the adapter and indicator dots only once both fields are
 * set. A received goal is also saved back to the server, and the intro fragment's next button
 * advances pages, opening the main activity from the last one.
 */
package com.belvarex.assessment.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.belvarex.assessment.R;
import com.belvarex.assessment.api.AssessmentService;
import com.belvarex.assessment.model.assessment.ActivityGoal;
import com.belvarex.assessment.model.assessment.ActivityGoalRequest;
import com.belvarex.assessment.model.assessment.Assessment;
import com.belvarex.assessment.model.assessment.UserProgram;
import com.belvarex.assessment.ui.fragment.AssessmentResultsIntroScreenFragment;
import com.belvarex.assessment.ui.fragment.AssessmentResultsScreenDetailsFragment;
import com.belvarex.assessment.ui.fragment.AssessmentResultsSummaryScreenFragment;
import com.belvarex.assessment.util.AssessmentUtil;
import com.belvarex.foundation.BaseApplication;
import com.belvarex.foundation.analytics.AbstractAnalytics;
import com.belvarex.foundation.localization.LocaleUtil;
import com.belvarex.foundation.ui.util.UIUtil;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import okhttp3.ResponseBody;

import rx.Subscriber;

import timber.log.Timber;

/**
 * Activity that shows user their assessment results.
 */
public class AssessmentResultsActivity extends BaseAssessmentActivity implements AssessmentResultsIntroScreenFragment.NextButtonListener {
    private static final String TAG = AssessmentResultsActivity.class.getSimpleName();
    private AssessmentService assessmentService;
    private ViewPager resultsViewPager;
    private TextView pageTitle;
    private UserProgram userProgram;
    private ActivityGoal activityGoal;
    private ResultsPagerAdapter viewPagerAdapter;
    /**
     * Page index restored after recreation; it is zero by default and picks which dot starts lit
     * when the dots are built.
     */
    private int viewPagerIndicatorPos;
    private ViewGroup viewpagerIndicatorContainer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_assessment_results);
        assessmentService = new AssessmentService(this);
        viewpagerIndicatorContainer = (ViewGroup) findViewById(R.id.viewpager_indicator_container);
        resultsViewPager = (ViewPager) findViewById(R.id.assessment_results_viewpager);
        pageTitle = (TextView) findViewById(R.id.assessment_results_title);

        // The dialog stays up until both results are in, or until any request fails and dismisses
        // it.
        showProgressDialog();

        ActivityGoalRequest activityGoalRequest = null;
        // A missing extra, or one that holds null, leaves the request null and falls through to
        // the fitness assessment path.
        if (getIntent() != null && getIntent().hasExtra("EXTRA_STATIC_WEEKLY_GOAL")) {
            activityGoalRequest = getIntent().getParcelableExtra("EXTRA_STATIC_WEEKLY_GOAL");
        }
        // A goal request passed in the intent skips the fitness assessment fetch entirely.
        if (activityGoalRequest != null) {
            getActivityPointsWeeklyGoal(activityGoalRequest);
        } else { // Check for fitness assessment
            // When no fitness answers come back, no goal request is sent; the progress dialog is
            // dismissed and an error is shown.
            getFitnessAssessmentResults();
        }
        // Runs on both goal paths; whichever of the two responses arrives second is the one whose
        // onDataReceived call builds the pager.
        getSmartPointsData();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the current page so that its indicator dot can be lit again after the activity is
        // recreated.
        outState.putInt("VIEWPAGER_INDICATOR_POSITION", resultsViewPager.getCurrentItem());
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Read only by setupViewPagerIndicatorContainer, which lights this dot once the dots have
        // been added.
        viewPagerIndicatorPos = savedInstanceState.getInt("VIEWPAGER_INDICATOR_POSITION");
    }

    @Override
    protected Class<? extends Activity> getNextActivity() {
        return BaseApplication.getMainActivity();
    }

    /**
     * Finishing after the start keeps this screen out of the back stack, so Back does not return
     * to the results.
     */
    public void goToNextStep() {
        Intent intent = new Intent(this, getNextActivity());
        startActivity(intent);
        finish();
    }

    @Override
    protected void trackPageName(AbstractAnalytics omnitureAnalytics) {
        // Names the first results page; the pager listener reports the other pages as the user
        // swipes.
        omnitureAnalytics.trackPageName("assessment:results_sp");
    }

    /**
     * Helper method that pulls in fitness assessment results.
     */
    private void getFitnessAssessmentResults() {
        // Turns the locale's underscore form into a hyphen form, e.g. en_US becomes en-US.
        String locale = LocaleUtil.getLocale(this).toString().replace('_', '-');
        // Asks for the "Fitness" assessment at version "1.0" in that locale.
        assessmentService.getSingleAssessmentResultForUser("Fitness", "1.0", locale, new Subscriber<Assessment>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // On failure, no goal request is made, so the pager is never built; the user sees
                // only the generic server error.
                Timber.e(e, "getFitnessAssessmentResults");
                dismissProgressDialog();
                UIUtil.alert(AssessmentResultsActivity.this, getString(R.string.serverError),
                        getString(R.string.serverErrorMessage));
            }

            @Override
            public void onNext(Assessment assessment) {
                AssessmentUtil.FitnessAnswers fitnessAnswers = AssessmentUtil.getFitnessAssessmentAnswers(assessment);
                // The answers supply days per week, minutes per day and intensity, in that order,
                // to the goal request.
                if (fitnessAnswers != null) {
                    ActivityGoalRequest activityGoalRequest = new ActivityGoalRequest(fitnessAnswers.getDaysPerWeekActive(),
                            fitnessAnswers.getMinutesPerDayActive(), fitnessAnswers.getActivityIntensity());
                    getActivityPointsWeeklyGoal(activityGoalRequest);
                } else {
                    dismissProgressDialog();
                    UIUtil.alert(AssessmentResultsActivity.this, getString(R.string.serverError),
                            getString(R.string.serverErrorMessage));
                }
            }
        });
    }

    /**
     * Helper method that pulls in activity goal data.
     */
    private void getActivityPointsWeeklyGoal(ActivityGoalRequest activityGoalRequest) {
        assessmentService.calculateActivityPointsWeeklyGoal(activityGoalRequest, new Subscriber<ActivityGoal>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                Timber.e(e, "getActivityPointsWeeklyGoal");
                dismissProgressDialog();
                UIUtil.alert(AssessmentResultsActivity.this, getString(R.string.serverError),
                        getString(R.string.serverErrorMessage));
            }

            @Override
            public void onNext(ActivityGoal activityGoal1) {
                // The field must be set first: onDataReceived checks it, and saveActivityGoal
                // reads the field rather than its argument.
                activityGoal = activityGoal1;
                onDataReceived();
                saveActivityGoal(activityGoal1);
            }
        });
    }

    /**
     * Helper method that pulls in smart points data from the user program.
     */
    private void getSmartPointsData() {
        // Locale.US keeps the eight-digit year-month-day string in ASCII digits whatever the
        // device locale is.
        DateFormat dateFormat = new SimpleDateFormat("yyyyMMdd", Locale.US);
        String date = dateFormat.format(new Date());
        assessmentService.getUserProgram(date, new Subscriber<UserProgram>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // After a failure here userProgram stays null, so onDataReceived never builds the
                // pager, even if the goal arrives.
                Timber.e(e, "getSmartPointsData");
                dismissProgressDialog();
                UIUtil.alert(AssessmentResultsActivity.this, getString(R.string.serverError),
                        getString(R.string.serverErrorMessage));
            }

            @Override
            public void onNext(UserProgram userProgram1) {
                userProgram = userProgram1;
                onDataReceived();
            }
        });
    }

    /**
     * Helper method that saves activity goal data.
     */
    private void saveActivityGoal(ActivityGoal activityGoal) {
        // Only the fit points are set on the goal that is saved; nothing else from the received
        // goal is copied.
        ActivityGoal activityGoalToSave = new ActivityGoal();
        activityGoalToSave.setFitPoints(this.activityGoal.getFitPoints());
        // Values below 7 are saved as 12, e.g. 5 saves 12 while 7 saves 7; the pages still show
        // the received value.
        if (this.activityGoal.getFitPoints() < 7) {
            activityGoalToSave.setFitPoints(12);
        }
        assessmentService.saveActivityPointsWeeklyGoal(activityGoalToSave, new Subscriber<ResponseBody>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // A failed save is only logged; the user sees no alert, and the results pages are
                // unaffected.
                Timber.e(e, "saveActivityGoal");
            }

            @Override
            public void onNext(ResponseBody responseBody) {

            }
        });
    }

    private void onDataReceived() {
        // Called after each of the two responses; the first call finds one field still null and
        // does nothing.
        if (activityGoal != null && userProgram != null) {
            dismissProgressDialog();
            viewPagerAdapter = new ResultsPagerAdapter(getSupportFragmentManager(), activityGoal, userProgram);
            resultsViewPager.setAdapter(viewPagerAdapter);
            // Keeps the title, the lit dot and the analytics page name in step with the page the
            // user lands on.
            resultsViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    pageTitle.setText(viewPagerAdapter.getPageTitle(position));
                    setViewPagerIndicatorOnForPosition(position);
                    analytics.trackPageName(viewPagerAdapter.getOmnitureTrackingString(position), null, null);
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
            // The listener reacts only to page changes, so the first page's title is set here
            // directly.
            pageTitle.setText(viewPagerAdapter.getPageTitle(0));
            setupViewPagerIndicatorContainer();
        }
    }

    @Override
    public void onNextButtonClicked() {
        // Before both results arrive there is no adapter, so there is no last page to compare
        // against.
        if (resultsViewPager.getAdapter() != null) {
            // On the last page (index 3 of 4) the click opens the next activity; the
            // setCurrentItem call below then has no further page to move to.
            if (resultsViewPager.getCurrentItem() == (resultsViewPager.getAdapter().getCount() - 1)) {
                goToNextStep();
            }
        }
        resultsViewPager.setCurrentItem(resultsViewPager.getCurrentItem() + 1, true);
    }

    /**
     * Adds one dot per page, lighting only the first, then moves the lit dot to any restored
     * position.
     */
    private void setupViewPagerIndicatorContainer() {
        final int numDots = viewPagerAdapter.getCount();
        for (int i = 0; i < numDots; i++) {
            ImageView img = new ImageView(AssessmentResultsActivity.this);
            if (i == 0) {
                img.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.circle_viewpager_indicator_on));
            } else {
                img.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.circle_viewpager_indicator_off));
            }

            // setPadding takes pixels, so this spacing does not scale with screen density.
            img.setPadding(12, 0, 12, 0);

            viewpagerIndicatorContainer.addView(img);
        }
        setViewPagerIndicatorOnForPosition(viewPagerIndicatorPos);
    }

    private void setViewPagerIndicatorOnForPosition(int position) {
        // Child i of the container is taken as the dot for page i, so the container must hold only
        // these dots, in page order.
        final int numDots = viewPagerAdapter.getCount();
        for (int i = 0; i < numDots; i++) {
            ImageView img = (ImageView) viewpagerIndicatorContainer.getChildAt(i);

            if (i == position) {
                img.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.circle_viewpager_indicator_on));
            } else {
                img.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.circle_viewpager_indicator_off));
            }
        }
    }

    /**
     * Serves the details fragment for pages 0 to 2 and the summary fragment for page 3, all built
     * from the goal and program passed in.
     */
    private class ResultsPagerAdapter extends FragmentStatePagerAdapter {
        private String[] pageTitles;
        private ActivityGoal activityGoal;
        private UserProgram userProgram;

        public ResultsPagerAdapter(@NonNull FragmentManager fm, @NonNull ActivityGoal activityGoal, @NonNull UserProgram userProgram) {
            super(fm);
            // Titles come from a string array; getPageTitle returns an empty string for any
            // position past its end.
            pageTitles = getResources().getStringArray(R.array.assessment_results_screens);
            this.activityGoal = activityGoal;
            this.userProgram = userProgram;
        }

        @Override
        public Fragment getItem(int position) {
            // Positions 0, 1 and 2 share one fragment type, which receives its position; only
            // position 3 shows the summary.
            if (position <= 2) {
                return AssessmentResultsScreenDetailsFragment.newInstance(
                        position,
                        userProgram.getDailyPointTarget(),
                        userProgram.getWeeklyPointAllowance(),
                        activityGoal.getFitPoints(),
                        activityGoal.getFitPointsMinutes());
            } else {
                return AssessmentResultsSummaryScreenFragment.newInstance(
                        userProgram.getDailyPointTarget(),
                        userProgram.getWeeklyPointAllowance(),
                        activityGoal.getFitPoints());
            }
        }

        @Override
        public int getCount() {
            // Fixed at four, which matches the four tracking strings and the split in getItem.
            return 4;
        }

        /**
         * Maps each page to its analytics page name; any other position yields null, which is
         * passed on to the tracker.
         */
        public String getOmnitureTrackingString(int position) {
            switch (position) {
                case 0:
                    return "assessment:results_sp";
                case 1:
                    return "assessment:results_weekly_sp";
                case 2:
                    return "assessment:results_activity_sp";
                case 3:
                    return "assessment:results_summary";
                default:
                    return null;
            }
        }

        @Override
        public String getPageTitle(int position) {
            if (pageTitles != null) {
                if (position < pageTitles.length) {
                    return pageTitles[position];
                }
            }
            return "";
        }
    }
}

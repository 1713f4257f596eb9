/*
 * Runs the holistic assessment screen. It loads the user's settings and the assessment together,
 * turns every part of every question into one pager page, and records each picked option. Each
 * answer moves the pager forward; the answer on the last page posts the results. The settings are
 * then saved locally and on the server, the full profile is reloaded, and the next onboarding
 * activity starts. The fields assessment, additionalSettings and pageDataItems are shared by the
 * load, answer and save paths and survive recreation through the saved-state bundle.
 */
package com.belvarex.assessment.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belvarex.assessment.R;
import com.belvarex.assessment.api.AssessmentService;
import com.belvarex.assessment.model.assessment.Assessment;
import com.belvarex.assessment.model.assessment.Option;
import com.belvarex.assessment.model.assessment.PageData;
import com.belvarex.assessment.model.assessment.Part;
import com.belvarex.assessment.model.assessment.Question;
import com.belvarex.assessment.ui.fragment.AssessmentQuestionListFragment;
import com.belvarex.assessment.util.OnboardingFeature;
import com.belvarex.auth.api.AuthServicesFacade;
import com.belvarex.auth.authsupport.UserStore;
import com.belvarex.auth.model.user.AdditionalSettings;
import com.belvarex.auth.model.user.User;
import com.belvarex.auth.model.user.UserSettings;
import com.belvarex.foundation.analytics.AbstractAnalytics;
import com.belvarex.foundation.localization.LocaleUtil;
import com.belvarex.foundation.ui.util.UIUtil;

import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func2;
import rx.schedulers.Schedulers;

import timber.log.Timber;

/**
 * Walks the user through the holistic assessment, showing one page per question part.
 */
public class HolisticAssessmentActivity extends BaseAssessmentActivity implements AssessmentQuestionListFragment.AnswerSelectedListener {

    /**
     * Keys shared by onSaveInstanceState and onRestoreInstanceState; renaming one side alone would
     * lose that value on recreation.
     */
    private static final String ASSESSMENT_KEY = "ASSESSMENT_KEY";
    private static final String ADDITIONAL_SETTINGS_KEY = "ADDITIONAL_SETTINGS_KEY";
    private static final String PAGE_DATA_ITEMS_KEY = "PAGE_DATA_ITEMS_KEY";
    private static final String VIEWPAGER_CURRENT_POSITION_KEY = "VIEWPAGER_CURRENT_POSITION_KEY";
    private static final String PROGRESS_BAR_STATE_KEY = "PROGRESS_BAR_STATE_KEY";

    private ViewPager viewPager;
    private AssessmentPagerAdapter viewPagerAdapter;
    private ImageView rightBtn;

    private ImageView leftBtn;
    private boolean progressBarStateSaved;
    private TextView skipAssessment;

    /**
     * Holds one entry per question part, in question order. The same list instance is handed to
     * the pager adapter, so an index here is a pager position.
     */
    private List<PageData> pageDataItems;
    private Assessment assessment;
    private AuthServicesFacade authServicesFacade;

    private LinearLayout progressBarContainer;
    /**
     * Receives the seen and completed flags on skip or completion. onResume guarantees it is
     * non-null once the screen is running.
     */
    private AdditionalSettings additionalSettings;

    private UserStore userStore;

    private boolean assessmentSkipped;
    private ImageView mainBackgroundImg;

    private AssessmentService assessmentService;

    /**
     * Kept so onDestroy can cancel the combined download if it is still in flight.
     */
    private Subscription assessmentSubscription;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_assessment);

        assessmentService = new AssessmentService(this);
        authServicesFacade = AuthServicesFacade.getSharedInstance();
        userStore = new UserStore(this);

        mainBackgroundImg = (ImageView) findViewById(R.id.main_background_img);

        progressBarContainer = (LinearLayout) findViewById(R.id.assessment_progress_bars_container);
        viewPager = (ViewPager) findViewById(R.id.assessment_viewpager);
        skipAssessment = (TextView) findViewById(R.id.assessment_skip_assessment);

        rightBtn = (ImageView) findViewById(R.id.assessment_right_btn);
        leftBtn = (ImageView) findViewById(R.id.assessment_left_btn);
        // Shows the first question's background before any data has arrived.
        mainBackgroundImg.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.assessment_q_1_background));
        setupListeners();

        // Runs only on a fresh start. The arrows stay hidden until onAnswerSelected shows them,
        // and an empty list is created for setupPageDataItems to fill. On recreation the list
        // instead comes from onRestoreInstanceState, which runs after onCreate and before
        // onResume.
        if (savedInstanceState == null) {
            rightBtn.setVisibility(View.INVISIBLE);
            leftBtn.setVisibility(View.INVISIBLE);
            pageDataItems = new ArrayList<>();
            mainBackgroundImg.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.assessment_q_1_background));
        }
    }

    private void setupListeners() {
        rightBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                moveToNextPage();
            }
        });
        leftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                moveToPreviousPage();
            }
        });
        skipAssessment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Skipping sets only the seen flag, not the completed flag, and then takes the
                // same save-and-continue path as a finished assessment.
                analytics.trackAction("sign-up_skip_assessment", null, null);
                additionalSettings.setHasSeenPersonalAssessment(true);
                assessmentSkipped = true;
                updateUserSettingsAndContinue();
            }
        });
    }


    @Override
    protected void trackPageName(AbstractAnalytics analytics) {
        // The first screen is always reported as question 1, part 1. Later pages are reported from
        // onPageSelected with their real ids.
        analytics.trackPageName(String.format("assessment:question_%s_%s", "1", "1"), null, null);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable(ASSESSMENT_KEY, assessment);
        outState.putParcelable(ADDITIONAL_SETTINGS_KEY, additionalSettings);
        // The cast holds because the list is either created as an ArrayList in onCreate or
        // restored by getParcelableArrayList, which returns an ArrayList.
        outState.putParcelableArrayList(PAGE_DATA_ITEMS_KEY, (ArrayList<PageData>) pageDataItems);
        outState.putInt(VIEWPAGER_CURRENT_POSITION_KEY, viewPager.getCurrentItem());
        // Always writes true, so progressBarStateSaved is true after any restore.
        outState.putBoolean(PROGRESS_BAR_STATE_KEY, true);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        assessment = savedInstanceState.getParcelable(ASSESSMENT_KEY);
        additionalSettings = savedInstanceState.getParcelable(ADDITIONAL_SETTINGS_KEY);
        pageDataItems = savedInstanceState.getParcelableArrayList(PAGE_DATA_ITEMS_KEY);
        int position = savedInstanceState.getInt(VIEWPAGER_CURRENT_POSITION_KEY);
        progressBarStateSaved = savedInstanceState.getBoolean(PROGRESS_BAR_STATE_KEY);

        // Guards against an empty restored list. If the screen was recreated before data arrived,
        // the list is empty and position 0 fails 0 < 0, so the background stays at question 1.
        if (pageDataItems != null && position < pageDataItems.size()) {
            setMainContainerBackgroundImage(position);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        //If this are null we need to download them
        if (additionalSettings == null || assessment == null) {
            showProgressDialog();
            Observable<UserSettings> o1 = getAdditionalSettings();
            Observable<Assessment> o2 = getAssessment("Holistic", "1.0");
            // zip waits for one item from each source and hands the pair to the Func2. The Func2
            // stores whichever is non-null in the fields and emits null. onNext then reads the
            // field, not the emitted value, to build the pages. The Func2 parameter named
            // assessment hides the field, which is why the field is written through the qualified
            // this.
            assessmentSubscription = Observable.zip(o1,
                    o2,
                    new Func2<UserSettings, Assessment, Object>() {
                        @Override
                        public Object call(UserSettings userSettings, Assessment assessment) {
                            if (userSettings != null && userSettings.getAdditionalSettings() != null) {
                                additionalSettings = userSettings.getAdditionalSettings();
                            } else {
                                Timber.e("additionalSettings is null");
                            }
                            if (assessment != null) {
                                HolisticAssessmentActivity.this.assessment = assessment;
                            } else {
                                Timber.e("assessment is null");
                            }
                            return null;
                        }
                    })
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<Object>() {
                        @Override
                        public void onCompleted() {
                            dismissProgressDialog();
                        }

                        @Override
                        public void onError(Throwable e) {
                            // On a failed download the progress dialog is closed and an alert is
                            // shown. No pages are built, so the pager stays empty.
                            Timber.e(e, null);
                            dismissProgressDialog();
                            showServerError();
                        }

                        @Override
                        public void onNext(Object o) {
                            if (assessment != null) {
                                onDataReceived(assessment);
                            }
                        }
                    });
        } else if (viewPagerAdapter == null) {
            onDataReceived(assessment);
        }
        // This runs right after subscribing, before the asynchronous zip callback, so a default
        // object is placed here first. The callback replaces it if the server returns settings.
        // The skip and post paths can therefore always call setters.
        if (additionalSettings == null) {
            additionalSettings = new AdditionalSettings();
        }
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops the download callbacks from touching views after the activity is gone.
        if (assessmentSubscription != null) {
            assessmentSubscription.unsubscribe();
        }
        super.onDestroy();
    }

    private void showServerError() {
        UIUtil.alert(this, getString(R.string.serverError),
                getString(R.string.serverErrorMessage));

    }

    /**
     * Steps run in a fixed order: store the settings on the locally saved user, send them to the
     * server, then fetch the full profile, store it and move on. An error at either network step
     * shows an alert and stops, so the user stays on this screen.
     */
    private void updateUserSettingsAndContinue() {
        User user = userStore.readUser();
        user.setAdditionalSettings(additionalSettings);
        userStore.writeUser(user);

        UserSettings userSettings = new UserSettings();
        userSettings.setAdditionalSettings(additionalSettings);
        authServicesFacade.createNewUserSettings(this, userSettings, new Subscriber<UserSettings>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                Timber.e(e, "updateUserSettingsAndContinue");
                dismissProgressDialog();
                UIUtil.alert(HolisticAssessmentActivity.this,
                        getString(R.string.genericErrorTitle),
                        getString(R.string.genericErrorBody));
            }

            @Override
            public void onNext(UserSettings userSettings) {
                // The dialog shown here is closed in both branches of the profile fetch below.
                showProgressDialog();
                authServicesFacade.getFullUserProfile(HolisticAssessmentActivity.this)
                        .subscribe(new Subscriber<User>() {
                            @Override
                            public void onCompleted() {

                            }

                            @Override
                            public void onError(Throwable e) {
                                Timber.e(e, "getFullUserProfile");
                                dismissProgressDialog();
                                UIUtil.alert(HolisticAssessmentActivity.this,
                                        getString(R.string.genericErrorTitle),
                                        getString(R.string.genericErrorBody));
                            }

                            @Override
                            public void onNext(User user) {
                                userStore.writeUser(user);
                                //continue to next activity
                                dismissProgressDialog();
                                goToNextStep();
                            }
                        });
            }
        });
    }

    /**
     * Supplies the settings half of the zip in onResume.
     */
    private Observable<UserSettings> getAdditionalSettings() {
        return authServicesFacade.getUserSettings(this);
    }

    private Observable<Assessment> getAssessment(String name, String version) {
        // Converts the platform locale to hyphen form, for example en_US becomes en-US, before
        // requesting the assessment.
        String locale = LocaleUtil.getLocale(this).toString().replace('_', '-');
        return assessmentService.getSingleAssessment(name, version, locale);
    }

    /**
     * Builds a fragment for each page on demand from the shared pageDataItems list. Its count is
     * that list's size, so pages appended to the list also change the adapter's count.
     */
    private class AssessmentPagerAdapter extends FragmentStatePagerAdapter {
        private List<PageData> pageDataItems;

        public AssessmentPagerAdapter(@NonNull FragmentManager fm, @NonNull List<PageData> pageDataItems) {
            super(fm);
            this.pageDataItems = pageDataItems;
        }

        @Override
        public Fragment getItem(int position) {
            PageData item = pageDataItems.get(position);

            Fragment fragment = AssessmentQuestionListFragment.newInstance(item);
            return fragment;
        }

        @Override
        public int getCount() {
            return pageDataItems.size();
        }
    }

    /**
     * Sends the answered assessment. Only on success are both the seen and completed flags set,
     * followed by the save-and-continue path. On error the user stays on the last page and can
     * answer again to retry.
     */
    private void postAssessmentResult() {
        showProgressDialog();
        assessmentService.postAssessmentResult(assessment, new Subscriber<ResponseBody>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                Timber.e(e, "postAssessmentResult");
                dismissProgressDialog();
                UIUtil.alert(HolisticAssessmentActivity.this,
                        getString(R.string.serverError),
                        getString(R.string.serverErrorMessage));
            }

            @Override
            public void onNext(ResponseBody body) {
                additionalSettings.setHasSeenPersonalAssessment(true);
                additionalSettings.setHasCompletedPersonalAssessment(true);
                updateUserSettingsAndContinue();
            }
        });
    }

    /**
     * finish removes this screen, so pressing back from the next step does not return to the
     * assessment.
     */
    public void goToNextStep() {
        startActivity(new Intent(this, getNextActivity()));
        finish();
    }

    @Override
    protected Class<? extends Activity> getNextActivity() {
        Class<? extends BaseAssessmentActivity> activity = PHYSICAL_FITNESS;

        boolean newProfileFitness = authFeatureManager.isFeatureEnabled(OnboardingFeature.NEW_PROFILE_FITNESS);
        if (newProfileFitness) {
            activity = CUSTOMIZE_PROGRAM_PHYSICAL_FITNESS;
        }

        if (!userStore.readUser().isProfileCompleted()) {
            activity = PROFILE_VITALS;
        }

        // if PA results are already taken we skip PA flow
        if (additionalSettings.getHasCompletedActivityAssessment()) {
            activity = RESULTS;
        }
        return activity;
    }

    /**
     * Pages are built only when the list is empty, so restored pages keep their answers. Next,
     * fixData runs on the assessment, the progress bars are created and coloured from the current
     * answers, and the pager and its page listener are attached.
     */
    private void onDataReceived(@NonNull Assessment assessment) {
        if (pageDataItems == null || pageDataItems.isEmpty()) {
            setupPageDataItems(assessment);
        }

        this.assessment = assessment;
        this.assessment.fixData();
        createProgressBarViews(assessment);
        updateProgressBars();
        this.viewPagerAdapter = new AssessmentPagerAdapter(getSupportFragmentManager(), pageDataItems);
        viewPager.setAdapter(viewPagerAdapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                PageData pageData = pageDataItems.get(position);
                // Applies to every page except the last. The right arrow is enabled only when that
                // page's part already has an answer, so the arrow cannot move past an unanswered
                // part.
                if (position < viewPagerAdapter.getCount() - 1) {
                    rightBtn.setEnabled(pageData.getPartForThisPage().getTheAnswerOptionId() != null);
                }
                // Reports names such as assessment:question_3_2, built from the question id and
                // then the part id.
                analytics.trackPageName(String.format("assessment:question_%s_%s", pageData.getQuestion().getQuestionId(), pageData.getPartForThisPage().getPartId()), null, null);
                setMainContainerBackgroundImage(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    private void setMainContainerBackgroundImage(int position) {
        // Question ids "1" to "10" select their own background. A null page, question or id, or
        // any other id, falls back to question 1's background.
        int assetDrawableName = R.drawable.assessment_q_1_background;
        PageData pageData = pageDataItems.get(position);

        if (pageData != null && pageData.getQuestion() != null && pageData.getQuestion().getQuestionId() != null) {
            switch (pageData.getQuestion().getQuestionId()) {
                case "1":
                    assetDrawableName = R.drawable.assessment_q_1_background;
                    break;
                case "2":
                    assetDrawableName = R.drawable.assessment_q_2_background;
                    break;
                case "3":
                    assetDrawableName = R.drawable.assessment_q_3_background;
                    break;
                case "4":
                    assetDrawableName = R.drawable.assessment_q_4_background;
                    break;
                case "5":
                    assetDrawableName = R.drawable.assessment_q_5_background;
                    break;
                case "6":
                    assetDrawableName = R.drawable.assessment_q_6_background;
                    break;
                case "7":
                    assetDrawableName = R.drawable.assessment_q_7_background;
                    break;
                case "8":
                    assetDrawableName = R.drawable.assessment_q_8_background;
                    break;
                case "9":
                    assetDrawableName = R.drawable.assessment_q_9_background;
                    break;
                case "10":
                    assetDrawableName = R.drawable.assessment_q_10_background;
                    break;
                default:
                    assetDrawableName = R.drawable.assessment_q_1_background;
                    break;
            }
        }
        mainBackgroundImg.setImageDrawable(ContextCompat.getDrawable(HolisticAssessmentActivity.this, assetDrawableName));
    }

    private void moveToNextPage() {
        // Moves forward unless the pager is already on its last page. When no adapter is set, the
        // step is attempted without the bound check.
        if (viewPager.getAdapter() == null || viewPager.getCurrentItem() != viewPager.getAdapter().getCount() - 1) {
            viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
        }
    }

    private void moveToPreviousPage() {
        // Moves back unless the pager is on the first page.
        if (viewPager.getCurrentItem() != 0) {
            viewPager.setCurrentItem(viewPager.getCurrentItem() - 1);
        }
    }

    private void setupPageDataItems(@NonNull Assessment assessment) {
        // Flattens questions into pages in order. For example, Q1 with two parts and Q2 with one
        // part give page 0 as Q1 part 1, page 1 as Q1 part 2, and page 2 as Q2 part 1. The method
        // appends, so callers run it only on an empty list.
        int pageCounter = 0;
        for (Question question : assessment.getQuestions()) {
            List<Part> parts = question.getParts();
            for (Part part : parts) {
                pageDataItems.add(new PageData(pageCounter, question, part));
                pageCounter++;
            }
        }
    }

    private void createProgressBarViews(@NonNull Assessment assessment) {
        if (pageDataItems != null) {
            LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Creates one progress view per question, not per part, and tags it with the question
            // id for updateProgressBars. Each view is looked up by the number of bars added so
            // far, so the index matches only while the container held no children beforehand.
            if (assessment.getQuestions() != null) {
                int counter = 0;
                for (Question question : assessment.getQuestions()) {
                    inflater.inflate(R.layout.view_progress, progressBarContainer);
                    View progressBar = progressBarContainer.getChildAt(counter);
                    progressBar.setTag(question.getQuestionId());
                    counter++;
                }
            }
        }
    }

    @Override
    public void onAnswerSelected(int position, Question currentQuestion, Part currentPart, Option selectedOption) {
        if (assessment != null) {
            // The answer goes into the matching part of the assessment, which is the object that
            // gets posted.
            for (Question question : assessment.getQuestions()) {
                if (currentQuestion.getQuestionId().equals(question.getQuestionId())) {
                    for (Part part : question.getParts()) {
                        if (part.getPartId().equals(currentPart.getPartId())) {
                            part.setTheAnswerOptionId(selectedOption.getOptionId());
                            setAnswers(part, selectedOption);
                        }
                    }
                }
            }
            // The page's own Part is updated as well. After a restore from the bundle, the pages
            // and the assessment hold separate Part objects, so updating only one would leave the
            // other stale.
            for (PageData pageData : pageDataItems) {
                Part pagePart = pageData.getPartForThisPage();
                if (currentQuestion.getQuestionId().equals(pageData.getQuestion().getQuestionId())
                        && pagePart.getPartId().equals(currentPart.getPartId())) {
                    pagePart.setTheAnswerOptionId(selectedOption.getOptionId());
                }
            }
            updateProgressBars();
        }

        // The arrows appear only after the first answer is picked.
        rightBtn.setVisibility(View.VISIBLE);
        leftBtn.setVisibility(View.VISIBLE);
        // An answer on any page but the last moves to the next page. An answer on the last page
        // posts the results, so each reselection there posts again.
        if (viewPager.getCurrentItem() < viewPager.getAdapter().getCount() - 1) {
            viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
        } else {
            postAssessmentResult();
        }
    }

    private void setAnswers(Part currentPart, Option selectedOption) {
        // RADIO and BOOLEAN are single-choice, so earlier answers are cleared before the new one
        // is added. The checkbox types add to the existing answers, and any other type leaves the
        // answers unchanged. For example, picking A then B on a radio part leaves [B], while on a
        // checkbox part it leaves [A, B].
        Part.AnswerType answerType = Part.AnswerType.getAnswerTypeForString(currentPart.getAnswerType());
        if (answerType.isAnyOf(Part.AnswerType.RADIO, Part.AnswerType.BOOLEAN, Part.AnswerType.CHECKBOX, Part.AnswerType.CHECKBOX_SMALL)) {
            if (answerType.isAnyOf(Part.AnswerType.RADIO, Part.AnswerType.BOOLEAN)) {
                currentPart.getAnswers().clear();
            }
            currentPart.getAnswers().add(selectedOption.getOptionId());
        }
    }

    private boolean haveAllPartsBeenAnsweredForQuestion(@NonNull Question question) {
        // A question counts as answered once every part has an answer id. A question with no parts
        // counts as answered.
        boolean allPartsHaveBeenAnswered = true;
        for (Part part : question.getParts()) {
            if (part.getTheAnswerOptionId() == null) {
                allPartsHaveBeenAnswered = false;
            }
        }
        return allPartsHaveBeenAnswered;
    }

    private void updateProgressBars() {

        // Colours the bar whose tag equals each fully answered question's id. Bars are never reset
        // to their old colour, so a completed question stays marked. This runs when the pages are
        // built and after each answer.
        if (assessment != null && assessment.getQuestions() != null) {
            for (Question question : assessment.getQuestions()) {
                if (question.getQuestionId() != null) {
                    if (haveAllPartsBeenAnsweredForQuestion(question)) {
                        int numChildren = progressBarContainer.getChildCount();
                        for (int i = 0; i < numChildren; i++) {
                            View bar = progressBarContainer.getChildAt(i);
                            String tag = (String) bar.getTag();
                            if (tag != null) {
                                if (tag.equals(question.getQuestionId())) {
                                    bar.setBackgroundColor(getResources().getColor(R.color.primary1));
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}

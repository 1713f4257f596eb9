/*
 * Runs a coaching questionnaire in one fragment by moving a step counter from a welcome page (0)
 * through sixteen question pages to a completion page (17), rebuilding the screen at each change.
 * The first view creation fetches the assessment from CoachingApiClient. The response supplies the
 * question texts and parts, and its Assessment object becomes the model that every widget listener
 * writes into directly. Each page chooses its widgets by step number and binds them through
 * initYesNo, initButtons, initEditText or setSeekBar, which fill the widget from the model and
 * install listeners keyed by StepType. The last page's complete button fetches again, merges the
 * local answers into the new response, saves it, then advances to the completion page.
 */
package com.belvarex.experts.ui.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.belvarex.experts.R;
import com.belvarex.experts.client.CoachingApiClient;
import com.belvarex.experts.model.Assessment;
import com.belvarex.experts.model.AssessmentResponse;
import com.belvarex.experts.model.QuestionPart;
import com.belvarex.experts.service.CoachingAnalytics;
import com.belvarex.experts.ui.views.AssessmentBigTextEditView;
import com.belvarex.experts.ui.views.AssessmentHeaderView;
import com.belvarex.experts.ui.views.AssessmentMultipleButtonsView;
import com.belvarex.experts.ui.views.AssessmentNumericEditView;
import com.belvarex.experts.ui.views.AssessmentSeekBarView;
import com.belvarex.experts.ui.views.AssessmentTextEditView;
import com.belvarex.experts.ui.views.AssessmentYesNoMultiButtonsView;
import com.belvarex.experts.ui.views.AssessmentYesNoSingleButtonsView;
import com.belvarex.experts.utils.SubscriberUtils;
import com.belvarex.experts.utils.Utils;
import com.belvarex.foundation.analytics.AbstractAnalytics;
import com.belvarex.foundation.ui.activity.ToolbarActivity;
import com.belvarex.foundation.ui.fragment.BaseFragment;
import com.belvarex.foundation.ui.util.UIUtil;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;

/**
 * Needs a host activity that implements CoachingAssessmentFragmentActions and, for the toolbar
 * handling, is a ToolbarActivity.
 */
public class CoachingAssessmentFragment extends BaseFragment {
    /**
     * Callbacks the host activity must provide; onAttach casts the context to this type, so a host
     * without it fails at attach time. The fragment calls initializeCoachingAssessmentFragmentView
     * on each resume, goToLandingPage after completion or a confirmed skip, and showErrorPage when
     * a fetch or save fails.
     */
    public interface CoachingAssessmentFragmentActions {
        void initializeCoachingAssessmentFragmentView(String title);
        void goToLandingPage();
        void showErrorPage();
    }

    /**
     * Answer model that page widgets read when built and write on every change; taken from the
     * first fetched response and later merged into a fresh response before saving.
     */
    private Assessment assessment;
    /**
     * Current page: 0 is the welcome page, 1 to 16 are question pages whose question index is step
     * - 1, and 17 is the completion page. In getAssessmentFromServer it also decides whether a
     * fetch is an initial load (0) or a save (above 0).
     */
    private int step = 0;
    private ArrayList<Subscriber> subscribersList = new ArrayList<>();

    /**
     * Root of the inflated layout; each page clears it and adds its own layout, so it holds only
     * the current page.
     */
    private LinearLayout parent;

    private CoachingAssessmentFragmentActions coachingAssessmentFragmentActions;

    /**
     * Latest server response, used for question titles, subtitles and parts, and as the object
     * that saveAssessment sends.
     */
    private AssessmentResponse assessmentR;

    private CoachingAnalytics coachingAnalytics;

    /**
     * Picks which meal day-count field of the assessment a seek bar reads and writes in
     * setSeekBar.
     */
    private enum SeekBarType {
        BREAKFAST, LUNCH, DINNER
    }

    /**
     * Identifies which assessment field a shared binding helper reads and writes; the suffixed
     * values split pages 10 and 12 into their separate sub-questions.
     */
    private enum StepType {
        TWO, THREE, FOUR, FIVE, SIX, SEVEN, EIGHT, NINE, TEN_1, TEN_2, TEN_3, ELEVEN, TWELVE_1, TWELVE_2, TWELVE_3, TWELVE_4, TWELVE_5, THIRTEEN, FOURTEEN, FIVETEEN, SIXTEEN
    }

    public CoachingAssessmentFragment() {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            // Fails early if the host lacks the callback interface, replacing the bare cast error
            // with one that names the activity class.
            coachingAssessmentFragmentActions = (CoachingAssessmentFragmentActions) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(((Activity) context).getClass().getName()
                    + " must implement interface CoachingAssessmentFragmentActions");
        }
    }

    /**
     * Left empty; page events go through coachingAnalytics per step instead.
     */
    @Override
    protected void trackPageName(AbstractAnalytics analytics) {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created once per fragment instance, so it exists before onViewCreated starts the first
        // load.
        coachingAnalytics = new CoachingAnalytics(getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The root must be a LinearLayout, since onViewCreated casts it to one and uses it as the
        // page container.
        return inflater.inflate(R.layout.coaching_assessment_main, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        parent = (LinearLayout) view;

        // On a new fragment step is still 0 here, so this fetch ends by showing the welcome page
        // rather than saving.
        getAssessmentFromServer();
    }

    /*
    Data from server
     */

    private void getAssessmentFromServer() {
        // The loading indicator stays up until the initial load finishes, until saveAssessment
        // ends, or until an error.
        UIUtil.showLoadingFragment(getActivity());
        Subscriber<AssessmentResponse> subscriber = new Subscriber<AssessmentResponse>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // Either failure, on the first load or on the refetch before saving, sends the
                // host to its error page and removes the loading indicator.
                coachingAssessmentFragmentActions.showErrorPage();
                UIUtil.dismissLoadingFragment(getActivity());
            }

            @Override
            public void onNext(AssessmentResponse assessmentResponse) {
                // The step check below separates the two callers: onViewCreated at step 0, and the
                // complete button on page 16.
                assessmentR = assessmentResponse.deepClone();

                // From page 16 the fresh response takes the locally edited answers through
                // updateValues and is then saved; the loading indicator is left for saveAssessment
                // to dismiss, and a successful save moves to step 17.
                if (step > 0) {
                    assessmentR.updateValues(assessment);
                    saveAssessment();
                } else {
                    // On the first load the response's Assessment becomes the edit model, and the
                    // welcome page is shown.
                    assessment = assessmentR.getAssessment();
                    loadCurrentStep();
                    UIUtil.dismissLoadingFragment(getActivity());
                }
            }
        };

        // Each subscriber is kept in subscribersList so it can be unsubscribed in onDestroyView.
        subscribersList.add(subscriber);
        CoachingApiClient.getSharedInstance(getActivity()).getAssessment(subscriber);
    }

    /**
     * Sends assessmentR to the server; on success it advances one step (page 16 to the completion
     * page) before dismissing the loading indicator, and on failure it shows the host's error
     * page.
     */
    private void saveAssessment() {
        Subscriber<String> subscriber = new Subscriber<String>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                coachingAssessmentFragmentActions.showErrorPage();
                UIUtil.dismissLoadingFragment(getActivity());
            }

            @Override
            public void onNext(String s) {
                goToNextStep();
                UIUtil.dismissLoadingFragment(getActivity());
            }
        };

        subscribersList.add(subscriber);
        CoachingApiClient.getSharedInstance(getActivity()).saveAssessment(assessmentR, subscriber);
    }

    /*
    Step controls
     */

    private void goToNextStep() {
        // Reached from the next button, from Enter in the last field on page 12, and after a
        // successful save.
        step++;
        loadCurrentStep();
    }

    /**
     * Used by the back button on question pages; from page 1 it returns to the welcome page. It
     * applies no lower bound itself; hasMoreSteps returns true exactly when step is above 0.
     */
    public void goToBackStep() {
        step--;
        loadCurrentStep();
    }

    public boolean hasMoreSteps() {
        return step > 0;
    }

    public boolean isAssessmentComplete() {
        // True once the completion page (step 17) has been reached.
        return step >= 17;
    }

    private void loadCurrentStep() {
        // Hides the keyboard first so a field focused on the old page does not keep it open after
        // the views are swapped.
        UIUtil.hideKeyboard(parent);

        switch (step) {
            // Step 0 logs a start action here and loadWelcomeAssessment logs a start state too;
            // step 17 logs finish; every other step logs its page number.
            case 0:
                coachingAnalytics.trackCoachAssessmentStartAction();
                loadWelcomeAssessment();
                break;
            case 17:
                coachingAnalytics.trackCoachAssessmentFinishState();
                loadAssessmentComplete();
                break;
            default:
                coachingAnalytics.trackCoachAssessmentPageState(step);
                loadStep(step);
                break;
        }
    }

    /*
    Basic flow in order to show views
     */

    private void loadWelcomeAssessment() {
        parent.removeAllViews();

        LayoutInflater vi = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View v = vi.inflate(R.layout.coaching_assessment_welcome_view, parent, false);

        parent.addView(v);

        // The welcome page passes false as the warning flag, so its skip dialog uses the welcome
        // message and the plain skip event.
        showSkip(true, false);
        showNext(true);

        coachingAnalytics.trackCoachAssessmentStartState();
    }

    private void loadStep(int step) {
        parent.removeAllViews();

        // Each question page clears the skip flag with false; the completion page and a confirmed
        // skip use the no-argument form instead.
        Utils.setSkipAssessment(false);

        LayoutInflater vi = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View v = vi.inflate(R.layout.coaching_assessment_view, parent, false);

        // Pages count from 1 but questions from 0, so page 5 reads question index 4.
        String title = assessmentR.getTitleQuestion(step-1);

        AssessmentHeaderView headerView = (AssessmentHeaderView) v.findViewById(R.id.header_view);
        headerView.setViewHeaderTitle(title);
        // Shows progress against a fixed total of 16 question pages.
        headerView.setPageCount(step, 16);
        LinearLayout mainContent = (LinearLayout) v.findViewById(R.id.main_content);

        // Page 1 is built through the case 1/default branch, which also catches any step outside 2
        // to 16.
        switch (step) {
            case 2:
                setViewTwo(v, mainContent);
                break;
            case 3:
                setViewThree(mainContent);
                break;
            case 4:
                setViewFour(mainContent);
                break;
            case 5:
                setViewFive(mainContent);
                break;
            case 6:
                setViewSix(mainContent);
                break;
            case 7:
                setViewSeven(mainContent);
                break;
            case 8:
                setViewEight(mainContent);
                break;
            case 9:
                setViewNine(mainContent);
                break;
            case 10:
                setViewTen(mainContent);
                break;
            case 11:
                setViewEleven(mainContent);

                // Only page 11 shows a subtitle; a null subtitle leaves the header unchanged.
                String subtitle = assessmentR.getSubitleQuestion(step - 1);
                if (subtitle != null) {
                    headerView.setViewHeaderSubtitle(subtitle);
                }

                break;
            case 12:
                setViewTwelve(mainContent);
                break;
            case 13:
                setViewThirteen(mainContent);
                break;
            case 14:
                setViewFourteen(v, mainContent);
                break;
            case 15:
                setViewFiveteen(mainContent);
                break;
            case 16:
                setViewSixteen(mainContent);
                break;
            case 1:
            default:
                setViewOne(mainContent);
                break;
        }

        // The page layout is attached before the button helpers run, because they find their
        // buttons through getView, which is the same root as parent.
        parent.addView(v);

        // On page 16 next is hidden and the complete button shown instead, so the last page moves
        // forward only through the save path.
        showCompleteAssessment(step == 16);

        showBack(true);
        showNext(step != 16);
        // Question pages pass true, so skipping from here shows the warning message and logs the
        // skip-after-started event.
        showSkip(true, true);
    }

    /*
    Basic views to use in different steps
     */

    private void setViewOne(LinearLayout parent) {
        // Builds three seek bars for breakfast, lunch and dinner, each titled by the question part
        // with id 1, 2 or 3 and bound to its own day-count field.
        List<QuestionPart> questionParts = assessmentR.getQuestionParts(step - 1);

        final AssessmentSeekBarView breakFastSeekBarView = new AssessmentSeekBarView(getContext());
        // filterQuestionPart matches by part id rather than position, so the order of parts from
        // the server does not matter here.
        QuestionPart breakfast = filterQuestionPart(questionParts, "1");
        breakFastSeekBarView.setViewHeaderTitle(breakfast.getText());
        setSeekBar(SeekBarType.BREAKFAST, breakFastSeekBarView, assessment.getBreakfastDays());
        parent.addView(breakFastSeekBarView);

        final AssessmentSeekBarView lunchSeekBarView = new AssessmentSeekBarView(getContext());
        QuestionPart lunch = filterQuestionPart(questionParts, "2");
        lunchSeekBarView.setViewHeaderTitle(lunch.getText());
        setSeekBar(SeekBarType.LUNCH, lunchSeekBarView, assessment.getLunchDays());
        parent.addView(lunchSeekBarView);

        final AssessmentSeekBarView dinnerSeekBarView = new AssessmentSeekBarView(getContext());
        QuestionPart dinner = filterQuestionPart(questionParts, "3");
        dinnerSeekBarView.setViewHeaderTitle(dinner.getText());
        setSeekBar(SeekBarType.DINNER, dinnerSeekBarView, assessment.getDinnerDays());
        parent.addView(dinnerSeekBarView);
    }

    private void setViewTwo(View v, LinearLayout parent) {
        // Page 2 is one yes/no question bound to the eat-same-time field.
        AssessmentYesNoSingleButtonsView yesNoSingleButtonsView = new AssessmentYesNoSingleButtonsView(getContext());
        initYesNo(StepType.TWO, yesNoSingleButtonsView.getYesButton(), yesNoSingleButtonsView.getNoButton(), null);
        parent.addView(yesNoSingleButtonsView);
    }

    private void setViewThree(LinearLayout parent) {
        // Single-choice page: the first question part's option texts become buttons, and the
        // chosen text is stored as the answer, so saved answers are matched back to buttons by
        // exact text.
        List<QuestionPart> questionParts = assessmentR.getQuestionParts(step - 1);
        QuestionPart questionPart = questionParts.get(0);
        List<String> options = questionPart.getOptionsText();

        AssessmentMultipleButtonsView buttonsView = new AssessmentMultipleButtonsView(getContext(), options);
        List<Button> buttons = buttonsView.getButtons();
        // false selects the single-choice listener; the max of 0 is not used on that path.
        initButtons(buttons, StepType.THREE, false, 0);

        parent.addView(buttonsView);
    }

    private void setViewFour(LinearLayout parent) {
        List<QuestionPart> questionParts = assessmentR.getQuestionParts(step - 1);
        QuestionPart questionPart = questionParts.get(0);
        List<String> options = questionPart.getOptionsText();

        AssessmentMultipleButtonsView buttonsView = new AssessmentMultipleButtonsView(getContext(), options);
        List<Button> buttons = buttonsView.getButtons();
        // Same single-choice binding as page 3, writing the household field.
        initButtons(buttons, StepType.FOUR, false, 0);

        parent.addView(buttonsView);
    }

    private void setViewFive(LinearLayout parent) {
        List<QuestionPart> questionParts = assessmentR.getQuestionParts(step - 1);
        QuestionPart questionPart = questionParts.get(0);
        List<String> options = questionPart.getOptionsText();

        AssessmentMultipleButtonsView buttonsView = new AssessmentMultipleButtonsView(getContext(), options);
        List<Button> buttons = buttonsView.getButtons();
        // Same single-choice binding, writing the support field.
        initButtons(buttons, StepType.FIVE, false, 0);

        parent.addView(buttonsView);
    }

    private void setViewSix(LinearLayout parent) {
        List<QuestionPart> questionParts = assessmentR.getQuestionParts(step - 1);
        QuestionPart questionPart = questionParts.get(0);
        List<String> options = questionPart.getOptionsText();

        AssessmentMultipleButtonsView buttonsView = new AssessmentMultipleButtonsView(getContext(), options);
        List<Button> buttons = buttonsView.getButtons();
        // Same single-choice binding, writing the stress field.
        initButtons(buttons, StepType.SIX, false, 0);

        parent.addView(buttonsView);
    }

    private void setViewSeven(LinearLayout parent) {
        // Numeric entry titled by the first part's inner label; the typed digits are parsed into
        // the lowest-weight field.
        List<QuestionPart> questionParts = assessmentR.getQuestionParts(step - 1);
        QuestionPart questionPart = questionParts.get(0);
        String innerLabel = questionPart.getInnerLabel();
        AssessmentNumericEditView editView = new AssessmentNumericEditView(getContext()).withTitle(innerLabel);
        initEditText(StepType.SEVEN, editView.getValueView());
        parent.addView(editView);
    }

    private void setViewEight(LinearLayout parent) {
        List<QuestionPart> questionParts = assessmentR.getQuestionParts(step - 1);
        QuestionPart questionPart = questionParts.get(0);
        String innerLabel = questionPart.getInnerLabel();
        AssessmentNumericEditView editView = new AssessmentNumericEditView(getContext()).withTitle(innerLabel);
        // Same numeric binding as page 7, writing the lost-weight-more-ten field.
        initEditText(StepType.EIGHT, editView.getValueView());
        parent.addView(editView);
    }

    private void setViewNine(LinearLayout parent) {
        List<QuestionPart> questionParts = assessmentR.getQuestionParts(step - 1);
        QuestionPart questionPart = questionParts.get(0);
        List<String> options = questionPart.getOptionsText();

        AssessmentMultipleButtonsView buttonsView = new AssessmentMultipleButtonsView(getContext(), options);
        List<Button> buttons = buttonsView.getButtons();
        // Same single-choice binding, writing the weight-loss approach field.
        initButtons(buttons, StepType.NINE, false, 0);

        parent.addView(buttonsView);
    }

    private void setViewTen(LinearLayout parent) {
        // Three true/false rows, one per question part in order 0 to 2, each bound to a separate
        // field through TEN_1 to TEN_3.
        List<QuestionPart> questionParts = assessmentR.getQuestionParts(step - 1);

        AssessmentYesNoMultiButtonsView yesNoMultiButtonsView = new AssessmentYesNoMultiButtonsView(getContext());
        yesNoMultiButtonsView.setYesTitle(getString(R.string.assessment_true));
        yesNoMultiButtonsView.setNoTitle(getString(R.string.assessment_false));
        initYesNo(StepType.TEN_1, yesNoMultiButtonsView.getYesButton(), yesNoMultiButtonsView.getNoButton(), null);
        yesNoMultiButtonsView.setTitle(questionParts.get(0).getText());
        parent.addView(yesNoMultiButtonsView);

        AssessmentYesNoMultiButtonsView yesNoMultiButtonsView2 = new AssessmentYesNoMultiButtonsView(getContext());
        yesNoMultiButtonsView2.setYesTitle(getString(R.string.assessment_true));
        yesNoMultiButtonsView2.setNoTitle(getString(R.string.assessment_false));
        initYesNo(StepType.TEN_2, yesNoMultiButtonsView2.getYesButton(), yesNoMultiButtonsView2.getNoButton(), null);
        yesNoMultiButtonsView2.setTitle(questionParts.get(1).getText());
        parent.addView(yesNoMultiButtonsView2);

        AssessmentYesNoMultiButtonsView yesNoMultiButtonsView3 = new AssessmentYesNoMultiButtonsView(getContext());
        yesNoMultiButtonsView3.setYesTitle(getString(R.string.assessment_true));
        yesNoMultiButtonsView3.setNoTitle(getString(R.string.assessment_false));
        initYesNo(StepType.TEN_3, yesNoMultiButtonsView3.getYesButton(), yesNoMultiButtonsView3.getNoButton(), null);
        yesNoMultiButtonsView3.setTitle(questionParts.get(2).getText());
        parent.addView(yesNoMultiButtonsView3);
    }

    private void setViewEleven(LinearLayout parent) {
        // Multiple-choice page allowing at most 3 selections, stored as a list of option texts.
        List<QuestionPart> questionParts = assessmentR.getQuestionParts(step - 1);
        QuestionPart questionPart = questionParts.get(0);
        List<String> options = questionPart.getOptionsText();

        AssessmentMultipleButtonsView buttonsView = new AssessmentMultipleButtonsView(getContext(), options);
        List<Button> buttons = buttonsView.getButtons();
        initButtons(buttons, StepType.ELEVEN, true, 3);

        parent.addView(buttonsView);
    }

    private void setViewTwelve(LinearLayout parent) {
        // Five free-text fields, each bound to its own field; Enter in fields 1 to 4 moves focus
        // to the next one, and Enter in field 5 advances to the next page.
        AssessmentTextEditView editView1 = new AssessmentTextEditView(getContext()).withTitle("1");
        initEditText(StepType.TWELVE_1, editView1.getValueView());
        parent.addView(editView1);

        AssessmentTextEditView editView2 = new AssessmentTextEditView(getContext()).withTitle("2");
        initEditText(StepType.TWELVE_2, editView2.getValueView());
        // A field's key listener can only be attached once the following field exists, so field n
        // is wired while field n+1 is built.
        editView1.getEditText().setOnKeyListener(keyboardEnterListener(editView2.getEditText(), false));
        parent.addView(editView2);

        AssessmentTextEditView editView3 = new AssessmentTextEditView(getContext()).withTitle("3");
        initEditText(StepType.TWELVE_3, editView3.getValueView());
        editView2.getEditText().setOnKeyListener(keyboardEnterListener(editView3.getEditText(), false));
        parent.addView(editView3);

        AssessmentTextEditView editView4 = new AssessmentTextEditView(getContext()).withTitle("4");
        initEditText(StepType.TWELVE_4, editView4.getValueView());
        editView3.getEditText().setOnKeyListener(keyboardEnterListener(editView4.getEditText(), false));
        parent.addView(editView4);

        AssessmentTextEditView editView5 = new AssessmentTextEditView(getContext()).withTitle("5");
        initEditText(StepType.TWELVE_5, editView5.getValueView());
        editView4.getEditText().setOnKeyListener(keyboardEnterListener(editView5.getEditText(), false));
        // The last field gets a null target and the isLast flag, so Enter moves the whole form on
        // one step.
        editView5.getEditText().setOnKeyListener(keyboardEnterListener(null, true));
        parent.addView(editView5);
    }

    private void setViewThirteen(LinearLayout parent) {
        // Multiple choice with up to 8 selections, where the option text None excludes the others;
        // see setButtonListenerMultiple.
        List<QuestionPart> questionParts = assessmentR.getQuestionParts(step - 1);
        QuestionPart questionPart = questionParts.get(0);
        List<String> options = questionPart.getOptionsText();

        AssessmentMultipleButtonsView buttonsView = new AssessmentMultipleButtonsView(getContext(), options);
        List<Button> buttons = buttonsView.getButtons();
        initButtons(buttons, StepType.THIRTEEN, true, 8);

        parent.addView(buttonsView);
    }

    private void setViewFourteen(View v, LinearLayout parent) {
        // Page 14 is a yes/no question on having a fitness app; answering no also clears the
        // stored list of fitness apps.
        AssessmentYesNoSingleButtonsView yesNoSingleButtonsView = new AssessmentYesNoSingleButtonsView(getContext());
        initYesNo(StepType.FOURTEEN, yesNoSingleButtonsView.getYesButton(), yesNoSingleButtonsView.getNoButton(), null);
        parent.addView(yesNoSingleButtonsView);
    }

    private void setViewFiveteen(LinearLayout parent) {
        // Free-text page bound to the want-to-work field.
        AssessmentBigTextEditView editView = new AssessmentBigTextEditView(getContext());
        initEditText(StepType.FIVETEEN, editView.getValueView());
        parent.addView(editView);
    }

    private void setViewSixteen(LinearLayout parent) {
        // Free-text page bound to the anything-else field.
        AssessmentBigTextEditView editView = new AssessmentBigTextEditView(getContext());
        initEditText(StepType.SIXTEEN, editView.getValueView());
        parent.addView(editView);
    }

    /*
    Helper methods to find data
     */

    private QuestionPart filterQuestionPart(List<QuestionPart> questionParts, String partId) {
        // Returns the first part whose id equals partId, or null when none does; equals is called
        // on each part's id, so a null id would throw.
        for (QuestionPart questionPart : questionParts) {
            if (questionPart.getPartId().equals(partId)) {
                return questionPart;
            }
        }

        return null;
    }

    /*
    Helper methods for views inflate
     */

    private void initYesNo(final StepType stepType, final Button yesBtn, final Button noBtn, final List<Button> buttons) {
        // Holds the saved answer for this step; null means unanswered and leaves both buttons
        // unselected.
        Boolean value = null;

        switch (stepType) {
            case TWO:
                value = assessment.isEatSameTime();
                break;
            case TEN_1:
                value = assessment.getDontLoseWeight();
                break;
            case TEN_2:
                value = assessment.getMakeMistake();
                break;
            case TEN_3:
                value = assessment.getGoOffTrack();
                break;
            case FOURTEEN:
                value = assessment.getHasFitnessApp();
                break;
        }

        // The choice is shown through the buttons' selected state; the FOURTEEN branches write the
        // value just read back into hasFitnessApp, so the field matches the buttons.
        if (value != null) {
            if (value) {
                setButtonEnabled(yesBtn);
                setButtonDisabled(noBtn);

                if (stepType == StepType.FOURTEEN) {
                    assessment.setHasFitnessApp(true);
                }
            } else {
                setButtonDisabled(yesBtn);
                setButtonEnabled(noBtn);

                if (stepType == StepType.FOURTEEN) {
                    assessment.setHasFitnessApp(false);
                }
            }
        } else {
            setButtonDisabled(yesBtn);
            setButtonDisabled(noBtn);

            if (stepType == StepType.FOURTEEN) {
                assessment.setHasFitnessApp(null);
            }
        }

        // Tapping yes selects it, deselects no and stores true in the step's field; the no
        // listener mirrors this with false.
        yesBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setButtonEnabled(yesBtn);
                setButtonDisabled(noBtn);

                switch (stepType) {
                    case TWO:
                        assessment.setEatSameTime(true);
                        break;
                    case TEN_1:
                        assessment.setDontLoseWeight(true);
                        break;
                    case TEN_2:
                        assessment.setMakeMistake(true);
                        break;
                    case TEN_3:
                        assessment.setGoOffTrack(true);
                        break;
                    case FOURTEEN:
                        assessment.setHasFitnessApp(true);
                        break;
                }
            }
        });

        noBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setButtonDisabled(yesBtn);
                setButtonEnabled(noBtn);

                switch (stepType) {
                    case TWO:
                        assessment.setEatSameTime(false);
                        break;
                    case TEN_1:
                        assessment.setDontLoseWeight(false);
                        break;
                    case TEN_2:
                        assessment.setMakeMistake(false);
                        break;
                    case TEN_3:
                        assessment.setGoOffTrack(false);
                        break;
                    // For page 14 a no also sets the fitness-app list to null, so no app choices
                    // stay stored alongside a no.
                    case FOURTEEN:
                        assessment.setFitnessApp(null);
                        assessment.setHasFitnessApp(false);
                        break;
                }
            }
        });
    }

    private void initEditText(final StepType stepType, final TextView valueView) {
        // Null fallback for the numeric pages, so an unanswered weight leaves the field showing no
        // text.
        String value = null;

        switch (stepType) {
            case TWELVE_1:
                valueView.setText(assessment.getFoodCantLive1());
                break;
            case TWELVE_2:
                valueView.setText(assessment.getFoodCantLive2());
                break;
            case TWELVE_3:
                valueView.setText(assessment.getFoodCantLive3());
                break;
            case TWELVE_4:
                valueView.setText(assessment.getFoodCantLive4());
                break;
            case TWELVE_5:
                valueView.setText(assessment.getFoodCantLive5());
                break;
            case FIVETEEN:
                valueView.setText(assessment.getWantToWork());
                break;
            case SIXTEEN:
                valueView.setText(assessment.getAnythingElse());
                break;
            case SEVEN:
                // Numeric fields hold Integers; a stored value is shown as its decimal text, e.g.
                // 150 becomes "150".
                valueView.setText(assessment.getLowestWeight() != null ? String.valueOf(assessment.getLowestWeight()) : value);
                break;
            case EIGHT:
                valueView.setText(assessment.getLostWeightMoreTen() != null ? String.valueOf(assessment.getLostWeightMoreTen()) : value);
                break;
        }

        // Attached after the initial setText, so filling the field does not write back into the
        // model; from then on every keystroke updates the bound field.
        valueView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                switch (stepType) {
                    case TWELVE_1:
                        assessment.setFoodCantLive1(s.toString());
                        break;
                    case TWELVE_2:
                        assessment.setFoodCantLive2(s.toString());
                        break;
                    case TWELVE_3:
                        assessment.setFoodCantLive3(s.toString());
                        break;
                    case TWELVE_4:
                        assessment.setFoodCantLive4(s.toString());
                        break;
                    case TWELVE_5:
                        assessment.setFoodCantLive5(s.toString());
                        break;
                    case FIVETEEN:
                        assessment.setWantToWork(s.toString());
                        break;
                    case SIXTEEN:
                        assessment.setAnythingElse(s.toString());
                        break;
                    case SEVEN:
                        // Empty text stores null rather than 0; otherwise the whole text is parsed
                        // as an int, e.g. "72" stores 72.
                        assessment.setLowestWeight(s.length() > 0 ? Integer.parseInt(s.toString()) : null);
                        break;
                    case EIGHT:
                        assessment.setLostWeightMoreTen(s.length() > 0 ? Integer.parseInt(s.toString()) : null);
                        break;
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    private void initButtons(final List<Button> buttons, final StepType stepType, boolean isMultiple, final int max) {
        // Single-choice pages compare each button with selectedBtn; multiple-choice pages compare
        // with a copy of the saved list, which stays empty when that list is null or empty.
        String selectedBtn = null;

        List<String> selectedBtns = new ArrayList<>();

        switch (stepType) {
            case THREE:
                selectedBtn = assessment.getCookingAtHome();
                break;
            case FOUR:
                selectedBtn = assessment.getHousehold();
                break;
            case FIVE:
                selectedBtn = assessment.getSupport();
                break;
            case SIX:
                selectedBtn = assessment.getStress();
                break;
            case NINE:
                selectedBtn = assessment.getWeightLossApproach();
                break;
            case ELEVEN:
                if (assessment.getHardToLoseWeight() != null && assessment.getHardToLoseWeight().size() > 0) {
                    selectedBtns.addAll(assessment.getHardToLoseWeight());
                }
                break;
            case THIRTEEN:
                if (assessment.getAllergiesOrDietary() != null && assessment.getAllergiesOrDietary().size() > 0) {
                    selectedBtns.addAll(assessment.getAllergiesOrDietary());
                }
                break;
            case FOURTEEN:
                if (assessment.getFitnessApp() != null && assessment.getFitnessApp().size() > 0) {
                    selectedBtns.addAll(assessment.getFitnessApp());
                }
                break;
        }

        for (Button btn : buttons) {
            if (stepType == StepType.ELEVEN || stepType == StepType.THIRTEEN || stepType == StepType.FOURTEEN) {
                if (selectedBtns.size() > 0 && selectedBtns.contains(btn.getText().toString())) {
                    setButtonEnabled(btn);
                } else {
                    setButtonDisabled(btn);
                }
            } else {
                if (selectedBtn != null && btn.getText().equals(selectedBtn)) {
                    setButtonEnabled(btn);
                } else {
                    setButtonDisabled(btn);
                }
            }

            // Each button gets its own listener holding the full button list, so a tap can update
            // its siblings.
            if (isMultiple) {
                btn.setOnClickListener(setButtonListenerMultiple(buttons, btn, stepType, max));
            } else {
                btn.setOnClickListener(setButtonListener(buttons, btn, stepType));
            }
        }
    }

    /**
     * Builds the Enter handler for page 12: on key down it either advances the step or focuses
     * next and, through post, moves the cursor to the end of next's text after the focus change is
     * handled. It always returns false, so the key event also continues to default handling.
     */
    private View.OnKeyListener keyboardEnterListener(final EditText next, final boolean isLast) {
        return new View.OnKeyListener() {
            @Override public boolean onKey(View v, int keyCode, KeyEvent event) {
                if(keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN){
                    if (isLast || next == null) {
                        goToNextStep();
                    } else {
                        next.requestFocus();
                        next.post(new Runnable() {
                            @Override
                            public void run() {
                                next.setSelection(next.length());
                            }
                        });
                    }
                }
                return false;
            }
        };
    }

    /**
     * Single-choice handler: buttons whose text equals the tapped button's text are selected and
     * that text stored in the step's field, and all others are deselected. Tapping an already
     * selected button keeps it selected.
     */
    private View.OnClickListener setButtonListener(final List<Button> buttons, final Button selectedBtn, final StepType currentStep) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                for (Button btn : buttons) {
                    if (btn.getText().toString().equals(selectedBtn.getText().toString())) {
                        setButtonEnabled(btn);

                        switch (currentStep) {
                            case THREE:
                                assessment.setCookingAtHome(btn.getText().toString());
                                break;
                            case FOUR:
                                assessment.setHousehold(btn.getText().toString());
                                break;
                            case FIVE:
                                assessment.setSupport(btn.getText().toString());
                                break;
                            case SIX:
                                assessment.setStress(btn.getText().toString());
                                break;
                            case NINE:
                                assessment.setWeightLossApproach(btn.getText().toString());
                                break;
                        }
                    } else {
                        setButtonDisabled(btn);
                    }
                }
            }
        };
    }

    /**
     * Multiple-choice toggle with a cap. count holds the number of selected buttons before the tap
     * and is only computed in the general branch; the two None branches leave it at 0, so the tap
     * that follows is never blocked by the cap.
     */
    private View.OnClickListener setButtonListenerMultiple(final List<Button> buttons, final Button selectedBtn, final StepType currentStep, final int maxSelected) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int count = 0;

                // Tapping an unselected None on page 13 deselects every button and empties the
                // stored list; the code below then selects None, so it ends as the only choice.
                if (currentStep == StepType.THIRTEEN && selectedBtn.getText().toString().equals("None") && !isButtonEnabled(selectedBtn)) {
                    for (Button btn : buttons) {
                        if (isButtonEnabled(btn)) {
                            setButtonDisabled(btn);
                        }
                    }

                    assessment.setAllergiesOrDietary(new ArrayList<String>());
                } else if (currentStep == StepType.THIRTEEN && !selectedBtn.getText().toString().equals("None")
                        && assessment.getAllergiesOrDietary() != null && assessment.getAllergiesOrDietary().contains("None")) {
                    // Tapping any other option while None is stored removes None from the list and
                    // deselects its button, so None and real choices are not kept together.
                    assessment.getAllergiesOrDietary().remove("None");

                    for (Button btn : buttons) {
                        if (btn.getText().toString().equals("None")) {
                            setButtonDisabled(btn);
                            break;
                        }
                    }
                } else {
                    // Example with max 3 on page 11: with three buttons selected, count is 3, so
                    // tapping a fourth unselected one changes nothing, while tapping a selected
                    // one still deselects it.
                    for (Button btn : buttons) {
                        if (isButtonEnabled(btn)) {
                            count++;
                        }
                    }
                }

                // A selected button is deselected and its text removed from the step's list; this
                // path does not look at count.
                if (isButtonEnabled(selectedBtn)) {
                    setButtonDisabled(selectedBtn);

                    switch (currentStep) {
                        case ELEVEN:
                            if (assessment.getHardToLoseWeight().contains(selectedBtn.getText().toString())) {
                                assessment.getHardToLoseWeight().remove(selectedBtn.getText().toString());
                            }
                            break;
                        case THIRTEEN:
                            if (assessment.getAllergiesOrDietary().contains(selectedBtn.getText().toString())) {
                                assessment.getAllergiesOrDietary().remove(selectedBtn.getText().toString());
                            }
                            break;
                        case FOURTEEN:
                            if (assessment.getFitnessApp().contains(selectedBtn.getText().toString())) {
                                assessment.getFitnessApp().remove(selectedBtn.getText().toString());
                            }
                            break;
                    }
                } else {
                    // Selecting creates the list on first use and adds the text only if absent, so
                    // this path never puts duplicates in the stored list.
                    if (count < maxSelected) {
                        setButtonEnabled(selectedBtn);

                        switch (currentStep) {
                            case ELEVEN:
                                if (assessment.getHardToLoseWeight() == null) {
                                    assessment.setHardToLoseWeight(new ArrayList<String>());
                                }

                                if (!assessment.getHardToLoseWeight().contains(selectedBtn.getText().toString())) {
                                    assessment.getHardToLoseWeight().add(selectedBtn.getText().toString());
                                }
                                break;
                            case THIRTEEN:
                                if (assessment.getAllergiesOrDietary() == null) {
                                    assessment.setAllergiesOrDietary(new ArrayList<String>());
                                }

                                if (!assessment.getAllergiesOrDietary().contains(selectedBtn.getText().toString())) {
                                    assessment.getAllergiesOrDietary().add(selectedBtn.getText().toString());
                                }
                                break;
                            case FOURTEEN:
                                if (assessment.getFitnessApp() == null) {
                                    assessment.setFitnessApp(new ArrayList<String>());
                                }

                                if (!assessment.getFitnessApp().contains(selectedBtn.getText().toString())) {
                                    assessment.getFitnessApp().add(selectedBtn.getText().toString());
                                }
                                break;
                        }
                    }
                }
            }
        };
    }

    /**
     * A choice is marked by the button's selected state, not its enabled state; the enabled and
     * disabled helpers only toggle setSelected, so every button stays clickable.
     */
    private boolean isButtonEnabled(Button btn) {
        if (btn.isSelected()) {
            return true;
        }

        return false;
    }

    private void setButtonEnabled(Button btn) {
        btn.setSelected(true);
    }

    private void setButtonDisabled(Button btn) {
        btn.setSelected(false);
    }

    private void setSeekBar(final SeekBarType seekBarType, final AssessmentSeekBarView assessmentSeekBarView,
                            Integer value) {
        // With no saved value, the seek bar's current progress is copied into the model so the
        // field has a value even if the user never drags it.
        if (value == null) {
            switch (seekBarType) {
                case BREAKFAST:
                    assessment.setBreakfastDays(assessmentSeekBarView.getSeekBar().getProgress());
                    break;
                case LUNCH:
                    assessment.setLunchDays(assessmentSeekBarView.getSeekBar().getProgress());
                    break;
                case DINNER:
                    assessment.setDinnerDays(assessmentSeekBarView.getSeekBar().getProgress());
                    break;
            }
        } else {
            // The change listener is installed after this setProgress, so restoring a saved value
            // does not write back into the model.
            assessmentSeekBarView.getSeekBar().setProgress(value);
        }

        assessmentSeekBarView.getSeekBar().setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Every progress change, from the user or from code, writes the new day count and
                // refreshes the number the view shows.
                switch (seekBarType) {
                    case BREAKFAST:
                        assessment.setBreakfastDays(seekBar.getProgress());
                        break;
                    case LUNCH:
                        assessment.setLunchDays(seekBar.getProgress());
                        break;
                    case DINNER:
                        assessment.setDinnerDays(seekBar.getProgress());
                        break;
                }
                assessmentSeekBarView.updateSeekbarNumber();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        // Refreshes the displayed number once for the initial value, since no change event has
        // fired yet.
        assessmentSeekBarView.updateSeekbarNumber();
    }

    /*
    Flow controls
     */

    private void showCompleteAssessment(boolean visible) {
        // The complete button is looked up in the current page layout and rewired on each page;
        // its click refetches the assessment, and since step is 16 then, the fetch merges answers,
        // saves and advances to the completion page.
        if (getView().findViewById(R.id.complete_assessment) != null) {
            getView().findViewById(R.id.complete_assessment).setVisibility(visible ?
                    View.VISIBLE : View.GONE);
            getView().findViewById(R.id.complete_assessment).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    coachingAnalytics.trackCoachAssessmentFinishAction();
                    getAssessmentFromServer();
                }
            });
        }
    }

    private void loadAssessmentComplete() {
        // Replaces the page with the completion layout, whose find-coaches button hands control to
        // the host's landing page.
        parent.removeAllViews();

        LayoutInflater vi = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View v = vi.inflate(R.layout.coaching_assessment_complete, parent, false);
        v.findViewById(R.id.find_coaches).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                coachingAssessmentFragmentActions.goToLandingPage();
            }
        });

        parent.addView(v);

        // Makes the same Utils call as a confirmed skip.
        Utils.setSkipAssessment();
    }

    private void showBack(boolean visible) {
        // Visibility and listener are reapplied on each page; a layout without the go_back id
        // leaves nothing to update.
        if (getBackButton() != null) {
            getBackButton().setVisibility(visible ? View.VISIBLE : View.GONE);
            getBackButton().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    goToBackStep();
                }
            });
        }
    }

    private void showNext(boolean visible) {
        // Same pattern as showBack for the go_next button, whose click advances one step.
        if (getNextStepButton() != null) {
            getNextStepButton().setVisibility(visible ? View.VISIBLE : View.GONE);
            getNextStepButton().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    goToNextStep();
                }
            });
        }
    }

    private View getNextStepButton() {
        // Found through the fragment root, so it resolves inside whichever page layout is attached
        // at the time.
        return getView().findViewById(R.id.go_next);
    }

    private View getBackButton() {
        return getView().findViewById(R.id.go_back);
    }

    private void showConfirmationSkipDialog(final boolean fromBegin) {
        // fromBegin is the warning flag from showSkip: true on question pages, choosing
        // skip_assessment_msg and the skip-after-started event, false on the welcome page. Only
        // the positive button acts; it marks the skip in Utils and leaves for the landing page.
        UIUtil.confirmYesNo(getContext(), getString(R.string.skip_assessment_title),
                getString(fromBegin ? R.string.skip_assessment_msg : R.string.skip_assessment_msg_welcome),
                getString(R.string.ok), getString(R.string.cancel),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (fromBegin) {
                            coachingAnalytics.trackCoachAssessmentSkipAfterStartedAction();
                        } else {
                            coachingAnalytics.trackCoachAssessmentSkipAction();
                        }

                        Utils.setSkipAssessment();
                        coachingAssessmentFragmentActions.goToLandingPage();
                    }
                }, null);
    }

    private void showSkip(boolean visible, final boolean showWarning) {
        // Skip is offered on the welcome page and every question page; each call replaces the
        // click listener so the dialog uses this page's warning flag.
        if (getView().findViewById(R.id.skip_assessment) != null) {
            getView().findViewById(R.id.skip_assessment).setVisibility(
                    visible ? View.VISIBLE : View.GONE);
        }

        getView().findViewById(R.id.skip_assessment).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showConfirmationSkipDialog(showWarning);
            }
        });
    }

    /*
    Lifecycle callbacks
     */

    @Override
    public void onResume() {
        super.onResume();

        // Asks the host to set up its view with an empty title each time the fragment resumes.
        coachingAssessmentFragmentActions.initializeCoachingAssessmentFragmentView("");

        // The toolbar is hidden while the fragment is in front and shown again in onStop.
        hidToolBar(true);
    }

    @Override
    public void onStop() {
        super.onStop();

        hidToolBar(false);
    }

    @Override
    public void onDestroyView() {
        // Unsubscribes every stored subscriber before super.onDestroyView, and clears the list so
        // old subscribers are not kept across view recreations.
        SubscriberUtils.unsubscribeAll(subscribersList);
        subscribersList.clear();

        super.onDestroyView();
    }

    private void hidToolBar(boolean toHide) {
        // Casts the host to ToolbarActivity and hides or shows its support action bar.
        if (toHide) {
            //Toolbar
            ((ToolbarActivity) getActivity()).getSupportActionBar().hide();
        } else {
            ((ToolbarActivity) getActivity()).getSupportActionBar().show();
        }
    }
}

/*
 * Backs a three-question activity screen: active days per week (answer 1), minutes per activity
 * (answer 2) and intensity (answer 3). Each click handler opens a picker on the attached view,
 * seeded from the stored answer. Each selection callback writes the answer into the assessment
 * through AssessmentHelper and refreshes its bound text field. The assessment sits in a static
 * field set by init, which must run before any handler. The static setNext reads that same
 * assessment to enable the Next button.
 */
package com.belvarex.onboarding.profile.viewmodel;

import android.content.res.Resources;
import android.content.res.TypedArray;
import android.view.View;
import android.widget.Button;

import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;

import com.belvarex.foundation.util.StringUtil;
import com.belvarex.onboarding.R;
import com.belvarex.onboarding.assessment.personal.model.Assessment;
import com.belvarex.onboarding.profile.AssessmentHelper;
import com.belvarex.onboarding.profile.contracts.ActivityIntensityContract;
import com.belvarex.onboarding.profile.contracts.ProfileViewContracts;

import rx.subjects.PublishSubject;

import timber.log.Timber;

public class ActivityIntensityViewModel implements ProfileViewContracts.ActivityViewModel {

    public ObservableField<String> activeDays = new ObservableField<>("");
    public ObservableField<String> lengthOfActivity = new ObservableField<>("");
    public ObservableField<String> intensityOfActivity = new ObservableField<>("");
    /**
     * The length and intensity rows start hidden and are shown only once more than zero active
     * days is chosen.
     */
    public ObservableInt lengthAndIntensityVisibility = new ObservableInt(View.GONE);

    private ActivityIntensityContract.View view;
    /**
     * Static, so every instance and the static setNext share the assessment last passed to init.
     */
    private static Assessment assessment;
    private PublishSubject<Integer> navigator;

    public void attachView(ActivityIntensityContract.View activityIntensityView) {
        view = activityIntensityView;
    }

    public void attachNavigator(PublishSubject<Integer> navigator) {
        this.navigator = navigator;
    }

    public void detachView() {
    }

    public static void setNext(Button button, String activeDays, String lengthOfActivity, String intensityOfActivity) {
        boolean enabled = isValidateSelection(activeDays, lengthOfActivity, intensityOfActivity);
        button.setEnabled(enabled);
    }

    /**
     * Reads the days answer from the assessment and uses the activeDays text only as an emptiness
     * check. With 0 days the selection is valid with nothing else chosen. With, say, 3 days, the
     * length and intensity texts must both be non-empty.
     */
    private static boolean isValidateSelection(String activeDays, String lengthOfActivity, String intensityOfActivity) {
        if (!StringUtil.isEmpty(activeDays)) {
            int activeDaysAnswer = Integer.valueOf(AssessmentHelper.getAnswer(assessment, 1));
            return activeDaysAnswer < 1 || (!StringUtil.isEmpty(lengthOfActivity) && !StringUtil.isEmpty(intensityOfActivity));
        }
        return false;
    }

    public void onActiveDaysClicked(View view) {
        final String daysAnswer = AssessmentHelper.getAnswer(assessment, 1);
        int currentDaysSelected = !StringUtil.isEmpty(daysAnswer) ? Integer.valueOf(daysAnswer) : 0;
        // The days picker covers 0 to 7 and starts at the stored answer, or at 0 when none is
        // stored.
        this.view.showActiveDayPicker(0, 7, currentDaysSelected);
    }

    @Override
    public void onActiveDaysSelected(int days) {
        AssessmentHelper.setAnswer(assessment, 1, days);
        updateActiveDays();
    }

    private void updateActiveDays() {
        String daysAnswer = AssessmentHelper.getAnswer(assessment, 1);
        if (!StringUtil.isEmpty(daysAnswer)) {
            int daysPerWeek = Integer.valueOf(daysAnswer);
            final String days = view.getResources().getQuantityString(R.plurals.number_day, daysPerWeek, daysPerWeek);
            activeDays.set(days);
            // Choosing 0 days hides the length and intensity rows, matching the validation that
            // then skips them.
            lengthAndIntensityVisibility.set((daysPerWeek > 0) ? View.VISIBLE : View.GONE);
        }
    }

    public void onLengthOfActivityClicked(View view) {
        final String answer = AssessmentHelper.getAnswer(assessment, 2);
        // The minutes picker covers 10 to 60 and starts at 10 when no length is stored.
        int currentDaysSelected = StringUtil.isEmpty(answer) ? 10 : Integer.valueOf(answer);
        this.view.showLengthOfActivityPicker(10, 60, currentDaysSelected);
    }

    @Override
    public void onLengthOfActivitySelected(int lengthMinutes) {
        AssessmentHelper.setAnswer(assessment, 2, lengthMinutes);
        updateLengthOfActivity();
    }

    private void updateLengthOfActivity() {
        String lengthAnswer = AssessmentHelper.getAnswer(assessment, 2);
        if (!StringUtil.isEmpty(lengthAnswer)) {
            final int minutes = Integer.valueOf(lengthAnswer);
            final String lengthText = view.getResources().getQuantityString(R.plurals.number_min, minutes, minutes);
            lengthOfActivity.set(lengthText);
        }
    }

    public void onIntensityOfActivityClicked(View view) {
        // The stored answer is one-based, the picker index zero-based
        int currentIndex = safeGetIntensityOfActivity();
        // A stored 3 opens the picker at index 2; a missing answer reads as 0 and also opens at
        // index 0.
        if (currentIndex > 0) --currentIndex;
        this.view.showIntensityOfActivityPicker(currentIndex);
    }

    /**
     * Returns the stored one-based intensity, or 0 when it is missing or not a number, so 0 means
     * nothing chosen.
     */
    private int safeGetIntensityOfActivity() {
        String answer = AssessmentHelper.getAnswer(assessment, 3);
        if (!StringUtil.isEmpty(answer)) {
            try {
                return Integer.valueOf(answer);
            } catch (NumberFormatException e) {
                Timber.e(e);
            }
        }
        return 0;
    }

    public void init(Assessment assessment) {
        ActivityIntensityViewModel.assessment = assessment;
        ActivityIntensityViewModel.assessment.fixData();
    }

    @Override
    public void onIntensityOfActivitySelected(int selectedIndex) {
        // The answer is stored one-based
        AssessmentHelper.setAnswer(assessment, 3, selectedIndex + 1);
        updateIntensityOfActivity();
    }

    private void updateIntensityOfActivity() {
        String daysAnswer = AssessmentHelper.getAnswer(assessment, 1);
        if (!StringUtil.isEmpty(daysAnswer)) {
            int intensityOfActivity = safeGetIntensityOfActivity();
            if (intensityOfActivity > 0) {
                setIntensityOfActivity(intensityOfActivity - 1);
            }
        }
    }

    public void setIntensityOfActivity(int answerIndex) {
        final Resources r = view.getResources();
        final TypedArray descriptionArray = r.obtainTypedArray(R.array.activity_intensity_questions);
        // The typed array holds resource ids of string arrays; an entry that is not a resource
        // yields the -1 default and leaves the text unchanged.
        int descriptionId = descriptionArray.getResourceId(answerIndex, -1);
        if (descriptionId > -1) {
            final String[] description = r.getStringArray(descriptionId);
            intensityOfActivity.set(description[0]);
        }
        // recycle hands the TypedArray back to the framework, so it must not be read after this
        // call.
        descriptionArray.recycle();
    }

    public void onNextClicked(@SuppressWarnings("unused") View view) {
        // attachNavigator must have been called first; the emitted value is this screen's ordinal
        // in the ProfileFragment enum.
        navigator.onNext(ProfileViewModel.ProfileFragment.ACTIVITY_INTENSITY_FRAGMENT_ID.ordinal());
    }

}

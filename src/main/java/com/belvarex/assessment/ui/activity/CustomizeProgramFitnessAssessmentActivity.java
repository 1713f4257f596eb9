/*
 * Loads the "Fitness" assessment, version 1.0, for the device locale and lets the user answer
 * three single-part questions: active days per week, minutes per day and activity intensity. Each
 * answer is stored as a one-element string list in the first part of its question. After each
 * change, updateUi reads those answers back and enables Done only when no part is left empty. Done
 * marks the activity assessment as completed in the local user and in the server user settings,
 * then posts the answers. On success, goToNextStep builds a weekly goal request and either has the
 * server calculate and save the goal or hands the request to the next screen. The answer helpers
 * read the assessment field, which is set only once the fetch delivers a non-null assessment.
 */
package com.belvarex.assessment.ui.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.belvarex.assessment.R;
import com.belvarex.assessment.api.AssessmentService;
import com.belvarex.assessment.foundations.SingleNumberPickerDialog;
import com.belvarex.assessment.model.assessment.ActivityGoal;
import com.belvarex.assessment.model.assessment.ActivityGoalRequest;
import com.belvarex.assessment.model.assessment.Assessment;
import com.belvarex.assessment.model.assessment.Part;
import com.belvarex.assessment.model.assessment.Question;
import com.belvarex.assessment.util.AssessmentUtil;
import com.belvarex.auth.api.AuthServicesFacade;
import com.belvarex.auth.authsupport.UserStore;
import com.belvarex.auth.model.user.AdditionalSettings;
import com.belvarex.auth.model.user.User;
import com.belvarex.auth.model.user.UserSettings;
import com.belvarex.foundation.BaseApplication;
import com.belvarex.foundation.analytics.AbstractAnalytics;
import com.belvarex.foundation.localization.LocaleUtil;
import com.belvarex.foundation.ui.dialog.NumberPickerParams;
import com.belvarex.foundation.ui.dialog.PickerDialog;
import com.belvarex.foundation.ui.util.UIUtil;

import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import rx.Subscriber;

import timber.log.Timber;

public class CustomizeProgramFitnessAssessmentActivity extends BaseAssessmentActivity {

    /**
     * Holds the fetched assessment and the user's answers, which are written into its parts. It is
     * posted as it stands when Done is pressed.
     */
    private Assessment assessment;
    private AssessmentService assessmentService;
    private AuthServicesFacade authServicesFacade;

	private TextView activeDaysView;
    private TextView lengthOfActivityView;
    private TextView intensityOfActivityView;
    private Button doneButton;

    /**
     * Zero-based index of the last tapped intensity item. It becomes one-based only when Set
     * stores it.
     */
    private int activityIntensity;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        assessmentService = new AssessmentService(this);
        authServicesFacade = AuthServicesFacade.getSharedInstance();

        View view = getLayoutInflater().inflate(R.layout.customize_program_fitness_layout, null, false);

        wireUpViews(view);

        setContentView(view);

        // The views stay empty and Done stays in its layout state until this asynchronous fetch
        // delivers data to onDataReceived.
        getAssessment("Fitness", "1.0");
    }

	/**
	 * Binds each clickable row to its picker: row 1 sets active days, row 2 sets length and row 3
	 * sets intensity. The matching *_action text view of each row shows the current answer.
	 */
	private void wireUpViews(View view) {
		activeDaysView = (TextView) view.findViewById(R.id.item_1_action);
		view.findViewById(R.id.item_1_layout).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				showActiveDaysPicker();
			}
		});

		lengthOfActivityView = (TextView) view.findViewById(R.id.item_2_action);
		view.findViewById(R.id.item_2_layout).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				showLengthOfActivityPicker();
			}
		});

        intensityOfActivityView = (TextView) view.findViewById(R.id.item_3_action);
        view.findViewById(R.id.item_3_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showIntensityOfActivityPicker();
            }
        });

        doneButton = (Button) view.findViewById(R.id.done_button);
        doneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onDone();
            }
        });
	}

	/**
	 * Question numbers 1 to 3 are positions in the assessment's question list. A stored answer of
	 * "3" for question 1 is parsed and formatted into the number_days string. An unanswered
	 * question leaves its text unchanged.
	 */
	private void updateUi() {
        String value;

        value = getAnswer(1);
        if (value != null) {
            activeDaysView.setText(String.format(getString(R.string.number_days), Integer.valueOf(value)));
        }

        value = getAnswer(2);
        if (value != null) {
            lengthOfActivityView.setText(String.format(getString(R.string.number_min), Integer.valueOf(value)));
        }

        value = getAnswer(3);
        if (value != null) {
            String[] intensities = getResources().getStringArray(R.array.activity_intensity_questions);
            // Intensity answers are stored one-based
            int index = Integer.valueOf(value) - 1;
            // A stored "2" gives index 1, the second string in the array. An out-of-range value
            // leaves the text as it was.
            if (index >= 0 && index < intensities.length) {
                intensityOfActivityView.setText(intensities[index]);
            }
        }

        // Runs on every refresh, so each picker that calls updateUi also refreshes the enabled
        // state of Done.
        validateForm();
    }

    /**
     * One part with a null or empty answer list anywhere disables Done. A null or empty question
     * or part list counts as answered, so an assessment with no questions enables it.
     */
    private void validateForm() {
        boolean allQuestionsAnswered = true;

        List<Question> questions = assessment.getQuestions();
        if (questions != null && questions.size() > 0) {
            for (Question question : questions) {
                List<Part> parts = question.getParts();
                if (parts != null && parts.size() > 0) {
                    for (Part part : parts) {
                        List<String> answers = part.getAnswers();
                        if (answers == null || answers.size() == 0) {
                            allQuestionsAnswered = false;
                        }
                    }
                }
            }
        }

        doneButton.setEnabled(allQuestionsAnswered);
    }

    private void onDone() {

        // The dialog is dismissed only by the assessment post below. The settings call has no
        // effect on it.
        showProgressDialog();

        // The local user is marked as completed before any server call. The flag therefore stays
        // set locally even if both requests fail.
        UserStore userStore = new UserStore(this);
        User user = userStore.readUser();
        AdditionalSettings additionalSettings = user.getAdditionalSettings();
        if (additionalSettings == null) {
            additionalSettings = new AdditionalSettings();
        }
        additionalSettings.setHasCompletedActivityAssessment(true);
        user.setAdditionalSettings(additionalSettings);
        userStore.writeUser(user);

        // The settings sent to the server carry only the additional settings, including the
        // completion flag.
        UserSettings userSettings = new UserSettings();
        userSettings.setAdditionalSettings(additionalSettings);

        // This request runs alongside the assessment post. A failure here is only logged and does
        // not block navigation.
        authServicesFacade.createNewUserSettings(this, userSettings, new Subscriber<UserSettings>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                Timber.e(e, "postAssessmentResultsAndUpdateUserSettings");
            }

            @Override
            public void onNext(UserSettings userSettings) {
            }
        });

        assessmentService.postAssessmentResult(assessment, new Subscriber<ResponseBody>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                Timber.e(e, "postAssessmentResult");
                // On failure the screen stays open with its answers intact, so Done can be pressed
                // again.
                dismissProgressDialog();
                UIUtil.alert(CustomizeProgramFitnessAssessmentActivity.this,
                        getString(R.string.serverError),
                        getString(R.string.serverErrorMessage)
                );
            }

            @Override
            public void onNext(ResponseBody body) {
                dismissProgressDialog();
                // Navigation happens only after the server accepts the posted assessment.
                goToNextStep();
            }
        });
    }

	private void showActiveDaysPicker() {
		NumberPickerParams params = new NumberPickerParams(0, 7, 0, getString(R.string.days));
		PickerDialog pickerDialog = new SingleNumberPickerDialog(this, new SingleNumberPickerDialog.OnSetListener() {
			@Override public void onSet(int value) {
                // A picked 5 is stored as "5" for question 1, and updateUi then shows it and
                // rechecks the form.
                setAnswer(1, value);
                updateUi();
            }
        }, params);
		pickerDialog.show();
	}

	private void showLengthOfActivityPicker() {
		NumberPickerParams params = new NumberPickerParams(0, 60, 0, getString(R.string.mins));
		PickerDialog pickerDialog = new SingleNumberPickerDialog(this, new SingleNumberPickerDialog.OnSetListener() {
			@Override public void onSet(int value) {
                // The picked minutes become question 2's answer, replacing any earlier value.
                setAnswer(2, value);
                updateUi();
            }
        }, params);
		pickerDialog.show();

	}

    /**
     * Taps only record an index in activityIntensity. Nothing is stored until Set is pressed.
     */
    private void showIntensityOfActivityPicker() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // The list always opens with its first item checked, whatever answer is already stored.
        builder.setSingleChoiceItems(R.array.activity_intensity_questions, 0, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                activityIntensity = which;
            }
        });
        builder.setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Cancel stores nothing. It only refreshes the views from the answers already
                // saved.
                updateUi();
            }
        });
        builder.setPositiveButton(R.string.set, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Stores the answer one-based: the third item, with which=2, is saved as "3",
                // which is the form updateUi expects.
                setAnswer(3, activityIntensity + 1);
                updateUi();
            }
        });
        builder.create().show();
    }

    /**
     * Reads only the first answer of the first part. Returns null when that part has no answers.
     * The questionId is a 1-based list position, so 1 reads element 0.
     */
    private String getAnswer(int questionId) {
        Question question = assessment.getQuestions().get(questionId-1);
        Part part = question.getParts().get(0);
        String answer = null;
        List<String> answers = part.getAnswers();
        if (answers != null && answers.size() > 0) {
            answer =  part.getAnswers().get(0);
        }
        return answer;
    }

    /**
     * Replaces the part's answer list with a new one-element list, so any earlier answer is
     * dropped rather than appended.
     */
    private void setAnswer(int questionId, int value) {
        Question question = assessment.getQuestions().get(questionId-1);
        Part part = question.getParts().get(0);
        String stringValue = String.valueOf(value);
        List<String> answers = new ArrayList<>();
        answers.add(stringValue);
        part.setAnswers(answers);
    }

    //region AssessmentUpdate

    public void goToNextStep() {
        // The same tutorial flag chooses both the target activity and how the goal request is
        // handled.
        Intent activityIntent = new Intent(this, getNextActivity());
        ActivityGoalRequest activityGoalRequest = constructActivityGoalRequest();

        if (isOnbTutorialFlowEnabled()) {
            // The calculate-and-save requests are only started here. The screen moves on and
            // finishes without waiting for them.
            handleActivityGoals(activityGoalRequest);
        } else {
            // Without the tutorial flow, the request travels to the next screen under this extra
            // key instead of being sent to the server.
            activityIntent.putExtra("EXTRA_STATIC_WEEKLY_GOAL", activityGoalRequest);
        }
        startActivity(activityIntent);
        // Finishing removes this screen, so back navigation does not return to the assessment.
        finish();
    }

    private ActivityGoalRequest constructActivityGoalRequest() {
        // The three answers are taken from the assessment as currently filled in, so they match
        // what was just posted.
        AssessmentUtil.FitnessAnswers answers = AssessmentUtil.getFitnessAssessmentAnswers(assessment);
        return new ActivityGoalRequest(answers.getDaysPerWeekActive(), answers.getMinutesPerDayActive(),
                answers.getActivityIntensity());
    }

    private void handleActivityGoals(ActivityGoalRequest activityGoalRequest) {
        // Two chained requests run here: the server calculates the weekly goal, and onNext saves
        // an adjusted copy of it.
        assessmentService.calculateActivityPointsWeeklyGoal(activityGoalRequest, new Subscriber<ActivityGoal>() {

            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                Timber.e(e, "getActivityPointsWeeklyGoal");
                dismissProgressDialog();
                // goToNextStep finishes the activity right after starting this request, so the
                // alert is skipped when the activity is already finishing.
                if (!isFinishing()) {
                    UIUtil.alert(CustomizeProgramFitnessAssessmentActivity.this,
                            getString(R.string.serverError),
                            getString(R.string.serverErrorMessage)
                    );
                }
            }

            @Override
            public void onNext(ActivityGoal activityGoalTemp) {
                // Only fit points are copied into the goal that gets saved. A calculated 6 is
                // saved as 12, while 7 is saved as 7.
                ActivityGoal activityGoal = new ActivityGoal();
                // A calculated weekly goal below 7 is replaced by 12.
                activityGoal.setFitPoints(activityGoalTemp.getFitPoints());
                if (activityGoalTemp.getFitPoints() < 7) {
                    activityGoal.setFitPoints(12);
                }
                assessmentService.saveActivityPointsWeeklyGoal(activityGoal, new Subscriber<ResponseBody>() {

                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed save is only logged, and the user sees nothing.
                        Timber.e(e, "saveActivityGoal");
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                    }
                });
            }
        });
    }

    @Override
    protected Class<? extends Activity> getNextActivity() {
        // Tutorial flow goes to the application's main activity, otherwise to the results screen.
        return isOnbTutorialFlowEnabled() ? BaseApplication.getMainActivity() : AssessmentResultsActivity.class;
    }

    private void getAssessment(String name, String version) {
        showProgressDialog();

        String locale = LocaleUtil.getLocale(this).toString();
        // Turns the Java locale form into a hyphenated tag, so en_US becomes en-US before the
        // request.
        locale = locale.replace('_', '-');
        assessmentService.getSingleAssessment(name, version, locale, new Subscriber<Assessment>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                Timber.e(e, "getAssessment");
                dismissProgressDialog();
                UIUtil.alert(CustomizeProgramFitnessAssessmentActivity.this,
                        getString(R.string.serverError),
                        getString(R.string.serverErrorMessage)
                );
            }

            @Override
            public void onNext(Assessment assessment) {
                // A null assessment is ignored, but the progress dialog is still dismissed,
                // leaving the views unfilled.
                if (assessment != null) {
                    onDataReceived(assessment);
                }
                dismissProgressDialog();
            }
        });
    }

    private void onDataReceived(@NonNull Assessment assessment) {
        this.assessment = assessment;

        // Fix up the received data
        this.assessment.fixData();

        // The first refresh fills any answers already in the fetched assessment and sets the
        // initial state of Done.
        updateUi();
    }
    //endregion

    @Override
    protected void trackPageName(AbstractAnalytics analytics) {
        // Reports this screen to analytics as the sign-up activity step.
        analytics.trackPageName("sign-up:your_activity");
    }
}

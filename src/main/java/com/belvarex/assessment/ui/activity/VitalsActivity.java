/*
 * Runs the sign-up screen that collects date of birth, gender (with a nursing question for women),
 * height, current weight, goal weight and weigh-in day, then submits them. Picker dialogs fill the
 * read-only fields and write into two shared model objects, userUpdateParams and weight. The
 * values are kept in cm for height and in the active measurement system's unit for weight. Next
 * checks age, BMI and goal weight in that order, then saves the profile locally. It calls
 * updateUserProfile, and only after that succeeds does it call recordWeightEntry before moving on.
 * Views must be wired before setUIViews builds the pickers, and setListeners binds handlers to the
 * same model objects.
 */
package com.belvarex.assessment.ui.activity;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.text.Html;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.belvarex.assessment.R;
import com.belvarex.assessment.foundations.DualNumberPickerDialog;
import com.belvarex.assessment.foundations.SingleNumberPickerDialog;
import com.belvarex.assessment.foundations.TripleNumberPickerDialog;
import com.belvarex.assessment.ui.widget.WeighInDayDialogFragment;
import com.belvarex.assessment.util.OnboardingFeature;
import com.belvarex.auth.api.AuthServicesFacade;
import com.belvarex.auth.authsupport.UserStore;
import com.belvarex.auth.model.user.NursingOption;
import com.belvarex.auth.model.user.PreferredHeightWeightUnits;
import com.belvarex.auth.model.user.User;
import com.belvarex.auth.model.user.WeighInDay;
import com.belvarex.auth.model.weight.Weight;
import com.belvarex.auth.model.weight.WeightUnits;
import com.belvarex.auth.networking.model.UserUpdateResult;
import com.belvarex.foundation.BaseApplication;
import com.belvarex.foundation.analytics.AbstractAnalytics;
import com.belvarex.foundation.ui.dialog.DecimalPickerDialog;
import com.belvarex.foundation.ui.dialog.NumberPickerParams;
import com.belvarex.foundation.ui.dialog.PickerDialog;
import com.belvarex.foundation.ui.util.UIUtil;
import com.belvarex.foundation.util.StringUtil;
import com.belvarex.foundation.util.TimeUtil;

import java.text.DateFormatSymbols;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import retrofit2.Response;

import rx.Subscriber;

import timber.log.Timber;

/**
 * Implements WeighInDayListener so that the weigh-in day dialog fragment can report the chosen day
 * back through onWeighInDaySelected.
 */
public class VitalsActivity extends BaseAssessmentActivity implements WeighInDayDialogFragment.WeighInDayListener {

    /**
     * Bundle keys used by onSaveInstanceState and onRestoreInstanceState; each save key has a
     * matching restore read.
     */
    private static final String DATE_OF_BIRTH_KEY = "DATE_OF_BIRTH_KEY";
    private static final String HEIGHT_KEY = "HEIGHT_KEY";
    private static final String CURRENT_WEIGHT_KEY = "CURRENT_WEIGHT_KEY";
    private static final String GOAL_WEIGHT_KEY = "GOAL_WEIGHT_KEY";
    private static final String USER_UPDATE_PARAMS_KEY = "USER_UPDATE_PARAMS_KEY";
    private static final String WEIGHT_KEY = "WEIGHT_KEY";
    private static final String PREFERRED_UNITS_KEY = "PREFERRED_UNITS_KEY";
    private static final String MEASUREMENT_SYSTEM_KEY = "MEASUREMENT_SYSTEM_KEY";

    private EditText dateOfBirthEditText;
    private EditText heightEditText;
    private EditText currentWeightEditText;
    private EditText goalWeightEditText;
    private ImageButton genderMaleButton;
    private ImageButton genderFemaleButton;
    private Button nextButton;
    private Button changeUnitsButton;
    private TextView weighInDayTextView;
    private Dialog nursingOptionDialog;
    private PickerDialog heightPickerDialog;
    private PickerDialog currentWeightPickerDialog;
    private PickerDialog goalWeightPickerDialog;
    private ImageView infoIcon;

    /**
     * Profile values to send to the server. Height is always in cm, and goal weight is in the unit
     * of the current measurementSystem.
     */
    private User userUpdateParams;
    /**
     * Current weight entry in the active unit: kg for METRIC, lbs for IMPERIAL, stones for
     * IMPERIAL_UK.
     */
    private Weight weight;
    private WeighInDay weighInDay;
    /**
     * These two fields are changed together: METRIC goes with METRIC, and IMPERIAL or IMPERIAL_UK
     * go with IMPERIAL.
     */
    private PreferredHeightWeightUnits preferredHeightWeightUnits;
    private MeasurementSystem measurementSystem;

    private AuthServicesFacade authServicesFacade;
    private UserStore userStore;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vitals);
        authServicesFacade = AuthServicesFacade.getSharedInstance();
        userStore = new UserStore(this);

        // The defaults come from the region: US gets imperial and every other region gets metric.
        // IMPERIAL_UK is reached only through the change-units button or a restored state.
        preferredHeightWeightUnits = isRegionUS() ? PreferredHeightWeightUnits.IMPERIAL : PreferredHeightWeightUnits.METRIC;
        measurementSystem = isRegionUS() ? MeasurementSystem.IMPERIAL : MeasurementSystem.METRIC;
        wireUILayouts();

        // On a fresh start the models are created here. On recreation, onRestoreInstanceState runs
        // after onCreate and sets the models, views, pickers and listeners there.
        if (savedInstanceState == null) {
            userUpdateParams = new User();
            weight = new Weight();
            setUIViews(userUpdateParams, weight);
            setListeners(userUpdateParams, weight);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Field texts are saved as shown, because the pickers that produced them are rebuilt
        // rather than restored. The models and units are serialized.
        outState.putString(DATE_OF_BIRTH_KEY, dateOfBirthEditText.getText().toString());
        outState.putString(HEIGHT_KEY, heightEditText.getText().toString());
        outState.putString(CURRENT_WEIGHT_KEY, currentWeightEditText.getText().toString());
        outState.putString(GOAL_WEIGHT_KEY, goalWeightEditText.getText().toString());
        outState.putSerializable(USER_UPDATE_PARAMS_KEY, userUpdateParams);
        outState.putSerializable(WEIGHT_KEY, weight);
        outState.putSerializable(PREFERRED_UNITS_KEY, preferredHeightWeightUnits);
        outState.putSerializable(MEASUREMENT_SYSTEM_KEY, measurementSystem);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        // date of birth
        String savedDate = savedInstanceState.getString(DATE_OF_BIRTH_KEY);
        if (!StringUtil.isEmpty(savedDate)) {
            enterDateOfBirthStr(savedDate);
        }
        // height
        String savedHeight = savedInstanceState.getString(HEIGHT_KEY);
        if (!StringUtil.isEmpty(savedHeight)) {
            heightEditText.setText(savedHeight);
            updateViewBackground(heightEditText);
        }
        // current weight
        String savedCurrentWeight = savedInstanceState.getString(CURRENT_WEIGHT_KEY);
        if (!StringUtil.isEmpty(savedCurrentWeight)) {
            currentWeightEditText.setText(savedCurrentWeight);
            updateViewBackground(currentWeightEditText);
        }
        // goal weight
        String savedGoalWeight = savedInstanceState.getString(GOAL_WEIGHT_KEY);
        if (!StringUtil.isEmpty(savedGoalWeight)) {
            goalWeightEditText.setText(savedGoalWeight);
            updateViewBackground(goalWeightEditText);
        }

        // Restoring weighInDay from the user makes setUIViews keep the chosen day instead of
        // falling back to the stored user or Monday.
        userUpdateParams = (User) savedInstanceState.getSerializable(USER_UPDATE_PARAMS_KEY);
        weight = (Weight) savedInstanceState.getSerializable(WEIGHT_KEY);
        preferredHeightWeightUnits = (PreferredHeightWeightUnits) savedInstanceState.getSerializable(PREFERRED_UNITS_KEY);
        measurementSystem = (MeasurementSystem) savedInstanceState.getSerializable(MEASUREMENT_SYSTEM_KEY);
        weighInDay = userUpdateParams.getWeighInDay();

        // gender
        if (userUpdateParams != null && !StringUtil.isEmpty(userUpdateParams.getGender())) {
            updateGenderButtonBackground(userUpdateParams.getGender());
        }
        // Re-enables Next from the restored field texts and gender, before the listeners are
        // rebound.
        validateForm(userUpdateParams);
        // The views are looked up again and the pickers rebuilt with the restored
        // measurementSystem. The listeners then capture the restored model objects, so later picks
        // update what gets saved and sent.
        wireUILayouts();
        setUIViews(userUpdateParams, weight);
        setListeners(userUpdateParams, weight);
    }

    @Override
    protected void trackPageName(AbstractAnalytics analytics) {
        analytics.trackPageName("sign-up:about_you");
    }

    private void wireUILayouts() {
        dateOfBirthEditText = (EditText) findViewById(R.id.date_of_birth_edit_text);
        heightEditText = (EditText) findViewById(R.id.large_height_edit_text);
        currentWeightEditText = (EditText) findViewById(R.id.current_weight_edit_text);
        goalWeightEditText = (EditText) findViewById(R.id.goal_weight_edit_text);
        genderMaleButton = (ImageButton) findViewById(R.id.gender_male_button);
        genderFemaleButton = (ImageButton) findViewById(R.id.gender_female_button);
        nextButton = (Button) findViewById(R.id.next_button);
        weighInDayTextView = (TextView) findViewById(R.id.weigh_in_day);
        infoIcon = (ImageView) findViewById(R.id.info_icon);
        changeUnitsButton = (Button) findViewById(R.id.change_units_button);
    }

    private void setUIViews(final User userUpdateParams, final Weight weight) {
        // Hints name the unit the field will hold, such as "cm" and "kg" for METRIC, or "ft/in"
        // and "st/lbs" for IMPERIAL_UK.
        heightEditText.setHint(measurementSystem.getHeightHint());
        currentWeightEditText.setHint(measurementSystem.getWeightHint());
        goalWeightEditText.setHint(measurementSystem.getWeightHint());
        // weigh in day
        User savedUser = userStore.readUser();

        // Precedence is: a day already held in the field, then the locally stored user's day, then
        // Monday.
        if (savedUser != null && weighInDay == null) {
            weighInDay = savedUser.getWeighInDay();
        } else if (weighInDay == null) {
            // default to MONDAY
            weighInDay = WeighInDay.MONDAY;
        }
        weighInDayTextView.setText(getWeighInDayText(weighInDay));
        // The day is copied into the update params so it is sent even if the user never opens the
        // weigh-in day dialog.
        userUpdateParams.setWeighInDay(weighInDay);

        // The change-units button is made visible only for EU regions. Its label names the system
        // it will switch to, not the current one.
        if (isRegionEU()) {
            changeUnitsButton.setVisibility(View.VISIBLE);
            if (preferredHeightWeightUnits.equals(PreferredHeightWeightUnits.METRIC)) {
                changeUnitsButton.setText(R.string.change_units_to_imperial);
            } else {
                changeUnitsButton.setText(R.string.change_units_to_metric);
            }
        }

        // The pickers are built last so that they use the measurementSystem settled above.
        resetPickers(userUpdateParams, weight);
    }

    /**
     * Every handler captures the given user and weight objects and mutates them in place. After
     * any change that can affect completeness, validateForm re-evaluates the Next button.
     */
    private void setListeners(final User userUpdateParams, final Weight weight) {
        infoIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLegalInfoDialog();
            }
        });

        dateOfBirthEditText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UIUtil.hideKeyboard(v);
                // The picker opens on today's date, and setMaxDate below stops future birth dates
                // from being picked.
                final Calendar calendar = Calendar.getInstance(TimeZone.getDefault());
                DatePickerDialog.OnDateSetListener listener = new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                        Calendar date = Calendar.getInstance();
                        // monthOfYear is zero-based, as Calendar expects. The other fields,
                        // including time of day, keep the current time.
                        date.set(year, monthOfYear, dayOfMonth);
                        enterDateOfBirth(date.getTime());
                        // The field shows the "MMM d, yyyy" text, while the model stores the
                        // TimeUtil-formatted form that is sent to the server.
                        userUpdateParams.setBirthDate(TimeUtil.format(date.getTime()));
                        validateForm(userUpdateParams);
                    }
                };
                DatePickerDialog datePickerDialog = new DatePickerDialog(VitalsActivity.this, listener,
                        calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
                datePickerDialog.getDatePicker().setMaxDate(new Date().getTime());
                datePickerDialog.show();
            }
        });
        heightEditText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UIUtil.hideKeyboard(v);
                heightPickerDialog.show();
            }
        });
        currentWeightEditText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UIUtil.hideKeyboard(v);
                currentWeightPickerDialog.show();
            }
        });
        goalWeightEditText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UIUtil.hideKeyboard(v);
                goalWeightPickerDialog.show();
            }
        });
        genderMaleButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Choosing male clears any nursing answer left from an earlier female choice.
                updateGenderButtonBackground("M");
                userUpdateParams.setGender("M");
                userUpdateParams.setNursingMother(null);
                validateForm(userUpdateParams);
            }
        });
        genderFemaleButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new dialog is built on each tap, preselected from the user's current nursing
                // answer. The gender only becomes "F" when Set is pressed.
                nursingOptionDialog = new NursingOptionDialog(VitalsActivity.this, userUpdateParams);
                nursingOptionDialog.show();
            }
        });

        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The checks run in order and only the first failure shows a dialog. Submission
                // happens only when all three pass.
                if (!isUserQualifiedByAge(userUpdateParams)) {
                    showIneligibleDialog(R.string.ineligible_age_info);
                } else if (!isUserQualifiedByBMI(userUpdateParams.getHeight(), weight.getWeight())) {
                    showIneligibleDialog(R.string.ineligible_bmi_info);
                } else if (!isUserQualifiedWithGoalWeight(userUpdateParams.getGoalWeight(), weight.getWeight(), userUpdateParams.getHeight())) {
                    // Dialog is shown by isUserQualifiedWithGoalWeight()
                    // Don't have to do anything
                } else {
                    // The progress dialog is dismissed on either request's error or on final
                    // success.
                    showProgressDialog();

                    // Update User
                    userUpdateParams.setGoalWeightUnits(measurementSystem.getWeightUnit());
                    userUpdateParams.setPreferredHeightWeightUnits(preferredHeightWeightUnits);
                    // The stored user is updated and written with profile completed before the
                    // network call, so the local copy changes even if the requests later fail.
                    User user = userStore.readUser();
                    user.setGoalWeightUnits(measurementSystem.getWeightUnit());
                    user.setPreferredHeightWeightUnits(preferredHeightWeightUnits);
                    user.setBirthDate(userUpdateParams.getBirthDateString());
                    user.setGender(userUpdateParams.getGender());
                    user.setHeight(userUpdateParams.getHeight());
                    user.setGoalWeight(userUpdateParams.getGoalWeight());
                    user.setGoalWeightUnits(measurementSystem.getWeightUnit());
                    user.setProfileCompleted(true);
                    userStore.writeUser(user);
                    // The weight entry is recorded only once the profile update emits a result. An
                    // error in either step shows a generic alert and leaves the user on this
                    // screen.
                    authServicesFacade.updateUserProfile(getBaseContext(), userUpdateParams, new Subscriber<UserUpdateResult>() {

                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            Timber.e(e ,"updateUserProfile failure");
                            dismissProgressDialog();
                            UIUtil.alert(VitalsActivity.this, getString(R.string.genericErrorBody));
                        }

                        @Override
                        public void onNext(UserUpdateResult userUpdateResult) {
                            // Record weight entry
                            weight.setUnits(measurementSystem.getWeightUnit());
                            authServicesFacade.recordWeightEntry(getBaseContext(), weight, new Subscriber<Response<Void>>() {

                                @Override
                                public void onCompleted() {

                                }

                                @Override
                                public void onError(Throwable e) {
                                    Timber.e(e, "recordWeightEntry failure");
                                    dismissProgressDialog();
                                    UIUtil.alert(VitalsActivity.this, getString(R.string.genericErrorBody));
                                }

                                @Override
                                public void onNext(Response<Void> voidResponse) {
                                    // The flow moves on only after the weight entry request
                                    // returns a response.
                                    dismissProgressDialog();
                                    goToNextStep();
                                }
                            });
                        }
                    });
                }
            }
        });

        changeUnitsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Metric switches to IMPERIAL_UK in the UK and to IMPERIAL elsewhere. Either
                // imperial variant switches back to METRIC.
                if (measurementSystem.equals(MeasurementSystem.METRIC)) {
                    measurementSystem = isRegionUK() ? MeasurementSystem.IMPERIAL_UK : MeasurementSystem.IMPERIAL;
                    changeUnitsButton.setText(R.string.change_units_to_metric);
                    preferredHeightWeightUnits = PreferredHeightWeightUnits.IMPERIAL;
                } else {
                    measurementSystem = MeasurementSystem.METRIC;
                    changeUnitsButton.setText(R.string.change_units_to_imperial);
                    preferredHeightWeightUnits = PreferredHeightWeightUnits.METRIC;
                }

                // Height and weight fields are cleared because their texts are in the old units,
                // and the pickers are rebuilt for the new ones. With the fields now empty,
                // validateForm disables Next until they are re-entered.
                refreshForm();
                resetPickers(userUpdateParams, weight);
                validateForm(userUpdateParams);
            }
        });

        weighInDayTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog is seeded with the current day; the selection comes back through
                // onWeighInDaySelected.
                WeighInDayDialogFragment fragment = WeighInDayDialogFragment.newInstance(weighInDay.getDayOfWeek());
                fragment.show(getSupportFragmentManager(), "weighInDayDialog");
            }
        });
    }

    public void goToNextStep() {
        // finish() removes this screen from the back stack, so Back from the next step does not
        // return here.
        startActivity(new Intent(this, getNextActivity()));
        finish();
    }

    @Override
    public void onBackPressed() {
        // Leaving sign-up with Back also asks the auth facade to invalidate the session token.
        super.onBackPressed();
        AuthServicesFacade.getSharedInstance().invalidateToken(this);
    }


    // ************************************* WeighInDayDialogFragment Interface Method
    @Override
    public void onWeighInDaySelected(int dayOfWeek) {
        // The day number from the dialog is converted to a WeighInDay, then the label and the
        // update params are refreshed.
        weighInDay = WeighInDay.from(dayOfWeek);
        weighInDayTextView.setText(getWeighInDayText(weighInDay));
        userUpdateParams.setWeighInDay(weighInDay);
    }


    // ************************************* Private Class
    private enum MeasurementSystem {
        /**
         * Each system carries the weight unit sent to the server, plus the hint text for the
         * height and weight fields.
         */
        METRIC(WeightUnits.KGS, "cm", "kg"),
        IMPERIAL(WeightUnits.LBS, "ft/in", "lbs"),
        IMPERIAL_UK(WeightUnits.STONES, "ft/in", "st/lbs");

        private WeightUnits weightUnit;
        private String heightHint;
        private String weightHint;

        MeasurementSystem(WeightUnits weightUnit, String heightHint, String weightHint) {
            this.weightUnit = weightUnit;
            this.heightHint = heightHint;
            this.weightHint = weightHint;
        }

        public WeightUnits getWeightUnit() {
            return weightUnit;
        }

        public String getHeightHint() {
            return heightHint;
        }

        public String getWeightHint() {
            return weightHint;
        }
    }

    /**
     * Wraps an AlertDialog of single-choice rows; show and dismiss are forwarded to it. Row 0
     * means no nursing answer, stored as null.
     */
    private class NursingOptionDialog extends Dialog {

        private NursingOption nursingOption;
        private AlertDialog dialog;

        public NursingOptionDialog(Context context, final User user) {
            super(context);
            nursingOption = user.getNursingMother();
            // A null answer preselects row 0; otherwise the row is the enum's ordinal plus one,
            // matching the which-to-option mapping below.
            int selectedIndex = nursingOption == null ? 0 : nursingOption.ordinal() + 1;
            dialog = new AlertDialog.Builder(VitalsActivity.this)
                    .setSingleChoiceItems(R.array.vitals_female_questions, selectedIndex, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Tapping a row only changes the pending nursingOption. Row 1 maps to
                            // YES, row 2 to WITH_SOLIDS, and any other row to null.
                            switch (which) {
                                case 1:
                                    nursingOption = NursingOption.YES;
                                    break;
                                case 2:
                                    nursingOption = NursingOption.WITH_SOLIDS;
                                    break;
                                default:
                                    nursingOption = null;
                                    break;
                            }
                        }
                    })
                    .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Cancel leaves gender and nursing answer unchanged and only re-checks
                            // the form.
                            validateForm(user);
                        }
                    })
                    .setPositiveButton(R.string.set, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Set commits both the female gender and the pending nursing answer,
                            // and highlights the female button.
                            updateGenderButtonBackground("F");
                            user.setGender("F");
                            user.setNursingMother(nursingOption);
                            validateForm(user);
                        }
                    })
                    .create();
        }

        /**
         * Calls go to the wrapped AlertDialog, since this Dialog's own window is never given
         * content.
         */
        @Override
        public void dismiss() {
            dialog.dismiss();
        }

        @Override
        public void show() {
            dialog.show();
        }
    }


    /**
     * The main activity is the default. In the tutorial flow only the activity assessment is
     * checked; otherwise the personal assessment comes first, then the activity one. The
     * NEW_PROFILE_FITNESS feature swaps which fitness screen is used.
     */
    @Override
    protected Class<? extends Activity> getNextActivity() {
        User user = userStore.readUser();
        Class<? extends Activity> nextActivityClass = BaseApplication.getMainActivity();
        boolean newProfileFitness = authFeatureManager.isFeatureEnabled(OnboardingFeature.NEW_PROFILE_FITNESS);
        if (isOnbTutorialFlowEnabled()) {
            if (!user.isHasCompletedActivityAssessment()) {
                nextActivityClass = PHYSICAL_FITNESS;
                if (newProfileFitness) {
                    nextActivityClass = CUSTOMIZE_PROGRAM_PHYSICAL_FITNESS;
                }
            }
        } else {
            if (!user.isHasSeenPersonalAssessment()) {
                nextActivityClass = PERSONAL_HOLISTIC;
            } else if (!user.isHasCompletedActivityAssessment()) {
                nextActivityClass = PHYSICAL_FITNESS;
                if (newProfileFitness) {
                    nextActivityClass = CUSTOMIZE_PROGRAM_PHYSICAL_FITNESS;
                }
            }
        }
        return nextActivityClass;
    }

    @NonNull
    private String getWeighInDayText(WeighInDay weighInDay) {
        // The localized day name is appended straight after the label string.
        return getString(R.string.your_weigh_in_day) + getLocalizedDayOfWeek(weighInDay);
    }

    /**
     * Enter a date of birth
     *
     * @param date the date of birth as obtained from the user with the Date Picker
     */
    private void enterDateOfBirth(@NonNull Date date) {
        // The default locale's month names are used, so a picked date shows as, for example, "Mar
        // 5, 1990". Restored text skips this formatting and goes straight to enterDateOfBirthStr.
        enterDateOfBirthStr(new SimpleDateFormat("MMM d, yyyy").format(date));
    }

    /**
     * Shared by picking and restoring, so that the field's border reflects its content in both
     * paths.
     */
    private void enterDateOfBirthStr(@NonNull String dateOfBirthStr) {
        dateOfBirthEditText.setText(dateOfBirthStr);
        updateViewBackground(dateOfBirthEditText);
    }

    private void refreshForm() {
        // Clearing also resets each field to the empty-border background through clearEditText.
        heightEditText.setHint(measurementSystem.getHeightHint());
        currentWeightEditText.setHint(measurementSystem.getWeightHint());
        goalWeightEditText.setHint(measurementSystem.getWeightHint());
        clearEditText(heightEditText);
        clearEditText(currentWeightEditText);
        clearEditText(goalWeightEditText);
    }

    private boolean isUserQualifiedByAge(User user) {
        // Age is computed by User from the stored birth date; 18 and over passes.
        return user.getAge() >= 18;
    }

    /**
     * Height must be above zero or the result is false. Example: 170 cm and 60 kg gives 60 / (1.7
     * × 1.7) ≈ 20.76, which is at least 20 and so qualifies.
     */
    private boolean isUserQualifiedByBMI(double heightInCm, double weight) {
        // BMI = (Weight in Kgs) / (Height in m^2)
        boolean qualified = false;
        if (Double.compare(heightInCm, 0.0d) > 0) {
            Double heightInMeter = heightInCm / 100;
            // Weight is converted to kg before the formula: lbs for IMPERIAL, stones for
            // IMPERIAL_UK. METRIC weight is already in kg.
            if (measurementSystem.equals(MeasurementSystem.IMPERIAL)) {
                weight = convertLbsToKgs(weight);
            }
            if (measurementSystem.equals(MeasurementSystem.IMPERIAL_UK)) {
                weight = convertStonesToKgs(weight);
            }
            double bmi = weight / (heightInMeter * heightInMeter);
            if (bmi >= 20) {
                qualified = true;
            }
        }
        return qualified;
    }

    /**
     * Shows a dialog when the goal weight is below the lower limit or not lower than the current weight.
     *
     * @param goalWeight    - entered by the person.
     * @param currentWeight - entered by the person.
     * @param heightInCm    - always in centimeters.
     */
    private boolean isUserQualifiedWithGoalWeight(double goalWeight, double currentWeight, double heightInCm) {
        // The lower limit is the weight giving a BMI of 20. Example: 170 cm gives 20 × 2.89 = 57.8
        // kg, which rounds to 58 for METRIC, or to 127 lbs (57.8 × 2.20462) for either imperial
        // system.
        Double heightInMeter = heightInCm / 100;
        double lowerLimitInKgs = 20.0d * heightInMeter * heightInMeter;
        long lowerLimitInContext = Math.round(getWeightInContextFromKgs(lowerLimitInKgs));

        // The lower limit is rounded in kg or lbs, so both weights are compared in that same unit;
        // stones are converted to lbs first.
        double currentWeightInContext = getWeightInContext(currentWeight);
        double goalWeightInContext = getWeightInContext(goalWeight);

        if (goalWeightInContext < lowerLimitInContext) {
            UIUtil.alert(this, getString(R.string.goal_weight_validation_lower_limit_message,
                    getWeightWithUnitsInContext(lowerLimitInKgs)));
            return false;
        } else if (goalWeightInContext >= currentWeightInContext) {
            UIUtil.alert(this, getString(R.string.goal_weight_validation_upper_limit_message));
            return false;
        } else {
            return true;
        }
    }

    /**
     * Both imperial variants return lbs, which keeps the limit comparable with
     * getWeightInContext's lbs for the UK.
     */
    private double getWeightInContextFromKgs(double weightInKgs) {
        if (measurementSystem.equals(MeasurementSystem.METRIC)) {
            return weightInKgs;
        } else {
            return convertKgsToLbs(weightInKgs);
        }
    }

    /**
     * Only stones need converting; kg and lbs values already match getWeightInContextFromKgs's
     * unit.
     */
    private double getWeightInContext(double weight) {
        return measurementSystem.equals(MeasurementSystem.IMPERIAL_UK)
                ? convertStonesToLbs(weight)
                : weight;
    }

    /**
     * Builds the limit text in the user's units. Example for UK: 57.8 kg × 0.157473 ≈ 9.102 st,
     * giving 9 whole stones, and 0.102 × 14 ≈ 1.43 rounds to 1 lb.
     */
    private String getWeightWithUnitsInContext(final double weightInKgs) {
        String weightInContext;
        if (measurementSystem.equals(MeasurementSystem.IMPERIAL)) {
            long weightInLbs = Math.round(convertKgsToLbs(weightInKgs));
            weightInContext = String.format("%d %s", weightInLbs, WeightUnits.LBS.toString());
        } else if (measurementSystem.equals(MeasurementSystem.IMPERIAL_UK)) {
            double weightInStones = convertKgsToStones(weightInKgs);
            int integralPart = (int) weightInStones;
            double decimalPart = weightInStones - integralPart;
            long decimalPartInLbs = Math.round(convertStonesToLbs(decimalPart));
            weightInContext = String.format("%d %s %d %s", integralPart, "st", decimalPartInLbs, WeightUnits.LBS.toString());
        } else {
            // Metric shows whole kilograms followed by the KGS unit's text.
            weightInContext = String.format("%d %s", Math.round(weightInKgs), measurementSystem.getWeightUnit());
        }
        return weightInContext;
    }

    private void clearEditText(EditText editText) {
        // After clearing, the background update switches the field to the empty-field border.
        editText.getText().clear();
        updateViewBackground(editText);
    }

    /**
     * Next is enabled only when all four fields have text and a gender is set; the text, not the
     * model, decides field completeness.
     */
    private void validateForm(User user) {
        boolean enableNextButton = true;
        if (TextUtils.isEmpty(dateOfBirthEditText.getText()) ||
                TextUtils.isEmpty(heightEditText.getText()) ||
                TextUtils.isEmpty(currentWeightEditText.getText()) ||
                TextUtils.isEmpty(goalWeightEditText.getText()) ||
                user.getGender() == null) {
            enableNextButton = false;
        }
        nextButton.setEnabled(enableNextButton);
    }

    private void updateViewBackground(View view) {
        Drawable drawable;
        // Callers must pass an EditText, because the view is cast to read its text.
        if (TextUtils.isEmpty(((EditText) view).getText())) {
            drawable = ContextCompat.getDrawable(this, R.drawable.empty_edit_text_border);
        } else {
            drawable = ContextCompat.getDrawable(this, R.drawable.edit_text_border);
        }
        // An empty field gets the empty-border drawable and a filled one the normal border.
        view.setBackgroundDrawable(drawable);
    }

    private void updateGenderButtonBackground(String gender) {
        // "M" in any case highlights male; any other value highlights female and resets male.
        if (gender.equalsIgnoreCase("M")) {
            // setBackground exists from API 16; older versions use setBackgroundDrawable with the
            // same drawables.
            if (android.os.Build.VERSION.SDK_INT >= 16) {
                genderMaleButton.setBackground(ContextCompat.getDrawable(this, R.drawable.gender_button_pressed));
                genderFemaleButton.setBackground(ContextCompat.getDrawable(this, R.drawable.gender_button));
            } else {
                genderMaleButton.setBackgroundDrawable(ContextCompat.getDrawable(this, R.drawable.gender_button_pressed));
                genderFemaleButton.setBackgroundDrawable(ContextCompat.getDrawable(this, R.drawable.gender_button));
            }
        } else {
            if (android.os.Build.VERSION.SDK_INT >= 16) {
                genderFemaleButton.setBackground(ContextCompat.getDrawable(this, R.drawable.gender_button_pressed));
                genderMaleButton.setBackground(ContextCompat.getDrawable(this, R.drawable.gender_button));
            } else {
                genderFemaleButton.setBackgroundDrawable(ContextCompat.getDrawable(this, R.drawable.gender_button_pressed));
                genderMaleButton.setBackgroundDrawable(ContextCompat.getDrawable(this, R.drawable.gender_button));
            }
        }
    }

    private String getLocalizedDayOfWeek(WeighInDay weighInDay) {
        // getWeekdays is indexed by the Calendar day constants 1 to 7 with slot 0 empty, so
        // getDayOfWeek must return a Calendar-style day.
        String[] dayOfWeek = DateFormatSymbols.getInstance(Locale.getDefault()).getWeekdays();
        return dayOfWeek[weighInDay.getDayOfWeek()];
    }

    private double convertInchesToCm(double inches) {
        // 2.54 cm per inch; used to turn feet-and-inches height into the cm stored on the user.
        return inches * 2.54d;
    }

    private double convertKgsToLbs(double weight) {
        return weight * 2.20462d;
    }

    private double convertKgsToStones(double weight) {
        return weight * 0.157473d;
    }

    private double convertStonesToKgs(double weight) {
        return weight * 6.35029d;
    }

    private double convertLbsToKgs(double weight) {
        return weight * 0.45359237d;
    }

    private double convertStonesToLbs(double weight) {
        // There are 14 lbs in a stone.
        return weight * 14.d;
    }

    private void showIneligibleDialog(int stringId) {
        // The message is rendered as HTML with LinkMovementMethod so that links in it can be
        // tapped.
        ViewGroup contentView = (ViewGroup) getLayoutInflater().inflate(R.layout.ineligible_alert_layout, null);
        TextView ineligibleText = (TextView) contentView.findViewById(R.id.ineligible_message);
        ineligibleText.setText(Html.fromHtml(getString(stringId)));
        ineligibleText.setMovementMethod(LinkMovementMethod.getInstance());
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(contentView).setPositiveButton(android.R.string.ok, null).create().show();
    }

    private void showLegalInfoDialog() {
        ViewGroup contentView = (ViewGroup) getLayoutInflater().inflate(R.layout.legal_info_layout, null);
        TextView text = (TextView) contentView.findViewById(R.id.height_weight_message);
        text.setText(Html.fromHtml(getString(R.string.height_weight_message)));
        // The birth date footnote is hidden for the German language.
        if (Locale.getDefault().getLanguage().equals(Locale.GERMAN.getLanguage())) {
            TextView dobTitle = (TextView) contentView.findViewById(R.id.birth_date_title);
            dobTitle.setVisibility(View.GONE);
            TextView dobMessage = (TextView) contentView.findViewById(R.id.birth_date_message);
            dobMessage.setVisibility(View.GONE);
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(contentView).setPositiveButton(android.R.string.ok, null).create().show();
    }

    /**
     * All three pickers are replaced together so that none keeps a unit from before a switch.
     */
    private void resetPickers(final User user, final Weight weight) {
        heightPickerDialog = newHeightPickerDialog(user);
        currentWeightPickerDialog = newWeightPickerDialog(currentWeightEditText, user, weight);
        goalWeightPickerDialog = newWeightPickerDialog(goalWeightEditText, user, weight);
    }

    private PickerDialog newHeightPickerDialog(final User user) {
        PickerDialog heightPickerDialog;
        if (measurementSystem.equals(MeasurementSystem.METRIC)) {
            // Metric height is picked as whole centimetres and stored as given.
            final NumberPickerParams params = new NumberPickerParams(137, 203, 165, "cm");
            heightPickerDialog = new SingleNumberPickerDialog(VitalsActivity.this, new SingleNumberPickerDialog.OnSetListener() {
                @Override
                public void onSet(int value) {
                    heightEditText.setText(String.format("%s %s", String.valueOf(value), params.getUnit()));
                    updateViewBackground(heightEditText);
                    user.setHeight(value);
                    validateForm(user);
                }
            }, params);
        } else {
            NumberPickerParams feetParams = new NumberPickerParams(4, 6, 5, "ft");
            NumberPickerParams inchesParams = new NumberPickerParams(0, 11, 4, "in");
            heightPickerDialog = new DualNumberPickerDialog(VitalsActivity.this, new DualNumberPickerDialog.OnSetListener() {
                @Override
                public void onSet(int firstValue, int secondValue) {
                    heightEditText.setText(String.format("%s ft %s in", String.valueOf(firstValue), String.valueOf(secondValue)));
                    updateViewBackground(heightEditText);
                    // Feet and inches become total inches, then cm. Example: 5 ft 4 in = 64 in ×
                    // 2.54 = 162.56 cm.
                    user.setHeight(convertInchesToCm(firstValue * 12 + secondValue));
                    validateForm(user);
                }
            }, feetParams, inchesParams);
        }
        heightPickerDialog.setTitle(R.string.vitals_height_question);
        return heightPickerDialog;
    }

    /**
     * The same builder serves current and goal weight. The field's id decides which model field
     * gets the value and which title is set.
     */
    private PickerDialog newWeightPickerDialog(final View view, final User user, final Weight weight) {
        PickerDialog weightPickerDialog;
        if (measurementSystem.equals(MeasurementSystem.IMPERIAL_UK)) {
            final NumberPickerParams stonesParams = new NumberPickerParams(0, 70, 10, "st");
            // The locale's decimal separator labels the middle picker, so the text reads like "10
            // st 7.5 lbs" in a dot locale.
            DecimalFormat decimalFormat = (DecimalFormat) DecimalFormat.getInstance(Locale.getDefault());
            char decimalSeparator = decimalFormat.getDecimalFormatSymbols().getDecimalSeparator();
            final NumberPickerParams decimalParams = new NumberPickerParams(0, 13, 7, String.valueOf(decimalSeparator));
            final NumberPickerParams poundsParams = new NumberPickerParams(0, 9, 0, "lbs");

            weightPickerDialog = new TripleNumberPickerDialog(VitalsActivity.this, new TripleNumberPickerDialog.OnSetListener() {
                @Override
                public void onSet(int firstValue, int secondValue, int thirdValue) {
                    ((EditText) view).setText(String.format("%s %s %s%s%s %s"
                            , String.valueOf(firstValue), stonesParams.getUnit()
                            , String.valueOf(secondValue), decimalParams.getUnit()
                            , String.valueOf(thirdValue), poundsParams.getUnit()));
                    updateViewBackground(view);
                    // The middle picker gives whole pounds (0 to 13) and the last gives tenths.
                    // Example: 10 st, 7, 5 gives 7.5 lbs and 10 + 7.5 × 0.0714286 ≈ 10.536 st,
                    // where 0.0714286 is about 1/14.
                    double lbsValue = secondValue + thirdValue / 10.0;
                    double weightInStones = firstValue + lbsValue * 0.0714286;
                    // Current weight goes to the weight entry and goal weight to the user; both
                    // are kept in stones for this system.
                    if (view.getId() == R.id.current_weight_edit_text) {
                        weight.setWeight(weightInStones);
                    }
                    if (view.getId() == R.id.goal_weight_edit_text) {
                        user.setGoalWeight(weightInStones);
                    }
                    validateForm(user);
                }
            }, stonesParams, decimalParams, poundsParams);
        } else {
            final NumberPickerParams weightParams;
            if (measurementSystem.equals(MeasurementSystem.METRIC)) {
                weightParams = new NumberPickerParams(0, 450, 63, "kg");
            } else {
                weightParams = new NumberPickerParams(0, 999, 132, "lbs");
            }
            weightPickerDialog = new DecimalPickerDialog(VitalsActivity.this, new DecimalPickerDialog.OnSetListener() {
                @Override
                public void onSet(float value) {
                    // The text uses the locale's number format (a comma decimal in German, for
                    // example), while the model keeps the raw value in kg or lbs.
                    DecimalFormat decimalFormat = (DecimalFormat) DecimalFormat.getInstance(Locale.getDefault());
                    ((EditText) view).setText(String.format("%s %s", decimalFormat.format(value), weightParams.getUnit()));
                    updateViewBackground(view);
                    if (view.getId() == R.id.current_weight_edit_text) {
                        weight.setWeight((double) value);
                    }
                    if (view.getId() == R.id.goal_weight_edit_text) {
                        user.setGoalWeight((double) value);
                    }
                    validateForm(user);
                }
            }, weightParams);
        }

        // The title is chosen by the same id check that routes the picked value.
        if (view.getId() == R.id.current_weight_edit_text) {
            weightPickerDialog.setTitle(R.string.vitals_current_weight);
        }
        if (view.getId() == R.id.goal_weight_edit_text) {
            weightPickerDialog.setTitle(R.string.vitals_goal_weight);
        }
        return weightPickerDialog;
    }

}

/*
 * Runs the onboarding screen where a user enters birthday, height, gender, nursing status, current
 * weight and goal weight, then submits them. Edits go into a scratch User and a Weight held in
 * fields. Each picker writes into these, then calls updateUi, which redraws every row and enables
 * the next button only when the required values are present. The unit system is chosen once from
 * the region check: US gets imperial, others metric. Heights are kept in centimetres, and weights
 * in the unit of the chosen system. On next, age, BMI and goal-weight checks run in order, and
 * passing all three sends three network calls whose joint success writes the local profile and
 * moves on.
 */
package com.belvarex.assessment.ui.activity;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.PopupMenu;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.TextView;

import com.belvarex.assessment.R;
import com.belvarex.assessment.foundations.DualNumberPickerDialog;
import com.belvarex.assessment.foundations.SingleNumberPickerDialog;
import com.belvarex.assessment.foundations.TripleNumberPickerDialog;
import com.belvarex.assessment.util.OnboardingFeature;
import com.belvarex.assessment.util.WeightUtils;
import com.belvarex.auth.api.AuthServicesFacade;
import com.belvarex.auth.authsupport.UserStore;
import com.belvarex.auth.model.user.NursingOption;
import com.belvarex.auth.model.user.PreferredHeightWeightUnits;
import com.belvarex.auth.model.user.User;
import com.belvarex.auth.model.user.WeighInDay;
import com.belvarex.auth.model.weight.Weight;
import com.belvarex.auth.model.weight.WeightSettings;
import com.belvarex.auth.model.weight.WeightUnits;
import com.belvarex.auth.networking.model.UserUpdateResult;
import com.belvarex.foundation.BaseApplication;
import com.belvarex.foundation.analytics.AbstractAnalytics;
import com.belvarex.foundation.ui.dialog.DecimalPickerDialog;
import com.belvarex.foundation.ui.dialog.NumberPickerParams;
import com.belvarex.foundation.ui.dialog.PickerDialog;
import com.belvarex.foundation.ui.util.UIUtil;
import com.belvarex.foundation.util.TimeUtil;

import java.text.DateFormat;
import java.text.DecimalFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import okhttp3.ResponseBody;

import retrofit2.Response;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func3;
import rx.schedulers.Schedulers;

import timber.log.Timber;

public class CustomizeProgramAboutYouActivity extends BaseAssessmentActivity {

    /**
     * Sent with the profile update to record the user's preferred units; chosen in onCreate
     * alongside measurementSystem.
     */
    private PreferredHeightWeightUnits preferredHeightWeightUnits;
    /**
     * Drives display units, picker ranges and every weight conversion; its weight unit is stamped
     * on weights before they are sent.
     */
    private MeasurementSystem measurementSystem;
    private UserStore userStore;
    /**
     * Working copy of the profile that the pickers edit and that is sent as the update request; it
     * is a fresh User, not the stored one, so only fields set here are sent.
     */
    private User userUpdateParams;
    private AuthServicesFacade authServicesFacade;
    /**
     * Current weight entry; its value is in the unit given by its own units field, which the
     * pickers and loadModels set to the system's unit.
     */
    private Weight weight;
    private WeightUtils weightUtils;

    private TextView genderText;
    private TextView birthdayView;
    private TextView heightView;
    private TextView currentWeightView;
    private TextView goalWeightView;
    private TextView breastFeedingView;
    private View breastFeedingLayout;

    //Dialog references
    private DatePickerDialog birthdayPickerDialog;
    /**
     * Replaced by a new dialog each time the height row is tapped.
     */
    private PickerDialog heightPickerDialog;
    /**
     * Holds the pending choice while the nursing dialog is open, and is committed to
     * userUpdateParams only on Set; updateUi also reassigns it from userUpdateParams.
     */
    private NursingOption nursingOption;
    /**
     * Enabled or disabled by validateForm after every redraw.
     */
    private Button nextButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The unit system must be chosen before loadModels runs, because loadModels converts
        // stored weights into the system's unit.
        super.onCreate(savedInstanceState);

        authServicesFacade = AuthServicesFacade.getSharedInstance();
        userStore = new UserStore(this);
        weightUtils = new WeightUtils(this);

        boolean isRegionUs = isRegionUS();
        preferredHeightWeightUnits = isRegionUs ? PreferredHeightWeightUnits.IMPERIAL : PreferredHeightWeightUnits.METRIC;
        measurementSystem = isRegionUs ? MeasurementSystem.IMPERIAL : MeasurementSystem.METRIC;

        userUpdateParams = new User();
        // Monday is the weigh-in default; loadModels replaces it only if the stored user has a
        // weigh-in day.
        userUpdateParams.setWeighInDay(WeighInDay.MONDAY);
        weight = new Weight();

        View contentView = getLayoutInflater().inflate(R.layout.customize_program_about_you_layout, null, false);
        wireUpViews(contentView);
        setContentView(contentView);

        // On recreation the fields come from onRestoreInstanceState instead, which Android calls
        // after onCreate and before onResume, so the updateUi in onResume shows the restored
        // values.
        if (savedInstanceState == null) {
            //Fetch the user`s latest details to prefill the screen as needed
            loadModels();
        }
    }

    /**
     * Finishing this activity keeps it out of the back stack once the next step starts.
     */
    public void goToNextStep() {
        startActivity(new Intent(this, getNextActivity()));
        finish();
    }

    /**
     * Picks the next screen from the stored user's flags, falling back to the main activity when
     * nothing is left. For example, with the tutorial flow off, a user who has seen the personal
     * assessment but not completed the activity assessment goes to a physical fitness screen.
     * Which of the two fitness screens is used depends on the NEW_PROFILE_FITNESS feature flag.
     */
    @Override
    protected Class<? extends Activity> getNextActivity() {
        User userModel = userStore.readUser();
        Class<? extends Activity> nextActivityClass = BaseApplication.getMainActivity();

        boolean newProfileFitness = authFeatureManager.isFeatureEnabled(OnboardingFeature.NEW_PROFILE_FITNESS);
        // In the tutorial flow the personal assessment is skipped, and only the activity
        // assessment can redirect.
        if (isOnbTutorialFlowEnabled()) {
            // if activity assessment is not completed, go to physical fitness.
            if (!userModel.isHasCompletedActivityAssessment()) {
                nextActivityClass = newProfileFitness ? CUSTOMIZE_PROGRAM_PHYSICAL_FITNESS : PHYSICAL_FITNESS;
            }
        } else {
            if (!userModel.isHasSeenPersonalAssessment()) {
                nextActivityClass = PERSONAL_HOLISTIC;
            } else if (!userModel.isHasCompletedActivityAssessment()) {
                nextActivityClass = newProfileFitness ? CUSTOMIZE_PROGRAM_PHYSICAL_FITNESS : PHYSICAL_FITNESS;
            }
        }

        return nextActivityClass;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Redrawing here covers both a fresh start and values restored after recreation.
        updateUi();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // These keys must match the ones read in onRestoreInstanceState; all four values are
        // stored as Serializable.
        outState.putSerializable("extraUserParams", userUpdateParams);
        outState.putSerializable("extraWeight", weight);
        outState.putSerializable("extraPreferredHeightWeightUnits", preferredHeightWeightUnits);
        outState.putSerializable("extraMeasurementSystem", measurementSystem);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        // Replaces the objects built in onCreate, so edits made before recreation survive.
        userUpdateParams = (User) savedInstanceState.getSerializable("extraUserParams");
        weight = (Weight) savedInstanceState.getSerializable("extraWeight");
        preferredHeightWeightUnits = (PreferredHeightWeightUnits) savedInstanceState.getSerializable("extraPreferredHeightWeightUnits");
        measurementSystem = (MeasurementSystem) savedInstanceState.getSerializable("extraMeasurementSystem");
    }


    /**
     * Binds each tappable row (item_N_layout) to its picker and keeps the row's value text view
     * (item_N_action). The weight pickers later compare the passed view's id with item_5_action
     * and item_6_action to decide whether to write the current or the goal weight.
     */
    private void wireUpViews(final View view) {

        birthdayView = (TextView) view.findViewById(R.id.item_1_action);
        view.findViewById(R.id.item_1_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UIUtil.hideKeyboard(v);
                Calendar dateBasis = Calendar.getInstance();

                // The picker opens on the chosen birth date if one is set, otherwise on today.
                if (CustomizeProgramAboutYouActivity.this.userUpdateParams.getBirthDateString() != null) {
                    dateBasis.setTime(CustomizeProgramAboutYouActivity.this.userUpdateParams.getBirthDate());
                }
                showBirthdayPicker(dateBasis);
            }
        });

        heightView = (TextView) view.findViewById(R.id.item_2_action);
        view.findViewById(R.id.item_2_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UIUtil.hideKeyboard(v);
                showHeightPickerDialog();
            }
        });

        genderText = (TextView) view.findViewById(R.id.item_3_action);
        view.findViewById(R.id.item_3_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UIUtil.hideKeyboard(v);
                showGenderPicker();
            }
        });

        breastFeedingView = (TextView) view.findViewById(R.id.item_4_action);
        breastFeedingLayout = view.findViewById(R.id.item_4_layout);
        breastFeedingLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UIUtil.hideKeyboard(v);
                showNursingOptionDialog();
            }
        });

        currentWeightView = (TextView) view.findViewById(R.id.item_5_action);
        view.findViewById(R.id.item_5_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UIUtil.hideKeyboard(v);
                // The current value is passed so the decimal picker opens on it.
                showWeightPickerDialog(currentWeightView, weight.getWeight());
            }
        });
        goalWeightView = (TextView) view.findViewById(R.id.item_6_action);
        view.findViewById(R.id.item_6_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UIUtil.hideKeyboard(v);
                showWeightPickerDialog(goalWeightView, userUpdateParams.getGoalWeight());
            }
        });

        nextButton   = (Button) view.findViewById(R.id.next_button);
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onNext();
            }
        });
    }

    /**
     * Runs the eligibility checks in order and stops at the first failure. The doubleValue calls
     * on height, weight and goal weight rely on the button being enabled only when validateForm
     * found all of them set. The goal-weight check shows its own alert when it fails, so that
     * branch needs no dialog here.
     */
    private void onNext() {
        if (!isUserQualifiedByAge()) {
            showIneligibleDialog(R.string.ineligible_age_info);
        } else if (!isUserQualifiedByBMI(userUpdateParams.getHeight().doubleValue(),
                weight.getWeight().doubleValue())) {
            showIneligibleDialog(R.string.ineligible_bmi_info);
        } else if (isUserQualifiedWithGoalWeight(userUpdateParams.getGoalWeight().doubleValue(),
                weight.getWeight().doubleValue(), userUpdateParams.getHeight().doubleValue())) {
            // The loading overlay is dismissed in both onCompleted and onError of the combined
            // request.
            UIUtil.showLoadingFragment(this);

            userUpdateParams.setGoalWeightUnits(measurementSystem.getWeightUnit());
            userUpdateParams.setPreferredHeightWeightUnits(preferredHeightWeightUnits);

            // The local copy of the profile is prepared here and written to the store only after
            // all the network calls succeed.
            final User responseUser = userStore.readUser();
            // Built from the stored user with the edited fields copied in, and marked
            // profile-completed; it reaches the store only in onNext, so a failed request leaves
            // the stored profile unchanged.
            responseUser.setGoalWeightUnits(measurementSystem.getWeightUnit());
            responseUser.setPreferredHeightWeightUnits(preferredHeightWeightUnits);
            responseUser.setBirthDate(userUpdateParams.getBirthDateString());
            responseUser.setGender(userUpdateParams.getGender());
            responseUser.setNursingMother(userUpdateParams.getNursingMother());
            responseUser.setHeight(userUpdateParams.getHeight());
            responseUser.setGoalWeight(userUpdateParams.getGoalWeight());
            responseUser.setGoalWeightUnits(measurementSystem.getWeightUnit());
            responseUser.setWeighInDay(userUpdateParams.getWeighInDay());
            responseUser.setProfileCompleted(true);

            // update weight starting 
            weight.setUnits(measurementSystem.getWeightUnit());
            // The starting weight in the weight settings is the same value sent as the first
            // weight entry, together with its unit's text.
            WeightSettings weightSettings = new WeightSettings();
            weightSettings.setWeightStart(weight.getWeight());
            weightSettings.setUnits(measurementSystem.getWeightUnit().toString());

            Observable<UserUpdateResult> userUpdateObservable = authServicesFacade.updateUserProfile(getApplicationContext(), userUpdateParams);
            Observable<Response<Void>> recordWeightObservable = authServicesFacade.recordWeightEntry(getApplicationContext(), weight);
            Observable<ResponseBody> weightSettingsObservable = weightUtils.setWeightSettings(weightSettings);

            // zip emits only once each of the three calls has emitted; the combined value is null
            // and serves only as a signal. If any call errors, onError runs instead and nothing is
            // written. If a call completes without emitting, only onCompleted runs, so the overlay
            // closes without navigation.
            Observable.zip(userUpdateObservable, recordWeightObservable, weightSettingsObservable, new Func3<UserUpdateResult, Response<Void>, ResponseBody, Object>() {
                @Override
                public Object call(UserUpdateResult profileResponse, Response<Void> weightResponse, ResponseBody weightSettingsResponse) {
                    return null;
                }
            }).subscribe(new Subscriber<Object>() {
                @Override
                public void onCompleted() {
                    UIUtil.dismissLoadingFragment(CustomizeProgramAboutYouActivity.this);
                }

                @Override
                public void onError(Throwable e) {
                    Timber.e(e, "updateUserProfile failure");
                    UIUtil.dismissLoadingFragment(CustomizeProgramAboutYouActivity.this);
                    UIUtil.alert(CustomizeProgramAboutYouActivity.this, getString(R.string.genericErrorBody));
                }

                @Override
                public void onNext(Object o) {
                    // Writing the user before navigating matters because getNextActivity reads the
                    // stored user to choose the next screen.
                    userStore.writeUser(responseUser);
                    goToNextStep();
                }
            });
        }
    }

    /**
     * Prefills the form from two independent sources: the stored user profile and the saved weight
     * settings. readUser is called while building the Observable, so the read itself happens when
     * just is called; the schedulers affect only delivery. Only the weight-settings stream
     * dismisses the loading overlay.
     */
    private void loadModels() {
        UIUtil.showLoadingFragment(this);
        Observable.just(userStore.readUser())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Action1<User>() {
                @Override
                public void call(User user) {
                    // Each field is copied only when the stored value is non-null, so the defaults
                    // set in onCreate survive missing data.
                    if (user.getBirthDateString() != null) {
                        userUpdateParams.setBirthDate(user.getBirthDateString());
                    }

                    if (user.getGender() != null) {
                        userUpdateParams.setGender(user.getGender());
                    }

                    if (user.getNursingMother() != null) {
                        userUpdateParams.setNursingMother(user.getNursingMother());
                    }

                    if (user.getHeight() != null) {
                        userUpdateParams.setHeight(user.getHeight());
                    }

                    // The goal weight is copied only when its units are known, and is converted
                    // to the unit of the selected system.
                    if (user.getGoalWeight() != null && user.getGoalWeightUnits() != null) {
                        // Example: a stored goal of 150 LBS under the metric system becomes 150 ×
                        // 0.45359237 ≈ 68.04 kg.
                        userUpdateParams.setGoalWeight(convertWeight(user.getGoalWeight().doubleValue(),
                                user.getGoalWeightUnits(), measurementSystem.getWeightUnit()));
                        userUpdateParams.setGoalWeightUnits(measurementSystem.getWeightUnit());
                    }

                    if (user.getWeighInDay() != null) {
                        userUpdateParams.setWeighInDay(user.getWeighInDay());
                    }

                    updateUi();
                }
            });

        weightUtils.getWeightSettings()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Subscriber<WeightSettings>() {
                @Override
                public void onCompleted() {
                    // The overlay is closed here rather than in the profile stream, and updateUi
                    // runs again to show the converted weight.
                    UIUtil.dismissLoadingFragment(CustomizeProgramAboutYouActivity.this);
                    updateUi();
                }

                @Override
                public void onError(Throwable e) {
                    UIUtil.dismissLoadingFragment(CustomizeProgramAboutYouActivity.this);
                }

                @Override
                public void onNext(WeightSettings weightSettings) {
                    // The starting weight saved on the server fills the current weight field,
                    // converted to the unit of the selected system when its units are known.
                    if (weightSettings != null) {
                        // The server's unit text is mapped to a WeightUnits value. Conversion runs
                        // only if both the value and the unit are present; otherwise the raw value
                        // stays with whatever unit from returned. For example, 70 KGS under
                        // imperial becomes 70 × 2.20462 ≈ 154.32 LBS.
                        weight.setWeight(weightSettings.getWeightStart());
                        weight.setUnits(WeightUnits.from(weightSettings.getUnits()));
                        if (weight.getWeight() != null && weight.getUnits() != null) {
                            weight.setWeight(convertWeight(weight.getWeight().doubleValue(),
                                    weight.getUnits(), measurementSystem.getWeightUnit()));
                            weight.setUnits(measurementSystem.getWeightUnit());
                        }
                    }
                }
            });
    }

    /**
     * Redraws every row from userUpdateParams and weight, then refreshes the next button. Called
     * after every picker change and on resume, so the views always reflect the fields.
     */
    private void updateUi() {

        DateFormat df = java.text.DateFormat.getDateInstance(java.text.DateFormat.MEDIUM, Locale.getDefault());

        if (userUpdateParams.getBirthDateString() != null) {
            Date birthDate = userUpdateParams.getBirthDate();
            birthdayView.setText(df.format(birthDate));
        }

        Number height = userUpdateParams.getHeight();

        if (height != null) {
            // Height is treated as centimetres. In metric it is shown as the double's text, such
            // as "165.0 cm". In imperial it is truncated to whole inches: 165 cm is 64.96 in,
            // which becomes 64, shown as 5 ft 4 in.
            double heightInCm = height.doubleValue();
            if (measurementSystem.equals(MeasurementSystem.METRIC)) {
                heightView.setText(String.format("%s %s", String.valueOf(heightInCm), "cm"));
            } else {
                int inches = (int) convertCmToInches(heightInCm);
                int ft = inches / 12;
                int in = inches % 12;
                heightView.setText(String.format("%s %s %s %s",
                        String.valueOf(ft), "ft", String.valueOf(in), "in"));
            }
        }

        String gender = userUpdateParams.getGender();

        // A missing gender is set to male here, in the model, so isFemale below never sees null
        // and validateForm's gender check passes after the first redraw.
        if (gender == null) {
            userUpdateParams.setGender(Gender.MALE.value);
        }

        if (isFemale()) {
            genderText.setText(R.string.female);
            // No nursing option means not breastfeeding, WITH_SOLIDS means not exclusively, and
            // any other value means breastfeeding.
            nursingOption = userUpdateParams.getNursingMother();
            if (nursingOption == null) {
                breastFeedingView.setText(R.string.not_breastfeeding);
            } else if (nursingOption == NursingOption.WITH_SOLIDS) {
                breastFeedingView.setText(R.string.not_breastfeeding_exclusively);
            } else {
                breastFeedingView.setText(R.string.breastfeeding);
            }

            breastFeedingLayout.setVisibility(View.VISIBLE);
        } else {
            genderText.setText(R.string.male);
            breastFeedingLayout.setVisibility(View.GONE);
        }

        if (weight.getWeight() != null) {
            // Relies on units being set whenever the weight is set, as the pickers and loadModels
            // do.
            displayWeight(currentWeightView, weight.getWeight(), weight.getUnits().toString());
        }

        Number goalWeight = userUpdateParams.getGoalWeight();
        if (goalWeight != null) {
            String goalWeightUnits;
            // A goal weight entered by picker has no units yet, so the system's unit is shown.
            if (userUpdateParams.getGoalWeightUnits() == null) {
                goalWeightUnits = measurementSystem.getWeightUnit().toString();
            } else {
                goalWeightUnits = userUpdateParams.getGoalWeightUnits().toString();
            }
            displayWeight(goalWeightView, userUpdateParams.getGoalWeight(), goalWeightUnits);
        }

        validateForm();
    }

    /**
     * Opens a date picker preset to the given calendar's day and stores the picked date as text
     * through TimeUtil.format.
     */
    public void showBirthdayPicker(Calendar calendar) {

        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);

        DatePickerDialog.OnDateSetListener listener = new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int day) {
                Calendar calendar = Calendar.getInstance();
                // Calendar months are zero-based on both sides, so the picker's month passes
                // through unchanged; the time of day comes from getInstance.
                calendar.set(year, month, day);
                CustomizeProgramAboutYouActivity.this.userUpdateParams.setBirthDate(
                        TimeUtil.format(calendar.getTime()));
                updateUi();
                birthdayPickerDialog.dismiss();
            }
        };

        // On Lollipop and later the dialog uses the app's date picker style; older versions use
        // the default theme.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            birthdayPickerDialog = new DatePickerDialog(this,
                    R.style.style_date_picker_dialog, listener, year, month, day);
        } else {
            birthdayPickerDialog = new DatePickerDialog(this, listener, year, month, day);
        }

        birthdayPickerDialog.getDatePicker().setCalendarViewShown(false);
        // Capping at now keeps future birthdays unselectable; the age check in onNext still
        // enforces the minimum age.
        birthdayPickerDialog.getDatePicker().setMaxDate(new Date().getTime());

        birthdayPickerDialog.show();
    }

    /**
     * Shows a centimetre wheel in metric, or feet and inch wheels otherwise, and stores the result
     * in centimetres.
     */
    private void showHeightPickerDialog() {
        //Default initial height picker value 165 cm
        double heightInCm = 165;

        if (userUpdateParams.getHeight() != null) {
            heightInCm = userUpdateParams.getHeight().doubleValue();
        }

        if (measurementSystem.equals(MeasurementSystem.METRIC)) {
            // The initial value is truncated to whole centimetres, and the range is 137 to 203 cm.
            final NumberPickerParams centimeters = new NumberPickerParams(
                    137, 203,  //min max
                    (int)heightInCm  , //init
                    "cm");

            heightPickerDialog = new SingleNumberPickerDialog(this, new SingleNumberPickerDialog.OnSetListener() {
                @Override
                public void onSet(int value) {
                    userUpdateParams.setHeight(value);
                    updateUi();
                }
            }, centimeters);

        } else {
            // Example: 165 cm gives 64 in, so the wheels start at 5 ft and 4 in. Setting 5 ft 4 in
            // stores 64 × 2.54 = 162.56 cm, so reopening can shift the shown height.
            int inches = (int) convertCmToInches(heightInCm);

            final NumberPickerParams feet = new NumberPickerParams(
                    4, 6,  //min max
                    (inches / 12)  , //init
                    "ft");

            final NumberPickerParams inch = new NumberPickerParams(
                    0, 11, //min max
                    (inches % 12) , //init
                    "in");

            heightPickerDialog = new DualNumberPickerDialog(this, new DualNumberPickerDialog.OnSetListener() {
                @Override
                public void onSet(int firstNum, int secondNum) {
                    userUpdateParams.setHeight(convertInchesToCm(firstNum * 12 + secondNum));
                    updateUi();
                }
            }, feet, inch);

        }

        heightPickerDialog.setTitle(R.string.vitals_height_question);
        heightPickerDialog.show();
    }

    /**
     * Shows a popup anchored at the gender text. Female opens the nursing dialog; any other item
     * sets male and clears the nursing option, so a male profile never keeps one.
     */
    private void showGenderPicker() {

        PopupMenu popup = new PopupMenu(this, genderText);
        Menu menu = popup.getMenu();
        popup.getMenuInflater().inflate(R.menu.gender_menu, menu);

        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                int id = item.getItemId();
                if (id == R.id.female) {
                    CustomizeProgramAboutYouActivity.this.userUpdateParams.setGender(Gender.FEMALE.value);
                    showNursingOptionDialog();
                } else { //Default to Male
                    CustomizeProgramAboutYouActivity.this.userUpdateParams.setGender(Gender.MALE.value);
                    CustomizeProgramAboutYouActivity.this.userUpdateParams.setNursingMother(null);
                }
                updateUi();
                return true;
            }
        });

        popup.show();
    }

    /**
     * Single-choice list where index 0 means no option, and index ordinal + 1 maps to a
     * NursingOption. The mapping holds only while vitals_female_questions is in the same order and
     * YES and WITH_SOLIDS have ordinals 0 and 1.
     */
    private void showNursingOptionDialog() {
        final int currentSelection;
        nursingOption = userUpdateParams.getNursingMother();

        if (nursingOption == null) {
            currentSelection = 0;
        } else {
            currentSelection = nursingOption.ordinal() + 1;
        }

        new AlertDialog.Builder(this)
            .setSingleChoiceItems(R.array.vitals_female_questions, currentSelection, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Tapping an item changes only the pending field; nothing is saved until Set.
                    switch (which) {
                        case 1:
                            nursingOption = NursingOption.YES;
                            break;
                        case 2:
                            nursingOption  = NursingOption.WITH_SOLIDS;
                            break;
                        default:
                            nursingOption  = null;
                            break;
                    }
                }
            })
            .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // updateUi reloads nursingOption from userUpdateParams, which drops the
                    // pending choice.
                    updateUi();
                }
            })
            .setPositiveButton(R.string.set, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    //The update happens on the on set click listener
                    userUpdateParams.setGender(Gender.FEMALE.value);
                    userUpdateParams.setNursingMother(nursingOption);
                    updateUi();
                }
            }).create().show();
    }

    /**
     * Formats with the default locale's number format, so 72.5 shows as "72.5 kg" in English and
     * "72,5 kg" in German, with at most three fraction digits.
     */
    private void displayWeight(View textView, Number weight, String units) {
        double value = weight.doubleValue();

        DecimalFormat decimalFormat = (DecimalFormat) DecimalFormat.getInstance(Locale.getDefault());
        ((TextView)textView).setText(String.format("%s %s", decimalFormat.format(value), units));
    }

    /**
     * Opens a weight picker and writes the result to the current weight if the view is
     * item_5_action, or to the goal weight if it is item_6_action; any other view only gets its
     * text set. IMPERIAL_UK gets three wheels with fixed start values; other systems get a decimal
     * picker in kg or lbs.
     */
    private void showWeightPickerDialog(final View view, Number weightValue) {
        PickerDialog weightPickerDialog;

        final DecimalFormat decimalFormat = (DecimalFormat) DecimalFormat.getInstance(Locale.getDefault());
        final char decimalSeparator = decimalFormat.getDecimalFormatSymbols().getDecimalSeparator();

        if (measurementSystem.equals(MeasurementSystem.IMPERIAL_UK)) {

            // The start values 10, 7 and 0 are fixed and ignore weightValue; 10 >> 0 is simply 10.
            final NumberPickerParams stones = new NumberPickerParams(
                    0, 70,  //min max
                    10  >> 0, //init
                    "st");
            final NumberPickerParams in = new NumberPickerParams(
                    0, 13, //min max
                    7, //init
                    String.valueOf(decimalSeparator));
            final NumberPickerParams lbs = new NumberPickerParams(
                    0, 9, //min max
                    0, //init
                    "lbs");

            // The middle wheel is labelled with the locale's decimal separator, so 10, 7 and 5
            // show as "10 st 7.5 lbs".
            weightPickerDialog = new TripleNumberPickerDialog(this, new TripleNumberPickerDialog.OnSetListener() {
                @Override
                public void onSet(int firstNum, int secondNum, int thirdNum) {

                    ((TextView)view).setText(String.format("%s %s %s%s%s %s", String.valueOf(firstNum), stones.getUnit(),
                            String.valueOf(secondNum), in.getUnit(), String.valueOf(thirdNum), lbs.getUnit()));

                    //Convert the weight to stones
                    double temp = secondNum + (thirdNum / 10.0);
                    // 0.0714286 is about 1/14, so the pounds part becomes a fraction of a stone.
                    // For example, 10, 7 and 5 give temp 7.5 and a value of 10 + 0.5357 = 10.5357,
                    // which is stored with the system's unit when it is the current weight.
                    double weightInKg = firstNum + (0.0714286 * temp);

                    if (view.getId() == R.id.item_5_action) {
                        weight.setWeight(weightInKg);
                        weight.setUnits(measurementSystem.getWeightUnit());
                    }

                    if (view.getId() == R.id.item_6_action) {
                        CustomizeProgramAboutYouActivity.this.userUpdateParams.setGoalWeight(weightInKg);
                    }
                    updateUi();
                }
            }, stones, in, lbs);

        } else {
            final NumberPickerParams kgs;
                // With no existing value the wheels start at 63 kg in metric or 132 lbs otherwise.
                if (weightValue == null) {
                if (measurementSystem.equals(MeasurementSystem.METRIC)) {
                    kgs = new NumberPickerParams(
                            0, 450, //min max
                            63, //init
                            "kg");
                } else {
                    kgs = new NumberPickerParams(
                            0, 999, //min max
                            132, //init
                            "lbs");
                }
            } else {
                // The value is rounded to one decimal place. The integer part goes to the first
                // wheel and the tenths digit to the second wheel. A value of 72.5 gives 72 and 5,
                // and 72.25 gives 72 and 3.
                long tenths = Math.round(weightValue.doubleValue() * 10);
                int firstDigit = (int) (tenths / 10);
                int secondDigit = (int) (tenths % 10);

                if (measurementSystem.equals(MeasurementSystem.METRIC)) {
                    kgs = new NumberPickerParams(
                            0, 450, //min max
                            firstDigit, //init
                            secondDigit,
                            "kg");
                } else {
                    kgs = new NumberPickerParams(
                            0, 999, //min max
                            firstDigit, //init
                            secondDigit,
                            "lbs");
                }
            }

            // The chosen value is stored as entered, in the system's unit. Only the current weight
            // gets its units set here; the goal weight's units are set in onNext.
            weightPickerDialog = new DecimalPickerDialog(this, new DecimalPickerDialog.OnSetListener() {
                @Override
                public void onSet(float value) {
                    DecimalFormat decimalFormat = (DecimalFormat) DecimalFormat.getInstance(Locale.getDefault());

                    ((TextView)view).setText(String.format("%s %s", decimalFormat.format(value), kgs.getUnit()));

                    if (view.getId() == R.id.item_5_action) {
                        weight.setWeight(value);
                        weight.setUnits(measurementSystem.getWeightUnit());
                    }

                    if (view.getId() == R.id.item_6_action) {
                        CustomizeProgramAboutYouActivity.this.userUpdateParams.setGoalWeight(value);
                    }

                    updateUi();
                }
            }, kgs);
        }

        // The title follows the same view-id rule as the value written.
        if (view.getId() == R.id.item_5_action) {
            weightPickerDialog.setTitle(R.string.vitals_current_weight);
        }

        if (view.getId() == R.id.item_6_action) {
            weightPickerDialog.setTitle(R.string.vitals_goal_weight);
        }

        weightPickerDialog.show();
    }

    /**
     * Shows an alert for a failed eligibility check. The message string is parsed as HTML with a
     * link movement method, so links in it can be tapped.
     */
    private void showIneligibleDialog(int messageId) {
        ViewGroup v = (ViewGroup) getLayoutInflater().inflate(R.layout.ineligible_alert_layout, null);

        TextView message = (TextView) v.findViewById(R.id.ineligible_message);
        message.setText(Html.fromHtml(getString(messageId)));
        message.setMovementMethod(LinkMovementMethod.getInstance());

        AlertDialog.Builder bld = new AlertDialog.Builder(this);
        bld.setView(v)
            .setPositiveButton(android.R.string.ok, null)
            .create().show();
    }

    /**
     * Birth date, height, current weight, goal weight and gender must all be set for onNext to
     * proceed; onNext's doubleValue calls depend on this.
     */
    private void validateForm() {
        if (userUpdateParams.getBirthDateString() == null ||
            userUpdateParams.getHeight() == null ||
                weight.getWeight() == null ||
                userUpdateParams.getGoalWeight() == null ||
                userUpdateParams.getGender() == null) {
            nextButton.setEnabled(false);
        } else {
            nextButton.setEnabled(true);
        }
    }

    @Override
    protected void trackPageName(AbstractAnalytics abstractAnalytics) {
        abstractAnalytics.trackPageName("sign-up:about_you");
    }

    private boolean isFemale() {
        // Requires a non-null gender, which updateUi ensures before calling this.
        return userUpdateParams.getGender().equals(Gender.FEMALE.value);
    }

    private double convertInchesToCm(double inches) {
        // 2.54 cm per inch.
        return inches * 2.54;
    }

    private double convertCmToInches(double cm) {
        return cm / 2.54;
    }

    private double convertKgsToLbs(double weightInKgs) {
        // Kilograms to pounds; convertWeight divides back using 0.45359237.
        return weightInKgs * 2.20462;
    }

    private double convertKgsToStones(double weightInKgs) {
        // Kilograms to stones; the reverse in convertWeight uses 6.35029 kg per stone.
        return weightInKgs * 0.157473;
    }

    private double convertStonesToLbs(double weightInStones) {
        // 14 pounds per stone.
        return weightInStones * 14;
    }

    /**
     * Converts through kilograms: the source value goes to kg, then kg goes to the target. Equal
     * units return the input untouched, and any unit other than LBS or STONES is treated as
     * kilograms. For example, 10 STONES to LBS gives 63.5029 kg and then about 140.0 lbs.
     */
    private double convertWeight(double value, WeightUnits from, WeightUnits to) {
        if (from == to) {
            return value;
        }
        double kgs = value;
        if (from == WeightUnits.LBS) {
            kgs = value * 0.45359237;
        } else if (from == WeightUnits.STONES) {
            kgs = value * 6.35029;
        }
        if (to == WeightUnits.LBS) {
            return convertKgsToLbs(kgs);
        } else if (to == WeightUnits.STONES) {
            return convertKgsToStones(kgs);
        }
        return kgs;
    }

    private boolean isUserQualifiedByAge() {
        // Exactly 18 passes.
        boolean isOlderThanEighteen = userUpdateParams.getAge() >= 18;
        return isOlderThanEighteen;
    }

    /**
     * A height of zero or below fails outright. Otherwise the weight is turned into kilograms by
     * the factor for the system (pounds for imperial, stones for UK), and BMI = kg / m² must be at
     * least 20. For example, 170 cm and 60 kg give 60 / 2.89 = 20.76 and pass, while 55 kg gives
     * 19.03 and fails.
     */
    private boolean isUserQualifiedByBMI(double heightInCm, double weightInKgs){
        boolean isQualifiedByBMI = false;
        double epsilon = 0;
        if (Double.compare(heightInCm, epsilon) > 0) {
            Double heightInM = heightInCm / 100;

            if (measurementSystem.equals(MeasurementSystem.IMPERIAL)) {
                weightInKgs *= 0.45359237; // convert to kilos
            }

            if (measurementSystem.equals(MeasurementSystem.IMPERIAL_UK)) {
                weightInKgs *= 6.35029; // convert to kilos
            }

            double BMI = weightInKgs / (heightInM * heightInM);
            if (BMI >= 20.0) {
                isQualifiedByBMI = true;
            }
        }
        return isQualifiedByBMI;
    }

    /**
     * Fails if the goal is below the weight that gives a BMI of 20 at this height, or is not below
     * the starting weight, and shows the matching alert itself. For example, in metric at 170 cm
     * the limit is 57.8 kg, rounded to 58: a goal of 57.5 fails, 65 against a start of 70 passes,
     * and 70 against 70 fails. Goal and start are compared in the units they are held in, after UK
     * stones are turned into pounds.
     */
    private boolean isUserQualifiedWithGoalWeight(double goalWeightInContext, double startingWeightInKgs, double heightInCm){
        boolean isUserQualifiedWithGoalWeight = true;
        Double heightInM = heightInCm / 100;
        // "20" is the BMI limit. Optimal weight lower limit is calculated below.
        double optimalWeightInKgs = 20.0 * heightInM * heightInM;
        // Non-metric systems express the limit in pounds and metric keeps kilograms; rounding
        // makes it a whole-unit threshold.
        long optimalWeightInContext = Math.round(getWeightInContextFromKgs(optimalWeightInKgs));

        double startingWeightInContext = getWeightInContext(startingWeightInKgs);
        goalWeightInContext = getWeightInContext(goalWeightInContext);

        if(goalWeightInContext < optimalWeightInContext){
            // The alert formats the unrounded kilogram limit for the user's system through
            // getWeightWithUnitsInContext.
            UIUtil.alert(this, getString(R.string.goal_weight_validation_lower_limit_message,
                    getWeightWithUnitsInContext(optimalWeightInKgs)));

            isUserQualifiedWithGoalWeight = false;
        } else if(goalWeightInContext >= startingWeightInContext){
            UIUtil.alert(this, getString(R.string.goal_weight_validation_upper_limit_message));
            isUserQualifiedWithGoalWeight = false;
        }

        return isUserQualifiedWithGoalWeight;
    }

    /**
     * Imperial and UK both yield pounds here.
     */
    private double getWeightInContextFromKgs(double weightInKgs){
        if(!measurementSystem.equals(MeasurementSystem.METRIC)){
            return convertKgsToLbs(weightInKgs);
        }
        return weightInKgs;
    }

    /**
     * Only UK weights change, from stones to pounds at 14 per stone; other values pass through.
     */
    private double getWeightInContext(double weight){
        if(measurementSystem.equals(MeasurementSystem.IMPERIAL_UK)){
            return convertStonesToLbs(weight);
        }
        return weight;
    }

    /**
     * Formats a kilogram weight for the user's system. For 57.8 kg, imperial gives 127 and the LBS
     * unit's text. UK gives 9.1019 st, split into 9 st and 0.1019 × 14 ≈ 1 lb. Metric gives 58
     * followed by the system's unit.
     */
    private String getWeightWithUnitsInContext(double weightInKgs){
        String weightInContext;
        if(measurementSystem.equals(MeasurementSystem.IMPERIAL)){
            long weightInLbs = Math.round(convertKgsToLbs(weightInKgs));
            weightInContext = String.format("%d %s", weightInLbs, WeightUnits.LBS.toString());
        } else if(measurementSystem.equals(MeasurementSystem.IMPERIAL_UK)){
            double weightInStones = convertKgsToStones(weightInKgs);
            int wholePartInStones = (int) weightInStones;
            double decimalPart = weightInStones - wholePartInStones;
            long decimalPartInLbs = Math.round(convertStonesToLbs(decimalPart));

           weightInContext = String.format("%d %s %d %s", wholePartInStones, "st", decimalPartInLbs, WeightUnits.LBS.toString());
        } else {
            long weight = Math.round(weightInKgs);
            weightInContext = String.format("%d %s", weight, measurementSystem.getWeightUnit());
        }

        return weightInContext;
    }

    /**
     * Holds the single-letter gender codes written to and compared against the User's gender
     * field.
     */
    private enum Gender {

        MALE("M"), FEMALE("F");

        String value;
        Gender(String value) {
            this.value = value;
        }
    }

    /**
     * Pairs each unit system with the WeightUnits value used for conversions, picker units and the
     * units sent to the server.
     */
    private enum MeasurementSystem {
        METRIC(WeightUnits.KGS,"cm", "kg"),
        IMPERIAL(WeightUnits.LBS,"ft/in","lbs"),
        IMPERIAL_UK(WeightUnits.STONES,"ft/in","st/lbs");

        private String heightHint;
        private String weightHint;
        private WeightUnits weightUnit;

        MeasurementSystem(WeightUnits weightUnit, String heightHint, String weightHint) {
            this.weightUnit = weightUnit;
            this.heightHint = heightHint;
            this.weightHint = weightHint;
        }

        public WeightUnits getWeightUnit() {
            return weightUnit;
        }
    }
}

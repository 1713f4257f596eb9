/*
 * Provides the screen for entering one exercise entry: its kind, steps or duration, intensity and
 * date-time. It sends the entry to the activity API to track, update or delete it, or to create,
 * rename or delete a custom activity first. Static start methods pack the launch mode and activity
 * details into intent extras, and onCreate reads them back in setupLayouts to choose which
 * buttons, menus and fields appear. Text watchers, pickers and the intensity dialog write into the
 * shared fields steps, duration, intensity, date and the time strings, and each change reruns
 * validateForm and, where relevant, a remote points calculation. Every Rx subscriber is kept in
 * subscribersList and unsubscribed in onDestroy, and a successful save ends the screen with a
 * result code and an intent.
 */
package com.belvarex.activity.ui.activity;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.TimePicker;

import com.belvarex.activity.ActivityAnalytics;
import com.belvarex.activity.R;
import com.belvarex.activity.client.CmxActivityApiClient;
import com.belvarex.activity.model.ActivityFavorite;
import com.belvarex.activity.model.ActivityType;
import com.belvarex.activity.model.CustomActivity;
import com.belvarex.activity.model.Exercise;
import com.belvarex.activity.model.ExerciseType;
import com.belvarex.activity.model.FitPoints;
import com.belvarex.activity.model.IntensityLevel;
import com.belvarex.activity.ui.TimeFormatHelper;
import com.belvarex.activity.ui.dialog.IntensityDialog;
import com.belvarex.activity.ui.views.ActivityDetailCountView;
import com.belvarex.activity.ui.views.ActivityDetailDateView;
import com.belvarex.activity.ui.views.ActivityDetailIntensityView;
import com.belvarex.activity.utils.ActivityUtils;
import com.belvarex.activity.track.AfterTextChangedWatcher;
import com.belvarex.activity.utils.MinMaxRangeFilter;
import com.belvarex.activity.utils.SubscriberUtils;
import com.belvarex.activity.utils.ViewUtils;
import com.belvarex.foundation.auth.user.model.User;
import com.belvarex.foundation.BaseApplication;
import com.belvarex.foundation.analytics.AbstractAnalytics;
import com.belvarex.foundation.manager.TempPreferencesManager;
import com.belvarex.foundation.ui.util.VisibilityUtil;
import com.belvarex.foundation.ui.view.ItalicHintEditText;
import com.belvarex.foundation.ui.view.PointsCoin;
import com.belvarex.foundation.util.StringUtil;
import com.belvarex.foundation.util.TimeUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.IllegalFormatConversionException;
import java.util.TimeZone;

import retrofit2.Response;
import retrofit2.adapter.rxjava.HttpException;

import rx.Subscriber;

import timber.log.Timber;

/**
 * Holds all form state in instance fields that pickers, watchers and network callbacks share; only
 * intensity is carried across recreation through the saved state bundle.
 */
public class ExerciseTrackActivity extends BaseFitActivity {
    private ActivityAnalytics activityAnalytics;

    /**
     * Launches with an existing entry passed as a parcelable; setupLayouts reads it back only when
     * exerciseType is LOG or RECENT.
     */
    public static void startWithMemberExercise(Activity activity, Exercise object,
                                               ExerciseType exerciseType, int activityResultCode) {
        final Bundle bundle = getBundleWithType(exerciseType);
        bundle.putParcelable("activity_object_extra", object);
        startWithExerciseData(activity, bundle, activityResultCode);
    }

    /**
     * Launches for a catalogue activity type. The favourite flag is stored as a Serializable so a
     * null Boolean stays distinct from false, and a non-null value lets setupLayouts skip the
     * network favourite lookup.
     */
    public static void startWithActivityType(Activity activity, ActivityType activityType,
                                             ExerciseType exerciseType, int activityResultCode) {
        final Bundle bundle = getBundleWithType(exerciseType);
        bundle.putString("activity_type_code_extra",
                activityType.getCode());
        bundle.putString("activity_type_name_extra", activityType.getName());
        bundle.putString("activity_type_id_extra", activityType.getEid());
        bundle.putSerializable("activity_favorite_extra",
                activityType.getIsFavorite());
        startWithExerciseData(activity, bundle, activityResultCode);
    }

    /**
     * Launches for an existing custom activity; the show-menu flag makes onCreateOptionsMenu
     * inflate the edit and delete actions.
     */
    public static void startWithCustomActivity(Activity activity, CustomActivity activityType,
                                               ExerciseType exerciseType, int activityResultCode) {
        final Bundle bundle = getBundleWithType(exerciseType);
        bundle.putString("activity_type_code_extra",
                activityType.getCode());
        bundle.putString("activity_type_name_extra", activityType.getName());
        bundle.putString("activity_type_id_extra", activityType.getId());
        bundle.putBoolean("activity_show_menu", true);
        startWithExerciseData(activity, bundle, activityResultCode);
    }

    /**
     * Launches in creation mode: the code "custom" makes isCustomActivity true, the name and id
     * start null, and the menu stays hidden.
     */
    public static void startWithCustomActivityCreation(Activity activity, ExerciseType exerciseType,
                                                       int activityResultCode) {
        final Bundle bundle = getBundleWithType(exerciseType);
        bundle.putString("activity_type_code_extra", "custom");
        bundle.putString("activity_type_name_extra", null);
        bundle.putString("activity_type_id_extra", null);
        bundle.putBoolean("activity_custom_create", true);
        bundle.putBoolean("activity_show_menu", false);
        startWithExerciseData(activity, bundle, activityResultCode);
    }

    /**
     * Only one count is passed, chosen by the code. For example, code "Steps" sends getSteps() and
     * code "run" sends getDuration(); setupLayouts later assigns it to steps or duration using the
     * same steps test.
     */
    public static void startWithExerciseFavorite(Activity activity, ActivityFavorite activityType,
                                                 ExerciseType exerciseType, int activityResultCode) {
        final Bundle bundle = getBundleWithType(exerciseType);
        bundle.putString("activity_type_code_extra",
                activityType.getCode());
        bundle.putString("activity_type_name_extra", activityType.getName());
        bundle.putString("activity_type_id_extra",
                activityType.getActivityId());
        bundle.putString("activity_intensity_extra",
                activityType.getIntensity());
        int durationOrSteps;
        if (activityType.getCode().equalsIgnoreCase("steps")) {
            durationOrSteps = activityType.getSteps();
        } else {
            durationOrSteps = activityType.getDuration();
        }
        bundle.putInt("activity_duration_steps_extra", durationOrSteps);
        startWithExerciseData(activity, bundle, activityResultCode);
    }

    /**
     * Every start method ends here, so the bundle becomes the intent's extras.
     */
    public static void startWithExerciseData(final Activity activity, final Bundle bundle, int activityResultCode) {
        Intent intent = new Intent(activity, ExerciseTrackActivity.class);
        intent.putExtras(bundle);
        startDetailsActivity(activity, intent, activityResultCode);
    }

    /**
     * Every launch bundle starts with the ExerciseType, which setupLayouts casts back and uses
     * without a null check.
     */
    private static Bundle getBundleWithType(ExerciseType exerciseType) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("type_extra", exerciseType);
        return bundle;
    }

    /**
     * A result code above zero asks the caller to receive what setResult stores before finish().
     * Zero or a negative code starts the screen with no result delivery.
     */
    private static void startDetailsActivity(final Activity activity, final Intent intent, int activityResultCode) {
        if (activityResultCode > 0) {
            activity.startActivityForResult(intent, activityResultCode);
        } else {
            activity.startActivity(intent);
        }
    }

    /**
     * Last points value shown on the coin, taken from the passed entry or from the latest remote
     * calculation.
     */
    private Number fitPoints;
    /**
     * Null until it is restored, read from an entry or favourite, or picked in the dialog.
     * Non-steps entries can't be saved while it is null, because validateForm requires it.
     */
    private IntensityLevel intensity;
    private User user;
    private TextView activityTypeTextView;
    private PointsCoin pointsCoin;
    private CmxActivityApiClient apiClient;

    private ProgressBar favoriteProgress;
    private CheckBox favoriteStar;
    /**
     * True when the launch data already said whether this is a favourite, which makes
     * checkFavoriteStatus skip its request.
     */
    private boolean isFavoriteValueProvided;
    /**
     * Set only through showFavProgress. Favourite callbacks act only while it is true, so a reply
     * arriving after the progress was cleared changes nothing.
     */
    private boolean isFavWorkInProgress;

    private ActivityDetailDateView activityDetailDateView;
    private ItalicHintEditText customActivityName;
    private ActivityDetailCountView countView;
    private ActivityDetailIntensityView intensityView;
    private Button trackActivityButton;
    private Button deleteActivityButton;
    private Button updateActivityButton;
    private LinearLayout updateDeleteActivityButtons;
    /**
     * Selected day and time of the entry, checked against the current moment by isDateValid and
     * isTimeValid.
     */
    private Calendar date;
    /**
     * dateTimeString is the API-format date from setupTime or the date picker. formattedDateString
     * is that string with the picked time spliced in by updateFormattedDateString, and it is what
     * gets sent and used for points and offsets.
     */
    private String dateTimeString;
    private String formattedDateString;
    /**
     * dayString and timeString must both be non-null for validateForm to enable saving; timeString
     * is kept in HH:mm form.
     */
    private String dayString;
    private String timeString;
    private TimeFormatHelper timeFormatHelper;
    /**
     * Zero means no value was entered. createActivityToTrack sends null instead of zero, and every
     * validity check requires a positive number.
     */
    private Integer duration = 0;
    private Integer steps = 0;

    private Exercise exerciseObjectExtra;
    private String activityTypeExtra;
    private String activityCodeExtra;
    /**
     * Mode flags: editingCustomActivity is set from the menu and createCustomActivity from the
     * launch bundle. saveAndTrack checks them in that order to pick the request.
     */
    private boolean editingCustomActivity = false;
    private boolean showMenu = false;

    private boolean createCustomActivity = false;
    private Menu optionsMenu;

    /**
     * Id of the activity type used for favourite and custom-activity calls; initializeFavoriteStar
     * may fill it later when only the code is known.
     */
    private String activityTypeIdExtra;
    /**
     * Every subscriber created here is added to this list, so onDestroy can unsubscribe them and
     * no callback reaches the views after the screen is gone.
     */
    private ArrayList<Subscriber> subscribersList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Only intensity is restored here; setupLayouts may still overwrite it from the entry or
        // favourite extras.
        if (savedInstanceState != null) {
            intensity = (IntensityLevel) savedInstanceState.getSerializable("intensity");
        }

        // Fetches the user synchronously. Only its max-points start date is used, as the earliest
        // date in the date picker, and a null user means no lower bound.
        user = ((BaseApplication) getApplication()).getAppComponent().userManager().getUserBlocking();
        activityAnalytics = new ActivityAnalytics(this);
        setContentView(R.layout.activity_activity_track);

        apiClient = new CmxActivityApiClient(this);
        timeFormatHelper = new TimeFormatHelper(getBaseContext());
        // Order matters: the calendar must exist before setupLayouts calls setupTime, and views
        // must be found before listeners are attached and fields filled. validateForm runs last,
        // so the buttons start in the state the loaded data allows.
        initDate();
        configureLayouts();
        setListeners();
        setupLayouts();
        validateForm();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Only a chosen intensity is saved; when it is null the key is left out and reads back as
        // null.
        if (intensity != null) {
            outState.putSerializable("intensity", intensity);
        }

        super.onSaveInstanceState(outState);
    }

    /**
     * Sets date to the current moment; setupTime later overwrites it with the entry's own time.
     */
    private void initDate() {
        date = Calendar.getInstance();
        date.setTime(new Date());
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void trackPageName(AbstractAnalytics abstractAnalytics) {
        abstractAnalytics.trackPageName("activity:activitydetails");
        // Reports the page name and pushes the analytics queue at once.
        ActivityAnalytics.instantPush();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unsubscribing here stops pending API callbacks from touching the destroyed views.
        SubscriberUtils.unsubscribeAll(subscribersList);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Custom activities get the edit/delete menu only when the launch allowed it, which
        // creation mode does not. Every other activity gets the info menu, whose item
        // onPrepareOptionsMenu shows only for steps.
        if (isCustomActivity()) {
            if (showMenu) {
                getMenuInflater().inflate(R.menu.custom_activity_menu, menu);
            }
        } else {
            getMenuInflater().inflate(R.menu.info_menu, menu);
        }

        // Kept so showEditCustomActivity can hide the menu group once editing starts.
        this.optionsMenu = menu;
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // The info item exists only in the info menu, so the lookup is limited to non-custom
        // activities.
        if (!isCustomActivity()) {
            boolean enableInfoButton = isStepsActivity();
            menu.findItem(R.id.info_button).setEnabled(enableInfoButton)
                    .setVisible(enableInfoButton);
        }
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result;
        // The info item is consumed here. Edit and delete run their action and still pass the item
        // on to the superclass.
        if (item.getItemId() == R.id.info_button) {
            showStepsInfoDialog();
            result = true;
        } else {
            if (item.getItemId() == R.id.edit_custom_activity) {
                showEditCustomActivity();
            } else if (item.getItemId() == R.id.delete_custom_activity) {
                deleteCustomActivity();
            }
            result = super.onOptionsItemSelected(item);
        }
        return result;
    }

    /**
     * Binds every view field used elsewhere, so it must run before setListeners and setupLayouts.
     * The header image is loaded scaled through ViewUtils.
     */
    private void configureLayouts() {

        activityTypeTextView = ((TextView) findViewById(R.id.header_title));
        pointsCoin = ((PointsCoin) findViewById(R.id.header_points_coin));
        favoriteStar = (CheckBox) findViewById(R.id.fav_star_icon);
        favoriteProgress = (ProgressBar) findViewById(R.id.fav_progress);
        customActivityName = (ItalicHintEditText) findViewById(R.id.edt_custom_activity_name);
        countView = (ActivityDetailCountView) findViewById(R.id.count_field);
        intensityView = (ActivityDetailIntensityView) findViewById(R.id.intensity_field);
        activityDetailDateView = (ActivityDetailDateView) findViewById(R.id.date_field);
        trackActivityButton = ((Button) findViewById(R.id.track_activity_button));
        updateDeleteActivityButtons = (LinearLayout) findViewById(R.id.activity_update_delete_buttons);
        deleteActivityButton = (Button) findViewById(R.id.delete_activity_button);
        updateActivityButton = (Button) findViewById(R.id.update_activity_button);

        ImageView headerBackground = ((ImageView) findViewById(R.id.large_image));
        ViewUtils.setScaledImage(headerBackground,
                R.drawable.activity_detail_default_background_image,
                getResources());
        // Starts with the star replaced by its spinner and isFavWorkInProgress set, so the first
        // favourite reply is allowed to apply its state.
        showFavProgress(true);
    }

    /**
     * The favourite lookup needs the type id. When the launch gave only a code, the type is first
     * fetched by code, its id stored, and then the status check runs. A failure here hides the
     * star and clears the progress.
     */
    private void initializeFavoriteStar() {
        if (activityTypeIdExtra != null) {
            checkFavoriteStatus();
        } else {
            Subscriber<ActivityType> activityTypeSubscriber = new Subscriber<ActivityType>() {

                @Override
                public void onCompleted() {
                }

                @Override
                public void onError(Throwable e) {
                    showFavProgress(false);
                    favoriteStar.setVisibility(View.GONE);
                }

                @Override
                public void onNext(ActivityType activityType) {
                    activityTypeIdExtra = activityType.getEid();
                    checkFavoriteStatus();
                }
            };
            subscribersList.add(activityTypeSubscriber);
            apiClient.getSpecificActivityType(activityCodeExtra, activityTypeSubscriber);
        }
    }

    private void checkFavoriteStatus() {
        // Skipped entirely when the launch already supplied the flag. Any reply with an item marks
        // the activity as favourite, and any error unchecks the star, so an error and a
        // non-favourite look the same.
        if (!isFavoriteValueProvided) {
            showFavProgress(true);
            Subscriber<ActivityFavorite> activityFavoriteSubscriber = new Subscriber<ActivityFavorite>() {
                @Override
                public void onCompleted() {
                }

                @Override
                public void onError(Throwable e) {
                    showFavProgress(false);
                    setFavorite(false);
                }

                @Override
                public void onNext(ActivityFavorite activityFavorite) {
                    handleFavoriteStatusChange(true);
                }
            };
            subscribersList.add(activityFavoriteSubscriber);
            apiClient.getFavoriteActivityType(activityTypeIdExtra, activityFavoriteSubscriber);
        }
    }

    /**
     * Wires the input handlers. Each path that changes form data ends in validateForm, and each
     * action button first locks the inputs so a second tap during a request does nothing.
     */
    private void setListeners() {
        intensityView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissKeyboard(v);
                showIntensityDialog();
            }
        });

        activityDetailDateView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissKeyboard(v);
                showDatePicker();
            }
        });

        AfterTextChangedWatcher watcher = new AfterTextChangedWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                validateForm();
            }
        };
        // Watching the date text revalidates whenever the picker callbacks write a new date,
        // including a reset to the current moment.
        activityDetailDateView.getValue().addTextChangedListener(watcher);

        trackActivityButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                disableInteractionOnViews();
                saveAndTrack();
            }
        });

        updateActivityButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                disableInteractionOnViews();
                updateActivity();
            }
        });

        deleteActivityButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                disableInteractionOnViews();
                deleteActivity();
            }
        });

        favoriteStar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickFavorite((CheckBox) v);
            }
        });

        customActivityName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Mirrors the trimmed custom name into the header title as the user types.
                activityTypeTextView.setText(s.toString().trim());
            }

            @Override
            public void afterTextChanged(Editable s) {
                validateForm();
            }
        });
    }

    /**
     * Editing is checked before creation. Both custom paths save the custom activity first, and
     * getActivitySubscriber's onCompleted then tracks the entry; the plain path tracks at once.
     */
    private void saveAndTrack() {
        if (editingCustomActivity) {
            updateCustomActivity();
        } else if (createCustomActivity) {
            createCustomActivity();
        } else {
            trackActivity();
        }
    }

    /**
     * The checkbox has already toggled when this runs, so isChecked is the new wanted state. When
     * offline, the toggle is undone and a message is shown.
     */
    private void onClickFavorite(CheckBox v) {
        if (!isNetworkAvailable()) {
            showAlert(getString(R.string.noInternet));
            v.setChecked(!v.isChecked());
        } else if (v.isChecked()) {
            addFavorite();
        } else {
            removeFavorite();
        }
    }

    /**
     * Shows the spinner, which also sets isFavWorkInProgress, then asks the API to add the type
     * id. On success the star is checked and analytics logged; on failure handleFavoriteFailure
     * runs.
     */
    public void addFavorite() {
        if (isNetworkAvailable()) {
            showFavProgress(true);
            Subscriber<ActivityFavorite> activityFavoriteSubscriber = new Subscriber<ActivityFavorite>() {
                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(Throwable e) {
                    handleFavoriteFailure();
                }

                @Override
                public void onNext(ActivityFavorite activityFavorite) {
                    handleFavoriteStatusChange(true);
                    activityAnalytics.trackActivityFavoritedAction();
                }
            };
            subscribersList.add(activityFavoriteSubscriber);
            apiClient.addActivityToFavourites(activityTypeIdExtra, activityFavoriteSubscriber);
        } else {
            showAlert(R.string.networkError, R.string.networkErrorMessage);
        }
    }

    /**
     * Acts only while a favourite request is marked in progress: it shows a network error, brings
     * the star back and clears the flag. The star keeps the checked state the click gave it.
     */
    private void handleFavoriteFailure() {
        if (isFavWorkInProgress) {
            showAlert(R.string.networkError, R.string.networkErrorMessage);
            showFavProgress(false);
            isFavWorkInProgress = false;
        }
    }

    /**
     * Applies the checked state only while a request is in progress. showFavProgress(false) clears
     * the flag, so a second reply for the same request is ignored.
     */
    private void handleFavoriteStatusChange(boolean value) {
        if (isFavWorkInProgress) {
            showFavProgress(false);
            setFavorite(value);
        }
    }

    /**
     * Counterpart of addFavorite for removal; on success it unchecks the star and logs the
     * unfavourite event.
     */
    public void removeFavorite() {
        if (isNetworkAvailable()) {
            showFavProgress(true);
            Subscriber<ActivityFavorite> activityFavoriteSubscriber = new Subscriber<ActivityFavorite>() {
                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(Throwable e) {
                    handleFavoriteFailure();
                }

                @Override
                public void onNext(ActivityFavorite activityFavorite) {
                    handleFavoriteStatusChange(false);
                    activityAnalytics.trackActivityUnfavoritedAction();
                }
            };
            subscribersList.add(activityFavoriteSubscriber);
            apiClient.removeActivityFromFavourites(activityTypeIdExtra, activityFavoriteSubscriber);
        } else {
            showAlert(R.string.networkError, R.string.networkErrorMessage);
        }
    }

    public void showFavorite(boolean show) {
        VisibilityUtil.gone(favoriteStar).orVisibleIf(show);
    }

    /**
     * Setting the checked state in code doesn't fire the click listener, so no favourite request
     * follows.
     */
    public void setFavorite(boolean show) {
        favoriteStar.setChecked(show);
    }

    /**
     * Shows the star and the spinner opposite each other, and records whether a favourite request
     * owns the star. Each favourite request sets it true before sending, and the reply handlers
     * set it false.
     */
    public void showFavProgress(boolean show) {
        showFavorite(!show);
        VisibilityUtil.gone(favoriteProgress).orVisibleIf(show);
        isFavWorkInProgress = show;
    }

    /**
     * Picking the same level again is ignored. A new level refreshes the intensity block,
     * recomputes points and revalidates the form.
     */
    private void showIntensityDialog() {
        IntensityDialog.OnIntensitySetListener onIntensitySetListener = new IntensityDialog.OnIntensitySetListener() {
            @Override
            public void onIntensitySet(IntensityLevel intensityLevel) {
                if (intensity != intensityLevel) {
                    intensity = intensityLevel;
                    updatedIntensityBlock();
                    updateFitPoints();
                    validateForm();
                }
            }
        };
        IntensityDialog intensityDialog = new IntensityDialog(this, onIntensitySetListener, intensity, R.string.intensity);
        intensityDialog.show();
    }

    /**
     * Uses exerciseObjectExtra, which only LOG and RECENT launches load, and the delete button is
     * visible only for LOG. The entry's id and completed-at string identify it, and success
     * returns result code 1004.
     */
    private void deleteActivity() {
        showProgressDialog();
        apiClient.deleteActivity(exerciseObjectExtra.get_id(), exerciseObjectExtra
                .getCompletedAtStr(), this.getResultCallback(1004));
    }

    /**
     * Builds the edited entry and sends it with the original id and completed-at string. On
     * success the server's entry is returned under result code 1005.
     */
    private void updateActivity() {
        showProgressDialogWithMessage(-1);
        Exercise exerciseToTrack = createActivityToTrack();
        activityAnalytics.trackActivityUpdateActivityAction();
        apiClient.updateActivity(exerciseObjectExtra.get_id(), exerciseObjectExtra
                .getCompletedAtStr(), exerciseToTrack, this
                .getResultCallback(1005));
    }

    @NonNull
    private Exercise createActivityToTrack() {
        return new Exercise.Builder().withType((!editingCustomActivity && !createCustomActivity) ? activityTypeExtra : customActivityName.getText().toString().trim())
                .withCode(activityCodeExtra)
                .withSteps((steps > 0) ? steps : null)
                .withDuration((duration > 0) ? duration : null)
                .withIntensity((!isStepsActivity()) ? intensity.getLevel() : null)
                .withStartDate(formattedDateString)
                .build();
    }

    private void trackActivity() {
        showProgressDialogWithMessage(R.string.nav_tracking_title);
        activityAnalytics.trackActivityTrackActivityAction();
        // Falls back to the raw date string when no time has been spliced in yet, so the entry
        // always carries a date.
        if (formattedDateString == null) {
            formattedDateString = dateTimeString;
        }

        Exercise exerciseToTrack = createActivityToTrack();
        exerciseToTrack.setCode(activityCodeExtra);

        // Success returns the tracked entry under result code 1002.
        apiClient.trackActivity(exerciseToTrack, getResultCallback(1002));
    }

    /**
     * Opened right after a date is picked. It starts at the current hour and minute and uses a
     * 12-hour clock because the last argument is false.
     */
    private void showTimePicker() {
        final Calendar c = getDefaultCalendar();
        TimePickerDialog.OnTimeSetListener onTimeSetListener = new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                // The picked time goes into timeString and the calendar. A future moment is reset
                // to now, and only then is the time spliced into formattedDateString.
                setTimeString(hourOfDay, minute);
                date.set(Calendar.HOUR_OF_DAY, hourOfDay);
                date.set(Calendar.MINUTE, minute);

                dayString = timeFormatHelper.getLocalizedFullDateString(date.getTime());
                activityDetailDateView.setValue(dayString);
                correctDateAndTimeFieldsIfNeeded();

                if (dayString != null) {
                    updateFormattedDateString();
                }
            }
        };
        TimePickerDialog timePickerDialog = new TimePickerDialog(this, onTimeSetListener, c.get(Calendar
                .HOUR_OF_DAY), c.get(Calendar.MINUTE), false);
        // An empty, hidden view used as the custom title removes the dialog's title area.
        View customTitle = new View(this);
        customTitle.setVisibility(View.GONE);
        timePickerDialog.setCustomTitle(customTitle);

        timePickerDialog.show();
    }

    private void setTimeString(int hourOfDay, int minute) {
        // Produces the zero-padded 24-hour form that parseSelectedTime and
        // updateFormattedDateString expect; for example, 9 and 5 give "09:05".
        timeString = String.format("%02d:%02d", hourOfDay, minute);
    }

    /**
     * On success, closes both progress dialogs and re-enables input. For track (1002) or update
     * (1005) it adds the server's returned entry, then sets the result and finishes. On error,
     * only the dialogs close and the inputs reopen, with no message, so the form stays as it was
     * for another try.
     */
    private Subscriber<Exercise> getResultCallbackWithIntent(final int resultCode, final Intent intent) {
        Subscriber<Exercise> exerciseSubscriber = new Subscriber<Exercise>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                dismissProgressDialog();
                dismissProgressDialogWithMessage();
                enableInteractionOnViews();
            }

            @Override
            public void onNext(Exercise exercise) {
                dismissProgressDialog();
                dismissProgressDialogWithMessage();
                enableInteractionOnViews();
                if (resultCode == 1002 ||
                        resultCode == 1005) {
                    intent.putExtra("activity_object_extra", exercise);
                }

                if (intent != null) {
                    setResult(resultCode, intent);
                } else {
                    setResult(resultCode);
                }

                finish();
            }
        };
        subscribersList.add(exerciseSubscriber);
        return exerciseSubscriber;
    }

    /**
     * Builds the result intent when the request is sent, so the day offset and the friendly date
     * reflect the values at that moment. For track and update it also adds the name and a "tracked
     * to" text, and it stores the matching date in temporary preferences before any reply arrives.
     */
    private Subscriber<Exercise> getResultCallback(final int resultCode) {

        final Intent intent = new Intent();
        int offSet = timeFormatHelper.getOffsetAsOfDate(formattedDateString);
        intent.putExtra("current_date_offset_extra", offSet);

        if (resultCode == 1002 ||
                resultCode == 1005) {
            intent.putExtra("KEY_TRACK_SUCCESS_NAME", (!editingCustomActivity && !createCustomActivity) ? activityTypeExtra : customActivityName.getText().toString().trim());
            intent.putExtra("KEY_TRACK_SUCCESS_TIME", getString(R.string
                    .tracked_to_date, TimeUtil.getFriendlyDate(this, date.getTime())));
            storeDate(offSet);
        }
        return getResultCallbackWithIntent(resultCode, intent);
    }

    private void updateFormattedDateString() {
        // Replaces the first H:mm:ss or HH:mm:ss time with the picked time and zero seconds. For
        // example, a time part 10:05:30 with timeString "14:20" becomes 14:20:00; a string with no
        // such time is left unchanged.
        formattedDateString = dateTimeString.replaceFirst("([01]?[0-9]|2[0-3]):[0-5][0-9]:[0-5][0-9]", timeString + ":00");
    }

    private void storeDate(int currentOffsetInDays) {
        // Stores the date that timeFormatHelper derives from the day offset under a fixed key in
        // temporary preferences.
        new TempPreferencesManager(BaseApplication.getContext())
                .putDate("KEY_SHARED_DATE_REFERENCE", timeFormatHelper.getDate
                        (currentOffsetInDays));
    }

    /**
     * The picker opens at today, can't go past now, and can't go before the user's max-points
     * start date when one exists.
     */
    private void showDatePicker() {
        final Calendar c = getDefaultCalendar();
        DatePickerDialog.OnDateSetListener onDateSetListener = new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                // A fresh calendar keeps the current time of day; only year, month and day are
                // replaced, and the time is set afterwards by the time picker.
                date = Calendar.getInstance();
                date.set(year, month, dayOfMonth);

                dayString = timeFormatHelper.getLocalizedFullDateString(date.getTime());
                activityDetailDateView.setValue(dayString);
                correctDateAndTimeFieldsIfNeeded();

                // Rebuilds the raw date string from the new day. If a time was already chosen, it
                // is spliced in again, and points are recalculated only when the final string
                // changed.
                dateTimeString = timeFormatHelper.getDateStringWithoutSeconds(date.getTime());

                if (timeString != null) {
                    String tmpFormattedDate = formattedDateString;
                    updateFormattedDateString();

                    if (!tmpFormattedDate.equalsIgnoreCase(formattedDateString)) {
                        updateFitPoints();
                    }
                }

                // The time picker always follows, so each date change is completed by choosing a
                // time.
                showTimePicker();
            }
        };
        // The wrapped context lets the picker's string formatting survive a format argument that
        // doesn't match its conversion.
        DatePickerDialog datePickerDialog = new DatePickerDialog(getCustomContextWrapper(),
                onDateSetListener, c.get(Calendar.YEAR), c.get(Calendar.MONTH),
                c.get(Calendar.DAY_OF_MONTH));
        datePickerDialog.getDatePicker().setMaxDate(new Date().getTime());

        if (user != null) {
            Date activationDate = user.getMaxPointsStartDate() == null ? null : user.getMaxPointsStartDate().toDate();
            if (activationDate != null) {
                datePickerDialog.getDatePicker().setMinDate(activationDate.getTime());
            }
        }

        datePickerDialog.show();
    }

    public Context getCustomContextWrapper() {
        // Returns a context whose Resources retry getString on IllegalFormatConversionException.
        // The offending conversion is replaced by %s and the string is formatted again in the
        // configuration locale. For example, a resource holding "%d" given a String argument
        // reports conversion 'd', so "%d" becomes "%s" and formatting succeeds. The wrapped
        // Resources object is built once per wrapper and reused.
        return new ContextWrapper(this) {

            private Resources wrappedResources;

            @Override
            public Resources getResources() {
                Resources r = super.getResources();
                if (wrappedResources == null) {
                    wrappedResources = new Resources(r.getAssets(), r.getDisplayMetrics(), r.getConfiguration()) {
                        @NonNull
                        @Override
                        public String getString(int id, Object... formatArgs) throws Resources.NotFoundException {
                            String string;
                            try {
                                string = super.getString(id, formatArgs);
                            } catch (IllegalFormatConversionException ifce) {
                                String fix = super.getString(id);
                                fix = fix.replaceAll("%" + ifce.getConversion(), "%s");
                                string = String.format(getConfiguration().locale, fix, formatArgs);
                            }
                            return string;
                        }
                    };
                }
                return wrappedResources;
            }
        };
    }


    @NonNull
    private Calendar getDefaultCalendar() {
        // Fresh calendar at the current moment in the device's default time zone.
        return Calendar.getInstance(TimeZone.getDefault());
    }

    private void correctDateAndTimeFieldsIfNeeded() {
        // Any selection later than now, by day or by time, is replaced with the current date and
        // time through setupTime.
        if (!isDateValid() || !isTimeValid()) {
            resetDateAndTimeToCurrent();
        }
    }

    private void resetDateAndTimeToCurrent() {
        initDate();
        setupTime(new Date());
    }

    private boolean isDateValid() {
        // Compares the whole stored moment with now, not only the day.
        return date.getTimeInMillis() < new Date().getTime();
    }

    /**
     * Combines the stored day with the hour and minute from timeString and checks that the result
     * is before now; for example, today with "23:59" fails until that minute has passed. If the
     * day itself isn't before now, this returns true and leaves the rejection to isDateValid.
     */
    private boolean isTimeValid() {
        boolean isTimeValid = true;
        if (isDateValid()) {
            Calendar selectedDate = Calendar.getInstance();
            selectedDate.setTime(date.getTime());

            Calendar selectedTime = parseSelectedTime();

            selectedDate.set(Calendar.HOUR_OF_DAY, selectedTime.get(Calendar.HOUR_OF_DAY));
            selectedDate.set(Calendar.MINUTE, selectedTime.get(Calendar.MINUTE));

            isTimeValid = selectedDate.getTimeInMillis() < new Date().getTime();
        }
        return isTimeValid;
    }

    private Calendar parseSelectedTime() {
        Calendar selectedTime = Calendar.getInstance();
        try {
            // Parses timeString as HH:mm. On a ParseException the calendar keeps the current time,
            // and that hour and minute are used instead.
            selectedTime.setTime(new SimpleDateFormat("HH:mm").parse(timeString));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return selectedTime;
    }

    /**
     * Reads the launch mode from type_extra and fills the form in three stages: entry or activity
     * details, then favourite prefill or the favourite lookup, then the count and intensity views.
     * LOG edits a saved entry at its own time with update and delete. RECENT reuses an entry's
     * values for a new track at the current time, and other modes take the name, code and id from
     * string extras.
     */
    private void setupLayouts() {
        setTitle(R.string.details_view_title);
        setPointsCoinText("");
        pointsCoin.setCoinType(1);
        intensityView.updatedIntensityBlock(intensity);
        ExerciseType exerciseType = (ExerciseType) getIntent().getSerializableExtra("type_extra");
        if (exerciseType.isAnyOf(ExerciseType.LOG, ExerciseType.RECENT)) {
            exerciseObjectExtra = getIntent().getParcelableExtra("activity_object_extra");
            activityTypeTextView.setText(exerciseObjectExtra.getType());
            activityTypeExtra = exerciseObjectExtra.getType();
            activityCodeExtra = exerciseObjectExtra.getCode();

            // Shows the entry's stored points; null points leave the coin empty.
            setPoints(exerciseObjectExtra.getFitPoints());

            if (!isStepsActivity()) {
                setupIntensityLevel();
                updatedIntensityBlock();
            }


            initCounts(exerciseObjectExtra);
            Boolean isFavorite = exerciseObjectExtra.getIsFavorite();
            // Custom activities don't use the star, so their favourite flag is ignored.
            if (!isCustomActivity() && isFavorite != null) {
                isFavoriteValueProvided = true;
                setFavoriteStatus(isFavorite);
            }

            if (exerciseType == ExerciseType.RECENT) {
                updateDeleteActivityButtons.setVisibility(View.GONE);
                setupTime(new Date());
            } else {
                trackActivityButton.setVisibility(View.GONE);
                String completedAtStr = exerciseObjectExtra.getDisplayDate();
                // The display date is trimmed and parsed by timeFormatHelper, and setupTime takes
                // it from there for the shown date and both date strings.
                setupTime(timeFormatHelper.getDateFromDateStringWithNoTimeZone(timeFormatHelper.trimTimeZone
                        (completedAtStr)));
            }
        } else {
            activityTypeExtra = getStringFromIntent("activity_type_name_extra");
            activityTypeTextView.setText(activityTypeExtra);
            activityCodeExtra = getStringFromIntent("activity_type_code_extra");
            activityTypeIdExtra = getStringFromIntent("activity_type_id_extra");

            Boolean isFavorite = (Boolean) getIntent().getSerializableExtra("activity_favorite_extra");
            if (isFavorite != null) {
                isFavoriteValueProvided = true;
                setFavoriteStatus(isFavorite);
            }
            setupTime(new Date());
            updateDeleteActivityButtons.setVisibility(View.GONE);
            if (isCustomActivity()) {
                setTitle(getString(R.string.custom_activity_details_view_title));
                // In creation mode the menu stays hidden and the name field is shown; otherwise
                // the launch decides whether edit and delete appear.
                showMenu = getIntent().getBooleanExtra("activity_show_menu", false);
                createCustomActivity = getIntent().getBooleanExtra("activity_custom_create", false);
                if (createCustomActivity) {
                    setupCreateCustomActivity();
                }
            }
        }

        // Favourite launches mark the star without a lookup, then restore intensity and the count.
        // The count goes to steps for a steps activity, and to duration only when positive. Points
        // are then requested from these values.
        if (exerciseType == ExerciseType.FAVORITE) {
            setFavoriteStatus(true);
            String intensityLevel = getStringFromIntent("activity_intensity_extra");
            if (!StringUtil.isEmpty(intensityLevel)) {
                intensity = IntensityLevel.getIntensityFromString(intensityLevel);
            }
            int countValue = getIntent().getIntExtra("activity_duration_steps_extra", 0);
            countView.setCount(countValue);
            if (isStepsActivity()) {
                steps = countValue;
            } else {
                if (countValue > 0) {
                    duration = countValue;
                }
                if (intensity != null) {
                    updatedIntensityBlock();
                }
            }

            updateFitPoints();
        } else if (isCustomActivity()) {
            // Custom activities hide the star and clear the in-progress flag.
            showFavProgress(false);
            showFavorite(false);
        } else {
            initializeFavoriteStar();
        }

        setupCountView();
        setupIntensityView();
    }

    /**
     * Creation mode shows the name field, capitalises its first letter as it is typed, and
     * relabels the main button as create-and-track.
     */
    private void setupCreateCustomActivity() {
        customActivityName.setVisibility(View.VISIBLE);
        setupActivityNameWatcher();
        trackActivityButton.setText(R.string.custom_activity_create_and_track);
    }

    /**
     * Uppercases a leading lowercase letter. setText fires this watcher again, but the first
     * letter is then uppercase, so the loop stops. The cursor is put back at the end after the
     * text is replaced, and digits or symbols in first place are left alone.
     */
    private void setupActivityNameWatcher() {
        customActivityName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String text = customActivityName.getText().toString();
                if (!StringUtil.isEmpty(text)) {
                    char firstChar = text.charAt(0);
                    if (Character.isLetter(firstChar) && !Character.isUpperCase(firstChar)) {
                        customActivityName.setText(StringUtil.capitalize(text));
                        customActivityName.setSelection(customActivityName.getText().toString().length());
                    }

                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * Applies a known favourite state and hides the spinner, which also clears the in-progress
     * flag.
     */
    private void setFavoriteStatus(boolean isFavorite) {
        setFavorite(isFavorite);
        showFavProgress(false);
    }

    /**
     * Shows the manual-steps help as HTML with tappable links, strips trailing newlines from the
     * converted text, and logs that the help was shown.
     */
    private void showStepsInfoDialog() {
        LinearLayout container = (LinearLayout) getLayoutInflater().inflate(R.layout.view_steps_info, null);

        TextView stepsInfo = ((TextView) container.findViewById(R.id.steps_info));
        stepsInfo.setText(charSequenceWithNoTrailingWhitelines(Html.fromHtml(getString(R.string
                .manual_steps_not_using_an_activity_tracker))));
        stepsInfo.setMovementMethod(new LinkMovementMethod());
        activityAnalytics.trackActivityManualStepsState();
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(container)
                .setPositiveButton(android.R.string.ok, null)
                .create().show();
    }

    /**
     * Switches to editing mode: the name field shows the current name, the menu group is hidden,
     * and saveAndTrack now routes to updateCustomActivity. Depends on optionsMenu, which
     * onCreateOptionsMenu set before the item could be tapped.
     */
    private void showEditCustomActivity() {
        customActivityName.setVisibility(View.VISIBLE);
        customActivityName.setText(activityTypeExtra.trim());
        trackActivityButton.setText(R.string.custom_activity_save_and_track);
        optionsMenu.setGroupVisible(R.id.menu_group, false);
        editingCustomActivity = true;

    }

    /**
     * Deletes the custom activity by its id; success finishes the screen with result code 1006.
     */
    private void deleteCustomActivity() {
        showProgressDialog();
        apiClient.deleteCustomActivity(activityTypeIdExtra, this
                .getResultCallback(1006));
    }

    /**
     * Shows a progress dialog as soon as it is built. onCompleted, not onNext, drives the next
     * step: it logs the creation in creation mode and then tracks the entry, so the custom
     * activity is saved before its entry. A 409 HTTP reply means the name is taken, other HTTP
     * errors get a generic message, and non-HTTP errors show none. In every error case the inputs
     * are re-enabled and the form is rechecked.
     */
    private Subscriber<CustomActivity> getActivitySubscriber() {

        showProgressDialog();

        Subscriber<CustomActivity> customActivitySubscriber = new Subscriber<CustomActivity>() {
            @Override
            public void onCompleted() {
                if (createCustomActivity) {
                    activityAnalytics.trackActivityCustomCreatedAction();
                }
                trackActivity();
            }

            @Override
            public void onError(Throwable e) {
                dismissProgressDialog();
                if (e instanceof HttpException) {
                    Response response = ((HttpException) e).response();
                    if (response != null && response.code() == 409) {
                        showAlert(R.string.genericErrorTitle, R.string
                                .custom_activity_error_name_exists);
                    } else {
                        showAlert(R.string.networkError, R.string.genericErrorBody);
                    }
                }

                enableInteractionOnViews();
                validateForm();
            }

            @Override
            public void onNext(CustomActivity customActivity) {
                // nothing to do
            }
        };
        subscribersList.add(customActivitySubscriber);
        return customActivitySubscriber;
    }

    private void createCustomActivity() {
        // Sends the trimmed name; tracking follows from the subscriber's onCompleted.
        apiClient.createCustomActivity(customActivityName.getText().toString().trim(),
                getActivitySubscriber());
    }

    private void updateCustomActivity() {
        // Renames the custom activity by id, then tracks the entry the same way creation does.
        apiClient.updateCustomActivity(activityTypeIdExtra, customActivityName.getText().toString().trim
                        (), getActivitySubscriber());
    }

    /**
     * Removes trailing newline characters only; for example, "text\n\n" becomes "text", and an
     * empty or all-newline sequence ends up empty.
     */
    private CharSequence charSequenceWithNoTrailingWhitelines(CharSequence charSequence) {
        CharSequence newSequence = charSequence;
        while (newSequence.length() > 0 && newSequence.charAt(newSequence.length() - 1) == '\n') {
            newSequence = newSequence.subSequence(0, newSequence.length() - 1);
        }
        return newSequence;
    }

    private String getStringFromIntent(String activityCodeExtra) {
        // Returns null when the key is absent from the launch intent.
        return getIntent().getStringExtra(activityCodeExtra);
    }

    private void setupIntensityLevel() {
        intensity = IntensityLevel.getIntensityFromString(exerciseObjectExtra.getIntensity());
    }

    /**
     * Loads steps for a steps entry that has them, otherwise the duration when present, and shows
     * that number. A steps entry with null steps falls to the duration branch, and with neither
     * value the count shows 0.
     */
    private void initCounts(Exercise exercise) {
        int count = 0;
        if (isStepsActivity() && exercise.getSteps() != null) {
            steps = exercise.getSteps().intValue();
            count = steps;
        } else if (exercise.getDuration() != null) {
            duration = exercise.getDuration().intValue();
            count = duration;
        }
        countView.setCount(count);
    }

    private boolean isStepsActivity() {
        // Kind is decided only from the code, ignoring case; a null code is neither steps nor
        // custom.
        return "steps".equalsIgnoreCase(activityCodeExtra);
    }

    private boolean isCustomActivity() {
        return "custom".equalsIgnoreCase(activityCodeExtra);
    }

    /**
     * Sets units, title and input limits for the kind: steps accept 1 to 300000, duration 1 to
     * 480. The watchers copy the parsed number into steps or duration and trigger points. For
     * duration, the keyboard's Next action closes the keyboard and opens the intensity dialog.
     */
    private void setupCountView() {
        countView.refreshUnitsView(isStepsActivity());
        if (isStepsActivity()) {
            countView.getTitleView().setText(StringUtil.capitalize(getString(R.string.steps)));
            setCountViewLimits(MinMaxRangeFilter.FilterType.STEPS, 1, 300000);

            countView.getCountInputField().addTextChangedListener(new CountTextWatcher() {
                @Override
                protected void updateCount(int changedCount) {
                    steps = changedCount;
                }
            });
        } else {
            countView.getTitleView().setVisibility(View.VISIBLE);
            countView.getTitleView().setText(R.string.details_duration);
            setCountViewLimits(MinMaxRangeFilter.FilterType.DURATION, 1, 480);

            countView.getCountInputField().addTextChangedListener(new CountTextWatcher() {
                @Override
                protected void updateCount(int changedCount) {
                    duration = changedCount;
                    countView.refreshUnitsView(isStepsActivity());
                }
            });

            countView.getCountInputField().setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                    boolean isActionHandled = false;
                    if (actionId == EditorInfo.IME_ACTION_NEXT) {
                        dismissKeyboard(v);
                        // performClick runs the intensity view's click listener, which opens the
                        // dialog.
                        intensityView.performClick();
                        isActionHandled = true;
                    }
                    return isActionHandled;
                }
            });
        }
    }

    private void setCountViewLimits(MinMaxRangeFilter.FilterType type, int min, int max) {
        // Replaces any earlier filters on the count field with a single range filter.
        countView.getCountInputField().setFilters(MinMaxRangeFilter.createSingleFilter(this, type, min, max));
    }

    /**
     * Parses the typed count, and empty or non-numeric text gives 0; for example, "" gives 0 and
     * "45" gives 45. Callers treat 0 as no value.
     */
    private int getChangedCount(@NonNull String changedValue) {
        int changedDuration = 0;
        try {
            changedDuration = Integer.parseInt(changedValue);
        } catch (NumberFormatException ex) {
            Timber.d(ex, ex.getMessage());
        }
        return changedDuration;
    }

    private void setupIntensityView() {
        // Steps entries have no intensity, so its field is removed from the layout.
        if (isStepsActivity()) {
            intensityView.setVisibility(View.GONE);
        } else {
            intensityView.setVisibility(View.VISIBLE);
        }
    }

    private void setPoints(Number points) {
        // A null points value leaves both the coin and fitPoints untouched.
        if (points != null) {
            fitPoints = points;
            setPointsCoinText(fitPoints.toString());
        }
    }

    /**
     * Updates the coin text and its accessibility description together.
     */
    private void setPointsCoinText(@NonNull String pointsString) {
        pointsCoin.setText(pointsString);
        setPointsCoinTalkBack(pointsString);
    }

    private void setPointsCoinTalkBack(String fitPointsValue) {
        ActivityUtils.setFitPointsCoinTalkBack(pointsCoin, fitPointsValue, this);
    }

    private void updatedIntensityBlock() {
        intensityView.updatedIntensityBlock(intensity);
    }

    /**
     * Sets every date field from one moment: the calendar, dayString, timeString, the shown text
     * and both date strings. The two date strings start equal until a time is spliced in.
     */
    private void setupTime(Date dateTime) {
        date.setTime(dateTime);
        dayString = timeFormatHelper.getSimpleDayString(dateTime);
        timeString = timeFormatHelper.getTimeStringFromDate(dateTime);
        String activityDate = timeFormatHelper.getLocalizedFullDateString(dateTime);
        activityDetailDateView.setValue(activityDate);

        formattedDateString = timeFormatHelper.getDateStringWithoutSeconds(dateTime);
        this.dateTimeString = formattedDateString;
    }

    /**
     * Locks the inputs and all three action buttons while a request runs; enableInteractionOnViews
     * reverses this after a failure.
     */
    private void disableInteractionOnViews() {
        disableInputFields();
        disableAcceptButtons();
        deleteActivityButton.setEnabled(false);
    }

    private void enableInteractionOnViews() {
        enableInputFields();
        enableAcceptButtons();
        deleteActivityButton.setEnabled(true);
    }

    /**
     * Both accept buttons change together; setupLayouts decides which of them is visible.
     */
    private void disableAcceptButtons() {
        trackActivityButton.setEnabled(false);
        updateActivityButton.setEnabled(false);
    }

    private void enableAcceptButtons() {
        trackActivityButton.setEnabled(true);
        updateActivityButton.setEnabled(true);
    }

    private void disableInputFields() {
        activityDetailDateView.setEnabled(false);
        intensityView.setEnabled(false);
        countView.setEnabled(false);
    }

    private void enableInputFields() {
        activityDetailDateView.setEnabled(true);
        intensityView.setEnabled(true);
        countView.setEnabled(true);
    }

    /**
     * Chooses the request by kind. Steps need a positive count; other kinds need a positive
     * duration and, in requestFitPointsCalculation, an intensity. Without a valid count the coin
     * is cleared after a delay. validateForm runs at once, not after the reply.
     */
    private void updateFitPoints() {
        // request the points from the server
        Subscriber<FitPoints> fitPointsSubscriber = new Subscriber<FitPoints>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                showAlert(getString(R.string.serverErrorMessage));
            }

            @Override
            public void onNext(FitPoints calculatedPoints) {
                // Validity is checked again on arrival because the count may have changed while
                // the request was pending; a stale or invalid state clears the coin instead.
                if (isValidStepsActivity() || isValidNoStepsActivity()) {
                    fitPoints = calculatedPoints.getPoints();
                    pointsCoin.updatePointsFlip(fitPoints.toString());
                    setPointsCoinTalkBack(fitPoints.toString());
                } else {
                    setEmptyFitPoints();
                }
            }
        };
        subscribersList.add(fitPointsSubscriber);
        if (isValidStepsActivity()) {
            requestFitPointsCalculationForSteps(fitPointsSubscriber);
        } else if (isValidNoStepsActivity()) {
            requestFitPointsCalculation(fitPointsSubscriber);
        } else {
            setEmptyFitPoints();
        }

        validateForm();
    }

    private boolean isValidStepsActivity() {
        return isStepsActivity() && steps > 0;
    }

    private boolean isValidNoStepsActivity() {
        return !isStepsActivity() && duration > 0;
    }

    private void setEmptyFitPoints() {
        // Clears the coin text after 500 ms, posted on the coin view, and then revalidates the
        // form.
        pointsCoin.postDelayed(new Runnable() {
            @Override
            public void run() {
                setPointsCoinText("");

                validateForm();
            }
        }, 500);
    }

    private void requestFitPointsCalculationForSteps(final Subscriber<FitPoints> callback) {
        if (steps > 0) {
            // Both calculations send formattedDateString along with the count.
            apiClient.calculateFitPointsForStepsRemote(steps, formattedDateString, callback);
        }
    }

    private void requestFitPointsCalculation(final Subscriber<FitPoints> callback) {
        // With intensity still null no request is sent, and the coin keeps its current text.
        if (duration > 0 && intensity != null) {
            apiClient.calculateFitPointsRemote(duration, intensity.getLevel(), formattedDateString, callback);
        }
    }

    /**
     * Enables saving only when several conditions hold. A steps activity needs a positive step
     * count; any other kind needs an intensity and a positive duration. Day and time strings must
     * be set, the chosen moment must not be in the future, and in creation mode the trimmed name
     * must be non-empty. For example, duration 30 with no intensity keeps both buttons disabled.
     */
    private void validateForm() {
        boolean durationOrSteps = (isStepsActivity() && steps > 0) ||
                (!isStepsActivity() && intensity != null && duration > 0);
        boolean datePickerFilled = durationOrSteps && dayString != null && timeString != null
                && isDateValid() && isTimeValid();

        if (createCustomActivity) {
            datePickerFilled &= !TextUtils.isEmpty(customActivityName.getText().toString().trim());
        }

        if (datePickerFilled) {
            enableAcceptButtons();
        } else {
            disableAcceptButtons();
        }
    }

    private void dismissKeyboard(View v) {
        // Hides the soft keyboard for the window holding the given view before a dialog opens.
        InputMethodManager imm = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
    }

    /**
     * Shared watcher for the count field. The parsed value is stored through updateCount first, so
     * updateFitPoints and setEmptyFitPoints see the new steps or duration.
     */
    private abstract class CountTextWatcher extends AfterTextChangedWatcher {
        @Override
        public void afterTextChanged(Editable s) {
            int changedCount = getChangedCount(s.toString());
            updateCount(changedCount);
            // Zero or empty input clears the points instead of requesting them.
            if (changedCount > 0 && !s.toString().isEmpty()) {
                updateFitPoints();
            } else {
                setEmptyFitPoints();
            }
        }

        protected abstract void updateCount(int changedCount);
    }
}

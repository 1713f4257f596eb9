/*
 * Runs a screen where the signed-in user records, edits or deletes one weight entry for a chosen
 * day, using a weight picker, a date picker and a notes field. On first launch it asks the weight
 * service for the start weight and for today's current weight, then fills a shared working entry
 * (cmxWeightItem) and redraws the form through updateUI. Picking a new date queries that day's
 * entries and flips the screen between track mode and edit mode. The track button sends the
 * working entry to the create or update endpoint. Delete removes the entry, then clears any other
 * entries left on that date before returning. Successful changes set refresh flags in per-user
 * preferences, and a progress dialog covers each network call.
 */
package com.belvarex.journey.ui.activity;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;

import com.belvarex.auth.model.user.User;
import com.belvarex.auth.model.weight.WeightUnits;
import com.belvarex.foundation.analytics.AbstractAnalytics;
import com.belvarex.foundation.manager.PersistentPreferencesManager;
import com.belvarex.foundation.ui.activity.ToolbarActivity;
import com.belvarex.foundation.ui.dialog.DecimalPickerDialog;
import com.belvarex.foundation.ui.dialog.NumberPickerParams;
import com.belvarex.foundation.ui.util.UIUtil;
import com.belvarex.foundation.util.ContextUtil;
import com.belvarex.foundation.util.EnvUtil;
import com.belvarex.foundation.util.StringUtil;
import com.belvarex.foundation.util.TimeUtil;
import com.belvarex.journey.Constants;
import com.belvarex.journey.R;
import com.belvarex.journey.cmx.model.CmxWeightItem;
import com.belvarex.journey.cmx.service.CmxWeightService;
import com.belvarex.journey.core.model.CoreWeightItem;
import com.belvarex.journey.core.model.CoreWeightPeriod;
import com.belvarex.journey.core.service.CoreWeightService;
import com.belvarex.journey.dagger.DaggerJourneyComponent;
import com.belvarex.journey.dagger.JourneyComponent;
import com.belvarex.journey.dagger.JourneyModule;
import com.belvarex.journey.omniture.JourneyAnalytics;
import com.belvarex.journey.ui.dialog.TripleNumberPickerDialog;
import com.belvarex.journey.util.ActivityUtil;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import javax.inject.Inject;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import timber.log.Timber;

public class TrackWeightActivity extends ToolbarActivity {
    /**
     * Bundle keys for state saved in onSaveInstanceState and read back in onCreate after a
     * configuration change.
     */
    private static final String EDIT_ACTION_KEY = "edit_action_key";
    private static final String WEIGHT_ITEM_KEY = "weight_item_key";
    private static final String CURRENT_WEIGHT_ITEM_KEY = "current_weight_item_key";
    private static final String REQUEST_CODE_KEY = "request_code_key";
    private static final String WEIGHT_UNIT_KEY = "weight_unit_key";
    private static final String SAVED_INSTANCE_WEIGHT_KEY = "weight_text_key";

    /**
     * Intent extra names written by start() and read in onCreate on first creation.
     */
    private static final String EXTRA_WEIGHT_ITEM = "weight_item";
    private static final String EDIT_ACTION = "edit_action";
    private static final String EXTRA_REQUEST_CODE = "request_code";

    /**
     * Preference keys in the per-user PersistentPreferencesManager; the start weight id is read
     * later to block edits and deletes of the start entry.
     */
    private static final String JOURNEY_TRACKED_WEIGHT_FROM_PLUS_MENU = "journey_tracked_weight_from_plus_menu";
    private static final String JOURNEY_START_WEIGHT_ID = "journey_start_weight_id";
    private static final String JOURNEY_START_WEIGHT_DATE = "journey_start_weight_date";
    private static final String JOURNEY_CHART_REFRESH = "journey_chart_refresh";
    private static final String JOURNEY_MESSAGES_REFRESH = "journey_messages_refresh";

    /**
     * Request code that marks a launch from the plus menu; such launches use startActivity, and on
     * success they open WeightTableActivity instead of only returning a result.
     */
    private static final int FROM_PLUS_MENU = 3000;
    private static final int TRACK_WEIGHT = 1;
    private static final int EDIT_WEIGHT = 2;

    /**
     * Pounds-to-stones factor of about 1/14, used when the stones picker's pound part is folded
     * into a fractional stones value.
     */
    private static final double LBS_TO_STONES = 0.0714286;
    /**
     * Default picker values per unit family, chosen in getDefaultWeight: this one for lbs and
     * unknown units, the next two for kilograms and stones.
     */
    private static final int SENSIBLE_WEIGHT = 132;
    private static final int SENSIBLE_WEIGHT_KG = 63;
    private static final int SENSIBLE_WEIGHT_STONES = 10;

    private TextView dateTextView;
    private TextView deleteWeightTextView;
    private EditText notesEditText;
    private TextView weightTextView;
    private Button trackWeightButton;

    /**
     * Mode values are TRACK_WEIGHT and EDIT_WEIGHT; the mode can change at runtime when a date
     * lookup or the current-weight response finds an entry for the chosen day.
     */
    private int editAction; // 1 = TRACK, 2 = EDIT

    /**
     * Last current-weight response; it is kept across rotation so processCurrentWeightItem can be
     * re-run without a new request.
     */
    private CoreWeightItem coreWeightItem;
    /**
     * Working entry shown in the form and sent to the create, update and delete endpoints;
     * onCreate always sets it to a non-null object before any click handler can run.
     */
    private CmxWeightItem cmxWeightItem;

    /**
     * Display unit string derived from the server's units; it stays null until a current-weight
     * response or the goal-unit fallback arrives, so on restore null means the data must be
     * fetched again.
     */
    @Nullable
    private String weightUnit;
    private int requestCode;

    private JourneyAnalytics journeyAnalytics;
    private ProgressDialog progressDialog;

    /**
     * Weight text saved before rotation; updateUI puts it back only in track mode, because edit
     * mode rebuilds the text from cmxWeightItem.
     */
    private String savedInstanceWeightText;
    /**
     * Last known numeric weight, used as the fallback value when a new entry is built for a date
     * that has no entry.
     */
    private Double weightValue;
    /**
     * Day the entry is for; it starts as now and is replaced by the date picker or by the parsed
     * weigh date in updateUI.
     */
    private Date weightDate;
    private SimpleDateFormat textDateFormat;

    /**
     * Preferences scoped to the user id, or to an empty id when no user is injected.
     */
    private PersistentPreferencesManager prefs;

    @Inject
    CoreWeightService coreWeightService;

    @Inject
    CmxWeightService cmxWeightService;

    /**
     * May be null; every use below checks for null first, except where a null user cannot reach
     * the call.
     */
    @Inject
    @Nullable
    User user;

    /**
     * Last element of the duplicate-entry list; deleteDuplicateWeightEntries uses it to decide
     * which callback finishes the screen.
     */
    private CoreWeightItem lastWeightItemToBeDeleted = null;

    /**
     * Launches the screen with the entry, the mode and the request code as extras. Only a positive
     * request code other than FROM_PLUS_MENU asks for a result. For example, 0 and 3000 both use
     * startActivity, while 5 uses startActivityForResult(i, 5).
     */
    public static void start(Activity activity, CmxWeightItem item, int mode, int requestCode) {
        Intent i = new Intent(activity, TrackWeightActivity.class);
        i.putExtra(EXTRA_WEIGHT_ITEM, item);
        i.putExtra(EDIT_ACTION, mode);
        i.putExtra(EXTRA_REQUEST_CODE, requestCode);

        if (requestCode > 0 && requestCode != FROM_PLUS_MENU) {
            activity.startActivityForResult(i, requestCode);
        } else {
            activity.startActivity(i);
        }
    }

    /**
     * Builds the screen, then either starts fresh or restores. Injection must run before user is
     * read, and initViews must run before any fetch, because the callbacks use the views and the
     * progress dialog.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_track_weight);
        getJourneyComponent().inject(this);
        // analytics comes from the ToolbarActivity base class and is wrapped for the
        // journey-specific events.
        journeyAnalytics = new JourneyAnalytics(analytics);
        // An empty id is used when there is no user or no user id, so preferences still have a
        // scope.
        String userId = (user != null && user.getId() != null) ? user.getId() : "";
        prefs = new PersistentPreferencesManager(this, userId);

        initViews();

        // Long date style for dates other than today, formatted in the device locale.
        textDateFormat = new SimpleDateFormat("MMMM dd, yyyy", Locale.getDefault());
        weightDate = new Date();
        // Seed weight from the goal units through getDefaultWeight. With no goal units the seed is
        // 0.0, which getStartWeight later treats as unset and replaces.
        weightValue = (user != null && user.getGoalWeightUnits() != null) ?
                getDefaultWeight(user.getGoalWeightUnits().toString()) : 0.0;

        // -------------------------------------------
        // On first creation, go fetch original weight
        // -------------------------------------------
        if (savedInstanceState == null) {
            // Track mode is the default when the caller gave no mode; a missing entry becomes an
            // empty CmxWeightItem so later setters never act on null.
            editAction = getIntent().getIntExtra(EDIT_ACTION, TRACK_WEIGHT);
            cmxWeightItem = getIntent().getParcelableExtra(EXTRA_WEIGHT_ITEM);
            requestCode = getIntent().getIntExtra(EXTRA_REQUEST_CODE, 0);

            if (cmxWeightItem == null) {
                cmxWeightItem = new CmxWeightItem();
            }

            if (requestCode == FROM_PLUS_MENU) {
                prefs.putBoolean(JOURNEY_TRACKED_WEIGHT_FROM_PLUS_MENU, true);
            }

            // Both requests start on every first creation; the current-weight response decides the
            // unit and the final mode.
            getStartAndCurrentWeights();

            // ----------------------------------------------------------------------------------------
            // If we're in a rotation refresh the previous data, otherwise fetch it again for the first
            // time
            // ----------------------------------------------------------------------------------------
        } else {
            // The restore path reads back exactly the keys written by onSaveInstanceState.
            editAction = savedInstanceState.getInt(EDIT_ACTION_KEY);
            cmxWeightItem = savedInstanceState.getParcelable(WEIGHT_ITEM_KEY);
            coreWeightItem = savedInstanceState.getParcelable(CURRENT_WEIGHT_ITEM_KEY);
            requestCode = savedInstanceState.getInt(REQUEST_CODE_KEY);
            weightUnit = savedInstanceState.getString(WEIGHT_UNIT_KEY);
            savedInstanceWeightText = savedInstanceState.getString(SAVED_INSTANCE_WEIGHT_KEY);

            // The picked weight is held aside because processCurrentWeightItem overwrites the
            // entry's weight outside edit mode; it is put back afterwards so a value chosen before
            // rotation survives.
            if (coreWeightItem != null) {
                Double restoredWeight = cmxWeightItem.getWeight();
                processCurrentWeightItem(coreWeightItem);
                if (restoredWeight != null) {
                    cmxWeightItem.setWeight(restoredWeight);
                    weightValue = restoredWeight;
                }
            }

            // A null unit means the earlier fetch never finished, so both requests run again;
            // otherwise the restored state is enough to redraw.
            if (weightUnit == null) {
                getStartAndCurrentWeights();
            } else {
                updateUI();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Dismisses a dialog still showing so it is not left attached to the destroyed window.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Saves the working entry, the current-weight response and the mode together, so the
        // restore path can rebuild the same form.
        outState.putInt(EDIT_ACTION_KEY, editAction);
        outState.putParcelable(WEIGHT_ITEM_KEY, cmxWeightItem);
        outState.putParcelable(CURRENT_WEIGHT_ITEM_KEY, coreWeightItem);
        outState.putInt(REQUEST_CODE_KEY, requestCode);
        outState.putString(WEIGHT_UNIT_KEY, weightUnit);

        // The displayed weight text is saved as well, because a value picked in track mode exists
        // only in that text until it is sent.
        if (weightTextView != null) {
            outState.putString(SAVED_INSTANCE_WEIGHT_KEY, weightTextView.getText().toString());
        }
    }

    /**
     * Runs two independent async requests; they can finish in either order, and only
     * getUsersCurrentWeight shows the progress dialog.
     */
    private void getStartAndCurrentWeights() {
        getStartWeight();
        getUsersCurrentWeight();
    }

    /**
     * Redraws title, button, weight text and date from editAction and cmxWeightItem. It is called
     * after every response that changes the mode or the entry.
     */
    private void updateUI() {
        if (editAction == TRACK_WEIGHT) {
            setTitle(R.string.journey_track_weight);
            trackWeightButton.setText(R.string.journey_track_weight);
            deleteWeightTextView.setVisibility(View.GONE);

            // In track mode the weight text is only replaced by saved rotation text; otherwise it
            // keeps whatever the picker last wrote.
            if (savedInstanceWeightText != null) {
                weightTextView.setText(savedInstanceWeightText);
            }
        } else if (editAction == EDIT_WEIGHT) {
            setTitle(R.string.journey_edit_weight);

            // Stones entries are shown as stones and pounds only in the UK region; every other
            // case falls through to one decimal plus a unit label.
            if (ActivityUtil.isRegionUK() && WeightUnits.STONES.toString().equals(cmxWeightItem.getUnits())) {

                String weight = ActivityUtil.getFormattedWeightInStonesLbs(cmxWeightItem.getWeight(), false, false);
                weightTextView.setText(weight);

            } else {
                String weightUnit = ActivityUtil.getWeightUnitsInKg(cmxWeightItem.getUnits());
                // One decimal place in the device locale; for example 72.35 with a kilogram label
                // shows as "72.4" followed by that label, with the separator set by the locale.
                weightTextView.setText(String.format(Locale.getDefault(), "%.1f %s", cmxWeightItem.getWeight(), weightUnit));

            }

            notesEditText.setText(cmxWeightItem.getNotes() != null ? cmxWeightItem.getNotes() : "");
            notesEditText.setSelectAllOnFocus(false);
            trackWeightButton.setText(R.string.journey_save_weight);
            deleteWeightTextView.setVisibility(View.VISIBLE);
        }

        // Tracking needs some weight text, so the button stays disabled until the picker or a
        // loaded entry has filled it.
        trackWeightButton.setEnabled(!weightTextView.getText().toString().isEmpty());

        // If a weigh date is set, populate date controls
        if (cmxWeightItem.getWeighDate() != null) {
            // The stored weigh date drives both weightDate and the date label, so a loaded entry
            // also moves the date picker's starting day.
            try {
                // On a parse failure the previous weightDate and label stay as they were and only
                // a log line is written.
                weightDate = Constants.CMX_LONG_DATE_FORMAT.parse(cmxWeightItem.getWeighDate());
                dateTextView.setText(formatDate(weightDate));
            } catch (ParseException e) {
                Timber.e(e, e.getMessage());
            }
        }
    }

    /**
     * Shows the localized word for today when the date formats to the same day string as the
     * device's current date; otherwise it uses the long month, day and year pattern.
     */
    private String formatDate(Date date) {
        return TimeUtil.getCurrentDeviceDate().equals(TimeUtil.format(date)) ?
                getString(R.string.today) : textDateFormat.format(date);
    }

    /**
     * Binds the views and routes each click to its handler. It must run before updateUI or any
     * network callback touches these fields.
     */
    private void initViews() {
        weightTextView = (TextView) findViewById(R.id.weightTextView);
        weightTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onWeightClicked();
            }
        });

        dateTextView = (TextView) findViewById(R.id.dateTextView);
        dateTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onDateClicked();
            }
        });

        notesEditText = (EditText) findViewById(R.id.notesEditText);

        deleteWeightTextView = (TextView) findViewById(R.id.deleteWeightTextView);
        deleteWeightTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onDeleteClicked();
            }
        });

        trackWeightButton = (Button) findViewById(R.id.trackWeightButton);

        trackWeightButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onTrackClicked();
            }
        });

        // Make sure the progress dialog can't be dismissed
        progressDialog = new ProgressDialog(this, R.style.Theme_ProgressDialog);
        // Not cancelable, so the user cannot dismiss the dialog while a request is in flight;
        // dismissDialog and onDestroy close it.
        progressDialog.setCancelable(false);
    }

    /**
     * Opens a stones picker or a single-value decimal picker, seeded with the entry's whole weight
     * or the unit default. Each onSet updates the label, weightValue and the entry's weight
     * together.
     */
    private void onWeightClicked() {
        // Seeds the picker with the whole part of the current weight, so for example 72.8 seeds
        // 72; with no weight the unit default from getDefaultWeight is used.
        int weightWhole = cmxWeightItem.getWeight() != null ? cmxWeightItem.getWeight().intValue() : getDefaultWeight(weightUnit);
        Dialog dialog = null;

        // Three wheels are passed in this order: a stones wheel from 0 to 70 labelled with the
        // first two characters of the stones unit name, a wheel from 0 to 13 starting at 7
        // labelled with the locale decimal separator, and a wheel from 0 to 9 labelled with the
        // lbs unit.
        if (WeightUnits.STONES.toString().equals(weightUnit)) {
            // Weight parameters (in this order)
            final NumberPickerParams stonesParams = new NumberPickerParams(0, 70, weightWhole, WeightUnits.STONES.toString().substring(0, 2));
            DecimalFormat decimalFormat = (DecimalFormat) NumberFormat.getInstance(Locale.getDefault());
            char decimalSeparator = decimalFormat.getDecimalFormatSymbols().getDecimalSeparator();
            final NumberPickerParams decimalParams = new NumberPickerParams(0, 13, 7, String.valueOf(decimalSeparator));
            final NumberPickerParams poundsParams = new NumberPickerParams(0, 9, 0, WeightUnits.LBS.toString());

            dialog = new TripleNumberPickerDialog(this, new TripleNumberPickerDialog.OnSetListener() {
                @Override
                public void onSet(int stones, int pounds, int poundsDecimal) {
                    // The second wheel value and the third wheel value are joined by the separator
                    // label, giving text such as "10 st 7.5 lbs" when the wheels read 10, 7 and 5.
                    weightTextView.setText(String.format(Locale.getDefault(), "%d %s %d%s%d %s",
                            stones, stonesParams.getUnit(),
                            pounds, decimalParams.getUnit(),
                            poundsDecimal, poundsParams.getUnit()));

                    // Stores a fractional stones value. Worked example: pounds 7 and decimal 5
                    // give lbs 7.5, and 10 + 7.5 × 0.0714286 ≈ 10.5357 stones.
                    float lbs = (pounds + poundsDecimal / 10f);
                    double weight = stones + lbs * LBS_TO_STONES;
                    weightValue = weight;
                    cmxWeightItem.setWeight(weight);
                    trackWeightButton.setEnabled(!weightTextView.getText().toString().isEmpty());
                }
            }, stonesParams, decimalParams, poundsParams);
        } else {
            // Weight parameters
            final NumberPickerParams weightParams;
            // Kilogram units cap the picker at 450 and every other unit at 999; both start from
            // the seeded whole weight.
            if (WeightUnits.KGS.toString().substring(0, 2).equals(weightUnit)) {
                weightParams = new NumberPickerParams(0, 450, weightWhole, weightUnit);
            } else {
                weightParams = new NumberPickerParams(0, 999, weightWhole, weightUnit);
            }

            dialog = new DecimalPickerDialog(this, new DecimalPickerDialog.OnSetListener() {
                @Override
                public void onSet(float value) {
                    weightTextView.setText(String.format(Locale.getDefault(), "%.1f %s",
                            value, weightParams.getUnit()));

                    weightValue = Double.valueOf(value);
                    cmxWeightItem.setWeight(Double.valueOf(value));
                    trackWeightButton.setEnabled(!weightTextView.getText().toString().isEmpty());
                }
            }, weightParams);
        }

        // The dialog title follows the mode, so any mode other than track reads as an edit.
        if (editAction != TRACK_WEIGHT) {
            dialog.setTitle(R.string.journey_edit_weight);
        } else {
            dialog.setTitle(R.string.journey_track_weight);
        }
        dialog.show();
    }

    /**
     * Chooses a picker default per unit string: kg or kgs gives 63, stones gives 10, and lbs or
     * any other string gives 132.
     */
    private int getDefaultWeight(String units) {
        int defaultWeight = SENSIBLE_WEIGHT;
        // With no units, a present user's goal weight is truncated to an int, for example 150.9
        // becomes 150; with no user the lbs default stays.
        if (units == null) {
            // No units known: fall back to the user's goal weight
            if (user != null) defaultWeight = user.getGoalWeight().intValue();
        } else {
            switch (units) {
                case "kg":
                case "kgs":
                    defaultWeight = SENSIBLE_WEIGHT_KG;
                    break;
                case "stones":
                    defaultWeight = SENSIBLE_WEIGHT_STONES;
                    break;
                case "lbs":
                default:
                    break;
            }
        }
        return defaultWeight;
    }

    /**
     * Opens a date picker on the current weightDate, limited to dates from 1970 through the end of
     * today. Choosing a day looks up that day's entry.
     */
    private void onDateClicked() {
        // The picker starts on the year, month and day of weightDate in the default time zone.
        Calendar calendar = Calendar.getInstance(TimeZone.getDefault(), Locale.getDefault());
        calendar.setTime(weightDate);

        final DatePickerDialog dialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                // The new date keeps the current time of day, because only year, month and day are
                // set on a fresh Calendar.
                Calendar calendar = Calendar.getInstance();
                calendar.set(year, monthOfYear, dayOfMonth);
                weightDate = calendar.getTime();
                // The dialog is shown before the lookup starts; getWeightForDate dismisses it in
                // every callback path. The label and entry date update at once, without waiting
                // for the response.
                progressDialog.show();
                getWeightForDate(weightDate);
                dateTextView.setText(formatDate(weightDate));
                cmxWeightItem.setWeighDate(Constants.CMX_LONG_DATE_FORMAT.format(weightDate));
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));

        // Set a min date to unix epoch
        Calendar minDate = Calendar.getInstance(TimeZone.getDefault(), Locale.getDefault());
        // Only year, month and day are set, so the minimum is January 1, 1970 at the current local
        // time of day.
        minDate.set(1970, 0, 1);
        dialog.getDatePicker().setMinDate(minDate.getTimeInMillis());

        // Set max date to the end of today
        Calendar maxDate = Calendar.getInstance();
        // Moves today's time to 23:59:59 local, so today itself stays selectable.
        maxDate.set(Calendar.HOUR_OF_DAY, 23);
        maxDate.set(Calendar.MINUTE, 59);
        maxDate.set(Calendar.SECOND, 59);

        dialog.getDatePicker().setMaxDate(maxDate.getTimeInMillis());
        dialog.show();
    }

    /**
     * Looks up the entries for one day and moves the form into edit mode for the latest one, or
     * into track mode when there is none. The request uses the core date format, while the
     * response is matched against the CMX date format.
     */
    private void getWeightForDate(Date date) {
        // The same date is formatted twice because the query needs the core format and the
        // returned item's date is compared in the CMX format.
        String coreDate = Constants.CORE_LONG_DATE_FORMAT.format(date);
        String cmxDate = Constants.CMX_LONG_DATE_FORMAT.format(date);

        coreWeightService.queryWeights(CoreWeightPeriod.DAILY.toString(), coreDate, 1, cmxWeightItem.getUnits())
                .enqueue(new Callback<List<CoreWeightItem>>() {
                    @Override
                    public void onResponse(Call<List<CoreWeightItem>> call, Response<List<CoreWeightItem>> response) {
                        // A non-successful response only logs; the form keeps its current mode and
                        // entry.
                        if (response.isSuccessful()) {
                            List<CoreWeightItem> weightList = response.body();

                            // No entry on that day: the working entry is reset to a new one for
                            // the chosen date and the screen switches to track mode.
                            if (weightList == null || weightList.isEmpty()) {
                                updateCmxWeightItem(null);
                                editAction = TRACK_WEIGHT;
                                updateUI();
                            } else {
                                // Several entries: keeps the one with the latest event time by
                                // comparing each later item with the current pick, so the newest
                                // entry is edited.
                                CoreWeightItem returnedItem = weightList.get(0);
                                if (weightList.size() > 1) {
                                    try {
                                        for (int i = 1; i < weightList.size(); i++) {
                                            CoreWeightItem item = weightList.get(i);
                                            // If any event time fails to parse, the scan stops and
                                            // the pick made so far is used.
                                            Date tempDate = Constants.VERY_LONG_SIMPLE_DATE_FORMAT.parse(item.getEventAt());
                                            Date returnedDate = Constants.VERY_LONG_SIMPLE_DATE_FORMAT.parse(returnedItem.getEventAt());

                                            if (returnedDate.before(tempDate)) {
                                                returnedItem = item;
                                            }
                                        }
                                    } catch (ParseException e) {
                                        Timber.e(e, e.getMessage());
                                    }
                                }

                                // The chosen entry is loaded only when its date matches the
                                // requested day; otherwise the form is left as it was.
                                if (returnedItem.getDate().equals(cmxDate)) {
                                    updateCmxWeightItem(returnedItem);
                                    editAction = EDIT_WEIGHT;
                                    updateUI();
                                } else {
                                    Timber.e("Returned coreWeightItem has a different date");
                                }
                            }
                        } else {
                            Timber.e("Response code: " + response.code() + " - " + response.message());
                        }

                        // Reached after every successful-call branch, so the dialog shown by
                        // onDateClicked always closes here or in onFailure.
                        dismissDialog();
                    }

                    @Override
                    public void onFailure(Call<List<CoreWeightItem>> call, Throwable t) {
                        Timber.e(t, t.getMessage());
                        dismissDialog();
                    }
                });
    }

    /**
     * With null, turns the working entry into a new one for weightDate; with an item, copies that
     * server entry's id, weight, date, units and notes into it.
     */
    private void updateCmxWeightItem(@Nullable CoreWeightItem item) {
        if (cmxWeightItem == null) {
            cmxWeightItem = new CmxWeightItem();
        }

        // The id is cleared so a later save creates an entry, and an existing weight is kept so a
        // value picked earlier is not lost.
        if (item == null) {
            cmxWeightItem.setId(null);

            if (cmxWeightItem.getWeight() == null) {
                cmxWeightItem.setWeight(weightValue);
            }

            cmxWeightItem.setWeighDate(Constants.CMX_LONG_DATE_FORMAT.format(weightDate));

            if (user != null && user.getGoalWeightUnits() != null) {
                cmxWeightItem.setUnits(user.getGoalWeightUnits().toString());
            }

            // Notes come from the text field, trimmed of surrounding whitespace.
            cmxWeightItem.setNotes(notesEditText.getText().toString().trim());
        } else {
            // Every field is overwritten, including notes, so typed but unsaved notes are replaced
            // by the server's notes.
            cmxWeightItem.setId(item.getId());
            cmxWeightItem.setWeight(item.getWeight());
            cmxWeightItem.setWeighDate(item.getDate());
            cmxWeightItem.setUnits(item.getUnits());
            cmxWeightItem.setNotes(item.getNotes());
        }
    }

    /**
     * Validates, then creates an entry in track mode or updates one in edit mode. On success it
     * sets refresh flags and finishes with RESULT_OK.
     */
    private void onTrackClicked() {
        // An empty weight text only shows the must-enter-weight alert, and nothing is sent.
        if (!StringUtil.isEmpty(weightTextView.getText().toString())) {
            // If there is no connectivity, don't try to track weight, inform the user
            if (!EnvUtil.hasConnectivity(this)) {
                // The start-weight rule: an entry whose id matches the stored start weight id is
                // read-only unless its weigh date is today. An entry with no id never matches,
                // even though the stored default is an empty string.
                UIUtil.alert(this, getString(R.string.networkError), getString(R.string.networkErrorMessage));
            } else if (cmxWeightItem.getId() != null && cmxWeightItem.getId().equals(prefs.getString(JOURNEY_START_WEIGHT_ID, ""))
                    && cmxWeightItem.getWeighDate() != null && !Constants.CMX_LONG_DATE_FORMAT.format(new Date()).equals(cmxWeightItem.getWeighDate())) {
                // Don't let them edit any weight entry for the start weight UNLESS the
                // start weight date is today
                ActivityUtil.showStartWeightReadOnlyDialog(this, cmxWeightItem);
            } else {
                // The date and notes from the form are written into the entry just before sending,
                // so changes made after loading are included.
                progressDialog.show();
                cmxWeightItem.setWeighDate(Constants.CMX_LONG_DATE_FORMAT.format(weightDate));
                cmxWeightItem.setNotes(notesEditText.getText().toString().trim());
                // The source field is cleared before every create or update.
                cmxWeightItem.setSource(null);

                // Track mode clears the id even when processCurrentWeightItem set one, so a new
                // entry is created instead of changing today's.
                if (editAction == TRACK_WEIGHT) {
                    // Wipe out the cached id so a new entry is created
                    cmxWeightItem.setId(null);

                    // Each create or update callback dismisses the dialog first, so a network
                    // error alert is never shown behind it.
                    cmxWeightService.createNewWeightEntry(cmxWeightItem)
                            .enqueue(new Callback<ResponseBody>() {
                                @Override
                                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                                    // On success, analytics and refresh flags come before finish;
                                    // a plus-menu launch also opens the weight table, since that
                                    // caller expects no result.
                                    dismissDialog();

                                    if (response.isSuccessful()) {
                                        // Send tracked weight analytics event
                                        journeyAnalytics.trackTrackedWeight();

                                        setRequireRefresh();

                                        if (requestCode == FROM_PLUS_MENU) {
                                            startActivity(new Intent(TrackWeightActivity.this, WeightTableActivity.class));
                                        }

                                        setResult(RESULT_OK);
                                        finish();
                                    } else {
                                        Timber.e("Response code: " + response.code() + " - " + response.message());
                                        UIUtil.alert(TrackWeightActivity.this, getString(R.string.networkError), getString(R.string.networkErrorMessage));
                                    }
                                }

                                @Override
                                public void onFailure(Call<ResponseBody> call, Throwable t) {
                                    dismissDialog();
                                    Timber.e(t, t.getMessage());
                                    UIUtil.alert(TrackWeightActivity.this, getString(R.string.networkError), getString(R.string.networkErrorMessage));
                                }
                            });
                } else {
                    // The update targets the entry by its weigh date and id, both taken from the
                    // working entry after the form's date was written into it.
                    cmxWeightService.updateWeightEntry(cmxWeightItem.getWeighDate(), cmxWeightItem.getId(), cmxWeightItem)
                            .enqueue(new Callback<ResponseBody>() {
                                @Override
                                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                                    dismissDialog();

                                    if (response.isSuccessful()) {
                                        // Send edited weight analytics event
                                        journeyAnalytics.trackEditedWeight();

                                        setRequireRefresh();

                                        if (requestCode == FROM_PLUS_MENU) {
                                            startActivity(new Intent(TrackWeightActivity.this, WeightTableActivity.class));
                                        }

                                        setResult(RESULT_OK);
                                        finish();
                                    } else {
                                        Timber.e("Response code: " + response.code() + " - " + response.message());
                                        UIUtil.alert(TrackWeightActivity.this, getString(R.string.networkError), getString(R.string.networkErrorMessage));
                                    }
                                }

                                @Override
                                public void onFailure(Call<ResponseBody> call, Throwable t) {
                                    dismissDialog();
                                    Timber.e(t, t.getMessage());
                                    UIUtil.alert(TrackWeightActivity.this, getString(R.string.networkError), getString(R.string.networkErrorMessage));
                                }
                            });
                }
            }
        } else {
            UIUtil.alert(this, getString(R.string.journey_you_must_enter_weight));
        }
    }

    /**
     * Flags that the weight chart and messages need reloading; they are written to the same
     * per-user preferences as the start weight id.
     */
    private void setRequireRefresh() {
        prefs.putBoolean(JOURNEY_CHART_REFRESH, true);
        prefs.putBoolean(JOURNEY_MESSAGES_REFRESH, true);
    }

    /**
     * The start entry can never be deleted, stricter than editing, which is allowed on the same
     * day. Other entries go through a confirmation dialog and a connectivity check.
     */
    private void onDeleteClicked() {
        // Don't let them delete the weight entry for the start weight
        if (cmxWeightItem.getId() != null && cmxWeightItem.getId().equals(prefs.getString(JOURNEY_START_WEIGHT_ID, ""))) {
            ActivityUtil.showStartWeightReadOnlyDialog(this, cmxWeightItem);
        } else {
            // Deletion proceeds only when the confirmation dialog reports BUTTON_NEGATIVE, and
            // connectivity is checked only after that choice.
            UIUtil.deleteAlertDialogWithMessage(this, getString(R.string.journey_are_you_sure_delete_weight), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int which) {
                    if (which == DialogInterface.BUTTON_NEGATIVE) {
                        // If there is no connectivity, don't try to delete weight, inform the user
                        if (!EnvUtil.hasConnectivity(TrackWeightActivity.this)) {
                            UIUtil.alert(TrackWeightActivity.this, getString(R.string.networkError), getString(R.string.networkErrorMessage));
                        } else {
                            deleteWeightEntry();
                        }
                    }
                }
            });
        }
    }

    /**
     * Deletes the working entry, then hands off to deleteDuplicateWeightEntries, which clears
     * other entries on that date and returns to the caller.
     */
    private void deleteWeightEntry() {
        // On success the dialog stays open across the follow-up query; returnToCallingActivity
        // closes it. Error paths close it here.
        progressDialog.show();

        cmxWeightService.deleteWeightEntry(cmxWeightItem.getWeighDate(), cmxWeightItem.getId())
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        if (response.isSuccessful()) {
                            // Send deleted weight analytics event
                            journeyAnalytics.trackDeletedWeight();

                            // Set flags to refresh weight chart and messages
                            setRequireRefresh();
                            // Passes the entry's CMX-format date and units on to the duplicate
                            // cleanup.
                            deleteDuplicateWeightEntries(cmxWeightItem.getWeighDate(), cmxWeightItem.getUnits());
                        } else {
                            dismissDialog();
                            Timber.e("Response code: " + response.code() + " - " + response.message());
                            UIUtil.alert(TrackWeightActivity.this, getString(R.string.networkError), getString(R.string.networkErrorMessage));
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        dismissDialog();
                        Timber.e(t, t.getMessage());
                        UIUtil.alert(TrackWeightActivity.this, getString(R.string.networkError), getString(R.string.networkErrorMessage));
                    }
                });
    }

    /**
     * Closes the progress dialog only while ContextUtil still treats this activity as valid, so
     * late network callbacks can call it at any time.
     */
    private void dismissDialog() {
        if (ContextUtil.isContextValid(this) && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * Queries the remaining entries for the deleted entry's day and deletes each one whose date
     * matches. It returns to the caller on an empty list, on errors, or when the last listed item
     * is handled.
     */
    private void deleteDuplicateWeightEntries(String date, String weightUnit) {
        // Removes the hyphens so the CMX date matches the form this daily query uses.
        String coreDate = date.replaceAll("-", "");

        coreWeightService.queryWeights(CoreWeightPeriod.DAILY.toString(), coreDate, 1, weightUnit)
                .enqueue(new Callback<List<CoreWeightItem>>() {
                    @Override
                    public void onResponse(Call<List<CoreWeightItem>> call, Response<List<CoreWeightItem>> response) {
                        if (response.isSuccessful()) {
                            List<CoreWeightItem> weightList = response.body();

                            // Nothing left on that day, so the flow returns straight away.
                            if (weightList.isEmpty()) {
                                returnToCallingActivity();
                            } else {
                                // Completion is tied to the last item in the list: its delete
                                // callback, or the loop itself when it does not match, calls
                                // returnToCallingActivity. Any failed delete also returns at once.
                                for (int i = 0; i < weightList.size(); i++) {
                                    final CoreWeightItem item = weightList.get(i);

                                    if (i == weightList.size() - 1) {
                                        lastWeightItemToBeDeleted = item;
                                    }

                                    // Items are matched against the original hyphenated date, so
                                    // only entries from that exact day are deleted.
                                    if (item.getDate().equals(date)) {
                                        cmxWeightService.deleteWeightEntry(item.getDate(), item.getId())
                                                .enqueue(new Callback<ResponseBody>() {
                                                    @Override
                                                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                                                        // Equality with the last element decides which
                                                        // response ends the flow; a non-successful response
                                                        // for that item still returns.
                                                        if (lastWeightItemToBeDeleted != null && lastWeightItemToBeDeleted.equals(item)) {
                                                            returnToCallingActivity();
                                                        }
                                                    }

                                                    @Override
                                                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                                                        Timber.e(t, t.getMessage());
                                                        // A failed network call returns right away and skips
                                                        // any deletions still pending.
                                                        returnToCallingActivity();
                                                    }
                                                });
                                    } else {
                                        if (lastWeightItemToBeDeleted != null && lastWeightItemToBeDeleted.equals(item)) {
                                            returnToCallingActivity();
                                        }
                                    }
                                }
                            }
                        } else {
                            Timber.e("Response code: " + response.code() + " - " + response.message());
                            // A failed query still returns with RESULT_OK, because the main entry
                            // was already deleted.
                            returnToCallingActivity();
                        }
                    }

                    @Override
                    public void onFailure(Call<List<CoreWeightItem>> call, Throwable t) {
                        Timber.e(t, t.getMessage());
                        returnToCallingActivity();
                    }
                });
    }

    /**
     * Common exit after a delete: closes the dialog, opens the weight table for plus-menu
     * launches, and finishes with RESULT_OK.
     */
    private void returnToCallingActivity() {
        dismissDialog();

        if (requestCode == FROM_PLUS_MENU) {
            startActivity(new Intent(TrackWeightActivity.this, WeightTableActivity.class));
        }

        setResult(RESULT_OK);
        finish();
    }

    /**
     * Reports this screen's page name to the analytics instance passed in by the base class.
     */
    @Override
    protected void trackPageName(AbstractAnalytics analytics) {
        analytics.trackPageName("journey:trackweight");
    }

    /**
     * Fetches the current weight as of today, fills the form from it and redraws. On an error
     * response or a failed call it falls back to the goal units or closes the screen.
     */
    private void getUsersCurrentWeight() {
        progressDialog.show();

        // Today in the core date format is sent as the as-of date; the second argument is passed
        // as null.
        String date = Constants.CORE_LONG_DATE_FORMAT.format(new Date());
        coreWeightService.getUsersCurrentWeight(date, null)
                .enqueue(new Callback<CoreWeightItem>() {
                    @Override
                    public void onResponse(Call<CoreWeightItem> call, Response<CoreWeightItem> response) {
                        if (response.isSuccessful()) {
                            coreWeightItem = response.body();
                            // The response is stored in coreWeightItem first, so it is saved on
                            // rotation and can be re-applied without a new request.
                            processCurrentWeightItem(coreWeightItem);
                            updateUI();
                        } else {
                            Timber.e("Response code: " + response.code() + " - " + response.message());
                            // The error path runs before dismissDialog, so if the fallback
                            // finishes the activity, dismissDialog's validity check still guards
                            // the dismiss.
                            onGetUsersCurrentWeightFailure();
                        }

                        dismissDialog();
                    }

                    @Override
                    public void onFailure(Call<CoreWeightItem> call, Throwable t) {
                        dismissDialog();
                        Timber.e(t, t.getMessage());
                        onGetUsersCurrentWeightFailure();
                    }
                });
    }

    /**
     * Applies a current-weight item to the form: it sets weightUnit, may take its id and date,
     * copies the weight outside edit mode, copies the units, and can switch to edit mode. Callers
     * must call updateUI afterwards.
     */
    private void processCurrentWeightItem(CoreWeightItem item) {
        // Setting weightUnit here is what onCreate later reads as proof that the fetch finished.
        weightUnit = ActivityUtil.getWeightUnitsInKg(item.getUnits());

        // Set the weight Id
        if (cmxWeightItem.getWeighDate() == null) {
            // The item's date is taken only when the item is from today, but its id is taken
            // whenever no weigh date was set. In track mode that id is cleared again before a
            // create.
            if (item.getDate().equals(Constants.CMX_LONG_DATE_FORMAT.format(new Date()))) {
                cmxWeightItem.setWeighDate(item.getDate());
            }

            // An entry that already has a weigh date, such as one passed in for editing, keeps its
            // own id.
            cmxWeightItem.setId(item.getId());
        }

        // Set the weight value
        if (editAction != EDIT_WEIGHT) {
            // Stay with previous weight value in EDIT action mode
            cmxWeightItem.setWeight(item.getWeight());
            // Edit mode keeps the passed-in weight; other modes take the current weight, so track
            // mode opens on the latest value.
            weightValue = item.getWeight();
        }

        // Set the weight units
        cmxWeightItem.setUnits(item.getUnits());

        // Switches to edit mode when the working entry, the item and today all share one date. For
        // example, a plus-menu launch with an empty entry, when today's weight is already logged,
        // opens as an edit of that entry.
        if (cmxWeightItem.getWeighDate() != null && cmxWeightItem.getWeighDate().equals(item.getDate())
                && cmxWeightItem.getWeighDate().equals(Constants.CMX_LONG_DATE_FORMAT.format(new Date()))) {
            editAction = EDIT_WEIGHT;
        }
    }

    /**
     * Without current-weight data, the goal units supply weightUnit so the picker still works;
     * with no goal units the screen cannot pick a unit and closes.
     */
    private void onGetUsersCurrentWeightFailure() {
        if (user != null && user.getGoalWeightUnits() != null) {
            weightUnit = ActivityUtil.getWeightUnitsInKg(user.getGoalWeightUnits().toString());
            updateUI();
        } else {
            finish();
        }
    }

    /**
     * Reads the start weight and stores its id and date in preferences; the id drives the
     * read-only checks. No progress dialog is shown, and failures are only logged.
     */
    private void getStartWeight() {
        coreWeightService.getUsersStartWeight(null)
                .enqueue(new Callback<CoreWeightItem>() {
                    @Override
                    public void onResponse(Call<CoreWeightItem> call, Response<CoreWeightItem> response) {
                        if (response.isSuccessful()) {
                            CoreWeightItem weightItem = response.body();
                            // Replaces weightValue only when it is still null or zero, using the
                            // unit default for the start weight's units, so a real value is never
                            // overwritten.
                            if (weightValue == null || weightValue == 0.0) {
                                weightValue = Double.valueOf(getDefaultWeight(weightItem.getUnits()));
                            }
                            // Stored per user, so later screens and the checks in onTrackClicked
                            // and onDeleteClicked compare against this id.
                            prefs.putString(JOURNEY_START_WEIGHT_ID, weightItem.getId());
                            prefs.putString(JOURNEY_START_WEIGHT_DATE, weightItem.getDate());
                        } else {
                            Timber.e("Response code: " + response.code() + " - " + response.message());
                        }
                    }

                    @Override
                    public void onFailure(Call<CoreWeightItem> call, Throwable t) {
                        Timber.e(t, t.getMessage());
                    }
                });
    }

    /**
     * Builds a new journey component with a new JourneyModule on each call; onCreate calls it once
     * to inject the services and the user.
     */
    private JourneyComponent getJourneyComponent() {
       return DaggerJourneyComponent
               .builder()
               .journeyModule(new JourneyModule())
               .build();
    }
}

/*
 * A screen lets the user enter a name and a points value, pick a day and a meal slot, and record
 * them as one quick-add item. onCreateView finds the views, builds the keyboard helper, shows the
 * tracker date and only then calls setupUI, which relies on all of these. Each edit or slot change
 * schedules a delayed check that enables the track button. On click the item is built and sent
 * through the tracking manager on a new thread. On completion an analytics event is logged and the
 * host activity is finished; on error a network alert is shown.
 */
package com.belvarex.food.calculator;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.belvarex.food.FoodSingleton;
import com.belvarex.food.R;
import com.belvarex.food.analytics.FoodOmnitureConstants;
import com.belvarex.food.base.FoodBaseFragment;
import com.belvarex.food.common.TimeOfDay;
import com.belvarex.food.common.manager.ModelManagerTracking;
import com.belvarex.food.common.manager.TrackerDateManager;
import com.belvarex.food.common.util.NameTextWatcher;
import com.belvarex.food.common.util.Receiver;
import com.belvarex.food.common.util.Utils;
import com.belvarex.food.tracking.TrackingOmnitureHelper;
import com.belvarex.food.tracking.model.QuickAdd;
import com.belvarex.food.tracking.model.TransactionItem;
import com.belvarex.foundation.analytics.AbstractAnalytics;
import com.belvarex.foundation.ui.util.UIUtil;
import com.belvarex.foundation.util.TimeUtil;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

import javax.inject.Inject;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import timber.log.Timber;

public class QuickAddFragment extends FoodBaseFragment {

    private static final String TAG = QuickAddFragment.class.getSimpleName();

    @Inject ModelManagerTracking modelManagerTracking;
    @Inject TrackerDateManager trackerDateManager;
    @Inject TrackingOmnitureHelper trackingOmnitureHelper;

    private EditText nameText;
    private EditText pointsText;
    private RadioGroup radioGroup;
    private Button trackButton;

    /**
     * Created with no arguments, so it is bound to the looper of the thread that constructs the
     * fragment; updateUI posts its delayed button checks here.
     */
    private Handler handler = new Handler();

    private TimeOfDay timeOfDay;
    /**
     * Numeric slot code: 1 morning, 2 midday, 3 anytime, 4 evening. setDefaultTimeOfDay and the
     * radio listener keep it in step with timeOfDay, and it is the value sent to analytics.
     */
    private int timeDay;
    //used to keep track whether user tracked to default time of day or changed it
    private int originalTimeOfDay;

    /**
     * Starts as the tracker date and is replaced by the picker's choice; it is formatted when the
     * item is tracked.
     */
    private Date date;
    private TextView dateText;

    private FoodKeyboardHelper keyboardHelper;

    public static QuickAddFragment newInstance() {
        return new QuickAddFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FoodSingleton.getComponent().inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup rootView, Bundle savedInstanceState) {
        final View content = inflater.inflate(R.layout.fragment_quick_add_create, null, false);

        initiateUI(content);

        // Must exist before setupUI, which registers pointsText with it.
        keyboardHelper = new FoodKeyboardHelper(getContext(), content);

        handleDateSetup();

        setupUI();

        return content;
    }

    private void initiateUI(View content) {
        nameText = (EditText) content.findViewById(R.id.nametext);
        pointsText = (EditText) content.findViewById(R.id.pointstext);
        radioGroup = (RadioGroup) content.findViewById(R.id.meal_selection_group);
        dateText = (TextView) content.findViewById(R.id.date_text);
        trackButton = (Button) content.findViewById(R.id.trackerbutton);
        trackButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handleTrackerButtonClick();
            }
        });
    }

    private void handleDateSetup() {
        date = getTrackerDate();
        dateText.setText(TimeUtil.format(date, getString(R.string.full_date_format)));

        dateText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picker is seeded from the currently chosen date, so it opens on that date
                // rather than today.
                final Calendar calendar = Calendar.getInstance();
                calendar.setTime(date);
                final DatePickerDialog datePickerDialog = new DatePickerDialog(getActivity(), new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker dp, int year, int month, int day) {
                        // A fresh Calendar starts from the current time, so only year, month and
                        // day come from the picker. Month is zero-based in both DatePicker and
                        // Calendar, so it is passed through unchanged.
                        final Calendar calendar = Calendar.getInstance();
                        calendar.set(Calendar.YEAR, year);
                        calendar.set(Calendar.MONTH, month);
                        calendar.set(Calendar.DAY_OF_MONTH, day);
                        date = calendar.getTime();
                        dateText.setText(TimeUtil.format(date, getString(R.string.full_date_format)));
                    }
                }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
                // In smart points mode, dates before the user's activation date cannot be picked.
                if (isUserInSmartPointsMode()) {
                    datePickerDialog.getDatePicker().setMinDate(user.getSmartPointsActivationDate(getActivity()).getTime());
                }
                if (!datePickerDialog.isShowing()) {
                    datePickerDialog.show();
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void setupUI() {
        nameText.addTextChangedListener(new NameTextWatcher(new Receiver<String>() {
            @Override
            public void receive(String text) {
                updateUI();
            }
        }));

        pointsText.addTextChangedListener(new NameTextWatcher(new Receiver<String>() {
            @Override
            public void receive(String text) {
                updateUI();
            }
        }));

        keyboardHelper.registerEditTextView(pointsText);

        //Time of the day selection
        timeDay = Utils.setupMealTime(getActivity());
        // Saved before any radio change so logOmniture can report whether the user moved away from
        // the default slot.
        originalTimeOfDay = timeDay;
        // The radio listener is attached only after this call, so the default check does not
        // trigger it. A code outside 1–4 checks no button and leaves timeOfDay null.
        setDefaultTimeOfDay();

        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int id) {
                // An id outside these four leaves timeOfDay and timeDay unchanged, but the button
                // check still runs.
                if (id == R.id.morning) {
                    timeOfDay = TimeOfDay.MORNING;
                    timeDay = 1;
                } else if (id == R.id.midday) {
                    timeOfDay = TimeOfDay.MIDDAY;
                    timeDay = 2;
                } else if (id == R.id.anytime) {
                    timeOfDay = TimeOfDay.ANYTIME;
                    timeDay = 3;
                } else if (id == R.id.evening) {
                    timeOfDay = TimeOfDay.EVENING;
                    timeDay = 4;
                }
                updateUI();
            }
        });

        // Runs once at setup so the button starts disabled until the inputs qualify.
        updateUI();
    }

    protected void updateUI() {
        // Each call posts a new runnable 110 ms later without cancelling earlier ones. Every run
        // reads the current text, so the last one to run decides the state.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The trimmed name must have at least 3 characters and the points field must not
                // be empty. For example, "ab" with "5" stays disabled, while "abc" with "5"
                // enables the button.
                boolean enableTrack = nameText.getText().toString().trim().length() >= 3 && getPoints().length() >= 1;

                trackButton.setEnabled(enableTrack);

            }
        }, 110);
    }

    public void setDefaultTimeOfDay() {
        switch (timeDay) {
            case 1:
                radioGroup.check(R.id.morning);
                timeOfDay = TimeOfDay.MORNING;
                break;
            case 2:
                radioGroup.check(R.id.midday);
                timeOfDay = TimeOfDay.MIDDAY;
                break;
            case 3:
                radioGroup.check(R.id.anytime);
                timeOfDay = TimeOfDay.ANYTIME;
                break;
            case 4:
                radioGroup.check(R.id.evening);
                timeOfDay = TimeOfDay.EVENING;
                break;
        }
    }

    private void handleTrackerButtonClick() {
        // The dialog shown here is dismissed in both onCompleted and onError.
        showProgressDialogWithMessage(R.string.tracking);

        final String itemName = getName();
        // Points are parsed as an integer, and the portion size is always 1.
        QuickAdd item = new QuickAdd.Builder()
                .withName(itemName)
                .withPoints(Integer.valueOf(getPoints()))
                .withPortionSize(1)
                .withTimeOfDay(timeOfDay).build();

        Timber.tag(TAG).d("Before quick adding - " + timeOfDay);

        String formattedDate = TimeUtil.format(date);
        // subscribeOn runs the tracking call on a new thread; observeOn delivers the callbacks on
        // the main thread so they can touch views and dialogs.
        modelManagerTracking.trackQuickAddItem(formattedDate, item)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new Subscriber<List<TransactionItem>>() {
                    @Override
                    public void onCompleted() {
                        logOmniture(itemName);
                        dismissProgressDialogWithMessage();
                        // The fragment may have been detached before the call finished, in which
                        // case there is no activity to finish.
                        Activity activity = getActivity();
                        if (activity != null) {
                            activity.finish();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Timber.e(e, "Error tracking quick add");
                        dismissProgressDialogWithMessage();
                        Activity activity = getActivity();
                        if (activity != null) {
                            UIUtil.alert(getContext(), getString(R.string.networkError), getString(R.string.networkErrorMessage));
                        }
                    }

                    @Override
                    public void onNext(List<TransactionItem> trackedItems) {

                    }
                });
    }

    private void logOmniture(String name) {
        // No add-to-tracker event is logged when the selected slot is 3 (ANYTIME). timeDay follows
        // the radio selection, so this check uses the chosen slot.
        if (timeDay != 3) {
            // The changed-slot flag is timeDay != originalTimeOfDay. For example, a default of 2
            // followed by choosing evening gives 4 != 2, so the flag is true.
            trackingOmnitureHelper.trackAddToTrackerEvent(name, "",
                    FoodOmnitureConstants.TrackedItemType.QUICK_ADD,
                    FoodOmnitureConstants.PathTakenToTrack.QUICK_ADD,
                    timeDay,
                    false,
                    timeDay != originalTimeOfDay,
                    false,
                    FoodOmnitureConstants.TabSelectionType.NA,
                    false);
        }
    }

    /**
     * Appends " - " and the quick-add label unless the trimmed name already ends with that label,
     * so "Soup" gains the suffix once and an already-suffixed name is left as is.
     */
    private String getName() {
        String name = nameText.getText().toString().trim();
        if (!name.endsWith(getString(R.string.labelquickaddedfood))) {
            name = name + " - " + getString(R.string.labelquickaddedfood);
        }
        return name;
    }

    private String getPoints() {
        return pointsText.getText().toString().trim();
    }

    private Date getTrackerDate() {
        return trackerDateManager.getTrackerDate();
    }

    @Override
    public boolean onBackPressed() {
        // The keyboard helper gets the first chance to consume Back; the default handling runs
        // only if the helper is absent or returns false.
        return keyboardHelper != null && keyboardHelper.onBackPressed() || super.onBackPressed();
    }

    @Override
    public void trackPageName(AbstractAnalytics analytics) {
        analytics.trackPageName("QuickAdd");
    }
}

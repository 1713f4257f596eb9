/*
 * Shows a quick-add food entry and either adds it to the tracker or, when opened with an already
 * tracked item on the My Day path, lets the user move it to another meal time or delete it.
 * Callers start it through startWith or startWithTransaction, which put an Arguments object under
 * the "arguments" extra. onCreate reads that extra back and sets the tracked flag, and setupUI
 * fills the views. The tracked flag, originalTimeOfDay and timeOfDay are shared by the button
 * state, the save, the delete and the analytics steps. Saves and deletes run as Rx observables off
 * the main thread and return to the main activity when they complete.
 */
package com.belvarex.food.calculator;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.newrelic.agent.android.instrumentation.BitmapFactoryInstrumentation;
import com.belvarex.food.FoodSingleton;
import com.belvarex.food.R;
import com.belvarex.food.analytics.FoodOmnitureConstants;
import com.belvarex.food.base.FoodBaseActivity;
import com.belvarex.food.common.Arguments;
import com.belvarex.food.common.FoodSourceType;
import com.belvarex.food.common.TimeOfDay;
import com.belvarex.food.common.manager.ModelManagerTracking;
import com.belvarex.food.common.manager.TrackerDateManager;
import com.belvarex.food.common.util.NameTextWatcher;
import com.belvarex.food.common.util.QueryMapBuilder;
import com.belvarex.food.common.util.Receiver;
import com.belvarex.food.common.util.Utils;
import com.belvarex.food.tracking.TrackingOmnitureHelper;
import com.belvarex.food.tracking.model.QuickAdd;
import com.belvarex.food.tracking.model.TransactionItem;
import com.belvarex.foundation.BaseApplication;
import com.belvarex.foundation.analytics.AbstractAnalytics;
import com.belvarex.foundation.ui.util.UIUtil;
import com.belvarex.foundation.ui.view.PointsCoin;
import com.belvarex.foundation.util.TimeUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import okhttp3.ResponseBody;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import timber.log.Timber;

public class QuickAddDetailActivity extends FoodBaseActivity {

    /**
     * Read from the intent in onCreate; if the extra is missing it stays null and the activity
     * finishes without calling setupUI.
     */
    private Arguments arguments;
    /**
     * Tracker day used to format the date for save and delete requests; handleDateSetup replaces
     * it with the date manager's value, falling back to the current time.
     */
    private Date date = new Date();

    private TextView nameText;
    private PointsCoin coin;
    private ImageView largeImage;
    private View favIcon;
    private RadioGroup radioGroup;
    private TextView dateText;
    private Button updateButton;
    private View deleteButton;
    @Inject ModelManagerTracking modelManagerTracking;
    @Inject TrackerDateManager trackerDateManager;
    @Inject TrackingOmnitureHelper trackingOmnitureHelper;

    /**
     * True only when the arguments hold a transaction item and the origin path is MY_DAY; this
     * switches the screen from add mode to edit mode.
     */
    private boolean tracked;
    /**
     * Meal time the screen opened with; compared with timeOfDay to enable the update button and to
     * report a change to analytics.
     */
    private TimeOfDay originalTimeOfDay;
    private TimeOfDay timeOfDay;

    /**
     * Opens the screen from plain food fields. The extra key must match the "arguments" key read
     * in onCreate.
     */
    public static void startWith(Activity origin, FoodSourceType sourceType, String id, String name,
                String versionId,int points, FoodOmnitureConstants.PathTakenToTrack originPath,
                FoodOmnitureConstants.TabSelectionType tabSelectedToTrack) {

        final Intent i = new Intent(origin, QuickAddDetailActivity.class);
        i.putExtra("arguments", new Arguments(sourceType, id, name, versionId,
                points, originPath, tabSelectedToTrack));
        origin.startActivity(i);
    }

    /**
     * Edit mode follows only when the passed Arguments hold a transaction item and the MY_DAY
     * origin path; otherwise the screen behaves as an add.
     */
    public static void startWithTransaction(Activity origin, Arguments transactionArguments) {

        final Intent i = new Intent(origin, QuickAddDetailActivity.class);
        i.putExtra("arguments", transactionArguments);

        origin.startActivity(i);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must run before setupUI, which uses the injected tracker date manager.
        FoodSingleton.getComponent().inject(this);

        setContentView(R.layout.activity_quick_add);
        setTitle(getString(R.string.quickAdd));

        // Views and button listeners are set up before the arguments are checked, so they exist
        // even when the activity then finishes.
        initiateUI();

        favIcon.setVisibility(View.GONE);

        arguments = (Arguments) getIntent().getSerializableExtra("arguments");
        if (arguments == null) {
            Timber.w("No arguments specified");
            finish();
        } else {
            if (arguments.transactionItem != null &&
                    FoodOmnitureConstants.PathTakenToTrack.MY_DAY.equals(arguments.originPath)) {
                tracked = true;
            }
            setupUI();
        }
    }

    private void initiateUI() {
        nameText = (TextView) findViewById(R.id.header_title);
        coin = (PointsCoin) findViewById(R.id.header_points_coin);
        largeImage = (ImageView) findViewById(R.id.large_image);
        favIcon = findViewById(R.id.fav_star_icon);
        radioGroup = (RadioGroup) findViewById(R.id.meal_selection_group);
        dateText = (TextView) findViewById(R.id.date_text);
        updateButton = (Button) findViewById(R.id.trackerbutton);
        deleteButton = findViewById(R.id.removefoodstrackerbutton);

        updateButton.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                handleTrackerButtonClick();
            }
        });
        deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                onRemove();
            }
        });
    }

    /**
     * Takes the name, points and meal time from the transaction item in edit mode, or from the
     * arguments in add mode; only add mode relabels the button as an add action.
     */
    private void setupUI() {

        coin.setType(0);
        largeImage.setImageBitmap(BitmapFactoryInstrumentation.decodeResource(getResources(),
                R.drawable.food_detail_default_image));

        // Points can be null; the coin then shows "--".
        Integer points;
        if (tracked) {
            points = arguments.transactionItem.getSmartPoints();
            nameText.setText(arguments.transactionItem.getDisplayName());
            // The chained assignment makes both meal times equal, so in edit mode updateUI starts
            // with the update button disabled.
            timeOfDay = originalTimeOfDay = arguments.transactionItem.getTimeOfDay();
        } else {
            points = arguments.points;
            nameText.setText(arguments.name);
            timeOfDay = originalTimeOfDay = getDefaultTimeOfDay();
            updateButton.setText(R.string.labeladdtotracker);
        }

        coin.updatePoints(points == null ? "--" : points.toString());

        handleDateSetup();

        // Any change to the name text re-runs updateUI, which only looks at the meal time, so this
        // just refreshes the button state.
        nameText.addTextChangedListener(new NameTextWatcher(new Receiver<String>() {
            @Override public void receive(String nameText) {
                updateUI();
            }
        }));

        // The radio button is checked before the listener is attached, so this first check never
        // reaches the listener; timeOfDay is already set above.
        setTimeOfDay();
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override public void onCheckedChanged(RadioGroup group,
                    int checkedId) {
                // An unknown checked id leaves timeOfDay unchanged but still refreshes the button.
                if (checkedId == R.id.morning) {
                    timeOfDay = TimeOfDay.MORNING;
                } else if (checkedId == R.id.midday) {
                    timeOfDay = TimeOfDay.MIDDAY;
                } else if (checkedId == R.id.anytime) {
                    timeOfDay = TimeOfDay.ANYTIME;
                } else if (checkedId == R.id.evening) {
                    timeOfDay = TimeOfDay.EVENING;
                }
                updateUI();
            }
        });

        updateUI();
    }

    private void handleDateSetup() {
        date = getTrackerDate();
        if (date == null) {
            date = new Date();
        }
        dateText.setText(TimeUtil.format(date, getString(R.string.full_date_format)));
    }

    /**
     * In edit mode the button is enabled only when the selection differs from the original. For
     * example, opening at MORNING and picking EVENING enables it, and picking MORNING again
     * disables it. In add mode the button is left enabled as set up.
     */
    protected void updateUI() {
        if (tracked) {
            boolean changed = originalTimeOfDay != timeOfDay;
            updateButton.setEnabled(changed);
        }
    }

    /**
     * Edit mode updates the existing transaction item in place and sends it as a one-element list.
     * Add mode builds a new QuickAdd from the argument name and points, with portion 1 and the
     * selected meal time.
     */
    private void handleTrackerButtonClick() {
        showProgressDialogWithMessage(R.string.tracking);

        // Formats the field date; this local name hides the field for the rest of the method.
        String date = TimeUtil.format(this.date);
        Observable<List<TransactionItem>> quickAddObservable;
        if (tracked) {
            TransactionItem foodToTrack = (TransactionItem) arguments.transactionItem;
            foodToTrack.setTimeOfDay(timeOfDay);
            foodToTrack.setPortionSize(1.0F);
            // Points come from the coin view, which setupUI filled from the item.
            foodToTrack.setSmartPoints(coin.getPoints());
            foodToTrack.setPoints(coin.getPoints());
            foodToTrack.setIsQuickAdd(true);
            // Blocks repeat taps while the edit request runs; onError makes the button clickable
            // again.
            updateButton.setClickable(false);
            List<TransactionItem> toEdit = new ArrayList<>(1);
            toEdit.add(foodToTrack);
            quickAddObservable = modelManagerTracking.editQuickAddItem(date, toEdit);
        } else {
            QuickAdd item = new QuickAdd.Builder().withName(arguments.name).withPoints(
                    arguments.points).withPortionSize(1).withTimeOfDay(timeOfDay).build();
            quickAddObservable = modelManagerTracking.trackQuickAddItem(date, item);
        }

        // The request runs on the io scheduler and results come back on the main thread so dialogs
        // and views can be touched. Emitted lists are ignored; only completion or error matters.
        quickAddObservable.observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Subscriber<List<TransactionItem>>() {
                    @Override public void onCompleted() {
                        // Analytics is logged before the screen closes, while timeOfDay and the
                        // arguments are still available.
                        logOmniture();
                        dismissProgressDialogWithMessage();
                        finishQuickAddTracking();
                    }

                    @Override public void onError(Throwable e) {
                        Timber.e(e, "handleTrackerButtonClick");
                        dismissProgressDialogWithMessage();
                        UIUtil.alert(QuickAddDetailActivity.this,
                                getString(R.string.networkError),
                                getString(R.string.networkErrorMessage));
                        updateButton.setClickable(true);

                    }

                    @Override public void onNext(List<TransactionItem> itemList) {
                    }
                });
    }

    private Date getTrackerDate() {
        return trackerDateManager.getTrackerDate();
    }

    /**
     * Checks the radio button for originalTimeOfDay; any value outside the four listed cases falls
     * back to the anytime button.
     */
    public void setTimeOfDay() {
        int buttonId;
        switch (originalTimeOfDay) {
            case MORNING:
                buttonId = R.id.morning;
                break;
            case MIDDAY:
                buttonId = R.id.midday;
                break;
            case EVENING:
                buttonId = R.id.evening;
                break;
            case ANYTIME:
                buttonId = R.id.anytime;
                break;
            default:
                buttonId = R.id.anytime;
                break;
        }
        radioGroup.check(buttonId);
    }

    /**
     * Maps the code from Utils.setupMealTime: 1 gives MORNING, 2 gives MIDDAY and 4 gives EVENING.
     * Any other code, such as 0 or 3, gives ANYTIME.
     */
    private TimeOfDay getDefaultTimeOfDay() {
        final int timeId = Utils.setupMealTime(this);
        TimeOfDay timeOfDay;
        switch (timeId) {
            case 1:
                timeOfDay = TimeOfDay.MORNING;
                break;
            case 2:
                timeOfDay = TimeOfDay.MIDDAY;
                break;
            case 4:
                timeOfDay = TimeOfDay.EVENING;
                break;
            default:
                timeOfDay = TimeOfDay.ANYTIME;
                break;
        }
        return timeOfDay;
    }

    /**
     * Asks for confirmation with a message built from the item's name and its meal time. It then
     * deletes the entry by its id for the formatted tracker date. The isQuickAdd query flag is
     * true only when the item's source type is QUICKADD.
     */
    private void onRemove() {
        final String dateStr = TimeUtil.format(date);
        final TransactionItem trackedItem = (TransactionItem) arguments.transactionItem;
        if (trackedItem != null) {
            final String deleteStr = getString(R.string.areYouSureDeletePartial,
                    trackedItem.getDisplayName() + " " + getString(R.string.from) + " " + getString(
                            trackedItem.getTimeOfDay().getStringResId()));
            UIUtil.deleteAlertDialogWithMessage(this, deleteStr,
                    new DialogInterface.OnClickListener() {
                        @Override public void onClick(DialogInterface dialog, int which) {
                            showProgressDialog();
                            String entryId = trackedItem.getEntryId();
                            Map<String, String> params = new QueryMapBuilder().withEntryIds(entryId)
                                    .withIsQuickAdd(FoodSourceType.QUICKADD.equals(
                                            trackedItem.getSourceType()))
                                    .map();

                            modelManagerTracking.deleteTrackedItem(dateStr, params)
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribeOn(Schedulers.newThread())
                                    .subscribe(new Subscriber<ResponseBody>() {
                                        @Override public void onCompleted() {
                                            dismissProgressDialog();
                                            finishTracking();
                                        }

                                        @Override public void onError(Throwable e) {
                                            Timber.e(e, "Error deleting quick add");
                                            dismissProgressDialog();
                                            UIUtil.alert(QuickAddDetailActivity.this,
                                                    getString(R.string.networkError),
                                                    getString(R.string.networkErrorMessage));
                                        }

                                        @Override public void onNext(ResponseBody response) {

                                        }
                                    });
                        }
                    });
        } else {
            // With no transaction item there is nothing to delete, so only the generic network
            // error alert is shown.
            UIUtil.alert(this, getString(R.string.networkError),
                    getString(R.string.networkErrorMessage));
        }
    }

    /**
     * Runs after a save. CLEAR_TOP closes any activities above an existing main activity instance
     * before it is shown, and this screen then finishes.
     */
    private void finishQuickAddTracking() {
        Intent intent = new Intent(this, BaseApplication.getMainActivity());
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }

    /**
     * Runs after a delete; starts the main activity without clearing the back stack, then closes
     * this screen.
     */
    protected void finishTracking() {
        Intent intent = new Intent(this, BaseApplication.getMainActivity());
        startActivity(intent);
        finish();
    }

    /**
     * Left empty, so this screen reports no page name.
     */
    @Override public void trackPageName(AbstractAnalytics abstractAnalytics) {

    }

    // Omniture

    private void logOmniture() {
        // Nothing is logged when the final meal time is ANYTIME. Otherwise the name comes from the
        // transaction item in edit mode or from the arguments in add mode. The meal time is sent
        // as its enum ordinal, and one flag reports whether it differs from the original.
        if (timeOfDay != TimeOfDay.ANYTIME) {
            trackingOmnitureHelper.trackAddToTrackerEvent(
                    tracked ? arguments.transactionItem.getDisplayName() : arguments.name,
                    arguments.id, FoodOmnitureConstants.TrackedItemType.QUICK_ADD, arguments.originPath,
                    timeOfDay.ordinal(),
                    false, timeOfDay != originalTimeOfDay, false,
                    FoodOmnitureConstants.TabSelectionType.NA, false);
        }
    }
}

/*
 * Shows the user's weight history as a weekly table in a RecyclerView, built from the weight
 * entries service and a start weight cached in per-user preferences. onCreate injects the
 * services, builds the list and swipe-refresh views, then on a fresh start requests the start
 * weight and the entries; on recreation it restores the saved rows from the Bundle instead.
 * Fetched entries pass through filterWeightEntries, which adds two header rows, computes each
 * weight's difference from the start weight, inserts rows for weeks with no weight and then fills
 * in the change from the previous weigh-in. Row actions come back through addOrUpdateWeightEntry,
 * which opens the edit screen under request code 2000 or deletes the entry after a confirmation
 * dialog.
 */
package com.belvarex.journey.ui.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.VisibleForTesting;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.belvarex.auth.model.user.User;
import com.belvarex.foundation.analytics.AbstractAnalytics;
import com.belvarex.foundation.manager.PersistentPreferencesManager;
import com.belvarex.foundation.ui.activity.ToolbarActivity;
import com.belvarex.foundation.ui.util.UIUtil;
import com.belvarex.foundation.util.EnvUtil;
import com.belvarex.journey.Constants;
import com.belvarex.journey.R;
import com.belvarex.journey.callbacks.AddOrUpdateWeightEntry;
import com.belvarex.journey.callbacks.AddOrUpdateWeightEntryCallback;
import com.belvarex.journey.cmx.model.CmxWeightItem;
import com.belvarex.journey.cmx.service.CmxWeightService;
import com.belvarex.journey.core.model.CoreWeightItem;
import com.belvarex.journey.core.model.CoreWeightPeriod;
import com.belvarex.journey.core.service.CoreWeightService;
import com.belvarex.journey.dagger.DaggerJourneyComponent;
import com.belvarex.journey.dagger.JourneyComponent;
import com.belvarex.journey.dagger.JourneyModule;
import com.belvarex.journey.omniture.JourneyAnalytics;
import com.belvarex.journey.ui.adapter.WeightTableAdapter;
import com.belvarex.journey.util.ActivityUtil;

import java.text.ParseException;
import java.util.ArrayList;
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

public class WeightTableActivity extends ToolbarActivity implements AddOrUpdateWeightEntryCallback {

    @Inject
    CmxWeightService cmxWeightService;

    @Inject
    CoreWeightService coreWeightService;

    /**
     * May be null; onCreate then scopes preferences to an empty user id and filterWeightEntries
     * leaves the expected weigh-in day at today's weekday.
     */
    @Inject
    @Nullable
    User user;

    private PersistentPreferencesManager prefs;

    private WeightTableAdapter weightTableAdapter;

    private SwipeRefreshLayout swipeRefreshLayout;

    /**
     * Start weight and the id of its entry, read from preferences or the core service. weightStart
     * is unboxed in filterWeightEntries, so it must be set before any entries are filtered; the id
     * marks the one entry that is shown read-only and never deleted.
     */
    private String weightStartId;
    private Float weightStart;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_weight_table);

        // Injection must run before the user field is read just below.
        getJourneyComponent().inject(this);

        String userId = "";
        if (user != null && user.getId() != null) {
            userId = user.getId();
        }

        // Preferences are keyed by user id, so cached start-weight values belong to the signed-in
        // user.
        prefs = new PersistentPreferencesManager(this, userId);

        initViews();

        // On a fresh start the start-weight and entry requests run in parallel; when the start
        // weight has to be fetched, the entries are fetched again once it arrives.
        if (savedInstanceState == null) {
            getStartWeight();
            getWeightEntries();
        } else {
            // The saved rows already hold the headers, placeholder rows and computed differences,
            // so they go straight to the adapter without another fetch or filter pass.
            List<CmxWeightItem> items = savedInstanceState.getParcelableArrayList(WEIGHT_ITEM_LIST_KEY);
            weightStart = prefs.getFloat("journey_start_weight", 0);
            weightStartId = prefs.getString("journey_start_weight_id", null);
            weightTableAdapter.addItems(items);
            hideRefreshingLayout();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 2000 is the request code addOrUpdateWeightEntry passes to TrackWeightActivity; the
        // result is handed on to this screen's caller and the list is fetched again.
        if (requestCode == 2000 && resultCode == RESULT_OK) {
            setResult(RESULT_OK, data);
            swipeRefreshLayout.setRefreshing(true);
            getWeightEntries();
        }
    }

    @Override
    protected void trackPageName(AbstractAnalytics analytics) {
        analytics.trackPageName("journey:weighttable");
    }

    private static final String WEIGHT_ITEM_LIST_KEY = "weight_item_list_key";

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stores the adapter's rows, headers included, which onCreate restores without calling the
        // service.
        outState.putParcelableArrayList(WEIGHT_ITEM_LIST_KEY, weightTableAdapter.getItems());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (swipeRefreshLayout != null && swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setRefreshing(false);
        }
    }

    private void initViews() {
        RecyclerView weightTableRecyclerView = (RecyclerView) findViewById(R.id.weightTableRecyclerView);
        weightTableAdapter = new WeightTableAdapter(new ArrayList<CmxWeightItem>(), this);
        weightTableRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        weightTableRecyclerView.setAdapter(weightTableAdapter);

        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipeRefreshLayout);
        swipeRefreshLayout.setProgressBackgroundColorSchemeResource(R.color.primary2);
        swipeRefreshLayout.setColorSchemeResources(R.color.white);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getWeightEntries();
            }
        });
        // The spinner starts at once; hideRefreshingLayout clears it when the fetch ends, or
        // straight away on the restore path.
        swipeRefreshLayout.setRefreshing(true);
    }

    private void getWeightEntries() {
        Calendar calendar = Calendar.getInstance(TimeZone.getDefault(), Locale.getDefault());
        // Calendar months are zero-based, so 11 is December; the range runs from that fixed past
        // day up to now, which requests the whole history.
        calendar.set(1969, 11, 31);
        String endDate = Constants.CMX_LONG_DATE_FORMAT.format(new Date());
        String startDate = Constants.CMX_LONG_DATE_FORMAT.format(calendar.getTime());
        cmxWeightService.getWeightEntries(true, startDate, endDate).enqueue(new Callback<List<CmxWeightItem>>() {
            @Override
            public void onResponse(Call<List<CmxWeightItem>> call, Response<List<CmxWeightItem>> response) {
                if (response.isSuccessful()) {
                    // Retrofit on Android delivers this callback on the main thread, so filtering
                    // and updating the adapter happen there.
                    ArrayList<CmxWeightItem> filteredCmxWeightItems = filterWeightEntries(response.body());
                    weightTableAdapter.addItems(filteredCmxWeightItems);
                } else {
                    Timber.e("Response code: " + response.code() + " - " + response.message());
                }
                // Runs after both a successful and an error response, so the spinner never stays
                // on.
                hideRefreshingLayout();
            }

            @Override
            public void onFailure(Call<List<CmxWeightItem>> call, Throwable t) {
                Timber.e(t, t.getMessage());
                hideRefreshingLayout();
            }
        });
    }

    /**
     * Turns a newest-first list of entries into table rows: a track-weight header at position 0, a
     * title header at 1, then one row per week, walking an expected week back from the current
     * week. Entries without a weight are dropped, weeks without an entry get a no_weight_entered
     * row, and extra entries in an already filled week are kept or dropped by day and time. Input
     * rows with a null weight, such as headers and placeholders, are skipped, so the adapter's own
     * rows can be passed back in.
     */
    @VisibleForTesting
    public ArrayList<CmxWeightItem> filterWeightEntries(List<CmxWeightItem> cmxWeightItems) {
        ArrayList<CmxWeightItem> filteredCmxWeightItems = new ArrayList<>();
        /*Empty title header item, placed second in the list.*/
        CmxWeightItem titleHeaderItem = new CmxWeightItem();
        titleHeaderItem.setType("header");
        /*Empty track now header item, placed first in the list.*/
        CmxWeightItem trackNowHeaderItem = new CmxWeightItem();
        trackNowHeaderItem.setType("track_weight");
        filteredCmxWeightItems.add(trackNowHeaderItem);
        filteredCmxWeightItems.add(titleHeaderItem);

        /*A Calendar.DAY_OF_WEEK value for the user's weigh-in day. Sunday = 1 and Saturday = 7.*/
        int weighInDay = -1;
        if (user != null) {
            weighInDay = user.getWeighInDay().getDayOfWeek();
        }

        Calendar expectedCalendar = Calendar.getInstance(TimeZone.getDefault(), Locale.getDefault());
        if (weighInDay != -1) {
            // Moves the expected date to the weigh-in weekday of the current week, which can be
            // later than today; a missing week that is still in the future then gets no
            // placeholder.
            expectedCalendar.set(Calendar.DAY_OF_WEEK, weighInDay);
        }
        Calendar currentItemCalendar = Calendar.getInstance(TimeZone.getDefault(), Locale.getDefault());
        Calendar tempCalendar = Calendar.getInstance(TimeZone.getDefault(), Locale.getDefault());

        // The index advances only when an item is consumed; the branch that inserts a no-weight
        // week moves the expected week back instead, so each pass either consumes an item or steps
        // one week earlier. A ParseException consumes the item, so an unparsable date is skipped.
        for (int index = 0, size = cmxWeightItems.size(); index < size; ) {
            CmxWeightItem currentCmxWeightItem = cmxWeightItems.get(index);
            // A weightless entry produces no row and leaves the expected week unchanged.
            if (currentCmxWeightItem.getWeight() == null) {
                index++;
                continue;
            }

            // For example, a weight of 82.5 with a start weight of 85.0 gives -2.5; with the
            // default start weight of 0 this equals the raw weight.
            Double sinceStartDiff = currentCmxWeightItem.getWeight() - weightStart.doubleValue();
            currentCmxWeightItem.setSinceStart(sinceStartDiff);

            try {
                Date currentItemDate = Constants.CMX_LONG_DATE_FORMAT.parse(currentCmxWeightItem.getWeighDate());
                currentItemCalendar.setTime(currentItemDate);
                // Only week numbers are compared, not years.
                int currentItemWeek = currentItemCalendar.get(Calendar.WEEK_OF_YEAR);
                int currentItemDay = currentItemCalendar.get(Calendar.DAY_OF_MONTH);
                int expectedWeek = expectedCalendar.get(Calendar.WEEK_OF_YEAR);
                if (currentItemWeek == expectedWeek) {
                    filteredCmxWeightItems.add(currentCmxWeightItem);
                    index++;
                    // After a match the expected week moves back, so a second entry from the same
                    // week lands in the next branch.
                    expectedCalendar.add(Calendar.WEEK_OF_YEAR, -1);
                } else if (expectedCalendar.before(currentItemCalendar)) {

                    int lastItemPosition = filteredCmxWeightItems.size() - 1;
                    CmxWeightItem tempCmxWeightItem = filteredCmxWeightItems.get(lastItemPosition);
                    Date tempItemDate = Constants.CMX_LONG_DATE_FORMAT.parse(tempCmxWeightItem.getWeighDate());
                    tempCalendar.setTime(tempItemDate);
                    int tempDay = tempCalendar.get(Calendar.DAY_OF_MONTH);

                    // Only the day of month is compared. On the same day, the later event time
                    // wins: a newer entry is inserted above the last row, an older one is dropped.
                    // For example, with 08:00 listed before 19:00, the 19:00 entry goes above it.
                    if (tempDay == currentItemDay) {
                        tempItemDate = Constants.VERY_LONG_SIMPLE_DATE_FORMAT.parse(tempCmxWeightItem.getEventAt());
                        Date currentItemDate1 = Constants.VERY_LONG_SIMPLE_DATE_FORMAT.parse(currentCmxWeightItem.getEventAt());
                        if (currentItemDate1.after(tempItemDate)) {
                            filteredCmxWeightItems.add(lastItemPosition, currentCmxWeightItem);
                        }
                    } else {
                        // A different day in an already filled week is appended as its own row.
                        filteredCmxWeightItems.add(currentCmxWeightItem);
                    }
                    index++;
                } else {
                    /*Add a week that has no weight entered*/
                    if (expectedCalendar.getTime().compareTo(new Date()) <= 0) {
                        CmxWeightItem noWeightEnteredItem = new CmxWeightItem();
                        noWeightEnteredItem.setType("no_weight_entered");
                        noWeightEnteredItem.setWeighDate(Constants.CMX_LONG_DATE_FORMAT.format(expectedCalendar.getTime()));
                        filteredCmxWeightItems.add(noWeightEnteredItem);
                    }
                    expectedCalendar.add(Calendar.WEEK_OF_YEAR, -1);
                }
            } catch (ParseException e) {
                Timber.e(e, e.getMessage());
                index++;
            }
        }
        // Changes are computed only once every row is in place, so they skip over the placeholder
        // rows.
        return setChangeAttributeOnItems(filteredCmxWeightItems);
    }

    /**
     * Sets each weighted row's change to its weight minus the next weighted row below it, which is
     * the previous weigh-in. Starting at 2 skips the two headers. For example, rows 80.0, no
     * weight, 81.2, 83.0 get changes -1.2, none, -1.8 and none; the last weighted row keeps no
     * change.
     */
    private ArrayList<CmxWeightItem> setChangeAttributeOnItems(ArrayList<CmxWeightItem> filteredCmxWeightItems) {
        int currentIndex = 2;
        int nextIndex = currentIndex + 1;
        for (int size = filteredCmxWeightItems.size(); currentIndex < size; currentIndex++) {
            CmxWeightItem currentItem = filteredCmxWeightItems.get(currentIndex);
            // Null once the look-ahead runs past the end of the list.
            CmxWeightItem nextItem = nextIndex >= filteredCmxWeightItems.size() ? null : filteredCmxWeightItems.get(nextIndex);
            if (currentItem.getWeight() == null) {
                // When a leading data row has no weight, nextIndex is bumped so it stays one ahead
                // of currentIndex.
                if (nextIndex == currentIndex + 1) {
                    nextIndex++;
                }
            } else {
                // Skips placeholder rows so the change compares two real weigh-ins.
                while (nextItem != null && nextItem.getWeight() == null) {
                    nextIndex++;
                    nextItem = nextIndex >= filteredCmxWeightItems.size() ? null : filteredCmxWeightItems.get(nextIndex);
                }

                if (nextItem != null && nextItem.getWeight() != null) {
                    Double weightChange = currentItem.getWeight() - nextItem.getWeight();
                    currentItem.setChange(weightChange);
                    filteredCmxWeightItems.set(currentIndex, currentItem);
                }
                // Moves the look-ahead past the row just used, which keeps it one ahead of the
                // next weighted row.
                nextIndex++;
            }
        }
        return filteredCmxWeightItems;
    }

    /**
     * Sets weightStart and weightStartId from preferences right away, so filtering has a value
     * even before the network answers; the value is 0 when nothing is cached.
     */
    private void getStartWeight() {
        weightStart = prefs.getFloat("journey_start_weight", 0);
        weightStartId = prefs.getString("journey_start_weight_id", null);
        String weightStartDate = prefs.getString("journey_start_weight_date", null);

        // A missing date or id means the cache is incomplete, so the core service is asked.
        if (weightStartDate == null || weightStartId == null) {
            /*Fetch the start weight from the core service.*/
            coreWeightService.getUsersStartWeight(null).enqueue(new Callback<CoreWeightItem>() {
                @Override
                public void onResponse(Call<CoreWeightItem> call, Response<CoreWeightItem> response) {
                    if (response.isSuccessful()) {
                        CoreWeightItem coreWeightItem = response.body();
                        weightStart = coreWeightItem.getWeight().floatValue();
                        weightStartId = coreWeightItem.getId();

                        /*Save the weight start id*/
                        prefs.putString("journey_start_weight_id", coreWeightItem.getId());
                        /*Save the weight start value*/
                        prefs.putFloat("journey_start_weight", coreWeightItem.getWeight().floatValue());
                        /*Save the weight start date*/
                        prefs.putString("journey_start_weight_date", coreWeightItem.getDate());
                        // Entries are fetched again so every row's difference from the start uses
                        // the fetched value rather than the cached or zero one.
                        getWeightEntries();
                    } else {
                        Timber.e("Response code: " + response.code() + " - " + response.message());
                    }
                }

                @Override
                public void onFailure(Call<CoreWeightItem> call, Throwable t) {
                    // No retry follows a failure; rows keep the differences worked out from the
                    // cached start weight.
                    Timber.e(t, t.getMessage());
                }
            });
        }
    }

    private void hideRefreshingLayout() {
        if (swipeRefreshLayout != null && swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setRefreshing(false);
        }
    }

    /*Flags the journey chart and the messages to be refreshed.*/
    private void setRequireRefresh() {
        prefs.putBoolean("journey_chart_refresh", true);
        prefs.putBoolean("journey_messages_refresh", true);
    }

    @Override
    public void addOrUpdateWeightEntry(AddOrUpdateWeightEntry addOrUpdateWeightEntry) {
        final CmxWeightItem cmxWeightItem = addOrUpdateWeightEntry.cmxWeightItem;
        if (cmxWeightItem.getId() != null && cmxWeightItem.getId().equals(weightStartId)) {
            ActivityUtil.showStartWeightReadOnlyDialog(this, cmxWeightItem);
        } else {
            switch (addOrUpdateWeightEntry.editAction) {
                case 1:
                case 2:
                    TrackWeightActivity.start(WeightTableActivity.this, cmxWeightItem, addOrUpdateWeightEntry.editAction, 2000);
                    break;
                case 3:
                    deleteWeightEntry(addOrUpdateWeightEntry);
                    break;
            }
        }
    }

    private void deleteWeightEntry(AddOrUpdateWeightEntry addOrUpdateWeightEntry) {
        final CmxWeightItem cmxWeightItem = addOrUpdateWeightEntry.cmxWeightItem;
        // The start-weight entry is checked again, so this path alone also keeps it from being
        // deleted.
        if (!cmxWeightItem.getId().equals(weightStartId)) {
            UIUtil.deleteAlertDialogWithMessage(this, getString(R.string.journey_are_you_sure_delete_weight), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Only the negative button starts the delete; connectivity is checked first,
                    // so an offline tap shows an alert instead of sending a request.
                    if (which == DialogInterface.BUTTON_NEGATIVE) {
                        if (!EnvUtil.hasConnectivity(WeightTableActivity.this)) {
                            UIUtil.alert(WeightTableActivity.this, getString(R.string.networkError),
                                    getString(R.string.networkErrorMessage));
                        } else {
                            deleteItem(cmxWeightItem);
                        }
                    }
                }
            });
        } else {
            ActivityUtil.showStartWeightReadOnlyDialog(this, cmxWeightItem);
        }
    }

    /**
     * Also deletes every other core entry stored for the same day. The weigh date is reparsed from
     * the CMX format into the core format for a daily query, and each returned item whose date
     * string equals the original CMX date is deleted. Delete responses are ignored and failures
     * are only logged; a date that fails to parse sends no request.
     */
    private void deleteAllWeightsOnDate(final CmxWeightItem cmxWeightItem) {
        final String cmxDate = cmxWeightItem.getWeighDate();
        Date formattedDate = null;
        try {
            formattedDate = Constants.CMX_LONG_DATE_FORMAT.parse(cmxDate);
            final String coreDate = Constants.CORE_LONG_DATE_FORMAT.format(formattedDate);
            coreWeightService.queryWeights(CoreWeightPeriod.DAILY.toString(), coreDate, 1, cmxWeightItem.getUnits()).enqueue(new Callback<List<CoreWeightItem>>() {
                @Override
                public void onResponse(Call<List<CoreWeightItem>> call, Response<List<CoreWeightItem>> response) {
                    if (response.isSuccessful()) {
                        List<CoreWeightItem> coreWeightItems = response.body();
                        for (CoreWeightItem item : coreWeightItems) {
                            if (item.getDate().equals(cmxDate)) {
                                cmxWeightService.deleteWeightEntry(item.getDate(), item.getId()).enqueue(new Callback<ResponseBody>() {
                                    @Override
                                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {

                                    }

                                    @Override
                                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                                        Timber.e(t, t.getMessage());
                                    }
                                });
                            }
                        }
                    } else {
                        Timber.e("Response code: " + response.code() + " - " + response.message());
                    }
                }

                @Override
                public void onFailure(Call<List<CoreWeightItem>> call, Throwable t) {
                    Timber.e(t, t.getMessage());
                }
            });
        } catch (ParseException parseException) {
            Timber.e(parseException, parseException.toString());
        }
    }

    /**
     * Deletes one entry and then updates the table locally rather than fetching it again.
     */
    private void deleteItem(final CmxWeightItem cmxWeightItem) {
        swipeRefreshLayout.setRefreshing(true);
        cmxWeightService.deleteWeightEntry(cmxWeightItem.getWeighDate(), cmxWeightItem.getId()).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // The spinner is cleared first on every outcome, error or not.
                hideRefreshingLayout();
                if (response.isSuccessful()) {
                    // Flags other screens' data for refresh only once the service has accepted the
                    // delete.
                    setRequireRefresh();
                    weightTableAdapter.removeItem(cmxWeightItem);
                    // Filters the adapter's current rows again; headers and placeholders have no
                    // weight and are skipped, so the header and gap rows come out rebuilt around
                    // the removed entry.
                    ArrayList<CmxWeightItem> itemList = filterWeightEntries(weightTableAdapter.getItems());
                    weightTableAdapter.addItems(itemList);

                    JourneyAnalytics journeyAnalytics = new JourneyAnalytics(analytics);
                    journeyAnalytics.trackDeletedWeightTableWeight();

                    // Runs only after a successful delete, clearing any remaining entries on that
                    // date.
                    deleteAllWeightsOnDate(cmxWeightItem);
                } else {
                    Timber.e("Response code: " + response.code() + " - " + response.message());
                    UIUtil.alert(WeightTableActivity.this, getString(R.string.networkError),
                            getString(R.string.networkErrorMessage));
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                hideRefreshingLayout();
                Timber.e(t, t.getMessage());
                UIUtil.alert(WeightTableActivity.this, getString(R.string.networkError),
                        getString(R.string.networkErrorMessage));
            }
        });
    }

    /**
     * Each call builds a new component with a new JourneyModule.
     */
    private JourneyComponent getJourneyComponent() {
        return DaggerJourneyComponent.builder()
                .journeyModule(new JourneyModule())
                .build();
    }
}

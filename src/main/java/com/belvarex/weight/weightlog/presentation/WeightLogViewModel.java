package com.belvarex.weight.weightlog.presentation;

import com.belvarex.foundation.auth.FeatureManager;
import com.belvarex.foundation.auth.user.UserManager;
import com.belvarex.foundation.auth.user.model.User;
import com.belvarex.foundation.manager.PersistentPreferencesManager;
import com.belvarex.weight.R;
import com.belvarex.weight.common.data.WeightRepository;
import com.belvarex.weight.common.presentation.BaseViewModel;
import com.belvarex.weight.common.service.model.CmxWeightItem;
import com.belvarex.weight.di.WeightComponent;
import com.belvarex.weight.whisper.WeightFeature;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import timber.log.Timber;

/**
 * Loads weight entries and builds the table rows: a header, an optional track row, then one row
 * per week going back in time.
 */
public class WeightLogViewModel extends BaseViewModel {

    @Inject
    WeightRepository weightRepository;
    @Inject
    UserManager userManager;
    @Inject
    PersistentPreferencesManager preferencesManager;
    @Inject
    FeatureManager featureManager;

    private boolean weightProfilePluginEnabled = false;

    public WeightLogViewModel(WeightComponent weightComponent) {
        super();
        weightComponent.inject(this);
    }

    /**
     * Every entry is marked regular first; filterWeightEntries skips anything else. An empty
     * result reports the not-updated error and then returns an empty list, because
     * filterWeightEntries gives no header for empty input.
     */
    public Single<List<CmxWeightItem>> getWeightEntries() {
        return weightRepository.getWeightEntries(new Date())
                               .doOnSubscribe(disposable -> loadingBehaviorSubject.onNext(true))
                               .flatMapObservable(Observable::fromIterable)
                               .map(item -> item.withType("regular_weight_type"))
                               .toList()
                               .doOnSuccess(list -> {
                                   if (list.isEmpty()){
                                       errorPublishSubject.onNext(R.string.journey_weight_table_not_updated);
                                   }
                               })
                               .<List<CmxWeightItem>>map(this::filterWeightEntries)
                               .doAfterTerminate(() -> loadingBehaviorSubject.onNext(false))
                               .doOnError(throwable -> errorPublishSubject.onNext(R.string.journey_weight_table_not_updated))
                               .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * The user input weight data is fetched and inserted into designated weigh days. Formula for doing this:
     * Use the user's weigh day to define each week
     * Iterate over the list from its start while stepping the weigh date back one week at a time.
     * Compare the current weigh date with the next user input weight date
     * If the weeks are the same, we create weight data using the user input weight data
     * If the current weigh date is before the next user input weight date, we don't create an empty table row in the weight table.
     * If the current weigh date is after the next user input weight date, we create an empty table row in the weight table.
     *
     * @param entries a list of CmxWeightItems
     * @return an ArrayList with CmxWeightItems
     */
    public ArrayList<CmxWeightItem> filterWeightEntries(List<CmxWeightItem> entries) {
        ArrayList<CmxWeightItem> filteredEntries = new ArrayList<>();
        if (entries.isEmpty()) {
            return filteredEntries;
        }

        // Row 0 is always the header. Row 1 is the track row unless the profile plugin is on, so
        // change calculation starts at index 2, or at index 1 with the plugin on.
        filteredEntries.add(CmxWeightItem.builder().setType("header_type").build());

        if (!weightProfilePluginEnabled) {
            filteredEntries.add(CmxWeightItem.builder().setType("track_weight_type").build());
        }

        User user = userManager.getUserBlocking();
        // With no user the weigh day stays -1 and the calendar keeps today's weekday as the week
        // anchor.
        int weighInDay = -1;
        if (user != null) {
            weighInDay = user.getWeighInDay().getDayOfWeek();
        }
        Calendar weighDayCalendar = Calendar.getInstance(TimeZone.getDefault(), Locale.getDefault());
        if (weighInDay != -1) {
            weighDayCalendar.set(Calendar.DAY_OF_WEEK, weighInDay);
        }
        Calendar weightEntryCalendar = Calendar.getInstance(TimeZone.getDefault(), Locale.getDefault());
        Calendar lastAddedFilteredEntryCalendar = Calendar.getInstance(TimeZone.getDefault(), Locale.getDefault());
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());

        // Despite its name this holds the full size, so every entry is visited.
        int sizeOfWeightEntriesMinus1 = entries.size();
        int count = 0;
        // Start weight is the last nonzero entry, so entries are expected newest first.
        float startWeight = getStartWeight(entries);

        // The loop advances only when an entry is used or skipped; an empty week moves the weigh
        // date back one week without consuming an entry.
        while (count < sizeOfWeightEntriesMinus1) {
            CmxWeightItem item = entries.get(count);
            if (!"regular_weight_type".equals(item.type())) {
                count++;
                continue;
            }
            item = item.withSinceStart(item.weight() - startWeight);
            try {
                // A ParseException is logged and the entry with the unparseable date is skipped.
                weightEntryCalendar.setTime(format.parse(item.weighDate()));

                // Week numbers follow the default locale, so the week start day changes which
                // entries share a week.
                int weightEntryWeek = weightEntryCalendar.get(Calendar.WEEK_OF_YEAR);// (calendar week number) - [1,53]
                int weightEntryDate = weightEntryCalendar.get(Calendar.DAY_OF_MONTH);

                if (weightEntryWeek == weighDayCalendar.get(Calendar.WEEK_OF_YEAR)
                        && Math.abs(weighDayCalendar.getTimeInMillis() - weightEntryCalendar.getTimeInMillis()) < TimeUnit.DAYS.toMillis(7)) { // Weight entry within this week -> get weight items date.
                    filteredEntries.add(item);
                    count++;
                    weighDayCalendar.add(Calendar.WEEK_OF_YEAR, -1);
                } else if (weighDayCalendar.before(weightEntryCalendar)) {
                    //the weight item is after the current weigh date. Check if it is the same day as the added row before!
                    lastAddedFilteredEntryCalendar.setTime(format.parse(filteredEntries.get(filteredEntries.size() - 1).weighDate()));
                    if (lastAddedFilteredEntryCalendar.get(Calendar.DAY_OF_MONTH) != weightEntryDate) {
                        filteredEntries.add(item);
                    }
                    count++;
                } else { // Weight item is out of date range -> add empty date item.
                    // Empty-week rows are added only for weigh dates not in the future. For a
                    // weigh day later this week the date is future, so no placeholder appears for
                    // it.
                    if (weighDayCalendar.getTime().compareTo(new Date()) <= 0) {
                        filteredEntries.add(CmxWeightItem.builder()
                                                         .setType("no_weight_entered_type")
                                                         .setWeighDate(format.format(weighDayCalendar.getTime()))
                                                         .build());
                    }
                    weighDayCalendar.add(Calendar.WEEK_OF_YEAR, -1);
                }
            } catch (ParseException e) {
                Timber.e(e);
                count++;
            }
        }

        return setChangeAttributeOnItems(filteredEntries);
    }

    /**
     * iterate over the cmxweightitems after the first two rows
     * items with 0 weight get no change
     * else loop through next items (not equal to 0 weight items) and update change attribute of item
     * the last item gets no change
     *
     * @param entries filtered CmxWeightItemList
     * @return entries
     */
    public ArrayList<CmxWeightItem> setChangeAttributeOnItems(ArrayList<CmxWeightItem> entries) {
        // Index item walks rows from the first weight row; count points to the next candidate row
        // below it. Change is this weight minus the next nonzero weight below, e.g. 80.0 over 81.5 gives -1.5.
        int firstRow = weightProfilePluginEnabled ? 1 : 2;
        int count = firstRow + 1;
        for (int item = firstRow; item < entries.size(); item++) {
            CmxWeightItem cmxWeightItem = entries.get(item);
            CmxWeightItem cmxWeightItemPlusOne = count >= entries.size() ? null : entries.get(count);

            if (cmxWeightItem.weight() == 0) {
                // A zero-weight first row must also push count forward so it stays ahead of item.
                if (item == firstRow)
                    count++;
                continue;
            }

            // Skips placeholder rows with weight 0 and rows equal to the current one.
            while (cmxWeightItemPlusOne != null && cmxWeightItemPlusOne.weight() == 0 || cmxWeightItem.equals(cmxWeightItemPlusOne)) {
                count++;
                cmxWeightItemPlusOne = count >= entries.size() ? null : entries.get(count);
            }

            if (cmxWeightItemPlusOne != null && cmxWeightItemPlusOne.weight() != 0) {
                entries.set(item, cmxWeightItem.withChange(cmxWeightItem.weight() - cmxWeightItemPlusOne.weight()));
            }

            count++;
        }

        // The oldest row has nothing below it, so its change is cleared. This needs at least one
        // row, which the header guarantees.
        CmxWeightItem item = entries.get(entries.size() - 1);
        entries.set(entries.size() - 1, item.withChange(null));

        return entries;
    }

    private float getStartWeight(List<CmxWeightItem> entries) {
        // Scans from the oldest entry upward to the first nonzero weight. If all weights are zero,
        // size reaches -1 and get throws.
        int size = entries.size() - 1;
        while (size >= 0 && entries.get(size).weight() == 0) {
            size--;
        }
        return entries.get(size).weight();
    }

    /**
     * Uses RxJava 1, unlike getWeightEntries. On success it sets refresh flags so the journey and
     * home screens reload; the writes are synchronous.
     */
    public rx.Observable<Void> deleteItem(CmxWeightItem weightItem) {
        return weightRepository.deleteWeightEntry(weightItem)
                               .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                               .doOnSubscribe(() -> loadingBehaviorSubject.onNext(true))
                               .doAfterTerminate(() -> loadingBehaviorSubject.onNext(false))
                               .doOnCompleted(() -> {
                                   preferencesManager.putBooleanSync("journey_weight_journey_refresh", true);
                                   preferencesManager.putBooleanSync("journey_journey_home_refresh", true);
                               })
                               .doOnError(throwable -> errorPublishSubject.onNext(R.string.networkErrorMessage));
    }

    public void setWeightProfilePluginEnabled(boolean weightProfilePluginEnabled) {
        this.weightProfilePluginEnabled = weightProfilePluginEnabled;
    }

    /**
     * Reads the feature flag live; it does not change the field set by
     * setWeightProfilePluginEnabled, which is what the filter uses.
     */
    public Boolean isWeightProfilePluginEnabled() {
        return featureManager.isFeatureEnabled(WeightFeature.WEIGHT_PROFILE_PLUGIN);
    }
}

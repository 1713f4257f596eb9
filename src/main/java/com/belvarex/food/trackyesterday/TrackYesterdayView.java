/*
 * Builds and drives a "track yesterday" card shown in the daily tracker's merged RecyclerView
 * list. createView first clears day-scoped preference flags when the day has changed, then
 * inflates the card; it must run before updateUi, which writes into the inflated views. updateUi
 * checks meal times in the order morning, midday, evening, anytime and picks the first one that is
 * empty today, had filtered items yesterday, and has neither a dismissed nor a tracked flag; it
 * then fills the card and stores the choice in fields. The swipe handler from
 * setupRecyclerViewSwipe reads those fields, so a swipe acts on the meal time chosen by the latest
 * updateUi.
 */
package com.belvarex.food.trackyesterday;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.belvarex.auth.authsupport.UserStore;
import com.belvarex.auth.model.user.User;
import com.belvarex.auth.whisper.AuthFeatureManager;
import com.belvarex.food.FoodSingleton;
import com.belvarex.food.R;
import com.belvarex.food.app.FoodFeature;
import com.belvarex.food.common.TimeOfDay;
import com.belvarex.food.common.manager.ModelManagerTracking;
import com.belvarex.food.common.manager.TrackerDateManager;
import com.belvarex.food.myday.DailyTrackerFragment;
import com.belvarex.food.myday.TrackedRecyclerAdapter;
import com.belvarex.food.myday.model.MyDay;
import com.belvarex.food.myday.model.TrackedFoods;
import com.belvarex.food.tracking.model.Transaction;
import com.belvarex.food.tracking.model.TransactionItem;
import com.belvarex.food.tracking.model.TransactionMeal;
import com.belvarex.foundation.manager.PersistentPreferencesManager;
import com.belvarex.foundation.ui.adapter.AdvancedItemTouchHelper;
import com.belvarex.foundation.ui.adapter.RecyclerViewMergeAdapter;
import com.belvarex.foundation.ui.util.UIUtil;
import com.belvarex.foundation.ui.view.PointsCoin;
import com.belvarex.foundation.util.TimeUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import timber.log.Timber;

/**
 * Class for housing UI and click listeners for the track yesterday coach mark
 * this class handles displaying a track yesterday item as well as being able to track
 * and/or dismiss items
 */

public class TrackYesterdayView {

  private DailyTrackerFragment fragment;
  private Context context;
  private TrackYesterdayOmnitureHelper yesterdayOmnitureHelper;
  private View trackYesterdayView;
  private TextView mealTime;
  private TextView mealItems;
  private PointsCoin pointsCoin;
  /**
   * Preference store for the flags and saved date; when a stored user exists its keys are scoped
   * to that user's id, otherwise the unscoped store is used.
   */
  private PersistentPreferencesManager prefs;
  /**
   * Meal time chosen by the last updateUi that found a card to show; a later call that finds
   * nothing leaves the old value in place. A dismiss swipe appends it to the flag key it writes.
   */
  private TimeOfDay timeOfDay;
  private MyDay myDay;
  /**
   * Replaced by a new list on every updateUi call. The click listener and handleSwipeToTrack read
   * this field when they run, not when they were created, so they always see the latest selection.
   */
  private List<TransactionItem> trackedItemsFromYesterday;

  /**
   * The context is the fragment's activity, so the fragment must already be attached when this is
   * constructed.
   */
  public TrackYesterdayView(@NonNull final DailyTrackerFragment fragment) {
    this.fragment = fragment;
    context = this.fragment.getActivity();
    yesterdayOmnitureHelper = FoodSingleton.getComponent().getTrackYesterdayOmnitureHelper();

    User user = new UserStore(context).readUser();
    if (user == null) {
      prefs = new PersistentPreferencesManager(context);
    } else {
      prefs = new PersistentPreferencesManager(context, user.getId());
    }
  }

  public View createView() {

    // Runs before inflation so that stale flags from an earlier day are cleared before any
    // updateUi call reads them.
    manageTrackYesterdayState();

    trackYesterdayView = LayoutInflater.from(context)
        .inflate(R.layout.layout_track_yesterday, null);
    mealTime = (TextView) trackYesterdayView.findViewById(R.id.title);
    mealItems = (TextView) trackYesterdayView.findViewById(R.id.description);
    pointsCoin = (PointsCoin) trackYesterdayView.findViewById(R.id.coin);
    pointsCoin.setType(3);
    // getMovementFlags in the swipe helper checks this tag, so only this row can be swiped.
    trackYesterdayView.setTag("TrackYesterdayView");
    return trackYesterdayView;
  }

  /**
   * Returns true when the card should be shown. The card appears only when the feature is enabled
   * and the tracker date is today. Example: today's morning has an entry, today's midday is empty,
   * yesterday's midday has filtered items, and no midday flags are set; morning fails its check,
   * so the lunch card is chosen.
   */
  public boolean updateUi(@NonNull MyDay myDay) {
    this.myDay = myDay;
    boolean shouldBeVisibile = false;
    String timeOfDayStr = "";
    trackedItemsFromYesterday = new ArrayList<>();

    final TrackerDateManager trackerDateManager = FoodSingleton.getComponent().getTrackerDateManager();
    boolean showTrackYesterday = new AuthFeatureManager().isFeatureEnabled(FoodFeature.TRACK_YESTERDAY);
    if (showTrackYesterday && TimeUtil.getDaysCountFromToday(trackerDateManager.getTrackerDate()) == 0) {
      TrackedFoods today = myDay.getToday().getTrackedFoods();
      TrackedFoods yesterday = myDay.getYesterday().getTrackedFoods();
      // default value
      timeOfDayStr = TimeOfDay.MORNING.toString();

      // Runs before the checks, so any meal time that already has entries today gets a tracked
      // flag. That flag keeps the meal time hidden for the rest of the day, even if those entries
      // are later deleted.
      hasTrackedToMealTimeToday(today);

      if (today.getMorning().isEmpty()
          && (!TrackYesterdayUtil.filter(yesterday.getMorning()).isEmpty())
          && (!prefs.contains("TRACK_YESTERDAY_" + TimeOfDay.MORNING))
          && (!prefs.contains("TRACK_YESTERDAY_TRACKED_" + TimeOfDay.MORNING))) {
        shouldBeVisibile = true;
        trackedItemsFromYesterday.addAll(TrackYesterdayUtil.filter(yesterday.getMorning()));
        timeOfDayStr = TimeOfDay.MORNING.toString();
        mealTime.setText(R.string.track_yesterday_breakfast);
        mealItems.setText(TrackYesterdayUtil.getYesterdayMealItemsString(trackedItemsFromYesterday));
        pointsCoin.updatePoints(TrackYesterdayUtil.getTotalPoints(fragment.getContext(), trackedItemsFromYesterday));
      } else if (today.getMidday().isEmpty()
          && (!TrackYesterdayUtil.filter(yesterday.getMidday()).isEmpty())
          && (!prefs.contains("TRACK_YESTERDAY_" + TimeOfDay.MIDDAY))
          && (!prefs.contains("TRACK_YESTERDAY_TRACKED_" + TimeOfDay.MIDDAY))) {
        shouldBeVisibile = true;
        trackedItemsFromYesterday.addAll(TrackYesterdayUtil.filter(yesterday.getMidday()));
        timeOfDayStr = TimeOfDay.MIDDAY.toString();
        mealTime.setText(R.string.track_yesterday_lunch);
        mealItems.setText(TrackYesterdayUtil.getYesterdayMealItemsString(trackedItemsFromYesterday));
        pointsCoin.updatePoints(TrackYesterdayUtil.getTotalPoints(fragment.getContext(), trackedItemsFromYesterday));
      } else if (today.getEvening().isEmpty()
          && (!TrackYesterdayUtil.filter(yesterday.getEvening()).isEmpty())
          && (!prefs.contains("TRACK_YESTERDAY_" + TimeOfDay.EVENING))
          && (!prefs.contains("TRACK_YESTERDAY_TRACKED_" + TimeOfDay.EVENING))) {
        shouldBeVisibile = true;
        trackedItemsFromYesterday.addAll(TrackYesterdayUtil.filter(yesterday.getEvening()));
        timeOfDayStr = TimeOfDay.EVENING.toString();
        mealTime.setText(R.string.track_yesterday_dinner);
        mealItems.setText(TrackYesterdayUtil.getYesterdayMealItemsString(trackedItemsFromYesterday));
        pointsCoin.updatePoints(TrackYesterdayUtil.getTotalPoints(fragment.getContext(), trackedItemsFromYesterday));
      } else if (today.getAnytime().isEmpty()
          && (!TrackYesterdayUtil.filter(yesterday.getAnytime()).isEmpty())
          && (!prefs.contains("TRACK_YESTERDAY_" + TimeOfDay.ANYTIME))
          && (!prefs.contains("TRACK_YESTERDAY_TRACKED_" + TimeOfDay.ANYTIME))) {
        shouldBeVisibile = true;
        trackedItemsFromYesterday.addAll(TrackYesterdayUtil.filter(yesterday.getAnytime()));
        timeOfDayStr = TimeOfDay.ANYTIME.toString();
        mealTime.setText(R.string.track_yesterday_snacks);
        mealItems.setText(TrackYesterdayUtil.getYesterdayMealItemsString(trackedItemsFromYesterday));
        pointsCoin.updatePoints(TrackYesterdayUtil.getTotalPoints(fragment.getContext(), trackedItemsFromYesterday));
      }
    }
    // The click listener is set only when a card is chosen. It opens the food screen with the meal
    // time and the items read at click time.
    if (shouldBeVisibile) {
      timeOfDay = TimeOfDay.valueOf(timeOfDayStr);
      trackYesterdayView.setOnClickListener(new View.OnClickListener() {
        @Override public void onClick(View v) {
          TrackYesterdayFoodActivity.startWith(TrackYesterdayView.this.fragment.getActivity(),
              TrackYesterdayView.this.timeOfDay, trackedItemsFromYesterday);
        }
      });
    }

    return shouldBeVisibile;
  }

  /**
   * Dragging is disabled because onMove returns false. Every row except the tagged card gets zero
   * movement flags, so only the card responds to swipes.
   */
  public void setupRecyclerViewSwipe(RecyclerView recyclerView,
                                     final RecyclerViewMergeAdapter<TrackedRecyclerAdapter> mergeAdapter) {
    AdvancedItemTouchHelper advancedItemTouchHelper =
        new AdvancedItemTouchHelper(context) {
          @Override
          public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
            return false;
          }

          @Override
          public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
            // A LEFT or START swipe counts as a dismiss. Any other direction tracks yesterday's
            // items into today.
            if (direction == ItemTouchHelper.LEFT || direction == ItemTouchHelper.START) {
              //action swipe to dismiss
              yesterdayOmnitureHelper.actionSwipeToDismiss();
              // The flag is written before updateUi runs again, so the rerun skips this meal time
              // and falls through to the next one that qualifies. Example: dismissing breakfast
              // while yesterday's lunch still qualifies shows the lunch card. If nothing
              // qualifies, the card view is removed from the merge adapter.
              prefs.edit().putBoolean("TRACK_YESTERDAY_" + timeOfDay, true).commit();
              boolean shouldBeVisible = updateUi(TrackYesterdayView.this.myDay);
              if (!shouldBeVisible) {
                mergeAdapter.removeView(trackYesterdayView);
              }
              mergeAdapter.notifyDataSetChanged();
            } else {
              // action swipe to track
              yesterdayOmnitureHelper.actionSwipeToTrack();
              handleSwipeToTrack();
            }
          }

          @Override
          public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
            if ("TrackYesterdayView".equals(viewHolder.itemView.getTag())) {
              return super.getMovementFlags(recyclerView, viewHolder);
            } else {
              return 0;
            }
          }
        };

    advancedItemTouchHelper.setRightSwipeMessage(context.getString(R.string.dismiss), R.color.swipe_to_dismiss);
    advancedItemTouchHelper.setLeftSwipeMessage(context.getString(R.string.track_to_today), R.color.swipe_to_track);
    ItemTouchHelper touchHelper = new ItemTouchHelper(advancedItemTouchHelper);
    touchHelper.attachToRecyclerView(recyclerView);
  }

  /**
   * Copies the chosen items to today's date. Meals are flattened into their individual items; for
   * example, a list holding one meal of 2 items plus one single food sends 3 items. The call runs
   * on a new thread and its results are delivered on the main thread.
   */
  private void handleSwipeToTrack() {
    String date = TimeUtil.format(new Date());
    ModelManagerTracking modelManagerTracking = FoodSingleton.getComponent().getModelManagerTracking();
    List<TransactionItem> trackItems = new ArrayList<>();
    for (int i = 0; i < trackedItemsFromYesterday.size(); i++) {
      TransactionItem item = trackedItemsFromYesterday.get(i);
      if (item instanceof TransactionMeal) {
        trackItems.addAll(((TransactionMeal) item).getMealItems());
      } else {
        trackItems.add(item);
      }
    }
    modelManagerTracking.trackAllItems(date, trackItems)
        .observeOn(AndroidSchedulers.mainThread())
        .subscribeOn(Schedulers.newThread())
        .subscribe(new Subscriber<List<TransactionItem>>() {
          // The analytics event and the fragment refresh happen only after the whole call
          // completes. The emitted list in onNext is ignored.
          @Override public void onCompleted() {
            yesterdayOmnitureHelper.actionTracking();
            fragment.invalidateTrackedItems();
            fragment.refreshData();
          }

          // On failure the error is logged and a network alert is shown. No flag is written, so
          // the same card stays available.
          @Override public void onError(Throwable e) {
            Timber.e(e, "Error Track Yesterday Swipe");
            UIUtil.alert(
                context,
                context.getString(R.string.networkError),
                context.getString(R.string.networkErrorMessage));
          }

          @Override public void onNext(List<TransactionItem> itemList) {

          }
        });
  }

  /**
   * Despite its name this returns nothing. It sets the tracked flag for each meal time that has
   * entries today, writing only when the flag is not already present. These flags are cleared only
   * by manageTrackYesterdayState once the day changes.
   */
  private void hasTrackedToMealTimeToday(@NonNull TrackedFoods trackedFoods) {
    List<Transaction> morning = trackedFoods.getMorning();
    boolean hasTracked = prefs.contains("TRACK_YESTERDAY_TRACKED_" + TimeOfDay.MORNING);
    if ((!morning.isEmpty()) && (!hasTracked)) {
      prefs.edit().putBoolean("TRACK_YESTERDAY_TRACKED_" + TimeOfDay.MORNING, true).commit();
    }

    List<Transaction> midday = trackedFoods.getMidday();
    hasTracked = prefs.contains("TRACK_YESTERDAY_TRACKED_" + TimeOfDay.MIDDAY);
    if ((!midday.isEmpty()) && (!hasTracked)) {
      prefs.edit().putBoolean("TRACK_YESTERDAY_TRACKED_" + TimeOfDay.MIDDAY, true).commit();
    }


    List<Transaction> evening = trackedFoods.getEvening();
    hasTracked = prefs.contains("TRACK_YESTERDAY_TRACKED_" + TimeOfDay.EVENING);
    if ((!evening.isEmpty()) && (!hasTracked)) {
      prefs.edit().putBoolean("TRACK_YESTERDAY_TRACKED_" + TimeOfDay.EVENING, true).commit();
    }

    List<Transaction> anytime = trackedFoods.getAnytime();
    hasTracked = prefs.contains("TRACK_YESTERDAY_TRACKED_" + TimeOfDay.ANYTIME);
    if ((!anytime.isEmpty()) && (!hasTracked)) {
      prefs.edit().putBoolean("TRACK_YESTERDAY_TRACKED_" + TimeOfDay.ANYTIME, true).commit();
    }
  }

  private void manageTrackYesterdayState() {
    // check the saved date to make sure we are still on the same day
    Date savedDate = prefs.getDate("TRACK_YESTERDAY_DATE", new Date());
    prefs.putDate("TRACK_YESTERDAY_DATE", savedDate);

    // Example: flags written on one day and createView called the next day give a nonzero day
    // count, so both flags for every TimeOfDay value are removed and today's date is saved. This
    // runs only from createView, so a card created before midnight keeps the earlier day's flags
    // until the view is created again.
    if (TimeUtil.getDaysCountFromToday(savedDate) != 0) {
      for (TimeOfDay time : TimeOfDay.values()) {
        String timeOfDay = time.toString();
        prefs.edit().remove("TRACK_YESTERDAY_" + timeOfDay).commit();
        prefs.edit().remove("TRACK_YESTERDAY_TRACKED_" + timeOfDay).commit();
      }
      prefs.putDate("TRACK_YESTERDAY_DATE", new Date());
    }
  }
}

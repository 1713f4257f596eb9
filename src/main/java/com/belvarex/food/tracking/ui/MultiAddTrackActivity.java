/*
 * Screen that takes a batch of selected TransactionItems, lets the user choose a day and a time of
 * day, and tracks them all in one request. startWith puts the items in the intent; onCreate reads
 * them back and wires the four time-of-day buttons and the date selector, whose callbacks keep the
 * date field current. Pressing a time-of-day button sets timeOfDay and starts trackSelectedItems,
 * which expands meals into their ingredients off the main thread. trackItems then sends the list
 * for the chosen date, and finishMultiAdd returns a summary to the caller.
 */
package com.belvarex.food.tracking.ui;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.belvarex.auth.authsupport.UserStore;
import com.belvarex.food.FoodSingleton;
import com.belvarex.food.R;
import com.belvarex.food.analytics.FoodOmnitureConstants;
import com.belvarex.food.base.FoodBaseActivity;
import com.belvarex.food.common.ModelLoadException;
import com.belvarex.food.common.TimeOfDay;
import com.belvarex.food.common.manager.ModelManagerFoods;
import com.belvarex.food.common.manager.ModelManagerTracking;
import com.belvarex.food.common.util.UserDateUtil;
import com.belvarex.food.foods.model.Food;
import com.belvarex.food.meals.model.Meal;
import com.belvarex.food.meals.model.MealItem;
import com.belvarex.food.tracking.TrackingOmnitureHelper;
import com.belvarex.food.tracking.model.TransactionItem;
import com.belvarex.food.widget.MultiAddDateSelectorView;
import com.belvarex.foundation.analytics.AbstractAnalytics;
import com.belvarex.foundation.ui.util.UIUtil;
import com.belvarex.foundation.util.EnvUtil;
import com.belvarex.foundation.util.TimeUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;

import javax.inject.Inject;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import timber.log.Timber;

public class MultiAddTrackActivity extends FoodBaseActivity {

  @Inject
  ModelManagerFoods modelManagerFoods;

  @Inject ModelManagerTracking modelManagerTracking;

  @Inject TrackingOmnitureHelper trackingOmnitureHelper;

  /**
   * Null until one of the four buttons is pressed; every prepared item and the success message
   * read it.
   */
  private TimeOfDay timeOfDay;
  /**
   * Day the items are tracked to, first taken from the selector's saved date and replaced on each
   * selector callback.
   */
  private Date date;
  /**
   * Items from the intent; plain items and recipes in this list are changed in place by
   * prepareItems and then sent as they are.
   */
  private ArrayList<TransactionItem> items;
  private MultiAddDateSelectorView customDateSelector;

  /**
   * Uses request code 1001. On success the screen answers with result code 1003 and the extras
   * KEY_TRACK_SUCCESS_TIME and KEY_TRACK_SUCCESS_DATE, so the caller's result handling must match
   * these codes.
   */
  public static void startWith(Activity origin, ArrayList<TransactionItem> items) {
    Intent intent = new Intent(origin, MultiAddTrackActivity.class);
    intent.putExtra("KEY_MULTI_ADD_ITEMS", items);
    origin.startActivityForResult(intent, 1001);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // Fills the three @Inject fields, which are read only once tracking starts.
    FoodSingleton.getComponent().inject(this);

    setContentView(R.layout.activity_multi_add_track);
    
    // The cast matches the ArrayList stored by startWith, and the title below calls items.size(),
    // so the extra must be present.
    items = (ArrayList<TransactionItem>) getIntent()
        .getSerializableExtra("KEY_MULTI_ADD_ITEMS");

    getSupportActionBar().setHomeAsUpIndicator(R.drawable.icon_x_tinted);
    getSupportActionBar().setTitle(String.format(getString(R.string.track_x_items), items.size()));

    findViewById(R.id.morning_button).setOnClickListener(clickListener);
    findViewById(R.id.midday_button).setOnClickListener(clickListener);
    findViewById(R.id.evening_button).setOnClickListener(clickListener);
    findViewById(R.id.anytime_button).setOnClickListener(clickListener);
    customDateSelector = (MultiAddDateSelectorView) findViewById(R.id.custom_date_selector);
    setupCustomDateSelector();
  }

  private void setupCustomDateSelector() {
    // All three callbacks capture this one Calendar and move it in place, so each click steps from
    // the day last shown. date is reassigned from getTime() after every move.
    final Calendar cal = customDateSelector.getSavedDate();
    date = cal.getTime();
    customDateSelector.setCustomTitle(TimeUtil.getFriendlyDate(this, cal.getTime()));
    isDateValid(cal);
    customDateSelector.setCallback(new MultiAddDateSelectorView.Callback() {
      @Override
      public void onNextClicked() {
        // Steps one day forward, for example from the 10th to the 11th, then refreshes the title
        // and the previous-button state.
        cal.add(Calendar.DAY_OF_YEAR, 1);
        customDateSelector.setCustomTitle(TimeUtil.getFriendlyDate(MultiAddTrackActivity.this, cal.getTime()));
        isDateValid(cal);
        date = cal.getTime();
      }

      @Override
      public void onPreviousClicked() {
        cal.add(Calendar.DAY_OF_YEAR, -1);
        customDateSelector.setCustomTitle(TimeUtil.getFriendlyDate(MultiAddTrackActivity.this, cal.getTime()));
        isDateValid(cal);
        date = cal.getTime();

      }

      @Override
      public void onTitleClicked() {
        //Today
        cal.setTime(new Date());
        customDateSelector.setCustomTitle(TimeUtil.getFriendlyDate(MultiAddTrackActivity.this, cal.getTime()));
        isDateValid(cal);
        date = cal.getTime();
      }
    });
  }

  /**
   * Enables the selector's previous button only when the day before cal is a valid date for the
   * stored user. cal is cloned so the shown day does not move; for cal on the 10th, the 9th is
   * checked.
   */
  private void isDateValid(Calendar cal) {
    Calendar calendar = (Calendar) cal.clone();
    calendar.add(Calendar.DAY_OF_YEAR, -1);
    UserStore userStore = new UserStore(this);
    customDateSelector.setPreviousEnabled(
        UserDateUtil.isValidUserDate(this, userStore.readUser(), calendar.getTime()));
  }

  @Override
  public void trackPageName(AbstractAnalytics analytics) {
    analytics.trackPageName("food:multitracking:timeofdayselector");
  }

  /**
   * Each of the four buttons sets timeOfDay before tracking starts, so one click both chooses the
   * slot and submits.
   */
  private final View.OnClickListener clickListener = new View.OnClickListener() {
    @Override
    public void onClick(View v) {
      int i = v.getId();
      if (i == R.id.morning_button) {
        timeOfDay = TimeOfDay.MORNING;
      } else if (i == R.id.midday_button) {
        timeOfDay = TimeOfDay.MIDDAY;
      } else if (i == R.id.evening_button) {
        timeOfDay = TimeOfDay.EVENING;
      } else if (i == R.id.anytime_button) {
        timeOfDay = TimeOfDay.ANYTIME;
      }

      trackSelectedItems();
    }
  };

  /**
   * Runs prepareItems on a new thread and hands the result to trackItems on the main thread. The
   * Observable only completes or fails and never emits, so onNext stays empty, and the shared list
   * is filled before onCompleted is delivered. Any exception closes the dialog and shows an alert
   * whose button finishes the screen.
   */
  private void trackSelectedItems() {
    final List<TransactionItem> transactionItems = new ArrayList<>();
    showProgressDialogWithMessage(R.string.loading);

    Observable.create(new Observable.OnSubscribe<Boolean>() {
      @Override public void call(Subscriber<? super Boolean> subscriber) {
        try {
          transactionItems.addAll(prepareItems());
          subscriber.onCompleted();
        } catch (Exception e) {
          subscriber.onError(e);
        }
      }
    }).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Subscriber<Boolean>() {
          @Override public void onCompleted() {
            dismissProgressDialogWithMessage();
            trackItems(transactionItems);
          }

          @Override public void onError(Throwable e) {
            Timber.e(e, "Error tracking multi add");
            dismissProgressDialogWithMessage();
            UIUtil.alert(MultiAddTrackActivity.this, getString(R.string.serverErrorMessage),
                new DialogInterface.OnClickListener() {
                  @Override public void onClick(DialogInterface dialog, int which) {
                    finish();
                  }
                });
          }

          @Override public void onNext(Boolean aBoolean) {

          }
        });
  }

  /**
   * Each meal becomes its ingredient items. Recipes and all other items are kept with timeOfDay
   * set and a null portion size set to 1.0. A meal that throws ModelLoadException is logged and
   * left out while the rest are still tracked; other exceptions reach the caller's onError.
   */
  private List<TransactionItem> prepareItems() {
    List<TransactionItem> itemsToTrack = new ArrayList<>();

    for (TransactionItem transactionItem : items) {
      if (transactionItem.isMemberMeal() || transactionItem.isWWMeal()) {
        try {
          itemsToTrack.addAll(prepareMealItem(transactionItem));
        } catch (ModelLoadException e) {
          Timber.e(e.getMessage());
        }
      } else if (transactionItem.isMemberRecipe() || transactionItem.isWWRecipe()){
        itemsToTrack.add(prepareRecipe(transactionItem));
      }
      else {
        if (transactionItem.getPortionSize() == null) {
          transactionItem.setPortionSize(1.0f);
        }
        transactionItem.setTimeOfDay(timeOfDay);
        itemsToTrack.add(transactionItem);
      }
    }

    return itemsToTrack;
  }

  /**
   * Sends every prepared item for the selected date in one call. On completion, analytics are
   * logged before the screen finishes; on failure, only an alert is shown and the screen stays
   * open, so another time-of-day press tries again.
   */
  private void trackItems(final List<TransactionItem> toTrack) {
    showProgressDialogWithMessage(R.string.tracking);

    String dateStr = TimeUtil.format(date);

    modelManagerTracking.trackAllItems(dateStr, toTrack)
        .observeOn(AndroidSchedulers.mainThread())
        .subscribeOn(Schedulers.newThread())
        .subscribe(new Subscriber<List<TransactionItem>>() {
          @Override public void onCompleted() {
            logOmnitureForTracking(toTrack);
            dismissProgressDialogWithMessage();
            finishMultiAdd();
          }

          @Override public void onError(Throwable e) {
            Timber.d(e, "MultiAdd items error");
            dismissProgressDialogWithMessage();
            UIUtil.alert(MultiAddTrackActivity.this, getString(R.string.networkError), getString(R.string.networkErrorMessage));
          }

          @Override public void onNext(List<TransactionItem> transactionItems) {

          }
        });
  }

  /**
   * Builds the success text as the time-of-day label, a space, then tracked_to_date filled with
   * the today string when date is 0 days from today, otherwise with my_day.
   */
  private void finishMultiAdd() {
    Intent intent = new Intent();
    String trackedToString;
    if (TimeUtil.getDaysCountFromToday(date) == 0) {
      trackedToString = getString(R.string.tracked_to_date, getString(R.string.today));
    } else {
      trackedToString = getString(R.string.tracked_to_date, getString(R.string.my_day));
    }
    intent.putExtra("KEY_TRACK_SUCCESS_TIME", getString(timeOfDay.getStringResId()) + " " + trackedToString);
    intent.putExtra("KEY_TRACK_SUCCESS_DATE", date);
    setResult(1003, intent);
    finish();
  }

  private void logOmnitureForTracking(List<TransactionItem> items) {
    // The sixth argument is true when the device has no connectivity at the moment of logging.
    trackingOmnitureHelper.logFoodTracked(items,
      false,
      false,
      FoodOmnitureConstants.PathTakenToTrack.OTHER,
      FoodOmnitureConstants.TabSelectionType.NA,
      !EnvUtil.hasConnectivity(this),
      true);
  }

  /**
   * Recipes always get the plural servings portion name, replacing any existing one, plus the same
   * portion-size default and timeOfDay as plain items.
   */
  private TransactionItem prepareRecipe(TransactionItem item) {
    item.setPortionName(getString(R.string.servingsplural));
      if (item.getPortionSize() == null) {
          item.setPortionSize(1.0f);
      }
    item.setTimeOfDay(timeOfDay);
    return item;
  }


  /**
   * Loads the meal by id, version and source type and builds one TransactionItem per ingredient,
   * each carrying the meal's id, version, source type, name and source id. A ModelLoadException
   * from getMeal goes to prepareItems.
   */
  private List<TransactionItem> prepareMealItem(TransactionItem mealItem) throws ModelLoadException {

    Meal meal = modelManagerFoods.getMeal(mealItem.getId(), mealItem.getVersionId(), mealItem.getSourceType());

    List<TransactionItem> mealIngredientsForTracking = new LinkedList<>();
    for (MealItem item : meal.getItems()) {
      // The source id stays 0 when the item is neither a valid food nor a valid recipe. If both
      // checks pass, the recipe's id wins because it is assigned last.
      Long sourceId = 0L;
      if (item.isFoodValid()) {
        sourceId = item.getFood().getSourceId();
      }
      if (item.isRecipeValid()) {
        sourceId = item.getRecipe().getSourceId();
      }

      // Null points are set to 0 and 0.0 on the MealItem itself before the builder reads them.
      if (item.getPoints() == null) {
        item.setPoints(0);
      }
      if (item.getPointsPrecise() == null) {
        item.setPointsPrecise(0.0f);
      }

      // The power-food flag checks isFoodValid first, so getItemDetail is cast to Food only for
      // food items.
      final TransactionItem.Builder builder = new TransactionItem.Builder()
          .withDisplayName(item.getDisplayName())
          .withTimeOfDay(timeOfDay)
          .withPortionSize(item.getQuantity())
          .withSmartPoints(item.getSmartPoints())
          .withPoints(item.getPoints())
          .withId(item.getItemId())
          .withIsPowerFood((item.isFoodValid() && ((Food) item.getItemDetail()).isPowerFood()))
          .withSourceType(item.getItemType())
          .withSourceId(sourceId)
          .withVersionId(item.getItemVersionId())
          .withPortionName(item.getPortionName(this))
          .withMealVersionId(meal.getVersionId())
          .withMealSourceType(meal.getSourceType())
          .withMealId(meal.getId())
          .withMealName(meal.getName())
          .withMealSourceId(meal.getSourceId());

      // Portion ids come from the food's portion and are set only for food items; other
      // ingredients are built without them.
      if (item.isFoodValid()) {
        builder.withPortionId(item.getPortionId()).withSourcePortionId(item.getPortion().getSourceId());
      }

      mealIngredientsForTracking.add(builder.build());
    }

    return mealIngredientsForTracking;
  }
}

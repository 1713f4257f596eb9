/*
 * Shows one meal with its ingredients, description and notes, and lets the user track it, edit it
 * or remove single ingredients. loadModel fetches the Meal in one of three modes (already tracked,
 * transaction, or new) and fills mealIngredientsMap with one TrackedItem per ingredient. That map
 * then drives the header points, the ingredient rows of a tracked meal and the requests that
 * manipulateItem sends. updateUI redraws everything from the current Meal and ends by rebuilding
 * the list through refresh. MealDetailRecyclerAdapter calls removeTrackedItem or
 * removeNonTrackedItem to drop an ingredient, either on the server and locally or only locally,
 * and then the screen is redrawn.
 */
package com.belvarex.food.meals;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belvarex.food.R;
import com.belvarex.food.analytics.FoodOmnitureConstants;
import com.belvarex.food.builder.meal.MealBuilderActivity;
import com.belvarex.food.builder.meal.MealItems;
import com.belvarex.food.common.Arguments;
import com.belvarex.food.common.FoodSourceType;
import com.belvarex.food.common.ItemDetailActivity;
import com.belvarex.food.common.ModelLoadException;
import com.belvarex.food.common.model.IngredientType;
import com.belvarex.food.common.model.ParcelableFoodItem;
import com.belvarex.food.common.model.TrackableItem;
import com.belvarex.food.common.model.TrackedItem;
import com.belvarex.food.common.requests.Request;
import com.belvarex.food.common.requests.TrackItemRequest;
import com.belvarex.food.common.requests.TrackItemRequestFactory;
import com.belvarex.food.common.util.HtmlUtil;
import com.belvarex.food.favorites.data.model.FavoriteFoodRequest;
import com.belvarex.food.meals.model.Meal;
import com.belvarex.food.meals.model.MealItem;
import com.belvarex.foundation.analytics.AbstractAnalytics;
import com.belvarex.foundation.analytics.search.SearchAnalyticsHolder;
import com.belvarex.search.model.SearchFood;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import okhttp3.ResponseBody;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.schedulers.Schedulers;

import timber.log.Timber;

public class MealDetailActivity extends ItemDetailActivity {

    private static final String TAG = "MealDetailActivity";

    /**
     * Opens the meal from a search result with default analytics values and request code 1000.
     * That code is above zero and is not 1500, so the launch goes through startActivityForResult.
     */
    public static void startWith(Activity activity, SearchFood item) {
        startWith(activity, item.sourceType, item._id, item.versionId, IngredientType.get(activity),
                FoodOmnitureConstants.PathTakenToTrack.OTHER, FoodOmnitureConstants.TabSelectionType.NA, null, 1000);
    }

    /**
     * Packs all identifiers and analytics data into one Arguments extra under the key "arguments".
     * The request code picks the launch style. 1500 starts with FLAG_ACTIVITY_FORWARD_RESULT, so
     * any result goes to the caller's own caller. Any other positive code starts for a result, and
     * zero or less starts without one.
     */
    public static void startWith(Activity activity, FoodSourceType sourceType, String id, String version,
            IngredientType ingredientType, FoodOmnitureConstants.PathTakenToTrack originPath,
            FoodOmnitureConstants.TabSelectionType tabSelectionType,
            SearchAnalyticsHolder searchAnalyticsHolder, int requestCode) {

        Intent intent = new Intent(activity, MealDetailActivity.class);
        intent.putExtra("arguments", Arguments
                .builder()
                .setId(id)
                .setVersion(version)
                .setSourceType(sourceType)
                .setIngredientType(ingredientType)
                .setOriginPath(originPath)
                .setTabSelectedToTrack(tabSelectionType)
                .setSearchAnalyticsHolder(searchAnalyticsHolder)
                .build());

        if (requestCode == 1500) {
            intent.setFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
            activity.startActivity(intent);
        } else if (requestCode > 0) {
            activity.startActivityForResult(intent, requestCode);
        } else {
            activity.startActivity(intent);
        }
    }

    /**
     * Delegates with request code 0, so the screen opens without expecting a result.
     */
    public static void startWithTransaction(Activity activity, Arguments arguments) {
        startWithTransaction(activity, arguments, 0);
    }

    /**
     * Passes the caller's Arguments through unchanged. A positive request code starts for a result
     * and zero or less does not; unlike startWith, 1500 gets no special handling here.
     */
    public static void startWithTransaction(Activity activity, Arguments arguments, int requestCode) {

        Intent intent = new Intent(activity, MealDetailActivity.class);
        intent.putExtra("arguments", arguments);
        if (requestCode > 0) {
            activity.startActivityForResult(intent, requestCode);
        } else {
            activity.startActivity(intent);
        }
    }


    RecyclerView mealListRecyclerView;
    LinearLayout descriptionLayout;
    TextView descriptionText;
    /**
     * Created by makeMealList on the first refresh and reused afterwards. It is null until then,
     * which is why updateUI and refresh check it.
     */
    MealDetailRecyclerAdapter mealDetailRecyclerAdapter;

    /**
     * Keyed by ingredient id. A repeated id gets a suffixed key, so every ingredient is kept.
     */
    private Map<String, TrackedItem> mealIngredientsMap;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_meal_detail);

        wireUpViews();
        // Must exist before any model load, since loadModel clears it without a null check.
        mealIngredientsMap = new HashMap<>();
        initDetails(savedInstanceState);
    }

    private void wireUpViews() {
        descriptionLayout = findViewById(R.id.description_layout);
        descriptionText = findViewById(R.id.meal_description);
        mealListRecyclerView = findViewById(R.id.meal_list);
        // The list does not take part in nested scrolling. Each row is separated by the inset
        // search divider drawn for a vertical list.
        mealListRecyclerView.setNestedScrollingEnabled(false);
        DividerItemDecoration itemDecoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        itemDecoration.setDrawable(ContextCompat.getDrawable(this, R.drawable.search_inset_divider));
        mealListRecyclerView.addItemDecoration(itemDecoration);

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // In add-meal-item mode no meal menu is inflated, so there is no edit entry.
        if(isAddMealItem) {
            return super.onCreateOptionsMenu(menu);
        }

        // The edit menu is added only once launch arguments exist.
        if (arguments != null) {
            getMenuInflater().inflate(R.menu.menu_meal_details, menu);
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // Add-meal-item mode has no edit entry to relabel, so the base preparation is skipped too.
        if(isAddMealItem){
            return true;
        }

        Meal meal = getMeal();
        if (menu != null && meal != null) {
            MenuItem item = menu.findItem(R.id.menu_edit);
            // Only member meals keep the default edit title; any other meal gets the customize
            // title.
            if (!meal.isMemberMeal()) {
                item.setTitle(R.string.menu_customize);
            }
        }

        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Opens the builder on the current meal with request code 1501, so the builder's result
        // comes back to this activity.
        if (item.getItemId() == R.id.menu_edit) {
            MealBuilderActivity.startWithMeal(this, getMeal(), 1501);
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    protected Meal loadModel() throws ModelLoadException {
        Meal meal;
        List<TrackedItem> itemsToTrack;

        if (hasItemBeenTracked) {
            TrackedItem trackedItem = arguments.trackedItem();
            meal = modelManagerFoods.getMeal(trackedItem.id(), trackedItem.versionId(),trackedItem.sourceType());
            itemsToTrack = trackedItem.mealItems();
        } else if (isTransactionItem) {
            TrackedItem trackedItem = arguments.trackedItem();
            meal = modelManagerFoods.getMeal(trackedItem.id(), trackedItem.versionId(),trackedItem.sourceType());
            itemsToTrack = convertMealItemsToTrackedItems(meal);

        } else {
            meal = modelManagerFoods.getMeal(arguments.id(), arguments.version(), arguments.sourceType());
            itemsToTrack = convertMealItemsToTrackedItems(meal);
        }

        // The map is rebuilt from scratch on every load. Example: ingredient ids A, B, A give the
        // keys A, B and A#2, because the duplicate's suffix is the map size at that moment.
        mealIngredientsMap.clear();
        for (TrackedItem item : itemsToTrack) {
            String key = mealIngredientsMap.containsKey(item.id())
                    ? item.id() + "#" + mealIngredientsMap.size() : item.id();
            mealIngredientsMap.put(key, item);
        }
        // Servings reset to 1 on every load, whichever mode was used.
        servings = 1.0f;

        return meal;
    }

    @Override
    public boolean manipulateItem() {
        // The base class gets the first chance; a true from it ends handling here.
        boolean super_bool = super.manipulateItem();
        if(super_bool){
            return super_bool;
        }
        //check add many meal items
        if(isAddMealItem) {

            // Each ingredient is re-created with the text of the prep note field. Items with valid
            // food keep their portion, and the others are rebuilt from their recipe instead. Both
            // go to MealItems before tracking finishes.
            for (MealItem mealItem : getCurrentMealItems()){
                if (mealItem.isFoodValid()) {
                    mealItem = new MealItem(mealItem.getFood(), mealItem.getItemType(), mealItem.getPortion(),
                            mealItem.getQuantity(), prepNote.getText().toString(), this);
                    MealItems.add(mealItem, this);
                } else {
                    mealItem = new MealItem(mealItem.getRecipe(),mealItem.getItemType(), mealItem.getQuantity(),
                            prepNote.getText().toString(),this);
                    MealItems.add(mealItem, this);
                }
            }

            finishTracking();
            return true;

        }

        // A tracked meal moved to another date is edited asynchronously and the method returns
        // true at once. The tracker button is re-enabled and the progress dialog dismissed whether
        // the edit succeeds or fails.
        if (hasItemBeenTracked && isDateChanged()) {
            editTrackedItemWithChangedDate()
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnTerminate(new Action0() {
                        @Override
                        public void call() {
                            trackerButton.setClickable(true);
                            dismissProgressDialogWithMessage();
                        }
                    }).subscribe(new Subscriber<ResponseBody>() {
                @Override
                public void onError(Throwable e) {
                    // finishTracking is not called on error; the failure is only logged.
                    Timber.e(e, "Error editing meal with changed date");
                }

                @Override
                public void onCompleted() {
                    finishTracking();
                }

                @Override
                public void onNext(ResponseBody responseBody) {
                    // Nothing to do here; tracking finishes on completion.
                }
            });
            return true;
        }

        // Without a date change, a tracked meal is updated from the current map values. An
        // untracked meal gets new track requests for every ingredient in the map, stamped with the
        // current time of day.
        if (hasItemBeenTracked) {
            editTrackedItem((ArrayList<Request>) getUpdatedTransactionItems());
        } else {
            LinkedList<TrackedItem> trackedItems = new LinkedList<>(mealIngredientsMap.values());
            List<Request> requests = TrackItemRequestFactory.createMealRequest(getMeal(), trackedItems, getTimeOfDay());
            trackAllItems(requests);
        }
        return true;
    }



    @Override
    protected List<Request> getUpdatedTransactionItems() {
        // Requests are rebuilt from the map on each call, so they pick up the current time of day
        // and any ingredient removed since loading.
        List<TrackedItem> trackedItemList = new LinkedList<>(mealIngredientsMap.values());
        return updateTimeOfDayHelper(trackedItemList);
    }

    private List<Request> updateTimeOfDayHelper(List<TrackedItem> trackedItemList) {
        List<Request> requests = TrackItemRequestFactory.createMealRequest(getMeal(), trackedItemList, getTimeOfDay());
        return requests;
    }

    @Override
    protected void onServingsClicked() {
    }

    @Override
    protected void updateUI() {
        // On the first call the adapter is still null, so only refresh, through makeMealList,
        // creates it. On later calls the adapter gets the new meal before refresh clears and
        // refills its rows.
        super.updateUI();
        Meal meal = getMeal();
        Timber.i("ID: %s", meal.id());
        Timber.i("Version: %s", meal.versionId());
        if (mealDetailRecyclerAdapter != null) {
            mealDetailRecyclerAdapter.updateMeal(meal);
        }
        setImage(meal.images());
        updateDescriptionPanel(meal);
        addNotes(meal);
        refresh();
    }

    @Override
    public void updateHeaderUI(){
        headerTitle.setText(getMeal().displayName());
        // Header points sum the map's tracked ingredients rather than a value stored on the meal,
        // so removals show up here.
        int points = getUpdatedIngredientPoints();
        setPoints(points);
    }


    private void updateDescriptionPanel(Meal meal) {
        String description = meal.description();
        // Blank descriptions hide the panel. Null, empty and whitespace-only text all count as
        // blank; three spaces, for example, trim to length 0.
        if (TextUtils.isEmpty(description) || description.trim().length() <= 0) {
            descriptionLayout.setVisibility(View.GONE);
        } else {
            descriptionLayout.setVisibility(View.VISIBLE);
            descriptionText.setText(HtmlUtil.fromHtml(description));
        }
    }

    private void addNotes(Meal meal) {
        LinearLayout notesContainer = findViewById(R.id.meal_notes);
        // Previous notes are removed first, so repeated updateUI calls do not stack duplicate note
        // views.
        notesContainer.removeAllViewsInLayout();

        // Notes appear in this fixed order. addNote skips any null or empty value, so a meal with
        // no notes leaves the container empty.
        addNote(R.string.notes, meal.note(), notesContainer);
        addNote(R.string.swaps, meal.swap(), notesContainer);
        addNote(R.string.flavor_boosts, meal.flavorBoost(), notesContainer);
        addNote(R.string.restaurant_tips, meal.restaurantTip(), notesContainer);
    }

    private void addNote(int titleRes, String value, ViewGroup notesContainer) {
        if (!TextUtils.isEmpty(value)) {
            View view = getLayoutInflater().inflate(R.layout.view_meal_note, null);
            TextView title = view.findViewById(R.id.header_text);
            TextView text = view.findViewById(R.id.text);

            title.setText(getString(titleRes));
            text.setText(HtmlUtil.fromHtml(value));

            notesContainer.addView(view);
        }
    }

    @Override
    public TrackableItem getModel() {
        return getMeal();
    }

    @Override
    public Intent getResultData() {
        Meal meal = getMeal();
        // Returns null when no meal has loaded; otherwise the caller receives the meal as a
        // ParcelableFoodItem under extraParcelableFoodItem.
        if (meal == null) {
            return null;
        }

        Intent intent = new Intent();
        intent.putExtra("extraParcelableFoodItem", new ParcelableFoodItem(getMeal()));
        return intent;
    }

    @Override
    public void onFavoritesClicked(boolean selected) {
        Meal meal = getMeal();
        // The request carries the current servings value, which loadModel resets to 1.
        FavoriteFoodRequest request = new FavoriteFoodRequest(meal.id(),
                meal.favoriteEntryId(),
                meal.versionId(),
                null,
                meal.sourceType(),
                servings);
        if (selected) {
            favoriteHelper.addFavorite(request);
        } else {
            favoriteHelper.removeFavorite(request);
        }
    }

    @Override
    public void setFavoriteEntryId(String entryId) {
        // The meal is rebuilt with the new entry id and stored as the base model, so later
        // favorite requests read it.
        setBaseModel(getMeal().toBuilder().setFavoriteEntryId(entryId).build());
    }

    /**
     * For an untracked meal, the list from meal.items() is returned as is. For a tracked meal,
     * each map entry is matched case-insensitively to the first item with the same id in a fresh
     * copy of the meal's items, and that item takes the tracked quantity and points. Example: a
     * tracked entry a1 with quantity 2 matches meal item A1 and yields a copy with quantity 2. An
     * entry with no match produces no row.
     */
    private List<MealItem> getCurrentMealItems() {
        Meal meal = getMeal();
        List<MealItem> mealItems = meal.items();

        if (hasItemBeenTracked) {
            mealItems = new ArrayList<>(mealIngredientsMap.size());
            Collection<TrackedItem> items = mealIngredientsMap.values();
            for (TrackedItem trackedItem : items) {

                // Copies are made again for each entry, so the entries A and A#1 become two
                // separate rows.
                List<MealItem> meals = MealItem.newInstance(meal.items());
                for (MealItem mealItem : meals) {

                    if (mealItem.getItemId().equalsIgnoreCase(trackedItem.id())) {
                        mealItem.setQuantity(trackedItem.quantity());
                        mealItem.setPoints(trackedItem.points());
                        mealItem.setPointsPrecise(Float.valueOf(trackedItem.pointsPrecise()));
                        mealItems.add(mealItem);
                        break;
                    }
                }
            }
        }
        return mealItems;
    }

    private void refresh() {
        // The adapter is emptied before it is refilled, so rows are never appended twice.
        if (mealDetailRecyclerAdapter != null) {
            mealDetailRecyclerAdapter.clear();
        }
        List<MealItem> mealItems = getCurrentMealItems();
        // Rows are ordered by ascending sequence; sequences 3, 1, 2 display as 1, 2, 3.
        Collections.sort(mealItems, (MealItem item1, MealItem item2) -> Long.valueOf(item1.getSequence()).compareTo(item2.getSequence()));
        makeMealList(mealItems);
    }

    private void makeMealList(List<MealItem> mealItems) {
        // The adapter and layout manager are created on first use only; later calls just add rows
        // to the existing adapter.
        if (mealDetailRecyclerAdapter == null) {
            mealDetailRecyclerAdapter = new MealDetailRecyclerAdapter(this, getMeal());
            mealListRecyclerView.setLayoutManager(new LinearLayoutManager(this));
            mealListRecyclerView.setAdapter(mealDetailRecyclerAdapter);
        }
        mealDetailRecyclerAdapter.addAll(mealItems);
    }


    /**
     * Returns the tracked entry id to delete for an ingredient, or null when the meal is not
     * tracked or no map key equals the item id. The lookup uses the plain id, so it finds the
     * entry stored under the unsuffixed key, not one stored as id#n. The adapter treats null as a
     * failure and shows a network error.
     */
    String getMealItemEntryId(MealItem mealItem) {
        String entryId = null;
        if (hasItemBeenTracked) {
            Set<String> mealIngredientsMapKeys = mealIngredientsMap.keySet();
            String mealIngredientId = mealItem.getItemId();
            if (mealIngredientsMapKeys.contains(mealIngredientId)) {
                entryId = mealIngredientsMap.get(mealIngredientId).entryId();
            }
        }

        return entryId;
    }


    /**
     * Builds one TrackedItem per meal item, in list order, each stamped with the current time of
     * day.
     */
    private List<TrackedItem> convertMealItemsToTrackedItems(Meal meal) {

        List<TrackedItem> trackedItems = new LinkedList<>();
        for (MealItem mealItem : meal.items()) {
            trackedItems.add(mealItem.toTrackedItem(meal, getTimeOfDay(), this));
        }

        return trackedItems;
    }

    private int getUpdatedIngredientPoints() {
        int points = 0;
        // Items whose points are null count as zero; items worth 3, null and 5 sum to 8.
        if (mealIngredientsMap != null) {
            Collection<TrackedItem> items = mealIngredientsMap.values();
            for (TrackedItem item : items) {
                Integer itemPoints = item.points();
                if (itemPoints != null) {
                    points += itemPoints;
                }
            }
        }

        return points;
    }

    /**
     * Removes only the entry stored under the plain id; a suffixed duplicate key stays in the map.
     */
    private void removeMealItemFromIngredients(MealItem mealItem) {
        String mealItemId = mealItem.getItemId();
        if (mealIngredientsMap.containsKey(mealItemId)) {
            mealIngredientsMap.remove(mealItemId);
        }
    }

    private Meal getMeal() {
        return (Meal) baseModel();
    }

    /**
     * Member or authored meals show the delete label when they are neither tracked nor in
     * add-meal-item mode, and in add mode the button is hidden. Other meals hide the button unless
     * they are tracked. Tracked meals leave the button as it was. Once a meal exists, the click
     * listener is attached in every case, even when the button is hidden.
     */
    @Override
    public void setupDeleteButton() {
        Meal meal = getMeal();
        if (meal != null) {
            if (meal.isMemberMeal() || meal.isAuthor()) {
                if (hasItemBeenTracked || isAddMealItem) {
                    if (!hasItemBeenTracked) {
                        deleteButton.setVisibility(View.GONE);
                    }
                } else {
                    deleteButton.setText(R.string.delete);
                }
            } else {
                if (!hasItemBeenTracked) {
                    deleteButton.setVisibility(View.GONE);
                }
            }
            deleteButton.setOnClickListener(getDeleteButtonClickListener());
        }
    }

    @Override
    public void trackPageName(AbstractAnalytics analytics) {
        analytics.trackPageName("MealDetails");
    }

    /**
     * Deletes one ingredient's tracked entry on the server, then mirrors the removal locally. The
     * request runs on a new thread and results come back on the main thread. Local state changes
     * only in onNext, so after an error the meal, map and list stay as they were and only the
     * dialog is dismissed.
     */
    public void removeTrackedItem(MealItem mealItem, int position) {
        showProgressDialog();

        // build delete request for the tracked entry of this meal item
        ArrayList<Request> deleteRequest = new ArrayList<>(1);
        deleteRequest.add(TrackItemRequest
                .builder()
                .entryId(getMealItemEntryId(mealItem)).isQuickAdd(false).build());

        removeItem(deleteRequest)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new Subscriber<ResponseBody>() {
                    @Override
                    public void onError(Throwable e) {
                        Timber.e(e, "makeMealList");
                        dismissProgressDialog();
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        dismissProgressDialog();
                        // The item leaves the meal, the ingredient map and the list row in turn.
                        // Both model managers are then invalidated, and updateUI redraws the
                        // header points and the list.
                        getMeal().items().remove(mealItem);
                        removeMealItemFromIngredients(mealItem);
                        modelManagerTracking.invalidateAll();
                        mealDetailRecyclerAdapter.remove(position);
                        modelManagerFoods.invalidate(getMeal().id(), getMeal().versionId(), FoodSourceType.MEMBERMEAL);
                        updateUI();
                    }
                });
    }

    /**
     * Performs the same local removal as a tracked delete, without any server request, for a meal
     * that has not been tracked.
     */
    public void removeNonTrackedItem(MealItem mealItem, int position) {
        getMeal().items().remove(mealItem);
        removeMealItemFromIngredients(mealItem);
        mealDetailRecyclerAdapter.remove(position);
        modelManagerTracking.invalidateAll();
        modelManagerFoods.invalidate(getMeal().id(), getMeal().versionId(), FoodSourceType.MEMBERMEAL);
        updateUI();
    }

    @Override
    public int getDetailType() {
        return 2;
    }
}

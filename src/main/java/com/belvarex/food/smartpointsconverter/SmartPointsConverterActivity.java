/*
 * Converts a member meal, recipe or food into one whose foods carry SmartPoints, by asking the
 * user for nutrition values one food at a time. loadModel walks the loaded model and queues each
 * active food whose default portion has no SmartPoints. It drops inactive items and swaps in
 * current food versions that already have SmartPoints. updateUI shows the head of the queue, and
 * each successful update or delete patches the in-memory model through updateConvertedFood before
 * convertNextFood moves on. When the queue is empty, a changed recipe or meal is saved, with dirty
 * meal recipes saved one at a time before the meal itself. Empty recipes and meals are deleted
 * instead, and the activity then finishes. The queue, the three counters and modelBeingLoaded are
 * the state these steps share.
 */
package com.belvarex.food.smartpointsconverter;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextWatcher;
import android.text.method.DigitsKeyListener;
import android.text.method.KeyListener;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.belvarex.food.FoodSingleton;
import com.belvarex.food.R;
import com.belvarex.food.common.FoodSourceType;
import com.belvarex.food.common.ModelDetailActivity;
import com.belvarex.food.common.ModelLoadException;
import com.belvarex.food.common.localization.FoodLocaleUtil;
import com.belvarex.food.common.model.BaseModel;
import com.belvarex.food.common.util.NameTextWatcher;
import com.belvarex.food.common.util.PointUtil;
import com.belvarex.food.common.util.PortionUtil;
import com.belvarex.food.common.util.Receiver;
import com.belvarex.food.common.util.Utils;
import com.belvarex.food.foods.model.Food;
import com.belvarex.food.foods.model.FoodItemRequest;
import com.belvarex.food.foods.model.MemberFoodItem;
import com.belvarex.food.foods.model.Nutrition;
import com.belvarex.food.foods.model.Portion;
import com.belvarex.food.meals.model.Meal;
import com.belvarex.food.meals.model.MealItem;
import com.belvarex.food.meals.model.MealItemUpdateRequest;
import com.belvarex.food.meals.model.MealUpdateRequest;
import com.belvarex.food.recipes.model.Ingredient;
import com.belvarex.food.recipes.model.Recipe;
import com.belvarex.food.recipes.model.RecipeRequest;
import com.belvarex.foundation.analytics.AbstractAnalytics;
import com.belvarex.foundation.localization.Region;
import com.belvarex.foundation.localization.RegionUtil;
import com.belvarex.foundation.ui.util.HideKeyboardListener;
import com.belvarex.foundation.ui.util.UIUtil;
import com.belvarex.foundation.ui.view.PointsCoin;
import com.belvarex.foundation.util.FractionUtil;
import com.belvarex.foundation.util.StringUtil;

import java.io.Serializable;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;

import javax.inject.Inject;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import timber.log.Timber;

/**
 * Every method in the shown code reads or changes the activity's fields (the food queue, the
 * counters and the view references), which ties the load, display and save steps together.
 */
public class SmartPointsConverterActivity extends ModelDetailActivity {

    private static final String TAG = SmartPointsConverterActivity.class.getSimpleName();

    private TextView caloriesLabel;
    private EditText satFatText;
    private EditText sugarText;
    private TextView foodNameText;
    private EditText proteinText;
    private EditText caloriesText;
    private EditText fatText;
    private EditText carbsText;
    private EditText servingText;

    private Button updateButton;
    private Button deleteButton;

    private PointsCoin pointsCoin;

    private EditText fiberText;
    private TextView foodCountText;
    private EditText nameYourFoodText;

    /**
     * FIFO of foods still needing nutrition values; the head is the food on screen and the target
     * of update and delete. Entries are removed by id in removeFromQueue, and gathering skips a
     * food the queue already contains according to Food.equals.
     */
    private Queue<Food> foodToConvert = new LinkedList<>();
    private float servingCountSelected = 1;
    private String servingUnitSelected = "";
    /**
     * Default portion of the food on screen, set in updateUI; updateMemberFood writes the new
     * nutrition straight into this object before sending it.
     */
    private Portion selectedPortion;
    /**
     * Read from the intent in onCreate; its type selects which model loadModel fetches, how
     * updateConvertedFood patches it and what convertNextFood saves at the end.
     */
    private Arguments arguments;

    /**
     * Locale decimal separator, needed by the digits key listener in initUI and by ValueWatcher
     * when it trims decimals.
     */
    private char decimalSeparator;
    /**
     * Counts dropped inactive items, plus every food updated, deleted or swapped for a compatible
     * version; a nonzero count when the queue empties makes convertNextFood save the meal or
     * recipe.
     */
    private int modifiedFoodCount;
    /**
     * Counts models whose source type is not a member type; any nonzero count makes
     * convertNextFood show a toast and finish without saving anything.
     */
    private int uncovertibleFoodCount;
    /**
     * Largest queue size seen by updateUI; it only grows, so it keeps the original total as the
     * queue shrinks and is the denominator of the food counter.
     */
    private int totalFoodCount;
    /**
     * Holds the meal or recipe while loadModel walks it, so that updateConvertedFood, via
     * convertingModel, patches that object during loading; it is cleared before loadModel returns.
     */
    private BaseModel modelBeingLoaded;

    @Inject
    SmartPointsConverterOmnitureHelper omnitureHelper;

    /**
     * Packs type, id and version into a Serializable Arguments under the "arguments" extra, the
     * same key onCreate reads back.
     */
    public static void startWith(Activity origin, FoodSourceType type, String id, String version) {
        Intent intent = new Intent(origin, SmartPointsConverterActivity.class);
        intent.putExtra("arguments", new Arguments(type, id, version));
        origin.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Injection has to come first because trackFoodConversion uses omnitureHelper.
        FoodSingleton.getComponent().inject(this);

        // The separator must be known before initUI builds the key listener and before any
        // ValueWatcher runs.
        decimalSeparator = FoodLocaleUtil.getDecimalSeparator(getBaseContext());

        setContentView(R.layout.activity_smart_points_converter);
        // initiateUI binds the views that initUI and updateUI use, so it has to run before either.
        initiateUI();

        arguments = (Arguments) getIntent().getSerializableExtra("arguments");

        if (arguments != null) {
            // Basic UI init
            initUI();
            // Start the background tasks
            initDetails(savedInstanceState);
        } else {
            // Without the arguments extra there is no model to load, so the screen closes at once.
            Log.w(TAG, "No arguments specified");
            finish();
        }
    }

    /**
     * Binds every view field and the two button listeners; until this runs the view fields are
     * null.
     */
    private void initiateUI() {
        pointsCoin = (PointsCoin) findViewById(R.id.points_coin);
        foodNameText = (TextView) findViewById(R.id.food_name);
        foodCountText = (TextView) findViewById(R.id.food_count);
        caloriesLabel = (TextView) findViewById(R.id.calories_label);
        caloriesText = (EditText) findViewById(R.id.calories_value);
        satFatText = (EditText) findViewById(R.id.saturated_fat_value);
        sugarText = (EditText) findViewById(R.id.sugar_value);
        fatText = (EditText) findViewById(R.id.fat_value);
        carbsText = (EditText) findViewById(R.id.carbs_value);
        proteinText = (EditText) findViewById(R.id.protein_value);
        fiberText = (EditText) findViewById(R.id.fiber_value);

        servingText = (EditText) findViewById(R.id.serving_size_value);

        nameYourFoodText = (EditText) findViewById(R.id.name_food_value);

        updateButton = (Button) findViewById(R.id.update_button);
        updateButton.setOnClickListener(updateButtonListener);

        deleteButton = (Button) findViewById(R.id.delete_button);
        deleteButton.setOnClickListener(deleteButtonListener);
    }

    //must be implemented  to extend ModelDetailActivity
    @Override
    protected BaseModel loadModel() throws ModelLoadException {

        // Fetches the model named by the arguments and fills the queue and counters as it walks
        // it. For meals and recipes, modelBeingLoaded is set before walking, because compatible
        // replacement foods found during the walk are patched into that object. A plain food is
        // only checked and queued; nothing is patched for it.
        BaseModel baseModel;
        switch (arguments.type) {
            case MEMBERMEAL:
                Meal fm = modelManagerFoods.getMeal(arguments.id, arguments.version, arguments.type);
                modelBeingLoaded = fm;
                gatherNonSmartPointsCompatibleFood(fm);
                baseModel = fm;
                break;
            case MEMBERRECIPE:
                Recipe fr = modelManagerFoods.getRecipe(arguments.id, arguments.version, arguments.type);
                modelBeingLoaded = fr;
                gatherNonSmartPointsCompatibleFood(fr);
                baseModel = fr;
                break;
            default:
                Food f = modelManagerFoods.getFood(arguments.id, arguments.version, arguments.type);
                gatherNonSmartPointsCompatibleFood(f);
                baseModel = f;
                break;
        }
        // Reset so that later calls to convertingModel, from update and delete callbacks, use
        // baseModel() instead.
        modelBeingLoaded = null;
        return baseModel;
    }

    //must be implemented  to extend ModelDetailActivity
    @Override
    protected void onModelLoaded() {
    }

    /**
     * Only the MEMBERMEAL, MEMBERRECIPE and MEMBERFOOD source types can be converted; every other
     * type counts as unconvertible.
     */
    private boolean isSmartPointConvertible(BaseModel baseModel) {
        boolean result = false;
        switch (baseModel.getSourceType()) {
            case MEMBERMEAL:
            case MEMBERRECIPE:
            case MEMBERFOOD:
                result = true;
                break;
        }
        return result;
    }

    /**
     * A food counts as compatible when its default portion already has a SmartPoints value.
     */
    private boolean isSmartPointsCompatible(Food f) {
        return f.getDefaultPortion().getSmartPoints() != null;
    }

    /**
     * A recipe counts as compatible when the recipe itself has a SmartPoints value, whatever its
     * ingredients hold.
     */
    private boolean isSmartPointsCompatible(Recipe f) {
        return f.getSmartPoints() != null;
    }

    /**
     * Returns true only when the food was newly added to the queue. A non-member food is counted
     * as unconvertible, and a compatible or already queued food returns false.
     */
    private boolean gatherNonSmartPointsCompatibleFood(Food food) throws ModelLoadException {
        boolean added = false;
        if (!isSmartPointConvertible(food)) {
            uncovertibleFoodCount++;
        } else if (!isSmartPointsCompatible(food)) {
            //this additional check insures that duplicate foods don't get added to the list
            if (!foodToConvert.contains(food)) {
                // Reached only for a member food without SmartPoints that is not queued yet.
                foodToConvert.add(food);
                added = true;
            }
        }
        return added;
    }

    /**
     * Walks a recipe's ingredients, loading any ingredient food that is not attached yet. Each
     * incompatible inactive food is removed from the recipe and counted as a modification. An
     * active one is queued, and if it was newly queued it is fetched again with no version id; if
     * that copy has SmartPoints it is swapped in and dequeued, so the user is never asked about
     * it.
     */
    private void gatherNonSmartPointsCompatibleFood(Recipe recipe) throws ModelLoadException {
        if (!isSmartPointConvertible(recipe)) {
            uncovertibleFoodCount++;
        } else {
            Iterator<Ingredient> it = recipe.getIngredients().iterator();
            while (it.hasNext()) {
                Ingredient ingredient = it.next();
                Food iFood = ingredient.getFood();
                if (iFood == null) {
                    // Loads the food from the ingredient's item id, version and type, then caches
                    // it on the ingredient so later walks and updateConvertedFood can read it.
                    iFood = modelManagerFoods.getFood(ingredient.getItemId(),
                            ingredient.getItemVersionId(), ingredient.getItemType());
                    ingredient.setFood(iFood);
                }
                if (!isSmartPointsCompatible(iFood)) {
                    // Removal goes through the iterator, because removing from the list directly
                    // while iterating would throw ConcurrentModificationException.
                    if (!iFood.getIsActive()) {
                        modifiedFoodCount++;
                        it.remove();
                    } else {
                        if (gatherNonSmartPointsCompatibleFood(iFood)) {
                            // Only a newly queued food is re-fetched, so a food shared by several
                            // ingredients is looked up once.
                            Food convertedFood = modelManagerFoods.getFood(iFood.getId(), null, iFood.getSourceType());
                            if (isSmartPointsCompatible(convertedFood)) {
                                // updateConvertedFood removes the queued entry with this food's id.
                                updateConvertedFood(convertedFood, false);
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Walks each meal item as either a recipe or a food. Incompatible inactive items are removed
     * and counted, incompatible active recipes are walked ingredient by ingredient, and
     * incompatible active foods are queued and possibly replaced just as in the recipe walk.
     */
    private void gatherNonSmartPointsCompatibleFood(Meal meal) throws ModelLoadException {

        if (!isSmartPointConvertible(meal)) {
            uncovertibleFoodCount++;
        } else {
            Iterator<MealItem> it = meal.getItems().iterator();
            while (it.hasNext()) {
                MealItem meme = it.next();

                if (meme.isRecipeValid()) {
                    Recipe recipe = meme.getRecipe();
                    // The source type is filled from the item type because isSmartPointConvertible
                    // switches on it, and switching on a null enum throws NullPointerException.
                    if (recipe.getSourceType() == null) {
                        recipe.setSourceType(meme.getItemType());
                    }
                    // A recipe that already has SmartPoints is left alone, even if some of its
                    // ingredients lack them.
                    if (!isSmartPointsCompatible(recipe)) {
                        if (!recipe.getIsActive()) {
                            modifiedFoodCount++;
                            it.remove();
                        } else {
                            // Any compatible replacements found here are patched through
                            // updateConvertedFood under the MEMBERMEAL branch, which also marks
                            // the owning meal item dirty.
                            gatherNonSmartPointsCompatibleFood(meme.getRecipe());
                        }
                    }
                } else {
                    Food food = meme.getFood();
                    // Same reason as for recipes: the source type must not be null when the item
                    // is checked for convertibility.
                    if (food.getSourceType() == null) {
                        food.setSourceType(meme.getItemType());
                    }
                    if (!isSmartPointsCompatible(food)) {
                        if (!food.getIsActive()) {
                            modifiedFoodCount++;
                            it.remove();
                        } else {
                            if (gatherNonSmartPointsCompatibleFood(food)) {
                                // This is the same current-version shortcut as in the recipe walk.
                                Food convertedFood = modelManagerFoods.getFood(food.getId(), null, food.getSourceType());
                                if (isSmartPointsCompatible(convertedFood)) {
                                    updateConvertedFood(convertedFood, false);
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    //We have to loop through all the ingredients and replace the occurences
    //of the old food with our converted food
    private void updateConvertedFood(Food updatedFood, boolean delete) {
        // Patches the model held by convertingModel, matching entries by food id. A recipe has
        // matching ingredients replaced, or removed when delete is true. A meal has matching food
        // items replaced together with their points copied from the new default portion. It also
        // patches matching ingredients of recipe items and marks those items dirty so
        // updateMemberMeal saves the recipe before the meal. For a plain food nothing is patched.
        switch (arguments.type) {
            case MEMBERRECIPE:
                Recipe recipe = (Recipe) convertingModel();
                Iterator<Ingredient> it = recipe.getIngredients().iterator();
                while (it.hasNext()) {
                    Ingredient in = it.next();
                    Food f = in.getFood();
                    // Matching is by id only, so every version of the food in the recipe is
                    // replaced.
                    if (f.getId().equals(updatedFood.getId())) {
                        if (delete) {
                            it.remove();
                        } else {
                            in.setFood(updatedFood);
                            in.setItemVersionId(updatedFood.getVersionId());
                            in.setSourceType(updatedFood.getSourceType());
                        }
                    }
                }
                break;
            case MEMBERMEAL:
                Meal meal = (Meal) convertingModel();
                Iterator<MealItem> it2 = meal.getItems().iterator();
                while (it2.hasNext()) {
                    MealItem mealItem = it2.next();

                    if (mealItem.isFoodValid()) {
                        Food f = mealItem.getFood();
                        if (f.getId().equals(updatedFood.getId())) {
                            if (delete) {
                                it2.remove();
                            } else {
                                mealItem.setFood(updatedFood);
                                mealItem.setItemVersionId(updatedFood.getVersionId());
                                // The meal item keeps its own copies of the points, and the meal
                                // request is built from these, so they must follow the new food.
                                Portion portion = updatedFood.getDefaultPortion();
                                mealItem.setPoints(portion.getPoints());
                                mealItem.setPointsPrecise(portion.getPointsPrecise());
                                mealItem.setSmartPoints(portion.getSmartPoints());
                                mealItem.setSmartPointsPrecise(portion.getSmartPointsPrecise());
                                mealItem.setSourceType(updatedFood.getSourceType());
                            }
                        }
                    } else {
                        Recipe r = mealItem.getRecipe();
                        Iterator<Ingredient> it3 = r.getIngredients().iterator();
                        while (it3.hasNext()) {
                            Ingredient in = it3.next();
                            Food f = in.getFood();
                            if (f.getId().equals(updatedFood.getId())) {
                                if (delete) {
                                    it3.remove();
                                } else {
                                    in.setFood(updatedFood);
                                    in.setItemVersionId(updatedFood.getVersionId());
                                    in.setSourceType(updatedFood.getSourceType());
                                }
                                // Set whether the ingredient was replaced or removed;
                                // updateMemberMeal picks up dirty recipe items and saves them one
                                // at a time.
                                mealItem.setDirty(true);
                            }
                        }
                    }
                }
                break;
            default:
                break;
        }
        // Always counts one modification and drops the first queued entry with the same id.
        modifiedFoodCount++;
        removeFromQueue(updatedFood);
    }

    /**
     * Queue.element throws NoSuchElementException on an empty queue, so this may only be called
     * while a food is still queued.
     */
    private Food getFoodToConvert() {
        return foodToConvert.element();
    }

    /**
     * During loadModel the model is not yet returned to the base class, so the object being walked
     * is used instead of baseModel().
     */
    private BaseModel convertingModel() {
        return modelBeingLoaded != null ? modelBeingLoaded : baseModel();
    }

    /**
     * Removes only the first entry with a matching id and stops there.
     */
    private void removeFromQueue(Food food) {
        Iterator<Food> it = foodToConvert.iterator();
        while (it.hasNext()) {
            if (it.next().getId().equals(food.getId())) {
                it.remove();
                return;
            }
        }
    }

    //based in the food to convert, select the default portion
    //draws the UI accordingly
    @Override
    protected void updateUI() {
        // With an empty queue it hands over to convertNextFood to decide how to finish. Otherwise
        // it shows the head food: it prefills protein, fat, carbs and fiber from the default
        // portion and the name and serving size, and leaves calories, saturated fat and sugar for
        // the user.
        int size = foodToConvert.size();
        if (size == 0) {
            // This is how a model with nothing to convert ends straight after loading.
            convertNextFood(false);
        } else {
            Food f = getFoodToConvert();
            selectedPortion = f.getDefaultPortion();
            pointsCoin.setIncompatibleFlip();
            foodNameText.setText(f.getDisplayName());

            // The queue only shrinks, so keeping the maximum preserves the original total; for
            // example 3, then 2, then 1 queued keeps the total at 3.
            totalFoodCount = Math.max(totalFoodCount, size);
            if (totalFoodCount > 1) {
                foodCountText.setVisibility(View.VISIBLE);
                // The counter shows the position among the most foods queued so far. For example,
                // with 3 foods queued it reads "1 of 3", then "2 of 3".
                foodCountText.setText(String.format(getString(R.string.converter_food_count),
                        (totalFoodCount - size + 1), totalFoodCount));
                updateButton.setText(StringUtil.capitalize(getString(R.string.next)));
            }

            // DecimalFormat with the default locale pattern shows at most three fraction digits
            // and no trailing separator for whole values; for example 12.0 shows as 12 and 2.5 as
            // 2.5.
            DecimalFormat format = new DecimalFormat();
            format.setDecimalSeparatorAlwaysShown(false);
            Nutrition nu = selectedPortion.getNutrition();
            proteinText.setText(String.valueOf(format.format(nu.getProtein())));
            fatText.setText(String.valueOf(format.format(nu.getFat())));
            carbsText.setText(String.valueOf(format.format(nu.getCarbs())));
            fiberText.setText(String.valueOf(format.format(nu.getFiber())));
            nameYourFoodText.setText(f.getDisplayName());
            updateServingSize();
        }
    }

    /**
     * Combines the fractional display of the portion size with the portion name, for example a
     * size of 0.5 followed by the unit name.
     */
    private void updateServingSize() {
        servingText.setText(FractionUtil.getDisplayString(selectedPortion.getSize().floatValue()) + " " + selectedPortion.getDisplayName(this));
    }

    /**
     * One-time setup of the form: the coin starts in its incompatible state, numeric fields accept
     * only digits and the separator, and each numeric field gets its own ValueWatcher. The button
     * state is computed once here so it starts disabled until the fields are filled.
     */
    private void initUI() {
        pointsCoin.setIncompatible();

        // One listener instance is shared by all seven numeric fields.
        KeyListener digitsKeyListener = DigitsKeyListener.getInstance("0123456789" + decimalSeparator);

        if (RegionUtil.getCurrentRegion() == Region.AUSTRALIA) {
            caloriesLabel.setText(getString(R.string.nutrition_kilojoules));
        }

        proteinText.setKeyListener(digitsKeyListener);
        carbsText.setKeyListener(digitsKeyListener);
        fatText.setKeyListener(digitsKeyListener);
        fiberText.setKeyListener(digitsKeyListener);
        caloriesText.setKeyListener(digitsKeyListener);
        satFatText.setKeyListener(digitsKeyListener);
        sugarText.setKeyListener(digitsKeyListener);

        nameYourFoodText.setOnKeyListener(new HideKeyboardListener());

        // Removing both listeners makes the serving field read-only, so only updateServingSize
        // fills it.
        servingText.setOnKeyListener(null);
        servingText.setKeyListener(null);

        carbsText.addTextChangedListener(new ValueWatcher(carbsText));
        fatText.addTextChangedListener(new ValueWatcher(fatText));
        proteinText.addTextChangedListener(new ValueWatcher(proteinText));
        fiberText.addTextChangedListener(new ValueWatcher(fiberText));
        caloriesText.addTextChangedListener(new ValueWatcher(caloriesText));
        satFatText.addTextChangedListener(new ValueWatcher(satFatText));
        sugarText.addTextChangedListener(new ValueWatcher(sugarText));

        // nameTextWatcher is a field initialised when the activity is constructed, so it already
        // exists when initUI runs.
        nameYourFoodText.addTextChangedListener(nameTextWatcher);

        caloriesText.requestFocus();

        highlightSmartPointsText();

        updateButtonState();
    }

    /**
     * Makes the SmartPoints word inside the info text a link to SmartPointsInfoActivity, coloured
     * and not underlined. LinkMovementMethod is what lets a ClickableSpan receive taps.
     */
    private void highlightSmartPointsText() {
        final TextView smartPointsInfoText = (TextView) findViewById(R.id.smart_points_info_text);
        smartPointsInfoText.setMovementMethod(LinkMovementMethod.getInstance());

        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                startActivity(new Intent(SmartPointsConverterActivity.this, SmartPointsInfoActivity.class));
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(false);
            }
        };

        String smartPointsText = getString(R.string.smart_points);
        String smartPointConverter = String.format(getString(R.string.smart_points_converter), smartPointsText);
        // The span covers the first occurrence of the SmartPoints text; the formatted string is
        // relied on to contain it, since indexOf gives -1 otherwise.
        int startIndex = smartPointConverter.indexOf(smartPointsText);
        int endIndex = startIndex + smartPointsText.length();

        SpannableString ss = new SpannableString(smartPointConverter);
        ss.setSpan(clickableSpan, startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.primary2)), startIndex, endIndex,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        smartPointsInfoText.setText(ss);
    }

    /**
     * Enables update only when the trimmed name has at least three characters and every field is
     * filled; for example "Egg" qualifies and "Eg" does not.
     */
    private void updateButtonState() {
        // The trim means a name of spaces around two letters, such as " Eg ", still counts as too
        // short.
        boolean isNameValid = nameYourFoodText != null && getTextString(nameYourFoodText).trim().length() >= 3;
        updateButton.setEnabled(isNameValid && areFieldsCompleted());
    }

    private void trackFoodConversion(String name) {
        omnitureHelper.trackFoodConverter(name, arguments.type);
    }

    @Override
    public void trackPageName(AbstractAnalytics abstractAnalytics) {
        abstractAnalytics.trackPageName("foodconverter:calculator");
    }

    /**
     * The cross-field checks run only on click, so an enabled button can still end in an alert
     * instead of a request.
     */
    private View.OnClickListener updateButtonListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (isUserInputValid()) {
                updateMemberFood();
            }
        }
    };

    /**
     * Asks for confirmation naming the head food; cancelling only records an analytics event,
     * while confirming starts the delete.
     */
    private View.OnClickListener deleteButtonListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            final Food f = getFoodToConvert();
            UIUtil.confirm(SmartPointsConverterActivity.this,
                    String.format(getString(R.string.alert_converter_title_delete_food), f.getDisplayName()),
                    getString(R.string.alert_converter_message_delete_food),
                    getString(R.string.cancel),
                    getString(R.string.delete),
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            trackFoodConversion("foodconverter:cancel");
                        }
                    },
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            deleteMemberFood();
                        }
                    }
            );
        }
    };

    /**
     * Deletes the head food on a new thread and handles the result on the main thread. On true it
     * removes the food from the model and the queue and shows the next one; on false or on error
     * it shows a network alert and keeps the food on screen.
     */
    private void deleteMemberFood() {
        // Captured before the request, because the callback must act on this food even though the
        // queue head is read again later.
        final Food selectedFood = getFoodToConvert();
        showProgressDialog();
        // The create block emits the delete result once and completes, or passes any exception to
        // onError.
        Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(Subscriber<? super Boolean> subscriber) {
                try {
                    subscriber.onNext(modelManagerFoods.delete(selectedFood.getId(),
                            selectedFood.getVersionId(), selectedFood.getSourceType()));
                    subscriber.onCompleted();
                } catch (Exception e) {
                    subscriber.onError(e);
                }
            }
        }).subscribeOn(Schedulers.newThread()).
                observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<Boolean>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                dismissProgressDialog();
                UIUtil.alert(SmartPointsConverterActivity.this, getString(R.string.networkError), getString(R.string.networkErrorMessage));
            }

            @Override
            public void onNext(Boolean deleted) {
                dismissProgressDialog();
                // updateConvertedFood has to run before convertNextFood, since it removes the food
                // from the queue that convertNextFood checks.
                if (deleted) {
                    trackFoodConversion("foodconverter:delete");
                    updateConvertedFood(selectedFood, true);
                    convertNextFood(true);
                } else {
                    UIUtil.alert(SmartPointsConverterActivity.this, getString(R.string.networkError), getString(R.string.networkErrorMessage));
                }
            }
        });
    }

    /**
     * Builds nutrition from the cleaned field values and writes it into the selected portion. It
     * then sends the name, that single portion and the head food's version as a member food
     * update. On success the returned food replaces the old one in the model and the queue moves
     * on, and on error an alert is shown.
     */
    private void updateMemberFood() {
        showProgressDialog();
        String foodName = getTextString(nameYourFoodText).trim();
        String carbs = cleanInput(carbsText);
        String fat = cleanInput(fatText);
        String fiber = cleanInput(fiberText);
        String protein = cleanInput(proteinText);
        // Calories go through convertToCaloriesIfNeeded instead of cleanInput, the same as in
        // setPoints and the protein check.
        String calories = convertToCaloriesIfNeeded(caloriesText);
        String satlat = cleanInput(satFatText);
        String sugar = cleanInput(sugarText);

        Nutrition nutrition = new Nutrition.Builder()
                .withCalories(parseFloat(calories))
                .withCarbs(parseFloat(carbs))
                .withFat(parseFloat(fat))
                .withFiber(parseFloat(fiber))
                .withProtein(parseFloat(protein))
                .withSaturatedFat(parseFloat(satlat))
                .withSugar(parseFloat(sugar)).build();

        // This is the same object as selectedPortion and the food's default portion, so the
        // nutrition is changed in place before the request is sent.
        Portion updatedPortion = selectedPortion;
        updatedPortion.setNutrition(nutrition);

        // A portion without a source id is sent with 1.
        if (updatedPortion.getSourceId() == null) {
            updatedPortion.setSourceId(1L);
        }

        List<Portion> updatedPortions = new ArrayList<>(1);
        updatedPortions.add(updatedPortion);

        // The barcode is sent as an empty string, and the version comes from the queue head, which
        // is the food on screen.
        FoodItemRequest update = new FoodItemRequest.Builder()
                .withBarcode("")
                .withName(foodName)
                .withPortions(updatedPortions)
                .withVersionId(getFoodToConvert().getVersionId()).build();

        // Progress is dismissed in onNext and onError; onCompleted does nothing.
        Subscriber<MemberFoodItem> updateSubscriber = new Subscriber<MemberFoodItem>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                Timber.e(e, "updateMemberFood");
                dismissProgressDialog();
                UIUtil.alert(SmartPointsConverterActivity.this, getString(R.string.networkError),
                        getString(R.string.networkErrorMessage));
            }

            @Override
            public void onNext(MemberFoodItem updatedFood) {
                dismissProgressDialog();
                trackFoodConversion("foodconverter:update");
                // The returned MemberFoodItem is passed where a Food is expected and carries the
                // same id as the queued food, which is what lets updateConvertedFood find and
                // dequeue it.
                updateConvertedFood(updatedFood, false);
                convertNextFood(false);
            }
        };

        // In RxJava 1, subscribeOn takes effect wherever it appears in the chain, so the request
        // still runs on a new thread while the result comes back on the main thread.
        modelManagerFoods.updateMemberFood(getFoodToConvert().getId(), update)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(updateSubscriber);
    }

    /**
     * Saves a recipe and then reports it to updateMemberMealItem, which finishes when meal is null
     * (a top-level recipe) or returns to the meal flow. A recipe with no ingredients left is
     * deleted instead and marked inactive. When it belongs to a meal, that meal item is then
     * removed.
     */
    private void updateMemberRecipe(final Recipe recipe, final Meal meal) {

        // The recipe can become empty when every ingredient was inactive or deleted by the user.
        if (recipe.getIngredients().size() == 0) {
            // Delete recipe if no longer has ingredients instead
            showProgressDialog();
            Observable.create(new Observable.OnSubscribe<Boolean>() {
                @Override
                public void call(Subscriber<? super Boolean> subscriber) {
                    try {
                        SmartPointsConverterActivity.this.modelManagerFoods.delete(
                                recipe.getId(), recipe.getVersionId(), recipe.getSourceType());
                        // This flag is read by updateMemberMealItem, which removes the meal item
                        // whose recipe is no longer active; within a meal this is the same object
                        // the item holds.
                        recipe.setIsActive(false); // We are going to pass the recipe
                        subscriber.onCompleted();
                    } catch (Exception e) {
                        subscriber.onError(e);
                    }
                }
            }).subscribeOn(Schedulers.newThread()).
                    observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<Boolean>() {
                @Override
                public void onCompleted() {
                    dismissProgressDialog();
                    updateMemberMealItem(recipe, meal);
                }

                @Override
                public void onError(Throwable e) {
                    dismissProgressDialog();
                    UIUtil.alert(SmartPointsConverterActivity.this, getString(R.string.networkError), getString(R.string.networkErrorMessage));
                }

                @Override
                public void onNext(Boolean deleted) {
                    // Do nothing
                }
            });
        } else {
            // Create the request and pass it to the recipe endpoint
            RecipeRequest recipeRequest = new RecipeRequest.Builder()
                    .withVersionId(recipe.getVersionId())
                    .withCookTime(recipe.getCookTime())
                    .withDescription(recipe.getDescription())
                    .withDifficultyLevel(recipe.getDifficultyLevel())
                    .withIngredients(recipe.getIngredients())
                    .withInstructions(recipe.getInstructions())
                    .withName(recipe.getName())
                    .withPreparationTime(recipe.getPreparationTime())
                    .withServingSize(recipe.getServingSize())
                    .withTotalTime(recipe.getTotalTime())
                    .build();

            // The request carries the recipe's current fields, including the ingredients already
            // patched by updateConvertedFood.
            modelManagerFoods.updateMemberRecipe(recipe.getId(), recipeRequest).observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.newThread()).subscribe(new Subscriber<Recipe>() {
                @Override
                public void onCompleted() {
                }

                @Override
                public void onError(Throwable e) {
                    // The activity finishes once the alert is dismissed, leaving whatever was
                    // saved so far.
                    UIUtil.alert(SmartPointsConverterActivity.this, getString(R.string.networkError), getString(R.string.networkErrorMessage), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            finish();
                        }
                    });
                }

                @Override
                public void onNext(Recipe newRecipe) {
                    // The recipe returned by the server replaces the one in the meal item, so the
                    // meal request later uses its new version id.
                    updateMemberMealItem(newRecipe, meal);
                }
            });
        }
    }

    // This is going to be the final update for the item in the meal (synchronized so it does it one at a time)
    private synchronized void updateMemberMealItem(Recipe recipe, Meal meal) {
        // Finds the meal item for the saved recipe by id: it updates the item and clears its dirty
        // flag, or removes the item when the recipe was deleted. If a dirty recipe item is passed
        // before the match, nothing more is started; otherwise updateMemberMeal runs again to save
        // the next dirty recipe or the meal. The method is synchronized on the activity.
        if (meal != null) {
            boolean finished = true;
            Iterator<MealItem> it = meal.getItems().iterator();
            while (it.hasNext()) {
                MealItem meme = it.next();
                if (meme.isRecipeValid()) {
                    Recipe recipeFromMeal = meme.getRecipe();
                    // The loop stops at the first match, so items after it are not checked for
                    // dirtiness here; updateMemberMeal scans them again.
                    if (recipeFromMeal.getId().equals(recipe.getId())) {
                        // The item's recipe is checked, not the argument, which after an update is
                        // the new recipe returned by the server.
                        if (recipeFromMeal.getIsActive()) { // If the recipe in the meal is still active
                            meme.setDirty(false);
                            meme.setRecipe(recipe);
                            meme.setItemVersionId(recipe.getVersionId());
                            meme.setSourceType(recipe.getSourceType());
                        } else { // the recipeFromMeal had zero ingredients so we removed the recipe
                            it.remove();
                        }
                        break;
                    } else if (meme.isDirty()) { // This is an item that has not finished saving
                        finished = false;
                    }
                }
            }

            if (finished) {
                // All of the items in the meal have been dealt with, so lets do final update.
                updateMemberMeal(meal);
                // The requests started by updateMemberMeal call finish() when they complete.
            }
        } else {
            // With no meal, the recipe being saved was the converted model itself, so there is
            // nothing left to do.
            finish();
        }
    }

    /**
     * Drives the end of a meal conversion. An empty meal is deleted and the activity finishes.
     * Otherwise the first dirty recipe item is saved through updateMemberRecipe, which comes back
     * here through updateMemberMealItem. Each round clears one dirty flag, so with two dirty
     * recipes A and B it saves A, then B, then sends the meal.
     */
    private void updateMemberMeal(final Meal meal) {
        // Items can all be gone after inactive ones were dropped, foods deleted or empty recipes
        // removed.
        if (meal.getItems().size() == 0) {
            // Delete meal if no longer has items instead
            showProgressDialog();
            Observable.create(new Observable.OnSubscribe<Boolean>() {
                @Override
                public void call(Subscriber<? super Boolean> subscriber) {
                    try {
                        SmartPointsConverterActivity.this.modelManagerFoods.delete(
                                meal.getId(), meal.getVersionId(), meal.getSourceType());
                        subscriber.onCompleted();
                    } catch (Exception e) {
                        subscriber.onError(e);
                    }
                }
            }).subscribeOn(Schedulers.newThread()).
                    observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<Boolean>() {
                @Override
                public void onCompleted() {
                    dismissProgressDialog();
                    finish();
                }

                @Override
                public void onError(Throwable e) {
                    dismissProgressDialog();
                    UIUtil.alert(SmartPointsConverterActivity.this, getString(R.string.networkError), getString(R.string.networkErrorMessage));
                }

                @Override
                public void onNext(Boolean deleted) {
                    // Do nothing
                }
            });
        } else {
            // Some foods/recipes are flagged as changed that need updating
            // Use network request to change the meal based on that.
            boolean saveDirtyRecipe = false;
            // Only one recipe request is started per call; the loop breaks after the first dirty
            // item.
            for (MealItem item : meal.getItems()) {
                if (item.isRecipeValid() && item.isDirty()) {
                    saveDirtyRecipe = true;
                    Recipe recipe = item.getRecipe();
                    updateMemberRecipe(recipe, meal);
                    break;
                }
            }

            // Reached only when no dirty recipe remains, so every item's ids and points are final.
            if (!saveDirtyRecipe) {
                List<MealItemUpdateRequest> itemRequests = new ArrayList<>();
                for (MealItem item : meal.getItems()) {
                    MealItemUpdateRequest request = new MealItemUpdateRequest.Builder()
                            .withItemId(item.getItemId())
                            .withItemVersionId(item.getItemVersionId())
                            .withPortionId(item.getPortionId())
                            .withPoints(item.getPoints())
                            .withPointsPrecise(item.getPointsPrecise())
                            .withSmartPoints(item.getSmartPoints())
                            .withSmartPointsPrecise(item.getSmartPointsPrecise())
                            .withItemType(item.getSourceType())
                            .build();
                    itemRequests.add(request);
                }

                MealUpdateRequest request = new MealUpdateRequest.Builder()
                        .withName(meal.getName())
                        .withSourceId(meal.getSourceId())
                        .withSourceType(meal.getSourceType())
                        .withVersionId(meal.getVersionId())
                        .withItems(itemRequests)
                        .build();

                // The meal request carries each item's id, version, portion, both point values and
                // type.
                modelManagerFoods.updateMemberMealNew(meal.getId(), request)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(Schedulers.newThread())
                        .subscribe(new Subscriber<Meal>() {
                            @Override
                            public void onCompleted() {
                                // Finishing happens on completion; onNext ignores the returned
                                // meal.
                                finish();
                            }

                            @Override
                            public void onError(Throwable e) {
                                UIUtil.alert(SmartPointsConverterActivity.this,
                                        getString(R.string.networkError),
                                        getString(R.string.networkErrorMessage),
                                        new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog, int which) {
                                                finish();
                                            }
                                        });
                            }

                            @Override
                            public void onNext(Meal updatedMeal) {
                            }
                        });
            }
        }
    }

    /**
     * Chooses what happens after a food is handled: show the next queued food, or finish. An empty
     * queue with any unconvertible item shows a toast and finishes without saving, even if foods
     * were changed. Otherwise any modification triggers the meal or recipe save, and no
     * modification at all shows the all-converted toast.
     */
    private void convertNextFood(boolean deleted) {
        if (foodToConvert.size() == 0) {
            // This check comes before the modification check, so unconvertible items take
            // precedence.
            if (uncovertibleFoodCount > 0) {
                Toast.makeText(this, getString(R.string.unconvertible_items), Toast.LENGTH_LONG).show();
                finish();
            } else {
                // For example, a meal where every food already had SmartPoints leaves the count at
                // 0 and ends with the all-converted toast.
                if (modifiedFoodCount > 0) {
                    switch (arguments.type) {
                        case MEMBERMEAL:
                            Meal fm = (Meal) baseModel();
                            updateMemberMeal(fm);
                            break;
                        case MEMBERRECIPE:
                            Recipe fr = (Recipe) baseModel();
                            updateMemberRecipe(fr, null);
                            break;
                        // A single member food is already saved by the update or delete request,
                        // so nothing is left to send.
                        default:
                            finish();
                            break;
                    }
                } else {
                    // Reached, for example, when loadModel queued nothing and nothing was dropped.
                    Toast.makeText(this, getString(R.string.all_items_converted), Toast.LENGTH_LONG).show();
                    finish();
                }
            }

        } else {
            // updateUI shows the new queue head; it never sees an empty queue from here.
            updateUI();
        }
    }

    /**
     * Recomputes the button state each time NameTextWatcher passes on a new name value.
     */
    protected final TextWatcher nameTextWatcher = new NameTextWatcher(new Receiver<String>() {
        @Override
        public void receive(String value) {
            updateButtonState();
        }
    });

    /**
     * Helpers that pass the raw field text to PortionUtil for cleaning, parsing and calorie
     * conversion.
     */
    private String getTextString(EditText editText) {
        return editText.getText().toString();
    }

    private float getCleanFloat(EditText editText) {
        return cleanAndParseFloat(getTextString(editText));
    }

    private String cleanInput(EditText editText) {
        return PortionUtil.cleanInput(this, getTextString(editText));
    }

    private float cleanAndParseFloat(String editText) {
        return PortionUtil.cleanAndParseFloat(this, editText);
    }

    private String convertToCaloriesIfNeeded(EditText editText) {
        return PortionUtil.convertToCaloriesIfNeeded(this, getTextString(editText));
    }

    /**
     * Recalculates the coin from the current fields; blank fields are sent as "0". The arguments
     * go to PointUtil in the order protein, carbs, fiber, fat, calories, saturated fat, sugar.
     */
    protected void setPoints() {
        String protein = cleanInput(proteinText);
        String carbs = cleanInput(carbsText);
        String fat = cleanInput(fatText);
        String fiber = cleanInput(fiberText);
        String calories = convertToCaloriesIfNeeded(caloriesText);
        String satlat = cleanInput(satFatText);
        String sugar = cleanInput(sugarText);

        // The blank check compares with the empty string after cleanInput has run.
        if (carbs.equals("")) {
            carbs = "0";
        }
        if (fiber.equals("")) {
            fiber = "0";
        }
        if (fat.equals("")) {
            fat = "0";
        }
        if (protein.equals("")) {
            protein = "0";
        }
        if (calories.equals("")) {
            calories = "0";
        }
        if (satlat.equals("")) {
            satlat = "0";
        }
        if (sugar.equals("")) {
            sugar = "0";
        }

        // The coin flips to the newly computed value.
        pointsCoin.updatePointsFlip(PointUtil.FoodPointsSmartPoints(this, parseFloat(protein), parseFloat(carbs),
                parseFloat(fiber), parseFloat(fat), parseFloat(calories), parseFloat(satlat), parseFloat(sugar)));
    }

    /**
     * The serving field is included and is filled only by updateServingSize, so this stays false
     * until a food has been shown.
     */
    public boolean areFieldsCompleted() {
        return Utils.isEachFieldFilled(fatText, carbsText, fiberText, proteinText,
                caloriesText, satFatText, sugarText, servingText);
    }

    /**
     * Runs the checks in a fixed order and alerts only for the first one that fails, so the user
     * sees one message at a time.
     */
    private boolean isUserInputValid() {
        boolean valid = false;

        if (!isValidProteinToCaloriesRatio()) {
            UIUtil.alert(this, getString(R.string.error), getString(R.string.protein_to_calories_check_failure));
        } else if (!isFatValid()) {
            UIUtil.alert(this, getString(R.string.error), getString(R.string.fat_to_satfat_check_failure));
        } else if (!isCarbsValid()) {
            UIUtil.alert(this, getString(R.string.error), getString(R.string.sugar_fiber_to_carbohydrates_check_failure));
        } else {
            valid = true;
        }

        return valid;
    }

    /**
     * Calories are converted first and then compared: for example, with 200 calories a protein
     * value up to 50 passes and 50.5 fails.
     */
    private boolean isValidProteinToCaloriesRatio() {
        float proteinInDouble = getCleanFloat(proteinText);

        float caloriesInDouble = parseFloat(convertToCaloriesIfNeeded(caloriesText));

        // Protein may not exceed a quarter of the calorie value.
        return (proteinInDouble <= (caloriesInDouble * .25f));
    }

    /**
     * Equal values pass; for example 5 fat with 5 saturated fat is valid, and 4 fat with 5
     * saturated fat is not.
     */
    private boolean isFatValid() {
        float fat = getCleanFloat(fatText);
        float satFat = getCleanFloat(satFatText);

        return fat >= satFat;
    }

    /**
     * Only sugar is compared with carbs, and equal values pass; for example 10 carbs with 10 sugar
     * is valid.
     */
    private boolean isCarbsValid() {
        float carbs = getCleanFloat(carbsText);
        float sugar = getCleanFloat(sugarText);

        return carbs >= sugar;
    }

    protected float parseFloat(String string) {
        return PortionUtil.parseFloat(string);
    }

    /**
     * Serializable so it can travel as an intent extra; the fixed serialVersionUID keeps a
     * serialized instance readable by the same class.
     */
    private static class Arguments implements Serializable {
        private static final long serialVersionUID = 1L;

        private FoodSourceType type;
        private String id;
        private String version;

        public Arguments(FoodSourceType type, String id, String version) {
            this.type = type;
            this.id = id;
            this.version = version;
        }

    }

    /**
     * Limits the length of a nutrition value and recalculates the points once all fields are filled.
     */
    private class ValueWatcher implements TextWatcher {
        /**
         * Last text that parsed; restored when a later edit fails to parse.
         */
        private String lastValue = "";
        /**
         * Guards against re-entry: each change the watcher makes to the Editable calls
         * afterTextChanged again, and those nested calls must be ignored.
         */
        private boolean isUpdating;
        private View view;

        public ValueWatcher(View view) {
            this.view = view;
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // The flag is reset only at the end, so every edit made below happens while nested
            // calls are ignored.
            if (!isUpdating) {
                isUpdating = true;
                String stringValue = s.toString();
                int len = stringValue.length();

                // Only the locale separator counts; other characters are kept out by the digits
                // key listener.
                int indexOfDecimalSeparator = stringValue.indexOf(decimalSeparator);

                if (indexOfDecimalSeparator != -1) {
                    // Short values keep one digit after the separator, and longer ones are cut to
                    // five characters. For example "1.23" (length 4, separator at 1) becomes
                    // "1.2", and "123.45" becomes "123.4".
                    if (len < 5) {
                        // Trims the text to the separator plus one digit.
                        if (len > indexOfDecimalSeparator + 2)
                            s.delete(indexOfDecimalSeparator + 2, len);
                        else if (len == 1) {
                            // A lone separator becomes "0" followed by the separator, so it can be
                            // parsed.
                            s.insert(0, "0");
                        }
                    } else if (len >= 5) {
                        // Cuts to the first five characters, which with at most three digits
                        // before the separator leaves one after it.
                        s.delete(5, len);
                    }

                    try {
                        float tmpFloat = parseFloat(s.toString());
                        lastValue = stringValue;

                        // A value above 999 loses everything from the separator onward. The
                        // indices are bounded by the trimmed text.
                        if (tmpFloat > 999) {
                            s.delete(Math.min(indexOfDecimalSeparator, s.length()), s.length());
                        }
                    } catch (Throwable e) {
                        // A value that cannot be parsed is replaced with the last value that
                        // could.
                        s.replace(0, s.length(), lastValue);
                    }

                } else {
                    // Whole numbers are limited to three characters; for example typing "1234"
                    // leaves "123".
                    if (len >= 3)
                        s.delete(3, len);
                    try {
                        parseFloat(s.toString());
                        lastValue = stringValue;
                    } catch (Throwable e) {
                        s.replace(0, s.length(), lastValue);
                    }
                }
                // Points are only recalculated once every field, the serving text included, holds
                // a value; the button state is recalculated after every edit.
                if (areFieldsCompleted()) {
                    setPoints();
                }
                updateButtonState();
                // Cleared last so that the next edit by the user is handled again.
                isUpdating = false;
            }
        }
    }
}

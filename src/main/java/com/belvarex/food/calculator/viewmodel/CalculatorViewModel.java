/*
 * Drives a screen for creating or editing a food: bound observable fields hold the typed name,
 * serving and nutrient text, and a combined listener recomputes points and the create button's
 * enabled state on every change. After construction, attachView stores the view and runs setUI,
 * which fills labels, edit-mode values and the initial serving before attaching that listener. The
 * button handler builds a one-portion FoodItemRequest from the current fields and sends it to the
 * edit or create use case. Success and server validation errors go back to the view. A
 * crowd-sourced creation chains a second request tied to the barcode.
 */
package com.belvarex.food.calculator.viewmodel;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;

import com.google.gson.Gson;
import com.belvarex.food.FoodSingleton;
import com.belvarex.food.R;
import com.belvarex.food.calculator.exceptions.CalculatorHttpValidationError;
import com.belvarex.food.calculator.usecase.CalculatePointsUseCase;
import com.belvarex.food.calculator.usecase.CreateFoodUseCase;
import com.belvarex.food.calculator.usecase.CreateScannedFoodUseCase;
import com.belvarex.food.calculator.usecase.EditFoodUseCase;
import com.belvarex.food.common.manager.ModelManagerFoods;
import com.belvarex.food.common.requests.Request;
import com.belvarex.food.common.requests.TrackItemRequestFactory;
import com.belvarex.food.common.util.PortionUtil;
import com.belvarex.food.common.util.RxUtil;
import com.belvarex.food.common.util.Utils;
import com.belvarex.food.foods.model.Food;
import com.belvarex.food.foods.model.FoodItemRequest;
import com.belvarex.food.foods.model.Nutrition;
import com.belvarex.food.foods.model.Portion;
import com.belvarex.food.points.model.NutritionRequest;
import com.belvarex.food.points.model.PointsResult;
import com.belvarex.food.points.service.PointsService;
import com.belvarex.foundation.analytics.AbstractAnalytics;
import com.belvarex.foundation.localization.Region;
import com.belvarex.foundation.localization.RegionUtil;
import com.belvarex.foundation.ui.view.PointsCoin;
import com.belvarex.foundation.util.FieldsFiller;
import com.belvarex.foundation.util.FractionUtil;
import com.belvarex.foundation.util.StringUtil;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.inject.Inject;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.HttpException;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Action1;
import rx.functions.Func9;
import rx.schedulers.Schedulers;

import timber.log.Timber;

/**
 * View model for the calculator that handles all business logic between the view
 * and the data model.
 */
public class CalculatorViewModel {

    /**
     * Set only by attachView and null until then, so editFood, createFood and showServingsDialog
     * must not run before it.
     */
    public CalculatorContract.View view;

    /**
     * Filled by the component injection in the seven-argument constructor; the no-argument
     * constructor leaves these null.
     */
    @Inject public PointsService pointsService;
    @Inject public ModelManagerFoods managerFoods;
    @Inject public AbstractAnalytics analytics;

    /**
     * Created only in updateNutritions, which runs in edit mode when the portion has nutrition;
     * setValueWithNullCheck relies on it being set first.
     */
    private FieldsFiller filler;

    private Context context;

    /**
     * servingTextString keeps the serving text last written to servings, and hasNoChanges compares
     * against it.
     */
    private String servingTextString, foodNameValue;
    private String servingUnitSelected;
    private float servingCountSelected;
    private Portion selectedPortion;
    private Food food;
    /**
     * Read once in the constructor; it picks the required fields and the locale used to clean and
     * parse input.
     */
    private Region currentRegion;
    private boolean isEdit, isCreatingCrowdSourcedFood;

    private String barcode;

    /**
     * Leaves context, region and every injected dependency null, so any method that reads them
     * needs the other constructor.
     */
    public CalculatorViewModel() {
    }

    /**
     * foodName may be null; food is read only when isEdit is true, and selectedPortion is read in
     * edit mode and by hasNoChanges.
     */
    public CalculatorViewModel(Context context, String foodName, Portion selectedPortion, Food food, String barcode, boolean isEdit, boolean isCreatingCrowdSourcedFood) {
        FoodSingleton.getComponent(context).inject(this);

        this.foodNameValue = foodName;
        this.selectedPortion = selectedPortion;
        this.food = food;
        this.isEdit = isEdit;
        this.barcode = barcode;
        this.context = context;
        this.isCreatingCrowdSourcedFood = isCreatingCrowdSourcedFood;

        currentRegion = RegionUtil.getCurrentRegion(context.getApplicationContext());
    }

    /**
     * An empty string or "--" shows the placeholder without the flip animation. Any other text,
     * for example "5", animates through updatePointsFlip.
     */
    public static void setPointsCoinUpdate(PointsCoin coin, String points) {
        if (TextUtils.isEmpty(points) || points.equals("--")) {
            coin.updatePoints("--");
        } else {
            coin.updatePointsFlip(points);
        }
    }

    /**
     * All nutrient, serving and name fields start as "", so the required-field checks see empty
     * input until the user types.
     */
    public final ObservableField<String> caloriesLabel = new ObservableField<>("");
    public final ObservableField<String> calories = new ObservableField<>("");
    public final ObservableField<String> satFat = new ObservableField<>("");
    public final ObservableField<String> sugar = new ObservableField<>("");
    public final ObservableField<String> fat = new ObservableField<>("");
    public final ObservableField<String> carbs = new ObservableField<>("");
    public final ObservableField<String> protein = new ObservableField<>("");
    public final ObservableField<String> fiber = new ObservableField<>("");
    public final ObservableField<String> servings = new ObservableField<>("");
    public final ObservableField<String> foodName = new ObservableField<>("");
    /**
     * These two start as null. pointsCoin gets "--" whenever the required fields are incomplete.
     */
    public final ObservableField<String> createButtonText = new ObservableField<>();
    public final ObservableBoolean isCreateButtonEnabled = new ObservableBoolean(false);
    public final ObservableField<String> pointsCoin = new ObservableField<>();
    public final ObservableInt showDisclaimer = new ObservableInt(View.VISIBLE);

    /**
     * Values are filled first, then the serving, and the listener is attached last, so its first
     * check sees the initial values.
     */
    private void setUI() {

        if (foodNameValue != null) {
            foodName.set(foodNameValue);
        }

        // Edit mode pre-fills the nutrient fields from the selected portion; create mode leaves
        // them empty.
        if (isEdit) {
            createButtonText.set(context.getResources().getString(R.string.update_food));
            updateNutritions();
        } else {
            createButtonText.set(context.getResources().getString(R.string.create_food));
        }

        if (RegionUtil.isAustralasia(context.getApplicationContext())) {
            caloriesLabel.set(context.getString(R.string.nutrition_kilojoules));
        } else {
            caloriesLabel.set(context.getString(R.string.nutrition_calories));
        }

        // The disclaimer stays visible everywhere except Brazil.
        if (RegionUtil.getCurrentRegion(context.getApplicationContext()).equals(Region.BRAZIL)) {
            showDisclaimer.set(View.GONE);
        }

        // false keeps the edit portion's own size and unit rather than the regional default.
        setUpInitialServings(false);
        attachObservableListener();
    }

    @SuppressWarnings("deprecation")
    public void attachObservableListener() {
        // The combineLatest chain below emits only after all nine fields have emitted once, then
        // on every change to any of them.
        RxUtil.runWithIdlingDetectionDisabled(new Runnable() {
            @Override
            public void run() {
                // Only the foodName argument is used; the points request reads every nutrient
                // straight from the fields.
                Observable.combineLatest(RxUtil.toObservable(protein), RxUtil.toObservable(calories), RxUtil.toObservable(satFat), RxUtil.toObservable(sugar), RxUtil.toObservable(servings), RxUtil.toObservable(foodName), RxUtil.toObservable(fat), RxUtil.toObservable(carbs), RxUtil.toObservable(fiber),
                        new Func9<String, String, String, String, String, String, String, String, String, Boolean>() {
                            @Override
                            public Boolean call(String protein, String calories, String satFat, String sugar, String servings, String foodName, String fat, String carbs, String fiber) {
                                // When the fields are complete, points are recomputed on every
                                // change, even while the name is still too short to enable the
                                // button.
                                if (areRequiredFieldsCompleted()) {
                                    setPoints(createCurrentNutritionRequest());

                                    // The name is trimmed before its length is checked, so "  ab "
                                    // counts as 2 characters and keeps the button disabled.
                                    return !StringUtil.isEmpty(foodName) && foodName.trim().length() >= 3;// if food name is empty don't enable button
                                } else {
                                    clearPointsCoin();
                                    return false;
                                }

                            }
                        }).subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean enabled) {
                        isCreateButtonEnabled.set(enabled);
                    }
                });
            }
        });
    }

    private void clearPointsCoin() {
        pointsCoin.set("--");
    }

    /**
     * Builds a fresh use case on each call. Errors are only logged, so the coin keeps its previous
     * value when a calculation fails.
     */
    public void setPoints(NutritionRequest nutritionRequest) {
        CalculatePointsUseCase computeCase = new CalculatePointsUseCase(Schedulers.immediate(), Schedulers.immediate(), pointsService);

        computeCase.execute(new CalculatePointsUseCase.RequestValues(nutritionRequest), new Subscriber<PointsResult>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                Timber.e(e, "Error updating the points");
            }

            @Override
            public void onNext(PointsResult pointsResult) {
                updatePointsCoin(pointsResult);
            }
        });
    }

    public void updatePointsCoin(PointsResult pointsResult) {
        pointsCoin.set(pointsResult.points());
    }

    /**
     * Helper function to create a nutritionRequest from the current nutrition object
     *
     * @return NutritionRequest for use with the points calculation call using a points plan
     */
    private NutritionRequest createCurrentNutritionRequest() {
        // Each field is cleaned with the region's locale and calories go through the region
        // conversion. A blank field becomes null rather than zero.
        String carbs = cleanInput(this.carbs);
        String fats = cleanInput(fat);
        String fiber = cleanInput(this.fiber);
        String protein = cleanInput(this.protein);
        String calories = convertToCaloriesIfNeeded(this.calories);
        String satFats = cleanInput(satFat);
        String sugar = cleanInput(this.sugar);

        Nutrition nutrition = Nutrition.builder()
                .setCalories(parseInputValue(calories))
                .setCarbs(parseInputValue(carbs))
                .setFat(parseInputValue(fats))
                .setFiber(parseInputValue(fiber))
                .setProtein(parseInputValue(protein))
                .setSaturatedFat(parseInputValue(satFats))
                .setSugar(parseInputValue(sugar))
                .build();

        return NutritionRequest.builder()
                .nutrition(nutrition)
                .build();
    }

    public void handleCreateFoodButton(android.view.View view) {
        FoodItemRequest foodItemRequest = getUpdatedFoodItem();

        if (isEdit) {
            editFood(foodItemRequest);
        } else {
            createFood(foodItemRequest);
        }

    }

    /**
     * The progress dialog is dismissed on both the error path and the success path. The use case
     * takes the id that getUpdatedFoodItem copies from food in edit mode.
     */
    public void editFood(FoodItemRequest foodItemRequest) {
        view.showProgressDialog();

        EditFoodUseCase createMemberFoodUseCase = new EditFoodUseCase(Schedulers.immediate(), Schedulers.immediate(), managerFoods);
        createMemberFoodUseCase.execute(new EditFoodUseCase.RequestValues(foodItemRequest, foodItemRequest.id()), new Subscriber<Food>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                Timber.e(e, "Error updating food");

                // Only an HttpException produces a snackbar; other errors are just logged before
                // the dialog closes.
                handleHttpException(e);

                view.dismissProgressDialog();
            }

            @Override
            public void onNext(Food food) {
                // Unlike createFood, the edit path reports result 1501 to the view before
                // completing.
                view.setResult(1501);

                view.dismissProgressDialog();
                view.completeOperation(food);
            }
        });
    }

    /**
     * Shows progress and dismisses it whether creation succeeds or fails.
     */
    public void createFood(FoodItemRequest foodItemRequest) {
        view.showProgressDialog();

        CreateFoodUseCase createMemberFoodUseCase = new CreateFoodUseCase(Schedulers.immediate(), Schedulers.immediate(), managerFoods);
        createMemberFoodUseCase.execute(new CreateFoodUseCase.RequestValues(foodItemRequest), new Subscriber<Food>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                Timber.e(e, "Error creating member food");

                handleHttpException(e);

                view.dismissProgressDialog();
            }

            @Override
            public void onNext(Food food) {
                Timber.d("Successfully created: %s", food.name());

                // A crowd-sourced creation sends the scanned-food request instead of logging the
                // create action. The dialog is dismissed right after that request is started.
                if (isCreatingCrowdSourcedFood) {
                    createScannedFood(food);
                } else {
                    analytics.trackAction("food:createfood");
                }

                view.dismissProgressDialog();
                view.completeOperation(food);
            }
        });
    }

    /**
     * Maps the server's validation message to a specific snackbar. Any unrecognised message falls
     * back to the network error text.
     */
    private void handleValidationResponse(String message) {
        switch (message) {
            case "NUTRITION_VALIDATION_ERROR_FAT_SMALLER_THAN_SAT_FAT":
                view.showSnackBarMessage(R.string.fat_to_satfat_check_failure);
                break;
            case "NUTRITION_VALIDATION_ERROR_SUGAR_GREATER_THAN_CARB":
                view.showSnackBarMessage(R.string.sugar_fiber_to_carbohydrates_check_failure);
                break;
            case "NUTRITION_VALIDATION_ERROR_PROTEIN_GREATER_THAN_CALORIE":
                view.showSnackBarMessage(R.string.protein_to_calories_check_failure);
                break;
            default:
                view.showSnackBarMessage(R.string.networkError);
                break;
        }
    }

    /**
     * Reads the HTTP error body and parses it through JSONObject, which rejects anything that is
     * not a JSON object, then maps it with Gson. Any failure in these steps is caught and shows
     * the network error, including a null body, bad JSON or a null message that makes the switch
     * throw. Non-HTTP throwables are only logged here.
     */
    private void handleHttpException(Throwable t) {
        Timber.e(t, "Error creating member food");
        if (t instanceof HttpException) {
            try {
                String json = ((HttpException) t).response().errorBody().string();
                JSONObject jObjError = new JSONObject(json);

                CalculatorHttpValidationError http = new Gson().fromJson(jObjError.toString(), CalculatorHttpValidationError.class);
                handleValidationResponse(http.getMessage());
            } catch (Exception e) {
                view.showSnackBarMessage(R.string.networkError);
                Timber.e(e, "HTTP error creating member food");
            }
        }
    }

    /**
     * Builds the request from the newly created food and the scanned barcode. Analytics fire only
     * when the request completes, an error shows the network message, and the response body is
     * ignored.
     */
    private void createScannedFood(Food createdFoodResponse) {
        Request request = TrackItemRequestFactory.createScannedFoodRequest(createdFoodResponse, barcode);
        CreateScannedFoodUseCase createScannedFoodUseCase = new CreateScannedFoodUseCase(
            Schedulers.immediate(),
            Schedulers.immediate(),
            managerFoods);

        createScannedFoodUseCase.execute(new CreateScannedFoodUseCase.RequestValues(request), new Subscriber<ResponseBody>() {
            @Override
            public void onCompleted() {
                analytics.trackAction("crowdsourcing_createfood", "upc", barcode);
            }

            @Override
            public void onError(Throwable e) {
                Timber.e(e, "Error creating scanned food");

                view.showNetworkErrorMessage();
            }

            @Override
            public void onNext(ResponseBody body) {

            }
        });
    }

    /**
     * Returns one default, active portion built from the chosen serving size and unit and from the
     * nutrition currently typed. The id and version are copied from food only in edit mode, so
     * food must be non-null then.
     */
    private FoodItemRequest getUpdatedFoodItem() {
        String foodName = this.foodName.get().trim();
        Nutrition nutrition = createCurrentNutrition();

        // Re-create a portion object
        Portion portion = Portion.builder()
                .setIsDefault(true)
                .setInternalName(servingUnitSelected)
                .setNutrition(nutrition)
                .setSize(servingCountSelected)
                .setIsActive(true)
                .build();

        List<Portion> portions = new ArrayList<>(1);

        portions.add(portion);

        return FoodItemRequest.builder()
                .setName(foodName)
                .setPortions(portions)
                .setBarcode(barcode)
                .setId(isEdit ? food.id() : null)
                .setVersionId(isEdit ? food.versionId() : null)
                .build();
    }

    /**
     * Helper function to verify all fields are filled in correctly
     *
     * @return boolean representing if each required field is filled in (based on region)
     */
    public boolean areRequiredFieldsCompleted() {
        // Brazil requires carbs, protein, fat and fiber but not servings; every other region
        // requires protein, calories, saturated fat, sugar and servings.
        if (Region.BRAZIL.equals(currentRegion)) {
            return Utils.isEachFieldFilled(carbs, protein, fat, fiber);
        } else {
            return Utils.isEachFieldFilled(protein, calories, satFat, sugar, servings);
        }
    }

    /**
     * Helper function to return a clean input (string) from an observable field
     *
     * @param value Observable field to check and clean input
     * @return cleaned input string
     */
    private String cleanInput(ObservableField<String> value) {
        return PortionUtil.cleanInput(currentRegion.getLocale(), value.get());
    }

    /**
     * Helper function to clean input and convert it to calories if the region needs it
     *
     * @param value Observable field to check and clean input
     * @return cleaned input string in calories
     */
    private String convertToCaloriesIfNeeded(ObservableField<String> value) {
        return PortionUtil.convertToCaloriesIfNeeded(currentRegion.getLocale(), value.get());
    }

    /**
     * clearAll passes true, which forces the regional default even in edit mode. For example, in
     * the United States this writes 1 with the first unit from the portions list, and the same
     * text is stored in servingTextString.
     */
    private void setUpInitialServings(boolean clearAll) {
        if (isEdit && !clearAll) {
            servingCountSelected = selectedPortion.size();
            servingUnitSelected = selectedPortion.displayName(context);
        } else {
            servingCountSelected = getDefaultServingsCount();// 1 for Canada and United States, 100 for other regions
            servingUnitSelected = PortionUtil.getPortionsList(context).get(0);
        }

        servingTextString = FractionUtil.getDisplayString(servingCountSelected) + " " + servingUnitSelected;
        servings.set(servingTextString);
    }

    private float getDefaultServingsCount() {
        if (RegionUtil.isCurrentRegion(Region.CANADA, Region.CANADA_FRENCH, Region.UNITED_STATES)) {
            return 1;
        }
        return 100;
    }

    /**
     * Without nutrition on the selected portion, no field is filled and filler stays unset.
     */
    private void updateNutritions() {
        Nutrition nutrition = selectedPortion.nutrition();

        if (nutrition != null) {
            // we will use filler only in edit mode
            filler = new FieldsFiller(" " + context.getString(R.string.gramsAbbr), 1.0f, getDecimalFormat());
            // Calories go through their own setter so that a null value becomes an empty string
            // and a present value gets the kilojoule conversion first.
            setValueWithNullCheckCalories(calories, nutrition.calories());
            setValueWithNullCheck(fat, nutrition.fat());
            setValueWithNullCheck(satFat, nutrition.saturatedFat());
            setValueWithNullCheck(carbs, nutrition.carbs());
            setValueWithNullCheck(fiber, nutrition.fiber());
            setValueWithNullCheck(sugar, nutrition.sugar());
            setValueWithNullCheck(protein, nutrition.protein());
        }
    }

    /**
     * Passes the current count and unit so the dialog opens on the existing choice; the clicked
     * view is not read.
     */
    public void showServingsDialog(android.view.View view) {
        this.view.showServingsDialog(servingCountSelected, servingUnitSelected);
    }

    /**
     * Returns true only when the name, the serving text and the parsed nutrition all equal what
     * the screen started with. foodNameValue and selectedPortion must be non-null here.
     */
    public boolean hasNoChanges() {
        Nutrition nutrition = selectedPortion.nutrition();

        return foodNameValue.equals(foodName.get())
                && servingTextString.equals(servings.get())
                && createCurrentNutrition().equals(nutrition);
    }

    private Nutrition createCurrentNutrition() {
        String carbs = cleanInput(this.carbs);
        String fats = cleanInput(fat);
        String fiber = cleanInput(this.fiber);
        String protein = cleanInput(this.protein);
        String calories = convertToCaloriesIfNeeded(this.calories);
        String satFats = cleanInput(satFat);
        String sugar = cleanInput(this.sugar);

        return Nutrition.builder()
                .setCalories(parseInputValue(calories))
                .setCarbs(parseInputValue(carbs))
                .setFat(parseInputValue(fats))
                .setFiber(parseInputValue(fiber))
                .setProtein(parseInputValue(protein))
                .setSaturatedFat(parseInputValue(satFats))
                .setSugar(parseInputValue(sugar))
                .build();
    }

    /**
     * An empty value maps to null, so a missing nutrient stays unset rather than becoming zero.
     */
    private Float parseInputValue(String value) {
        return StringUtil.isEmpty(value) ? null : PortionUtil.parseFloat(value);
    }

    /**
     * A null value is passed straight to the filler, which decides what text it produces.
     */
    private void setValueWithNullCheck(ObservableField<String> field, Float value) {
        field.set(filler.formatNoPostFix(value));
    }

    private void setValueWithNullCheckCalories(ObservableField<String> field, Float value) {
        if (value == null) {
            field.set("");
        } else {
            field.set(filler.formatNoPostFix(PortionUtil.convertToKilojoulesIfNeeded(value)));
        }

    }

    /**
     * The servings field is not in this list; it is reset through setUpInitialServings, which runs
     * only once a unit exists, that is after setUI.
     */
    public void clearAll() {
        for (ObservableField<String> field : Arrays.asList(
                fat,
                carbs,
                protein,
                fiber,
                foodName,
                calories,
                satFat,
                sugar)) {
            field.set("");
        }

        if (pointsCoin != null) {
            clearPointsCoin();
        }

        if (servingUnitSelected != null) {
            setUpInitialServings(true);
        }
    }

    /**
     * Every call runs setUI again, which attaches another field listener.
     */
    public void attachView(CalculatorContract.View view) {
        this.view = view;
        setUI();
    }

    /**
     * formatSize becomes both the stored serving text and the field value, so hasNoChanges'
     * serving comparison matches after this call.
     */
    public void setServings(float selectedSize, String selectedUnit, String formatSize) {
        this.servingCountSelected = selectedSize;
        this.servingUnitSelected = selectedUnit;
        this.servingTextString = formatSize;

        servings.set(servingTextString);

        if (isEdit) {
            // In edit mode the portion keeps its nutrition and only takes the new size.
            selectedPortion = selectedPortion.toBuilder().setSize(selectedSize).build();
        }
    }

    /**
     * Rounds half-even to the number of decimals set in resources. For example, if that resource
     * gives 1, 2.25 formats as "2.2" and 2.75 as "2.8".
     */
    private DecimalFormat getDecimalFormat() {
        DecimalFormat formatter = new DecimalFormat("#.#");

        DecimalFormatSymbols symbols = formatter.getDecimalFormatSymbols();

        symbols.setGroupingSeparator(' ');
        formatter.setDecimalFormatSymbols(symbols);
        formatter.setRoundingMode(RoundingMode.HALF_EVEN);
        formatter.setMaximumFractionDigits(context.getResources().getInteger(R.integer.max_digits_after_decimal));
        return formatter;
    }
}

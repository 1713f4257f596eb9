/*
 * Shows one food's details (name, points, chosen portion and servings, nutrition) and tracks,
 * edits, favorites or removes it, or hands it to the meal or recipe builder. loadModel resolves
 * the food and the starting portion from the launch arguments. The portion and servings are then
 * overridden in turn by the tracked entry, a zero-servings default and any stored meal or recipe
 * entry. updateUI and the nutrition helpers render from the shared selectedPortion and servings
 * fields, which the portion picker rewrites. manipulateItem and removeItem choose the action from
 * the origin path and from the meal, recipe and tracked flags.
 */
package com.belvarex.food.foods

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.belvarex.food.R
import com.belvarex.food.analytics.FoodOmnitureConstants
import com.belvarex.food.builder.meal.MealItems
import com.belvarex.food.builder.recipe.RecipeIngredients
import com.belvarex.food.common.Arguments
import com.belvarex.food.common.ItemDetailActivity
import com.belvarex.food.common.ModelLoadException
import com.belvarex.food.common.dialog.PortionPickerDialog
import com.belvarex.food.common.model.ParcelableFoodItem
import com.belvarex.food.common.model.TrackableItem
import com.belvarex.food.common.requests.Request
import com.belvarex.food.common.requests.TrackItemRequestFactory
import com.belvarex.food.common.util.PortionUtil
import com.belvarex.food.favorites.data.model.FavoriteFoodRequest
import com.belvarex.food.foods.model.Food
import com.belvarex.food.foods.model.Nutrition
import com.belvarex.food.foods.model.Portion
import com.belvarex.food.meals.model.MealItem
import com.belvarex.foundation.analytics.AbstractAnalytics
import com.belvarex.foundation.localization.Region
import com.belvarex.foundation.util.FieldsFiller
import com.belvarex.foundation.util.FractionUtil
import rx.android.schedulers.AndroidSchedulers
import timber.log.Timber

class FoodDetailActivity : ItemDetailActivity(), PortionPickerDialog.OnPortionSelectedListener {
    /**
     * Casts baseModel on every read, so once setFavoriteEntryId swaps in a rebuilt food, later
     * reads see the new copy.
     */
    private val food: Food?
        get() = baseModel as Food?

    override fun getDetailType(): Int {
        return 1
    }

    override val model: TrackableItem?
        get() = food

    override val resultData: Intent?
        get() {
            // Without a loaded food the caller gets no result Intent; otherwise the food travels
            // as a ParcelableFoodItem under the "extraParcelableFoodItem" key.
            food ?: return null
            val intent = Intent()
            intent.putExtra("extraParcelableFoodItem", ParcelableFoodItem(food!!))
            return intent
        }

    /*** @returns true if the string resource for the menu can only be the one of super.onCreateOptionsMenu(...)*/
    private val shouldUseOnlyMenuFromSuper: Boolean
        /**
         * True when the screen adds a meal item or recipe ingredient, or when the origin path
         * equals the smart-search constant; the food menu and its edit item are then left out.
         */
        private get() = isAddMealItem || isAddRecipeIngredient
                || FoodOmnitureConstants.PathTakenToTrack.SMART_SEARCH == arguments.originPath()
    private val region: Region
        private get() = appComponent.region()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_food_detail)
        initDetails(savedInstanceState)
        adjustUI()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // The food menu is inflated only when the screen may carry it and launch arguments exist.
        if (!shouldUseOnlyMenuFromSuper && arguments != null) {
            menuInflater.inflate(R.menu.menu_food_details, menu)
        }
        return super.onCreateOptionsMenu(menu)
    }

    override fun onPrepareOptionsMenu(menu: Menu): Boolean {
        // Returning here skips super.onPrepareOptionsMenu, so in the super-only cases the base
        // class gets no prepare pass.
        if (shouldUseOnlyMenuFromSuper) return true
        if (arguments != null) {
            setupEditItem(menu)
        }
        return super.onPrepareOptionsMenu(menu)
    }

    private fun setupEditItem(menu: Menu) {
        // onCreateOptionsMenu may have skipped inflation, so the menu is inflated here if the edit
        // item is missing.
        var menuItem: MenuItem? = menu.findItem(R.id.menu_edit)
        if (menuItem == null) {
            menuInflater.inflate(R.menu.menu_food_details, menu)
            menuItem = menu.findItem(R.id.menu_edit)
        }
        val isFoodOwnedByUser: Boolean
        // The edit item shows only when both food and user are known and the food is owned by the
        // user's UUID string; otherwise it stays hidden.
        isFoodOwnedByUser = if (food != null && user != null) {
            food!!.isOwnedBy(user!!.uuid.toString())
        } else {
            false
        }
        menuItem?.isVisible = isFoodOwnedByUser
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return if (item.itemId == R.id.menu_edit) {
            handleEdit()
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    @Throws(ModelLoadException::class)
    override fun loadModel(): Food {
        // Order matters: the food's own portion is resolved first, then tracked-entry ids and
        // quantity are applied to it, and stored meal or recipe values override both. For example,
        // with no tracked entry and a portion of size 2, servings starts at 2.
        val food = setupFoodAndSelectedPortion()
        // should be done after selectedPortion is setup
        setSelectedPortionProperties()
        if (servings == 0f) {
            this.servings = selectedPortion!!.size()!!
        }
        getPropertiesFromFoodUsedElsewhere(food)
        // Points per single serving come from the final portion's precise points, or 0 when those
        // are null, together with the portion size.
        setPointsPerSingleServing(selectedPortion!!.pointsPrecise()?.toFloat() ?: 0f, selectedPortion!!.size()!!)
        return food
    }

    override fun removeItem() {
        // Smart-search entries are never removed here; builder entries leave their builder and
        // close the screen; any other path falls back to the base removal.
        val pathTaken = arguments.originPath()
        if (pathTaken != null) {
            when (pathTaken) {
                FoodOmnitureConstants.PathTakenToTrack.SMART_SEARCH -> return
                FoodOmnitureConstants.PathTakenToTrack.RECIPE_BUILDER -> {
                    RecipeIngredients.remove(food, this)
                    finishTracking()
                    return
                }
                FoodOmnitureConstants.PathTakenToTrack.MEAL_BUILDER -> {
                    MealItems.remove(food, this)
                    finishTracking()
                    return
                }
                else -> {
                }
            }
        }
        super.removeItem()
    }

    override fun manipulateItem(): Boolean {
        // The base class gets the first chance; its result is used only if it reports that it
        // handled the action.
        val superManipulated = super.manipulateItem()
        val food = food
        if (superManipulated) return true
        // Compared by value with the constant; an origin path with equal content takes the
        // smart-search branch.
        if (FoodOmnitureConstants.PathTakenToTrack.SMART_SEARCH == arguments.originPath()) {
            // Smart search only builds the food request; nothing is stored or tracked in this
            // branch before the screen finishes.
            updateTransactionItem()
            finishTracking()
        } else if (isAddMealItem) {
            val portion = selectedPortion
            val servings = servings
            val note = prepNote.text.toString()
            MealItems.add(MealItem(food, null, portion, servings, note, this), this)
            finishTracking()
        } else if (isAddRecipeIngredient) {
            val portion = selectedPortion
            val servings = servings
            val note = prepNote.text.toString()
            RecipeIngredients.add(food, portion, servings, note, this)
            finishTracking()
        } else if (hasItemBeenTracked && isDateChanged()) {
            handleTrackedItemWithChangedDate()
        } else if (hasItemBeenTracked) {
            handleTrackedItem(food)
        } else {
            trackItemsForFood(food)
        }
        // Taps on the track button are blocked after any branch runs; only the changed-date stream
        // turns them back on when it terminates.
        trackerButton.isClickable = false
        return true
    }

    override fun getUpdatedTransactionItems(): List<Request> {
        return updateTransactionItem()
    }

    override fun updateUI() {
        super.updateUI()
        food?.let { food ->
            if (selectedPortion == null) {
                // Fallback for the case where loadModel left no portion, so the lines below can
                // dereference selectedPortion.
                selectedPortion = food.defaultPortion()
                setPointsPerSingleServing(selectedPortion!!.pointsPrecise()?.toFloat() ?: 0f, selectedPortion!!.size()!!)
            }
            Timber.i("ID: %s", food.id())
            Timber.i("Version: %s", food.versionId())
            Timber.i("# of Portions: %s", food.portions().size)
            Timber.i("Selected Portion: %s", selectedPortion!!.id())
            // The servings label joins the fraction text of servings with the portion's display
            // name, separated by a space.
            setServingsText(FractionUtil.getDisplayString(servings) + " " + selectedPortion!!.displayName(this))
            setImage(food.images())
            updateNutritions()
        }
    }

    override fun updateHeaderUI() {
        food?.let { item -> name = item.displayName() }
        points = pointsDisplayValue
    }

    override fun onPortionSelected(portion: Portion, servings: Float) {
        // Picker choices replace the shared portion and servings and recompute points per serving
        // before redrawing, so the header and nutrition follow the new choice.
        this.selectedPortion = portion
        this.servings = servings
        setPointsPerSingleServing(portion.pointsPrecise()?.toFloat() ?: 0f, portion.size()!!)
        updateUI()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Result code 1501 from a child screen closes this one as well, after the base class has
        // handled the result.
        if (resultCode == 1501) {
            finish()
        }
    }

    override fun onServingsClicked() {
        val food = food ?: return
        val dialog = PortionPickerDialog(this, this, R.string.servings)
        val portions = food.portions() ?: ArrayList()
        // The picker opens only when the food has at least one portion and an active portion;
        // otherwise the tap does nothing.
        if (portions.isNotEmpty() && food.hasActivePortion()) {
            dialog.setRanges(portions, selectedPortion, servings)
            dialog.show()
        }
    }

    override fun onFavoritesClicked(isChecked: Boolean) {
        val food = food ?: return
        // Favoriting needs id, version and source type; if any is null the toggle is ignored. The
        // request records the current portion id and servings.
        if (food.id() != null && food.versionId() != null && food.sourceType() != null) {
            val favoriteFoodRequest = FavoriteFoodRequest(
                    food.id()!!,
                    food.favoriteEntryId(),
                    food.versionId()!!,
                    selectedPortion!!.id(),
                    food.sourceType()!!,
                    servings
            )
            if (isChecked) {
                favoriteHelper.addFavorite(favoriteFoodRequest)
            } else {
                favoriteHelper.removeFavorite(favoriteFoodRequest)
            }
        }
    }

    override fun setFavoriteEntryId(entryId: String) {
        val food = food
        // Food is rebuilt through its builder with the new entry id and stored back as baseModel.
        baseModel = food!!.toBuilder().setFavoriteEntryId(entryId).build()
    }

    protected fun handleEdit() {
        val food = food ?: return
        FoodEditActivity.startWith(this, selectedPortion, food)
    }

    protected fun updateTransactionItem(): ArrayList<Request> {
        val food = food
        // A null entry id builds a request for a new entry; handleTrackedItem passes the tracked
        // entry's id instead, so that request edits the existing one.
        return TrackItemRequestFactory.createFoodRequest(
                food!!, timeOfDay, selectedPortion,
                servings, null)
    }

    override fun trackPageName(abstractAnalytics: AbstractAnalytics) {
        abstractAnalytics.trackPageName("FoodDetails")
    }

    override fun setupDeleteButton() {
        val food = food
        if (food == null) return
        // Member and scanned foods offer Delete only when the screen is not tracking or building;
        // builder screens get update and remove labels; other untracked views hide the button. The
        // listener is attached in every case.
        val shouldDelete = food.isMemberFood || food.isScanned
        if (shouldDelete && !hasItemBeenTracked && !isAddRecipeIngredient &&
                !isAddMealItem) {
            deleteButton.setText(R.string.delete)
        } else if (isAddRecipeIngredient || isAddMealItem) {
            setupDeleteButtonForIngredientOrMeal()
        } else if (!hasItemBeenTracked) {
            deleteButton.visibility = View.GONE
        }
        deleteButton.setOnClickListener(deleteButtonClickListener)
    }

    /**
     * Makes some transformations to the initial selected portion according to the fact it`s a transaction item
     */
    private fun setSelectedPortionProperties() {
        // The food's portion is kept, but its id and source id are replaced with those of the
        // tracked entry, and servings takes the tracked quantity.
        if (isTransactionItem) {
            val trackedItem = arguments.trackedItem()
            if (trackedItem != null) {
                selectedPortion = selectedPortion!!.toBuilder().setId(trackedItem.portionId())
                        .setSourceId(trackedItem.sourcePortionId()).build()
                servings = trackedItem.quantity()!!
            }
        }
    }

    private fun updateNutritions() {
        val nutrition = selectedPortion!!.nutrition()
        // The nutrient block is hidden when the selected portion has no nutrition data.
        if (nutrition != null) {
            val nutritionContainer = findViewById(R.id.nutrientContainer) as LinearLayout
            nutritionContainer.visibility = View.VISIBLE
            showNutritionValues(nutrition)
        } else {
            val nutritionContainer = findViewById(R.id.nutrientContainer) as LinearLayout
            nutritionContainer.visibility = View.GONE
        }
    }

    private fun getPropertiesFromFoodUsedElsewhere(food: Food) {
        // Meal items take precedence over recipe ingredients. A stored entry supplies the portion,
        // the quantity and the note, and the note goes into a rebuilt copy of arguments.
        if (isAddMealItem || isAddRecipeIngredient) {
            if (isAddMealItem) {
                val mealItem = MealItems.get(food, this)
                if (mealItem != null) {
                    selectedPortion = food.defaultPortionWithId(mealItem.portionId)
                    servings = mealItem.quantity
                    arguments = arguments.toBuilder().setNote(mealItem.note).build()
                }
            } else {
                val recipeIngredient = RecipeIngredients.get(food, this)
                if (recipeIngredient != null) {
                    selectedPortion = food.defaultPortionWithId(recipeIngredient.portionId)
                    servings = recipeIngredient.quantity
                    arguments = arguments.toBuilder().setNote(recipeIngredient.note).build()
                }
            }
        }
    }

    @Throws(ModelLoadException::class)
    private fun setupFoodAndSelectedPortion(): Food {
        val food: Food
        food = fetchFood()
        // A portion already present, for example from the picker, is kept instead of being
        // refetched.
        if (selectedPortion == null) {
            selectedPortion = fetchSelectedPortion(food)
        }
        return food
    }

    @Throws(ModelLoadException::class)
    private fun fetchFood(): Food {
        // Tracked entries load the food by the entry's id, version and source type; otherwise the
        // launch arguments supply them.
        return if (isTransactionItem) {
            val trackedItem = arguments.trackedItem()
            modelManagerFoods.getFood(trackedItem!!.id(), trackedItem.versionId(), trackedItem.sourceType())
        } else modelManagerFoods.getFood(arguments.id(), arguments.version(), arguments.sourceType())
    }

    private fun fetchSelectedPortion(food: Food): Portion? {
        if (isTransactionItem) {
            val trackedItem = arguments.trackedItem()
            // A tracked entry's portion id must be non-null; if the food has no portion with that
            // id, the food's default portion is used.
            return food.defaultPortionWithId(trackedItem!!.portionId()!!)
        } else {
            val portionId = arguments.portionId()
            // A missing or unmatched portion id in the arguments falls back to the default portion
            // as well.
            if (portionId != null) {
                val portion = food.defaultPortionWithId(portionId)
                if (portion != null) {
                    return portion
                }
            }
        }
        return food.defaultPortion()
    }

    private fun adjustUI() {
        when (region) {
            // In Australia and New Zealand the calories label reads kilojoules, which matches the
            // conversion in showCalories.
            Region.AUSTRALIA, Region.NEW_ZEALAND -> {
                val caloriesLabel = findViewById(R.id.caloriesLabel) as TextView
                caloriesLabel.text = getString(R.string.nutrition_kilojoules)
            }
            else -> {
            }
        }
        // Builder screens retitle the header and hide the nutrition detail layout.
        if (isAddRecipeIngredient || isAddMealItem) {
            if (isAddRecipeIngredient) {
                val header = findViewById(R.id.titleText) as TextView
                header.text = getString(R.string.ingredient_uppercase)
            } else {
                val header = findViewById(R.id.titleText) as TextView
                header.text = getString(R.string.meal_item)
            }
            val nutrients = findViewById(R.id.nutritionDetailLayout) as LinearLayout
            nutrients.visibility = View.GONE
        }
    }

    private fun handleTrackedItem(food: Food?) {
        // Returns without editing when either the food or the tracked entry is missing.
        if (food == null || arguments.trackedItem() == null) return
        editTrackedItem(TrackItemRequestFactory.createFoodRequest(
                food, timeOfDay, selectedPortion,
                servings, arguments.trackedItem()!!.entryId()))
    }

    private fun handleTrackedItemWithChangedDate() {
        // Results are observed on the main thread. On termination the track button is re-enabled
        // and the progress dialog dismissed; finishTracking runs only on completion, so an error
        // is logged and the screen stays open.
        editTrackedItemWithChangedDate()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnTerminate {
                    trackerButton.isClickable = true
                    dismissProgressDialogWithMessage()
                }
                .subscribe({}, { e -> Timber.e(e, "Error editing food with changed date") }) { finishTracking() }
    }

    private fun trackItemsForFood(food: Food?) {
        // Nothing is tracked when no food is loaded.
        food?.let {
            trackAllItems(
                    TrackItemRequestFactory.createFoodRequest(
                            food,
                            timeOfDay,
                            selectedPortion,
                            servings,
                            null
                    )
            )
        }
    }

    private fun setupDeleteButtonForIngredientOrMeal() {
        // Unknown or null origin paths hide the delete button.
        val pathTaken = arguments.originPath()
        if (pathTaken != null) {
            when (pathTaken) {
                FoodOmnitureConstants.PathTakenToTrack.RECIPE_BUILDER -> {
                    trackerButton.setText(R.string.update_ingredient)
                    deleteButton.setText(R.string.remove_ingredient)
                    return
                }
                FoodOmnitureConstants.PathTakenToTrack.MEAL_BUILDER -> {
                    trackerButton.text = getString(R.string.update_item)
                    deleteButton.setText(R.string.remove_meal_item)
                    return
                }
                else -> {
                }
            }
        }
        deleteButton.visibility = View.GONE
    }

    private fun showNutritionValues(nutrition: Nutrition) {
        // Values are scaled by servings relative to portion size; for example, 3 servings of a
        // portion of size 1.5 gives a multiplier of 2.
        val servingsMultiplier = servings / selectedPortion!!.size()!!
        val gramsAbbreviation = " " + getString(R.string.gramsAbbr)
        val fieldsFiller = FieldsFiller(gramsAbbreviation, servingsMultiplier)
        showWeight(fieldsFiller)
        showCalories(fieldsFiller, nutrition)
        showOtherValues(fieldsFiller, nutrition)
    }

    private fun showWeight(fieldsFiller: FieldsFiller) {
        (findViewById(R.id.weightRow) as RelativeLayout).visibility = View.GONE
        val food = food
        if (!food!!.isMemberFood && selectedPortion!!.displayWeight()) {
            (findViewById(R.id.weightRow) as RelativeLayout).visibility = View.VISIBLE
            fieldsFiller.fill(findViewById(R.id.weightValueText) as TextView, selectedPortion!!.weight())
        }
    }

    private fun showCalories(fieldsFiller: FieldsFiller, nutrition: Nutrition) {
        if (nutrition.calories() != null) {
            // Calories are converted for the region's locale and filled without the grams suffix;
            // when calories are null they go to fill, which handles the missing value.
            nutrition.calories()?.let { caloriesFloat ->
                val calories = PortionUtil.convertToKilojoulesIfNeeded(caloriesFloat, region.locale)
                fieldsFiller.fillNoPostfix(findViewById(R.id.caloriesValueText) as TextView, calories)
            }
        } else {
            fieldsFiller.fill(findViewById(R.id.caloriesValueText) as TextView, nutrition.calories())
        }
    }

    private fun showOtherValues(fieldsFiller: FieldsFiller, nutrition: Nutrition) {
        // Each value is filled with the grams suffix and the servings multiplier.
        fieldsFiller.fill(findViewById(R.id.fatValueText) as TextView, nutrition.fat())
        fieldsFiller.fill(findViewById(R.id.saturatedFatValueText) as TextView, nutrition.saturatedFat())
        fieldsFiller.fill(findViewById(R.id.carbsValueText) as TextView, nutrition.carbs())
        fieldsFiller.fill(findViewById(R.id.fiberValueText) as TextView, nutrition.fiber())
        fieldsFiller.fill(findViewById(R.id.sugarValueText) as TextView, nutrition.sugar())
        fieldsFiller.fill(findViewById(R.id.proteinValueText) as TextView, nutrition.protein())
    }

    companion object {
        @JvmOverloads
        fun startWithTransaction(origin: Activity, arguments: Arguments, requestId: Int = 0) {
            val intent = Intent(origin, FoodDetailActivity::class.java)
            intent.putExtra("arguments", arguments)
            // Request id 1500 forwards this screen's result to the origin's caller rather than
            // returning it to the origin. Any other positive id starts for a result, and zero or a
            // negative id starts plainly.
            if (requestId == 1500) {
                intent.flags = Intent.FLAG_ACTIVITY_FORWARD_RESULT
                origin.startActivity(intent)
            } else if (requestId > 0) {
                origin.startActivityForResult(intent, requestId)
            } else {
                origin.startActivity(intent)
            }
        }
    }
}

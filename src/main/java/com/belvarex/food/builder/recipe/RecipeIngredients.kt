/*
 * Builds the ingredients section of the recipe builder, with a header, an add button that opens
 * ingredient search, a divided list, and swipe-to-remove. The companion functions edit a working
 * ingredient list held in modelManagerFoods.tempIngredients, reached through FoodSingleton.
 * updateUi copies that list into the adapter, so edits show only after it runs. A swipe or long
 * press goes through RecipeIngredientAdapter.removeIngredient to the fragment. remove(food) only
 * flags an entry inactive, and removeInActiveIngredients deletes flagged entries later.
 */
package com.belvarex.food.builder.recipe

import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageButton
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.sydalio.android.`$InternalALPlugin`
import com.belvarex.e2etrackingflow.data.models.Ingredient as BuildIngredient
import com.belvarex.food.FoodSingleton
import com.belvarex.food.R
import com.belvarex.food.common.manager.ModelManagerFoods
import com.belvarex.food.foods.model.Food
import com.belvarex.food.foods.model.Portion
import com.belvarex.food.hasGlp
import com.belvarex.food.recipes.model.Ingredient
import com.belvarex.recyclerview_utils.AdvancedItemTouchHelper

/**
 * Construction reads builderActivity.recipeDetailFragment, viewModel.recipe and hasGlp(), so these
 * must be usable before the instance is created.
 */
class RecipeIngredients(private val builderActivity: RecipeBuilderActivity,
                        view: View) {
    /**
     * The three lateinit views are assigned by initiateUI during init, so they are always set once
     * the constructor returns.
     */
    private lateinit var ingredientsList: RecyclerView
    private lateinit var addIngredient: AppCompatImageButton
    private lateinit var recipeIngredientAdapter: RecipeIngredientAdapter

    init {
        initiateUI(view)
    }

    private fun initiateUI(builderLayout: View) {
        ingredientsList = builderLayout.findViewById(R.id.ingredients_list)
        ingredientsList.isNestedScrollingEnabled = false

        `$InternalALPlugin`.setText(builderLayout.findViewById(R.id.header_text) as TextView, R.string.ingredients)

        // The header's action_text view is used as the add button, and the cast fails if that view
        // is not an AppCompatImageButton.
        addIngredient = builderLayout.findViewById(R.id.action_text)
        addIngredient.setOnClickListener {
            RecipeBuilderIngredientSearchActivity.startWith(builderActivity)
        }

        ingredientsList.layoutManager = LinearLayoutManager(builderActivity)

        // isBlended is read once here, so a later change to the recipe does not reach this
        // adapter.
        recipeIngredientAdapter = RecipeIngredientAdapter(builderActivity, builderActivity.recipeDetailFragment,
            builderActivity.viewModel.recipe.isBlended, builderActivity.hasGlp())
        ingredientsList.adapter = recipeIngredientAdapter
        ingredientsList.itemAnimator = DefaultItemAnimator()
        val lineDivider = DividerItemDecoration(builderActivity, DividerItemDecoration.VERTICAL)
        // The non-null assertion throws if the divider drawable cannot be loaded.
        lineDivider.setDrawable(ContextCompat.getDrawable(builderActivity, R.drawable.search_inset_divider)!!)
        ingredientsList.addItemDecoration(lineDivider)

        initRecyclerViewSwiping()
    }

    /**
     * Rebuilds the rows from the working list; entries flagged inactive are shown too unless
     * removeInActiveIngredients ran first.
     */
    fun updateUi(context: Context) {
        recipeIngredientAdapter.apply {
            this.clear()
            this.addAll(get(context))
        }
    }

    fun getCount(): Int {
        // Counts the adapter's rows, which can differ from the working list until updateUi has
        // run.
        return ingredientsList.adapter!!.itemCount
    }

    fun remove(ingredient: Ingredient, context: Context) {
        // Removes by equality from the working list, then asks the activity to refresh.
        FoodSingleton.getComponent(context).modelManagerFoods.tempIngredients.remove(ingredient)
        builderActivity.updateUi(true)
    }

    private fun initRecyclerViewSwiping() {
        val itemTouchHelper = ItemTouchHelper(object : AdvancedItemTouchHelper(builderActivity) {

            override fun onMove(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder): Boolean {
                // Drag reordering is refused; only swipes act.
                return false
            }

            override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
                val position = viewHolder.bindingAdapterPosition
                val adapter = recipeIngredientAdapter
                val deletedModel = (adapter.getItem(position))
                // Only a START swipe removes. notifyItemChanged rebinds the row so it redraws in
                // place before the removal is handed on, and other directions do nothing here.
                if (direction == ItemTouchHelper.START) {
                    adapter.notifyItemChanged(position)
                    adapter.removeIngredient(deletedModel)
                }
            }
        }.apply { this.setRightSwipeMessage(`$InternalALPlugin`.getStringNoDefaultValue(builderActivity, R.string.remove), R.color.ww040, R.color.white) })
        itemTouchHelper.attachToRecyclerView(ingredientsList)
    }

    companion object {

        fun get(context: Context): List<Ingredient> {
            return FoodSingleton.getComponent(context).modelManagerFoods.tempIngredients
        }

        /**
         * Copies each working ingredient field by field into the tracking model; the portion
         * weight fields are passed by name.
         */
        fun getBuildRecipeIngredients(context: Context): List<BuildIngredient> {
            return FoodSingleton.getComponent(context).modelManagerFoods.tempIngredients.map {
                BuildIngredient(it.itemId, it.itemType, it.itemVersionId, it.name, it.portionId, it.note, it.quantity,
                    it.food, it.points, it.isZpf, it.pointsPrecise, it.isActive, it.sequence,
                        portionWeight = it.portionWeight, portionWeightType = it.portionWeightType)
            }
        }

        // Replaces the ingredient of the same food if present, otherwise appends a new one.
        fun add(food: Food, portion: Portion, servings: Float, note: String?, modelManagerFoods: ModelManagerFoods, servingsCoefficient: Float) {

            // A new ingredient always starts active, with GLP and protein values taken from the
            // portion, and 0L and null in the last two positions.
            val newIngredient = Ingredient(food.id, food.sourceType, food.versionId, food.ingredientName,
                portion.id,note, servings,  food, food.points, food.isZPF,
                food.pointsPrecise, true, portion.glp1ServingsPerServing(), portion.proteinPerServing(), servingsCoefficient,
                0L, null)
            // Foods are matched by food.id, which keeps at most one ingredient per food.
            // Ingredients with no food are skipped.
            modelManagerFoods.tempIngredients.apply {
                // For example, with foods 5 and 7 in the list, adding food 7 replaces the second
                // entry at the same index, while adding food 9 appends a third entry.
                this.listIterator().apply {
                    var wasIngredientAdded = false
                    while (this.hasNext()) {
                        val ingredient = this.next()
                        if (ingredient.food?.let { it.id == food.id } == true) {
                            this.set(newIngredient)
                            wasIngredientAdded = true
                            break
                        }
                    }
                    if (!wasIngredientAdded)
                        // The append goes through the list after the iterator loop has ended, so
                        // the iterator is not used after the list changes.
                        modelManagerFoods.tempIngredients.add(newIngredient)
                }
            }
        }

        /**
         * Matches on itemId rather than food.id and flags only the first match; the entry stays in
         * the list.
         */
        fun remove(food: Food, context: Context) {
            FoodSingleton.getComponent(context).modelManagerFoods.tempIngredients.apply {
                this.listIterator().apply {
                    while (this.hasNext()) {
                        val ingredient = this.next()
                        if (food.id == ingredient.itemId) {
                            ingredient.isActive = false
                            break
                        }
                    }
                }
            }
        }

        fun removeInActiveIngredients(context: Context) {
            // Deleting through the iterator rather than the list keeps the walk valid while
            // entries are dropped.
            val iterator = FoodSingleton.getComponent(context).modelManagerFoods.tempIngredients.iterator()
            while (iterator.hasNext()) {
                if (!iterator.next().isActive) {
                    iterator.remove()
                }
            }
        }

        fun clear(context: Context) {
            FoodSingleton.getComponent(context).modelManagerFoods.tempIngredients.clear()
        }

        /**
         * Returns at the first zero-point food; inactive entries are checked too, and entries with
         * no food never match.
         */
        fun hasZeroPointFood(context: Context): Boolean {
            FoodSingleton.getComponent(context).modelManagerFoods.tempIngredients.forEach {
                if (it.food?.isZeroPoints == true) {
                    return true;
                }
            }
            return false;
        }
    }
}

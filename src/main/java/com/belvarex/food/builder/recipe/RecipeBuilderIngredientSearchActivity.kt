/*
 * Lets the user pick a recipe ingredient from a search list or a barcode scan, then opens the
 * matching details screen. An empty query shows a browse adapter with popular ingredients, own
 * foods and cupboard sections, and typed text shows a search adapter. Tapped results and scan
 * results returned under request code 900 both go through foodSearchItemOnClick. That method picks
 * the food, meal or recipe details activity by source type and starts it for result with code
 * 1000.
 */
package com.belvarex.food.builder.recipe

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.AttributeSet
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.sydalio.android.`$InternalALPlugin`
import com.belvarex.analytics.Analytics
import com.belvarex.analytics.HasAnalytics
import com.belvarex.e2etrackingflow.feature.FoodFeature
import com.belvarex.food.FoodSingleton
import com.belvarex.food.R
import com.belvarex.food.analytics.FoodOmnitureConstants.PathTakenToTrack
import com.belvarex.food.analytics.FoodOmnitureConstants.TabSelectionType
import com.belvarex.food.bdsbarcodescanner.presentation.BDSBarcodeScannerActivity
import com.belvarex.food.common.AccessibilityManager
import com.belvarex.food.common.Arguments
import com.belvarex.food.common.FoodSourceType
import com.belvarex.food.common.manager.ConsolidatedTrackingUtil
import com.belvarex.food.common.model.IngredientType
import com.belvarex.food.details.food.presentation.FoodDetailsActivity
import com.belvarex.food.details.meal.presentation.MealDetailsActivity
import com.belvarex.food.details.recipe.presentation.RecipeDetailsActivity
import com.belvarex.food.foods.model.Food
import com.belvarex.foundation.auth.isEnabled
import com.belvarex.foundation.model.search.CmxConfig
import com.belvarex.foundation.ui.util.hideKeyboard
import com.belvarex.foundation_util.NavigationUtil
import com.belvarex.foundation_util.StringUtil
import com.belvarex.foundation_util.getResourcesForRegion
import com.belvarex.myday.common.main.ProgramPlanUseCase
import com.belvarex.search.FoodBaseSearchActivity
import com.belvarex.search.FoodSearchClient
import com.belvarex.search.adapter.IngredientSearchAdapter
import com.belvarex.search.adapter.SearchFoodClickListener
import com.belvarex.search.adapter.holder.RecipeBuilderIngredientAdapter
import javax.inject.Inject

/**
 * Activity that handle searching for ingredients
 */
class RecipeBuilderIngredientSearchActivity : FoodBaseSearchActivity<String>(), HasAnalytics,
    SearchFoodClickListener {

  /**
   * Filled by the inject call in onCreate and passed to the browse adapter.
   */
  @Inject
  lateinit var accessibilityManager: AccessibilityManager

  private lateinit var foodSearchClient: FoodSearchClient

  private lateinit var programPlanUseCase: ProgramPlanUseCase

  /**
   * Both lateinit fields and the injected one are set before super.onCreate, so base-class code
   * that runs inside super.onCreate and reaches them finds them assigned. Reading an unassigned
   * lateinit throws.
   */
  override fun onCreate(savedInstanceState: Bundle?) {
    foodSearchClient = FoodSingleton.getComponent(this).searchClient
    programPlanUseCase = FoodSingleton.getComponent(this).programPlanUseCase()
    FoodSingleton.getComponent(this).inject(this)
    super.onCreate(savedInstanceState)
  }

  /**
   * Neither branch consumes the event: both fall through to super, so the base class still sees
   * the home and scanner items.
   */
  override fun onOptionsItemSelected(item: MenuItem): Boolean {
    if (item.itemId == android.R.id.home) {
      currentFocus?.also { it.hideKeyboard() }
    }

    if (item.itemId == R.id.barcode_scanner) {
      // Request code 900 must match the branch in onActivityResult that reads the scanned food.
      startActivityForResult(BDSBarcodeScannerActivity.getIntent(this, true, false), 900)
    }

    return super.onOptionsItemSelected(item)
  }

  override fun onPrepareOptionsMenu(menu: Menu): Boolean {
    // onPrepareOptionsMenu runs each time the menu is prepared; the findItem check keeps the
    // scanner item from being inflated again and appearing twice.
    if (isEnabled(FoodFeature.ANDROID_INGREDIENT_SCANNER) && menu.findItem(R.id.barcode_scanner) == null) {
      menuInflater.inflate(R.menu.barcode_menu_item, menu)
    }
    return super.onPrepareOptionsMenu(menu)
  }

  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    super.onActivityResult(requestCode, resultCode, data)

    when (requestCode) {
      900 -> {
        // When no data comes back, foodDialog is null, so every id is null, quantity falls back to
        // 0f and sourceType is null; foodSearchItemOnClick then matches no branch and opens
        // nothing.
        val foodDialog = data?.getParcelableExtra<Food>("wwFood")
        val arguments = Arguments(
            foodDialog?.id,
            foodDialog?.versionId,
            foodDialog?.portionId,
            null,
            null,
            foodDialog?.vegetableServings,
            foodDialog?.quantity ?: 0f,
            null,
            IngredientType.RECIPE_INGREDIENT,
            PathTakenToTrack.BARCODE_SCANNER,
            TabSelectionType.NA,
            foodDialog?.sourceType,
            null,
            null,
            null,
            null,
            null,
            false,
            null,
            false
        )
        foodSearchItemOnClick(arguments, foodDialog?.sourceType)
      }
      else -> {
        // nothing
      }
    }
  }

  override fun getAdapter(searchQuery: String): RecyclerView.Adapter<*> {
    val adapter: RecyclerView.Adapter<*>
    // An empty query shows the browse list with its three section titles; any other text builds a
    // fresh search adapter for that query.
    if (StringUtil.isEmpty(searchQuery)) {
      val popularIngredients = getString(R.string.recipe_builder_search_popular_ingredients)
      val myFoods = getString(R.string.my_foods)
      val cupboard = getResourcesForRegion().getString(R.string.facet_category_cupboard)
      val shouldGoBackToConsolidatedTracking = ConsolidatedTrackingUtil.shouldGoBackToConsolidatedTracking(this)

      val ingredientType = IngredientType.get(this)
      adapter = RecipeBuilderIngredientAdapter(popularIngredients, myFoods, cupboard,
          shouldGoBackToConsolidatedTracking, foodSearchClient, cmxConfig, programPlanUseCase,
          ingredientType,
          accessibilityManager, this)

      adapter.renderCupboardIngredients()
    } else {
      adapter = IngredientSearchAdapter(this, foodSearchClient, searchQuery)
    }

    return adapter
  }

  /**
   * A getter, so the component is asked for analytics on each access rather than once.
   */
  override val analytics: Analytics get() = appComponent.analytics()

  override val cmxConfig: CmxConfig = CmxConfig.PERSONAL

  /**
   * A parent named in the launching intent's extras wins; the default parent is used only when
   * that lookup gives null.
   */
  override fun getParentActivityIntent(): Intent? {
    return NavigationUtil.getParentFromIntentExtra(this, intent) ?: super.getParentActivityIntent()
  }

  /**
   * Launch activity to add ingredient to your recipe
   */
  override fun foodSearchItemOnClick(
    arguments: Arguments,
    foodSourceType: FoodSourceType?
  ) {

    // Every details screen is started for result with code 1000; a null or other source type opens
    // nothing.
    when (foodSourceType) {
      FoodSourceType.MEMBERFOOD,
      FoodSourceType.WWFOOD,
      FoodSourceType.WWVENDORFOOD -> {
        FoodDetailsActivity.startWith(this, arguments, 1000)
      }

      FoodSourceType.MEMBERMEAL,
      FoodSourceType.WWMEAL -> {
        MealDetailsActivity.startWith(this, arguments, 1000)
      }

      FoodSourceType.MEMBERRECIPE,
      FoodSourceType.WWRECIPE -> {
        RecipeDetailsActivity.startWith(this, arguments, 1000)
      }

      else -> {}
    }
  }

  companion object {
    /**
     * The intent marks the search as a recipe ingredient under the ingredient_key extra.
     */
    fun getIntent(context: Context): Intent {
      return Intent(context, RecipeBuilderIngredientSearchActivity::class.java)
          .putExtra(
              "ingredient_key",
              IngredientType.RECIPE_INGREDIENT
          )
    }

    fun startWith(context: Context) {
      context.startActivity(getIntent(context))
    }
  }

  override fun attachBaseContext(newBase: Context) {
    // Sydalio wraps the base context so that string resources can be served by its plugin.
    super.attachBaseContext(`$InternalALPlugin`.wrap(newBase))
  }

  /**
   * The plugin's onCreateView is called for its side effects only; its return value is dropped and
   * the view still comes from super.
   */
  override fun onCreateView(
    name: String,
    context: Context,
    attrs: AttributeSet
  ): View? {
    `$InternalALPlugin`.onCreateView(name, context, attrs)
    return super.onCreateView(name, context, attrs)
  }
}

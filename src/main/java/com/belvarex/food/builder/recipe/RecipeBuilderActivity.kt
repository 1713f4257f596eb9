/*
 * Runs the create-or-edit recipe screen. onCreate fills the injected view model from the saved
 * bundle, or else from the launch intent extras, then collects two state flows while the screen is
 * started: the load flow shows progress, runs first-time UI setup or shows an error alert, and the
 * save flow opens the new recipe or returns the updated ids. The detail fragment comes from the
 * layout, and the more-details fragment is added on demand under a tag that initUi and
 * onBackPressed use to find it. On back, the topmost of these two fragments gets the first chance
 * to handle it, and unsaved ingredient changes trigger a confirm dialog.
 */
package com.belvarex.food.builder.recipe

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.belvarex.analytics.Analytics
import com.belvarex.analytics.HasAnalytics
import com.belvarex.analytics.ScreenName
import com.belvarex.e2etrackingflow.details.recipe.presentation.E2ERecipeDetailsActivity
import com.belvarex.food.FoodSingleton
import com.belvarex.food.R
import com.belvarex.food.analytics.utils.FoodAnalyticsUtil
import com.belvarex.food.base.FoodBaseActivity
import com.belvarex.food.base.FoodBaseFragment
import com.belvarex.food.common.Arguments
import com.belvarex.food.common.model.ParcelableFoodItem
import com.belvarex.food.common.util.Utils
import com.belvarex.food.recipes.model.Recipe
import com.belvarex.foundation.ui.util.alert
import javax.inject.Inject
import kotlinx.coroutines.launch

class RecipeBuilderActivity : FoodBaseActivity(), RecipeFragmentListener, HasAnalytics {
  /**
   * Supplies the screen name for HasAnalytics.
   */
  override val screenName: ScreenName = ScreenName("recipebuilder:createrecipe")
  override val analytics: Analytics
    get() = appComponent.analytics()

  /**
   * Set in onPrepareOptionsMenu and null before that, so enableCreateRecipeButton does nothing
   * until the menu has been prepared.
   */
  private var createOrUpdateItem: MenuItem? = null

  @Inject
  internal lateinit var viewModel: RecipeBuilderViewModel

  /**
   * Bound in onCreate from the layout, so reading it before onCreate throws because it is
   * lateinit.
   */
  lateinit var recipeDetailFragment: RecipeDetailFragment
    private set
  /**
   * Stays null unless a fragment with this tag already exists when initUi runs.
   */
  private var recipeMoreDetailFragment: RecipeMoreDetailFragment? = null

  /**
   * Property to indicate if this is the first time the UI has been updated.
   */
  private var isInitial = true

  /**
   * Whether the current user owns the recipe being edited.
   */
  fun isEditingMemberRecipe(): Boolean {
    // With no signed-in user, this returns false without asking the view model.
    val currentUser = user ?: return false
    return viewModel.recipe.isOwnedBy(currentUser.uuid.toString())
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // Injection has to run before loadModel below, because viewModel is lateinit until then.
    FoodSingleton.getComponent(this).inject(this)
    setContentView(R.layout.activity_recipe_builder)

    recipeDetailFragment =
      supportFragmentManager.findFragmentById(R.id.recipe_detail_fragment) as RecipeDetailFragment

    // After recreation, the saved bundle wins over the original intent extras.
    viewModel.loadModel(savedInstanceState ?: intent.extras)

    lifecycleScope.launch {
      // Collection stops below STARTED and restarts on the next start, so both flows can emit
      // their current state again.
      repeatOnLifecycle(Lifecycle.State.STARTED) {
        launch {
          viewModel.loadRecipeState.collect { state ->
            when (state) {
              is LoadRecipeState.Idle -> {
              }
              is LoadRecipeState.Loading -> {
                showProgressDialog()
              }
              is LoadRecipeState.Success -> {
                dismissProgressDialog()
                // Guards against repeated Success emissions after each restart, so fragment setup
                // runs only once per activity instance.
                if (isInitial) {
                  initUi()
                  isInitial = false
                }
              }
              is LoadRecipeState.Error -> {
                dismissProgressDialog()
                // Confirming the alert closes the screen.
                this@RecipeBuilderActivity.alert(
                  null,
                  getString(R.string.serverErrorMessage),
                  { _, _ -> finish() }
                )
              }
            }
          }
        }

        launch {
          viewModel.createOrUpdateState.collect { state ->
            when (state) {
              CreateOrUpdateRecipeState.Idle -> {
              }
              CreateOrUpdateRecipeState.Loading -> {
                showProgressDialog()
              }
              is CreateOrUpdateRecipeState.Success -> {
                FoodAnalyticsUtil.trackAction(this@RecipeBuilderActivity, "food:createrecipe", "")
                val recipe = state.recipe
                dismissProgressDialog()
                // Temporary ingredients are cleared before the screen leaves in either branch.
                viewModel.clearTempIngredients(this@RecipeBuilderActivity)
                // A new recipe opens its details screen. An edit or customize instead returns the
                // id, version id and source type to the caller as RESULT_OK.
                if (!viewModel.isEditOrCustomize) {
                  E2ERecipeDetailsActivity.startWith(
                    this@RecipeBuilderActivity,
                    Arguments(id = recipe.id, name = recipe.name, sourceType = recipe.sourceType)
                  )
                  finish()
                } else {
                  val intent = Intent()
                  intent.putExtra("updatedId", recipe.id)
                  intent.putExtra("updatedVersionId", recipe.versionId)
                  intent.putExtra("updatedSourceType", recipe.sourceType)
                  setResult(RESULT_OK, intent)
                  finish()
                }
              }
              is CreateOrUpdateRecipeState.Error -> {
                // A failed save only hides the progress dialog and leaves the user on the form.
                dismissProgressDialog()
              }
            }
          }
        }
      }
    }
  }

  /**
   * Called once the recipe has been loaded for the first time.
   */
  private fun initUi() {
    recipeDetailFragment.initUi()
    updateUi(true)
    // The safe cast gives null when no fragment has this tag.
    recipeMoreDetailFragment =
      supportFragmentManager.findFragmentByTag("RecipeMoreDetailFragment") as? RecipeMoreDetailFragment
    recipeMoreDetailFragment?.initUi()
  }

  fun updateUi(updatePoints: Boolean) {
    recipeDetailFragment.updateUi(updatePoints)
  }

  /**
   * Runs on every resume, so ingredients deactivated while the screen was in the background get
   * dropped from the recipe.
   */
  override fun onResume() {
    super.onResume()

    // remove deactivated items from the recipe ingredients list
    viewModel.removeInactiveIngredients(this)
  }

  /**
   * Back goes to the more-details fragment if it is present, and otherwise to the detail fragment.
   */
  override fun onBackPressed() {
    (supportFragmentManager.findFragmentByTag("RecipeMoreDetailFragment") as? FoodBaseFragment
      ?: recipeDetailFragment).let {
      if (it.onBackPressed()) {
        // The fragment already handled the back press
        return
      }

      when (it) {
        is RecipeDetailFragment -> {
          // Different temporary and saved ingredient lists count as unsaved changes, so the user
          // is asked before leaving. Equal lists let the screen close straight away after clearing
          // the temporary ingredients.
          if (viewModel.modelManagerFoods.tempIngredients != viewModel.recipe.ingredients) {
            val dialog = getConfirmLeaveDialog()
            dialog.show()
          } else {
            viewModel.clearTempIngredients(this@RecipeBuilderActivity)
            super.onBackPressed()
          }
        }
        else -> {
          // Leaving more details refreshes the detail fragment, including points, before the back
          // stack pops.
          recipeDetailFragment.updateUi(true)
          super.onBackPressed()
        }
      }
    }
  }

  /**
   * "Yes" clears temporary ingredients and finishes. "Cancel" only dismisses the dialog.
   */
  private fun getConfirmLeaveDialog(): AlertDialog {
    return AlertDialog.Builder(this, R.style.WWDialogCustom)
      .setTitle(R.string.recipe_builder_confirm_leave_dialog_title)
      .setMessage(R.string.recipe_builder_confirm_leave_dialog_message)
      .setPositiveButton(R.string.yes) { _, _ ->
        viewModel.clearTempIngredients(this@RecipeBuilderActivity)
        finish()
      }
      .setNegativeButton(R.string.cancel, null)
      .create()
  }

  override fun onCreateOptionsMenu(menu: Menu): Boolean {
    menuInflater.inflate(R.menu.menu_recipe_create, menu)
    return super.onCreateOptionsMenu(menu)
  }

  override fun onPrepareOptionsMenu(menu: Menu): Boolean {
    // The item reference is stored before the detail fragment refreshes its buttons.
    createOrUpdateItem = menu.findItem(R.id.menu_create)
    recipeDetailFragment.updateButtons()
    return super.onPrepareOptionsMenu(menu)
  }

  override fun onOptionsItemSelected(item: MenuItem): Boolean {
    when (item.itemId) {
      // The toolbar home button follows the same unsaved-changes logic as the system back button.
      android.R.id.home -> onBackPressed()
      R.id.menu_create -> onCreateOrUpdateClicked()
      else -> return super.onOptionsItemSelected(item)
    }
    return true
  }

  /**
   * Either create a recipe or update the current one based on whether it's a edit recipe case
   * or not.
   */
  private fun onCreateOrUpdateClicked() {
    val userId = user?.uuid.toString()
    // The ownership check uses the view model's own method, given the current user's id as a
    // string.
    val isEditingMemberRecipe = viewModel.isEditingMemberRecipe(userId)
    viewModel.createOrUpdateRecipe(isEditingMemberRecipe, this)
  }

  override fun enableCreateRecipeButton(enable: Boolean?) {
    createOrUpdateItem?.let {
      // A null value counts as false, for both the enabled state and the tint.
      it.isEnabled = enable ?: false
      Utils.tintMenuItem(this, it, enable ?: false)
    }
  }

  override fun onAddMoreDetailsClicked() {
    FoodAnalyticsUtil.trackAction(this, "recipebuilder:moredetails", "")

    // Added with a back-stack entry so that back pops it. The tag must match the lookups in initUi
    // and onBackPressed.
    supportFragmentManager.beginTransaction()
      .add(
        R.id.fragment_container,
        RecipeMoreDetailFragment.newInstance(),
        "RecipeMoreDetailFragment"
      )
      .addToBackStack(null)
      .commit()
  }

  override fun onSaveInstanceState(outState: Bundle) {
    super.onSaveInstanceState(outState)
    // These keys are what loadModel receives on recreation, through the savedInstanceState branch
    // in onCreate.
    outState.putParcelable("localRecipe", viewModel.recipe)
    outState.putParcelableArrayList(
      "localRecipeIngredients",
      ArrayList(RecipeIngredients.get(this))
    )
    outState.putBoolean("isEditOrCustomize", viewModel.isEditOrCustomize)
  }

  override fun setActivityTitle(title: String?) {
    setTitle(title)
  }

  companion object {
    private var goBackToConsolidatedTracking: Boolean = false

    /**
     * Start this screen for creating a recipe.
     */
    fun startWith(
      origin: Activity,
      requestId: Int = 0
    ) {
      // Reads the flag from the calling screen's intent, defaulting to false, into companion state
      // shared by every instance.
      goBackToConsolidatedTracking = origin.getIntent()
        .getBooleanExtra("go_back_to_consolidated_tracking", false)

      val intent = Intent(origin, RecipeBuilderActivity::class.java)
      // Only a positive requestId asks for a result. The default of 0 starts the screen without
      // one.
      if (requestId > 0) {
        origin.startActivityForResult(intent, requestId)
      } else {
        origin.startActivity(intent)
      }
    }

    /**
     * Start this screen for editing a recipe.
     */
    fun startWithRecipe(
      activity: Activity,
      recipe: Recipe,
      requestId: Int
    ) {
      val intent = Intent(activity, RecipeBuilderActivity::class.java).apply {
        // The recipe is wrapped as a ParcelableFoodItem and reaches loadModel through
        // intent.extras when there is no saved state.
        putExtra("parceledFoodItem", ParcelableFoodItem(recipe))
      }
      if (requestId > 0) {
        activity.startActivityForResult(intent, requestId)
      } else {
        activity.startActivity(intent)
      }
    }
  }
}

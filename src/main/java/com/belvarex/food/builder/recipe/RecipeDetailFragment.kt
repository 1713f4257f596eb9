/*
 * Shows and edits the recipe being built in a recipe builder screen: its name, a photo or text
 * header, servings, ingredients and points. The recipe lives in builderActivity.viewModel and is
 * replaced with a modified copy on each change. initUi must run once the view exists and before
 * updateUi or updateButtons have any effect. Until then, isInitialized keeps those two methods
 * from touching views. The hosting activity gets the screen title, the create button state and the
 * more-details click through RecipeFragmentListener.
 */
package com.belvarex.food.builder.recipe

import com.belvarex.foundation.ui.util.SimpleTextWatcher
import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.compose.ui.platform.ComposeView
import androidx.core.widget.NestedScrollView
import com.sydalio.android.`$InternalALPlugin`
import com.belvarex.food.FoodSingleton
import com.belvarex.food.R
import com.belvarex.food.base.FoodBaseFragment
import com.belvarex.food.common.dialog.NumberPickerDialog
import com.belvarex.food.hasGlp
import com.belvarex.food.recipes.model.Ingredient
import com.belvarex.foundation.ui.util.hideKeyboard
import com.belvarex.foundation_data.Produce
import com.belvarex.foundation_data.Protein

class RecipeDetailFragment : FoodBaseFragment() {

    /**
     * Assigned in onAttach by casting the activity, so the host must be a RecipeBuilderActivity or
     * attaching throws.
     */
    private lateinit var builderActivity: RecipeBuilderActivity
    /**
     * Cleared in onDetach, so every call through it uses ?. and is skipped while detached.
     */
    private var fragmentListener: RecipeFragmentListener? = null

    /**
     * Assigned only in initUi; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var recipeIngredients: RecipeIngredients
    private lateinit var recipePoints: RecipePoints
    private lateinit var recipePhoto: RecipePhoto

    private lateinit var scrollView: NestedScrollView
    /**
     * Chosen by showImageHeader; the name, title, photo and points views are all looked up inside
     * this header.
     */
    private lateinit var currentHeader: ViewGroup
    /**
     * These lazy lookups call requireView(), which throws if first read before the view is created
     * or after it is destroyed; the first result is cached.
     */
    private val imageHeader: ViewGroup by lazy { requireView().findViewById<ViewGroup>(R.id.recipe_builder_image_header) }
    private val textHeader: ViewGroup by lazy { requireView().findViewById<ViewGroup>(R.id.recipe_builder_text_header) }
    private val servingsText: TextView by lazy { requireView().findViewById<TextView>(R.id.servings_text) }

    private val addMoreDetailsButton: TextView by lazy { requireView().findViewById<TextView>(R.id.add_more_details) }

    private lateinit var recipeName: EditText
    private lateinit var headerTitle: TextView
    /**
     * Set only at the end of initUi.
     */
    private var isInitialized = false

    /**
     * Evaluated once, on first read, and then cached for the fragment's lifetime.
     */
    private val isGlpEnabled by lazy { requireView().context.hasGlp() }
    private val glpPointsView by lazy { requireView().findViewById<ComposeView>(R.id.composeView) }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        builderActivity = activity as RecipeBuilderActivity
        fragmentListener = context as RecipeFragmentListener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection runs before any view exists.
        FoodSingleton.getComponent(requireContext()).inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_recipe_detail, container, false)
        scrollView = view.findViewById(R.id.scroll_view)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        servingsText.setOnClickListener { onServingsClicked() }
        addMoreDetailsButton.setOnClickListener { fragmentListener?.onAddMoreDetailsClicked() }
    }

    override fun onDetach() {
        super.onDetach()
        fragmentListener = null
    }

    override fun onResume() {
        super.onResume()
        // Refreshes everything, points included, on every resume; this does nothing until initUi
        // has run.
        updateUi(true)
    }

    override fun onStop() {
        super.onStop()
        // The guard is needed because recipePoints is assigned only in initUi, which may not have
        // run by the time of the first stop.
        if (::recipePoints.isInitialized) recipePoints.clear()
    }

    fun initUi() {
        scrollView.hideKeyboard()

        // A null or empty image list picks the text header.
        val hasImage = !builderActivity.viewModel.recipe.images.isNullOrEmpty()

        showImageHeader(hasImage)

        recipeName = currentHeader.findViewById(R.id.recipe_name)
        headerTitle = currentHeader.findViewById(R.id.header_title)
        headerTitle.textSize = 18F
        recipePhoto = RecipePhoto(builderActivity, currentHeader)
        recipePoints = RecipePoints(builderActivity, currentHeader)
        if (isGlpEnabled) {
            // The GLP compose view starts at zero produce and zero protein.
            glpPointsView.updateGlpPoints(Produce(0.0), Protein(0.0))
        }
        // Gets the whole fragment view rather than the header, unlike photo and points.
        recipeIngredients = RecipeIngredients(builderActivity, requireView())
        // Each edit stores a copy of the recipe with the new name and then re-checks which buttons
        // are enabled.
        recipeName.addTextChangedListener(object : SimpleTextWatcher() {
            override fun afterTextChanged(s: Editable) {
                builderActivity.viewModel.recipe = builderActivity.viewModel.recipe.copy(name = s.toString())
                updateButtons()
            }
        })

        // Set last, so any updateUi call made before this point returns early.
        isInitialized = true


    }

    /**
     * Passing false skips recomputing points; the rest of the screen is still refreshed.
     */
    fun updateUi(updatePoints: Boolean) {
        if (!isInitialized) return

        val recipe = builderActivity.viewModel.recipe

        // Ingredients are refreshed first so the ingredient count that updateButtons checks is
        // current.
        recipeIngredients.updateUi(requireContext())

        // setText() fires the text watcher, which writes the name back into the recipe; the
        // inequality check stops that from repeating. It replaces any existing text with the
        // recipe name.
        if (recipeName.text.toString() != recipe.name.orEmpty()) {
            recipeName.setText(recipe.name.orEmpty())
        }

        recipePhoto.updateUi()

        // onServingsClicked later reads the number back from the start of this label.
        servingsText.text = `$InternalALPlugin`.getStringNoDefaultValue(
            this,
            R.string.food_tracked_veggies_servings,
            recipe.servingSize
        )

        if (updatePoints) {
            recipePoints.updatePoints()
        }

        // An edited member recipe always shows the edit title. A new recipe shows a prompt in the
        // header until it has a name.
        if (builderActivity.isEditingMemberRecipe()) {
            fragmentListener?.setActivityTitle(`$InternalALPlugin`.getStringNoDefaultValue(this, R.string.edit_recipe_title))
            headerTitle.text = `$InternalALPlugin`.getStringNoDefaultValue(this, R.string.recipe_name)
        } else {
            fragmentListener?.setActivityTitle(`$InternalALPlugin`.getStringNoDefaultValue(this, R.string.create_a_recipe_title))
            if (recipe.name.isNullOrEmpty()) {
                headerTitle.text = `$InternalALPlugin`.getStringNoDefaultValue(this, R.string.add_a_recipe_name_label)
            } else {
                headerTitle.text = `$InternalALPlugin`.getStringNoDefaultValue(this, R.string.recipe_name)
            }
        }

        updateButtons()
    }

    fun removeIngredient(ingredient: Ingredient) {
        recipeIngredients.remove(ingredient, requireContext())

        // Only ever clears isZPF when no zero-point food remains; this method never sets it.
        if (!RecipeIngredients.hasZeroPointFood(requireContext())) {
            builderActivity.viewModel.recipe = builderActivity.viewModel.recipe.copy(isZPF = false)
        }

        updateUi(true)
    }

    fun updateButtons() {
        if (isInitialized) {
            // Valid only with a non-empty name, non-empty servings text and at least one
            // ingredient; for example, a recipe named Soup with 0 ingredients stays disabled.
            val isValidRecipe = recipeName.text.isNotEmpty()
                    && servingsText.text.isNotEmpty()
                    && recipeIngredients.getCount() > 0

            addMoreDetailsButton.isEnabled = isValidRecipe
            fragmentListener?.enableCreateRecipeButton(isValidRecipe)
        }
    }

    private fun onServingsClicked() {
        // Parses the text before the first space, so "4 servings" gives 4; toInt throws if that
        // token is not an integer.
        val servingsDigit = servingsText.text.toString().split(" ", limit = 2).first().toInt()
        NumberPickerDialog(requireContext(), {
            onServingSizeChanged(it)
            servingsText.text = `$InternalALPlugin`.getStringNoDefaultValue(this, R.string.food_tracked_veggies_servings, it)
        }, titleId = R.string.servings).apply {
            // The picker is limited to 1 through 99 and opens on the current value.
            this.setRange(floor = 1, ceil = 99, initialNumber = servingsDigit)
        }.show()
    }

    private fun onServingSizeChanged(servings: Int) {
        val recipe = builderActivity.viewModel.recipe
        // The recipe is written and points are recomputed only when the value really changes;
        // buttons are re-checked either way.
        if (recipe.servingSize != servings) {
            val updatedRecipe = recipe.copy(_servingSize = servings)
            builderActivity.viewModel.recipe = updatedRecipe
            recipePoints.updatePoints()
        }
        updateButtons()
    }

    /**
     * Exactly one header is visible, and currentHeader follows it.
     */
    private fun showImageHeader(hasImage: Boolean) {
        if (hasImage) {
            currentHeader = imageHeader
            textHeader.visibility = View.GONE
            imageHeader.visibility = View.VISIBLE
        } else {
            currentHeader = textHeader
            textHeader.visibility = View.VISIBLE
            imageHeader.visibility = View.GONE
        }
    }

    companion object
}

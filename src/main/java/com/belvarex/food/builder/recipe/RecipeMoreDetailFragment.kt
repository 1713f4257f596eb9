/*
 * Lets the user edit a recipe's prep and cook times, difficulty, blended flag, description and
 * notes, writing each change straight back into the recipe held by the host
 * RecipeBuilderActivity's view model. On attach it takes the host as both the builder activity and
 * the title listener. onCreateView inflates the layout, initiateUI binds the views and wires focus
 * and selection handlers, and initUi fills the views from the current recipe and then adds change
 * listeners. Every edit replaces viewModel.recipe with a copy that differs in one field, so that
 * recipe is the state shared with the rest of the builder.
 */
package com.belvarex.food.builder.recipe

import com.belvarex.foundation.ui.util.SimpleTextWatcher
import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RadioGroup
import android.widget.Spinner
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import com.sydalio.android.`$InternalALPlugin`
import com.belvarex.food.R
import com.belvarex.food.base.FoodBaseFragment
import com.belvarex.food.recipes.model.Difficulty
import com.belvarex.food.recipes.model.Recipe

class RecipeMoreDetailFragment : FoodBaseFragment() {

  /**
   * Nullable because it is cleared in onDetach; initUi reaches it only through a safe call.
   */
  private var fragmentListener: RecipeFragmentListener? = null

  private lateinit var addRecipeTitle: TextView
  private lateinit var descriptionLabel: TextView
  private lateinit var notesLabel: TextView
  private lateinit var scrollView: NestedScrollView
  private lateinit var recipeMoreDetailsView: View
  private lateinit var recipePrepTime: EditText
  private lateinit var prepTimeSuffix: TextView
  private lateinit var recipeCookTime: EditText
  private lateinit var cookTimeSuffix: TextView
  private lateinit var recipeDifficulty: Spinner
  private lateinit var blendedLayout: LinearLayout
  private lateinit var blendedRadioGroup: RadioGroup
  private lateinit var recipeDescription: EditText
  private lateinit var recipeNotes: EditText
  private lateinit var blendedLabel: TextView
  /**
   * Source of viewModel.recipe, which every listener in this fragment reads and replaces.
   */
  private lateinit var builderActivity: RecipeBuilderActivity

  companion object {

    fun newInstance(): RecipeMoreDetailFragment {
      return RecipeMoreDetailFragment()
    }
  }

  public override fun onAttach(context: Context) {
    super.onAttach(context)

    // Both casts throw ClassCastException unless the host activity is a RecipeBuilderActivity that
    // also implements RecipeFragmentListener.
    builderActivity = activity as RecipeBuilderActivity
    fragmentListener = context as RecipeFragmentListener
  }

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
    val view = inflater.inflate(R.layout.fragment_recipe_more_detail, container, false)
    recipeMoreDetailsView = view

    // initiateUI must run first because it assigns the lateinit views that initUi reads; reading
    // one earlier would throw UninitializedPropertyAccessException.
    initiateUI()
    initUi()

    return recipeMoreDetailsView
  }

  override fun onDetach() {
    super.onDetach()
    fragmentListener = null
  }

  fun initiateUI() {
    addRecipeTitle = recipeMoreDetailsView.findViewById(R.id.recipe_more_details_title)
    descriptionLabel = recipeMoreDetailsView.findViewById(R.id.recipe_more_details_description_label)
    notesLabel = recipeMoreDetailsView.findViewById(R.id.recipe_more_details_notes_label)
    scrollView = recipeMoreDetailsView.findViewById(R.id.scroll_view)
    recipePrepTime = recipeMoreDetailsView.findViewById(R.id.recipe_prep_time)
    prepTimeSuffix = recipeMoreDetailsView.findViewById(R.id.prep_time_suffix)
    recipeCookTime = recipeMoreDetailsView.findViewById(R.id.recipe_cook_time)
    cookTimeSuffix = recipeMoreDetailsView.findViewById(R.id.cook_time_suffix)
    recipeDifficulty = recipeMoreDetailsView.findViewById(R.id.recipe_difficulty)
    blendedLayout = recipeMoreDetailsView.findViewById(R.id.blended_layout)
    blendedRadioGroup = recipeMoreDetailsView.findViewById(R.id.blended_radio_group)
    recipeDescription = recipeMoreDetailsView.findViewById(R.id.recipe_description)
    recipeNotes = recipeMoreDetailsView.findViewById(R.id.recipe_notes)
    blendedLabel = recipeMoreDetailsView.findViewById(R.id.blended_label)

    // Tapping anywhere on the row moves focus to its time field.
    recipeMoreDetailsView.findViewById<LinearLayout?>(R.id.prep_row)?.setOnClickListener {
      recipePrepTime.requestFocus()
    }

    recipeMoreDetailsView.findViewById<LinearLayout>(R.id.cook_row).setOnClickListener {
      recipeCookTime.requestFocus()
    }

    // Returning true consumes the Next action, so the keyboard's default focus search does not
    // run. The focus move is posted so it happens after the editor finishes handling the action.
    recipePrepTime.setOnEditorActionListener { v, actionId, _ ->
      if (actionId == EditorInfo.IME_ACTION_NEXT) {
        v.post { recipeCookTime.requestFocus() }
        return@setOnEditorActionListener true
      }
      false
    }

    recipeCookTime.setOnEditorActionListener { v, actionId, _ ->
      if (actionId == EditorInfo.IME_ACTION_NEXT) {
        // After cook time, focus goes to the blended label rather than to another field.
        v.post { blendedLabel.requestFocus() }
        return@setOnEditorActionListener true
      }
      false
    }

    recipeMoreDetailsView.findViewById<Spinner?>(R.id.recipe_difficulty)?.onItemSelectedListener =
      object : AdapterView.OnItemSelectedListener {
        // Difficulty.getLevel turns the spinner position into a level, which is stored on a copy
        // of the recipe.
        override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, l: Long) {
          builderActivity.viewModel.recipe =
            builderActivity.viewModel.recipe.copy(difficultyLevel = Difficulty.getLevel(position))
        }

        override fun onNothingSelected(parent: AdapterView<*>?) {
        }
      }

    recipeMoreDetailsView.findViewById<LinearLayout?>(R.id.blended_target)?.setOnClickListener {
      val info = RecipeBlendedDialogFragment()
      info.show(parentFragmentManager,"blendedInfoDialog")
    }
  }

  /**
   * Views are filled before their listeners are attached, so loading a value from the recipe does
   * not echo it back into the view model.
   */
  fun initUi() {

    val recipe = builderActivity.viewModel.recipe

    fragmentListener?.setActivityTitle(
        `$InternalALPlugin`.getStringNoDefaultValue(this, R.string.recipe_builder_more_advanced_details))

    updateRecipeTitle(recipe)

    val prepTime = recipe.preparationTime
    // A stored 0 means no time, so the field stays blank and its suffix keeps its layout
    // visibility.
    if (prepTime > 0) {
      recipePrepTime.setText(prepTime.toString())
      prepTimeSuffix.visibility = View.VISIBLE
    }

    // The watcher is given bounds 1 and 719. Its callback maps null or empty text to 0, so
    // clearing the field stores 0, while "45" stores 45.
    MinMaxTextWatcher(recipePrepTime, 1, 719, object : MinMaxTextWatcher.AfterTextChangedListener {
      override fun update(newValAsString: String?) {
        onPrepTimeChanged(if (newValAsString.isNullOrEmpty()) 0 else newValAsString.toInt())
      }
    })
    setSuffixViewHandler(recipePrepTime, prepTimeSuffix)

    val cookTime = recipe.cookTime
    if (cookTime > 0) {
      recipeCookTime.setText(cookTime.toString())
      cookTimeSuffix.visibility = View.VISIBLE
    }

    MinMaxTextWatcher(recipeCookTime, 1, 719, object : MinMaxTextWatcher.AfterTextChangedListener {
      override fun update(newValAsString: String?) {
        onCookTimeChanged(if (newValAsString.isNullOrEmpty()) 0 else newValAsString.toInt())
      }
    })
    setSuffixViewHandler(recipeCookTime, cookTimeSuffix)

    val difficultyAdapter = ArrayAdapter(builderActivity, R.layout.item_difficulty, Difficulty.getLocalizedValues(
        builderActivity))
    recipeDifficulty.adapter = difficultyAdapter

    val difficulty = recipe.difficultyLevel
    // Null and NA leave the spinner at its default position; any other level selects the position
    // equal to its ordinal.
    if (difficulty != null && difficulty !== Difficulty.NA) {
      recipeDifficulty.setSelection(difficulty.ordinal)
    }

    // This is checked before the listener below is set, so loading a blended recipe does not write
    // isBlended back.
    if (recipe.isBlended) {
      blendedRadioGroup.check(R.id.yes_button)
    }

    blendedRadioGroup
        .setOnCheckedChangeListener { _, checkedId ->
          builderActivity.viewModel.recipe =
            builderActivity.viewModel.recipe.copy(isBlended = checkedId == R.id.yes_button)
        }

    // The blended choice is shown only when RecipeIngredients.hasZeroPointFood returns true for
    // this context.
    if (RecipeIngredients.hasZeroPointFood(requireContext())) {
      blendedLayout.visibility = View.VISIBLE
    }

    RecipeInstructions(builderActivity, recipeMoreDetailsView)

    // The text is set before the watcher is added, so the initial value does not trigger a write.
    // The label is chosen once, from that loaded text.
    recipeDescription.setText(recipe.description)
    updateDescriptionLabel(recipeDescription.text.toString())
    recipeDescription.addTextChangedListener(object : SimpleTextWatcher() {
      override fun afterTextChanged(s: Editable) {
        builderActivity.viewModel.recipe =
          builderActivity.viewModel.recipe.copy(description = s.toString())
      }
    })

    // Same order as the description: fill the field, pick the label, then listen.
    recipeNotes.setText(recipe.note)
    updateNotesLabel(recipeNotes.text.toString())
    recipeNotes.addTextChangedListener(object : SimpleTextWatcher() {
      override fun afterTextChanged(s: Editable) {
        builderActivity.viewModel.recipe =
          builderActivity.viewModel.recipe.copy(note = s.toString())
      }
    })

    // Posted so resetScroll runs later on the UI thread's message queue, after this setup has
    // finished.
    scrollView.post { builderActivity.resetScroll() }

  }

  /**
   * Picks the add wording only when both times are 0; a recipe with prep 0 and cook 15 gets the
   * edit wording.
   */
  private fun updateRecipeTitle(recipe: Recipe) {
    if (recipe.preparationTime == 0 && recipe.cookTime == 0) {
      addRecipeTitle.text =
        `$InternalALPlugin`.getStringNoDefaultValue(this, R.string.recipe_builder_more_add_recipe_details)
    } else {
      addRecipeTitle.text =
        `$InternalALPlugin`.getStringNoDefaultValue(this, R.string.recipe_builder_more_edit_recipe_details)
    }
  }

  /**
   * Empty text gives the add wording; anything else gives the edit wording.
   */
  private fun updateDescriptionLabel(description: String) {
    if (description.isEmpty()) {
      descriptionLabel.text =
        `$InternalALPlugin`.getStringNoDefaultValue(this, R.string.recipe_builder_more_add_description)
    } else {
      descriptionLabel.text =
        `$InternalALPlugin`.getStringNoDefaultValue(this, R.string.recipe_builder_more_edit_description)
    }
  }

  private fun updateNotesLabel(note: String) {
    if (note.isEmpty()) {
      notesLabel.text = `$InternalALPlugin`.getStringNoDefaultValue(this, R.string.recipe_builder_more_add_note)
    } else {
      notesLabel.text = `$InternalALPlugin`.getStringNoDefaultValue(this, R.string.recipe_builder_more_edit_note)
    }
  }

  /**
   * While the field has focus, the suffix is hidden. On losing focus it is shown only when the
   * field holds text, so leaving "20" shows the suffix and leaving an empty field keeps it hidden.
   */
  private fun setSuffixViewHandler(sourceView: TextView?, suffixView: TextView?) {
    if (sourceView == null) return
    sourceView.setOnFocusChangeListener { _, hasFocus ->
      val v: Int = if (hasFocus)
        View.GONE
      else if (sourceView.text == null || sourceView.text.length <= 0)
        View.GONE
      else
        View.VISIBLE
      suffixView?.visibility = v
    }
  }

  /**
   * Writes the value as given, including 0 for a cleared field, into the recipe's
   * _preparationTime.
   */
  private fun onPrepTimeChanged(prepTime: Int) {
    builderActivity.viewModel.recipe =
      builderActivity.viewModel.recipe.copy(_preparationTime = prepTime)
  }

  /**
   * Same path as prep time, into _cookTime; both values come from the MinMaxTextWatcher callbacks
   * in initUi.
   */
  private fun onCookTimeChanged(cookTime: Int) {
    builderActivity.viewModel.recipe =
      builderActivity.viewModel.recipe.copy(_cookTime = cookTime)
  }

}

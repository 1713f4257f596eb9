/*
 * Drives the instructions section of the recipe builder. On construction it binds the label, list
 * and add button, then attaches an adapter over the view model recipe's instructions with a
 * divider. If there are no instructions it seeds one blank entry. Adding an instruction puts a
 * copy of the recipe with a new list into the view model and gives that same list to the adapter,
 * so the two stay in step.
 */
package com.belvarex.food.builder.recipe

import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageButton
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration
import com.sydalio.android.`$InternalALPlugin`.getStringNoDefaultValue
import com.belvarex.food.R
import com.belvarex.food.recipes.model.Instruction
import com.belvarex.foundation.ui.util.showKeyboard
import com.belvarex.foundation.ui.view.EmptyRecyclerView

class RecipeInstructions(
    private val recipeBuilderActivity: RecipeBuilderActivity,
    view: View
) {
    private lateinit var instructionList: EmptyRecyclerView
    private lateinit var instructionsLabel: TextView
    private val recipeInstructionAdapter: RecipeInstructionAdapter

    /**
     * initiateUI must run first because it assigns the lateinit views used below.
     */
    init {
        initiateUI(view)
        val instructions = recipeBuilderActivity.viewModel.recipe.instructions

        recipeInstructionAdapter = RecipeInstructionAdapter(recipeBuilderActivity, instructions)
        instructionList.adapter = recipeInstructionAdapter
        val itemDecoration = DividerItemDecoration(recipeBuilderActivity, DividerItemDecoration.VERTICAL)
        val drawable = ContextCompat.getDrawable(recipeBuilderActivity, R.drawable.search_inset_divider)
        // The default divider is kept when the drawable cannot be loaded.
        if (drawable != null) {
            itemDecoration.setDrawable(drawable)
        }
        instructionList.addItemDecoration(itemDecoration)

        // The adapter is already assigned here, which addInstruction needs; an empty recipe gets
        // one blank row and the add label, otherwise the edit label.
        if (instructions.isEmpty()) {
            addInstruction()
            instructionsLabel.text = getStringNoDefaultValue(recipeBuilderActivity, R.string.recipe_builder_more_add_instructions)
        } else {
            instructionsLabel.text = getStringNoDefaultValue(recipeBuilderActivity, R.string.recipe_builder_more_edit_instructions)
        }
    }

    private fun initiateUI(view: View) {
        instructionsLabel = view.findViewById(R.id.recipe_more_details_instructions_label)
        instructionList = view.findViewById(R.id.instruction_list)
        instructionList.isNestedScrollingEnabled = false

        val addInstructionButton: AppCompatImageButton = view.findViewById(R.id.add_instructions_cta)
        // The listener only runs after init, so the adapter exists by then.
        addInstructionButton.setOnClickListener { v ->
            addInstruction()
            v.showKeyboard()
        }
    }

    private fun addInstruction() {
        val recipe = recipeBuilderActivity.viewModel.recipe
        // For example, two existing instructions give a three-item list whose last entry is blank.
        val instruction = recipe.instructions + Instruction()
        // It is wrapped in an ArrayList so the recipe and the adapter share one mutable list
        // instance.
        val newInstructionsList = ArrayList(instruction)
        val newRecipe = recipe.copy(instructions = newInstructionsList)
        recipeBuilderActivity.viewModel.recipe = newRecipe
        recipeInstructionAdapter.swapItems(newInstructionsList)
    }
}

package com.belvarex.food.builder.recipe

import android.content.Context
import android.text.Editable
import android.view.ViewGroup
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.belvarex.food.recipes.model.Instruction
import com.belvarex.foundation.ui.util.SimpleTextWatcher

/**
 * The recipe builder's instruction steps, one editable row each (written from RecipeInstructions,
 * its caller). An edit replaces the step in the list the adapter was handed, which is the recipe's
 * own list, numbering the steps by their position.
 */
class RecipeInstructionAdapter(
    private val context: Context,
    private var instructions: List<Instruction>
) : RecyclerView.Adapter<RecipeInstructionAdapter.InstructionViewHolder>() {

    class InstructionViewHolder(val instructionText: EditText) : RecyclerView.ViewHolder(instructionText)

    fun swapItems(items: List<Instruction>) {
        instructions = items
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = instructions.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): InstructionViewHolder {
        val holder = InstructionViewHolder(EditText(context).apply {
            layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        })
        holder.instructionText.addTextChangedListener(object : SimpleTextWatcher() {
            override fun afterTextChanged(s: Editable) {
                val position = holder.bindingAdapterPosition
                val steps = instructions as? MutableList<Instruction> ?: return
                if (position != RecyclerView.NO_POSITION && steps[position].instruction != s.toString()) {
                    steps[position] = steps[position].copy(instruction = s.toString(), sequenceId = position + 1)
                }
            }
        })
        return holder
    }

    override fun onBindViewHolder(holder: InstructionViewHolder, position: Int) {
        holder.instructionText.setText(instructions[position].instruction)
    }
}

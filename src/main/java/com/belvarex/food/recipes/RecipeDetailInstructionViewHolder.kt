/*
 * Binds one instruction row. The step number comes from the row's adapter position, and the
 * instruction text is parsed as HTML before it is shown.
 */
package com.belvarex.food.recipes

import android.view.View
import android.widget.TextView

import com.belvarex.food.R
import com.belvarex.food.common.util.HtmlUtil
import com.belvarex.food.recipes.model.Instruction
import com.belvarex.foundation.ui.adapter.ClickableViewHolder

class RecipeDetailInstructionViewHolder(itemView: View) :
    ClickableViewHolder<Instruction, RecipeDetailInstructionViewHolder>(itemView) {

    /**
     * Views are looked up on first access and then reused for later binds.
     */
    private val sequenceId: TextView by lazy { itemView.findViewById<TextView>(R.id.sequence_id) }
    private val instructionText: TextView by lazy { itemView.findViewById<TextView>(R.id.instruction_text) }

    override fun bind(item: Instruction) {
        // Numbering is one-based, so the item at position 0 shows "1"; the number follows list
        // position, not any field of the instruction.
        sequenceId.text = (absoluteAdapterPosition + 1).toString()
        instructionText.text = HtmlUtil.fromHtml(item.instruction)
    }
}

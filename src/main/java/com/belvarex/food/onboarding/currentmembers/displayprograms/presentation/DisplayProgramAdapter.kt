/*
 * Shows a list whose first row is a program header and whose remaining rows are foods. The header
 * model and the food list are set independently; each setter updates stored state, then tells
 * RecyclerView which rows changed. A food's adapter position is its list index plus one.
 */
package com.belvarex.food.onboarding.currentmembers.displayprograms.presentation

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.belvarex.food.R
import com.belvarex.food.onboarding.currentmembers.displayprograms.presentation.model.ProgramFoodUiModel
import com.belvarex.food.onboarding.currentmembers.displayprograms.presentation.model.ProgramUiModel

/**
 * Header view type; food rows use the base adapter's default type, 0, so the two never collide.
 */
private const val TYPE_HEADER = 1

class DisplayProgramAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val foods = mutableListOf<ProgramFoodUiModel>()
    private var programUiModel: ProgramUiModel? = null

    /**
     * Init the header with the program data
     */
    fun setProgramUiModel(value: ProgramUiModel?) {
        programUiModel = value
        // The header always sits at position 0, so only that row is rebound.
        notifyItemChanged(0)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            TYPE_HEADER -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.item_program_header, parent, false)
                HeaderViewHolder(view)
            }

            else -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.item_program_food, parent, false)
                FoodViewHolder(view)
            }
        }
    }

    override fun getItemViewType(position: Int) = if (position == 0) TYPE_HEADER else super.getItemViewType(position)

    override fun getItemCount() = foods.size + 1 // One more for header

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is HeaderViewHolder -> {
                // Copied to a local so the null check smart-casts the mutable property.
                val programUiModel = this.programUiModel

                // With no model yet, the header holder is left unbound.
                if (programUiModel != null) {
                    holder.bind(programUiModel)
                }
            }

            is FoodViewHolder -> {
                // Substract 1 to position because of header
                val foodUiModel = foods[position - 1]
                holder.bind(foodUiModel)
            }
        }
    }

    fun setFoods(foods: List<ProgramFoodUiModel>) {
        // The old size is captured before clearing so the removal covers exactly the existing
        // rows: with 3 old foods, positions 1–3 are removed, then 5 new ones are inserted at 1–5.
        val removedCount = this.foods.size
        this.foods.clear()
        notifyItemRangeRemoved(1, removedCount) // Omit header
        this.foods.addAll(foods)
        notifyItemRangeInserted(1, foods.size)
    }
}

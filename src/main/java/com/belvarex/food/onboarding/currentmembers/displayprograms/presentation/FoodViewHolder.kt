/*
 * Binds one food row by setting its title text and loading its image URL into the row's image view
 * with Picasso.
 */
package com.belvarex.food.onboarding.currentmembers.displayprograms.presentation

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.squareup.picasso.Picasso
import com.belvarex.food.R
import com.belvarex.food.onboarding.currentmembers.displayprograms.presentation.model.ProgramFoodUiModel

class FoodViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    private val titleText: TextView = itemView.findViewById(R.id.foodText)
    private val image: ImageView = itemView.findViewById(R.id.foodImage)

    fun bind(foodUiModel: ProgramFoodUiModel) {
        titleText.text = foodUiModel.title
        // With an empty URL the load is skipped and the image view is cleared,
        // which matters for recycled rows.
        if (foodUiModel.imageUrl.isEmpty()) {
            Picasso.get().cancelRequest(image)
            image.setImageDrawable(null)
            return
        }
        // Calling into() on a recycled view replaces any pending Picasso request for that view, so
        // an earlier row's image does not land here.
        Picasso.get().load(foodUiModel.imageUrl).into(image)
    }
}

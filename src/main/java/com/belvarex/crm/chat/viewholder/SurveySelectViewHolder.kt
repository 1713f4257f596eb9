/*
 * Shows a survey field as a rating bar and writes the chosen rating back into the field.
 */
package com.belvarex.crm.chat.viewholder

import android.content.Context
import android.view.View
import android.widget.RatingBar

import com.boldchat.visitor.api.FormField
import com.belvarex.crm.R

class SurveySelectViewHolder(context : Context, itemView : View) : SurveyBaseViewHolder(context, itemView) {
    private var ratingBar : RatingBar? = null
    private var formField : FormField? = null

    init {
        ratingBar = itemView.findViewById(R.id.rating_bar)
    }

    override fun bind(item : FormField) {
        super.bind(item)

        formField = item
        // Example: a field with five options gives five stars in steps of 1, and a rating of 3.0
        // is stored as "3". A field without options gives zero stars.
        ratingBar?.numStars = if (formField != null && formField!!.options != null) formField!!.options!!.size else 0
        ratingBar?.stepSize = 1f
        ratingBar?.setOnRatingBarChangeListener { ratingBar, rating, fromUser ->
            formField?.setValue(rating.toInt().toString())
        }
    }
}

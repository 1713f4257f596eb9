/*
 * Shows one post-chat survey form field, using its label as the question and a required or
 * optional hint from string resources. The subclasses call super.bind first and then set up their
 * own input view for the same field.
 */
package com.belvarex.crm.chat.viewholder

import android.content.Context
import android.view.View
import android.widget.TextView

import com.boldchat.visitor.api.FormField
import com.belvarex.crm.R
import com.belvarex.foundation.ui.adapter.ClickableViewHolder

open class SurveyBaseViewHolder(private val context : Context, itemView : View) : ClickableViewHolder<FormField, SurveyBaseViewHolder>(itemView) {
    private var question : TextView? = null
    private var hint : TextView? = null

    init {
        question = itemView.findViewById<TextView>(R.id.survey_question)
        hint = itemView.findViewById<TextView>(R.id.survey_hint)
    }

    override fun bind(item : FormField) {
        question?.text = item.label

        hint?.text = when(item.isRequired) {
            true ->  context.getText(R.string.chat_post_chat_survey_required)
            false ->  context.getText(R.string.chat_post_chat_survey_optional)
        }
    }
}

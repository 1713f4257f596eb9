/*
 * Lays out a survey form in a RecyclerView with one row per form field. Each field's type maps to
 * a FormTypes code, and that code then picks a select-style or a text-style view holder. Taps and
 * long presses are never handled.
 */
package com.belvarex.crm.chat.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import com.boldchat.visitor.api.FormField
import com.boldchat.visitor.api.FormFieldType
import com.belvarex.crm.R
import com.belvarex.crm.chat.viewholder.SurveyBaseViewHolder
import com.belvarex.crm.chat.viewholder.SurveySelectViewHolder
import com.belvarex.crm.chat.viewholder.SurveyTextViewHolder
import com.belvarex.foundation.ui.adapter.AbstractRecyclerViewAdapter

class ChatSurveyAdapter(context: Context, private val formFieldList: List<FormField>) : AbstractRecyclerViewAdapter<FormField, SurveyBaseViewHolder>(context, formFieldList) {

  override fun onCreateViewHolder(itemView: ViewGroup, viewType: Int): SurveyBaseViewHolder {
    return getViewHolder(itemView, viewType)
  }

  override fun getItemViewType(position: Int): Int {
    // Field types not listed fall back to Email (5).
    when (formFieldList[position].type) {
      FormFieldType.Select -> return FormTypes.Select.value
      FormFieldType.Radio -> return FormTypes.Radio.value
      FormFieldType.Phone -> return FormTypes.Phone.value
      FormFieldType.Rating -> return FormTypes.Rating.value
      FormFieldType.Text -> return FormTypes.Text.value
      else -> return FormTypes.Email.value
    }
  }

  private fun getViewHolder(parent: ViewGroup, viewType: Int): SurveyBaseViewHolder {
    val inflater = LayoutInflater.from(parent.context)
    // Only Select gets the select layout; Radio, Rating, Phone, Email and Text rows all use the
    // text holder, so their separate codes only keep separate recycling pools.
    when (viewType) {
      FormTypes.Select.value -> return SurveySelectViewHolder(context, inflater.inflate(R.layout.view_survey_select, parent, false))
      else -> return SurveyTextViewHolder(context, inflater.inflate(R.layout.view_survey_text, parent, false))
    }
  }

  /**
   * These values are the view-type ints that getItemViewType returns and getViewHolder compares,
   * so each must stay unique.
   */
  enum class FormTypes(val value: Int) {
    Text(0),
    Select(1),
    Radio(2),
    Rating(3),
    Phone(4),
    Email(5)
  }

  /**
   * Returning false leaves clicks unhandled by this adapter.
   */
  override fun onItemClick(holder: SurveyBaseViewHolder, position: Int): Boolean {
   return false
  }

  override fun onItemLongPress(holder: SurveyBaseViewHolder, position: Int): Boolean {
    return false
  }
}

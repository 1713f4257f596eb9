/*
 * On each bind, wires the row's update_target_button to call this preference's click listener
 * directly. The button reaches the same listener as the row, but skips the preference's own
 * onClick handling.
 */
package com.belvarex.activity.settings.presentation.ui.preferences

import android.content.Context
import android.util.AttributeSet
import android.widget.Button
import androidx.preference.Preference
import androidx.preference.PreferenceViewHolder
import com.belvarex.activity.R

class UpdateTargetPreference(context: Context, attrs: AttributeSet?) : Preference(context, attrs) {

  private var buttonView: Button? = null

  override fun onBindViewHolder(holder: PreferenceViewHolder) {
    super.onBindViewHolder(holder)
    buttonView = holder.itemView.findViewById(R.id.update_target_button)
    buttonView?.setOnClickListener {
      onPreferenceClickListener?.onPreferenceClick(this)
    }
  }
}

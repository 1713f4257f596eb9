/*
 * Shows every TrackerFeatures value, sorted by name, as one SwitchCompat row inflated from
 * feature_item, whose root must be a SwitchCompat. Binding a row reads the flag from
 * FeatureManager, and toggling the switch writes it back.
 */
package com.belvarex.foundation.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.widget.SwitchCompat
import androidx.recyclerview.widget.RecyclerView
import com.belvarex.foundation.R
import com.belvarex.foundation.auth.FeatureManager
import com.belvarex.foundation.whisper.Feature
import com.belvarex.foundation.whisper.TrackerFeatures

/**
 * One row a feature flag, by name, with a switch showing its state; switching it stores a local
 * override in [featureManager].
 */
class FeatureAdapter(
    private val context: Context,
    private val featureManager: FeatureManager
) : RecyclerView.Adapter<FeatureAdapter.FeatureViewHolder>() {

    /**
     * Sorted once at construction, so row positions stay stable for this adapter's lifetime.
     */
    private val features: List<Feature> = TrackerFeatures.values().sortedBy { it.name }

    class FeatureViewHolder(val switch: SwitchCompat) : RecyclerView.ViewHolder(switch)

    /** Redraws every row from the flags' current states. */
    fun dataSetChanged() = notifyDataSetChanged()

    override fun getItemCount(): Int = features.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FeatureViewHolder =
        FeatureViewHolder(LayoutInflater.from(context).inflate(R.layout.feature_item, parent, false) as SwitchCompat)

    override fun onBindViewHolder(holder: FeatureViewHolder, position: Int) {
        val feature = features[position]
        // Clearing the listener first stops the isChecked change below from firing the listener
        // left by the row's previous feature and storing a wrong override.
        holder.switch.setOnCheckedChangeListener(null)
        holder.switch.text = feature.name
        holder.switch.isChecked = featureManager.isFeatureEnabled(feature)
        // Set only after the state is shown, so only user toggles reach setEnabled.
        holder.switch.setOnCheckedChangeListener { _, isChecked -> featureManager.setEnabled(feature, isChecked) }
    }
}

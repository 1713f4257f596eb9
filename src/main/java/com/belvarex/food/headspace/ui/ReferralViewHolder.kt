/*
 * Makes a whole list row open a fixed referral web page through an external view intent. It logs a
 * referral analytics action before launching that intent.
 */
package com.belvarex.food.headspace.ui

import android.content.Intent
import android.net.Uri
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.belvarex.food.headspace.analytics.HeadspaceAnalytics
import com.belvarex.foundation.analytics.AnalyticsInfo

class ReferralViewHolder(itemView: View, private val analytics: HeadspaceAnalytics)
    : RecyclerView.ViewHolder(itemView) {

    init {
        itemView.setOnClickListener { view ->
            analytics.analytics.trackAction(AnalyticsInfo("referral", "mindset"))
            val intent = Intent(Intent.ACTION_VIEW)
            intent.data = Uri.parse("https://www.headspace.com/ww-code")
            // Starts the activity from the clicked view's context, so the holder keeps no context
            // of its own.
            view.context.startActivity(intent)
        }
    }

}

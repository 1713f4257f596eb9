/*
 * RecyclerView adapter that lists meditation cards and can add one referral card after them, at
 * position meditations.size. setMeditations replaces the list and lets DiffUtil send change
 * notifications, while the referralCardEnabled setter announces the trailing row being inserted or
 * removed. getItemViewType marks only that trailing position as the referral type, and
 * onCreateViewHolder picks the layout by type. Taps on meditation rows call the supplied callback
 * and record analytics.
 */
package com.belvarex.food.headspace.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.belvarex.food.R
import com.belvarex.food.headspace.analytics.HeadspaceAnalytics
import com.belvarex.food.headspace.domain.model.Meditation
import com.belvarex.foundation.ui.adapter.DiffUtilListCallback

class HeadspaceAdapter(
    private val headspaceAnalytics: HeadspaceAnalytics,
    private val  meditationItemClickListener: ((Meditation) -> Unit)
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Must differ from 0, the value the base getItemViewType returns for meditation rows.
     */
    private val REFERRAL_ITEM_TYPE: Int = 1

    var referralCardEnabled: Boolean = false
        set(value) {
            // Only notify when the referral card actually appears or disappears
            if (field == value) return
            field = value
            if (value) {
                // For example, with 3 meditations the referral row is inserted at position 3 and
                // the count becomes 4.
                notifyItemInserted(meditations.size)
            } else {
                notifyItemRemoved(meditations.size)
            }
        }

    private val meditations = mutableListOf<Meditation>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val holder: RecyclerView.ViewHolder

        if (viewType != REFERRAL_ITEM_TYPE) {
            holder = ViewHolder(DataBindingUtil.inflate(
                    LayoutInflater.from(parent.context),
                    R.layout.headspace_meditation_card, parent, false))
        } else {
            holder = ReferralViewHolder(
                    LayoutInflater.from(parent.context)
                            .inflate(R.layout.headspace_referral_card, parent, false),
                    headspaceAnalytics
            )
        }
        return holder
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Referral holders need no per-position binding here.
        if (holder is ViewHolder) {
            val meditation = meditations[position]
            holder.bind(meditation)
            holder.itemView.setOnClickListener {
                meditationItemClickListener.invoke(meditation)
                headspaceAnalytics.trackMeditationClicked(meditation.mediaTitle.orEmpty())
            }
        }
    }

    override fun getItemViewType(position: Int): Int {
        // With 3 meditations, position 3 exists only when the referral row is counted, so this
        // type never appears while the card is disabled.
        return if (position == meditations.size) {
            REFERRAL_ITEM_TYPE
        }
        else {
            super.getItemViewType(position)
        }
    }

    override fun getItemCount(): Int {
        return meditations.size + if (referralCardEnabled) 1 else 0
    }

    fun setMeditations(newMeditations: List<Meditation>) {
        // The callback holds the same mutable list that is cleared next, so the diff must be fully
        // computed first; calculateDiff runs synchronously, so it is.
        val diff = DiffUtil.calculateDiff(DiffUtilListCallback(meditations, newMeditations))
        meditations.clear()
        meditations.addAll(newMeditations)
        // The diff covers only meditation rows, so an enabled referral row at the end moves along
        // with them.
        diff.dispatchUpdatesTo(this)
    }
}

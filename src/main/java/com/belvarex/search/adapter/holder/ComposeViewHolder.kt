/*
 * A RecyclerView holder that adds nothing beyond wrapping the given view.
 */
package com.belvarex.search.adapter.holder

import android.view.View

import androidx.recyclerview.widget.RecyclerView

class ComposeViewHolder(itemView: View): RecyclerView.ViewHolder(itemView) {

}

/*
 * Binds a Meditation into a row's data-binding layout as its viewModel variable.
 */
package com.belvarex.food.headspace.ui

import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

import com.belvarex.food.BR
import com.belvarex.food.headspace.domain.model.Meditation

class ViewHolder(private val binding: ViewDataBinding) : RecyclerView.ViewHolder(binding.root) {
    fun bind(item: Meditation) {
        binding.setVariable(BR.viewModel, item)
        // Bindings are applied now rather than on the next frame, so a reused row does not briefly
        // show its previous item.
        binding.executePendingBindings()
    }
}

/*
 * Binding helpers that fill a RecyclerView with cards: the first call creates a CardAdapter with
 * stable ids, and later calls swap in the new list, with null treated as empty.
 */
@file:JvmName("CardAdapterKt")

package com.belvarex.cards

import androidx.recyclerview.widget.RecyclerView
import com.belvarex.foundation.cards.CarouselCardItemDecoration

fun RecyclerView.setItems(items: List<CardModel>?) {
    if (this.adapter == null) {
        this.adapter = CardAdapter(this.context).apply {
            addAll(items ?: emptyList())
            // Runs inside apply, so stable ids are turned on before the adapter is attached.
            setHasStableIds(true)
        }
    } else {
        (this.adapter as CardAdapter).swapItems(items ?: emptyList())
    }
}

fun RecyclerView.setCarouselItems(items: List<CardModel>?) {
    if (this.adapter == null) {
        this.adapter = CardAdapter(context).apply {
            addAll(items ?: emptyList())
            setHasStableIds(true)
        }
        // The carousel spacing is added only when the adapter is first created, so repeated calls
        // do not stack decorations.
        this.addItemDecoration(CarouselCardItemDecoration(resources))
    } else {
        (this.adapter as CardAdapter).swapItems(items ?: emptyList())
    }
}

/*
 * A binding helper that gives a RecyclerView a vertical LinearLayoutManager and an ItemAdapter
 * over the items. It replaces any manager or adapter already set, then returns the same view.
 */
package com.belvarex.onboarding.lessons.presentation.adapter

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.belvarex.onboarding.lessons.presentation.uimodel.LessonItemUIModel

fun setup(recyclerView: RecyclerView, items: List<LessonItemUIModel>): RecyclerView {
    recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
    recyclerView.adapter = ItemAdapter(items)
    return recyclerView
}

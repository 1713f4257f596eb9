/*
 * Wraps a day's optional header, its list of items and an optional footer, all
 * EditPlanListItemUiModel, in a groupie Section whose rows are EditPlanItem wrappers; equality and
 * hashing go by those three inputs, not by the Section's child rows.
 */
package com.belvarex.food.mealplanning.editplan.presentation.model

import com.belvarex.food.mealplanning.editplan.presentation.EditPlanItem
import com.xwray.groupie.Section

class WeekDayEditListModel(
    private val header: EditPlanListItemUiModel?,
    private val items: List<EditPlanListItemUiModel>,
    private val footer: EditPlanListItemUiModel?
) : Section() {

    /**
     * Rows are built once here: a null header or footer leaves the Section without one, and an
     * empty items list adds no rows.
     */
    init {
        header?.let { setHeader(EditPlanItem(it)) }
        addAll(items.map { EditPlanItem(it) })
        footer?.let { setFooter(EditPlanItem(it)) }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is WeekDayEditListModel) return false
        if (header != other.header) return false
        if (items != other.items) return false
        if (footer != other.footer) return false
        return true
    }

    override fun hashCode(): Int {
        var result = header?.hashCode() ?: 0
        result = 31 * result + items.hashCode()
        result = 31 * result + (footer?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "WeekDayEditListModel(header=$header, items=$items, footer=$footer)"
    }
}

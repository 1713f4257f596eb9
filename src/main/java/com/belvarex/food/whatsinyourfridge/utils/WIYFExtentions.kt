/*
 * Extension helpers over tag lists, where lookups match tags by value alone.
 */
package com.belvarex.food.whatsinyourfridge.utils

import com.belvarex.food.whatsinyourfridge.model.Tag

val List<Tag>.values: List<String> get() = this.map { it.value }

/**
 * Returns the first index whose value matches, or -1 when none does or the list is empty.
 */
fun List<Tag>.getPositionFrom(tag: Tag): Int {
    forEachIndexed { index, it ->
        if (tag.value == it.value) return index
    }
    return -1
}

fun List<Tag>.containsTag(tag: Tag): Boolean {
    forEach {
        if (it.value == tag.value) return true
    }
    return false
}

val List<Tag>.selectedTags: List<Tag>
    get() = this.filter {
        it.enabled
    }

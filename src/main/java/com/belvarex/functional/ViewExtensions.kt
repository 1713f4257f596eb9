/*
 * Searches a view hierarchy. findView goes down breadth-first, one level of children per
 * tail-recursive call, and findParent walks up through parents. Each returns the first view the
 * predicate accepts, or null.
 */
package com.belvarex.functional

import android.view.View
import android.view.ViewGroup
import androidx.core.view.children

fun View.findView(predicate: (View) -> Boolean): View? {
    return findView(setOf(this), predicate)
}

private tailrec fun findView(views: Collection<View>, predicate: (View) -> Boolean): View? {
    if (views.isEmpty()) {
        return null
    }

    // Only ViewGroups have children, so other views drop out here; the start view itself is never
    // tested.
    val childViews = views.flatMap { view ->
        (view as? ViewGroup)?.children?.toList().orEmpty()
    }

    return childViews.firstOrNull(predicate) ?: findView(childViews, predicate)
}

fun View.findParent(predicate: (View) -> Boolean): View? {
    return findParent(setOf(this), predicate)
}

private tailrec fun findParent(views: Collection<View>, predicate: (View) -> Boolean): View? {
    if (views.isEmpty()) {
        return null
    }

    // Unlike findView, this tests the start view too, so it can match itself.
    val first = views.firstOrNull(predicate)
    if (first != null) {
        return first
    }

    val parents = views.mapNotNull { view -> view.parent as? View }

    return parents.firstOrNull(predicate) ?: findParent(parents, predicate)
}

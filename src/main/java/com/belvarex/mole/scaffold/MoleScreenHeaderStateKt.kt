/*
 * Maps a MoleHeaderAction onto design-system action lists for primary, secondary and tertiary
 * headers. Each mapper keeps at most that header type's maxActionCount icons, turns a null
 * description into an empty label and passes the click handler through unchanged. They differ in
 * how they treat links: the primary mapper drops a Link, giving an empty list, while the other two
 * render it as a single link. Any other subtype also yields an empty list.
 */
package com.belvarex.mole.scaffold

import com.belvarex.designsystem.navigation.headers.HeaderAction
import com.belvarex.designsystem.navigation.headers.HeaderType
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toPersistentList

/**
 * Primary headers show icons only, so a Link produces nothing here.
 */
fun MoleHeaderAction.toPrimaryHeaderActions(): ImmutableList<HeaderAction.Primary> {
    return when (this) {
        is MoleHeaderAction.Link -> persistentListOf()

        is MoleHeaderAction.Icons -> icons.take(HeaderType.Primary.Dark.maxActionCount).map {
            // take keeps icons in their list order and silently drops the rest. For example, with
            // four icons and a maxActionCount of 2, only the first two appear.
            HeaderAction.PrimaryIcon(
                icon = it.icon,
                label = it.contentDescription ?: "",
                onClick = it.onClick
            )
        }.toPersistentList()

        else -> persistentListOf()
    }
}

/**
 * The Page variant's maxActionCount caps icons here, while a Link becomes exactly one link action.
 */
fun MoleHeaderAction.toSecondaryHeaderActions(): ImmutableList<HeaderAction.Secondary> {
    return when (this) {
        is MoleHeaderAction.Link -> persistentListOf(
            HeaderAction.Link(
                label = label,
                onClick = onClick
            )
        )

        is MoleHeaderAction.Icons -> icons.take(HeaderType.Secondary.Page.maxActionCount).map {
            HeaderAction.Icon(
                icon = it.icon,
                label = it.contentDescription ?: "",
                onClick = it.onClick
            )
        }.toPersistentList()

        else -> persistentListOf()
    }
}

/**
 * The same mapping as the secondary one, but icons are capped by the Tertiary header's
 * maxActionCount.
 */
fun MoleHeaderAction.toTertiaryHeaderActions(): ImmutableList<HeaderAction.Tertiary> {
    return when (this) {
        is MoleHeaderAction.Link -> persistentListOf(
            HeaderAction.Link(
                label = label,
                onClick = onClick
            )
        )

        is MoleHeaderAction.Icons -> icons.take(HeaderType.Tertiary.maxActionCount).map {
            HeaderAction.Icon(
                icon = it.icon,
                label = it.contentDescription ?: "",
                onClick = it.onClick
            )
        }.toPersistentList()

        else -> persistentListOf()
    }
}

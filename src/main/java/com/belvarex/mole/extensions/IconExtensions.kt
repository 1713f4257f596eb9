/*
 * Turns an icon name string into a design-system icon by reading the properties of the icon
 * companion objects through reflection. It tries the tintable set first and falls back to the
 * legacy one-color set, which defaults to star.
 */
package com.belvarex.mole.extensions

import com.belvarex.designsystem.icons.WWIcon
import com.belvarex.designsystem.icons.legacy.LegacyWWIcon
import com.belvarex.designsystem.icons.legacy.toTintableIcon
import kotlin.reflect.full.declaredMemberProperties
import timber.log.Timber

/**
 * A legacy match goes through toTintableIcon, so callers always get a Tintable, and an unknown
 * name ends up as the legacy star.
 */
fun String.toWWIcon(): WWIcon.Tintable = toTintableWWIcon() ?: this.toLegacyWWIcon().toTintableIcon()

@Deprecated("Used only for temporary code in menu to get icons from backend.")
fun String.toLegacyWWIcon(): LegacyWWIcon.OneColor =
    LegacyWWIcon.OneColor.Companion.iconByName(this)

private fun LegacyWWIcon.OneColor.Companion.iconByName(iconName: String) =
    this::class.declaredMemberProperties.mapNotNull {
        // Each property getter is called on the companion and non-icon values drop out of
        // mapNotNull. Names are compared in lowercase, so "Star" matches a property named star.
        val value = it.getter.call(this)
        (value as? LegacyWWIcon.OneColor)?.takeIf { _ ->
            it.name.lowercase() == iconName.lowercase()
        }
    }.firstOrNull().also { if (it == null) Timber.e("Icon matching $iconName not found!") } ?: this.star

private fun String.toTintableWWIcon(): WWIcon.Tintable? =
    WWIcon.Tintable.Companion.iconByName(this)


/**
 * Returns null instead of a default when nothing matches and only logs a warning, so the caller
 * can fall back to the legacy set.
 */
private fun WWIcon.Tintable.Companion.iconByName(iconName: String) =
    this::class.declaredMemberProperties.mapNotNull {
        val value = it.getter.call(this)
        (value as? WWIcon.Tintable)?.takeIf { _ ->
            it.name.lowercase() == iconName.lowercase()
        }
    }.firstOrNull().also { if (it == null) Timber.w("Icon matching $iconName not found in ${WWIcon.Tintable.Companion::class.java}") }

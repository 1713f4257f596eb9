/*
 * Describes one card with title, subtitle, Image, Action, ShowPlayable and tag; every field is
 * nullable and defaults to null.
 */
package com.belvarex.explore.domain.model.common

data class Card (
    val id: String? = null,
    val gruid: String? = null,
    val type: String? = null,
    val title: String? = null,
    val action: Action? = null,
    val subtitle: String? = null,
    val image: Image? = null,
    val showPlayable: ShowPlayable? = null,
    val tag: String?=null
)

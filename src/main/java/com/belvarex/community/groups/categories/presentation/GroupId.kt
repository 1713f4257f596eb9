package com.belvarex.community.groups.categories.presentation

/**
 * A group's uuid, as the membership cache keys it.
 */
typealias GroupId = String

/*
 * Names four kinds of search as plain constants with no extra data.
 */
package com.belvarex.foundation.model.search

enum class SearchType {
    TRACK, COMMUNITY, CONTENT_HUB, GENERIC
}

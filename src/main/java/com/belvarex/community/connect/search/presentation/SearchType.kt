/*
 * Names the three kinds of search result: groups, members and tags.
 */
package com.belvarex.community.connect.search.presentation

enum class SearchType {
    Group,
    Member,
    Tag
}

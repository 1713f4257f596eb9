package com.belvarex.mole.template.header

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonClassDiscriminator

/**
 * The search field of a search screen (MoleProjectResponse.SearchScreenResponse.searchField): local
 * search over the screen's blocks, or remote search with the server's filters and sort.
 */
@Serializable
data class SearchClient(
    val clientLocalSearch: Boolean = false,
    val placeholderText: String? = null,
    val showCancelButton: Boolean? = null,
    val iconButton: SearchIconButton? = null,
    val filters: List<SearchFilter>? = null,
    val sort: Sort? = null,
    val filterScreenTitle: String? = null,
)

/** The search field's icon button, told by its description. */
@Serializable
data class SearchIconButton(val description: String)

/** One filter of a remote search: its texts, the query parameter it sets, and its kind. */
@Serializable
data class SearchFilter(
    val name: String,
    val paramName: String,
    val caption: String? = null,
    val subtitle: String? = null,
    val data: FilterData,
)

/** A filter's kind, told by its "type". */
@Serializable
@JsonClassDiscriminator("type")
sealed interface FilterData

@Serializable
@SerialName("multiSelect")
data class MultiSelectFilter(
    val options: List<FilterSortOption>,
    val initialSelection: List<String>? = null,
    val required: Int? = null,
) : FilterData

@Serializable
@SerialName("singleSelect")
data class SingleSelectFilter(
    val options: List<FilterSortOption>,
    val initialSelection: String? = null,
    val isRequired: Boolean? = null,
) : FilterData

/** A filter's or the sort's choice: the name shown and the value sent. */
@Serializable
data class FilterSortOption(val name: String, val value: String)

/*
 * Wraps one page of in-person search results; only the locations are public, while the paging
 * counts stay private.
 */
package com.belvarex.workshopfinder.model

data class InPersonSearchDomainModel(
    val locations: List<LocationModelDomain>,
    private val nbPages: Long,
    private val page: Long,
    private val totalRecordsFound: Long
)

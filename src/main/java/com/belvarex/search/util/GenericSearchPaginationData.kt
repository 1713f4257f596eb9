/*
 * Describes a search position either by page number or by item offset; isFirsPage treats page 0 or
 * offset 0 as the first page.
 */
package com.belvarex.search.util

sealed class GenericSearchPaginationData {

  abstract val hitsPerPage: Int

  data class Page(val page: Long, override val hitsPerPage: Int) : GenericSearchPaginationData()
  data class Offset(val offset: Int,
                    override val hitsPerPage: Int = 20,
                    val memberOffset: Int = 0) : GenericSearchPaginationData()

  fun isFirsPage(): Boolean = when (this) {
    is Offset -> offset == 0
    is Page -> page == 0L
  }
}

/*
 * Serializable search hit: a block plus optional result id, object id and ranking info.
 */
package com.belvarex.mole.api.model.search

import com.belvarex.mole.blocks.Block
import com.belvarex.mole.data.RankingInfo
import kotlinx.serialization.Serializable

/**
 * The three optional fields default to null, so serialized input may omit them.
 */
@Serializable
data class SearchResult(val block: Block, val resultId: String? = null, val objectId: String? = null, val rankingInfo: RankingInfo? = null)

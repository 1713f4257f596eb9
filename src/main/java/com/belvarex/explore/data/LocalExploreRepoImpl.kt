/*
 * Loads the explore header from a bundled asset and maps it into the domain ExploreData. It
 * returns null when the file can't be read or parses to null. Missing header fields become empty
 * strings, and missing tabs become an empty list.
 */
package com.belvarex.explore.data

import android.content.Context
import com.belvarex.explore.data.dto.common.ExploreTabHeaderResponse
import com.belvarex.explore.domain.ExploreRepository
import com.belvarex.explore.domain.model.ExploreData

class LocalExploreRepoImpl(private val context: Context) : ExploreRepository {
    override suspend fun fetchExploreData(): ExploreData? {
        val json = loadJsonFromAssets(context, "explore-tab-header.json") ?: return null
        val adapter = moshi.adapter(ExploreTabHeaderResponse::class.java)
        // Moshi throws on malformed JSON rather than returning null, so only a literal null
        // document reaches the null branch below.
        val explorePage = adapter.fromJson(json)

        return explorePage?.let {
            ExploreData(
                id = it.header?.id.orEmpty(),
                headerTitle = it.header?.title.orEmpty(),
                subTitle = it.header?.subtitle.orEmpty(),
                tabs = it.tabs.mapTabs() ?: emptyList()
            )
        }
    }
}

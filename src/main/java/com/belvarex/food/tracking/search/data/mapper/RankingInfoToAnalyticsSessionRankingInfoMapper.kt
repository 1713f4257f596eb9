/*
 * Builds the analytics ranking record from a search hit's ranking data. A null input, or any
 * missing field, becomes 0, or false for promoted, so the record is always fully filled.
 */
package com.belvarex.food.tracking.search.data.mapper

import com.belvarex.analytics.AnalyticsSession
import com.belvarex.space.contenthub.search.model.RankingInfo

internal object RankingInfoToAnalyticsSessionRankingInfoMapper {
    operator fun invoke(rankingInfo: RankingInfo?): AnalyticsSession.Type.Search.Event.Action.RankingInfo {
        // A null rankingInfo yields all zeros and promoted false, which looks the same as a real
        // hit with those values.
        return AnalyticsSession.Type.Search.Event.Action.RankingInfo(
            nbTypos = rankingInfo?.nbTypos ?: 0,
            firstMatchedWord = rankingInfo?.firstMatchedWord ?: 0,
            proximityDistance = rankingInfo?.proximityDistance ?: 0,
            userScore = rankingInfo?.userScore ?: 0,
            nbExactWords = rankingInfo?.nbExactWords ?: 0,
            words = rankingInfo?.words ?: 0,
            filters = rankingInfo?.filters ?: 0,
            promoted = rankingInfo?.promoted ?: false
        )
    }
}

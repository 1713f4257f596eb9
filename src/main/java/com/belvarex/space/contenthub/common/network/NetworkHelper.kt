/*
 * Builds a Moshi instance that reads three content-hub enums leniently. Each enum adapter maps a
 * JSON string with no matching constant to that enum's UNKNOWN value, and passes a JSON null
 * through as null. The adapters are added on top of a base Moshi.
 */
package com.belvarex.space.contenthub.common.network

import com.squareup.moshi.Moshi
import com.squareup.moshi.adapters.EnumJsonAdapter
import com.belvarex.mole.network.MoleMoshi
import com.belvarex.space.contenthub.common.model.CardType
import com.belvarex.space.contenthub.common.model.CompletionStatus
import com.belvarex.space.contenthub.common.model.ContentHubType

object NetworkHelper {
    /**
     * The base defaults to MoleMoshi.create(). newBuilder copies that instance's custom adapters,
     * so a caller passing its own Moshi keeps them alongside these three.
     */
    fun getContentHubMoshi(moshi: Moshi = MoleMoshi.create()): Moshi = moshi.newBuilder()
        .add(
            ContentHubType::class.java,
            EnumJsonAdapter.create(ContentHubType::class.java).withUnknownFallback(ContentHubType.UNKNOWN).nullSafe()
        )
        .add(
            CardType::class.java,
            EnumJsonAdapter.create(CardType::class.java).withUnknownFallback(CardType.UNKNOWN).nullSafe()
        )
        .add(
            CompletionStatus::class.java,
            EnumJsonAdapter.create(CompletionStatus::class.java).withUnknownFallback(CompletionStatus.UNKNOWN)
                .nullSafe()
        )
        .build()
}

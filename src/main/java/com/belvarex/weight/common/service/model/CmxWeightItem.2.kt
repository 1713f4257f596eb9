package com.belvarex.weight.common.service.model

import com.belvarex.datamanager.weight.model.WeightStatsResponse
import com.belvarex.foundation.auth.user.model.WeightUnits

/**
 * A null list gives an empty list, not null.
 */
fun List<WeightStatsResponse.Entry>?.asCmxWeightItems(): List<CmxWeightItem> =
    this?.map { it.asCmxWeightItem() } ?: emptyList()

/**
 * Missing values are filled in: weight becomes 0.0f, notes and date become "", and units become
 * the LBS name.
 */
fun WeightStatsResponse.Entry.asCmxWeightItem():CmxWeightItem = CmxWeightItem(id = id,
    weight = weight ?: 0.0f,
    source = source,
    notes = notes.orEmpty(),
    weighDate = date?.toString().orEmpty(),
    units = units ?: WeightUnits.LBS.toString(),
    type = weightType)

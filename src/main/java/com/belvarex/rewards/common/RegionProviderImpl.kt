/*
 * Reports whether a fixed Region is in the EU or the UK, computing each flag once on first read
 * through lazy delegates.
 */
package com.belvarex.rewards.common

import com.belvarex.foundation.localization.Region
import com.belvarex.rewards.common.extensions.isEU
import com.belvarex.rewards.common.extensions.isUK

class RegionProviderImpl(private val region: Region) {

    val isEU: Boolean by lazy { region.isEU() }

    val isUK: Boolean by lazy { region.isUK() }

}

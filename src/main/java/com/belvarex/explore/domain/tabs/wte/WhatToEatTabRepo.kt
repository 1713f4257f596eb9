/*
 * Suspending source from which the What to Eat tab's content is fetched.
 */
package com.belvarex.explore.domain.tabs.wte

import com.belvarex.explore.domain.model.wte.WhatToEatTab

interface WhatToEatTabRepo {

    suspend fun fetchTabData(): WhatToEatTab
}

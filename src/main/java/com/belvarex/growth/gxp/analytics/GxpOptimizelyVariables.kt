/*
 * Names the single experiment variable, which serves as a key in the experiment's variable map.
 */
package com.belvarex.growth.gxp.analytics

import com.belvarex.foundation.auth.abtesting.common.ABTestingVariable

enum class GxpOptimizelyVariables : ABTestingVariable {
    GXP_QUERY
}

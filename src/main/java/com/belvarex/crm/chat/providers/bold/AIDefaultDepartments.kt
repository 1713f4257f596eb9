/*
 * Returns the region's chat department id, from the QA map unless isProduction is true; regions
 * missing from either map get the US id.
 */
package com.belvarex.crm.chat.providers.bold

import com.belvarex.foundation.localization.Region

class AIDefaultDepartments {
    fun getDepartment(region: Region, isProduction: Boolean): String =
            if (!isProduction) QA_DEPARTMENTS_MAP.getValue(region) else PROD_DEPARTMENTS_MAP.getValue(region)
}

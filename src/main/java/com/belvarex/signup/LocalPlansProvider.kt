/*
 * Reads a bundled plan file as text and parses it into a PlanModel.
 */
package com.belvarex.signup

import android.app.Application
import com.belvarex.locale.getResourcesForLocale
import com.belvarex.networking.Region
import com.belvarex.signup.planselection.domain.PlanModel
import com.belvarex.signup.planselection.domain.parseProductString

class LocalPlansProvider(private val app: Application) {

    fun getLocalPlansFor(region: Region, isProdEnv: Boolean): PlanModel {
        // Resources are opened for the region's locale, so the file can vary by region; isProdEnv
        // picks prod_plans, otherwise qa_plans.
        val planString =
            app.getResourcesForLocale(region.locale).openRawResource(if (isProdEnv) R.raw.prod_plans else R.raw.qa_plans)
                .bufferedReader()
                .use { it.readText() }

        // Throws NullPointerException if parsing returns null.
        return parseProductString(productString = planString)!!
    }
}

/*
 * Supplies the https base URL for the sequence service, choosing the production or QA host from
 * the current environment.
 */
package com.belvarex.clinic.api

import com.belvarex.networking.Env
import okhttp3.HttpUrl

private const val SEQUENCE_BASE_URL_PROD = "integration-api.clinicpartner.example"
private const val SEQUENCE_BASE_URL_QA = "integration-api.qa.clinicpartner.example"

enum class SequenceHost {

    SEQUENCE;

    private fun getSequenceBaseURL(): String {
        return if (Env.Provider.currentEnv.isProd()) {
            SEQUENCE_BASE_URL_PROD
        } else {
            SEQUENCE_BASE_URL_QA
        }
    }

    /**
     * Computed once when the enum is initialized, so it keeps the environment seen at that time.
     */
    val baseUrl: HttpUrl = HttpUrl.Builder()
        .scheme("https")
        .host(getSequenceBaseURL())
        .build()
}

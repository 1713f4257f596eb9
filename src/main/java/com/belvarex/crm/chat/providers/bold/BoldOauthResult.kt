/*
 * Chooses the OAuth token for the injected region and environment. The init block fills the
 * lateinit fields from the chat component; if they are unset, accessToken throws
 * UninitializedPropertyAccessException. The testing feature flag or a non-production env selects
 * the QAT2 set, otherwise the PROD set is used.
 */
package com.belvarex.crm.chat.providers.bold

import android.app.Application
import com.belvarex.crm.chat.providers.contracts.OauthTokenResult
import com.belvarex.crm.common.ui.CRMSingleton
import com.belvarex.crm.plugins.CRMFeature
import com.belvarex.foundation.auth.FeatureManager
import com.belvarex.networking.Region
import com.belvarex.networking.Env

class BoldOauthResult(application: Application) : OauthTokenResult() {

    lateinit var region: Region
    lateinit var env: Env
    lateinit var featureManager: FeatureManager

    init {
        // With the safe call, a null component skips injection and leaves all three fields
        // uninitialized.
        CRMSingleton.plusChatComponent(application)?.inject(this)
    }

    override fun accessToken(): String {
        return if (featureManager.isFeatureEnabled(CRMFeature.SELF_SERVICE_CHAT_UAT_TESTING) || !env.isProd) {
            // Regions missing from the map fall back to US through withDefault and getValue.
            // Example: CANADA_FRENCH outside production gives CA_FR_QAT2_Oauth, and an unlisted
            // region gives US_QAT2_Oauth.
            return mutableMapOf(Region.AUSTRALIA to AU_QAT2_Oauth,
                    Region.UNITED_KINGDOM to UK_QAT2_Oauth,
                    Region.CANADA to CA_QAT2_Oauth,
                    Region.CANADA_FRENCH to CA_FR_QAT2_Oauth).withDefault { _ -> US_QAT2_Oauth }.getValue(region)
        } else {
            return mutableMapOf(Region.AUSTRALIA to AU_PROD_Oauth,
                    Region.UNITED_KINGDOM to UK_PROD_Oauth,
                    Region.CANADA to CA_PROD_Oauth,
                    Region.CANADA_FRENCH to CA_FR_PROD_Oauth).withDefault { _ -> US_PROD_Oauth }.getValue(region)
        }
    }
}

const val US_QAT2_Oauth = "<US_QAT2_OAUTH_TOKEN>"
const val AU_QAT2_Oauth = "<AU_QAT2_OAUTH_TOKEN>"
const val US_PROD_Oauth = "<US_PROD_OAUTH_TOKEN>"
const val AU_PROD_Oauth = "<AU_PROD_OAUTH_TOKEN>"
const val CA_QAT2_Oauth = "<CA_QAT2_OAUTH_TOKEN>"
const val CA_FR_QAT2_Oauth = "<CA_FR_QAT2_OAUTH_TOKEN>"
const val UK_QAT2_Oauth = "<UK_QAT2_OAUTH_TOKEN>"
const val UK_PROD_Oauth = "<UK_PROD_OAUTH_TOKEN>"
const val CA_PROD_Oauth = "<CA_PROD_OAUTH_TOKEN>"
const val CA_FR_PROD_Oauth = "<CA_FR_PROD_OAUTH_TOKEN>"

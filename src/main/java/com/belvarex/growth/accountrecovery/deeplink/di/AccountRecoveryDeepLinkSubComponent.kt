/*
 * Declares field injection into AssessmentDeepLinkActivity for the account recovery deep link.
 */
package com.belvarex.growth.accountrecovery.deeplink.di

import com.belvarex.growth.accountrecovery.deeplink.ui.AssessmentDeepLinkActivity

interface AccountRecoveryDeepLinkSubComponent {
    fun inject(activity: AssessmentDeepLinkActivity)
}

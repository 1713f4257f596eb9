/*
 * Decides whether the clinic tab and its badge should show for the current user. It combines
 * feature flags, the user's IAP state, the user's client id and stored preferences. The IAP state,
 * client id and client-id match are fixed when the helper is built. The two Boolean getters are
 * recomputed on each read.
 */
package com.belvarex.clinic.helpers

import com.belvarex.clinic.ClinicFeatures
import com.belvarex.clinic.R
import com.belvarex.feature.TrackerFeatures
import com.belvarex.foundation.BaseApplication
import com.belvarex.foundation.auth.isEnabled
import com.belvarex.foundation.auth.manager.UserPreferencesManager
import com.belvarex.foundation.auth.user.model.User
import com.belvarex.foundation.plugin.clinictabvisibility.ClinicTabVisibilityPreferences
import com.belvarex.functional.isNull

class ClinicFeatureHelper(private val baseApplication: BaseApplication, private val clinicTabVisibilityPreferences: ClinicTabVisibilityPreferences) {

    // get the user OR set iap true if no user
    private val isIAP: Boolean = user?.isIap ?: true

    /**
     * Compared as one whole string against the user's client id; it is not split into a list.
     */
    private val whiteListedWWHS: String = baseApplication.getString(R.string.clinic_wwhs_whitelist_ids)
    private val labcorpWWHSId: String = baseApplication.getString(R.string.clinic_labcorp_wwhs_id)
    private val wwhsId: String? = user?.additionalSettings?.classicSettingsClientId

    private val userPreferencesManager: UserPreferencesManager

    private val isWWHSMatch: Boolean

    /**
     * Fetches the user from the app component on each access, blocking until it returns.
     */
    private val user: User?
        get() = baseApplication.appComponent.userManager().getUserBlocking()

    /**
     * With the visibility API flag on, the stored preference decides. Otherwise the user must be
     * non-IAP, the tab flag must be on and the client id must match. A signed-out user counts as
     * IAP, so this branch gives false. The clinical trial flag turns the tab off in either branch.
     */
    val isClinicEnabled: Boolean
        get() = (if (isEnabled(TrackerFeatures.CLINIC_TAB_VISIBILITY_API)) {
            clinicTabVisibilityPreferences.shouldShowClinicTab
        } else {
            !isIAP && isEnabled(ClinicFeatures.CLINIC_TAB) && isWWHSMatch
        }) && !isEnabled(ClinicFeatures.CLINICAL_TRIAL)

    /**
     * Badging stays off once the stored "key_has_open_clinic_tab" flag is true, which is read per
     * call with a default of false.
     */
    val isBadgingEnabled: Boolean
        get() = isClinicEnabled && !userPreferencesManager.getBoolean("key_has_open_clinic_tab", false) && isEnabled(ClinicFeatures.MNT_CASH_PAY)

    init {
        userPreferencesManager = baseApplication.appComponent.userPreferencesManager()
        // A null client id counts as a match, as it does when no user exists. The LabCorp id
        // matches only while the LabCorp flag is on.
        isWWHSMatch = whiteListedWWHS == wwhsId ||
            (isEnabled(ClinicFeatures.CLINIC_LABCORP) && wwhsId == labcorpWWHSId) || isNull(wwhsId)
    }

    companion object
}

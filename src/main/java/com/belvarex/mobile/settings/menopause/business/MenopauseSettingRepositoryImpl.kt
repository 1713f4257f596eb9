/*
 * Saves the menopause flag as a private member field in the settings area and health feature, and
 * reads it back from the member identity response. A value that is not found reads as false.
 */
package com.belvarex.mobile.settings.menopause.business

import com.belvarex.growth.monthlypass.details.domain.model.FieldArea
import com.belvarex.growth.monthlypass.details.domain.model.FieldFeature
import com.belvarex.growth.monthlypass.details.domain.model.FieldName
import com.belvarex.growth.monthlypass.details.domain.model.FieldPrivacy
import com.belvarex.growth.monthlypass.details.domain.model.MemberField
import timber.log.Timber
import timber.log.e

class MenopauseSettingRepositoryImpl(
    private val memberFieldsApi: MemberFieldsApi
) : MenopauseSettingRepository {

    private val tag = MenopauseSettingRepositoryImpl::class.java.simpleName

    override suspend fun updateMenopauseSetting(hasMenopause: Boolean) {
        // The Boolean is sent as its text form, "true" or "false".
        val fields = MemberField(
            area = FieldArea.SETTINGS,
            feature = FieldFeature.HEALTH,
            name = FieldName.HAS_MENOPAUSE,
            value = hasMenopause.toString(),
            privacy = FieldPrivacy.PRIVATE
        )
        memberFieldsApi.saveMemberFields(listOf(fields))
    }

    override suspend fun fetchMenopauseSetting(userId: String): Boolean {
        // The network call sits outside the try, so its exceptions reach the caller. Only the
        // field lookup is caught.
        return memberFieldsApi.getMemberIdentity(userId).run {
            try {
                // If settings, health or hasMenopause is null, the result is false, so a missing
                // value reads the same as an explicit false.
                settings?.health?.hasMenopause ?: false
            } catch (e: Exception) {
                Timber.tagged(tag).e(e) { "Error fetching menopause setting" }
                false
            }
        }
    }
}

package com.belvarex.mobile.settings.menopause.business

/**
 * Abstracts saving the user's menopause flag and reading it back by user ID.
 */
interface MenopauseSettingRepository {
    suspend fun updateMenopauseSetting(hasMenopause: Boolean)
    suspend fun fetchMenopauseSetting(userId: String): Boolean
}

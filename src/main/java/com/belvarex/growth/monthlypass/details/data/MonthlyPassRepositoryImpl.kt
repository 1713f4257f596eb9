/*
 * Serves monthly pass details from a cache in user preferences or from MonthlyPassApi, and passes
 * franchise calls straight to FranchiseApi. getMonthlyPass reads the cache only when member name,
 * pass id and end date are all non-blank and the last write is under 24 hours old; otherwise it
 * fetches. A fetched response that has those three fields is written to preferences with a
 * timestamp. A failed fetch falls back to whatever is cached, even if stale, and rethrows only
 * when nothing usable is stored.
 */
package com.belvarex.growth.monthlypass.details.data

import com.belvarex.foundation.auth.manager.UserPreferencesManager
import com.belvarex.growth.monthlypass.details.domain.MonthlyPassRepository
import com.belvarex.growth.monthlypass.details.domain.model.FieldArea
import com.belvarex.growth.monthlypass.details.domain.model.FieldFeature
import com.belvarex.growth.monthlypass.details.domain.model.FieldName
import com.belvarex.growth.monthlypass.details.domain.model.FieldPrivacy
import com.belvarex.growth.monthlypass.details.domain.model.FranchiseInfoResponse
import com.belvarex.growth.monthlypass.details.domain.model.MemberField
import com.belvarex.growth.monthlypass.details.domain.model.MonthlyPassResponse
import org.joda.time.DateTime
import org.joda.time.Hours
import timber.log.Timber
import java.util.Date
import kotlin.coroutines.cancellation.CancellationException

internal class MonthlyPassRepositoryImpl(private val monthlyPassApi: MonthlyPassApi,
                                         private val franchiseApi: FranchiseApi,
                                         private val prefs: UserPreferencesManager)
    : MonthlyPassRepository {

    private val tag = MonthlyPassRepositoryImpl::class.java.simpleName

    private fun cacheMonthlyPass(response: MonthlyPassResponse) {
        // A response missing any of the three key fields is logged and not written, so any older
        // cache stays as it was; the caller still gets this response back.
        if (response.memberName.isBlank() || response.passId.isBlank() || response.endDate.isBlank()) {
            Timber.tagged(tag).e { "Invalid monthly pass response" }
        } else {
            with(prefs.edit()) {
                putString("prefs.monthlypass.membername", response.memberName)
                putString("prefs.monthlypass.memberid", response.passId)
                putString("prefs.monthlypass.enddate", response.endDate)
                putString("prefs.monthlypass.dateformat", response.dateFormat)
                putString("prefs.monthlypass.franchisee", response.franchiseeName)
                putString("prefs.monthlypass.code", response.code)
                // Epoch milliseconds of this write, read back by isCacheExpired.
                putLong("prefs.monthlypass.lastupdated", Date().time)
                apply()
            }
        }
    }

    override suspend fun getMonthlyPass(): MonthlyPassResponse {
        // Example: a complete cache written 23 hours ago is returned as is; one written 24 or more
        // hours ago, or an incomplete one, triggers a fetch.
        return if (prefs.userPreferencesContainsCache() && !prefs.isCacheExpired()) {
            getMonthlyPassFromCache()
        } else {
            getMonthlyPassFromNetwork()
        }
    }

    /**
     * Skips the cache check, but a failed fetch can still return cached values through the
     * fallback in getMonthlyPassFromNetwork.
     */
    override suspend fun forceMonthlyPassFromNetwork(): MonthlyPassResponse {
        return getMonthlyPassFromNetwork()
    }

    override suspend fun getFranchiseInfo(): FranchiseInfoResponse {
        return franchiseApi.getFranchiseInfo()
    }

    override suspend fun postClinicTermsAndConditions(optedIn: Boolean) {
        // Sends one private profile field whose value is the boolean as text, either "true" or
        // "false".
        franchiseApi.saveMemberFields(listOf(MemberField(FieldArea.PROFILE,
                                                         FieldFeature.CLINIC,
                                                         FieldName.OPT_IN_STUDIO,
                                                         FieldPrivacy.PRIVATE,
                                                         "$optedIn")))
    }

    private suspend fun getMonthlyPassFromNetwork(): MonthlyPassResponse {
        // Any other exception, including a network failure, yields cached values; with nothing
        // cached the error is rethrown. Cancellation is always rethrown.
        return try {
            monthlyPassApi.getMonthlyPassDetails().also {
                cacheMonthlyPass(it)
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            if (!prefs.userPreferencesContainsCache()) throw e
            getMonthlyPassFromCache()
        }
    }

    private fun getMonthlyPassFromCache(): MonthlyPassResponse {
        // The first three values are forced non-null with orEmpty; code falls back to null when
        // nothing is stored.
        return MonthlyPassResponse(prefs.getString("prefs.monthlypass.membername", "").orEmpty(),
                                   prefs.getString("prefs.monthlypass.memberid", "").orEmpty(),
                                   prefs.getString("prefs.monthlypass.enddate", "").orEmpty(),
                                   prefs.getString("prefs.monthlypass.dateformat", ""),
                                   prefs.getString("prefs.monthlypass.franchisee", ""),
                                   prefs.getString("prefs.monthlypass.code", null))
    }

    private fun UserPreferencesManager.userPreferencesContainsCache(): Boolean {
        val memberName = getString("prefs.monthlypass.membername", "")
        val memberId = getString("prefs.monthlypass.memberid", "")
        val endDate = getString("prefs.monthlypass.enddate", "")

        // Checks the same three fields cacheMonthlyPass requires, so the cache counts as present
        // only after a complete write.
        return !memberName.isNullOrBlank()
                && !memberId.isNullOrBlank()
                && !endDate.isNullOrBlank()
    }

    private fun UserPreferencesManager.isCacheExpired(): Boolean {
        // With no stored timestamp the default of 0L maps to the epoch, so the cache reads as
        // expired.
        val lastUpdate = DateTime(Date(getLong("prefs.monthlypass.lastupdated", 0L)))
        val currentTime = DateTime()
        // Joda counts whole hours, so an age of 23 hours 59 minutes gives 23 and the cache is
        // still fresh.
        val hours = Hours.hoursBetween(lastUpdate, currentTime).hours
        return hours >= 24
    }

}

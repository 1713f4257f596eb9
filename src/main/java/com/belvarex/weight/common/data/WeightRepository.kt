/*
 * Gives the weight screens one repository over several services. Entry lists come from
 * WeightEntriesProvider, milestones from CoreMilestonesService, and deletions go through
 * CmxWeightService. The user's uuid and enrollment date are read from UserManager on first use and
 * then kept, so one instance never sees a later user change. Entry queries format their dates as
 * yyyy-MM-dd strings in the default locale before calling the provider.
 */
package com.belvarex.weight.common.data

import com.belvarex.foundation.auth.user.UserManager
import com.belvarex.weight.common.service.CmxWeightService
import com.belvarex.weight.common.service.CoreMilestonesService
import com.belvarex.weight.common.service.CoreWeightService
import com.belvarex.weight.common.service.WeightStatusService
import com.belvarex.weight.common.service.model.CmxWeightItem
import com.belvarex.weight.common.util.JourneyUtil
import io.reactivex.Single
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.flow.Flow
import com.belvarex.weight.milestones.domain.model.Milestone
import retrofit2.HttpException
import rx.schedulers.Schedulers

class WeightRepository(private val cmxWeightService: CmxWeightService,
                       private val coreWeightService: CoreWeightService,
                       private val weightEntriesProvider: WeightEntriesProvider,
                       private val weightStatusService: WeightStatusService,
                       userManager: UserManager,
                       private val milestonesService: CoreMilestonesService) : BaseRepository() {
    private val tag: String = WeightRepository::class.java.simpleName

    // Falls back to the text "null" when no user is available
    private val uuid: String by lazy { userManager.getUserBlocking()?.uuid.toString() }
    /**
     * This is null when there is no user or the user has no enrollment date. It is the only input
     * used to derive the start of the range for the two end-date queries.
     */
    private val enrollmentDate: Date? by lazy { userManager.getUserBlocking()?.enrollmentDate?.toDate() }

    @Deprecated("Use suspend function or flowable equivalent")
    fun getWeightEntries(endDate: Date): Single<List<CmxWeightItem>> {
        val endDateString = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(endDate)
        // The range runs from the start derived from enrollment up to endDate, so callers pick
        // only the end.
        val startDateString = JourneyUtil.getEnrollmentStartDate(enrollmentDate)

        return weightEntriesProvider.getWeightEntries(startDateString, endDateString)
    }

    fun getWeightEntriesFlow(endDate: Date): Flow<List<CmxWeightItem>> {
        val endDateString = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(endDate)
        val startDateString = JourneyUtil.getEnrollmentStartDate(enrollmentDate)

        return weightEntriesProvider.getWeightEntriesFlow(startDateString, endDateString)
    }

    /**
     * Here the given date is the start of the range and the end is now. For example, a date of 2
     * March gives the range 2 March to today.
     */
    suspend fun getCmxWeightsBy(date: Date): List<CmxWeightItem> {
        val format: DateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
        val startDate = format.format(date)
        val endDate = format.format(Date())
        return weightEntriesProvider.getWeightEntriesSuspend(startDate, endDate)
    }

    /** The member's weight milestones (the older journey's milestones row). */
    fun getMilestones(): rx.Observable<List<Milestone>> = milestonesService.getMilestones(uuid)

    /** Deletes one weigh-in on the CMX service; completes once the service has accepted it. */
    fun deleteWeightEntry(cmxWeightItem: CmxWeightItem): rx.Observable<Void> = rx.Observable.fromCallable<Void> {
        // blockingFirst holds the io thread until the service emits. A null id is sent as an empty
        // string.
        val response = cmxWeightService.deleteWeightEntry(cmxWeightItem.weighDate, cmxWeightItem.id.orEmpty()).blockingFirst()
        // A non-successful response becomes onError for subscribers instead of a normal
        // completion.
        if (!response.isSuccessful) throw HttpException(response)
        // The callable yields null as the single Void value, and then the Observable completes.
        null
    }.subscribeOn(Schedulers.io())
}

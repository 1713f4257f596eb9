package com.belvarex.foundation.outages

import android.app.Application
import com.belvarex.foundation.outages.data.AndroidOutageResponse
import com.belvarex.foundation.outages.data.LocalizedServerReport
import com.belvarex.foundation.outages.data.OutageRepository
import com.belvarex.foundation.outages.data.ServerOutageApi
import com.belvarex.foundation.outages.data.ServerReport
import com.belvarex.foundation.outages.ui.ServerDownActivity
import com.belvarex.networking.Region
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.SingleTransformer
import io.reactivex.android.schedulers.AndroidSchedulers
import kotlin.math.abs
import timber.log.Timber
import timber.log.error

@Suppress("LongParameterList")
class DowntimeManager(
    private val app: Application,
    private val outageRepository: OutageRepository,
    private val regionProvider: Region.Provider,
    private val serverOutageApi: ServerOutageApi
) {

    private inner class MissingReportException : Exception("Report not found")

    // Use outageRepository to check server status
    val isServerDown: Boolean
        get() = outageRepository.isServerDown()

    /**
     * Checks the server status. Makes an API call to get the server report and
     * checks whether the server is down for the current region.
     * If server is down then starts ServerDownActivity.
     *
     * @param force When true, the server is checked regardless of when it was last checked
     * @return single of serverReport
     */
    fun checkServerStatus(force: Boolean = true): Single<LocalizedServerReport> {
        // When the check is skipped, the never-completing Completable stops the API call and the
        // returned Single never emits.
        return maybeCheckServer(force)
            .andThen(Single.defer { serverOutageApi.getOutageReport() })
            .compose(getLocaleOutageFromResponse())
            .doOnSuccess(::maybeShowServerDown)
    }

    /**
     * Checks the activity server status. Makes an API call to get the activity
     * server report and checks whether the activity server is down for the current region.
     *
     * @return single of serverReport
     */
    fun checkActivityServerStatus(): Single<LocalizedServerReport> {
        return serverOutageApi.getActivityOutageReport()
            .compose(getLocaleOutageFromResponse())
    }

    private fun maybeCheckServer(force: Boolean): Completable {
        if (force) return Completable.complete()
        val now = System.currentTimeMillis()
        // abs also treats a stored date in the future as old enough, so a forward clock jump
        // cannot block checks forever; with the one-minute interval, a check at 10 s after one at
        // 0 s is skipped.
        return if (abs(now - outageRepository.getLastCheckedDate()) > SERVER_CHECK_INTERVAL_MILLIS) { // Do a check every SERVER_CHECK_INTERVAL_MILLIS
            // The timestamp is stored before the call succeeds, so a failed request still
            // postpones the next unforced check.
            outageRepository.setLastCheckedDate(now)
            Completable.complete()
        } else {
            Completable.never()
        }
    }

    /**
     * Given the outage response, extracts and returns a Single of LocalizedServerReport
     * The Single emits OnError if no localized report is found or there is exception in the API call
     *
     * @return Single of LocalizedServerReport
     */
    private fun getLocaleOutageFromResponse(): SingleTransformer<AndroidOutageResponse, LocalizedServerReport> {
        // Results are moved to the main thread before mapping, because maybeShowServerDown later
        // starts an activity.
        return SingleTransformer { outageResponse ->
            (outageResponse
                .observeOn(AndroidSchedulers.mainThread())
                .map { checkLocaleOutage(it.serverReport) ?: throw MissingReportException() }
                .doOnError { Timber.error(it) { "Error getting outage report" } }
                )
        }
    }

    private fun checkLocaleOutage(serverReport: ServerReport?): LocalizedServerReport? {
        return serverReport?.getLocalizedReport(regionProvider.getCurrentRegion())
    }

    /**
     * Updates the Outage flag and shows the Server down screen based on LocalizedServerReport
     * isAccessible property
     *
     * @param serverReport LocalizedServerReport object
     */
    private fun maybeShowServerDown(serverReport: LocalizedServerReport) {
        val serverUp = serverReport.isAccessible
        // The flag is written on every check, so an accessible report clears an earlier outage.
        outageRepository.setServerDown(!serverUp)
        if (!serverUp) {
            ServerDownActivity.start(app, serverReport)
        }
    }
}

/*
 * Fetches the connect-server outage report over HTTP, localizes it to the current region and
 * stores it on the community singleton. The public no-argument checkConnectServerStatus supplies
 * an observer that writes the report. The private overload subscribes through getObservable, which
 * runs the request on the io scheduler and delivers on the main thread, then maps the response
 * through getLocalizedServerReport. The Retrofit service is built once in init, against the WWW
 * host with a Gson converter.
 */
package com.belvarex.community.common.maintenance.network

import com.belvarex.community.common.CommunitySingleton
import com.belvarex.community.util.ErrorLog
import com.belvarex.foundation.localization.Region
import com.belvarex.foundation.networking.retrofit.RetrofitFactory
import com.belvarex.foundation.networking.util.Host
import com.belvarex.foundation.outages.api.AndroidOutageResponse
import com.belvarex.foundation.outages.api.LocalizedServerReport
import com.belvarex.foundation.outages.api.ServerReport
import io.reactivex.Single
import io.reactivex.SingleObserver
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import retrofit2.converter.gson.GsonConverterFactory

class ConnectServerOutageClient (
        private val regionProvider: Region.Provider,
        retrofitFactory: RetrofitFactory) {

    private val connectServerOutageService: ConnectServerOutageService

    init {
        // Built once per client, so every status check reuses this service instance.
        connectServerOutageService = retrofitFactory.getRetrofit(Host.WWW.getBaseUrl(), GsonConverterFactory.create()).create(ConnectServerOutageService::class.java)
    }

    fun checkConnectServerStatus() {
        checkConnectServerStatus(object : SingleObserver<LocalizedServerReport> {
            override fun onSubscribe(d: Disposable) {

            }

            // Reached only when localization produced a non-null report, and on the main thread
            // because of observeOn.
            override fun onSuccess(localizedServerReport: LocalizedServerReport) {
                CommunitySingleton.getInstance().setServerStatus(localizedServerReport)
            }

            // The private overload logs the error right after calling this, so nothing more is
            // done here.
            override fun onError(e: Throwable) {}
        })
    }

    /**
     * Only onSuccess and onError of the observer are invoked; onSubscribe is never called from
     * here.
     */
    private fun checkConnectServerStatus(observer: SingleObserver<LocalizedServerReport>) {
        getObservable()
                .subscribe(Consumer { androidOutageResponse ->
                    try {
                        val serverReport = getLocalizedServerReport(androidOutageResponse.serverReport)
                        // A missing serverReport or a null localized report leaves the singleton's
                        // status unchanged and calls nothing on the observer.
                        if (serverReport != null) {
                            observer.onSuccess(serverReport)
                        }
                    } catch (e: NoSuchFieldException) {
                        ErrorLog.Log("checkConnectServerStatus", e)
                    } catch (e: IllegalAccessException) {
                        ErrorLog.Log("checkConnectServerStatus", e)
                    }
                }, Consumer { throwable ->
                    observer.onError(throwable)
                    ErrorLog.Log("checkConnectServerStatus", throwable)
                })
    }

    private fun getObservable(): Single<AndroidOutageResponse> {
        return connectServerOutageService.getConnectServerOutageReport()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }

    private fun getLocalizedServerReport(serverReport: ServerReport?): LocalizedServerReport? {
        // A null serverReport short-circuits to null without reading the current region.
        return serverReport?.getLocalizedReport(regionProvider.currentRegion)
    }
}

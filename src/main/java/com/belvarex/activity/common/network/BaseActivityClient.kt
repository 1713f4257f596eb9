package com.belvarex.activity.common.network

import android.content.Context
import com.belvarex.foundation.localization.Region
import com.belvarex.foundation.localization.RegionUtil
import io.reactivex.Single
import io.reactivex.SingleObserver
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * Shared base of the activity clients: runs a service call on a background thread and hands the
 * result to the caller's subscriber on the main thread.
 */
open class BaseActivityClient {

    protected fun <T : Any> initSingle(single: Single<T>, subscriber: SingleObserver<in T>) {
        single.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(subscriber)
    }

    protected fun <T> initSingle(single: rx.Single<T>, subscriber: rx.SingleSubscriber<in T>) {
        single.subscribeOn(rx.schedulers.Schedulers.io())
            .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe(subscriber)
    }

    /** Market code of activity lookups; French and German Switzerland have their own. */
    protected fun getMarket(context: Context): String = when (RegionUtil.getCurrentRegion(context)) {
        Region.SWITZERLAND_FRENCH -> "FR-CH"
        Region.SWITZERLAND_GERMAN -> "DE-CH"
        else -> RegionUtil.getCurrentMarket(context)
    }
}

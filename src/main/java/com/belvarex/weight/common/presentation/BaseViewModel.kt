package com.belvarex.weight.common.presentation

import rx.Observable
import rx.subjects.BehaviorSubject
import rx.subjects.PublishSubject

/**
 * The loading state (false until a load starts) and the error messages (string resource ids) that the
 * subclasses publish and their views observe.
 */
@Deprecated("")
open class BaseViewModel {
    @JvmField
    protected val loadingBehaviorSubject: BehaviorSubject<Boolean> = BehaviorSubject.create(false)

    @JvmField
    protected val errorPublishSubject: PublishSubject<Int> = PublishSubject.create()

    fun getLoadingIndicatorVisibility(): Observable<Boolean> = loadingBehaviorSubject

    fun getError(): Observable<Int> = errorPublishSubject
}

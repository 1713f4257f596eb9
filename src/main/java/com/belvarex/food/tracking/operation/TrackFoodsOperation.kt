/*
 * Common contract for tracking operations, each run with an interceptor and yielding a result of
 * type T.
 */
package com.belvarex.food.tracking.operation

import com.belvarex.myday.common.main.common.TrackFoodsInterceptor

interface TrackFoodsOperation<T> {

    suspend fun execute(interceptor: TrackFoodsInterceptor): T
}

/*
 * Runs any tracking operation with the one interceptor given at construction and returns that
 * operation's result unchanged.
 */
package com.belvarex.food.tracking.operation

import com.belvarex.myday.common.main.common.TrackFoodsInterceptor

class TrackFoodsOperationProcessor(private val interceptor: TrackFoodsInterceptor) {

    suspend fun <T> process(operation: TrackFoodsOperation<T>): T {
        return operation.execute(interceptor)
    }
}

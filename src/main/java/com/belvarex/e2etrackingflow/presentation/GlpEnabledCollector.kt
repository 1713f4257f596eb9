package com.belvarex.e2etrackingflow.presentation

import com.belvarex.foundation.auth.user.model.User
import com.belvarex.glp1.isGlpEnabled

import kotlinx.coroutines.flow.FlowCollector

/*
Pass-through collector wrapping a downstream that receives a Boolean
indicating whether GLP-1 is enabled for the User. Each upstream value is
taken as a User and only the computed flag is emitted downstream.
 */
internal class GlpEnabledCollector<T, D>(
    private val downstream: FlowCollector<D>

) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // Any upstream value that is not a User throws ClassCastException here. The cast to D is
        // unchecked, so D must be Boolean or the mismatch surfaces in the downstream collector.
        downstream.emit(((value as User).isGlpEnabled()) as D)
    }
}

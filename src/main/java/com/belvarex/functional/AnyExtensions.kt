/*
 * Null checks as extension and plain functions; the contracts let the compiler smart-cast the
 * value to non-null after isNotNull returns true or the function isNull returns false.
 */
package com.belvarex.functional

import kotlin.contracts.ExperimentalContracts
import kotlin.contracts.contract

@OptIn(ExperimentalContracts::class)
fun Any?.isNotNull(): Boolean {
    contract { returns(true) implies (this@isNotNull != null) }
    return this != null
}

/**
 * No contract here, so a false result gives no smart cast.
 */
fun Any?.isNull() = this == null

/** Function form of [isNotNull], as most callers write it. */
@OptIn(ExperimentalContracts::class)
@JvmName("isNotNullOf")
fun isNotNull(value: Any?): Boolean {
    contract { returns(true) implies (value != null) }
    return value != null
}

/** Function form of [isNull]. */
@OptIn(ExperimentalContracts::class)
@JvmName("isNullOf")
fun isNull(value: Any?): Boolean {
    contract { returns(false) implies (value != null) }
    return value == null
}

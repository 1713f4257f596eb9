/*
 * Classifies a Throwable by matching a retrofit HttpException's status code and its exact status
 * message against three known errors. Any other Throwable gives false.
 */
package com.belvarex.postmanager.extension

import retrofit2.HttpException

fun Throwable.isBannedWordError(): Boolean =
        this is HttpException &&
                code() == 422 &&
                message() == "Name on a blacklist"

fun Throwable.isCharacterLimitError(): Boolean =
        this is HttpException &&
                code() == 422 &&
                message() == "Content is too long (maximum is 5000 characters)"

fun Throwable.isForbidden(): Boolean =
        this is HttpException &&
                code() == 403 &&
                message() == "Forbidden"

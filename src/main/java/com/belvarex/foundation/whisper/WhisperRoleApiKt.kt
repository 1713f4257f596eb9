/*
 * Publishes the HTTP unprocessable-entity code as a constant that Java reads as a static field.
 */
@file:JvmName("WhisperRoleApiKt")

package com.belvarex.foundation.whisper

import com.belvarex.foundation.networking.HttpStatusCode

@JvmField
val ROLE_FULL_STATUS_CODE = HttpStatusCode.UNPROCESSABLE_ENTITY.code

/*
 * Turns a failed password update call into a specific domain error. An HTTP error body is parsed
 * into a status model, and each Status maps to its singleton throwable. The original throwable is
 * returned when no model can be built.
 */
package com.belvarex.growth.accountrecovery.resetpassword.domain.model

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi
import com.belvarex.moshifactories.json.MoshiJsonFactory
import java.io.IOException
import retrofit2.HttpException

@JsonClass(generateAdapter = true)
internal data class UpdatePasswordCodesErrorModel(val status: Status, val success: Boolean) {
    companion object {

        private val jsonFactory = object : MoshiJsonFactory<UpdatePasswordCodesErrorModel>(UpdatePasswordCodesErrorModel::class.java, Moshi.Builder().build()) {}

        @Throws(IOException::class)
        fun getException(throwable: Throwable): Throwable = createErrorModel(throwable)?.run {
            when (status) {
                Status.PREVIOUSLY_USED_PASSWORD -> PreviouslyUsedPasswordError
                Status.NO_ACTIVE_TOKENS -> NoActiveTokensError
                Status.TOKEN_VERIFICATION_FAILED -> TokenVerificationFailedError
            }
        } ?: throwable

        /**
         * Only HttpException is inspected. Other throwables, or a missing response or error body,
         * give null. Calling string() consumes the body, so it cannot be read again.
         */
        private fun createErrorModel(throwable: Throwable): UpdatePasswordCodesErrorModel? {
            return throwable.let {
                when (it) {
                    is HttpException -> it.response()?.errorBody()?.let {
                        jsonFactory.fromJsonOrNull(it.string())
                    }
                    else -> null
                }
            }
        }
    }
}

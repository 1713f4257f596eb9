/*
 * Turns a failed password-update call into a domain error. The companion reads the HTTP error
 * body, parses it into this model with the JSON factory, and matches its message against known
 * substrings. A match returns OldPasswordError or TokenExpired; any other case returns the
 * original throwable unchanged.
 */
package com.belvarex.growth.accountrecovery.resetpassword.domain.model

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi
import com.belvarex.growth.accountrecovery.resetpassword.domain.OldPasswordError
import com.belvarex.growth.accountrecovery.resetpassword.domain.TokenExpired
import retrofit2.HttpException
import java.io.IOException

@JsonClass(generateAdapter = true)
internal data class UpdatePasswordErrorModel(
    val data: Error
) {

    companion object {
        private val jsonFactory = UpdatePasswordErrorModelJsonFactory(
            Moshi.Builder().build(),
            UpdatePasswordErrorModel::class.java,
            arrayOf()
        )

        @Throws(IOException::class)
        fun getException(throwable: Throwable): Throwable {
            var type = throwable
            parseErrorModel(throwable)?.let { model ->
                when {
                    // Checks run top to bottom and the first match wins. Both history-related
                    // messages map to OldPasswordError.
                    model.isError("CONSTRAINT_VIOLATION: The provided new password was found in the password history for the user") -> {
                    type = OldPasswordError
                    }
                    model.isError("NoPreviousPassword") -> type = OldPasswordError
                    model.isError("TokenExpiredOrInvalid") -> type = TokenExpired
                }
            }
            return type
        }

        @Throws(IOException::class)
        private fun parseErrorModel(throwable: Throwable): UpdatePasswordErrorModel? {
            // A throwable that is not an HttpException, or a response with no error body, gives
            // null. string() reads the body stream and can throw IOException.
            return (throwable as? HttpException)?.response()?.errorBody()?.string()?.let { body ->
                return@let jsonFactory.fromJsonOrNull(body)
            }
        }

        private fun UpdatePasswordErrorModel.isError(messageToCheck: String): Boolean {
            // The match ignores case and looks for a substring, so a message such as "error:
            // tokenexpiredorinvalid" still matches "TokenExpiredOrInvalid".
            return data.message.contains(messageToCheck, true)
        }
    }
}

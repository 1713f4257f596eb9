/*
 * Updates a user's profile with a PUT request whose body is multipart, carrying an image file plus
 * optional form fields. The user id is URL-encoded into the path. The file and the fields are
 * combined only when getRequestBody runs, which can throw SendbirdException.
 */
package com.sendbird.android.auth.network.commands.api.user

import com.sendbird.android.auth.internal.utils.putIfNonNull
import com.sendbird.android.auth.internal.utils.urlEncodeUtf8
import com.sendbird.android.auth.network.commands.PutRequest
import com.sendbird.android.auth.network.commands.api.AuthApi
import com.sendbird.android.auth.util.toRequestBody
import com.sendbird.android.exception.SendbirdException
import java.io.File
import java.util.HashMap
import okhttp3.RequestBody

internal class UpdateUserInfoMultipartRequest(
    private val nickname: String?,
    private val profileFile: File,
    private val currentUserId: String?,
) : PutRequest {

    override val url: String = AuthApi.USERS_USERID.publicUrl().format(currentUserId?.urlEncodeUtf8())

    override fun getCurrentUserId() = currentUserId

    /**
     * The file goes in the part named profile_file. The form map holds nickname only when it is
     * non-null, so a null nickname sends the file alone.
     */
    @Throws(SendbirdException::class)
    override fun getRequestBody(): RequestBody = profileFile.toRequestBody(
            HashMap<String, Any>().apply {
                putIfNonNull("nickname", nickname)
            },
            "profile_file"
        )
}

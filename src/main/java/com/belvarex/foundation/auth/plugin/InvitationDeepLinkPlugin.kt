/*
 * Handles invitation deep links whose path starts with a configured prefix. It asks the server to
 * assign the user to the role named by the link's last path segment. No screen is opened:
 * getIntents always returns an empty array, and the outcome is shown as a message instead. HTTP
 * 422 is reported as the role being full, and every other error as a general failure.
 */
package com.belvarex.foundation.auth.plugin

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.belvarex.foundation.R
import com.belvarex.foundation.appComponent
import com.belvarex.foundation.networking.HttpStatusCode
import com.belvarex.foundation.networking.util.Host
import com.belvarex.foundation.whisper.WhisperRoleApi
import io.reactivex.android.schedulers.AndroidSchedulers
import retrofit2.HttpException

class InvitationDeepLinkPlugin : LoginPlugin.Route.DeepLink() {

    override fun canApply(context: Context, input: Uri): Boolean {
        // Only the link's path is lowercased, not the resource prefix, and a link with no path
        // never matches.
        return input.encodedPath
                ?.toLowerCase()
                ?.startsWith(context.getString(R.string.url_nui_invitation_path)) == true
    }

    override suspend fun getIntents(context: Context, input: Uri): Array<Intent> {
        try {
            // Builds the API from the auth Retrofit factory for the CMX host on every call.
            val whisperRoleApi = context.appComponent()
                    .authRetrofitFactory()
                    .getRetrofit(Host.CMX.baseUrl).create(WhisperRoleApi::class.java)
            // The request runs asynchronously, so its reply and errors are handled in the
            // subscriber; the catch below only covers errors raised while setting it up.
            whisperRoleApi
                    .assignUserToRole(input.lastPathSegment)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({
                        showMessage(context, context.getString(R.string.whisper_role_message_success))
                    }, { error ->
                        val message = if (error is HttpException && error.code() == HttpStatusCode.UNPROCESSABLE_ENTITY.code) {
                            // A 422 (unprocessable entity) reply is the only error that gets the
                            // "full" message.
                            context.getString(R.string.whisper_role_message_full)
                        } else {
                            context.getString(R.string.whisper_role_message_failure)
                        }
                        showMessage(context, message)
                    })
        } catch (error: Throwable) {
            val message = if (error is HttpException && error.code() == HttpStatusCode.UNPROCESSABLE_ENTITY.code) {
                context.getString(R.string.whisper_role_message_full)
            } else {
                context.getString(R.string.whisper_role_message_failure)
            }
            showMessage(context, message)
        }
        // Returning no intents leaves navigation as it is; the user learns the result only from
        // the messages above.
        return arrayOf()
    }
}

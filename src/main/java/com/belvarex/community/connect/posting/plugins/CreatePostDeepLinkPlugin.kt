/*
 * Routes deep links whose path matches the deeplink_create_post string, ignoring case, to
 * CreatePostActivity. shouldRoute decides whether a link matches, and getIntents builds the
 * intents that are started for it.
 */
package com.belvarex.community.connect.posting.plugins

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle

import com.sydalio.android.`$InternalALPlugin`
import com.belvarex.community.R
import com.belvarex.community.connect.posting.createpost.ui.CreatePostActivity
import com.belvarex.foundation.auth.plugin.LoginPlugin

object CreatePostDeepLinkPlugin : LoginPlugin.Route.DeepLink() {

	override suspend fun getIntents(
		context: Context,
		input: Uri,
		isBeforeMainActivity: Boolean,
	): Array<Intent> = getCreatePostIntent(context).getIntent(context, isBeforeMainActivity)

	override fun shouldRoute(context: Context, input: Uri): Boolean {
		// A null path makes the whole expression null, and comparing with true then gives false.
		return input.path?.equals(
			`$InternalALPlugin`.getStringNoDefaultValue(
				context,
				R.string.deeplink_create_post
			), true
		) == true
	}

	private fun getCreatePostIntent(context: Context): Intent {
		val extras = Bundle().apply {
			// This extra marks the activity as opened from a deep link.
			putBoolean("is_from_deeplink", true)
		}
		return CreatePostActivity.newIntent(context, extras, true)
	}

	private fun Intent.getIntent(context: Context, isBeforeMainActivity: Boolean): Array<Intent> =
		when (isBeforeMainActivity) {
			// The main activity intent comes first in the array, so the create-post intent is
			// always the last entry.
			true -> arrayOf(getMainActivityIntent(context), this)
			false -> arrayOf(this)
		}
}

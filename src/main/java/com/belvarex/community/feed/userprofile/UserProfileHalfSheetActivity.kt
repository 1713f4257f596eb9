/*
 * Shows another member's profile in a half sheet, setting up the injected view model before the
 * Compose content is set. A parcelled user is passed straight in; otherwise a username extra
 * starts a load, and with neither extra no user is selected. Going to the full profile starts
 * UserProfileActivity and closes the sheet.
 */
package com.belvarex.community.feed.userprofile

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.appcompat.app.AppCompatActivity
import com.belvarex.community.common.CommunitySingleton
import com.belvarex.community.user.model.CommunityUser
import javax.inject.Inject

/**
 * Another member's profile as a half sheet: the user given in the intent, or loaded by username.
 */
class UserProfileHalfSheetActivity : AppCompatActivity() {

    @Inject
    lateinit var viewModel: UserProfileHalfSheetViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must come first, because both branches below call viewModel.
        CommunitySingleton.getComponent(this).inject(this)
        val user: CommunityUser? = intent.getParcelableExtra(ARG_USER)
        if (user != null) {
            viewModel.updateSelectedUser(user)
        } else {
            intent.getStringExtra(ARG_USERNAME)?.let { viewModel.loadUser(it) }
        }
        // The content is built once here and invoked from setContent.
        val content = UserProfileHalfSheetActivityContent(this)
        setContent { content() }
    }

    fun navigateToConnect(user: CommunityUser) {
        startActivity(UserProfileActivity.newIntent(this, user))
        finish()
    }

    companion object {
        private const val ARG_USER = "ARG_USER"
        private const val ARG_USERNAME = "ARG_USERNAME"

        fun newIntent(context: Context, user: CommunityUser) =
            Intent(context, UserProfileHalfSheetActivity::class.java).putExtra(ARG_USER, user)

        fun newIntent(context: Context, username: String) =
            Intent(context, UserProfileHalfSheetActivity::class.java).putExtra(ARG_USERNAME, username)
    }
}

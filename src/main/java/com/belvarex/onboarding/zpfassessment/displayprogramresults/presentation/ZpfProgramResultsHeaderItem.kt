/*
 * Binds the header row of the results list: a title formatted with the user's name, an avatar area
 * and a back button. The avatar area holds two views in the same place, a remote user image and an
 * emoji, and the extension helpers switch between them. A null URL shows the emoji at once. With a
 * URL, the load callbacks show the image on success or fall back to the emoji on error. The back
 * button is visible only when fromDeepLink is true, and it calls the supplied callback.
 */
package com.belvarex.onboarding.zpfassessment.displayprogramresults.presentation

import android.view.View
import androidx.core.view.ViewCompat
import androidx.core.view.isGone
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import com.belvarex.foundation.ui.util.setDefaultAccessibilityFocus
import com.belvarex.onboarding.R
import com.belvarex.onboarding.databinding.ViewZpfResultHeaderBinding
import com.belvarex.onboarding.zpfassessment.displayprogramresults.presentation.model.ZpfResultHeaderUiModel
import com.xwray.groupie.viewbinding.BindableItem

class ZpfProgramResultsHeaderItem(
    private val uiModel: ZpfResultHeaderUiModel,
    private val fromDeepLink: Boolean,
    private val backButtonCallback: () -> Unit
) : BindableItem<ViewZpfResultHeaderBinding>() {

    override fun bind(viewBinding: ViewZpfResultHeaderBinding, position: Int) {
        viewBinding.zpfResultHeaderTitle.apply {
            // getString with an argument formats the titleRes string, passing userName as its
            // argument.
            text = context.getString(uiModel.titleRes, uiModel.userName)
        }
        ViewCompat.setAccessibilityHeading(viewBinding.zpfResultHeaderTitle, true)
        viewBinding.zpfResultHeaderTitle.setDefaultAccessibilityFocus()
        setupAvatars(viewBinding, uiModel)

        viewBinding.headerBackButton.isVisible = fromDeepLink
        viewBinding.headerBackButton.setOnClickListener { backButtonCallback() }
    }

    private fun setupAvatars(
        viewBinding: ViewZpfResultHeaderBinding,
        uiModel: ZpfResultHeaderUiModel
    ) {
        if (uiModel.shouldShowAvatar) {
            // Which view ends up visible for a non-null URL is decided later, in setUserAvatar's
            // success or error callback.
            uiModel.avatarUrl
                ?.let { avatarUrl -> setupUserAvatar(viewBinding, avatarUrl) }
                ?: viewBinding.showEmoji()
        } else {
            viewBinding.hideAvatars()
        }
    }

    private fun setupUserAvatar(viewBinding: ViewZpfResultHeaderBinding, avatarUrl: String) {
        viewBinding.zpfResultHeaderAvatar.setUserAvatar(
            url = avatarUrl,
            doOnError = { viewBinding.showEmoji() },
            doOnSuccess = { viewBinding.showAvatar() }
        )
    }

    private fun ViewZpfResultHeaderBinding.showAvatar() {
        zpfResultHeaderAvatar.isVisible = true
        // isInvisible keeps the hidden view's space, so switching between image and emoji does not
        // resize the header. hideAvatars uses isGone to remove both.
        zpfResultHeaderEmoji.isInvisible = true
    }

    private fun ViewZpfResultHeaderBinding.showEmoji() {
        zpfResultHeaderAvatar.isInvisible = true
        zpfResultHeaderEmoji.isVisible = true
    }

    private fun ViewZpfResultHeaderBinding.hideAvatars() {
        zpfResultHeaderAvatar.isGone = true
        zpfResultHeaderEmoji.isGone = true
    }

    override fun getLayout(): Int = R.layout.view_zpf_result_header

    override fun initializeViewBinding(view: View): ViewZpfResultHeaderBinding =
        ViewZpfResultHeaderBinding.bind(view)
}

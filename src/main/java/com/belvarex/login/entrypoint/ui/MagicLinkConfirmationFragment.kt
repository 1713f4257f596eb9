/*
 * Shows the confirmation screen after a magic-link email is sent, letting the user open a mail app
 * or ask for the email again. The address comes from the "magic_link_login_email" argument and
 * feeds both the Compose header and the resend action. The view model is injected only in
 * onViewCreated, after onCreateView has built the UI, so it must not be read before then; the
 * click handlers reach it only when tapped. Each view model state change leads to invalidate,
 * which passes the current State to render to show a toast.
 */
package com.belvarex.login.entrypoint.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.compose.ui.platform.ComposeView
import com.airbnb.mvrx.MavericksView
import com.airbnb.mvrx.withState
import com.belvarex.foundation.auth.login.domain.MaxKeysReached
import com.belvarex.foundation.auth.login.presentation.commonheader.CommonLoginHeaderConfig
import com.belvarex.foundation_util.MailUtil
import com.belvarex.functional.isNotNull
import com.belvarex.login.R
import com.belvarex.login.entrypoint.presentation.Action
import com.belvarex.login.entrypoint.presentation.LoginEntryPointViewModel
import com.belvarex.login.entrypoint.presentation.State
import com.belvarex.login.regularlogin.di.LoginComponent
import com.belvarex.login.regularlogin.ui.BaseLoginFragment
import com.belvarex.theme.WWTheme
import javax.inject.Inject

class MagicLinkConfirmationFragment : BaseLoginFragment(), MavericksView {
  @Inject
  lateinit var viewModel: LoginEntryPointViewModel

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
    super.onCreateView(inflater, container, savedInstanceState)
    return ComposeView(requireContext()).apply {
      setContent {
        WWTheme {
          val headerConfig = CommonLoginHeaderConfig(
            onNavIconClick = ::onParentArrowClicked,
            userEmail = arguments?.getString("magic_link_login_email").orEmpty()
          )
          BDSMagicLinkConfirmationScreen(
            headerConfig = headerConfig,
            onOpenMailAppClick = ::onMailAppClick,
            onResendEmailClick = ::onResendClick
          )
        }
      }
    }
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    setupViewModel()
  }

  override fun invalidate() = withState(viewModel, ::render)

  private fun setupViewModel() {
    LoginComponent.getComponent(requireContext())
      .identityLoginSubComponent()
      .inject(this)

    // Every emitted state posts an invalidate, so render runs again on each later update, not just
    // the first.
    viewModel.onEach {
      postInvalidate()
    }
  }

  fun render(state: State) {

    // The sent flag takes priority over the error: if both are set, only the resend-success toast
    // appears.
    if (state.magicLinkEmailSent) {
      Toast.makeText(requireContext(), getString(R.string.magic_link_login_email_resend), Toast.LENGTH_LONG)
        .show()
    } else if (state.error.isNotNull()) {
      handleError(state.error!!)
    }
  }

  private fun handleError(error: Throwable) {
    // MaxKeysReached gets its own message; any other throwable falls back to the generic
    // resend-failure text.
    when (error) {
      is MaxKeysReached -> showToast(R.string.magic_link_error_max_keys)
      else -> showToast(R.string.magic_link_login_email_resend_failed)
    }
  }

  fun onMailAppClick() {
    MailUtil.openMailApp(requireActivity())
  }

  private fun showToast(msg: Int) {
    Toast.makeText(requireContext(), msg, Toast.LENGTH_LONG).show()
  }

  /**
   * Left empty; the header on this screen comes from the CommonLoginHeaderConfig built in
   * onCreateView.
   */
  override fun setupAccountRecovery() {}
  override fun setupCommonHeader() {}

  fun onResendClick() {
    val email = arguments?.getString("magic_link_login_email").orEmpty()

    // A missing argument becomes an empty string through orEmpty, so no action is dispatched and
    // the failure toast shows instead.
    if (email.isNotEmpty()) {
      viewModel.dispatch(Action.MagicLinkLogin(email))
    } else {
      Toast.makeText(
        requireContext(),
        getString(R.string.magic_link_login_email_resend_failed),
        Toast.LENGTH_LONG
      ).show()
    }
  }

}

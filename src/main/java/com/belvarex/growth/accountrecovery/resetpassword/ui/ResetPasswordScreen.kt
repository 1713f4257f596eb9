/*
 * Renders the password reset UI as a composable function object bound to the activity, which owns
 * the config state, the account list and the handlers. The reset form sits inside a bottom sheet
 * scaffold that lists other accounts. Its callbacks expand that sheet, toggle the info panel, or
 * mark loading and submit the view model's password. The form reads its display settings from
 * activity.config.value, and the callbacks assign modified copies of that value.
 */
package com.belvarex.growth.accountrecovery.resetpassword.ui

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.BottomSheetState
import androidx.compose.material.BottomSheetValue
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.rememberBottomSheetScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import com.belvarex.growth.R
import com.belvarex.growth.accountrecovery.resetpassword.otheraccounts.ui.OtherAccountsBottomSheetDialog
import com.belvarex.growth.util.hideKeyboard
import com.belvarex.theme.WWTheme
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class ResetPasswordScreen(private val activity: AccountRecoveryResetPasswordActivity) :
  @Composable (() -> Unit) {
  @Composable
  override fun invoke() {
    WWTheme {
      val onNavigationClick: () -> Unit = { activity.onBackPressedDispatcher.onBackPressed() }
      val density = LocalDensity.current
      // The sheet starts collapsed and is remembered per density, because BottomSheetState needs
      // the density for its offsets; a density change builds a fresh, collapsed state.
      val state = rememberBottomSheetScaffoldState(
        remember(density) { BottomSheetState(BottomSheetValue.Collapsed, density) }
      )
      val openOtherAccountsBottomSheetScope: CoroutineScope = rememberCoroutineScope()
      // Tracking runs synchronously on every click, even when the sheet is already open; only the
      // suspend expand() call needs the coroutine scope.
      val onOtherAccountsButtonClick: () -> Unit = {
        openOtherAccountsBottomSheetScope.launch {
          // Expanding only from collapsed skips redundant expansion, and the keyboard is hidden
          // before the sheet slides up.
          if (state.bottomSheetState.isCollapsed) {
            activity.hideKeyboard()
            state.bottomSheetState.expand()
          }
        }
        activity.trackOtherAccountsClickAction()
      }
      // The flag is copied straight into isInfoVisible, so true shows the info panel and false
      // hides it.
      val onInfoButtonClick: (Boolean) -> Unit = { isWarning: Boolean ->
        activity.config.value = activity.config.value.copy(isInfoVisible = isWarning)
      }
      // Loading is shown and the info panel hidden before submitting; the password is taken from
      // the view model rather than from composable state.
      val onSubmitButtonClick: () -> Unit = {
        activity.config.value = activity.config.value.copy(showLoading = true, isInfoVisible = false)
        activity.changePassword(activity.resetPasswordViewModel.password)
      }
      // The status bar color is reapplied on each composition of this content.
      rememberSystemUiController().setStatusBarColor(
        color = colorResource(id = R.color.splitViewHeaderBackground)
      )
      Surface(
        modifier = Modifier.fillMaxSize(),
        color = MaterialTheme.colors.background
      ) {
        OtherAccountsBottomSheetDialog(
          bottomSheetScaffoldState = state,
          accounts = activity.accounts,
          selectedAccount = activity.selectedAccount,
          onSaveClick = activity::onAccountSwitched
        ) {
          BDSAccountRecoveryPasswordReset(
            config = activity.config.value,
            onNavigationClick = onNavigationClick,
            onOtherAccountsButtonClick = onOtherAccountsButtonClick,
            onInfoButtonClick = onInfoButtonClick,
            onSubmitButtonClick = onSubmitButtonClick,
            onPasswordChange = activity::onPasswordChange
          )
        }
      }
    }
    // SetupViewModel is called outside WWTheme, after the themed content, on every invocation.
    activity.SetupViewModel()
  }
}

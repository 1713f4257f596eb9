/*
 * Entry composable for the common login header, passing the config unchanged to
 * BalanceDesignCommonLoginHeaderViewScreen.
 */
package com.belvarex.foundation.auth.login.ui.commonheader

import androidx.compose.runtime.Composable
import com.belvarex.foundation.auth.login.presentation.commonheader.CommonLoginHeaderConfig

@Composable
fun CommonLoginHeaderViewScreen(
  config: CommonLoginHeaderConfig,
) {
  BalanceDesignCommonLoginHeaderViewScreen(config = config)
}

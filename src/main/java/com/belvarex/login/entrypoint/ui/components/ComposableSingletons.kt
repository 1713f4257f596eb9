/*
 * Keeps two composable lambdas as fields of nested objects, so one instance of each is reused.
 * lambda_1 draws a 40dp QR-code icon tinted with the inverse dark text color. lambda_2 shows
 * LoginUsingQRCodeButton with an empty click handler.
 */
package com.belvarex.login.entrypoint.ui.components

import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.belvarex.login.R
import com.belvarex.theme.WWTheme

object ComposableSingletons {
  object LoginUsingQRCodeButtonKt {
    internal val lambda_1: @Composable () -> Unit = {
      Icon(
        painter = painterResource(R.drawable.ic_balance_qr_code),
        contentDescription = stringResource(R.string.autologin_cta_login),
        modifier = Modifier.size(40.dp),
        tint = WWTheme.systemTokens.textDarkInverse.colorRef,
      )
    }

    internal val lambda_2: @Composable () -> Unit = {
      LoginUsingQRCodeButton({
      })
    }
  }
}

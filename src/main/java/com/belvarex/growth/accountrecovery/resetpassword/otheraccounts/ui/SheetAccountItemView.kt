/*
 * Renders one selectable account row for the other-accounts sheet, with a radio button beside the
 * username and an optional status line underneath. Both the whole row and the radio button call
 * back with that row's account, while the caller decides which account is selected and passes it
 * in as isSelected. The status line comes from getSubscriptionType, which returns a subscription
 * label, a last-registered date or an empty string.
 */
package com.belvarex.growth.accountrecovery.resetpassword.otheraccounts.ui

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material.minimumInteractiveComponentSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import com.belvarex.designsystem.selections.radioButton.RadioButton
import com.belvarex.designsystem.typography.WWText
import com.belvarex.growth.R
import com.belvarex.growth.accountrecovery.codeconfirmation.domain.model.getDisplayText
import com.belvarex.growth.accountrecovery.codeconfirmation.domain.model.SubscriptionType
import com.belvarex.growth.accountrecovery.resetpassword.domain.model.Account
import com.belvarex.theme.WWTheme
import com.belvarex.theme.noIndicationSelectable
import com.belvarex.theme.spacing.Spacing12
import com.belvarex.theme.typography.WWTextStyle

/**
 * One active and one inactive sample account; the inactive one has a blank registration date, so
 * its row shows only the username.
 */
private val previewAccounts =
  listOf<Account>(
    Account(
      uuid = "uuid1",
      firstName = "firstName1",
      lastName = "lastName1",
      username = "username1",
      email = "username5@example.com",
      isActive = true,
      subscriptionType = SubscriptionType.D360,
      registrationDate = ""
    ),
    Account(
      uuid = "uuid5",
      firstName = "firstName5",
      lastName = "lastName5",
      username = "username5",
      email = "username5@example.com",
      isActive = false,
      subscriptionType = SubscriptionType.D360,
      registrationDate = ""
    )
  )

@Composable
fun SheetAccountItemView(
  isSelected: Boolean,
  account: Account,
  onAccountSelected: (Account) -> Unit,
) {
  // One lambda is shared by the row and the radio button, so a tap on either reports the same
  // account.
  val onItemClick = { onAccountSelected(account) }

  Row(
    modifier = Modifier
      .padding(horizontal = sheetHorizontalPadding)
      .minimumInteractiveComponentSize()
      .noIndicationSelectable(
        selected = isSelected,
        interactionSource = remember { MutableInteractionSource() },
        role = Role.RadioButton,
        onClick = onItemClick
      ),
    horizontalArrangement = Arrangement.spacedBy(Spacing12.dimen),
    verticalAlignment = Alignment.CenterVertically
  ) {
    RadioButton(
      selected = isSelected,
      onClick = onItemClick
    )

    Column(
      verticalArrangement = Arrangement.Top,
      horizontalAlignment = Alignment.Start
    ) {
      WWText(account.username, style = WWTextStyle.labelLarge)

      // An empty result means no second line is drawn under the username.
      if (getSubscriptionType(account).isNotEmpty()) {
        WWText(
          text = getSubscriptionType(account),
          color = WWTheme.systemTokens.textGreyInverse
        )
      }
    }
  }
}

@Composable
fun getSubscriptionType(account: Account): String {
  // Active accounts show the subscription label followed by the type text, and a null subscription
  // type falls back to the digital product text.
  return if (account.isActive) {
    val accountsSubscriptionType = account.subscriptionType
    "${stringResource(R.string.account_recovery_code_subscription)} " +
        stringResource(
          accountsSubscriptionType?.getDisplayText() ?: R.string.digital_product_type_text
        )
  } else {
    // Inactive accounts show the last-registered string only when a date is present; otherwise the
    // result is empty.
    if (account.registrationDate.isNotBlank()) {
      stringResource(
        R.string.account_recovery_code_last_registered,
        account.getFormattedRegistrationDate()
      )
    } else ""
  }
}

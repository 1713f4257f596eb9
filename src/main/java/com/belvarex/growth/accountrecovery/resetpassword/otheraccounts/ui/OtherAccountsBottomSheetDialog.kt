/*
 * Shows accounts in a bottom sheet in two groups, active and inactive, each under a header note,
 * and lets the user pick one and save it. A row tap updates two states: checkedAccount, which
 * drives which row looks checked, and newAccount, which is what the save button hands to
 * onSaveClick. notedList adds each group's header and rows to the LazyColumn. The close and save
 * buttons both collapse the sheet through one shared lambda. With a peek height of zero, the sheet
 * stays hidden until the caller expands the given scaffold state.
 */
package com.belvarex.growth.accountrecovery.resetpassword.otheraccounts.ui

import androidx.annotation.StringRes
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.selection.selectableGroup
import androidx.compose.material.BottomSheetScaffold
import androidx.compose.material.BottomSheetScaffoldState
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.belvarex.designsystem.button.ButtonSize
import com.belvarex.designsystem.button.IconButton
import com.belvarex.designsystem.button.IconButtonType
import com.belvarex.designsystem.button.PrimaryButton
import com.belvarex.designsystem.icons.WWIcon
import com.belvarex.designsystem.typography.WWText
import com.belvarex.growth.R
import com.belvarex.growth.accountrecovery.resetpassword.domain.model.Account
import com.belvarex.theme.WWTheme
import com.belvarex.theme.spacing.Spacing16
import com.belvarex.theme.spacing.Spacing24
import com.belvarex.theme.spacing.Spacing4
import com.belvarex.theme.typography.WWTextStyle

import kotlinx.coroutines.launch

/**
 * Horizontal inset shared by the group headers and the save button, so they line up.
 */
val sheetHorizontalPadding = Spacing24.dimen

@Composable
fun OtherAccountsBottomSheetDialog(
    bottomSheetScaffoldState: BottomSheetScaffoldState,
    accounts: List<Account>?,
    selectedAccount: Account?,
    onSaveClick: (Account) -> Unit,
    content: @Composable (PaddingValues) -> Unit
) {

    // Starts as null and is set only by a row tap, so the initially checked selectedAccount is not
    // saved unless the user taps a row.
    val newAccount = rememberSaveable { mutableStateOf<Account?>(null) }
    // Keyed on the state holder, which rememberSaveable keeps across recompositions, so the same
    // callback instance is reused.
    val onAccountSelected = remember(newAccount) { { account: Account -> newAccount.value = account } }
    // Each account goes into exactly one of the two lists, and both lists are null when accounts
    // is null.
    val activeAccounts = accounts?.filter { it.isActive }
    val inActiveAccounts = accounts?.filter { !it.isActive }

    val buttonTopPadding = Spacing24.dimen
    val coroutineScope = rememberCoroutineScope()
    // collapse is a suspend call, so it runs in the composition's coroutine scope, and it is
    // skipped when the sheet is not expanded.
    val collapseSheet: () -> Unit = {
        coroutineScope.launch {
            if (bottomSheetScaffoldState.bottomSheetState.isExpanded) {
                bottomSheetScaffoldState.bottomSheetState.collapse()
            }
        }
    }

    val bodyLarge = WWTextStyle.bodyLarge
    val bodySmall = WWTextStyle.bodySmall

    // Seeded from selectedAccount only on first composition, because there is no key, so a later
    // selectedAccount argument does not move the check mark.
    val checkedAccount = rememberSaveable { mutableStateOf(selectedAccount) }
    BottomSheetScaffold(sheetContent = {
        LazyColumn(
            modifier = Modifier
                .background(color = WWTheme.systemTokens.fillSheet.colorRef)
                .fillMaxSize()
                .selectableGroup(),
            content = {
                item {
                    Column(
                        modifier = Modifier.fillMaxWidth(),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        IconButton(
                            onClick = collapseSheet,
                            icon = WWIcon.Tintable.close,
                            type = IconButtonType.SECONDARY_OUTLINED,
                            modifier = Modifier
                                .align(Alignment.End)
                                .padding(Spacing16.dimen)
                        )
                    }
                }
                if (activeAccounts != null) {
                    // The active group uses the larger note style and comes right after the close
                    // button.
                    notedList(
                        noteRes = R.string.account_recovery_multiple_username_subtitle,
                        noteTextStyle = bodyLarge,
                        accounts = activeAccounts,
                        onAccountSelected = onAccountSelected,
                        checkedAccount = checkedAccount
                    )
                }
                if (inActiveAccounts != null) {
                    // The divider is shown whenever accounts is non-null, because the inactive
                    // list is then non-null even if it is empty.
                    item {
                        Divider()
                    }
                    notedList(
                        noteRes = R.string.account_recovery_code_acct_dialog_note,
                        noteTextStyle = bodySmall,
                        accounts = inActiveAccounts,
                        onAccountSelected = onAccountSelected,
                        checkedAccount = checkedAccount
                    )
                }
                item {
                    Spacer(modifier = Modifier.height(buttonTopPadding))
                    PrimaryButton(
                        onClick = remember(newAccount, onSaveClick, collapseSheet) {
                            {
                                // Saving with no row tapped skips onSaveClick, but the sheet still
                                // collapses.
                                newAccount.value?.let { onSaveClick(it) }
                                collapseSheet()
                            }
                        },
                        text = stringResource(R.string.weight_reminder_save_button),
                        size = ButtonSize.LARGE,
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = sheetHorizontalPadding),
                        enabled = true
                    )
                    Spacer(modifier = Modifier.height(buttonTopPadding))
                }
            }
        )
    }, sheetPeekHeight = 0.dp, scaffoldState = bottomSheetScaffoldState, content = content)
}

/**
 * Header for one group: the note text with the sheet inset, then a small gap before the rows.
 */
@Composable
private fun ListHeaderText(@StringRes noteRes: Int, noteTextStyle: WWTextStyle) {
    WWText(
        text = stringResource(noteRes),
        style = noteTextStyle,
        modifier = Modifier.padding(horizontal = sheetHorizontalPadding)
    )
    Spacer(modifier = Modifier.height(Spacing4.dimen))
}

/**
 * Adds one header item, then one item per account, so three accounts give four list items.
 */
private fun LazyListScope.notedList(
    noteRes: Int,
    noteTextStyle: WWTextStyle,
    accounts: List<Account>,
    onAccountSelected: (Account) -> Unit,
    checkedAccount: MutableState<Account?>
) {
    item {
        ListHeaderText(noteRes = noteRes, noteTextStyle = noteTextStyle)
    }
    // A row counts as checked when its uuid equals the checked account's uuid, so a different
    // instance with the same uuid is also checked. If nothing is checked, no row matches.
    items(count = accounts.size,
        itemContent = {
            val isChecked = checkedAccount.value?.uuid == accounts[it].uuid
            SheetAccountItemView(
                isChecked, accounts[it],
                remember(checkedAccount, onAccountSelected) {
                    { account: Account ->
                        checkedAccount.value = account
                        // Both states are written on a tap: checkedAccount moves the check mark
                        // across both groups, since they share it, and the callback records the
                        // pending save target.
                        onAccountSelected(account)
                    }
                })
        }
    )
}

/*
 * Renders a grocery-list header row that switches between two layouts according to isEditMode: a
 * title with an edit button, or select-all and cancel buttons. The composable keeps no state of
 * its own. The caller owns the mode flag and must change it in response to the click callbacks for
 * the row to switch layouts.
 */
package com.belvarex.food.grocerylists.presentation.composables

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.belvarex.designsystem.button.ButtonSize
import com.belvarex.designsystem.button.TextButton
import com.belvarex.food.R
import com.belvarex.theme.WWTheme

@Composable
fun EditGroceryListRow(title: String, isEditMode: Boolean = false, onEditClicked: () -> Unit, onCancelClicked: () -> Unit, onSelectAllClicked: () -> Unit) {

    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        if (isEditMode) {
            TextButton(
                onClick = onSelectAllClicked,
                text = stringResource(R.string.my_grocery_list_select_all),
                size = ButtonSize.SMALL,
                modifier = Modifier.testTag("SELECT_ALL_BTN_TEST_TAG")
            )
            TextButton(
                onClick = onCancelClicked,
                text = stringResource(R.string.my_grocery_list_cancel),
                size = ButtonSize.SMALL,
                modifier = Modifier.testTag("CANCEL_BTN_TEST_TAG")
            )
        } else {
            Text(
                text = title,
                color = WWTheme.wwColors.ww100,
                style = WWTheme.legacyTypography.button
            )
            TextButton(
                onClick = onEditClicked,
                text = stringResource(R.string.my_grocery_list_edit),
                size = ButtonSize.SMALL,
                modifier = Modifier.testTag("EDIT_BTN_TEST_TAG")
            )
        }
    }
}

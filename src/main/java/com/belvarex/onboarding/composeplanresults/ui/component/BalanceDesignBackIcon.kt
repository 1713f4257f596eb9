package com.belvarex.onboarding.composeplanresults.ui.component

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.sydalio.android.`$InternalALPlugin`
import com.belvarex.designsystem.button.IconButton
import com.belvarex.designsystem.button.IconButtonType
import com.belvarex.designsystem.icons.WWIcon
import com.belvarex.onboarding.R

/**
 * Back button for the balance design screens; clicking only calls onBackPressed, so the caller
 * decides what back means. The accessibility label is read through the Sydalio plugin.
 */
@Composable
fun BalanceDesignBackIcon(onBackPressed: () -> Unit) {
    IconButton(
        onClick = onBackPressed,
        icon = WWIcon.Tintable.arrowLeft,
        type = IconButtonType.SECONDARY_ELEVATED,
        modifier = Modifier.padding(horizontal = 16.dp),
        contentDescription = `$InternalALPlugin`.getStringCompose(R.string.profile_creation_back_ada)
    )
}

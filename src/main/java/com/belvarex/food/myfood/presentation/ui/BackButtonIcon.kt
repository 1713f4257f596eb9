package com.belvarex.food.myfood.presentation.ui

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import com.sydalio.android.`$InternalALPlugin`
import com.belvarex.iaf.R

/**
 * The back arrow of My Food's top bar (written from TopBarScreenScaffold's call), drawn and
 * described as the app's back icon (iaf's BackIcon) is; the caller's button handles the tap.
 */
@Composable
internal fun BackButtonIcon() {
    Icon(
        painter = painterResource(id = R.drawable.ic_arrow_left),
        contentDescription = `$InternalALPlugin`.getStringCompose(R.string.iaf_ww_back_icon_content_description),
    )
}

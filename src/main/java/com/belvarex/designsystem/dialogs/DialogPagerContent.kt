/*
 * Pager page content: for each page index it shows DialogInfoPage with the list entry at that
 * index, so the page must stay below the list size.
 */
package com.belvarex.designsystem.dialogs

import androidx.compose.runtime.Composable
import com.google.accompanist.pager.PagerScope
import kotlinx.collections.immutable.ImmutableList

internal class DialogPagerContent(
    private val dialogInfoList: ImmutableList<DialogInfo>,
) {
    @Composable
    operator fun PagerScope.invoke(page: Int) {
        DialogInfoPage(
            dialogInfo = dialogInfoList[page],
            pageIndex = page,
        )
    }
}

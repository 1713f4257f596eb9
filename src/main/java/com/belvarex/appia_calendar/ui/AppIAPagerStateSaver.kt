package com.belvarex.appia_calendar.ui

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.saveable.listSaver

@OptIn(ExperimentalFoundationApi::class)
class AppIAPagerStateSaver {

    companion object {
        /**
         * The restored pager reads its page count from [pages] on every access, as the state
         * it replaces does.
         */
        fun saver(pages: () -> Int): Saver<PagerState, *> = listSaver(
            save = { listOf(it.currentPage, it.currentPageOffsetFraction) },
            restore = { restored ->

                    object : PagerState(restored[0] as Int, restored[1] as Float) {
                        override val pageCount: Int
                            get() = pages()

                    }
                }
        )
    }
}

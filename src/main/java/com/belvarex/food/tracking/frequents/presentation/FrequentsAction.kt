/*
 * Lists the three intents the frequents screen can send: download, next page and refresh.
 */
package com.belvarex.food.tracking.frequents.presentation

import com.belvarex.foundation.mvi.BaseAction

sealed class FrequentsAction : BaseAction {
    object DownloadFrequents : FrequentsAction()
    object ShowNextPage : FrequentsAction()
    object Refresh : FrequentsAction()
}

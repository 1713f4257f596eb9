/*
 * The only action is LoadRoadmap, which carries Resources and an optional coroutine dispatcher
 * that defaults to null.
 */
package com.belvarex.onb_roadmap.presentation

import android.content.res.Resources
import com.belvarex.foundation.mvi.BaseAction
import kotlinx.coroutines.CoroutineDispatcher

sealed class Action : BaseAction {
    data class LoadRoadmap(val resources: Resources, val dispatcher: CoroutineDispatcher? = null) : Action()
}

/*
 * Sealed set of inputs for composing and sharing a post; the singleton objects carry no data,
 * while the data classes carry a Context, the post text or the two submit flags.
 */
package com.belvarex.community.connect.posting.sharepost

import android.content.Context
import com.belvarex.foundation.mvi.BaseAction
import com.belvarex.foundation.mvi.ObfuscatedLog

sealed class Action : BaseAction, ObfuscatedLog {
    object Load : Action()
    object LoadVideoPost : Action()
    object SetMedia : Action()
    data class ChangeMedia(val context: Context) : Action()
    data class SetText(val text: String) : Action() {
        override fun toString(): String {
            return toObfuscatedString()
        }
    }

    data class Submit(val hasSlowConnection: Boolean, val ignoreFirstPost: Boolean) : Action()
    object Back : Action()
    object Discard : Action()
    object Clear : Action()
}

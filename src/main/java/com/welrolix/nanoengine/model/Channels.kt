/*
 * Maps a numeric channel type to the channel class used for it.
 */
package com.welrolix.nanoengine.model

import android.annotation.SuppressLint

object Channels {

    /**
     * Any code other than 3 or 5 falls back to the base NRChannel class, so each new channel code
     * needs its own branch here.
     */
    @SuppressLint("SwitchIntDef")
    fun getClassType(channelType: Int): Class<out NRChannel> =
            when (channelType) {
                // live agent chat channel
                3 -> ChatChannel::class.java
                // phone channel
                5 -> PhoneChannel::class.java
                else -> NRChannel::class.java
            }
}

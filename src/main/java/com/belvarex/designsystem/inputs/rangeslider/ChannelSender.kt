package com.belvarex.designsystem.inputs.rangeslider

import androidx.compose.runtime.MutableState

import kotlinx.coroutines.channels.Channel

/**
 * ChannelSender is responsible for sending snapped values through a channel.
 *
 * @param channel The channel through which to send the snapped values.
 * @param valueSnapped State holding the snapped values.
 */
internal class ChannelSender(
    private val channel: Channel<ClosedFloatingPointRange<Float>>,
    private val valueSnapped: MutableState<ClosedFloatingPointRange<Float>>
) : () -> Unit {
    override fun invoke() {
        // trySend does not suspend; if the channel cannot accept the value, this send is dropped
        // without an error.
        channel.trySend(RangeSlider.getValueSnapped(valueSnapped))
    }
}

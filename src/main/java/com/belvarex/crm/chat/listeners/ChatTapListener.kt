package com.belvarex.crm.chat.listeners

/**
 * Listener interface to listen to Retry and Time Out Tap listener in Chat.
 */
interface ChatTapListener{
    /**
     * User tap on Retry Button in Chat.
     */
    fun onTap(position: Int)
}

/*
 * Holds the integer resource ID for the chat channel deep-link prefix string.
 */
package com.belvarex.wwchat.common;

public final class R$string
{

    public static final int deeplink_ww_chat_channel_prefix = 2132019625;
}

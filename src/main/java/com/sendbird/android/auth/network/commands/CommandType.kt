/*
 * Four-letter command codes, matched by name against the start of WebSocket payloads.
 * isAckRequired is true for nine of them.
 */
package com.sendbird.android.auth.network.commands

@Suppress("EnumEntryName")
internal enum class CommandType {
    LOGI, MESG, FILE, ADMM, BRDM, MCNT, MEDI, FEDI, AEDI, DELM, PEDI, VOTE, DLVR, READ, MRCT, MTHD, USEV, SYEV, EROR, ENTR, EXIT, MACK, TPST, TPEN, PING, PONG, EXPR, UNRD;

    fun isAckRequired(): Boolean {
        return when (this) {
            MESG, FILE, MEDI, FEDI, ENTR, EXIT, READ, LOGI, VOTE -> true
            else -> false
        }
    }
}

/*
 * Wraps a native handle and asks native code for a call's original remaining dialing part,
 * returning null when the handle is 0 or the call id is empty.
 */
package com.belrozo.videobox.sip.server

import us.zoom.proguard.StringUtil2

class IOneTapJoinMeetingController(val nativeHandle: Long) {
    fun getOriginalRemainingDialingPart(call_id: String?): String? {
        if (0L == nativeHandle) {
            return null
        }

        if (StringUtil2.isEmptyOrNull(call_id)) {
            return null
        }

        // Empty and null ids were rejected above, so this only converts to a non-null String.
        val s: String = StringUtil2.safeString(call_id)
        return getOriginalRemainingDialingPartImpl(nativeHandle, s)
    }

    private external fun getOriginalRemainingDialingPartImpl(nativeHandle: Long, call_id: String): String?
}

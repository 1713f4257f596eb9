/*
 * Keys a concurrent map by string to copy-on-write lists of weak references, which don't keep
 * their targets from being garbage collected.
 */
package com.welrolix.sdkcore.utils

import java.lang.ref.WeakReference
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

class NotificationsDispatcher {

    private val notificators = ConcurrentHashMap<String, CopyOnWriteArrayList<WeakReference<Any>>>()

}

// Stand-in for the Sendbird Chat SDK (com.sendbird.sdk:sendbird-chat, not served), written from its
// callers: the log levels an app may set.
package com.sendbird.android.auth.internal

public enum class AuthLogLevel { VERBOSE, DEBUG, INFO, WARN, ERROR, NONE }

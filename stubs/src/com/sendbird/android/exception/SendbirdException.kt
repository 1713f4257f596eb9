// Stand-in for the Sendbird Chat SDK (com.sendbird.sdk:sendbird-chat, not served), written from its
// callers: the SDK's error types, with the codes the callers pass.
package com.sendbird.android.exception

/** An error of the chat SDK; [code] tells its kind (8001xx connection, 8002xx network, 4001xx arguments). */
public open class SendbirdException(message: String?, cause: Throwable?, public val code: Int = 0) :
    Exception(message, cause) {

    public constructor(message: String?, code: Int = 0) : this(message, null, code)
    public constructor(cause: Throwable?, code: Int = 0) : this(cause?.message, cause, code)

    override fun toString(): String = "SendbirdException{code=$code, message=$message}"
}

public class SendbirdNetworkException(message: String?, cause: Throwable? = null) :
    SendbirdException(message, cause, 800120)

public class SendbirdConnectionClosedException(message: String?, cause: Throwable? = null) :
    SendbirdException(message, cause, 800200)

public class SendbirdConnectionRequiredException(message: String?, cause: Throwable? = null) :
    SendbirdException(message, cause, 800101)

public class SendbirdConnectionCanceledException(message: String?, cause: Throwable? = null) :
    SendbirdException(message, cause, 800102)

public class SendbirdMalformedDataException(message: String?, cause: Throwable? = null) :
    SendbirdException(message, cause, 800130)

public class SendbirdInvalidArgumentsException(message: String?, cause: Throwable? = null) :
    SendbirdException(message, cause, 800110)

public class SendbirdSessionRevokedException(message: String?, cause: Throwable? = null) :
    SendbirdException(message, cause, 400310)

public class SendbirdAckTimeoutException(message: String?, cause: Throwable? = null) :
    SendbirdException(message, cause, 800180)

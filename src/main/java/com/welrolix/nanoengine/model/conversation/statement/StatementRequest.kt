package com.welrolix.nanoengine.model.conversation.statement

import android.net.Uri
import com.welrolix.sdkcore.model.StatementScope
import com.welrolix.sdkcore.utils.SystemUtil

/**
 * Statement request to be sent to the NanoEngine.
 * @property text the statement text.
 * @property timestamp the time the statement was entered
 * @property scope the statement source - Bot / User
 */

open class StatementRequest: OutgoingStatement {

    private var conversationId: String? = null
    private var entities: String? = null
    private var queries: HashMap<String, String>? = null

    /**
     * A relative path that is appended to the base URI in buildUri.
     */
    open val encodedPath = "api/conversation/v1/statement"

    @Transient
    private var baseUri: Uri? = null

    /**
     * Starts with empty text, so buildUri adds no text parameter until text is set.
     */
    constructor(base: Uri? = null): super("", SystemUtil.syncedCurrentTimeMillis()) {
        baseUri = base
    }
    /**
     * Statement request constructor
     * @param text the statement text
     * @param timestamp the time the statement was entered, default the current time.
     * @param scope the statement source - Bot / User, default [StatementScope.NanoBotScope].
     */

    constructor(text:String, timestamp: Long = SystemUtil.syncedCurrentTimeMillis(), scope: StatementScope = StatementScope.NanoBotScope):
            super(text, timestamp, scope)

    fun baseUri(uri: Uri?): StatementRequest{
        baseUri = uri
        return this
    }

    fun conversationId(conversationId: String): StatementRequest {
        this.conversationId = conversationId
        return this
    }

    open fun buildUri(): Uri.Builder {

        // Any query already on the base URI is cleared, so only the parameters added below are
        // sent.
        val urlBuilder = if (baseUri != null) baseUri!!.buildUpon().clearQuery() else Uri.Builder()
        urlBuilder.appendEncodedPath(encodedPath)

        // Blank text is skipped, so no empty statement parameter is added.
        text.takeIf { it.isNotBlank() }?.let {
            urlBuilder.appendQueryParameter(getPostKey(), it)
        }

        queries?.forEach {
            urlBuilder.appendQueryParameter(it.key, it.value)
        }

        // Added only when conversationId was set.
        conversationId?.let {
            urlBuilder.appendQueryParameter("id", it)
        }

        entities?.let {
            urlBuilder.appendQueryParameter("entities", it)
        }

        return urlBuilder
    }

    /**
     * Subclasses override this to send the text under another key, for example "postback".
     */
    protected open fun getPostKey() = "statement"

}

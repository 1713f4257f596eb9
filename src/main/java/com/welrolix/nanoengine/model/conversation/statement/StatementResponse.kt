/*
 * Backend reply to a statement, defaulting to empty text, the current synced time and the bot
 * scope. Quick options come from a replaceable ResponseOptionsHandler, and the other lists start
 * empty instead of null.
 */
package com.welrolix.nanoengine.model.conversation.statement

import com.welrolix.nanoengine.model.NRToken
import com.welrolix.sdkcore.model.StatementScope
import com.welrolix.sdkcore.utils.SystemUtil

/** Response object
 *  contains the fields of a response as sent by the backend
 */
class StatementResponse(text:String = "",
                        timestamp:Long = SystemUtil.syncedCurrentTimeMillis(),
                        scope: StatementScope = StatementScope.NanoBotScope)
    : IncomingStatement(text, timestamp, scope) {

    val feedbackMeta: FeedbackMeta? = null

    private var multiAnswers: ArrayList<Any> = arrayListOf()
    private var missingEntities: ArrayList<String> = arrayListOf()
    private var tokens:Array<NRToken> = arrayOf()
    private var actions:ArrayList<Any> = arrayListOf()

    /**
     * Assigning a new handler changes what getQuickOptions returns.
     */
    var optionsHandler = ResponseOptionsHandler()
    override val text: String get() = super.text

   /**
    * Returns null while the handler holds no quick options.
    */
   fun getQuickOptions(): List<QuickOption>? =  optionsHandler.getQuickOptions()

    companion object {}
}

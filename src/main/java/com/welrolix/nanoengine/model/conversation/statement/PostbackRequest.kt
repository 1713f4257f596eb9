/*
 * Statement request whose text goes into the URI under the key postback instead of statement.
 */
package com.welrolix.nanoengine.model.conversation.statement

class PostbackRequest: StatementRequest() {

    private var kind:String = "none"

    private var postback:String = ""



    override fun getPostKey(): String {
        return "postback"
    }
}

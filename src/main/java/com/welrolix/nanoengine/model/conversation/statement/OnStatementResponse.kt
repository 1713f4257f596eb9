/*
 * Callback for statement requests that supplies a StatementResponseDeserializer as the type
 * adapter and StatementResponse as the target type. Its handlers default to empty bodies, so
 * implementers override only what they need.
 */
package com.welrolix.nanoengine.model.conversation.statement

import com.welrolix.nanoengine.model.deserializers.StatementResponseDeserializer
import com.welrolix.sdkcore.utils.NRError
import com.welrolix.sdkcore.utils.network.OnDataResponse
import com.welrolix.sdkcore.utils.network.Response
import java.lang.reflect.Type

interface OnStatementResponse: OnDataResponse<StatementResponse>{

    override fun getTypeAdapter(): Any? {
        return StatementResponseDeserializer()
    }

    override fun <T> getType(): Type = StatementResponse::class.java

    override fun onResponse(response: Response<StatementResponse>) {}

    /**
     * Overload that takes the bare response; nothing in this interface calls it.
     */
    fun onResponse(response: StatementResponse) {}

    override fun onError(error: NRError) {
        super.onError(error)
    }

    /**
     * Ready-made instance that keeps every default.
     */
    class Defaults: OnStatementResponse
}

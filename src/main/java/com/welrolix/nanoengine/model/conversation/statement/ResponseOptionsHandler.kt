/*
 * Holds a response's quick and persistent option lists. Gson fills them from JSON, and the fluent
 * setters return the same instance so one can be built in code by chaining.
 */
package com.welrolix.nanoengine.model.conversation.statement

import com.google.gson.annotations.SerializedName

open class ResponseOptionsHandler {

    /**
     * Either JSON name fills this same list.
     */
    @SerializedName(value = "persistentOptions", alternate = ["options"])
    private var persistentOptions: List<QuickOption>? = null

    @SerializedName("quickOptions")
    private var quickOptions: List<QuickOption>?= null

    fun getQuickOptions(): List<QuickOption>? {
        return quickOptions
    }

    /**
     * Passing null clears any earlier quick options.
     */
    fun withQuickOptions(quickOpts:List<QuickOption>?): ResponseOptionsHandler {
        quickOptions = quickOpts
        return this
    }

    fun withPersistentOptions(persistentOpts:List<QuickOption>?): ResponseOptionsHandler {
        persistentOptions = persistentOpts
        return this
    }
}

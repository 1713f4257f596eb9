/*
 * Base of chat entries holding a type code, timestamp and text; Gson reads the text from "text" or
 * "content".
 */
package com.welrolix.nanoengine.chatelement

import com.google.gson.annotations.SerializedName

abstract class ChatElement(private var type: Int,
                          private var timestamp: Long,
                           @SerializedName(value = "text", alternate = ["content"]) private var content: String) {

    companion object
}

/*
 * Declares no properties, and its nested Builder and companion object are empty.
 */
package com.belvarex.crm.chat.model

import com.google.auto.value.AutoValue

@AutoValue
abstract class ChatChannel {

    abstract class Builder

    companion object

}

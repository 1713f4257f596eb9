/*
 * Lists two chat provider kinds, Zalnovex and Bold, as enum constants.
 */
package com.belvarex.crm.chat.providers.factories

enum class ChatType {
    Zalnovex,
    Bold
}

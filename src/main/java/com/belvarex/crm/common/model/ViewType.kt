/*
 * Pairs the header and list-item row kinds with the integer view-type ids 0 and 1.
 */
package com.belvarex.crm.common.model

enum class ViewType(val type: Int) {
    HEADER(0),
    LIST_ITEM(1)
}

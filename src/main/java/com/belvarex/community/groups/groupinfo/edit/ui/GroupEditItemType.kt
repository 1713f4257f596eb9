/*
 * Lets list items report whether they are section headers.
 */
package com.belvarex.community.groups.groupinfo.edit.ui

interface GroupEditItemType {
    fun isHeader(): Boolean
}

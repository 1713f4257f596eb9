/*
 * Looks up string resources by id, optionally formatted with arguments.
 */
package com.belvarex.crm.common.model

interface IResourceProvider {

    fun getString(resId: Int): String

    fun getString(resId: Int, vararg formatArgs: Any): String
}

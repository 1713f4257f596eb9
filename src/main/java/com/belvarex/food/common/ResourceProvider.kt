/*
 * Resolves plain strings, formatted strings and plural strings through the Application's
 * resources, so callers need only this object and not a Context of their own.
 */
package com.belvarex.food.common

import android.app.Application

class ResourceProvider constructor(private val application: Application) {
  fun getString(id: Int): String {
    return application.resources.getString(id)
  }

  fun getString(resId: Int, vararg varArgs: Any): String {
    return application.getString(resId, *varArgs)
  }

  fun getQuantityString(resId: Int, quantity: Int, vararg varArgs: Any): String {
    return application.resources.getQuantityString(resId, quantity, *varArgs)
  }
}

/*
 * Turns key-value pairs into an analytics parameter map; a repeated key keeps its last value, and
 * a null key or value throws.
 */
package com.belvarex.crm.common.util

import androidx.core.util.Pair

import java.util.HashMap

object AnalyticsUtil {

   @JvmStatic
   fun getAnalyticsParam(vararg pairs: Pair<String, Any>): Map<String, Any> {
      val analyticsPairs = HashMap<String, Any>()
      for (pair in pairs) {
         analyticsPairs[pair.first!!] = pair.second!!
      }
      return analyticsPairs
   }
}

/*
 * Callback that refreshes the parent view and sends analytics strings.
 */
package com.belvarex.weight.common.ui

interface OnItemDeleteCallback {
    fun refreshParentView()
    fun trackAnalytics(vararg params: String)
}

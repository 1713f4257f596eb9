/*
 * Keeps the Sendbird context and an initially empty, private mutable cache list.
 */
package com.sendbird.android.internal.report

import com.sendbird.android.internal.main.SendbirdContext

internal class ReportCategoryInfoRepository(
    private val context: SendbirdContext
) {
    private val cachedReportCategoryInfoList: MutableList<Any> = ArrayList()
}

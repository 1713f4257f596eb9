/*
 * Sealed report reasons: five singletons plus Other, which carries free text; name holds the
 * runtime simple class name, such as "Other".
 */
package com.belvarex.community.connect.report

sealed class ReportCategory {
    val name = javaClass.simpleName

    object Danger : ReportCategory()
    object Bullying : ReportCategory()
    object Explicit : ReportCategory()
    object Political : ReportCategory()
    object Ad : ReportCategory()
    data class Other(val reason: String) : ReportCategory()
}

/*
 * Holds a drop-down's label, current value and option list, each with a matching Ada string; every
 * field defaults empty.
 */
package com.belvarex.onboarding.compose.ui.view

data class DropDownConfig(val label: String = "",
                     val labelAda: String = "",
                     val value: String = "",
                     val valueAda: String = "",
                     val optionList: List<String> = listOf(),
                     val optionAdaMap: Map<String, String> = mapOf())

/*
 * Shares one formatter for year-month-day date strings with every caller of getDateFormatter.
 */
package com.belvarex.weight.common.data

import java.text.SimpleDateFormat

private val dateFormatter = SimpleDateFormat("yyyy-MM-dd")
fun getDateFormatter() = dateFormatter

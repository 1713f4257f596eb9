/*
 * Holds one integer value; Moshi builds its JSON adapter.
 */
package com.belvarex.crm.article.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Helpfulness(val value: Int)

/*
 * Lists the three audiences a search can target, each holding a lowercase label.
 */
package com.belvarex.crm.article.model

enum class ArticleAudience(private val audience: String) {
  PUBLIC("public"),
  AUTHENTICATED("authenticated"),
  INTERNAL("internal")
}

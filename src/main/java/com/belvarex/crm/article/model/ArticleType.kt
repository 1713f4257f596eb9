/*
 * A contract that requires implementers to supply an integer viewType.
 */
package com.belvarex.crm.article.model

interface ArticleType {
  val viewType: Int
}

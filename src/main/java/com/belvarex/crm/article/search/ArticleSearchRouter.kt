/*
 * Declares the two actions article search can start: chat, or contact.
 */
package com.belvarex.crm.article.search

interface ArticleSearchRouter {
    fun startChatWithUs()
    fun startContactUs()
}

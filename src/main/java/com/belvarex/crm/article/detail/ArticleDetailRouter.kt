package com.belvarex.crm.article.detail

/**
 * Navigation out of the article detail screen to support channels.
 */
interface ArticleDetailRouter {
    /*
    Contact us and Chat With Us Navigation
     */
    fun startContactUs()
    fun startChatWithUs()
}

/*
 * Declares an injector for ArticleDetailActivity, created through its nested Builder's build().
 */
package com.belvarex.crm.article.detail

interface ArticleDetailComponent {

    fun inject(articleDetailActivity: ArticleDetailActivity)

    interface Builder {
        fun build(): ArticleDetailComponent
    }
}

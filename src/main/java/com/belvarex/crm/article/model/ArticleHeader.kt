package com.belvarex.crm.article.model

import com.belvarex.crm.common.model.ViewType

/**
 * A section title in a list of articles.
 */
data class ArticleHeader(val title: String) : ArticleType {
    override val viewType: Int
        get() = ViewType.HEADER.type
}

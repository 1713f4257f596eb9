/*
 * Binds one row of the article search list, which mixes article items and section headers. The
 * constructor looks up only the views for its own view type. bind then casts the item by the
 * item's viewType and fills those views. Views for the other type stay null, so an item whose type
 * differs from the holder's leaves the row untouched.
 */
package com.belvarex.crm.article.viewholders

import android.view.View
import android.widget.TextView

import com.sydalio.android.`$InternalALPlugin`
import com.belvarex.crm.R
import com.belvarex.crm.article.model.Article
import com.belvarex.crm.article.model.ArticleHeader
import com.belvarex.crm.article.model.ArticleType
import com.belvarex.crm.common.model.ViewType
import com.belvarex.foundation.ui.adapter.ClickableViewHolder

class ArticleSearchViewHolder(itemView: View, viewType: Int) : ClickableViewHolder<ArticleType, ArticleSearchViewHolder>(itemView) {

    private var articleTitle: TextView? = null
    private var articleBody: TextView? = null
    private var articleHeaderText: TextView? = null

    init {
        if (viewType == ViewType.LIST_ITEM.type) {
            articleTitle = itemView.findViewById(R.id.article_title)
            articleBody = itemView.findViewById(R.id.article_body)
        } else if (viewType == ViewType.HEADER.type) {
            articleHeaderText = itemView.findViewById(R.id.article_header)
        }
    }

    override fun bind(item: ArticleType) {
        if (item.viewType == ViewType.LIST_ITEM.type) {
            val articleItem = item as Article
            articleTitle?.text = articleItem.title
            articleBody?.text = articleItem.summary
        } else if (item.viewType == ViewType.HEADER.type) {
            val articleHeader = item as ArticleHeader
            articleHeaderText?.text = articleHeader.title
            // The content description is the title followed by the localized header label, so
            // "Billing" reads as "Billing" plus that label. If the text view is null, the
            // assignment is skipped.
            articleHeaderText?.contentDescription = articleHeader.title + " " +
                    articleHeaderText?.context?.let {
                        `$InternalALPlugin`.getStringNoDefaultValue(it, R.string.header)
                    }

        }
    }
}

/*
 * Shows a list of ArticleType entries in a RecyclerView, using a header layout or an item layout
 * depending on each entry's view type, and opens the article detail screen when a list item is
 * tapped. The type from getItemViewType comes back into onCreateViewHolder and is passed on to the
 * holder.
 */
package com.belvarex.crm.article.adapters

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.belvarex.crm.R
import com.belvarex.crm.article.detail.ArticleDetailActivity
import com.belvarex.crm.article.model.Article
import com.belvarex.crm.article.model.ArticleType
import com.belvarex.crm.article.viewholders.ArticleSearchViewHolder
import com.belvarex.crm.common.model.ViewType
import com.belvarex.crm.common.ui.CRMAbstractRecyclerViewAdapter

class ArticleAdapter(
    private val origin: Activity,
    articleSearchList: List<ArticleType>
) : CRMAbstractRecyclerViewAdapter<ArticleType, ArticleSearchViewHolder>(origin, articleSearchList) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ArticleSearchViewHolder {

        val inflater = LayoutInflater.from(parent.context)
        val view: View

        // Any type other than HEADER, including an unknown one, gets the item layout.
        if(viewType == ViewType.HEADER.type){
            view = inflater.inflate(R.layout.view_articles_header, parent, false)
        } else {
            view = inflater.inflate(R.layout.view_article_item, parent, false)
        }

        return ArticleSearchViewHolder(view, viewType)
    }

    override fun getItemViewType(position: Int) =  getItem(position).viewType

    override fun onItemClick(holder: ArticleSearchViewHolder, position: Int): Boolean {
        // Header taps return false, and only LIST_ITEM entries are cast and opened.
        if(getItem(position).viewType == ViewType.LIST_ITEM.type) {
            // This assumes each LIST_ITEM entry is an Article, and any other class throws
            // ClassCastException here.
            val article: Article = getItem(position) as Article
            /* Start the detail activity */
            ArticleDetailActivity.startWith(origin, article)
            return true
        }

        return false

    }

    override fun onItemLongPress(holder: ArticleSearchViewHolder, position: Int): Boolean {
        return false
    }
}

/*
 * Search holder base for search hits that also keeps the query text it was created with, which may
 * be null.
 */
package com.belvarex.foundation.ui.adapter.search

import android.view.View
import com.belvarex.foundation.model.search.SearchHit

abstract class AbstractSearchHitViewHolder<T : SearchHit, VH : AbstractSearchHitViewHolder<T, VH>>(
        itemView: View, val searchQuery: String?
) : AbstractSearchViewHolder<T, VH>(itemView)

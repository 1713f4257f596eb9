/*
 * Combines up to two search sections, members then hashtags, into one merged adapter, each seeded
 * with results already fetched.
 */
package com.belvarex.community.connect.search

import com.belvarex.community.R
import com.belvarex.community.connect.search.model.SearchAlgolia
import com.belvarex.foundation.analytics.AbstractAnalytics
import com.belvarex.foundation.ui.activity.SearchActivity
import com.belvarex.foundation.ui.adapter.search.AbstractSearchMergeAdapter

class SearchMergeAdapter: AbstractSearchMergeAdapter {

    constructor(searchActivity: SearchActivity<*>, initialMemberResults: SearchAlgolia?, initialHashTagResults: SearchAlgolia?, analytics: AbstractAnalytics) :
            super(searchActivity) {
        // A section is added only for a non-null result with nbHits above zero; for example 5
        // members and 0 hashtags gives just the members section, and zero for both leaves the
        // adapter without sections.
        if (initialMemberResults != null && initialMemberResults.nbHits > 0) {
            addSection(searchActivity,
                    R.string.community_members_title,
                    MemberSearchAdapter(searchActivity, initialMemberResults, analytics))
        }
        if (initialHashTagResults != null && initialHashTagResults.nbHits > 0) {
            addSection(searchActivity,
                    R.string.community_hashtag_title,
                    HashTagSearchAdapter(searchActivity, initialHashTagResults, analytics))
        }
    }
}

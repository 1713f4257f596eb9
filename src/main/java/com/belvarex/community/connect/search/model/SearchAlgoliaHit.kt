package com.belvarex.community.connect.search.model

import com.google.gson.annotations.SerializedName
import com.belvarex.foundation.model.search.SearchHit

/**
 * This model represents a member or hashtag obtained via Algolia search.
 *
 */

class SearchAlgoliaHit: SearchHit() {
    /**
     * JSON key differs from the property name, so Gson maps it explicitly.
     */
    @SerializedName("avatar_url")
    var userAvatarURL: String? = null
        /**
         * Set only during deserialization; callers read these values.
         */
        private set
    @SerializedName("taggings_count")
    var taggingsCount: Int? = null
        private set
    var uuid: String? = null
        private set
    var username: String? = null
        private set
}

/*
 * Reads and writes SearchResult as a JSON object with three optional keys. memberSearch and
 * hashtagSearch share one Search adapter, and groupSearch uses its own; both adapters come from
 * the Moshi instance passed in. No bitmask is needed, because every field is nullable and a
 * missing key simply stays null.
 */
package com.belvarex.community.connect.search.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.belvarex.community.groups.browsegroups.common.domain.model.GroupsResultWithMembership

class SearchResultJsonAdapter(moshi: Moshi) : JsonAdapter<SearchResult>() {
    /**
     * Index 0 is memberSearch, 1 is hashtagSearch and 2 is groupSearch, matching the branches in
     * fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("memberSearch", "hashtagSearch",
            "groupSearch")

    /**
     * Also used for hashtagSearch, because both keys hold a Search.
     */
    private val nullableSearchAdapter: JsonAdapter<Search?> = moshi.adapter(Search::class.java,
            emptySet(), "memberSearch")

    private val nullableGroupsResultWithMembershipAdapter: JsonAdapter<GroupsResultWithMembership?> =
            moshi.adapter(GroupsResultWithMembership::class.java, emptySet(), "groupSearch")

    override fun toString(): String {
        // 34 is the exact length: 21 for the prefix, 12 for the name and 1 for the parenthesis.
        return StringBuilder(34).run {
            append("GeneratedJsonAdapter(").append("SearchResult").append(')')
            toString()
        }
    }

    override fun fromJson(reader: JsonReader): SearchResult {
        var memberSearch: Search? = null
        var hashtagSearch: Search? = null
        var groupSearch: GroupsResultWithMembership? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are skipped together with their values.
                    reader.skipName()
                    reader.skipValue()
                }
                // A repeated key keeps its last value.
                0 -> memberSearch = nullableSearchAdapter.fromJson(reader)
                1 -> hashtagSearch = nullableSearchAdapter.fromJson(reader)
                2 -> groupSearch = nullableGroupsResultWithMembershipAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // Keys never seen stay null, so an empty object yields a SearchResult with all three
        // fields null.
        return SearchResult(
                memberSearch = memberSearch,
                hashtagSearch = hashtagSearch,
                groupSearch = groupSearch
        )
    }

    override fun toJson(writer: JsonWriter, value_: SearchResult?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // All three keys are written every time, in this order.
        writer.beginObject()
        writer.name("memberSearch")
        nullableSearchAdapter.toJson(writer, value_.memberSearch)
        writer.name("hashtagSearch")
        nullableSearchAdapter.toJson(writer, value_.hashtagSearch)
        writer.name("groupSearch")
        nullableGroupsResultWithMembershipAdapter.toJson(writer, value_.groupSearch)
        writer.endObject()
    }
}

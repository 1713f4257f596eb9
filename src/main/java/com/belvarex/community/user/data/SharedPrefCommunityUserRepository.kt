package com.belvarex.community.user.data

import com.belvarex.community.user.model.CommunityUser
import com.belvarex.community.user.network.CommunityUserService
import com.belvarex.foundation.manager.PersistentPreferencesManager
import com.belvarex.jsonmerger.JsonMerger
import com.belvarex.moshifactories.json.MoshiJsonFactory
import dagger.Lazy
import org.json.JSONObject
import java.io.IOException

private const val COMMUNITY_USER_JSON_KEY = "ww_connect_user_key"

/**
 * Keeps the member's community user as JSON in the member's preferences; a change is merged over
 * the stored JSON, so fields the model does not know are kept.
 */
class SharedPrefCommunityUserRepository(
    private val communityUserService: Lazy<CommunityUserService>,
    private val preferences: PersistentPreferencesManager,
    private val jsonFactory: MoshiJsonFactory<CommunityUser>,
    private val jsonMerger: JsonMerger
) : CommunityUserRepository {

    override fun containsCommunityUser() = preferences.contains(COMMUNITY_USER_JSON_KEY)

    override fun getCommunityUser(): CommunityUser? =
        preferences.getString(COMMUNITY_USER_JSON_KEY, null)?.let { jsonFactory.fromJsonOrNull(it) }

    override suspend fun getRemoteCommunityUser(): CommunityUser =
        communityUserService.get().getCommunityUser().user.also { updateCommunityUser(it) }

    @Throws(IOException::class)
    override fun updateTotalRequesters(totalRequesters: Int) {
        val stored = preferences.getString(COMMUNITY_USER_JSON_KEY, null)
            ?: throw IOException("No community user stored")
        store(JSONObject(stored).put("total_requestors", totalRequesters).toString())
    }

    override fun increaseTotalPostCount() {
        getCommunityUser()?.let { updateCommunityUser(it.copy(totalPosts = it.totalPosts + 1)) }
    }

    override fun updateCommunityUser(communityUser: CommunityUser) {
        val json = jsonFactory.toJson(communityUser) ?: return
        val stored = preferences.getString(COMMUNITY_USER_JSON_KEY, null)
        store(stored?.let { jsonMerger.merge(firstJson = it, secondJson = json, additionalJsons = emptyArray()) } ?: json)
    }

    private fun store(json: String) = preferences.putStringSync(COMMUNITY_USER_JSON_KEY, json)
}

/*
 * Parses the identity service's JSON for member tag categories with the converter that the app's
 * own Retrofit setup provides. The test builds the service through UserProfileModule, reaches the
 * Retrofit instance behind the service proxy by reflection, asks it for a converter for
 * List<MemberTagsCategory> and compares the parsed result with the expected list.
 */
package com.belvarex.community.feed.userprofile

import com.belvarex.community.feed.userprofile.di.UserProfileModule
import com.belvarex.community.feed.userprofile.network.models.MemberTag
import com.belvarex.community.feed.userprofile.network.models.MemberTagCategoryName
import com.belvarex.community.feed.userprofile.network.models.MemberTagsCategory
import com.belvarex.foundation.getAppComponent
import com.squareup.moshi.Types
import java.lang.reflect.Proxy
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import retrofit2.Retrofit

/**
 * The identity service's tag categories (the member's and a category's tags), read as the service reads them: through
 * the Moshi `UserProfileModule` gives it, where a category the app does not know reads as UNKNOWN.
 */
@RunWith(RobolectricTestRunner::class)
class MemberTagsParseTest {

    @Test
    fun theTagCategoriesParseWithTheirTags() {
        val factory = getAppComponent(RuntimeEnvironment.getApplication()).authRetrofitFactory()
        val service = UserProfileModule.provideIdentityService(factory)
        // A Retrofit service is a java.lang.reflect.Proxy, and its handler is an inner class of
        // Retrofit.
        val handler = Proxy.getInvocationHandler(service)
        // this$0 is the field that holds an inner class's enclosing instance, here the Retrofit
        // that built the service.
        val retrofit = handler.javaClass.getDeclaredField("this$0").apply { isAccessible = true }.get(handler) as Retrofit
        // The list type is built with Moshi's Types, because a plain class literal would drop the
        // element type.
        val type = Types.newParameterizedType(List::class.java, MemberTagsCategory::class.java)
        val converter = retrofit.responseBodyConverter<List<MemberTagsCategory>>(type, arrayOf())

        // The tag's "extra" key has no matching property and must be dropped, and the empty tags
        // array must parse to an empty list.
        val json = """[{"name":"Dietary","tags":[{"id":3,"name":"vegan","displayName":"Vegan","extra":1}]},
            {"name":"Gardening","tags":[]}]"""
        val categories = converter.convert(json.toResponseBody("application/json".toMediaType()))!!

        assertEquals(listOf(MemberTagsCategory(MemberTagCategoryName.DIETARY, listOf(MemberTag(3, "vegan", "Vegan"))),
            MemberTagsCategory(MemberTagCategoryName.UNKNOWN, emptyList())), categories)
    }
}

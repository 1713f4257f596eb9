/*
 * Runs WhatsInYourFridgeUseCase over the real local tag and ingredient repositories and a
 * service-backed repository, without needing a server reply. The test stores include tags, exclude
 * tags and initial ingredients. It then checks that ranking is refused while no include tag is
 * selected. It also checks that the suggestions and entry card are built from stored data alone.
 */
package com.belvarex.food.whatsinyourfridge.domain

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.belvarex.food.whatsinyourfridge.data.IngredientsLocalRepository
import com.belvarex.food.whatsinyourfridge.data.TagsLocalRepository
import com.belvarex.food.whatsinyourfridge.data.WhatsInYourFridgeRepositoryImpl
import com.belvarex.food.whatsinyourfridge.model.SearchIngredientsModel
import com.belvarex.food.whatsinyourfridge.model.Tag
import com.belvarex.food.whatsinyourfridge.service.WhatsInYourFridgeService
import com.belvarex.foundation.BaseApplication
import com.belvarex.foundation.getAppComponent
import com.belvarex.mole.network.MoleMoshi
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * What's in your fridge's rules that need no server: a search needs a chosen ingredient, and
 * without one the suggestions are the member's stored ingredients and exclusions.
 */
@RunWith(RobolectricTestRunner::class)
class WhatsInYourFridgeRulesTest {

    private val app: Application = ApplicationProvider.getApplicationContext()
    /**
     * One preferences manager feeds all three repositories, so whatever the test stores through
     * tags and ingredients is what the use case reads.
     */
    private val preferences = app.getAppComponent().userPreferencesManager()
    private val tags = TagsLocalRepository(app, preferences, MoleMoshi.create())
    private val ingredients = IngredientsLocalRepository(preferences)
    private val useCase = WhatsInYourFridgeUseCase(
        WhatsInYourFridgeRepositoryImpl(WhatsInYourFridgeService(app as BaseApplication), preferences), tags, ingredients
    )

    @Test
    fun aSearchWithoutAChosenIngredientIsRefusedAndTheStoredTagsAreOffered() {
        // These tags are saved without the flag argument, so no include tag counts as chosen when
        // the ranker runs below.
        tags.saveOrUpdateIncludeTags(listOf(Tag("rice"), Tag("egg")))
        tags.saveOrUpdateExcludeTags(listOf(Tag("milk", true)))
        ingredients.saveInitialIngredients(listOf("rice", "egg", "kale"))

        // test() subscribes and records the outcome, and the ranker must end with
        // EmptySelectedIncludedTagsError rather than a result.
        useCase.getRecipesRanker(minPoints = 0, maxPoints = 12).test().assertError(EmptySelectedIncludedTagsError::class.java)

        val offered = useCase.getRecommendTags().blockingGet()
        // The suggestion list is the stored ingredients in their saved order (rice, egg, kale),
        // not only the two include tags. The exclusion comes through with its flag.
        assertEquals(SearchIngredientsModel(listOf(Tag("rice"), Tag("egg"), Tag("kale")), selectedTags = emptyList(), excludedTags = listOf(Tag("milk", true))), offered)

        // With ingredients stored, the entry card shows the included tags, none chosen, without a load.
        tags.saveIncludedTag(Tag("egg", true))
        // Egg was just saved with true, yet the card returns it equal to Tag("egg"), in the
        // include list's order.
        assertEquals(listOf(Tag("rice"), Tag("egg")), useCase.getEntryCardTags().blockingGet())
    }
}

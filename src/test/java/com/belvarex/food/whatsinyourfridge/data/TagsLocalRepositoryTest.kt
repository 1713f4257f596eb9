/*
 * Checks the tag repository against the app component's real preferences manager. Including a tag
 * takes it off the exclude list, and saving the same name again replaces its entry. The
 * entry-point label and an empty name are never stored as include tags.
 */
package com.belvarex.food.whatsinyourfridge.data

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.belvarex.food.R
import com.belvarex.food.whatsinyourfridge.model.Tag
import com.belvarex.foundation.getAppComponent
import com.belvarex.mole.network.MoleMoshi
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * What's in your fridge keeps the member's include and exclude ingredient tags in the user preferences
 * (the repository the food component builds over the app's UserPreferencesManager).
 */
@RunWith(RobolectricTestRunner::class)
class TagsLocalRepositoryTest {

    private val app: Application = ApplicationProvider.getApplicationContext()
    /**
     * Built over the app component's preferences manager and a MoleMoshi instance, as the class
     * comment describes.
     */
    private val tags = TagsLocalRepository(app, app.getAppComponent().userPreferencesManager(), MoleMoshi.create())

    @Test
    fun includingATagTakesItOffTheExcludeListAndSavingAgainUpdatesIt() {
        tags.saveOrUpdateExcludeTags(listOf(Tag("egg", true), Tag("milk", true)))
        tags.saveIncludedTag(Tag("egg", true))
        // Saving egg again with false replaces the earlier entry instead of adding a second one,
        // as the single-element list below shows.
        tags.saveIncludedTag(Tag("egg", false))

        assertEquals(listOf(Tag("milk", true)), tags.getExcludeTags())
        assertEquals(listOf(Tag("egg", false)), tags.getIncludeTags())

        tags.deselectAllIncludeTags()
        // Tag("milk") is built without the flag argument, yet it still removes the stored entry
        // that was saved with true.
        tags.removeExcludedTag(Tag("milk"))
        assertEquals(listOf(Tag("egg", false)), tags.getIncludeTags())
        assertEquals(emptyList<Tag>(), tags.getExcludeTags())
    }

    @Test
    fun theEntryPointLabelAndEmptyValuesAreNotSavedAsIngredients() {
        tags.saveIncludedTag(Tag(app.getString(R.string.whatsinyourfridge_entry_point_tag_ingredients), true))
        tags.saveIncludedTag(Tag("", true))

        // Both saves were dropped, so the include list is still empty.
        assertEquals(emptyList<Tag>(), tags.getIncludeTags())
    }
}

/*
 * Checks that setUserAvatar with an empty URL shows the empty-avatar resource as a plain drawable
 * rather than a RoundedDrawable, and that it calls neither the error nor the success callback.
 */
package com.belvarex.avatar_image_view

import androidx.test.core.app.ApplicationProvider
import com.belvarex.avatar_image_view.presentations.views.custom.UserAvatarImageView
import com.makeramen.roundedimageview.RoundedDrawable
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class UserAvatarImageViewTest {

    @Test
    fun aMissingAvatarShowsTheEmptyAvatarUnclippedWithoutCallingBack() {
        val view = UserAvatarImageView(ApplicationProvider.getApplicationContext())
        var calls = 0

        view.setUserAvatar(url = "", doOnError = { calls++ }, doOnSuccess = { calls++ })

        val shown = view.drawable
        assertFalse(shown is RoundedDrawable)
        // createdFromResId is the resource id the drawable was loaded from.
        assertEquals(R.drawable.ic_empty_avatar, shadowOf(shown).createdFromResId)
        assertEquals(0, calls)
    }
}

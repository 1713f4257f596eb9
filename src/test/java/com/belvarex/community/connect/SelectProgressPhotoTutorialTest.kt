/*
 * Checks that the gallery's coach mark appears only when the gallery's calling activity is the
 * post editor. Before each test the tutorial manager's saved and in-memory state is cleared, its
 * lifecycle callbacks are registered again through the initializer, and the plugin is added. After
 * each test every screen is closed and the plugin removed. The helper opens the gallery from the
 * intent that GalleryActivity.start really sends, and sets the caller on the shadow before the
 * screen starts and resumes, so the caller is already in place when the screen becomes visible.
 */
package com.belvarex.community.connect

import android.app.Activity
import android.app.Application
import android.content.ComponentName
import android.view.View
import androidx.test.core.app.ApplicationProvider
import com.belvarex.community.common.settings.editprofile.ui.EditProfileActivity
import com.belvarex.community.connect.posting.createpost.ui.CreatePostActivity
import com.belvarex.community.connect.posting.gallery.selectmedia.plugin.SelectProgressPhotoTutorialPlugin
import com.belvarex.community.connect.posting.gallery.ui.GalleryActivity
import com.belvarex.plugins.Plugins
import com.belvarex.tutorial.R
import com.belvarex.tutorial.TutorialManager
import com.belvarex.tutorial.initializers.CallbacksRegistrationInitializer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/** The then-and-now coach mark on the gallery's media page: only when the post editor opened the gallery. */
@RunWith(RobolectricTestRunner::class)
class SelectProgressPhotoTutorialTest {

    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val plugin = SelectProgressPhotoTutorialPlugin(app)
    /**
     * Every controller built here is recorded, so tearDown can close each one, newest first.
     */
    private val opened = mutableListOf<ActivityController<out Activity>>()

    /**
     * Clears the stored prefs and the active and disabled sets, so no tutorial state from one test
     * carries into the next.
     */
    private fun resetTutorialManager() {
        TutorialManager.getTutorialPrefs(app).clear()
        TutorialManager.activeTutorials.clear()
        TutorialManager.disabledTutorials.clear()
    }

    @Before
    fun setUp() {
        resetTutorialManager()
        // Removes any earlier registration of the manager's callbacks before the initializer runs
        // for this test's application.
        app.unregisterActivityLifecycleCallbacks(TutorialManager.lifecycleCallbacks)
        CallbacksRegistrationInitializer().create(app)
        // The plugin is added after the callbacks are in place and is removed again in tearDown,
        // so only this test sees it.
        Plugins.add(plugin)
    }

    @After
    fun tearDown() {
        // The screens opened here close, as the app would close them, so none is left resumed (with its coach mark) for the next test.
        opened.asReversed().forEach { it.pause().stop().destroy() }
        // The plugin is removed only after the screens are destroyed, so their teardown still runs
        // with the plugin present.
        Plugins.remove(plugin)
        resetTutorialManager()
    }

    /** The gallery as [caller] opens it for a result (GalleryActivity.start), with its caller set as Android sets it. */
    private fun galleryOpenedBy(caller: Class<out Activity>): GalleryActivity {
        // The plain starter activity exists only to call start, so the intent and request code are
        // the ones the real call builds.
        val starter = Robolectric.buildActivity(Activity::class.java).setup().also { opened += it }.get()
        GalleryActivity.start(starter, 1001, null)
        val started = shadowOf(starter).nextStartedActivityForResult.intent
        val controller = Robolectric.buildActivity(GalleryActivity::class.java, started).create().also { opened += it }
        // The caller is set after create but before start and resume, so it is already in place
        // when the screen resumes.
        shadowOf(controller.get()).setCallingActivity(ComponentName(app, caller))
        return controller.start().postCreate(null).resume().visible().get()
    }

    @Test
    fun theCoachMarkShowsOnlyForTheGalleryThePostEditorOpened() {
        val fromProfile = galleryOpenedBy(EditProfileActivity::class.java)
        assertNull("no coach mark for a profile picture's gallery", fromProfile.window.decorView.findViewById<View>(R.id.showcase_view))
        // The first gallery is finished before the second opens, so only one gallery is on screen
        // when the coach mark is looked for.
        fromProfile.finish()

        val fromEditor = galleryOpenedBy(CreatePostActivity::class.java)
        assertNotNull("the coach mark shown", fromEditor.window.decorView.findViewById<View>(R.id.showcase_view))
        // The manager's latest tutorial also records which plugin produced the coach mark.
        assertEquals(plugin, TutorialManager.latestTutorial.value?.plugin)
    }
}

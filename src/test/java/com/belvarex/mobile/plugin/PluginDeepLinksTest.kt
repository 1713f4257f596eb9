/*
 * Calls the deep-link plugins' shouldRoute and getIntents directly on links under one https host
 * built by uri. It checks which activity classes the intents name and, for several links, the
 * extras they carry. Each test uses runBlocking so the plugin calls can be made straight from the
 * test body. In every call here that passes true, the list starts with MainActivity. The false
 * calls return only the target screen's intents, and for the menu link that target is MainActivity
 * itself.
 */
package com.belvarex.mobile.plugin

import android.app.Application
import android.net.Uri
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.test.core.app.ApplicationProvider
import com.belvarex.crm.chat.ui.NewChatActivity
import com.belvarex.community.common.settings.editprofile.ui.EditProfileActivity
import com.belvarex.community.feed.userprofile.UserProfileActivity
import com.belvarex.food.browse.discoverrecipes.DiscoverRecipesActivity
import com.belvarex.food.browse.discoverrecipes.DiscoverRecipesDeepLinkPlugin
import com.belvarex.food.builder.MyDayDetailsDeepLinkPlugin
import com.belvarex.food.common.Arguments
import com.belvarex.food.common.FoodSourceType
import com.belvarex.food.common.model.TimeOfDay
import com.belvarex.food.details.meal.presentation.MealDetailsActivity
import com.belvarex.food.quickadd.plugin.QuickAddDeepLinkPlugin
import com.belvarex.food.quickadd.plugin.QuickAddIntentData
import com.belvarex.food.quickadd.presentation.QuickAddActivity
import com.belvarex.foundation.ui.activity.CustomWebViewActivity
import com.belvarex.foundation_util.appia.ScreenId
import com.belvarex.foundation_util.appia.clinic
import com.belvarex.mindset.MindsetDeepLinkPlugin
import com.belvarex.host.composeNodes
import com.belvarex.host.pumpMainLooper
import com.belvarex.host.waitFor
import com.belvarex.host.wakeComposeDispatcher
import com.belvarex.mobile.main.presentation.MainActivity
import com.belvarex.mobile.settings.plugin.Glp1SettingsDeeplinkPlugin
import com.belvarex.mobile.settings.plugin.MenopauseSettingDeeplinkPlugin
import com.belvarex.mobile.settings.ui.activity.Glp1SettingsActivity
import com.belvarex.mole.MoleActivity
import com.belvarex.profile.deeplink.MyDayHamburgerMenuDeepLinkPlugin
import com.belvarex.profile.plugin.GlobalProfileDeepLinkPlugin
import com.belvarex.profile.plugin.UserSettingsDeepLinkPlugin
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The deep links of the plugins that PluginInitializer registers open their screens. */
@RunWith(RobolectricTestRunner::class)
class PluginDeepLinksTest {

    private val app: Application = ApplicationProvider.getApplicationContext()
    private fun uri(path: String) = Uri.parse("https://www.wellnessbrand.example$path")

    @Test
    fun mindsetPathsOpenTheMindsetHubOverTheMainScreen() = runBlocking {
        // "/Mindset-Hub" routes even with capitals and a suffix, yet "/mindsets" does not, so
        // matching is not a plain prefix test on the word.
        assertTrue(MindsetDeepLinkPlugin.shouldRoute(app, uri("/Mindset-Hub")))
        assertFalse(MindsetDeepLinkPlugin.shouldRoute(app, uri("/mindsets")))
        val intents = MindsetDeepLinkPlugin.getIntents(app, uri("/mindset"), true)
        assertEquals(
            listOf(MainActivity::class.java.name, MoleActivity::class.java.name),
            intents.map { it.component?.className }
        )
    }

    @Test
    fun profileLinksOpenTheOwnProfileAndItsEditScreen() = runBlocking {
        // This plugin and UserSettingsDeepLinkPlugin are classes and need an instance. Their
        // getIntents result can be null, hence the !!.
        val profile = GlobalProfileDeepLinkPlugin()
        assertTrue(profile.shouldRoute(app, uri("/global-profile")))
        assertEquals(
            listOf(UserProfileActivity::class.java.name),
            profile.getIntents(app, uri("/global-profile"), false)!!.map { it.component?.className }
        )
        val edit = UserSettingsDeepLinkPlugin()
        // The edit plugin does not claim the profile link. Its own link stacks three screens, with
        // the profile under the editor.
        assertFalse(edit.shouldRoute(app, uri("/global-profile")))
        assertEquals(
            listOf(MainActivity::class.java.name, UserProfileActivity::class.java.name, EditProfileActivity::class.java.name),
            edit.getIntents(app, uri("/edit-profile"), true).map { it.component?.className }
        )
    }

    @Test
    fun menuAndProgramLinksOpenMyDaysMenuAndTheProgramPage() = runBlocking {
        assertTrue(MyDayHamburgerMenuDeepLinkPlugin.shouldRoute(app, uri("/MyDay-Menu")))
        val menu = MyDayHamburgerMenuDeepLinkPlugin.getIntents(app, uri("/myday-menu"), false).single()
        assertEquals(MainActivity::class.java.name, menu.component?.className)
        // The menu link has no screen of its own: it is the main screen with this boolean extra
        // set to true.
        assertTrue(menu.getBooleanExtra("start_with_hamburger_menu_open", false))
        val program = MoreAboutProgramDeepLinkPlugin()
        assertTrue(program.shouldRoute(app, uri("/more-about-program")))
        assertEquals(
            listOf(CustomWebViewActivity::class.java.name),
            program.getIntents(app, uri("/more-about-program"), false).map { it.component?.className }
        )
        for ((plugin, path) in listOf(BehaviorChangeLibraryDeepLinkPlugin to "/Behavior-Change-Library",
                NonScaleVictoriesDeepLinkPlugin to "/non-scale-victories")) {
            assertTrue(plugin.shouldRoute(app, uri(path)))
            val (main, page) = plugin.getIntents(app, uri(path), true)!!
            assertEquals(MainActivity::class.java.name, main.component?.className)
            assertEquals("https://localhost" + path.lowercase(), page.getStringExtra("extraUrl"))
        }
        for ((plugin, path) in listOf(MeetingFinderDeepLinkPlugin to "/studio-finder", StudioFinderDeepLinkPlugin to "/studio-finder-ww101")) {
            assertTrue(plugin.shouldRoute(app, uri(path)))
            // With false, each finder link yields exactly one web-view intent and no main screen
            // under it.
            assertEquals(CustomWebViewActivity::class.java.name, plugin.getIntents(app, uri(path), false)!!.single().component?.className)
        }
    }

    @Test
    fun liveCoachingLinksOpenTheCoachChatOverMyDay() = runBlocking {
        assertTrue(CRMDeeplinkPlugin.shouldRoute(app, uri("/LiveCoaching")))
        // A bare host with no path does not route, so this plugin needs a matching path.
        assertFalse(CRMDeeplinkPlugin.shouldRoute(app, Uri.parse("https://www.wellnessbrand.example")))
        assertEquals(
            listOf(MainActivity::class.java.name, NewChatActivity::class.java.name),
            CRMDeeplinkPlugin.getIntents(app, uri("/live-coaching"), true).map { it.component?.className }
        )
    }

    @Test
    fun recipesAndQuickAddLinksOpenTheirFoodScreens() = runBlocking {
        // The app gives the main screen's tabs (WWApplication as MoleAppConfigProvider): no recipes tab, so the screen.
        assertEquals(
            listOf(MainActivity::class.java.name, DiscoverRecipesActivity::class.java.name),
            DiscoverRecipesDeepLinkPlugin.getIntents(app, uri("/recipes"), true).map { it.component?.className }
        )
        // The query maps points=3 to pointCount 3 and meal=lunch to TimeOfDay.MIDDAY. The pair
        // travels as one parcelable under EXTRA_QUICK_ADD_DATA_KEY.
        val quickAdd = QuickAddDeepLinkPlugin.getIntents(app, uri("/quick-add?points=3&meal=lunch"), false).single()
        assertEquals(QuickAddActivity::class.java.name, quickAdd.component?.className)
        assertEquals(
            QuickAddIntentData(pointCount = 3, timeOfDay = TimeOfDay.MIDDAY),
            quickAdd.getParcelableExtra<QuickAddIntentData>("EXTRA_QUICK_ADD_DATA_KEY")
        )
    }

    @Test
    fun itemDetailsLinksOpenTheScreenOfTheItemsType() = runBlocking {
        val details = MyDayDetailsDeepLinkPlugin.getIntents(app, uri("/details?type=WWMEAL&id=m1"), true)
        assertEquals(listOf(MainActivity::class.java.name, MealDetailsActivity::class.java.name), details.map { it.component?.className })
        // The item's id and type reach the meal screen as an Arguments parcelable at index 1,
        // right above the main screen.
        assertEquals(Arguments(id = "m1", sourceType = FoodSourceType.WWMEAL), details[1].getParcelableExtra<Arguments>("arguments"))
        // An unknown type has no details screen: the main screen alone.
        assertEquals(1, MyDayDetailsDeepLinkPlugin.getIntents(app, uri("/details?type=NONE"), true).size)
    }

    @Test
    fun glp1AndMenopauseSettingsLinksOpenTheGlp1SettingsScreenOverMyDay() = runBlocking {
        assertTrue(Glp1SettingsDeeplinkPlugin.shouldRoute(app, uri("/GLP1-Settings")))
        // The GLP-1 plugin does not claim the menopause link. The menopause plugin handles that
        // link, and both end on Glp1SettingsActivity.
        assertFalse(Glp1SettingsDeeplinkPlugin.shouldRoute(app, uri("/menopause-settings")))
        val intents = MenopauseSettingDeeplinkPlugin.getIntents(app, uri("/menopause-settings"), true)
        assertEquals(listOf(MainActivity::class.java.name, Glp1SettingsActivity::class.java.name), intents.map { it.component?.className })
        assertEquals(1, Glp1SettingsDeeplinkPlugin.getIntents(app, uri("/glp1-settings"), false).size)
        // The screen is built from the menopause link's second intent, so this checks that the
        // target actually renders.
        Robolectric.buildActivity(Glp1SettingsActivity::class.java, intents[1]).setup()
        // The screen's content is composed, so the compose dispatcher is woken and the semantics
        // tree is polled for a Text node reading "GLP-1 settings".
        wakeComposeDispatcher()
        waitFor("the screen's title", step = ::pumpMainLooper) {
            composeNodes().any { it.config.getOrNull(SemanticsProperties.Text)?.any { t -> t.text == "GLP-1 settings" } == true }
        }
    }

    @Test
    fun clinicLinksOpenTheClinicTabWithTheirSequenceQuery() = runBlocking {
        // A capitalised path with a further segment still routes.
        assertTrue(SequenceDeeplinkPlugin.shouldRoute(app, uri("/Clinic/visit?step=2")))
        assertFalse(SequenceDeeplinkPlugin.shouldRoute(app, uri("/live-coaching")))
        val (main, clinic) = SequenceDeeplinkPlugin.getIntents(app, uri("/clinic?step=2"), true)
        // Both intents name MainActivity. The second one selects the clinic tab and carries the
        // sequence.
        assertEquals(listOf(MainActivity::class.java.name, MainActivity::class.java.name), listOf(main, clinic).map { it.component?.className })
        assertEquals(ScreenId.clinic.value, clinic.getParcelableExtra<ScreenId>("nav_bar_selection_screen_id")?.value)
        // sequence_url holds the link's query with its leading "?". The next line shows that a
        // link with no query yields the empty string and a single intent.
        assertEquals("?step=2", clinic.getStringExtra("sequence_url"))
        assertEquals("", SequenceDeeplinkPlugin.getIntents(app, uri("/clinic"), false).single().getStringExtra("sequence_url"))
    }
}

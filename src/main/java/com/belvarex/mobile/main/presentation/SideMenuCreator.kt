/*
 * Builds the side-menu content as lists of titled MenuGroup objects, in a default variant and a
 * GLP-1 variant. Both public builders assemble the same four groups (personal, discover, connect,
 * help) by calling private item factories. Each factory returns a MoleMenuItem with an id, a
 * localized title, an action and a tintable icon. Factories guarded by a feature flag or
 * preference return null when the check fails, and listOfNotNull drops those entries, so a group
 * can shrink but keeps its title. The object holds no state, and every build runs the flag checks
 * and string lookups again.
 */
package com.belvarex.mobile.main.presentation

import android.content.Context
import com.sydalio.android.`$InternalALPlugin`
import com.belvarex.designsystem.icons.WWIcon
import com.belvarex.food.app.FoodFeature
import com.belvarex.foundation.auth.isEnabled
import com.belvarex.foundation.getAppComponent
import com.belvarex.mobile.R
import com.belvarex.mole.appia.sidemenus.MenuGroup
import com.belvarex.mole.appia.sidemenus.MoleMenuItem
import com.belvarex.mole.data.MoleAction
import com.belvarex.myday.MyDayFeature
import com.belvarex.program.feature.CombinedProgramFeature
import com.belvarex.react.feature.ReactNativeFeature
import com.belvarex.react.feature.isEnabled

object SideMenuCreator {

    /**
     * Returns the default menu, with items in each group in the argument order below. Health
     * settings is added only when the combined-program flag is off. With that flag on, the
     * personal group starts with the nav_program_settings item and has no health_settings entry;
     * with it off, it lists nav_settings and then health_settings. Weekly plan, find studio,
     * restaurants, zero point foods, program guide, road map and 24/7 chat may each be dropped by
     * their own checks.
     */
    fun fetchDefaultMenuList(context: Context): List<MenuGroup> {
        return listOf(
            MenuGroup(
                title = getSydalioString(context, R.string.nav_drawer_personal),
                items = listOfNotNull(
                    settingsItem(context),
                    if (isCombinedProgram().not()) healthSettingsItem(context) else null,
                    monthlyPassItem(context),
                    bookmarksItem(context),
                    myFoodsItem(context),
                    weeklyPlanItem(context)
                )
            ),
            MenuGroup(
                title = getSydalioString(context, R.string.nav_drawer_discover),
                items = listOfNotNull(
                    findStudioItem(context),
                    recipesItem(context),
                    restaurantsItem(context),
                    zeroPointsFoodItem(context),
                    wiyfItem(context),
                    audioCoachingItem(context),
                    discoverContentItem(context)
                )
            ),
            MenuGroup(
                title = getSydalioString(context, R.string.nav_drawer_connect),
                items = listOfNotNull(
                    challengeItem(context),
                    inviteAFriendItem(context)
                )
            ),
            MenuGroup(
                title = getSydalioString(context, R.string.nav_drawer_help),
                items = listOfNotNull(
                    programGuideItem(context),
                    programRoadMapItem(context),
                    liveCoachingChat247Item(context),
                    faqItem(context)
                )
            )
        )
    }

    /**
     * Returns the GLP-1 menu, which reuses the default factories with three differences. The
     * personal group has no weekly plan entry, and wiyf comes before zero point foods in the
     * discover group. The help group replaces the program guide and road map entries with
     * glpProgramGuideItem, which has no flag check and therefore always appears. The same
     * combined-program rule for health settings applies.
     */
    fun fetchGlp1MenuList(context: Context): List<MenuGroup> {
        return listOf(
            MenuGroup(
                title = getSydalioString(context, R.string.nav_drawer_personal),
                items = listOfNotNull(
                    settingsItem(context),
                    if (isCombinedProgram().not()) healthSettingsItem(context) else null,
                    monthlyPassItem(context),
                    bookmarksItem(context),
                    myFoodsItem(context)
                )
            ),
            MenuGroup(
                title = getSydalioString(context, R.string.nav_drawer_discover),
                items = listOfNotNull(
                    findStudioItem(context),
                    recipesItem(context),
                    restaurantsItem(context),
                    wiyfItem(context),
                    zeroPointsFoodItem(context),
                    audioCoachingItem(context),
                    discoverContentItem(context)
                )
            ),
            MenuGroup(
                title = getSydalioString(context, R.string.nav_drawer_connect),
                items = listOfNotNull(
                    challengeItem(context),
                    inviteAFriendItem(context)
                )
            ),
            MenuGroup(
                title = getSydalioString(context, R.string.nav_drawer_help),
                items = listOfNotNull(
                    glpProgramGuideItem(context),
                    liveCoachingChat247Item(context),
                    faqItem(context)
                )
            )
        )
    }

    /**
     * Checks the combined-program flag twice so the id and title switch together: on gives
     * nav_program_settings with the program-settings title, and off gives nav_settings with the
     * plain settings title. The deep link is the same in both cases, and the item is never null.
     */
    private fun settingsItem(context: Context) =
        MoleMenuItem(
            id = if (isCombinedProgram()) "nav_program_settings" else "nav_settings",
            title = getSydalioString(
                context,
                if (isCombinedProgram()) R.string.nav_drawer_program_settings else R.string.nav_drawer_settings
            ),
            action = MoleAction(
                type = MoleAction.Type.APP,
                url = getSydalioString(context, R.string.deeplink_settings)
            ),
            icon = WWIcon.Tintable.settings
        )

    /**
     * Ungated, and placed in the personal group of both menus right after settings, or after
     * health settings when that entry is shown.
     */
    private fun monthlyPassItem(context: Context) =
        MoleMenuItem(
            id = "nav_monthly_pass",
            title = getSydalioString(context, R.string.monthly_pass_nav_label),
            action = MoleAction(
                type = MoleAction.Type.APP,
                url = getSydalioString(context, R.string.deeplink_monthly_pass)
            ),
            icon = WWIcon.Tintable.monthlyPass
        )

    /**
     * Ungated; the title resource is nav_drawer_saved, while the action opens the
     * deeplink_favorites_saved route.
     */
    private fun bookmarksItem(context: Context) =
        MoleMenuItem(
            id = "nav_bookmarks",
            title = getSydalioString(context, R.string.nav_drawer_saved),
            action = MoleAction(
                type = MoleAction.Type.APP,
                url = getSydalioString(context, R.string.deeplink_favorites_saved)
            ),
            icon = WWIcon.Tintable.bookmark
        )

    private fun myFoodsItem(context: Context) =
        MoleMenuItem(
            id = "nav_my_foods",
            title = getSydalioString(context, R.string.nav_drawer_my_foods),
            action = MoleAction(
                type = MoleAction.Type.APP,
                url = getSydalioString(context, R.string.deeplink_my_food)
            ),
            icon = WWIcon.Tintable.carrot
        )

    /**
     * Only the default menu calls this. It returns null when the stored boolean is true, which
     * removes weekly plan from the personal group. A missing key reads as false, so the entry is
     * shown unless the value was explicitly set to true.
     */
    private fun weeklyPlanItem(context: Context): MoleMenuItem? {
        // The value is looked up through the app component's temp preferences manager on each call
        // rather than cached in this object.
        val blockMyDay = context.getAppComponent().tempPreferencesManager().getBoolean("SHOULD_BLOCK_MY_DAY_KEY", false)
        if (blockMyDay) {
            return null
        }
        return MoleMenuItem(
            id = "nav_weekly_plan",
            title = getSydalioString(context, R.string.nav_drawer_weekly_plan),
            action = MoleAction(
                MoleAction.Type.APP,
                getSydalioString(context, R.string.deeplink_weekly_plan)
            ),
            icon = WWIcon.Tintable.mealPlan
        )
    }

    /**
     * Built without its own check; both list builders call it only when isCombinedProgram() is
     * false, so it never appears alongside the program-settings variant of settingsItem.
     */
    private fun healthSettingsItem(context: Context) =
        MoleMenuItem(
            id = "health_settings",
            title = getSydalioString(context, R.string.health_settings),
            action = MoleAction(
                type = MoleAction.Type.APP,
                url = getSydalioString(context, R.string.deeplink_health_settings)
            ),
            icon = WWIcon.Tintable.stethescope
        )

    /**
     * Present only while FoodFeature.HAMBURGER_MENU_FIND_WORKSHOP is enabled; otherwise it is null
     * and dropped from the discover group. The title uses the nav_drawer_find_workshop_us string
     * resource.
     */
    private fun findStudioItem(context: Context): MoleMenuItem? {
        if (isEnabled(FoodFeature.HAMBURGER_MENU_FIND_WORKSHOP).not()) {
            return null
        }
        return MoleMenuItem(
            id = "nav_find_studio",
            title = getSydalioString(context, R.string.nav_drawer_find_workshop_us),
            action = MoleAction(
                type = MoleAction.Type.APP,
                url = getSydalioString(context, R.string.deeplink_studio_finder)
            ),
            icon = WWIcon.Tintable.location
        )
    }

    /**
     * Ungated, so recipes is always the discover group entry right after find studio, or first
     * when find studio is hidden.
     */
    private fun recipesItem(context: Context) =
        MoleMenuItem(
            id = "nav_recipes",
            title = getSydalioString(context, R.string.nav_drawer_recipes),
            action = MoleAction(
                type = MoleAction.Type.APP,
                url = getSydalioString(context, R.string.deeplink_explore_recipes)
            ),
            icon = WWIcon.Tintable.recipeCookBook
        )

    /**
     * Ungated and listed last in the discover group of both menus; it opens the
     * deeplink_content_hub_path route.
     */
    private fun discoverContentItem(context: Context) =
        MoleMenuItem(
            id = "nav_discover_content",
            title = getSydalioString(context, R.string.nav_drawer_discover_content),
            action = MoleAction(
                type = MoleAction.Type.APP,
                url = getSydalioString(context, R.string.deeplink_content_hub_path)
            ),
            icon = WWIcon.Tintable.documentImage
        )

    /**
     * Hidden unless FoodFeature.NAV_DRAWER_RESTAURANTS is enabled; when shown, it opens the
     * deeplink_restaurants_by_name route.
     */
    private fun restaurantsItem(context: Context): MoleMenuItem? {
        if (isEnabled(FoodFeature.NAV_DRAWER_RESTAURANTS).not()) {
            return null
        }
        return MoleMenuItem(
            id = "nav_restaurants",
            title = getSydalioString(context, R.string.nav_drawer_restaurants),
            action = MoleAction(
                type = MoleAction.Type.APP,
                url = getSydalioString(context, R.string.deeplink_restaurants_by_name)
            ),
            icon = WWIcon.Tintable.restaurant
        )
    }

    /**
     * Ungated; the title comes from the whatsinyourfridge_entry_point_title resource rather than a
     * nav_drawer_ one.
     */
    private fun wiyfItem(context: Context) =
        MoleMenuItem(
            id = "nav_wiyf",
            title = getSydalioString(context, R.string.whatsinyourfridge_entry_point_title),
            action = MoleAction(
                type = MoleAction.Type.APP,
                url = getSydalioString(context, R.string.deeplink_WIYF)
            ),
            icon = WWIcon.Tintable.fridge
        )

    /**
     * Hidden unless FoodFeature.NAV_DRAWER_ZERO_POINT_FOODS is enabled. Its position differs
     * between the two lists: it follows restaurants in the default menu and follows wiyf in the
     * GLP-1 menu.
     */
    private fun zeroPointsFoodItem(context: Context): MoleMenuItem? {
        if (isEnabled(FoodFeature.NAV_DRAWER_ZERO_POINT_FOODS).not()) {
            return null
        }

        return MoleMenuItem(
            id = "nav_zero_point_foods",
            title = getSydalioString(context, R.string.nav_drawer_zero_point_foods),
            action = MoleAction(
                type = MoleAction.Type.APP,
                url = getSydalioString(context, R.string.deeplink_zero_point_foods)
            ),
            icon = WWIcon.Tintable.zeroPointFood
        )
    }

    /**
     * Used only by the GLP-1 menu. Although its return type is nullable, it always returns an
     * item: a WEB action whose URL is the glp1_program_guide_url string rather than an in-app deep
     * link. It shares the nav_program_guide id and title with programGuideItem, but the two never
     * appear in the same list.
     */
    private fun glpProgramGuideItem(context: Context): MoleMenuItem? {
        val link = getSydalioString(context, R.string.glp1_program_guide_url)
        return MoleMenuItem(
            id = "nav_program_guide",
            title = getSydalioString(context, R.string.nav_drawer_color_plan),
            action = MoleAction(MoleAction.Type.WEB, link),
            icon = WWIcon.Tintable.document
        )
    }

    /**
     * Used only by the default menu and gated twice. If NAV_DRAWER_MY_COLOR_PLAN is off, the item
     * is null. If it is on, RN_PROGRAM_GUIDE chooses the action: enabled gives a REACT_NATIVE
     * action with the react_native_deep_link_path string, and disabled gives an APP action with
     * the deeplink_program_guide route. Id, title and icon stay the same in either case.
     */
    private fun programGuideItem(context: Context): MoleMenuItem? {
        if (isEnabled(FoodFeature.NAV_DRAWER_MY_COLOR_PLAN).not()) {
            return null
        }

        val action = when {
            isEnabled(ReactNativeFeature.RN_PROGRAM_GUIDE) -> MoleAction(
                MoleAction.Type.REACT_NATIVE,
                getSydalioString(context, R.string.react_native_deep_link_path)
            )
            else -> MoleAction(
                MoleAction.Type.APP,
                getSydalioString(context, R.string.deeplink_program_guide)
            )
        }

        return MoleMenuItem(
            id = "nav_program_guide",
            title = getSydalioString(context, R.string.nav_drawer_color_plan),
            action = action,
            icon = WWIcon.Tintable.guides
        )
    }

    /**
     * Hidden unless MyDayFeature.HAMBURGER_MENU_GETTING_STARTED is enabled, and only the default
     * menu's help group calls it.
     */
    private fun programRoadMapItem(context: Context): MoleMenuItem? {
        if (isEnabled(MyDayFeature.HAMBURGER_MENU_GETTING_STARTED).not()) {
            return null
        }
        return MoleMenuItem(
            id = "program_road_map",
            title = getSydalioString(context, R.string.roadmap_map_title),
            action = MoleAction(
                type = MoleAction.Type.APP,
                url = getSydalioString(context, R.string.deeplink_roadmap)
            ),
            icon = WWIcon.Tintable.roadMap
        )
    }

    /**
     * Hidden unless FoodFeature.NAV_DRAWER_24_7_CHAT is enabled; it is part of the help group in
     * both menus.
     */
    private fun liveCoachingChat247Item(context: Context): MoleMenuItem? {
        if (isEnabled(FoodFeature.NAV_DRAWER_24_7_CHAT).not()) {
            return null
        }
        return MoleMenuItem(
            id = "nav_24_7_chat",
            title = getSydalioString(context, R.string.chat_live_coaching),
            action = MoleAction(
                type = MoleAction.Type.APP,
                url = getSydalioString(context, R.string.deeplink_live_coaching)
            ),
            icon = WWIcon.Tintable.coach
        )
    }

    /**
     * Ungated and last in the help group of both menus, so that group always contains at least
     * this entry.
     */
    private fun faqItem(context: Context) =
        MoleMenuItem(
            id = "nav_faq",
            title = getSydalioString(context, R.string.faqs),
            action = MoleAction(
                type = MoleAction.Type.APP,
                url = getSydalioString(context, R.string.deeplink_faq)
            ),
            icon = WWIcon.Tintable.question
        )

    /**
     * Ungated; together with challengeItem it makes up the connect group, which therefore always
     * holds exactly these two entries.
     */
    private fun inviteAFriendItem(context: Context) =
        MoleMenuItem(
            id = "nav_invite_a_friend",
            title = getSydalioString(context, R.string.nav_drawer_invite_a_friend),
            action = MoleAction(
                type = MoleAction.Type.APP,
                url = getSydalioString(context, R.string.deeplink_iaf)
            ),
            icon = WWIcon.Tintable.userAdd
        )

    /**
     * Ungated first entry of the connect group; it opens the deeplink_challenge_library route.
     */
    private fun challengeItem(context: Context) =
        MoleMenuItem(
            id = "nav_challenges",
            title = getSydalioString(context, R.string.nav_drawer_challenges),
            action = MoleAction(
                type = MoleAction.Type.APP,
                url = getSydalioString(context, R.string.deeplink_challenge_library)
            ),
            icon = WWIcon.Tintable.trophy
        )

    /**
     * Ungated; the title is the nav_drawer_audio_coaching string, while the action uses the
     * deeplink_mindset resource.
     */
    private fun audioCoachingItem(context: Context) =
        MoleMenuItem(
            id = "nav_audio_coaching",
            title = getSydalioString(context, R.string.nav_drawer_audio_coaching),
            action = MoleAction(
                type = MoleAction.Type.APP,
                url = getSydalioString(context, R.string.deeplink_mindset)
            ),
            icon = WWIcon.Tintable.audio
        )

    /**
     * Single check of CombinedProgramFeature.COMBINED_PROGRAM. Both list builders use it to
     * exclude health settings, and settingsItem uses it to choose its id and title.
     */
    private fun isCombinedProgram() = isEnabled(CombinedProgramFeature.COMBINED_PROGRAM)

    // Resolves a string resource through Sydalio's localization plugin.
    private fun getSydalioString(context: Context, resId: Int) =
        `$InternalALPlugin`.getStringNoDefaultValue(context, resId)
}

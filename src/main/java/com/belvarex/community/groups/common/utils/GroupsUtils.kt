/*
 * Maps group category ids such as "FOOD" or "VIRTUALWORKSHOPS" to the string, drawable and color
 * resource ids used to display them. getGroupsCategories builds the category list: six categories
 * are always included, and four more are each added only when their feature flag is on. Each
 * getCategory function builds its GroupsCategory, and getGroupColor reads each category's color
 * back from these functions. The other lookups match either a group's first category, ignoring
 * case, or a raw category id, matching case exactly, and return a default resource when nothing
 * matches. No state is stored, so the functions can be called in any order.
 */
package com.belvarex.community.groups.common.utils

import com.belvarex.community.R
import com.belvarex.community.common.feature.CommunityFeature
import com.belvarex.community.post.data.model.Group
import com.belvarex.community.post.data.model.GroupsCategory
import com.belvarex.foundation.auth.isEnabled

class GroupsUtils {
    /**
     * All members live in the companion object, so callers use GroupsUtils.getX() without creating
     * an instance.
     */
    companion object {
        /**
         * The list order is fixed: food, identity, journey, activity, mindset and hobbies, then
         * locations, events, workshops and virtual workshops as their flags allow. With every flag
         * off the list has 6 entries, and with every flag on it has 10.
         */
        fun getGroupsCategories(): List<GroupsCategory> {
            val list = mutableListOf<GroupsCategory>().apply {
                add(getCategoryFood())
                add(getCategoryIdentity())
                add(getCategoryJourney())
                add(getCategoryActivity())
                add(getCategoryMindset())
                add(getCategoryHobbies())
            }
            // Flags are read on every call and checked independently, so the result follows the
            // current flag state. For example, if only the workshops flag is on, the list has 7
            // entries and ends with workshops.
            if (CommunityFeature.CONNECT_GROUPS_LOCATIONS_CATEGORY.isEnabled) {
                list.add(getCategoryLocations())
            }

            if (CommunityFeature.CONNECT_GROUPS_WWEVENTS_CATEGORY.isEnabled) {
                list.add(getCategoryEvents())
            }
            if (CommunityFeature.CONNECT_GROUPS_WORKSHOPS_CATEGORY.isEnabled) {
                list.add(getCategoryWorkshops())
            }
            if (CommunityFeature.VIRTUAL_WORKSHOPS_GROUPS.isEnabled) {
                list.add(getCategoryVirtualWorkshops())
            }

            return list
        }

        /**
         * A new GroupsCategory is built on each call. The id text must match the string literals
         * in the lookup functions below, or those lookups fall through to their defaults.
         */
        fun getCategoryIdentity(): GroupsCategory {
            val category = GroupsCategory(
                id = "IDENTITY",
                name = R.string.community_groups_identity,
                description = R.string.groups_category_description_identity,
                icon = R.drawable.ic_groups_category_identity,
                color = R.color.ww100
            )
            return category
        }

        /**
         * The journey color, ww210, is used by no other category here.
         */
        fun getCategoryJourney(): GroupsCategory {
            val category = GroupsCategory(
                id = "JOURNEY",
                name = R.string.community_groups_journey,
                description = R.string.groups_category_description_journey,
                icon = R.drawable.ic_groups_category_journey,
                color = R.color.ww210
            )
            return category
        }

        fun getCategoryActivity(): GroupsCategory {
            val category = GroupsCategory(
                id = "ACTIVITY",
                name = R.string.community_groups_activity,
                description = R.string.groups_category_description_activity,
                icon = R.drawable.ic_groups_category_activities,
                color = R.color.ww300
            )
            return category
        }

        fun getCategoryFood(): GroupsCategory {
            val category = GroupsCategory(
                id = "FOOD",
                name = R.string.community_groups_food,
                description = R.string.groups_category_description_food,
                icon = R.drawable.ic_groups_category_food,
                color = R.color.ww400
            )
            return category
        }

        /**
         * The mindset color is ww110, which is different from ww100, the color used by identity
         * and both workshop categories.
         */
        fun getCategoryMindset(): GroupsCategory {
            val category = GroupsCategory(
                id = "MINDSET",
                name = R.string.community_groups_mindset,
                description = R.string.groups_category_description_mindset,
                icon = R.drawable.ic_groups_category_mindset,
                color = R.color.ww110
            )
            return category
        }

        fun getCategoryHobbies(): GroupsCategory {
            val category = GroupsCategory(
                id = "HOBBIES",
                name = R.string.community_groups_hobbies,
                description = R.string.groups_category_description_hobbies,
                icon = R.drawable.ic_groups_category_hobbies,
                color = R.color.ww310
            )
            return category
        }

        fun getCategoryLocations(): GroupsCategory {
            val category = GroupsCategory(
                id = "LOCATIONS",
                name = R.string.community_groups_locations,
                description = R.string.groups_category_description_locations,
                icon = R.drawable.ic_groups_category_locations,
                color = R.color.ww200
            )
            return category
        }

        /**
         * Events uses color ww300, the same color as activity.
         */
        fun getCategoryEvents(): GroupsCategory {
            val category = GroupsCategory(
                id = "EVENTS",
                name = R.string.community_groups_events,
                description = R.string.groups_category_description_events,
                icon = R.drawable.ic_groups_category_events,
                color = R.color.ww300
            )
            return category
        }

        fun getCategoryWorkshops(): GroupsCategory {
            val category = GroupsCategory(
                id = "WORKSHOPS",
                name = R.string.community_groups_workshops,
                description = R.string.groups_category_description_workshops,
                icon = R.drawable.ic_groups_category_workshops,
                color = R.color.ww100
            )
            return category
        }

        /**
         * Differs from the workshops category only in id, name and description. It reuses the
         * workshops icon and the ww100 color.
         */
        fun getCategoryVirtualWorkshops(): GroupsCategory {
            val category = GroupsCategory(
                id = "VIRTUALWORKSHOPS",
                name = R.string.community_groups_virtual_workshops,
                description = R.string.groups_category_description_virtual_workshops,
                icon = R.drawable.ic_groups_category_workshops,
                color = R.color.ww100
            )
            return category
        }

        /**
         * Only the first entry of the group's categories is checked. If that list is null or
         * empty, the value is null and the generic group icon is returned. Both sides are
         * lowercased, so "Food" and "FOOD" both give the food icon. These ic_group_* drawables are
         * separate from the ic_groups_category_* icons on the category objects.
         */
        fun getGroupIcon(group: Group): Int {
            val categoryName = group.categories?.firstOrNull()?.lowercase()

            return when (categoryName) {
                "IDENTITY".lowercase() -> R.drawable.ic_group_identity
                "JOURNEY".lowercase() -> R.drawable.ic_group_journey
                "ACTIVITY".lowercase() -> R.drawable.ic_group_activity
                "FOOD".lowercase() -> R.drawable.ic_group_food
                "MINDSET".lowercase() -> R.drawable.ic_group_mindset
                "HOBBIES".lowercase() -> R.drawable.ic_group_hobbies
                "LOCATIONS".lowercase() -> R.drawable.ic_group_locations
                "EVENTS".lowercase() -> R.drawable.ic_group_events
                "WORKSHOPS".lowercase() -> R.drawable.ic_group_workshops
                "VIRTUALWORKSHOPS".lowercase() -> R.drawable.ic_group_workshops
                else -> R.drawable.ic_group_groups
            }
        }

        /**
         * Matches the id exactly, with case counted. For example, "food" in lowercase falls
         * through to the workshops image. Unknown ids also get the workshops image, the same one
         * used by both workshop categories.
         */
        fun getGroupCategoryImage(categoryId: String): Int {
            return when (categoryId) {
                "ACTIVITY" -> R.drawable.category_activity
                "VIRTUALWORKSHOPS" -> R.drawable.category_workshops
                "JOURNEY" -> R.drawable.category_journey
                "WORKSHOPS" -> R.drawable.category_workshops
                "FOOD" -> R.drawable.category_food
                "IDENTITY" -> R.drawable.category_identity
                "LOCATIONS" -> R.drawable.category_locations
                "MINDSET" -> R.drawable.category_mindset
                "HOBBIES" -> R.drawable.category_hobbies
                "EVENTS" -> R.drawable.category_events
                else -> R.drawable.category_workshops
            }
        }

        /**
         * Mirrors getGroupCategoryImage with the _thumb drawables and the same workshops fallback.
         * A new category id needs an entry in both functions to keep the full image and the
         * thumbnail in step.
         */
        fun getGroupCategoryImageThumbnail(categoryId: String): Int {
            return when (categoryId) {
                "ACTIVITY" -> R.drawable.category_activity_thumb
                "VIRTUALWORKSHOPS" -> R.drawable.category_workshops_thumb
                "JOURNEY" -> R.drawable.category_journey_thumb
                "WORKSHOPS" -> R.drawable.category_workshops_thumb
                "FOOD" -> R.drawable.category_food_thumb
                "IDENTITY" -> R.drawable.category_identity_thumb
                "LOCATIONS" -> R.drawable.category_locations_thumb
                "MINDSET" -> R.drawable.category_mindset_thumb
                "HOBBIES" -> R.drawable.category_hobbies_thumb
                "EVENTS" -> R.drawable.category_events_thumb
                else -> R.drawable.category_workshops_thumb
            }
        }

        /**
         * Reads each color from the matching getCategory function, so a color change there also
         * reaches here. Each match builds a throwaway GroupsCategory. Example: categories
         * ["Hobbies", "Food"] gives "hobbies", which returns ww310. A null, empty or unknown first
         * category returns ww100, the same color as identity.
         */
        fun getGroupColor(group: Group): Int {
            val categoryName = group.categories?.firstOrNull()?.lowercase()

            return when (categoryName) {
                "IDENTITY".lowercase() -> getCategoryIdentity().color
                "JOURNEY".lowercase() -> getCategoryJourney().color
                "ACTIVITY".lowercase() -> getCategoryActivity().color
                "FOOD".lowercase() -> getCategoryFood().color
                "MINDSET".lowercase() -> getCategoryMindset().color
                "HOBBIES".lowercase() -> getCategoryHobbies().color
                "LOCATIONS".lowercase() -> getCategoryLocations().color
                "EVENTS".lowercase() -> getCategoryEvents().color
                "WORKSHOPS".lowercase() -> getCategoryWorkshops().color
                "VIRTUALWORKSHOPS".lowercase() -> getCategoryVirtualWorkshops().color
                else -> R.color.ww100
            }
        }

        /**
         * Accepts null. Null, an unknown id or a lowercase id gets the generic search-group hint.
         * Singular and plural resource names differ across cases, for example
         * groups_search_hint_workshop and groups_search_hint_hobbies, so copy each name exactly
         * when adding a case.
         */
        fun getGroupsSearchHint(categoryId: String?): Int {
            return when (categoryId) {
                "ACTIVITY" -> R.string.groups_search_hint_activity
                "VIRTUALWORKSHOPS" -> R.string.groups_search_hint_virtual_workshop
                "JOURNEY" -> R.string.groups_search_hint_journey
                "WORKSHOPS" -> R.string.groups_search_hint_workshop
                "FOOD" -> R.string.groups_search_hint_food
                "IDENTITY" -> R.string.groups_search_hint_identity
                "LOCATIONS" -> R.string.groups_search_hint_location
                "MINDSET" -> R.string.groups_search_hint_mindset
                "HOBBIES" -> R.string.groups_search_hint_hobbies
                "EVENTS" -> R.string.groups_search_hint_events
                else -> R.string.groups_search_group
            }
        }
    }
}

/*
 * Holds CMX search facets as one fixed set of nullable, generically typed properties, read and
 * written by a generated Moshi adapter. Dotted JSON names such as "restaurant.id" are bound
 * through @Json to flat Kotlin properties, and toString prints every field.
 */
package com.belvarex.foundation.model.search

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Representation of CMX search facets.
 *
 * Facets are currently implemented as a fixed structure instead of a dynamic map of facet elements.
 */
@JsonClass(generateAdapter = true)
class Facets<T> {

    /**
     * T is the facet value type chosen by the caller; every field starts null and stays null when
     * its key is absent.
     */
    var type: T? = null

    var points: T? = null

    var isPowerFood: T? = null

    var smartPoints: T? = null

    /**
     * The JSON key is the literal string "restaurant.id"; Moshi does not treat the dot as nesting.
     */
    @Json(name = "restaurant.id")
    var restaurantId: T? = null

    @Json(name = "restaurant.name")
    var restaurantName: T? = null

    @Json(name = "manufacturer.name")
    var manufacturerName: T? = null

    @Json(name = "contentCategories.category")
    var contentCategoriesCategory: T? = null

    @Json(name = "contentCategories.subCategories")
    var contentCategoriesSubCategories: T? = null

    @Json(name = "contentTags.food_course.tags")
    var contentTagsFoodCourseTags: T? = null

    @Json(name = "contentTags.food_cuisines.tags")
    var contentTagsFoodCuisinesTags: T? = null

    /**
     * Keys may contain spaces and an ampersand, and they are matched exactly as written.
     */
    @Json(name = "contentTags.food_dietary consideration.tags")
    var contentTagsFoodDietaryConsiderationTags: T? = null

    @Json(name = "contentTags.food_holidays & entertaining.tags")
    var contentTagsFoodHolidaysEntertainingTags: T? = null

    /**
     * Null fields print as "null", and fields appear in declaration order.
     */
    override fun toString(): String {
        return "Facets{" +
            "type=" + type +
            ", points=" + points +
            ", isPowerFood=" + isPowerFood +
            ", smartPoints=" + smartPoints +
            ", restaurantId=" + restaurantId +
            ", restaurantName=" + restaurantName +
            ", manufacturerName=" + manufacturerName +
            ", contentCategoriesCategory=" + contentCategoriesCategory +
            ", contentCategoriesSubCategories=" + contentCategoriesSubCategories +
            ", contentTagsFoodCourseTags=" + contentTagsFoodCourseTags +
            ", contentTagsFoodCuisinesTags=" + contentTagsFoodCuisinesTags +
            ", contentTagsFoodDietaryConsiderationTags=" + contentTagsFoodDietaryConsiderationTags +
            ", contentTagsFoodHolidaysEntertainingTags=" + contentTagsFoodHolidaysEntertainingTags +
            '}'
    }
}

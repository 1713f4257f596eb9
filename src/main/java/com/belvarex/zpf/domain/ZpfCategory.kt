/*
 * Lists the ZPF categories, each with a Moshi JSON name, a canonical string and an optional second
 * spelling, and resolves arbitrary strings to a category via fromString.
 */
package com.belvarex.zpf.domain

import com.squareup.moshi.Json

enum class ZpfCategory(val value: String, val alternate: String? = null) {
    @Json(name = "avocado")
    AVOCADO("avocado"),
    @Json(name = "egg")
    EGG("egg"),
    @Json(name = "fish")
    FISH("fish"),
    @Json(name = "fruit")
    FRUIT("fruit"),
    @Json(name = "grain")
    GRAIN("grain"),
    @Json(name = "legume")
    LEGUME("legume"),
    @Json(name = "meat_poultry")
    MEAT_POULTRY("meat_poultry"),
    @Json(name = "other_poultry")
    OTHER_POULTRY("other_poultry", alternate = "otherPoultry"),
    @Json(name = "non_starchy_vegetable")
    NON_STARCHY_VEGETABLE("non_starchy_vegetable", alternate = "vegetable"),
    @Json(name = "oatmeal")
    OATMEAL("oatmeal"),
    @Json(name = "poultry")
    POULTRY("poultry"),
    @Json(name = "corn")
    CORN("corn"),
    @Json(name = "plant_protein")
    PLANT_PROTEIN("plant_protein"),
    @Json(name = "potato")
    POTATO("potato"),
    @Json(name = "protein_shake")
    PROTEIN_SHAKE("protein_shake"),
    @Json(name = "seafood")
    SEAFOOD("seafood"),
    @Json(name = "tofu")
    TOFU("tofu"),
    @Json(name = "yogurt")
    YOGURT("yogurt"),
    @Json(name = "yogurt_cheese")
    YOGURT_CHEESE("yogurt_cheese"),
    @Json(name = "wwpasta")
    WHOLE_WHEAT_PASTA("wwpasta"),
    @Json(name = "leanMeat")
    LEAN_RED_MEAT("leanMeat", alternate = "LEAN_RED_MEAT"),
    UNKNOWN(value = "unknown");

    companion object {
        /**
         * The first entry whose value or alternate matches ignoring case wins, e.g. "Vegetable"
         * gives NON_STARCHY_VEGETABLE; a null alternate never matches.
         */
        fun fromString(value: String): ZpfCategory = ZpfCategory.entries.find {
            // When nothing matches, only the exact-case string "STARCHY_VEGETABLE" maps to POTATO;
            // anything else gives UNKNOWN.
            it.value.equals(value, true)
                    || it.alternate.equals(value, true)
        } ?: if (value == "STARCHY_VEGETABLE") POTATO else UNKNOWN
    }
}

/*
 * A closed set of virtual workshop kinds, each with a fixed string code.
 */
package com.belvarex.workshopfinder.repository

sealed class VirtualWorkshopType(val type: String) {
   data object Menopause : VirtualWorkshopType("menopause")
   data object WhatToEat : VirtualWorkshopType("cookery")
}

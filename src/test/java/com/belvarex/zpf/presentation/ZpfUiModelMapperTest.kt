/*
 * Unit tests of ZpfUiModelMapper.toUiModel, in its category form and its server-name form. They
 * cover the diabetes and menopause naming of lean red meat behind the expanded-list switch, and
 * the mapping of a known name to its category, plate drawables, image URL and coin flag.
 */
package com.belvarex.zpf.presentation

import com.belvarex.zpf.R
import com.belvarex.zpf.domain.ZpfCategory
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

class ZpfUiModelMapperTest {

    @Test
    fun theExpandedListAddsLeanRedMeatNamedForDiabetesBeforeMenopause() {
        // With the expanded list switched off, lean red meat maps to no model at all.
        assertNull(ZpfUiModelMapper.toUiModel(ZpfCategory.LEAN_RED_MEAT, isDiabetic = false, isMenopausal = false, expandedZpfListEnabled = false))

        // This member is both diabetic and menopausal, and the diabetic name is expected. Diabetes
        // therefore takes precedence.
        val diabetic = ZpfUiModelMapper.toUiModel(ZpfCategory.LEAN_RED_MEAT, isDiabetic = true, isMenopausal = true, expandedZpfListEnabled = true)
        val menopausal = ZpfUiModelMapper.toUiModel(ZpfCategory.LEAN_RED_MEAT, isDiabetic = false, isMenopausal = true, expandedZpfListEnabled = true)

        assertEquals(R.string.zero_point_category_lean_meat_diabetic, diabetic?.nameRes)
        assertEquals(R.string.zero_point_category_lean_meat_menopause, menopausal?.nameRes)
    }

    @Test
    fun aServerNameMapsToItsPlateWithTheCallersImageAndCoin() {
        // The URL and the coin flag are passed through unchanged, while both plate drawables come
        // from the category.
        val model = ZpfUiModelMapper.toUiModel("avocado", "https://img/avocado.png", shouldShowZeroPointCoin = true, isDiabetic = false, isMenopausal = false, expandedZpfListEnabled = false)

        assertEquals(ZpfCategory.AVOCADO, model?.category)
        assertEquals(R.drawable.plate_full_avocado, model?.imageRes)
        assertEquals(R.drawable.plate_half_avocado, model?.halfPlateImageRes)
        assertEquals("https://img/avocado.png", model?.imageUrl)
        assertTrue(model!!.shouldShowZeroPointCoin)
        // An unknown server name gives null. This call leaves out the image URL and the coin flag
        // and relies on the overload's defaults.
        assertNull(ZpfUiModelMapper.toUiModel("no-such-food", isDiabetic = false, isMenopausal = false, expandedZpfListEnabled = false))
    }
}

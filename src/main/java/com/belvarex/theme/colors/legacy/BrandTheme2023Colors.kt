/*
 * Holds one theme mode's brand palette and derives a Material Colors set from it. The companion
 * object builds two fixed instances, light and dark. Callers read material through
 * LegacyWWSystemColors. The Material set is built lazily on first access, using lightColors or
 * darkColors according to isLight. Six fields feed it: primaryBrand, secondaryBrand, baseBg,
 * layeredBg, dangerPrimary and bodyText.
 */
package com.belvarex.theme.colors.legacy

import androidx.compose.material.Colors
import androidx.compose.material.darkColors
import androidx.compose.material.lightColors
import androidx.compose.ui.graphics.Color

/**
 * As a data class, equals, hashCode and copy cover every constructor field, private ones included;
 * the lazily built material is outside them.
 */
@Deprecated("")
data class BrandTheme2023Colors(
    val primaryBrand: Color,
    val secondaryBrand: Color,
    private val gradient: Gradient,
    private val zpf: Color,
    private val button: Color,
    val baseBg: Color,
    val layeredBg: Color,
    private val layeredInput: Color,
    val bodyText: Color,
    private val subtextAndIcons: Color,
    private val tertiaryTextAndIcons: Color,
    private val linkText: Color,
    private val primaryStroke: Color,
    private val secondaryStroke: Color,
    private val optimistic: Color,
    private val successPrimary: Color,
    private val successBg: Color,
    private val successSecondary: Color,
    val dangerPrimary: Color,
    private val dangerBg: Color,

    val isLight: Boolean
) : LegacyWWSystemColors {

    /**
     * Built once per instance on first read with the default synchronized lazy; a copy gets its
     * own fresh delegate and rebuilds on its first read.
     */
    override val material: Colors by lazy { createMaterialColors() }

    private fun createMaterialColors(): Colors {
        // isLight only picks the factory: both branches pass the same six values, so the results
        // differ only in slots left to factory defaults, such as onPrimary and onError.
        return if (isLight) {
            lightColors(
                primary = primaryBrand,
                primaryVariant = primaryBrand,
                secondary = secondaryBrand,
                secondaryVariant = secondaryBrand,
                background = baseBg,
                surface = layeredBg,
                error = dangerPrimary,
                onSecondary = bodyText,
                onBackground = bodyText,
                onSurface = bodyText,
            )
        } else {
            darkColors(
                primary = primaryBrand,
                primaryVariant = primaryBrand,
                secondary = secondaryBrand,
                secondaryVariant = secondaryBrand,
                background = baseBg,
                surface = layeredBg,
                error = dangerPrimary,
                onSecondary = bodyText,
                onBackground = bodyText,
                onSurface = bodyText,
            )
        }
    }

    /**
     * Shared instances, created once when the companion object initializes and reused by every
     * caller.
     */
    companion object {
        /**
         * successBg and dangerBg use alpha 0.10, so they tint the layer beneath them rather than
         * covering it.
         */
        val light = BrandTheme2023Colors(
            primaryBrand = Color(0xFF000586),
            secondaryBrand = Color(0xFF70D6F2),
            gradient = Gradient(Color(0xFF000586), Color(0xFF0C6CCE)),
            zpf = Color(0xFF008579),
            button = Color(0xFF000586),
            baseBg = Color(0xFFF1F1F1),
            layeredBg = Color(0xFFFFFFFF),
            layeredInput = Color(0xFFF1F1F1),
            bodyText = Color(0xFF000000),
            subtextAndIcons = Color(0xFF444444),
            tertiaryTextAndIcons = Color(0xFF767676),
            linkText = Color(0xFF0C6CCE),
            primaryStroke = Color(0xFFF1F1F1),
            secondaryStroke = Color(0xFFCECECE),
            optimistic = Color(0xFF882166),
            successPrimary = Color(0xFF11902F),
            successBg = Color(0xFF0FC331).copy(alpha = 0.10f),
            successSecondary = Color(0xFF95F0DF),
            dangerPrimary = Color(0xFFB53831),
            dangerBg = Color(0xFFB53831).copy(alpha = 0.10f),
            isLight = true,
        )

        /**
         * Same fields as light, but with alpha 0.16 on the tinted backgrounds; optimistic and
         * dangerPrimary match the light values.
         */
        val dark = BrandTheme2023Colors(
            primaryBrand = Color(0xFF36C0E2),
            secondaryBrand = Color(0xFF007AFF),
            gradient = Gradient(Color(0xFF007AFF), Color(0xFF36C0E2)),
            zpf = Color(0xFF95F0DF),
            button = Color(0xFF36C0E2),
            baseBg = Color(0xFF101116),
            layeredBg = Color(0xFF252530),
            layeredInput = Color(0xFF353445),
            bodyText = Color(0xFFFFFFFF),
            subtextAndIcons = Color(0xFFC5C9E5),
            tertiaryTextAndIcons = Color(0xFF6D6D85),
            linkText = Color(0xFF6FD5F1),
            primaryStroke = Color(0xFF33333C),
            secondaryStroke = Color(0xFF6D6D85),
            optimistic = Color(0xFF882166),
            successPrimary = Color(0xFF46D2B4),
            successBg = Color(0xFF64D1AA).copy(alpha = 0.16f),
            successSecondary = Color(0xFF00756B),
            dangerPrimary = Color(0xFFB53831),
            dangerBg = Color(0xFFCC545E).copy(alpha = 0.16f),
            isLight = false,
        )
    }
}

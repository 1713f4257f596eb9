package com.belvarex.myday.ui

/**
 * GLP-1 names that My Day's food tab hands to the GLP-1 screens it opens (written from
 * MyDayMoleFoodFragment's calls).
 */
object Glp1Constants {
    /** Where a GLP-1 screen was opened from, for its analytics. */
    enum class ExploreEntryPoint {
        EX_LoggingBox_Apprec_Profile_AfterLog,
    }
}

/** The GLP-1 explorations that My Day's food tab starts; the name is the screen's source. */
@Suppress("EnumEntryName")
enum class Glp1Exploration {
    copyPaste,
}

/** The source of a GLP-1 screen opened from My Day's home tab. */
const val RT_HOME = "home"

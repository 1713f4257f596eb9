package com.belvarex.foundation.ui

/**
 * Base interface for providing search functionality, extended by [HasSearch] and
 * [HasSearchActivity].
 */
interface HasSearchBase

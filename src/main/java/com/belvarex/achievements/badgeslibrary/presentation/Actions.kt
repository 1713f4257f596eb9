/*
 * Defines the only action the badges screen dispatches: loading badges.
 */
package com.belvarex.achievements.badgeslibrary.presentation

import com.belvarex.foundation.mvi.BaseAction

sealed class Actions: BaseAction {
    object Load : Actions()
}

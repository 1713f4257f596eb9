/*
 * Two tab requests: Load and LoadWorkshops, each a stateless singleton object.
 */
package com.belvarex.explore.ui.tabs.menopausetab

sealed class MenopauseTabAction {
    data object Load : MenopauseTabAction()
    data object LoadWorkshops : MenopauseTabAction()
}

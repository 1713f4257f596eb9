/*
 * Defines the two actions WhatToEatTabViewModel handles: load the tab, load workshops.
 */
package com.belvarex.explore.ui.wte

sealed class WhatToEatTabAction {

    data object Load : WhatToEatTabAction()
    data object LoadWorkshops : WhatToEatTabAction()
}

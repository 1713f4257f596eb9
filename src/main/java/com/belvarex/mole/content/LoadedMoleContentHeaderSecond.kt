/*
 * Creates a header state from the response's header and header color scheme plus the supplied flat
 * scroll state. The state is delivered through the onContentLoaded callback.
 */
package com.belvarex.mole.content

import com.belvarex.mole.api.model.MoleProjectResponse
import com.belvarex.mole.scaffold.MoleScreenHeaderState
import com.belvarex.mole.scaffold.ProjectScrollState

internal suspend fun loadedMoleContentHeaderSecond(onContentLoaded: (MoleScreenHeaderState) -> Unit, response: MoleProjectResponse, projectScrollState: ProjectScrollState.Flat) {
    onContentLoaded(
        MoleScreenHeaderState(
            screenHeader = response.header,
            scrollState = projectScrollState,
            responseColorScheme = response.headerColorScheme()
        )
    )
}

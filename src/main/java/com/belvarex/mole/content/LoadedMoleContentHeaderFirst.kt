/*
 * Builds a header state from a loaded project response, using the response header and its header
 * color scheme together with the given flat scroll state. The result is passed to onContentLoaded.
 */
package com.belvarex.mole.content

import com.belvarex.mole.api.model.MoleProjectResponse
import com.belvarex.mole.scaffold.MoleScreenHeaderState
import com.belvarex.mole.scaffold.ProjectScrollState

internal suspend fun loadedMoleContentHeaderFirst(onContentLoaded: (MoleScreenHeaderState) -> Unit, response: MoleProjectResponse, projectScrollState: ProjectScrollState.Flat) {
    onContentLoaded(
        MoleScreenHeaderState(
            screenHeader = response.header,
            scrollState = projectScrollState,
            responseColorScheme = response.headerColorScheme()
        )
    )
}

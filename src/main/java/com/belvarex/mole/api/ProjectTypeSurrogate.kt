/*
 * Holds only a nullable projectType, which gives the response serializer its descriptor shape.
 */
package com.belvarex.mole.api

import kotlinx.serialization.Serializable

@Serializable
internal data class ProjectTypeSurrogate(val projectType: ProjectType?)

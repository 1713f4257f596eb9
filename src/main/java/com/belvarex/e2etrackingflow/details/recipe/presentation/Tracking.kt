/*
 * A stateless singleton with no members, so equality is identity.
 */
package com.belvarex.e2etrackingflow.details.recipe.presentation

object Tracking

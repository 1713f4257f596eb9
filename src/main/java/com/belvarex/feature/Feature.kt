/*
 * Defines the contract that each feature type must meet: exposing a name.
 */
package com.belvarex.feature

interface Feature {
    val name: String
}

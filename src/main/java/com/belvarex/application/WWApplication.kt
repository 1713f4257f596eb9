/*
 * Declares a contract for exposing an application's product name.
 */
package com.belvarex.application

interface WWApplication {
    val productName: String
}

/*
 * Immutable card data: a deep-link Uri, two Int image references, a title and body text.
 */
package com.belvarex.diabetes.glucometrics.ui

import android.net.Uri

data class CardSection(
    val deepLink: Uri,
    val image: Int,
    val wwIcon: Int,
    val title: String,
    val content: String
)

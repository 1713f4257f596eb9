/*
 * Two-value enum separating Daily results from Rolling ones.
 */
package com.belvarex.diabetes.domain.model

enum class ResultType {
    Daily,
    Rolling
}

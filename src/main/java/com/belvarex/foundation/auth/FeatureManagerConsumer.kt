/*
 * Adapts a Kotlin function to an RxJava Consumer, forwarding each received value, including null,
 * unchanged.
 */
package com.belvarex.foundation.auth

import io.reactivex.functions.Consumer

internal class FeatureManagerConsumer(
    private val function: (featureManager: FeatureManager?) -> Unit) : Consumer<FeatureManager> {

    override fun accept(featureManager: FeatureManager?) {
        function.invoke(featureManager)
    }

}

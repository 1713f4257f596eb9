/*
 * Returns the description held in a shared ref, read on each call, so later writes show up.
 */
package com.belvarex.bdstrackingflow.presentation.ui.bottomsheets

import kotlin.jvm.internal.Ref

private class PortionDescriptionProvider(
    private val portionDesc: Ref.ObjectRef<String>,
) : Function0<String> {
    override fun invoke(): String = portionDesc.element
}

package com.belvarex.diabetes.details.ui.BDS

// Forwards clicks on the graph header's info button.
internal class BDSInfoButtonClick(val infoButtonClick: () -> Unit) : () -> Unit {
    /**
     * Calling this object runs the wrapped lambda once per click; it returns Unit and keeps no
     * state.
     */
    override fun invoke() = infoButtonClick()
}

package com.belvarex.foundation.ui

/**
 * Base interface for a MVP presenter.
 */
interface BasePresenter {
    /**
     * Called when the presenter is ready to start presenting.
     */
    fun start()
}

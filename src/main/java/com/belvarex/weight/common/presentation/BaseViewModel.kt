package com.belvarex.weight.common.presentation

/**
 * Kept only so existing subclasses still compile; it adds no state or behaviour of its own.
 */
@Deprecated("")
open class BaseViewModel

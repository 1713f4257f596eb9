/*
 * Abstract ObservableList base for managers collecting items; adds no members.
 */
package com.belvarex.foundation.manager

import com.belvarex.foundation.model.ObservableList

abstract class MultiAddManager<T> : ObservableList<T>()

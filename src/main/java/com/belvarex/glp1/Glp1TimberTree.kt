/*
 * Timber tree created with the tag GLP for GLP-1 logging.
 */
package com.belvarex.glp1

import timber.log.Timber
import timber.log.Tree

public val Glp1TimberTree: Tree = Timber.tagged("GLP")

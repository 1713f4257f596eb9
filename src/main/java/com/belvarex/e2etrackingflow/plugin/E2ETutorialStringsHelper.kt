/*
 * Empty sealed base; only types in the same package and module, such as E2EIntroTutorial, may
 * extend it.
 */
package com.belvarex.e2etrackingflow.plugin

sealed class E2ETutorialStringsHelper

/*
 * Default Csp value the plan presenter falls back to.
 */
package com.belvarex.growth.signup.plan.ui

import com.belvarex.growth.signup.plan.model.Csp

internal val CSP_ANNUAL_AND_MONTHLY_RENEWING: Csp = Csp(4,16,75672)

/*
 * Abstract ClickableSpan that adds no behaviour; subclasses must supply onClick.
 */
package com.belvarex.crm.contact.issue.ui

import android.text.style.ClickableSpan

abstract class NoUnderlineClickableSpan: ClickableSpan()

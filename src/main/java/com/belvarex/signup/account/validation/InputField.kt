/*
 * Holds one form input's state: name, optional validation rule, text, mutable error starting at
 * NO_INPUT, and focus.
 */
package com.belvarex.signup.account.validation

import com.belvarex.foundation.auth.validation.Rule
import com.belvarex.foundation.auth.validation.ValidationError

data class InputField(
    val name: InputFieldName,
    val rule: Rule.Data.ValidationRule?,
    val textValue: String = "",
    var error: ValidationError = ValidationError.NO_INPUT,
    var hasFocus: Boolean = false
)

/*
 * Lists validation outcomes. Each entry given a predicate reports whether an input string breaks
 * that rule, and every other entry uses the default, which never reports invalid.
 */
package com.belvarex.foundation.auth.validation

import java.util.regex.Pattern

enum class ValidationError(val isInvalid: (String) -> Boolean = { false }) {

    INVALID,
    NO_ERROR,
    NO_INPUT,
    NOT_AVAILABLE,
    NOT_SUPPORTED,
    REQUIRED(isInvalid = { it.isBlank() }),
    USERNAME_INVALID(isInvalid = { !USERNAME.matcher(it).matches() }),
    EMAIL_INVALID(isInvalid = { !EMAIL_ADDRESS.matcher(it).matches() }),
    TOO_SHORT(isInvalid = { it.length < 8 }),
    TOO_LONG(isInvalid = { it.length > 20 }),
    MIN_ONE_LETTER(isInvalid = { !Pattern.compile(".*[a-zA-Z].*").matcher(it).matches() }),
    MIN_ONE_NUMBER(isInvalid = { !Pattern.compile(".*\\d.*").matcher(it).matches() }),
    SPACES(isInvalid = { Pattern.compile(".*\\s.*").matcher(it).matches() }),
    SPECIAL_CHARS(isInvalid = { Pattern.compile(".*[<>].*").matcher(it).matches() });
}

/*
 * Holds a validation error message, exposed through getMessage.
 */
package com.belvarex.food.calculator.exceptions;

public class CalculatorHttpValidationError {
    public String message;

    public String getMessage() {
        return message;
    }
}

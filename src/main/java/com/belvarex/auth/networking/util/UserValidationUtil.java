/*
 * Compiles four static regexes: usernames of 6 to 20 characters without <, >, :, * or whitespace;
 * passwords of 8 to 20 with at least one digit and one letter and no <, > or whitespace; names of
 * 1 to 20 characters; zip codes of exactly five digits.
 */
package com.belvarex.auth.networking.util;

import java.util.regex.Pattern;

public class UserValidationUtil {
    private static String USERNAME_PATTERN = "^[^<>:\\*\\s]{6,20}$";
    private static String PASSWORD_PATTERN = "^(?=.*\\d)(?!.*[<>\\s])(?=.*[a-zA-Z]).{8,20}$";
    private static String NAME_PATTERN = "^.{1,20}$";
    private static String ZIP_PATTERN = "^\\d{5}$";

    private static Pattern usernamePattern = Pattern.compile(USERNAME_PATTERN);
    private static Pattern passwordPattern = Pattern.compile(PASSWORD_PATTERN);
    private static Pattern namePattern = Pattern.compile(NAME_PATTERN);
    private static Pattern zipPattern = Pattern.compile(ZIP_PATTERN);
}

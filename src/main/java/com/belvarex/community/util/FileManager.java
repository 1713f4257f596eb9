/*
 * Declares an empty public class in the util package, with no members.
 */
package com.belvarex.community.util;

public class FileManager {
}

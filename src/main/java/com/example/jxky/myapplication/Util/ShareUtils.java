/*
 * Declares an empty class with no fields or methods.
 */
package com.example.jxky.myapplication.Util;

public class ShareUtils {
}

package com.example.jxky.myapplication.Util;

public class Base64Utils {

    /** Swaps the case of every letter and keeps only digits and letters, e.g. "a1-B" gives "A1b". */
    public static StringBuilder UpperLowerCase(String s) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            if (c >= '0' && c <= '9') {
                sb.append(c);
            } else if (c >= 'a' && c <= 'z') {
                sb.append(Character.toUpperCase(c));
            } else if (c >= 'A' && c <= 'Z') {
                sb.append(Character.toLowerCase(c));
            }
        }
        return sb;
    }
}

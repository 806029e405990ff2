package com.example.jxky.myapplication.Util;

/**
 * Format checks for what the user types: mobile number, ID card number, plate number.
 */
public class CheckUtils {

    /** A mainland mobile number: 11 digits starting with 1 and 3-9. */
    public static boolean isMobileNO(String mobile) {
        return mobile != null && mobile.matches("^1[3-9]\\d{9}$");
    }

    /** An 18-character resident ID: a real birth date and a matching check character. */
    public static boolean isRealIDCard(String id) {
        if (id == null || !id.matches("^\\d{6}(18|19|20)\\d{2}(0[1-9]|1[0-2])(0[1-9]|[12]\\d|3[01])\\d{3}[0-9Xx]$")) {
            return false;
        }
        // Weight of position i is 2^(17-i) mod 11, e.g. 2^17 mod 11 = 7 for the first digit and
        // 2^1 = 2 for the last.
        int[] weights = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        char[] checks = {'1', '0', 'X', '9', '8', '7', '6', '5', '4', '3', '2'};
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (id.charAt(i) - '0') * weights[i];
        }
        // The regex admits only digits in the first 17 places, so each term is 0-9 times its
        // weight; a lower-case x also passes.
        return checks[sum % 11] == Character.toUpperCase(id.charAt(17));
    }

    /** A plate number: province abbreviation, a letter, then 5 (6 for new-energy cars) letters or digits. */
    public static boolean isCarNo(String carNo) {
        // Upper-cased first, so lower-case plate letters pass.
        return carNo != null && carNo.toUpperCase().matches(
                "^[京津沪渝冀豫云辽黑湘皖鲁新苏浙赣鄂桂甘晋蒙陕吉闽贵粤青藏川宁琼台港澳][A-Z][A-Z0-9]{4,5}[A-Z0-9挂学警港澳]$");
    }
}

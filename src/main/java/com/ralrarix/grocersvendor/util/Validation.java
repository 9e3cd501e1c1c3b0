/*
 * Checks an email against Android's EMAIL_ADDRESS pattern; null is rejected.
 */
package com.ralrarix.grocersvendor.util;

import android.util.Patterns;

public class Validation {

    public static boolean isValidEmailAddress(String email) {
        return email != null && Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }
}

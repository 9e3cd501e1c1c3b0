/*
 * An immutable value object for the register form's seven entries. Every field is final and set
 * once in the constructor, so a change means building a new Register.
 */
package com.ralrarix.grocersvendor.models.register;

/**
 * What the register form sends.
 */
public class Register {

    private final String fName;
    private final String lName;
    private final String email;
    private final String password;
    private final String phone;
    private final String loginType;
    private final String countryCode;

    /**
     * Stores the arguments as given, with no checks, so null or blank values pass straight
     * through. Every parameter is a String, so the compiler cannot catch swapped arguments, such
     * as first and last name; keep the call order exact.
     */
    public Register(String fName, String lName, String email, String password, String phone, String loginType,
                    String countryCode) {
        this.fName = fName;
        this.lName = lName;
        this.email = email;
        this.password = password;
        this.phone = phone;
        this.loginType = loginType;
        this.countryCode = countryCode;
    }

    public String getfName() {
        return fName;
    }

    public String getlName() {
        return lName;
    }

    public String getEmail() {
        return email;
    }

    public String getPassword() {
        return password;
    }

    public String getPhone() {
        return phone;
    }

    public String getLoginType() {
        return loginType;
    }

    public String getCountryCode() {
        return countryCode;
    }
}

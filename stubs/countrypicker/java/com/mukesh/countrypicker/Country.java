// Stand-in of com.mukesh:country-picker's Country, because that library is not served by any
// registry here. Only the members the app calls: the ISO code and the display name.
package com.mukesh.countrypicker;

public class Country {
    private final String code;
    private final String name;

    public Country(String code, String name) {
        this.code = code;
        this.name = name;
    }

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }
}

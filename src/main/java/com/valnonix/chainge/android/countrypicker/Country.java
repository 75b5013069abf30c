package com.valnonix.chainge.android.countrypicker;

import android.content.Context;

import io.michaelrocks.libphonenumber.android.PhoneNumberUtil;

import java.util.Locale;

/**
 * A country: its calling code, its region code and its name in the loaded language. The calling
 * codes come from libphonenumber's region table.
 */
public class Country {

    private static PhoneNumberUtil phoneNumberUtil;
    private static Language language = Language.ENGLISH;

    public final int code;
    public final String locale;
    public final String name;
    public final String pinyin;

    private Country(int code, String locale, String name, String pinyin) {
        this.code = code;
        this.locale = locale;
        this.name = name;
        this.pinyin = pinyin;
    }

    public static void load(Context context, Language language) {
        Country.language = language;
        if (phoneNumberUtil == null) {
            phoneNumberUtil = PhoneNumberUtil.createInstance(context.getApplicationContext());
        }
    }

    public static void destroy() {
        phoneNumberUtil = null;
    }

    /**
     * The country of a two-letter region code such as "US", or null when the table is not loaded
     * or has no calling code for it.
     */
    public static Country fromCode(String regionCode) {
        if (phoneNumberUtil == null || regionCode == null) {
            return null;
        }
        String region = regionCode.toUpperCase(Locale.ROOT);
        int callingCode = phoneNumberUtil.getCountryCodeForRegion(region);
        if (callingCode == 0) {
            return null;
        }
        Locale place = new Locale("", region);
        return new Country(callingCode, region, place.getDisplayCountry(language.locale), place.getDisplayCountry(Locale.ENGLISH));
    }
}

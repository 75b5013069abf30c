package com.valnonix.chainge.android.countrypicker;

import java.util.Locale;

/**
 * The language that country names are shown in.
 */
public enum Language {
    SIMPLIFIED_CHINESE(Locale.SIMPLIFIED_CHINESE),
    ENGLISH(Locale.ENGLISH);

    final Locale locale;

    Language(Locale locale) {
        this.locale = locale;
    }
}

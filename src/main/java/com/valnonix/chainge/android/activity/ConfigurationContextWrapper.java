/*
 * Wraps a context with a theme so that any configuration override applied to it is first
 * overwritten in place with the configuration given at construction.
 */
package com.valnonix.chainge.android.activity;

import android.content.Context;
import android.content.res.Configuration;

import androidx.appcompat.view.ContextThemeWrapper;

class ConfigurationContextWrapper extends ContextThemeWrapper {
    final FusionBaseActivity activity;
    final Configuration config;

    ConfigurationContextWrapper(FusionBaseActivity fusionBaseActivity, Context context, int n, Configuration config) {
        super(context, n);
        activity = fusionBaseActivity;
        this.config = config;
    }

    // Replaces any applied override with the stored configuration.
    @Override
    public void applyOverrideConfiguration(Configuration config) {
        if (config != null) {
            // Because setTo mutates the argument, the caller's own Configuration object also ends
            // up equal to the stored one.
            config.setTo(this.config);
        }
        super.applyOverrideConfiguration(config);
    }
}

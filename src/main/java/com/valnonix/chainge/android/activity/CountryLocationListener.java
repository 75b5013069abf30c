/*
 * Forwards each location update to MobileInputActivity, which resolves the country itself. The
 * status and provider callbacks are empty, so enabling or disabling a provider changes nothing
 * here.
 */
package com.valnonix.chainge.android.activity;

import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;

/**
 * Takes the country of each new location fix for the phone number's country code.
 */
class CountryLocationListener implements LocationListener {
    final MobileInputActivity activity;

    CountryLocationListener(MobileInputActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLocationChanged(Location location) {
        activity.resolveCountryFromLocation(location);
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }

    @Override
    public void onProviderEnabled(String provider) {
    }

    @Override
    public void onProviderDisabled(String provider) {
    }
}

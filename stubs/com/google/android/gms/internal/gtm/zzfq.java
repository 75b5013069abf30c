// Stand-in for Google Analytics' internal tracker configuration reader (com.google.android.gms.internal.gtm,
// not served): reads an XML resource of <string name="ga_trackingId">, <bool name="ga_autoActivityTracking">,
// <bool name="ga_reportUncaughtExceptions"> and <screenName name="activity class">screen</screenName>.
package com.google.android.gms.internal.gtm;

import android.content.res.Resources;
import android.content.res.XmlResourceParser;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;

public class zzfq {
    private final zzbv core;

    public zzfq(zzbv core) {
        this.core = core;
    }

    /** Returns the settings, or null when the resource cannot be read. */
    public Object zza(int resourceId) {
        zzfr settings = new zzfr();
        try (XmlResourceParser parser = core.zza().getResources().getXml(resourceId)) {
            for (int event = parser.next(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event != XmlPullParser.START_TAG) {
                    continue;
                }
                String tag = parser.getName();
                String name = parser.getAttributeValue(null, "name");
                if (name == null) {
                    continue;
                }
                String value = parser.nextText().trim();
                if ("screenName".equals(tag)) {
                    settings.screenNames.put(name, value);
                } else if ("ga_trackingId".equals(name)) {
                    settings.trackingId = value;
                } else if ("ga_autoActivityTracking".equals(name)) {
                    settings.autoActivityTracking = Boolean.parseBoolean(value);
                } else if ("ga_reportUncaughtExceptions".equals(name)) {
                    settings.reportUncaughtExceptions = Boolean.parseBoolean(value);
                }
            }
        } catch (Resources.NotFoundException | XmlPullParserException | IOException e) {
            zzfa.zze("Tracker configuration not read: " + e);
            return null;
        }
        return settings;
    }
}

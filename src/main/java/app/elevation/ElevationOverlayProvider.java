/*
 * Tints surface-colored backgrounds with an overlay color whose strength grows with elevation.
 * Theme attributes and display density are read once in the constructor. compositeOverlayIfNeeded
 * changes a color only when the overlay is enabled and the color, ignoring alpha, equals the theme
 * surface color. The overlay is layered on an opaque copy of the background, and the original
 * alpha is then put back.
 */
package app.elevation;

import com.google.android.material.resources.MaterialAttributes;

import android.content.Context;
import android.graphics.Color;

import com.google.android.material.R;

public class ElevationOverlayProvider {
    private final boolean enabled;
    private final int overlayColor;
    private final int surfaceColor;
    private final float displayDensity;

    public ElevationOverlayProvider(Context context) {
        // If the theme lacks these attributes, the overlay is disabled and both colors default to
        // 0.
        this.enabled = MaterialAttributes.resolveBoolean(context, R.attr.elevationOverlayEnabled, false);
        this.overlayColor = com.google.android.material.color.MaterialColors.getColor(context, R.attr.elevationOverlayColor, 0);
        this.surfaceColor = com.google.android.material.color.MaterialColors.getColor(context, R.attr.colorSurface, 0);
        this.displayDensity = context.getResources().getDisplayMetrics().density;
    }

    public int compositeOverlayIfNeeded(int backgroundColor, float elevation) {
        return this.enabled && this.isSurfaceColor(backgroundColor) ? this.compositeOverlay(backgroundColor, elevation) : backgroundColor;
    }

    public int compositeOverlay(int backgroundColor, float elevation) {
        float overlayAlpha = this.calculateOverlayAlpha(elevation);
        int alpha = Color.alpha(backgroundColor);
        int colorWithOpaqueAlpha = androidx.core.graphics.ColorUtils.setAlphaComponent(backgroundColor, 255);
        int compositeColor = com.google.android.material.color.MaterialColors.layer(colorWithOpaqueAlpha, this.overlayColor, overlayAlpha);
        return androidx.core.graphics.ColorUtils.setAlphaComponent(compositeColor, alpha);
    }

    // Overlay alpha grows logarithmically with the elevation in dp and is capped at 1.
    public float calculateOverlayAlpha(float elevation) {
        // A zero or negative density or elevation gives no overlay at all.
        if (!(this.displayDensity <= 0.0F) && !(elevation <= 0.0F)) {
            // Elevation arrives in pixels; dividing by density turns it into dp.
            float elevationDp = elevation / this.displayDensity;
            // For 8dp: log1p(8) is about 2.197, times 4.5 is about 9.89, plus 2 is 11.89, divided
            // by 100 gives an alpha of about 0.119.
            return Math.min(((float)Math.log1p(elevationDp) * 4.5F + 2.0F) / 100.0F, 1.0F);
        }

        return 0.0F;
    }

    private boolean isSurfaceColor(int color) {
        int opaqueColor = androidx.core.graphics.ColorUtils.setAlphaComponent(color, 255);
        // Forcing alpha to 255 lets translucent variants of the surface color still match.
        return opaqueColor == this.surfaceColor;
    }

    public boolean isEnabled() {
        return this.enabled;
    }
}

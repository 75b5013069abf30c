package app.tracking;

import com.google.android.gms.internal.gtm.zzfs;

/**
 * Builds an exception hit. The constructor sets the hit type, so every map built from this carries
 * it.
 */
public class ExceptionBuilder extends HitBuilder<ExceptionBuilder> {

    public ExceptionBuilder() {
        set("&t", "exception");
    }

    /**
     * @param isFatal Set the fatality of the exception we are reporting
     * @return The ExceptionBuilder instance to allow chaining
     */
    public ExceptionBuilder setFatal(boolean isFatal) {
        set("&exf", zzfs.zzc(isFatal));
        return this;
    }

    /**
     * @param description The description of the exception.
     * @return The ExceptionBuilder instance to allow chaining
     */
    public ExceptionBuilder setDescription(String description) {
        set("&exd", description);
        return this;
    }

}

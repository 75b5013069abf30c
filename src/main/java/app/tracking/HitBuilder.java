package app.tracking;

import android.text.TextUtils;

import app.ecommerce.Product;
import app.ecommerce.Promotion;

import com.google.android.gms.internal.gtm.zzfa;
import com.google.android.gms.internal.gtm.zzfs;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Builder class for an Analytics hit.
 *
 */
public class HitBuilder<T extends HitBuilder> {
    /**
     * Plain parameters from set(). build() copies them first, so product and promotion keys added
     * later overwrite any plain parameter with the same name.
     */
    private Map<String, String> params = new HashMap<String, String>();
    Map<String, List<Promotion>> promotionGroups = new HashMap<String, List<Promotion>>();
    List<Product> products = new ArrayList<Product>();
    List<Promotion> promotions = new ArrayList<Promotion>();

    protected HitBuilder() {
    }

    /**
     * Sets the name and value of an arbitrary Analytics parameter.
     *
     * @param paramName Name of the parameter.
     * @param paramValue Value of the parameter.
     * @return Builder instance to facilitate chained building.
     */
    public final T set(String paramName, String paramValue) {
        // A null name is logged and dropped. A null value is stored as given.
        if (paramName != null) {
            params.put(paramName, paramValue);
        } else {
            zzfa.zze("HitBuilder.set() called with a null paramName.");
        }

        return (T) this;
    }

    /**
     * Sets the non-interaction flag for the analytics hit.
     *
     * @param nonInteraction Sets the hit as non-interaction hit if true.
     * @return instance of the HitBuilder
     */
    public T setNonInteraction(boolean nonInteraction) {
        set("&ni", zzfs.zzc(nonInteraction));
        return (T) this;
    }

    /*
     * Creates the Map of values for this hit.
     */
    public Map<String, String> build() {
        // Works on a copy, so building leaves the builder unchanged and the same builder can be
        // built again.
        Map<String, String> map = new HashMap<String, String>(params);
        // Products, promotions and promotion groups are numbered from 1 in their keys.
        int productIndex = 1;
        for (Product product : products) {
            map.putAll(product.toMap(ParamKeys.productKey(productIndex)));
            ++productIndex;
        }
        int promotionIndex = 1;
        for (Promotion promotion : promotions) {
            map.putAll(promotion.toMap(ParamKeys.promotionKey(promotionIndex)));
            ++promotionIndex;
        }
        int productActionIndex = 1;
        // HashMap iteration order, so the index each group gets does not follow the order the
        // groups were added.
        for (Map.Entry<String, List<Promotion>> entry : promotionGroups.entrySet()) {
            List<Promotion> groupPromotions = entry.getValue();
            String key = ParamKeys.productActionKey(productActionIndex);

            int promotionGroupIndex = 1;
            for (Promotion promotion : groupPromotions) {
                String prefix = String.valueOf(key);
                String partKey = String.valueOf(ParamKeys.productActionFieldKey(promotionGroupIndex));
                // When the field key is empty, the group key alone is used as the prefix.
                map.putAll(promotion.toMap(partKey.length() != 0 ? prefix.concat(partKey) : new String(prefix)));
                promotionGroupIndex++;
            }

            // The group name goes under the group key plus "nm", and only when the name is
            // non-empty.
            if(!TextUtils.isEmpty(entry.getKey())) {
                map.put(String.valueOf(key).concat("nm"), entry.getKey());
            }

            ++productActionIndex;
        }
        return map;
    }

}

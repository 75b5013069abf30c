// Stand-in for Google Analytics' e-commerce product (not served): its fields as hit parameters. The app
// sets none, so it has none.
package app.ecommerce;

import java.util.HashMap;
import java.util.Map;

public class Product {
    public Map<String, String> toMap(String prefix) {
        return new HashMap<>();
    }
}

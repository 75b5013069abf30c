// Stand-in for Google Analytics' e-commerce promotion (not served): its fields as hit parameters.
package app.ecommerce;

import java.util.HashMap;
import java.util.Map;

public class Promotion {
    private final Map<String, String> fields = new HashMap<>();

    public Map<String, String> toMap(String prefix) {
        Map<String, String> map = new HashMap<>();
        for (Map.Entry<String, String> field : fields.entrySet()) {
            map.put(prefix + field.getKey(), field.getValue());
        }
        return map;
    }
}

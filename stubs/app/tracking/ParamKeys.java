// Stand-in for Google Analytics' parameter names (not served): the measurement protocol's indexed keys.
package app.tracking;

class ParamKeys {
    static String productKey(int index) {
        return "&pr" + index;
    }

    static String promotionKey(int index) {
        return "&promo" + index;
    }

    static String productActionKey(int index) {
        return "&il" + index;
    }

    static String productActionFieldKey(int index) {
        return "pi" + index;
    }
}

// Stand-in for LitePal's model base class (org.litepal, not served): the classes that LitePal stores.
package org.litepal.crud;

public class LitePalSupport {
}

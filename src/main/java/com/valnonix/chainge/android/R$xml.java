/*
 * Holds three consecutive int identifiers for XML resources as static constants.
 */
package com.valnonix.chainge.android;

public final class R$xml {
   public static final int file_paths = 2132082688;
   public static final int global_tracker = 2132082689;
   public static final int network_security_config = 2132082690;

   private R$xml() {
   }
}

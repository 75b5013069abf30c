/*
 * Declares an empty interface, so implementing it adds no methods.
 */
package com.valnonix.chainge.android.service;

public interface Marker {
}

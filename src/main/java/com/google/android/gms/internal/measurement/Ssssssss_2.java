package com.google.android.gms.internal.measurement;

// Marker type for the package-private builder constructors
final class Ssssssss_2 {
}

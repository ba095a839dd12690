// Stand-in for a Google Play services games interface (short name g_2), which the games
// internals implement; it declares nothing.
package com.google.android.gms.games;

public interface g_2 {
}

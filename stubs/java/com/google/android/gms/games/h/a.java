// Stand-in for a Google Play services games interface (short name h.a), which the games
// internals implement; it declares nothing.
package com.google.android.gms.games.h;

public interface a {
}

// Stand-in for a Google Play services games interface (short name g.a), which the games
// internals implement; it declares nothing.
package com.google.android.gms.games.g;

public interface a {
}

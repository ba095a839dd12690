// Stand-in for a Google Play services games interface (short name b.a), which the games
// internals implement; it declares nothing.
package com.google.android.gms.games.b;

public interface a {
}

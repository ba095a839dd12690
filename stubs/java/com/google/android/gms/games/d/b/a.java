// Stand-in for a Google Play services games interface (short name d.b.a), which the games
// internals implement; it declares nothing.
package com.google.android.gms.games.d.b;

public interface a {
}

// Stand-in for a Google Play services games interface (short name f.a), which the games
// internals implement; it declares nothing.
package com.google.android.gms.games.f;

public interface a {
}

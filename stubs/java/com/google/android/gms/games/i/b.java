// Stand-in for a Google Play services games interface (short name i.b), which the games
// internals implement; it declares nothing.
package com.google.android.gms.games.i;

public interface b {
}

// Stand-in for a Google Play services games interface (short name d.b_2), which the games
// internals implement; it declares nothing.
package com.google.android.gms.games.d;

public interface b_2 {
}

// Stand-in for a Google Play services games interface (short name d.a.b), which the games
// internals implement; it declares nothing.
package com.google.android.gms.games.d.a;

public interface b {
}

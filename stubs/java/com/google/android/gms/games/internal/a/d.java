// Stand-in for the missing owner class d of the games internals, which f takes and does not keep.
package com.google.android.gms.games.internal.a;

final class d {
}

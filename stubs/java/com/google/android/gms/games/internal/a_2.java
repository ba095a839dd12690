// Stand-in for Google Play services' games client (short name internal.a_2), which runs the games internals'
// calls; the stand-in services run none, so it only declares them.
package com.google.android.gms.games.internal;

import com.google.android.gms.games.d_2;

public abstract class a_2 implements com.google.android.gms.common.api.a.c {

    public abstract void a(d_2.b call, boolean value);

    public abstract void a(d_2.b call, Object owner, String id, int first, int second);
}

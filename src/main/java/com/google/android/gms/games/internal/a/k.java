/*
 * Empty final class that only declares that it implements b_2.
 */
package com.google.android.gms.games.internal.a;

import com.google.android.gms.games.d.b_2;

public final class k
    implements b_2
{}

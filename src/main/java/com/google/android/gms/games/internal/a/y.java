/*
 * Empty final class that only declares that it implements g_2.
 */
package com.google.android.gms.games.internal.a;

import com.google.android.gms.games.g_2;

public final class y
    implements g_2
{}

/*
 * Empty final class that only declares that it implements b.a.
 */
package com.google.android.gms.games.internal.a;

public final class x
    implements com.google.android.gms.games.b.a
{}

/*
 * Empty final class that only declares that it implements f.a.
 */
package com.google.android.gms.games.internal.a;

public final class p
    implements com.google.android.gms.games.f.a
{}

/*
 * Result object that g builds from a status. b returns that status and a does nothing. c builds a
 * new c.b over DataHolder.b(14) on every call.
 */
package com.google.android.gms.games.internal.a;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.data.DataHolder;

final class h
    implements com.google.android.gms.games.c.j.a
{
    private Status a;

    /**
     * The owner g is not kept; only the status is stored.
     */
    h(g owner, Status status)
    {
        this.a = status;
    }

    @Override
    public final void a() {}

    @Override
    public final Status b()
    {
        return this.a;
    }

    @Override
    public final com.google.android.gms.games.c.b c()
    {
        return new com.google.android.gms.games.c.b(DataHolder.b(14));
    }
}

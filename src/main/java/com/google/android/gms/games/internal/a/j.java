/*
 * Result object that i builds from a status. b returns the stored status, c always returns null,
 * and the owner argument is not kept.
 */
package com.google.android.gms.games.internal.a;

import com.google.android.gms.common.api.Status;

final class j
    implements com.google.android.gms.games.c.j.b
{
    private Status a;

    j(i owner, Status status)
    {
        this.a = status;
    }

    @Override
    public final Status b()
    {
        return this.a;
    }

    @Override
    public final com.google.android.gms.games.c.e c()
    {
        return null;
    }
}

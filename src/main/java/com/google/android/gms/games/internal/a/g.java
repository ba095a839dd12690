/*
 * Abstract d_2.b subclass whose constructor passes null to the superclass. For a given status, a
 * returns an h wrapping it.
 */
package com.google.android.gms.games.internal.a;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.games.d_2;

abstract class g
    extends d_2.b
{
    @Override
    public final com.google.android.gms.common.api.l a(Status status)
    {
        return new h(this, status);
    }

    protected g()
    {
        super(null);
    }
}

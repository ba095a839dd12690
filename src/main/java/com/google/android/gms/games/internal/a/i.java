/*
 * Abstract d_2.b subclass that hands the API client to its superclass. For a given status, a
 * returns a j wrapping it.
 */
package com.google.android.gms.games.internal.a;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.games.d_2;

abstract class i
    extends d_2.b
{
    i(com.google.android.gms.common.api.f apiClient)
    {
        super(apiClient);
    }

    @Override
    public final com.google.android.gms.common.api.l a(Status status)
    {
        return new j(this, status);
    }
}

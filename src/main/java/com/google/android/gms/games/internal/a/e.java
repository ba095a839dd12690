/*
 * Hands itself and its boolean field a to the client, cast to a_2.
 */
package com.google.android.gms.games.internal.a;

import com.google.android.gms.games.internal.a_2;

final class e
    extends g
{
    private boolean a;

    @Override
    protected final void a(com.google.android.gms.common.api.a.c client)
    {
        ((a_2)client).a(this, a);
    }
}

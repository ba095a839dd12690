/*
 * Stores a string and two ints, then in a hands them to the client cast to a_2, together with
 * itself and null.
 */
package com.google.android.gms.games.internal.a;

import com.google.android.gms.games.internal.a_2;

final class f
    extends i
{
    private String a;
    private int b;
    private int d;

    /**
     * The owner argument is not kept; only apiClient goes to the superclass i.
     */
    f(d owner, com.google.android.gms.common.api.f apiClient, String value, int first, int second)
    {
        super(apiClient);
        this.a = value;
        this.b = first;
        this.d = second;
    }

    @Override
    protected final void a(com.google.android.gms.common.api.a.c client)
    {
        ((a_2)client).a(this, null, this.a, this.b, this.d);
    }
}

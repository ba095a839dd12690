// Stand-in for Google Play services' Api (short name api.a): names an API; its client type is c.
package com.google.android.gms.common.api;

public final class a {

    /** A client of an API. */
    public interface c {
    }
}

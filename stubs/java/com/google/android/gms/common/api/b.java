// Stand-in for Google Play services' ApiException (short name api.b): a failed call and its status code.
package com.google.android.gms.common.api;

public class b extends Exception {

    private final int statusCode;

    public b(int statusCode) {
        super("status " + statusCode);
        this.statusCode = statusCode;
    }

    /** The status code: 4 sign-in required, 7 network error. */
    public int a() {
        return statusCode;
    }
}

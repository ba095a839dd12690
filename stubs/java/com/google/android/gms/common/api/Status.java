// Stand-in for Google Play services' Status: the outcome of a call, with its message.
package com.google.android.gms.common.api;

public final class Status {

    /**
     * Holds no status code, unlike the real Status.
     */
    private final String message;

    public Status(String message) {
        this.message = message;
    }

    /** The status message, or null when there is none. */
    public String a() {
        return message;
    }
}

// Stand-in for Google Play services' DataHolder: rows of data with a status code; the stand-in holds no rows.
package com.google.android.gms.common.data;

public final class DataHolder {

    private final int statusCode;

    private DataHolder(int statusCode) {
        this.statusCode = statusCode;
    }

    /** An empty holder with the status code. */
    public static DataHolder b(int statusCode) {
        return new DataHolder(statusCode);
    }
}

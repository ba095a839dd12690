// Stand-in for Google Play services' AnnotatedData (short name a_2): data as the server answered it.
package com.google.android.gms.games;

public final class a_2<T> {

    private final T data;

    public a_2(T data) {
        this.data = data;
    }

    /** The data, or null when there is none. */
    public T a() {
        return data;
    }
}

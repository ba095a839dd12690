// Stand-in for Google Play services' task success listener (short name tasks b.c).
package com.google.android.gms.b;

public interface c<T> {

    void a(T result);
}

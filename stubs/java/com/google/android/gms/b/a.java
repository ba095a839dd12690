// Stand-in for Google Play services' task completion listener (short name tasks b.a).
package com.google.android.gms.b;

public interface a<T> {

    void a(e<T> task);
}

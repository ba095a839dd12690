// Stand-in for Google Play services' task failure listener (short name tasks b.b).
package com.google.android.gms.b;

public interface b {

    void a(Exception exception);
}

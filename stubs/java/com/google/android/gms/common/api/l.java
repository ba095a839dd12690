// Stand-in for Google Play services' Result (short name api.l): what a call answers, with its status.
package com.google.android.gms.common.api;

public interface l {

    Status b();
}

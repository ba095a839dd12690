// Stand-in for Google Play services' GoogleApiClient (short name api.f), a type the games internals take.
package com.google.android.gms.common.api;

public interface f {
}

/*
 * Activity-bound API wrapper whose constructor passes the activity, d_2.d, the given options and
 * e.a.a to its superclass.
 */
package com.google.android.gms.games.internal.a;

import android.app.Activity;

import com.google.android.gms.games.d_2;

public class w
    extends com.google.android.gms.common.api.e<d_2.a>
{
    protected w(Activity activity, d_2.a apiOptions)
    {
        super(activity, d_2.d, apiOptions, com.google.android.gms.common.api.e.a.a);
    }
}

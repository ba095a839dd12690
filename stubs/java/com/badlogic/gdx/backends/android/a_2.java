// Stand-in for the short name com.badlogic.gdx.backends.android.a_2: an AndroidApplication whose a(listener, config) hands on to initializeForView.
package com.badlogic.gdx.backends.android;

import android.view.View;

import com.badlogic.gdx.ApplicationListener;

public class a_2 extends AndroidApplication {

    public View a(ApplicationListener listener, AndroidApplicationConfiguration config) {
        return initializeForView(listener, config);
    }
}

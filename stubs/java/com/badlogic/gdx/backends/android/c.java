// Stand-in for the short name com.badlogic.gdx.backends.android.c: the AndroidApplicationConfiguration.
package com.badlogic.gdx.backends.android;

public class c extends AndroidApplicationConfiguration {
}

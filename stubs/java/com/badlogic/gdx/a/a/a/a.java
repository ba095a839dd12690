// Stand-in for the short name com.badlogic.gdx.a.a.a.a: the InternalFileHandleResolver.
package com.badlogic.gdx.a.a.a;

import com.badlogic.gdx.assets.loaders.resolvers.InternalFileHandleResolver;

public class a extends InternalFileHandleResolver implements com.badlogic.gdx.a.a.e {
}

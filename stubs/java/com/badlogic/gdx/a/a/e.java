// Stand-in for the short name com.badlogic.gdx.a.a.e: the FileHandleResolver interface.
package com.badlogic.gdx.a.a;

import com.badlogic.gdx.assets.loaders.FileHandleResolver;

public interface e extends FileHandleResolver {
}

package com.qs.assets;

import com.badlogic.gdx.assets.AssetDescriptor;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.assets.loaders.resolvers.InternalFileHandleResolver;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.utils.Array;
import com.esotericsoftware.spine.SkeletonData;
import com.esotericsoftware.spine.utils.SkeletonDataLoader;
import com.qs.ui.ManagerUIEditor;
import com.qs.ui.loader.ManagerUILoader;

/**
 * The one AssetManager of the game, with loaders for layouts and spine skeletons.
 */
public class MyAssets {
    private static AssetManager manager;

    public static AssetManager getManager() {
        if (manager == null) {
            InternalFileHandleResolver resolver = new InternalFileHandleResolver();
            manager = new AssetManager(resolver);
            manager.setLoader(ManagerUIEditor.class, new ManagerUILoader(resolver));
            manager.setLoader(SkeletonData.class, new SkeletonDataLoader(resolver) {
                // Without a parameter spine's loader reads the atlas of the same name, so it is
                // queued as a dependency.
                @Override
                public Array<AssetDescriptor> getDependencies(String fileName, FileHandle file, SkeletonDataParameter parameter) {
                    if (parameter != null) return super.getDependencies(fileName, file, parameter);
                    return Array.with(new AssetDescriptor(file.pathWithoutExtension() + ".atlas", TextureAtlas.class));
                }
            });
        }
        return manager;
    }
}

/*
 * Lets AssetManager load a JSON layout as a ManagerUIEditor. getDependencies parses the file and
 * lists a Texture for each "image" found at any depth under "children". AssetManager loads those
 * first, so loadSync can parse the file again and hand the manager to the editor, whose actors
 * then fetch the already-loaded textures.
 */
package com.qs.ui.loader;

import com.badlogic.gdx.assets.AssetDescriptor;
import com.badlogic.gdx.assets.AssetLoaderParameters;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.assets.loaders.AsynchronousAssetLoader;
import com.badlogic.gdx.assets.loaders.FileHandleResolver;
import com.badlogic.gdx.assets.loaders.TextureLoader;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.JsonReader;
import com.badlogic.gdx.utils.JsonValue;
import com.qs.ui.ManagerUIEditor;

/**
 * Loads a JSON layout through AssetManager and queues the images it names.
 */
public class ManagerUILoader extends AsynchronousAssetLoader<ManagerUIEditor, ManagerUILoader.ManagerUIParameter> {
    /**
     * Shared by every layout's textures; changing it later affects only textures queued
     * afterwards.
     */
    public static TextureLoader.TextureParameter textureParameter = new TextureLoader.TextureParameter();

    static {
        textureParameter.minFilter = Texture.TextureFilter.Linear;
        textureParameter.magFilter = Texture.TextureFilter.Linear;
    }

    public ManagerUILoader(FileHandleResolver resolver) {
        super(resolver);
    }

    private static String dir(ManagerUIParameter parameter) {
        // With no parameter, image paths are taken relative to "ccs/"; otherwise parameter.dir is
        // prefixed as given.
        return parameter == null ? "ccs/" : parameter.dir;
    }

    @Override
    public Array<AssetDescriptor> getDependencies(String fileName, FileHandle file, ManagerUIParameter parameter) {
        Array<AssetDescriptor> dependencies = new Array<>();
        // The file is parsed here and again in loadSync, as dependencies are gathered before the
        // loading itself.
        addImages(new JsonReader().parse(file), dir(parameter), dependencies);
        return dependencies;
    }

    /**
     * The node passed in is never checked for "image", only its children, matching the editor,
     * which never builds the root as an image.
     */
    private void addImages(JsonValue node, String dir, Array<AssetDescriptor> dependencies) {
        for (JsonValue child = node.getChild("children"); child != null; child = child.next) {
            if (child.has("image")) {
                AssetDescriptor descriptor = new AssetDescriptor<>(dir + child.getString("image"), Texture.class, textureParameter);
                if (!dependencies.contains(descriptor, false)) dependencies.add(descriptor);
            }
            addImages(child, dir, dependencies);
        }
    }

    /**
     * Nothing is loaded off the render thread; all parsing happens in loadSync.
     */
    @Override
    public void loadAsync(AssetManager manager, String fileName, FileHandle file, ManagerUIParameter parameter) {
    }

    @Override
    public ManagerUIEditor loadSync(AssetManager manager, String fileName, FileHandle file, ManagerUIParameter parameter) {
        // loadSync runs after the dependencies are loaded, so every texture the editor asks for is
        // in manager.
        return new ManagerUIEditor(new JsonReader().parse(file), dir(parameter), manager);
    }

    public static class ManagerUIParameter extends AssetLoaderParameters<ManagerUIEditor> {
        public String dir;

        public ManagerUIParameter(String dir) {
            this.dir = dir;
        }
    }
}

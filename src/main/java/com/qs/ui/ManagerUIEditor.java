/*
 * Builds scene2d actor trees from a parsed JSON layout. Each node's "type" chooses an Image, a
 * Label or, by default, a Group whose "children" are built recursively. Each node then gets its
 * name, position, centred origin, visibility and optional colour. Image textures are read from the
 * AssetManager under dir plus the node's "image" value, so they must already be loaded there.
 */
package com.qs.ui;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.JsonValue;

/**
 * A loaded layout. Each createGroup() builds a fresh tree of named actors from it.
 */
public class ManagerUIEditor {
    /**
     * Static and created on first label, so one default font serves every label of every layout.
     */
    private static BitmapFont font;
    private final JsonValue root;
    private final String dir;
    private final AssetManager manager;

    public ManagerUIEditor(JsonValue root, String dir, AssetManager manager) {
        this.root = root;
        this.dir = dir;
        this.manager = manager;
    }

    public Group createGroup() {
        Group group = new Group();
        // The root node is used only for size and children; its own position, scale, name and
        // colour are ignored.
        group.setSize(root.getFloat("width", 0), root.getFloat("height", 0));
        group.setTouchable(Touchable.childrenOnly);
        for (JsonValue child = root.getChild("children"); child != null; child = child.next) {
            group.addActor(create(child));
        }
        return group;
    }

    private Actor create(JsonValue node) {
        String type = node.getString("type", "group");
        Actor actor;
        if (type.equals("image")) {
            // manager.get fails if this texture was not loaded first, which the layout's loader
            // arranges.
            Texture texture = manager.get(dir + node.getString("image"), Texture.class);
            actor = new Image(texture);
            // Without explicit "width" or "height" the image takes the texture's pixel size on
            // that axis.
            actor.setSize(node.getFloat("width", texture.getWidth()), node.getFloat("height", texture.getHeight()));
            actor.setTouchable(Touchable.disabled);
        } else if (type.equals("label")) {
            if (font == null) font = new BitmapFont();
            Label label = new Label(node.getString("text", ""), new Label.LabelStyle(font, Color.WHITE));
            label.setAlignment(Align.center);
            // Labels scale through the font, not through actor scale, which is why the step below
            // skips them.
            label.setFontScale(node.getFloat("scale", 1));
            label.setSize(node.getFloat("width", 0), node.getFloat("height", 0));
            label.setTouchable(Touchable.disabled);
            actor = label;
        } else {
            Group group = new Group();
            group.setSize(node.getFloat("width", 0), node.getFloat("height", 0));
            group.setTouchable(Touchable.childrenOnly);
            for (JsonValue child = node.getChild("children"); child != null; child = child.next) {
                group.addActor(create(child));
            }
            actor = group;
        }
        // Images and groups scale around their origin, so a scale of 0.5 shrinks them toward their
        // centre.
        if (!type.equals("label")) {
            actor.setScale(node.getFloat("scale", 1));
        }
        actor.setName(node.getString("name", null));
        actor.setPosition(node.getFloat("x", 0), node.getFloat("y", 0));
        // Align.center uses the size set above; set before sizing, the origin would stay at the
        // corner.
        actor.setOrigin(Align.center);
        actor.setVisible(node.getBoolean("visible", true));
        // Color.valueOf reads a hex string such as "ff0000ff"; nodes without "color" keep the
        // default white.
        if (node.has("color")) actor.setColor(Color.valueOf(node.getString("color")));
        return actor;
    }
}

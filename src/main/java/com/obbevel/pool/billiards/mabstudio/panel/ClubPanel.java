/*
 * Turns a vertical drag on the panel into a cue power between 0 and 1 and passes it to shoot when
 * the touch lifts. The constructor loads the layout if needed and finds the handle and fill
 * actors. An input listener records where the touch began, and each drag sets the power from how
 * far the touch has moved down. setPower clamps the value and moves the handle and scales the fill
 * in the same step, so the visuals always match power. shoot is empty here, so a subclass has to
 * supply the shot.
 */
package com.obbevel.pool.billiards.mabstudio.panel;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.utils.Align;
import com.qs.assets.MyAssets;
import com.qs.ui.ManagerUIEditor;

/**
 * The cue power control beside the table: drag the handle down to pull the cue, let go to shoot.
 */
public class ClubPanel extends Group {
    private static final String ui = "ccs/game/clubPanel.json";
    /**
     * How far the handle travels for full power.
     */
    private static final float PULL = 440;
    /**
     * The pull, 0..1.
     */
    public float power;
    private final Actor handle, fill;
    private final float handleY;

    public ClubPanel() {
        // Loads the layout synchronously only when it is not loaded yet, so the layout can be read
        // on the next line.
        if (!MyAssets.getManager().isLoaded(ui)) {
            MyAssets.getManager().load(ui, ManagerUIEditor.class);
            MyAssets.getManager().finishLoading();
        }
        Group ccsg = MyAssets.getManager().get(ui, ManagerUIEditor.class).createGroup();
        setSize(ccsg.getWidth(), ccsg.getHeight());
        addActor(ccsg);
        handle = ccsg.findActor("handle");
        // The handle's rest position is read before setPower(0) runs, because every later handle
        // position is an offset from it.
        handleY = handle.getY();
        fill = ccsg.findActor("fill");
        // The fill scales from its top edge, so a larger power makes it grow downward along with
        // the handle.
        fill.setOrigin(Align.top);
        setPower(0);
        addListener(new InputListener() {
            float downY;

            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                // Scene2D y grows upward, so dragging down gives a y below downY and a positive
                // power. Returning true keeps the drag and up events coming to this listener.
                downY = y;
                return true;
            }

            @Override
            public void touchDragged(InputEvent event, float x, float y, int pointer) {
                // A drag of 220 units down gives 220 / 440 = 0.5. A drag upward gives a negative
                // value, which setPower clamps to 0.
                setPower((downY - y) / PULL);
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                // Power is saved before setPower(0) overwrites it. A release at 0.02 or less,
                // which is about 8.8 units of drag, fires no shot.
                float shot = power;
                setPower(0);
                if (shot > 0.02f) shoot(shot);
            }
        });
    }

    private void setPower(float power) {
        this.power = MathUtils.clamp(power, 0, 1);
        // The handle drops by power times PULL, so a power of 0.5 puts it 220 units below its rest
        // position, and the fill's vertical scale equals the power.
        handle.setY(handleY - this.power * PULL);
        fill.setScaleY(this.power);
    }

    /**
     * Called when the cue is let go with the given power.
     */
    protected void shoot(float power) {
    }
}

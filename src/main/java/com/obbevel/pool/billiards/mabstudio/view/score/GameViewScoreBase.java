/*
 * Base for score-mode game views, with a factory that always creates GameViewScore.
 */
package com.obbevel.pool.billiards.mabstudio.view.score;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.utils.Disposable;
import com.obbevel.pool.billiards.mabstudio.panel.ClubPanel;

public abstract class GameViewScoreBase extends Group implements Disposable {
    public  ClubPanel clubPanel;
    public float offsetY;

    public static GameViewScoreBase initGameView() {
        return new GameViewScore();
    }

    /**
     * Does nothing here; the offset is ignored.
     */
    public void setKeduOffset(float offsetY) {}
}

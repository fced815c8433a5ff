/*
 * Base libGDX Game that sets up the shared shape renderer, sprite batch and viewport, and holds
 * level file handles, level directories and option switches as public fields.
 */
package com.obbevel.pool.billiards.mabstudio;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.obbevel.pool.billiards.mabstudio.view.daily.DayView;
import com.qs.assets.AssetsValues;
import com.qs.utils.global.GlobalBatch;
import com.qs.utils.global.GlobalSkeletonRenderer;
import com.qs.utils.global.GlobalViewPort;

import q2.a_2;

public abstract class PoolBase extends Game {

    public FileHandle boardFile = null;
    public FileHandle levelFile = null;
    public FileHandle levelScoreFile = null;
    public FileHandle levelSelectHitFile = null;
    public String levelDir = "Levels/";
    public String scoreLevelDir = "Levels/score/";
    public String selectHitLevelDir = "Levels/selectHit/";
    public int gameid = 0;
    public boolean hchoose;
    public boolean lchoose;
    public DayView selectDayView = null;
    public int selectHitGameID = 1;
    public int scoreGameID = 1;


    public static boolean fff = true;

    public boolean addItem = true;
    public boolean showCombo = true;
    public boolean showText = true;
    public boolean showUpMenu = true;
    public boolean extendLine = false;

    /**
     * The cast is unchecked, so this throws ClassCastException if the running listener is not a
     * PoolBase; PoolGame.getGame returns null instead.
     */
    public static PoolBase getBase(){
        return (PoolBase)Gdx.app.getApplicationListener();
    }


    @Override
    public void create() {
        GlobalSkeletonRenderer.createShapeRenderer();
        GlobalBatch.createCpuPolygonSpriteBatch();
        GlobalViewPort.createShipeiExtendViewport(AssetsValues.getWidth(),AssetsValues.getHeight());
    }

    @Override
    public void dispose() {
        // Game.dispose hides the current screen before the static field below is cleared.
        super.dispose();
        a_2.c = false;
    }

    public void loadConfig(){
        Config.loadConfig();
    }


}

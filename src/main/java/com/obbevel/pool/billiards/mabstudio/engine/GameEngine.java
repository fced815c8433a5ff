package com.obbevel.pool.billiards.mabstudio.engine;

import com.badlogic.ashley.core.Engine;
import com.badlogic.ashley.core.Entity;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.JsonReader;
import com.badlogic.gdx.utils.JsonValue;

/**
 * One game: the balls of a level file as entities of an ashley engine, moved by PhysicsSystem and
 * judged by GameLogicsSystem. A level file holds the score target, the lives, the score of each
 * ball, the cue ball's spot and the balls' spots, in table units.
 */
public class GameEngine {
    /**
     * Stage units per table unit, and where the playing field's lower left corner stands on the
     * stage.
     */
    public static final float SCALE = 0.35f, FIELD_X = 74.5f, FIELD_Y = 169.5f;
    public Engine engine = new Engine();
    public BallComponent cueBall;

    public GameEngine(FileHandle levelFile) {
        JsonValue level = new JsonReader().parse(levelFile);
        GameStateData s = GameStateData.instance = new GameStateData();
        s.scoretarget = level.getInt("target");
        s.life = s.lifeDisplay = level.getInt("lives");
        s.itemToRemoveballscore = level.getInt("ballscore");
        cueBall = addBall(level.get("cue"), true);
        for (JsonValue ball : level.get("balls")) {
            addBall(ball, false);
        }
        engine.addSystem(new PhysicsSystem());
        engine.addSystem(new GameLogicsSystem(s.life, cueBall));
    }

    private BallComponent addBall(JsonValue spot, boolean white) {
        BallComponent b = new BallComponent();
        b.white = white;
        b.pos.set(spot.getFloat(0), spot.getFloat(1));
        b.start.set(b.pos);
        Entity entity = new Entity();
        entity.add(b);
        engine.addEntity(entity);
        return b;
    }

    /**
     * The stage position of a table position.
     */
    public static Vector2 toStage(Vector2 table) {
        return new Vector2(FIELD_X + table.x * SCALE, FIELD_Y + table.y * SCALE);
    }
}

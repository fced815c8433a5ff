/*
 * Holds billiards table dimensions plus two families of physics parameter sets, one for the white
 * ball and one for the other balls, each in a large-force and a small-force variant. loadConfig
 * reads four CSV assets into BallConfig objects, update swaps the active sets by speed, and
 * getBallConfig hands out the active set. All state is static and shared, so loading must happen
 * before any lookup; until then every set reference is null.
 */
package com.obbevel.pool.billiards.mabstudio;

import com.badlogic.gdx.Gdx;

public class Config {
    public static final float BALL_RADIUS = 47.15f;
    public static final float HOLE_RADIUS = 70;
    public static final float TABLE_HEIGHT = 1610;
    /**
     * Both reduced dimensions are 340 below their full counterparts: 2870 - 2530 and 1610 - 1270
     * each give 340.
     */
    public static final float TABLE_HEIGHT3 = 1270;
    public static final float TABLE_WIDTH = 2870;
    public static final float TABLE_WIDTH3 = 2530;
    /**
     * Active set for the non-white balls, repointed by update.
     */
    private static Config.BallConfig ballConfig;
    /**
     * smallForce comes from config2.csv and largeForce from config1.csv, because loader index i
     * reads file number i+1.
     */
    private static Config.BallConfig smallForce;
    private static Config.BallConfig largeForce;
    private static Config.BallConfig whiteBallConfig;
    private static Config.BallConfig whiteSmallForce;
    private static Config.BallConfig whiteLargeForce;

    /**
     * Returns the shared mutable object itself, so a caller that writes a field changes the
     * physics for every later lookup until update swaps the reference.
     */
    public static BallConfig getBallConfig(boolean isWhiteBall) {
        return isWhiteBall ? whiteBallConfig : ballConfig;
    }

    /**
     * Both loaders need libGDX's file module (Gdx.files) to be ready before this is called.
     */
    public static void loadConfig() {
        loadOtherConfig();
        loadWhiteConfig();
    }

    public static void loadOtherConfig() {
        Config.BallConfig[] configs = new Config.BallConfig[2];
        for (int i=0; i< configs.length; i++) {
            configs[i] = new Config.BallConfig();
            // CRLF and lone CR are turned into LF before splitting, so each row becomes one entry
            // whatever the line endings. A failure reading the file happens outside the try below
            // and propagates to the caller.
            String content = Gdx.files.internal("config/other/config" + (i+1) + ".csv").readString().replaceAll("\r\n", "\n").replaceAll("\r", "\n");
            String[] lines = content.split("\n");
            String[][] arr = new String[lines.length][];
            for (int j=0; j < arr.length; j++) {
                // Column 1 holds the key, matched case-insensitively, and column 2 the float
                // value; a row such as x,FORCE,1800 sets FORCE to 1800.
                arr[j] = lines[j].split(",");
                // A short row or a non-numeric value throws here and is only printed, so that row
                // is skipped and the field keeps its default or earlier value. A key that appears
                // twice ends with the later row's value.
                try {
                    String name = arr[j][1];
                    if (name.equalsIgnoreCase("ROLL_K")) {
                        configs[i].ROLL_K = Float.parseFloat(arr[j][2]);
                    }
                    if (name.equalsIgnoreCase("ROLLW_FORCE_K")) {
                        configs[i].ROLLW_FORCE_K = Float.parseFloat( arr[j][2]);
                    }
                    if (name.equalsIgnoreCase("BLOCK_HIT_LOST")) {
                        configs[i].BLOCK_HIT_LOST = Float.parseFloat( arr[j][2]);
                    }
                    if (name.equalsIgnoreCase("FORCE")) {
                        configs[i].FORCE = Float.parseFloat(arr[j][2]);
                    }
                    if (name.equalsIgnoreCase("ROLLFORCE")) {
                        configs[i].ROLLFORCE = Float.parseFloat(arr[j][2]);
                    }
                    if (name.equalsIgnoreCase("GRAVITY")) {
                        configs[i].GRAVITY = Float.parseFloat(arr[j][2]);
                    }
                    if (name.equalsIgnoreCase("BLOCKER_FORCE")) {
                        configs[i].BLOCKER_FORCE = Float.parseFloat( arr[j][2]);
                    }
                    if (name.equalsIgnoreCase("MAX_FORCE")) {
                        configs[i].MAX_FORCE = Float.parseFloat( arr[j][2]);
                    }
                    if (name.equalsIgnoreCase("HOLE_DISTANCE")) {
                        configs[i].HOLE_DISTANCE = Float.parseFloat( arr[j][2]);
                    }
                    if (name.equalsIgnoreCase("HOLE_FORCE")) {
                        configs[i].HOLE_FORCE = Float.parseFloat( arr[j][2]);
                    }
                    if (name.equalsIgnoreCase("HOLE_ROLLFORCE")) {
                        configs[i].HOLE_ROLLFORCE = Float.parseFloat( arr[j][2]);
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        }
        largeForce = configs[0];
        smallForce = configs[1];

        // The small-force set is active until update is given a fast enough speed.
        ballConfig = smallForce;

    }

    public static void loadWhiteConfig() {
        // Parses config/white the same way as loadOtherConfig, with the same row format and error
        // handling.
        Config.BallConfig[] configs = new Config.BallConfig[2];
        for (int i=0; i< configs.length; i++) {
            configs[i] = new Config.BallConfig();
            String content = Gdx.files.internal("config/white/config" + (i+1) + ".csv").readString().replaceAll("\r\n", "\n").replaceAll("\r", "\n");
            String[] lines = content.split("\n");
            String[][] arr = new String[lines.length][];
            for (int j=0; j < arr.length; j++) {
                arr[j] = lines[j].split(",");
                try {
                    String name = arr[j][1];
                    if (name.equalsIgnoreCase("ROLL_K")) {
                        configs[i].ROLL_K = Float.parseFloat(arr[j][2]);
                    }
                    if (name.equalsIgnoreCase("ROLLW_FORCE_K")) {
                        configs[i].ROLLW_FORCE_K = Float.parseFloat(arr[j][2]);
                    }
                    if (name.equalsIgnoreCase("BLOCK_HIT_LOST")) {
                        configs[i].BLOCK_HIT_LOST = Float.parseFloat(arr[j][2]);
                    }
                    if (name.equalsIgnoreCase("FORCE")) {
                        configs[i].FORCE = Float.parseFloat(arr[j][2]);
                    }
                    if (name.equalsIgnoreCase("ROLLFORCE")) {
                        configs[i].ROLLFORCE = Float.parseFloat(arr[j][2]);
                    }
                    if (name.equalsIgnoreCase("GRAVITY")) {
                        configs[i].GRAVITY = Float.parseFloat(arr[j][2]);
                    }
                    if (name.equalsIgnoreCase("BLOCKER_FORCE")) {
                        configs[i].BLOCKER_FORCE = Float.parseFloat(arr[j][2]);
                    }
                    if (name.equalsIgnoreCase("MAX_FORCE")) {
                        configs[i].MAX_FORCE = Float.parseFloat(arr[j][2]);
                    }
                    if (name.equalsIgnoreCase("HOLE_DISTANCE")) {
                        configs[i].HOLE_DISTANCE = Float.parseFloat(arr[j][2]);
                    }
                    if (name.equalsIgnoreCase("HOLE_FORCE")) {
                        configs[i].HOLE_FORCE = Float.parseFloat(arr[j][2]);
                    }
                    if (name.equalsIgnoreCase("HOLE_ROLLFORCE")) {
                        configs[i].HOLE_ROLLFORCE = Float.parseFloat(arr[j][2]);
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        }
        whiteLargeForce = configs[0];
        whiteSmallForce = configs[1];

        whiteBallConfig = smallForce;
    }

    /**
     * The threshold is inclusive: a speed of 2000 selects both large-force sets, while 1999.9
     * selects both small-force sets. Both active references switch together on every call.
     */
    public static void update(float speed) {
        if (speed >= 2000) {
            ballConfig = largeForce;
            whiteBallConfig = whiteLargeForce;
        } else {
            ballConfig = smallForce;
            whiteBallConfig = whiteSmallForce;
        }
    }


    /**
     * A plain mutable set of physics coefficients. A new instance starts with these defaults, and
     * only keys present in a CSV override them.
     */
    public static class BallConfig {

        public float ROLL_K = 1.5811388f;
        public float ROLLW_FORCE_K = 0.15f;// 滚动摩擦生成反向力的系数
        public float BLOCK_HIT_LOST = 0.8f;// 撞墙后损失速度的系数
        public float FORCE = 1500f;// 击球力量系数
        public float ROLLFORCE = 100f;// 滚动过程速度变为0时，警惕给出的一个力，用于让球滚动起来
        public float GRAVITY = 3600f;// 重力加速度
        public float BLOCKER_FORCE = 1200f;// 球与球接触施加的力
        public float MAX_FORCE = 4000f;// 球的最大速度
        public float HOLE_DISTANCE = 500;// 球进入洞后移动到中心的距离
        public float HOLE_FORCE = 1500f;// 球在洞中移动的加速度
        public float HOLE_ROLLFORCE = 100f;// 球在洞移动时速迲提为0时，给出一个力，让速度重新开始

    }
}

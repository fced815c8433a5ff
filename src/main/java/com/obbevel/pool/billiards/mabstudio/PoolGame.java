/*
 * Game entry point: holds the platform bridge and assets, loads config and saved data in create,
 * then hands control to a loading screen. A banner screen, when set, is drawn over the current
 * screen each frame and is rebuilt if the orientation changes.
 */
package com.obbevel.pool.billiards.mabstudio;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.glutils.ShaderProgram;
import com.badlogic.gdx.utils.Timer;
import com.obbevel.pool.billiards.mabstudio.assets.Assets;
import com.obbevel.pool.billiards.mabstudio.data.AbTestData;
import com.obbevel.pool.billiards.mabstudio.data.FlurryData;
import com.obbevel.pool.billiards.mabstudio.data.LevelDailyData;
import com.obbevel.pool.billiards.mabstudio.data.LevelData;
import com.obbevel.pool.billiards.mabstudio.data.LevelSelectHitData;
import com.obbevel.pool.billiards.mabstudio.data.NetData;
import com.obbevel.pool.billiards.mabstudio.data.StickData;
import com.obbevel.pool.billiards.mabstudio.data.UserData;
import com.obbevel.pool.billiards.mabstudio.screen.BannerScreen;
import com.obbevel.pool.billiards.mabstudio.screen.LoadingScreen;
import com.obbevel.pool.billiards.mabstudio.sound.SoundPlayer;
import com.qs.assets.AssetsValues;
import com.qs.assets.MyAssets;
import com.qs.crash.CrashHandler;
import com.qs.platform.PlatformAll;
import com.qs.utils.global.GlobalViewPort;

public class PoolGame extends PoolBase {

    public PlatformAll platformAll;

    public boolean firstEnterGame;

    public Assets assets;

    public int selectCountry=-1;
    public boolean changeBG = false;
    public boolean changeFlag = false;
    public int bgIndex,flagIndex;

    public boolean doLocation=false;

    public boolean firstEnterHint=false;
    public boolean firstFinishHint=false;

    public int selectHitRestartCount;

    public long gameStartTime;

    public int levelstatus = 0;

    public boolean blur = false;
    public boolean toDailyView = false;
    public boolean toEventView = false;

    public boolean playSound=false;

    public boolean unlockLevels;

    public static float bannerScreenHeight;

    public static PoolGame getGame(){
        // Returns null when the running listener is not a PoolGame.
        ApplicationListener gx = Gdx.app.getApplicationListener();
        if(gx instanceof PoolGame){
            return (PoolGame)gx;
        }
        return null;
    }

    public PoolGame(PlatformAll platformAll){
        this.platformAll = platformAll;
        firstEnterGame = true;
        assets = new Assets();
    }

    private void loadData(){
        NetData.init();
        StickData.init();
        UserData.init();
        LevelData.init();
        LevelDailyData.init();
        LevelSelectHitData.init();
        FlurryData.init();
    }

    public void clearVariable(){
        selectHitRestartCount=0;
    }

    @Override
    public void create() {
        super.create();
        // Only with forcelog on: uncaught exceptions go to CrashHandler, and five seconds later a
        // storage request is posted to run on the render thread.
        if(PoolSetting.forcelog) {
            Thread.setDefaultUncaughtExceptionHandler(new CrashHandler());

            Timer.schedule(new Timer.Task() {
                @Override
                public void run() {
                    Gdx.app.postRunnable(new Runnable() {
                        @Override
                        public void run() {
                            PoolGame.getGame().platformAll.doodle.requestStorage();
                        }
                    });
                }
            },5);
        }

        // AbTestData is set up here only on desktop and iOS; create does not touch it on Android.
        if(Gdx.app.getType() == Application.ApplicationType.Desktop||Gdx.app.getType() == Application.ApplicationType.iOS)AbTestData.init();


        loadConfig();

        // Saved data has to load before SoundPlayer.init, which reads the music and sound settings
        // from UserData.data.
        loadData(); // 提前加载用户数据.;
        SoundPlayer.init(UserData.data.music,UserData.data.sound);

        // With pedantic off, setting a uniform the shader does not use is ignored instead of
        // throwing.
        ShaderProgram.pedantic = false;

        // load only queues these textures on the asset manager; they are usable once the manager
        // has finished loading.
        MyAssets.getManager().load("tongyong/white.png", Texture.class);
        MyAssets.getManager().load("tongyong/shadow.png", Texture.class);

        // Set after config and data load and textures are queued, so the loading screen starts
        // with user data available.
        setScreen(new LoadingScreen());

        // Back key presses are delivered to the game instead of closing the activity.
        Gdx.input.setCatchBackKey(true);

    }



    public boolean isVideoTutorial(){
        // True only when LevelData.instance.tuto is 0, on Android at API 21 or higher, with
        // performance above 1; on Android getVersion returns the API level.
        return LevelData.instance.tuto == 0&&Gdx.app.getType() == Application.ApplicationType.Android&&Gdx.app.getVersion()>=21&& AssetsValues.performance>1;
    }


    @Override
    public void pause() {
        super.pause();
    }

    @Override
    public void render() {
        super.render();

        // Rendered after super.render, so the banner sits on top of the current screen.
        if(bannerScreen!=null)bannerScreen.render(Gdx.graphics.getDeltaTime());
    }

    public  BannerScreen bannerScreen = null;

    @Override
    public void resize(int width, int height) {
        super.resize(width, height);
        // The else pairs with the inner if: a banner in the same orientation is just resized, and
        // with no banner nothing happens.
        if(bannerScreen !=null)
            if(bannerScreen.landscape!=AssetsValues.landscape){
                // On an orientation change, the viewport and a new banner are built on the next
                // frame, and the new banner is then resized to the full window.
                Gdx.app.postRunnable(new Runnable() {
                    @Override
                    public void run() {
                        GlobalViewPort.createShipeiExtendViewport(AssetsValues.getWidth(),AssetsValues.getHeight());
                        bannerScreen = new BannerScreen();
                        bannerScreen.show();
                        bannerScreen.resize(Gdx.graphics.getWidth(),Gdx.graphics.getHeight());
                    }
                });
            }
            else bannerScreen.resize(width,height);
    }

    public static boolean resumeShowAd = false;
    public static long lastAdTime = -10000;
}

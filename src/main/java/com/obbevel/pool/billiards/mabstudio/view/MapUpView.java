/*
 * Builds the map screen's top menu overlay from a UI layout that is loaded synchronously, and adds
 * per-frame actions that drive it. One action turns the inherited status (0 or 1) into an eased
 * progress value. Other actions read that value to stretch the menu background and to slide and
 * fade the rate, sound and music buttons. Further actions show or hide the buttons to match the
 * user's sound and music settings, and fill the board and stick unlock bars from level data. act
 * swaps the flag image when the game raises changeFlag, dispose releases the layout and texture,
 * and zhuanchang flashes a black full-screen overlay.
 */
package com.obbevel.pool.billiards.mabstudio.view;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;
import com.obbevel.pool.billiards.mabstudio.PoolGame;
import com.obbevel.pool.billiards.mabstudio.actor.BoardData;
import com.obbevel.pool.billiards.mabstudio.data.LevelData;
import com.obbevel.pool.billiards.mabstudio.data.SoundData;
import com.obbevel.pool.billiards.mabstudio.data.StickData;
import com.obbevel.pool.billiards.mabstudio.data.StickDataLink;
import com.obbevel.pool.billiards.mabstudio.data.UserData;
import com.obbevel.pool.billiards.mabstudio.panel.ExitPanel;
import com.obbevel.pool.billiards.mabstudio.panel.RatePanel;
import com.obbevel.pool.billiards.mabstudio.panel.RatePanelN;
import com.obbevel.pool.billiards.mabstudio.panel.RatePanelY;
import com.obbevel.pool.billiards.mabstudio.screen.MapData;
import com.obbevel.pool.billiards.mabstudio.sound.SoundPlayer;
import com.qs.actor.QsProgressActor;
import com.qs.assets.AssetsValues;
import com.qs.assets.MyAssets;
import com.qs.listener.BiggerClickListener;
import com.qs.ui.ManagerUIEditor;
import com.qs.ui.loader.ManagerUILoader;
import com.qs.utils.global.GlobalViewPort;

public class MapUpView extends MapUpViewBase{
    /**
     * Easing curve that maps the linear 0..1 value onto the progress that all animations read.
     */
    private final Interpolation fastSlow = Interpolation.fastSlow;
    private float offsetHeight;
    /**
     * Only its length is used, as the total country count in the "/N" label.
     */
    private MapData[] mapData;
    private String uipath;
    /**
     * When true, the constructor loads the layout itself and dispose unloads it; unloaded keeps
     * dispose from unloading it twice.
     */
    boolean lazyload = true;
    boolean unloaded = false;
    /**
     * linearProgress moves linearly within 0..1. progress is linearProgress after fastSlow easing,
     * and every slide and fade reads it.
     */
    float linearProgress = 0;
    float progress = 0;
    /**
     * Hidden placeholder from the layout; every flag image copies its size, centre and place in
     * the draw order.
     */
    private Actor flag;
    private Image newFlag;
    private Image oldFlag;
    /**
     * Full-screen overlay used by zhuanchang; it stays null unless performance is above 1.
     */
    private Image whiteImage;
    /**
     * Texture owned by this view for the overlay, released in dispose.
     */
    private Texture imageT;
    public MapUpView(float offsetHeight){
        this.offsetHeight = offsetHeight;
        mapData = PoolGame.getGame().assets.mapDataB;
        uipath = "ccs/menu/mapUpView.json";
        if(lazyload){
            unloaded =false;
            MyAssets.getManager().load(uipath, ManagerUIEditor.class,new ManagerUILoader.ManagerUIParameter("ccs/"));
            // finishLoading blocks until everything queued is loaded, so the get on the next
            // statement finds the layout.
            MyAssets.getManager().finishLoading();
        }
        ManagerUIEditor manager = MyAssets.getManager().get(uipath);
        final Group ccsg = manager.createGroup();
        // Centres the whole layout in the world, then shifts menu_all by the viewport's extra
        // margins so it stays in its corner on wider or taller screens.
        ccsg.setPosition(GlobalViewPort.getShipeiExtendViewport().getWorldWidth()/2f, GlobalViewPort.getShipeiExtendViewport().getWorldHeight()/2f, Align.center);
        ccsg.findActor("menu_all").setX(ccsg.findActor("menu_all").getX() + GlobalViewPort.getShipeiExtendViewport().getXmore());
        ccsg.findActor("menu_all").setY(ccsg.findActor("menu_all").getY() + GlobalViewPort.getShipeiExtendViewport().getYmore());
        if(AssetsValues.bigIOS()){
            // On bigIOS devices the menu is lowered further by AssetsValues.liuhaiy.
            ccsg.findActor("menu_all").setY(ccsg.findActor("menu_all").getY()-AssetsValues.liuhaiy);
        }
        ccsg.findActor("menu_all").setTouchable(Touchable.childrenOnly);
        // Records menu_all's X once, when the action is created, and writes it back every frame,
        // which pins the menu horizontally; returning false keeps the action running forever.
        ccsg.findActor("menu_all").addAction(new Action() {
            float nameY = ccsg.findActor("menu_all").getX();
            @Override
            public boolean act(float delta) {
                ccsg.findActor("menu_all").setX(nameY);
                return false;
            }
        });
        // Status 1 moves linearProgress toward 1 at 5 per second, so a full open or close takes
        // 0.2 s.
        // Clamping keeps it within 0..1 before easing.
        addAction(new Action() {
            @Override
            public boolean act(float delta) {
                if(status == 1) {
                    linearProgress += delta * 5;
                    if(linearProgress>1){
                        linearProgress =1;
                    }
                }else{
                    linearProgress -= delta * 5;
                    if(linearProgress<0){
                        linearProgress =0;
                    }
                }
                progress = fastSlow.apply(linearProgress);
                return false;
            }
        });
        //菜单打开关闭
        Group menu_all = ccsg.findActor("menu_all");
        final Actor button_menu = menu_all.findActor("button_menu");
        button_menu.setTouchable(Touchable.enabled);
        button_menu.addListener(new BiggerClickListener(button_menu,0.9f){
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                SoundPlayer.instance.playsound(SoundData.Setting_Click);
                // Flips status between 0 and 1, so each tap reverses the open or close animation
                // from wherever progress currently is.
                MapUpView.this.status = 1-MapUpView.this.status;
            }
        });
        final Actor button_ytb = menu_all.findActor("button_ytb");
        button_ytb.setTouchable(Touchable.enabled);
        button_ytb.addListener(new BiggerClickListener(button_ytb,0.9f){
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                PoolGame.getGame().platformAll.doodle.rateYtb();
            }
        });

        //菜单口拉伸
        final Actor menu_back = menu_all.findActor("menu_back");
        // The top edge is taken before any stretching, so that each frame's height change grows
        // the background downward from a fixed top.
        float menu_backy = menu_back.getY(Align.top);
        menu_back.addAction(new Action() {
            @Override
            public boolean act(float delta) {
                // Height runs from 92 when closed to 416 (92 + 324) when open, and alpha equals
                // progress, so the background is invisible when closed.
                menu_back.setHeight(92+324*progress);
                menu_back.setY(menu_backy,Align.top);
                menu_back.getColor().a = progress;
                return false;
            }
        });

        final Actor group_buttonPage = ccsg.findActor("group_buttonPage");
        // Cancels the vertical margin added to the layout and raises the page buttons by 80.
        group_buttonPage.setY(group_buttonPage.getY() - GlobalViewPort.getShipeiExtendViewport().getYmore() + 80);
        group_buttonPage.setTouchable(Touchable.childrenOnly);

        //箭头移动
        final Group group_arrow = ccsg.findActor("group_arrow");
        final Actor arrow_shadow = ccsg.findActor("arrow_shadow");
        float arrowy = group_arrow.getY(Align.center);
        // The arrow bobs 5 units down and back up, one second each way, while its shadow grows to
        // 1.2 and shrinks back on the same two-second cycle.
        group_arrow.addAction(Actions.forever(Actions.sequence(Actions.moveToAligned(group_arrow.getX(Align.center),arrowy-5,Align.center,1),
                Actions.moveToAligned(group_arrow.getX(Align.center),arrowy,Align.center,1))));
        arrow_shadow.addAction(Actions.forever(Actions.sequence(Actions.scaleTo(1.2f,1.2f,1),
                Actions.scaleTo(1,1,1))));

        flag = group_arrow.findActor("flag");
        flag.setVisible(false);
        // Shows the flag for the game's current flagIndex as soon as the view is built.
        newFlag = getFlag(PoolGame.getGame().flagIndex);
       //评价
        final Actor button_rate = ccsg.findActor("button_rate");
        button_rate.setTouchable(Touchable.enabled);
        button_rate.addListener(new BiggerClickListener(button_rate,0.9f){
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                // Scans the stage root's children from the top down and returns without a sound if
                // an ExitPanel or RatePanel is already shown, so only one of those panels opens at
                // a time.
                for(int i = MapUpView.this.getStage().getRoot().getChildren().size - 1; i >= 0; --i) {
                    if (MapUpView.this.getStage().getRoot().getChildren().get(i) instanceof ExitPanel) return;
                    if (MapUpView.this.getStage().getRoot().getChildren().get(i) instanceof RatePanel) return;
                }
                SoundPlayer.instance.playsound(SoundData.Setting_Click);
                // Each of this panel's two extra buttons hides the panel and opens a follow-up
                // panel: RatePanelN for btn_not, RatePanelY for btn_love.
                MapUpView.this.getStage().addActor(new RatePanel(false){
                    @Override
                    public void addListener() {
                        super.addListener();
                        final Actor btn_not = this.ccsg.findActor("btn_not");
                        btn_not.setTouchable(Touchable.enabled);
                        btn_not.addListener(new BiggerClickListener(btn_not,0.9f){
                            @Override
                            public void clicked(InputEvent event, float x, float y) {
                                super.clicked(event, x, y);
                                SoundPlayer.instance.playsound(SoundData.Setting_Click);
                                hide();
                                getStage().addActor(new RatePanelN(false));
                            }
                        });
                        final Actor btn_love = this.ccsg.findActor("btn_love");
                        btn_love.setTouchable(Touchable.enabled);
                        btn_love.addListener(new BiggerClickListener(btn_love,0.9f){
                            @Override
                            public void clicked(InputEvent event, float x, float y) {
                                super.clicked(event, x, y);
                                SoundPlayer.instance.playsound(SoundData.Setting_Click);
                                hide();
                                getStage().addActor(new RatePanelY(false));
                            }
                        });
                    }

                    @Override
                    protected void onclose() {
                        super.onclose();
                    }
                });
                super.clicked(event, x, y);
            }
        });
        button_rate.addAction(new Action() {
            // bx is the button's open Y, captured at setup; ax = 360 is the Y at which alpha
            // reaches 0.
            float bx = button_rate.getY();
            float ax = 360;
            @Override
            public boolean act(float delta) {
                // When closed (progress 0) the button sits 324 above bx; when open it sits at bx.
                // For example, with bx = 36: progress 0 gives y = 360 and alpha 0, progress 0.5
                // gives y = 198 and alpha 0.5, progress 1 gives y = 36 and alpha 1.
                float y = bx + (1-progress)*324;
                button_rate.setY(y);
                button_rate.getColor().a = MathUtils.clamp((ax-y)/(ax-bx),0,1);
                return false;
            }
        });

        //音乐
        final Actor button_soundon = ccsg.findActor("button_soundon");
        button_soundon.setTouchable(Touchable.enabled);
        button_soundon.addListener(new BiggerClickListener(button_soundon,0.9f){
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                SoundPlayer.instance.playsound(SoundData.Setting_Click);
                // The click sound plays before sound is switched off; the visibility actions below
                // swap in the off button on the next frame.
                UserData.data.setSound(false);
            }
        });
        button_soundon.addAction(new Action() {
            @Override
            public boolean act(float delta) {
                // The on button is visible only while sound is enabled, and the off button uses
                // the opposite test, so exactly one of the pair is shown each frame.
                if(UserData.data.sound){
                    button_soundon.setVisible(true);
                }else {
                    button_soundon.setVisible(false);
                }
                return false;
            }
        });
        final Actor button_soundoff = ccsg.findActor("button_soundoff");
        button_soundoff.setTouchable(Touchable.enabled);
        button_soundoff.addListener(new BiggerClickListener(button_soundoff,0.9f){
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                SoundPlayer.instance.playsound(SoundData.Setting_Click);
                // Switches sound back on, which hides this button and reveals button_soundon on
                // the next frame.
                UserData.data.setSound(true);
            }
        });
        button_soundoff.addAction(new Action() {
            @Override
            public boolean act(float delta) {
                if(UserData.data.sound){
                    button_soundoff.setVisible(false);
                }else{
                    button_soundoff.setVisible(true);
                }
                return false;
            }
        });
        final Actor button_musicon = ccsg.findActor("button_musicon");
        button_musicon.setTouchable(Touchable.enabled);
        button_musicon.addListener(new BiggerClickListener(button_musicon,0.9f){
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                SoundPlayer.instance.playsound(SoundData.Setting_Click);
                // Music uses the same on/off pair logic as sound, keyed on UserData.data.music.
                UserData.data.setMusic(false);
            }
        });
        button_musicon.addAction(new Action() {
            @Override
            public boolean act(float delta) {
                if(UserData.data.music){
                    button_musicon.setVisible(true);
                }else{
                    button_musicon.setVisible(false);
                }
                return false;
            }
        });
        final Actor button_musicoff = ccsg.findActor("button_musicoff");
        button_musicoff.setTouchable(Touchable.enabled);
        button_musicoff.addListener(new BiggerClickListener(button_musicoff,0.9f){
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                SoundPlayer.instance.playsound(SoundData.Setting_Click);
                UserData.data.setMusic(true);
            }
        });
        button_musicoff.addAction(new Action() {
            @Override
            public boolean act(float delta) {
                if(UserData.data.music){
                    button_musicoff.setVisible(false);
                }else{
                    button_musicoff.setVisible(true);
                }
                return false;
            }
        });

        // The four setting buttons get the same slide and fade as button_rate, each with its own
        // captured bx.
        button_soundon.addAction(new Action() {
            float bx = button_soundon.getY();
            float ax = 360;
            @Override
            public boolean act(float delta) {
                float y = bx + (1-progress)*324;
                button_soundon.setY(y);
                button_soundon.getColor().a = MathUtils.clamp((ax-y)/(ax-bx),0,1);
                return false;
            }
        });
        button_soundoff.addAction(new Action() {
            float bx = button_soundoff.getY();
            float ax = 360;
            @Override
            public boolean act(float delta) {
                float y = bx + (1-progress)*324;
                button_soundoff.setY(y);
                button_soundoff.getColor().a = MathUtils.clamp((ax-y)/(ax-bx),0,1);
                return false;
            }
        });
        button_musicon.addAction(new Action() {
            float bx = button_musicon.getY();
            float ax = 360;
            @Override
            public boolean act(float delta) {
                float y = bx + (1-progress)*324;
                button_musicon.setY(y);
                button_musicon.getColor().a = MathUtils.clamp((ax-y)/(ax-bx),0,1);
                return false;
            }
        });
        button_musicoff.addAction(new Action() {
            float bx = button_musicoff.getY();
            float ax = 360;
            @Override
            public boolean act(float delta) {
                float y = bx + (1-progress)*324;
                button_musicoff.setY(y);
                button_musicoff.getColor().a = MathUtils.clamp((ax-y)/(ax-bx),0,1);
                return false;
            }
        });
        addActor(ccsg);
        // The overlay starts black, fully transparent, hidden and not touchable; zhuanchang is the
        // only code that animates it.
        if(AssetsValues.performance>1){
            FileHandle picH = Gdx.files.internal("tongyong/white.png");
            imageT = new Texture(picH);
            NinePatch ninePatch = new NinePatch(imageT, 1, 1, 1, 1);
            whiteImage = new Image(ninePatch);
            whiteImage.setSize(GlobalViewPort.getShipeiExtendViewport().getWorldWidth(),GlobalViewPort.getShipeiExtendViewport().getWorldHeight());
            // Centred on AssetsValues' width and height, and sized to the extended viewport's
            // world size.
            whiteImage.setPosition(AssetsValues.getWidth()/2f,AssetsValues.getHeight()/2f,Align.center);
            whiteImage.setColor(0,0,0,0f);
            whiteImage.setTouchable(Touchable.disabled);
            whiteImage.setVisible(false);
            addActor(whiteImage);
        }
        if(PoolGame.getGame()!=null){
            Label text_countryCount = ccsg.findActor("text_countryCount");
            text_countryCount.setAlignment(Align.left);
            text_countryCount.setText("/"+mapData.length);
            text_countryCount.setOrigin(Align.left);
            text_countryCount.setFontScale(1.1f);

            Label text_unLockCountry = ccsg.findActor("text_unLockCountry");
            text_unLockCountry.setAlignment(Align.right);
            text_unLockCountry.setColor(3f/255f,215f/255f,112f/255f,1);

            // Shows the unlocked count as unlockpage + 1, capped at the number of maps; for
            // example, unlockpage 4 with 20 maps reads "5" beside "/20".
            int unlockpage = Math.min(LevelData.instance.unlockpage+1,mapData.length);
            // Counts ending in the digit 1 (1, 11, 21, ...) nudge the right-aligned number 3 units
            // to the right.
            if(unlockpage%10 == 1) {
                text_unLockCountry.setX(text_unLockCountry.getX()+3);
            }
            text_unLockCountry.setText(unlockpage+"");
            text_unLockCountry.setOrigin(Align.right);
            text_unLockCountry.setFontScale(1.1f);
        }
        final Group group_process = ccsg.findActor("group_process");
        // Moves the progress group against the horizontal margin and up by the vertical margin.
        group_process.setPosition(group_process.getX() - GlobalViewPort.getShipeiExtendViewport().getXmore(),group_process.getY() + GlobalViewPort.getShipeiExtendViewport().getYmore());
        Image process_board = group_process.findActor("process_board");
        final QsProgressActor progress_board = new QsProgressActor(process_board);
        process_board.addAction(new Action() {
            @Override
            public boolean act(float delta) {
                // Index -1 hides the board box and both board bars; these are never shown again by
                // this action.
                if(LevelData.instance.unlockBoardIndex == -1){
                    group_process.findActor("board_box").setVisible(false);
                    group_process.findActor("process_board").setVisible(false);
                    group_process.findActor("process_boardBack").setVisible(false);
                }else {
                    int exp = BoardData.unlockBoards[LevelData.instance.unlockBoardIndex].exp;
                    int boardExp = LevelData.instance.boardExp;
                    // The 1f factor forces float division; for example, 30 exp out of 120 fills
                    // the bar to 0.25.
                    progress_board.setPercent(1f * boardExp / exp);
                }
                return false;
            }
        });

        // find the next stick in the unlock sequence that is still locked, or -1 if all are unlocked
        int stickIndex = LevelData.instance.stickunow;
        StickDataLink[] stickData = StickData.instance.stickUnlockSeq;
        // The search starts at stickunow wrapped into the sequence length and walks the sequence
        // in a circle until it finds an entry whose unlock flag is 0.
        int index = stickIndex%stickData.length;
        int stickID = stickData[index].id;
        while (true){
            if(LevelData.instance.stickunlocki[stickID] == 0){
                break;
            }else {
                index =(index+1)%StickData.instance.stickUnlockSeq.length;
                // Stops once the walk returns to stickunow. With 4 entries and stickunow 2, it
                // checks 2, 3, 0 and 1 and then yields -1 if all are unlocked.
                if(index == LevelData.instance.stickunow){
                    stickID = -1;
                    break;
                }
                stickID = StickData.instance.stickUnlockSeq[index].id;
            }
        }

        // When no locked stick remains, the stick box and both stick bars are hidden and no
        // progress action is added.
        if(stickID == -1){
            group_process.findActor("stick_box").setVisible(false);
            group_process.findActor("process_stick").setVisible(false);
            group_process.findActor("process_stickBack").setVisible(false);
        }else {
            Image process_stick = group_process.findActor("process_stick");
            final QsProgressActor progress_stick = new QsProgressActor(process_stick);
            process_stick.addAction(new Action() {
                @Override
                public boolean act(float delta) {
                    // The percent divides stickexp by the exp of the entry at stickunow, not by
                    // the exp of the stickID found above, and it is recomputed every frame.
                    progress_stick.setPercent(1f * LevelData.instance.stickexp / StickData.instance.stickUnlockSeq[LevelData.instance.stickunow].exp);
                    return false;
                }
            });
        }
    }

    /**
     * Builds the image for a zero-based flag index: index 0 loads flag_1.png. The texture is
     * queued only if it is not already loaded, and finishLoading blocks until it is ready. The
     * image copies the placeholder's size and centre and is inserted right after it, so it draws
     * above the hidden placeholder. The caller keeps the returned image so it can be removed
     * later.
     */
    private Image getFlag(int flagIndex){
        String flagPath = "ccs/pics/menu/countryflag/"+"flag"+"_"+(flagIndex+1)+".png";
        if(!MyAssets.getManager().isLoaded(flagPath)){
            MyAssets.getManager().load(flagPath, Texture.class,ManagerUILoader.textureParameter);
        }
        MyAssets.getManager().finishLoading();
        Image newFlag = new Image(MyAssets.getManager().get(flagPath,Texture.class));
        newFlag.setSize(flag.getWidth(),flag.getHeight());
        newFlag.setPosition(flag.getX(Align.center),flag.getY(Align.center),Align.center);
        flag.getParent().addActorAfter(flag,newFlag);
        return newFlag;
    }
    @Override
    public void act(float delta){
        if(PoolGame.getGame().changeFlag){
            PoolGame.getGame().changeFlag = false;
            oldFlag = newFlag;
            newFlag = getFlag(PoolGame.getGame().flagIndex);
            oldFlag.remove();
        }
        super.act(delta);
    }
    @Override
    public void dispose(){
        if(lazyload){
            if(!unloaded){
                unloaded = true;
                MyAssets.getManager().unload(uipath);
            }
        }
        if(imageT != null) imageT.dispose();
    }

    @Override
    public void zhuanchang() {
        whiteImage.addAction(Actions.sequence(Actions.touchable(Touchable.enabled),Actions.visible(true),
                Actions.alpha(1,0.4333f),
                Actions.alpha(0,0.4333f),
                Actions.visible(false),Actions.touchable(Touchable.disabled)));
    }
}

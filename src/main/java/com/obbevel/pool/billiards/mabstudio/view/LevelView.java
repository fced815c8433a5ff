/*
 * Builds one node of a scrollable map. It loads a layout group, shows one of its state sub-groups
 * (completed with stars or gold ball, locked, newly unlocked, or country) according to LevelData,
 * and places a coloured and a gray road image into a shared scrollGroup. Type 0 nodes are levels;
 * type 1 nodes are countries, which also get a per-frame Action that recomputes countryStatus from
 * NetData and drives a download widget. The constructor must run initStatus and set flagPath
 * before initLevelGroup, then initRode. addUnlockAnim and addUnlockCountryAnim reveal the coloured
 * road and then chain the node's unlock effects.
 */
package com.obbevel.pool.billiards.mabstudio.view;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Disposable;
import com.obbevel.pool.billiards.mabstudio.PoolGame;
import com.obbevel.pool.billiards.mabstudio.data.LevelData;
import com.obbevel.pool.billiards.mabstudio.data.NetData;
import com.obbevel.pool.billiards.mabstudio.data.SoundData;
import com.obbevel.pool.billiards.mabstudio.panel.NetworkPanel;
import com.obbevel.pool.billiards.mabstudio.screen.MainScreenBase;
import com.obbevel.pool.billiards.mabstudio.sound.SoundPlayer;
import com.esotericsoftware.spine.AnimationState;
import com.esotericsoftware.spine.SkeletonData;
import com.qs.actor.MyScrollPane;
import com.qs.actor.QsProgressActor;
import com.qs.assets.AssetsValues;
import com.qs.assets.MyAssets;
import com.qs.label.Label3;
import com.qs.listener.ShadowClickListenerGroup;
import com.qs.ui.ManagerUIEditor;
import com.qs.utils.global.GlobalSkeletonRenderer;
import com.qs.utils.spine.SkeletonActor2;

public class LevelView extends Group implements Disposable {
    /**
     * Parent shared with other nodes; it receives the road images and the temporary road spine
     * actors, so they are drawn outside this view.
     */
    private Group scrollGroup;
    /**
     * Shown by addLevelAnimation only when AssetsValues.performance is 1 or lower, in place of the
     * looping spine.
     */
    private Actor lightCircle;
    /**
     * id is zero-based: labels show id+1, and it indexes levelStars and levelDifficulty. index
     * picks the road image files and the road spine animation name.
     */
    private int id, index;
    /**
     * 0 builds a level node and 1 a country node; any other value skips both branches of
     * initLevelGroup and initRode.
     */
    private int type;
    private int countryIndex;
    public enum CountryStatus{LOCK,DOWNLOAD,DOWNLOADING,UNLOCK};
    /**
     * Null for type 0 nodes. For type 1 it is set by initStatus and then recomputed every frame by
     * the Action added in initLevelGroup.
     */
    public CountryStatus countryStatus;
    /**
     * Snapshot of LevelData.instance.nunlock taken at construction. Levels with id < unlock-1 are
     * drawn completed and id == unlock-1 as current.
     */
    private int unlock;
    private String spinePath = "spineanimation/Quan2.json";
    private String rodeSpinePath = "spineanimation/xian.json";
    private String rodePath, rode_GrayPath, uiPath, flagPath;
    /**
     * Bounds of the bobbing download arrow: minY is its layout centre and maxY starts 10 above and
     * sinks while downloading.
     */
    private float minY = 0;
    private float maxY = 0;

    /**
     * Centre points of the two road images in scrollGroup coordinates.
     */
    private Vector2 rodesPos, rodeGraysPos;

    /**
     * Each group is looked up by name in the loaded layout; a missing name gives null and fails at
     * its first use.
     */
    private Group ccsg, group_unlock, group_lock, group_nunlock, group_country, group_goldBall, group_download, group_countryLock ;
    private Actor back_unlock_country, back_lock_country;
    private QsProgressActor downloadProgress;


    public Image rode;
    public Image rode_gray;

    /**
     * unlockpage+1 capped at the number of map entries; unlockpage 2 with 5 entries gives 3, with
     * 3 entries also 3.
     */
    private int unlockCountryCount;

	/**
	 * pos is the centre of this node; the road positions are centres inside scrollGroup.
	 */
	public LevelView(int id, int index, Vector2 pos, Vector2 rodesPos, Vector2 rodeGraysPos, Group scrollGroup, int countryIndex, int type) {
        this.id = id;
        this.index = index;
        this.rodesPos = rodesPos;
        this.rodeGraysPos = rodeGraysPos;
        this.scrollGroup = scrollGroup;
        this.countryIndex = countryIndex;
        this.type = type;
        this.unlock = LevelData.instance.nunlock;
        rodePath = "ccs/pics/menu/rodeinfo/rode"+index+".png";
        rode_GrayPath = "ccs/pics/menu/rodeinfo/rode_gray"+index+".png";
        // Computed before type-specific setup because both initLevelGroup and initRode read it.
        unlockCountryCount = Math.min(LevelData.instance.unlockpage +1,PoolGame.getGame().assets.mapDataB.length);

        uiPath = "ccs/menu/levelInfo.json";
        // initStatus and flagPath must be ready before initLevelGroup below, which loads the flag
        // texture from flagPath; flag files are numbered from 1, so countryIndex 0 uses flag_1.
        if (type == 1){
            initStatus();
            flagPath = "ccs/pics/menu/countryflag/flag_"+(countryIndex+1)+".png";
        }

        ccsg = MyAssets.getManager().get(uiPath, ManagerUIEditor.class).createGroup();

        this.addActor(ccsg);
        // The size is set before the centred setPosition so centring uses the 110x240 box.
        this.setSize(110, 240);
        this.setPosition(pos.x, pos.y, Align.center);

        // Needs ccsg already added; initRode runs after it and only touches scrollGroup.
        initLevelGroup();

        initRode();
    }

    /**
     * Switches to the newly-unlocked look. With a null menuScreen, used during initialisation, it
     * swaps groups instantly without sound or panel. Otherwise it fades the lock group out and the
     * newly-unlocked group in over 0.3 s, plays the unlock sound, and after 0.6 s calls addPanel
     * and re-enables touch on the stage root.
     */
    private void addLevelAnimation(final MainScreenBase menuScreen){

        group_unlock.setVisible(false);
        group_lock.setVisible(menuScreen != null);
        group_nunlock.setVisible(true);
        if (menuScreen != null){
            group_lock.addAction(Actions.sequence(Actions.fadeOut(0.3f),Actions.visible(false)));
            group_nunlock.getColor().a = 0;
            group_nunlock.addAction(Actions.fadeIn(0.3f));
            SoundPlayer.instance.playsound(SoundData.Level_Unlock);
        }
        final Actor back_nunlock = group_nunlock.findActor("back_nunlock");
        final Actor point_nunlock = group_nunlock.findActor("point_nunlock");
        // Captured once so the bobbing always oscillates about the layout position, not a position
        // already moved by the action.
        final float pointY = point_nunlock.getY(Align.center);

        // On higher performance settings a looping spine is inserted directly after back_nunlock
        // so it draws above that background; each call adds another spine.
        if (AssetsValues.performance > 1){
            SkeletonActor2 backSpine = new SkeletonActor2(GlobalSkeletonRenderer.getSkeletonRenderer(), MyAssets.getManager().get(spinePath, SkeletonData.class));
            backSpine.state.setAnimation(0,"animation",true);
            backSpine.setPosition(back_nunlock.getX()+back_nunlock.getWidth()/2, back_nunlock.getY()+back_nunlock.getHeight()/2, Align.center);
            group_nunlock.addActorAfter(group_nunlock.findActor("back_nunlock"), backSpine);
        }
        else{
            lightCircle.setVisible(true);
        }
        // The bobbing starts at once, and the panel step runs only after the 0.6 s delay, matching
        // the 0.3 s fades above.
        this.addAction(Actions.sequence(Actions.run(new Runnable() {
            @Override
            public void run() {
                // Loops forever between pointY-5 (0.7 s) and pointY+5 (0.59125 s); the x centre is
                // read when this runnable runs.
                point_nunlock.addAction(Actions.parallel(Actions.forever(
                        Actions.sequence(
                                Actions.moveToAligned(point_nunlock.getX(Align.center), pointY-5, Align.center, 0.7f),
                                Actions.moveToAligned(point_nunlock.getX(Align.center), pointY+5, Align.center, 0.59125f))
                )));
            }
        }),Actions.delay(0.6f),Actions.run(new Runnable() {
            @Override
            public void run() {
                if (menuScreen != null){
                    menuScreen.addPanel();
                    getStage().getRoot().setTouchable(Touchable.enabled);
                }

            }
        })));
    }

    @Override
    public void act(float delta) {
        super.act(delta);
    }

    /**
     * Shows the lock group and gray road, hides the coloured road, then reveals it either through
     * a one-shot road spine or a 0.5 s fade; for level nodes the reveal then chains
     * addLevelAnimation with the same screen.
     */
    public void addUnlockAnim(final MainScreenBase menuScreen) {
        group_lock.setVisible(true);
        rode.setVisible(false);
        rode_gray.setVisible(true);
        if (AssetsValues.performance > 1){
            final SkeletonActor2 rodeSpine = new SkeletonActor2(GlobalSkeletonRenderer.getSkeletonRenderer(), MyAssets.getManager().get(rodeSpinePath, SkeletonData.class));
            rodeSpine.state.setAnimation(0, getAnimationName(),false);
            rodeSpine.setPosition(rodesPos.x, rodesPos.y, Align.center);
            // Placed right after rode in scrollGroup's drawing order and at the same centre, so
            // the spine covers the hidden road while it plays.
            scrollGroup.addActorAfter(rode, rodeSpine);
            // The track was set with loop false, so complete fires when the single play ends; the
            // listener then shows the real road and removes the spine.
            rodeSpine.state.addListener(new AnimationState.AnimationStateAdapter() {
                @Override
                public void complete(AnimationState.TrackEntry entry) {
                    rode.setVisible(true);
                    if (type == 0){
                        addLevelAnimation(menuScreen);
                    }
                    rodeSpine.remove();
                    super.complete(entry);
                }


            });
        }
        else{
            // Alpha is zeroed before showing so the fade starts from invisible instead of flashing
            // at full opacity.
            rode.getColor().a = 0;
            rode.setVisible(true);
            rode.addAction(Actions.sequence(Actions.fadeIn(0.5f),Actions.run(new Runnable() {
                @Override
                public void run() {
                    if (type == 0){
                        addLevelAnimation(menuScreen);
                    }
                }
            })));
        }
    }

    /**
     * Finds the actor named "scrollPane" on the stage root and jumps it to scroll 0 at once, then
     * reveals the road like addUnlockAnim. Here group_country is shown, rode_gray is left as is,
     * and completion sets PoolGame.unlockLevels and plays the unlock sound instead of chaining
     * addLevelAnimation.
     */
    public void addUnlockCountryAnim(){
        MyScrollPane scrollPane = (MyScrollPane) this.getStage().getRoot().findActor("scrollPane");
        scrollPane.setScrollY(0);
        scrollPane.updateVisualScroll();
        group_country.setVisible(true);
        if (AssetsValues.performance > 1){
            final SkeletonActor2 rodeSpine = new SkeletonActor2(GlobalSkeletonRenderer.getSkeletonRenderer(), MyAssets.getManager().get(rodeSpinePath, SkeletonData.class));
            rodeSpine.state.setAnimation(0, getAnimationName(),false);
            rodeSpine.setPosition(rodesPos.x, rodesPos.y, Align.center);
            scrollGroup.addActorAfter(rode, rodeSpine);
            rodeSpine.state.addListener(new AnimationState.AnimationStateAdapter() {
                @Override
                public void complete(AnimationState.TrackEntry entry) {
                    // The flag and sound wait for the end of the spine, not its start.
                    PoolGame.getGame().unlockLevels = true;
                    SoundPlayer.instance.playsound(SoundData.Level_Unlock);
                    rode.setVisible(true);
                    rodeSpine.remove();
                    super.complete(entry);
                }
            });
        }
        else{
            rode.getColor().a = 0;
            rode.setVisible(true);
            rode.addAction(Actions.sequence(Actions.fadeIn(0.5f),Actions.run(new Runnable() {
                @Override
                public void run() {
                    PoolGame.getGame().unlockLevels = true;
                    SoundPlayer.instance.playsound(SoundData.Level_Unlock);
                }
            })));
        }
    }

    /**
     * Maps index 0..3 to "x5".."x2"; any other index, including negatives, uses "x1".
     */
    public String getAnimationName(){
        switch (index){
            case 0:
                return "x5";
            case 1:
                return "x4";
            case 2:
                return "x3";
            case 3:
                return "x2";
            default:
                return "x1";
        }
    }

    /**
     * Hides every state group, star and background first, then turns on the ones matching type and
     * saved progress, and finally applies the difficulty art.
     */
    public void initLevelGroup(){
        if (type == 1){

            // The flag placeholder is replaced by a 76x76 image at the same centre, inserted just
            // after it, and the placeholder is hidden.
            Actor flag = ccsg.findActor("flag");
            Actor image = new Image(MyAssets.getManager().get(flagPath, Texture.class));
            image.setSize(76, 76);
            image.setPosition(flag.getX(Align.center), flag.getY(Align.center), Align.center);
            flag.getParent().addActorAfter(flag, image);
            flag.setVisible(false);
        }
        group_unlock = ccsg.findActor("group_unlock");
        group_lock = ccsg.findActor("group_lock");
        group_nunlock = ccsg.findActor("group_nunlock");
        group_country = ccsg.findActor("group_country");

        group_goldBall = ccsg.findActor("group_goldBall");

        lightCircle = ccsg.findActor("lightCircle");
        lightCircle.setVisible(false);

        group_unlock.setVisible(false);
        group_lock.setVisible(false);
        group_nunlock.setVisible(false);
        group_goldBall.setVisible(false);
        group_country.setVisible(false);
        // These backgrounds belong to group_country and are separate from the back_unlock inside
        // group_unlock.
        back_unlock_country = group_country.findActor("back_unlock");
        back_lock_country = group_country.findActor("back_lock");
        back_lock_country.setVisible(false);
        back_unlock_country.setVisible(false);

        Actor star1 = group_unlock.findActor("star1");
        Actor star2 = group_unlock.findActor("star2");
        Actor star3 = group_unlock.findActor("star3");
        Actor back_unlock = group_unlock.findActor("back_unlock");
        star1.setVisible(false);
        star2.setVisible(false);
        star3.setVisible(false);
        back_unlock.setVisible(false);

        Actor star1_gray = group_unlock.findActor("star1_gray");
        Actor star2_gray = group_unlock.findActor("star2_gray");
        Actor star3_gray = group_unlock.findActor("star3_gray");
        star1_gray.setVisible(false);
        star2_gray.setVisible(false);
        star3_gray.setVisible(false);

        Label text_unlock = group_unlock.findActor("text_unlock");
        Label text_lock = group_lock.findActor("text_lock");
        Label text_nunlock = group_nunlock.findActor("text_nunlock");
        Label text_goldBall = group_goldBall.findActor("text_goldBall");
        Label text_countryName = group_country.findActor("text_countryName");
        text_countryName.setVisible(false);
        // The layout's country label is hidden and replaced by a Label3 with the same style and
        // centre and a letter-spacing value of 1.5.
        Label.LabelStyle style = text_countryName.getStyle();
        Label3 countryLabel = new Label3("", style);
        countryLabel.setAlignment(Align.center);
        countryLabel.setPosition(text_countryName.getX(Align.center), text_countryName.getY(Align.center), Align.center);
        countryLabel.setModkern(1.5f);

        group_country.addActorAfter(text_countryName, countryLabel);

        text_lock.setColor(0.7372549f, 0.827451f, 0.8509804f, 1);
        text_unlock.setColor(0f, 0f, 0f, 1f);;
        text_nunlock.setColor(0f, 0f, 0f, 1f);;
        text_goldBall.setColor(0f, 0f, 0f, 1f);;
        // id+1 is added as ints before the string concatenation, so id 4 shows "5".
        text_lock.setText(id+1+"");
        text_unlock.setText(id+1+"");
        text_nunlock.setText(id+1+"");
        text_goldBall.setText(id+1+"");
        // Runs for level nodes too, so countryIndex must be a valid index into mapDataB for every
        // node.
        countryLabel.setText(PoolGame.getGame().assets.mapDataB[countryIndex].getTitle());
        text_lock.setAlignment(Align.center);
        text_unlock.setAlignment(Align.center);
        text_nunlock.setAlignment(Align.center);
        text_goldBall.setAlignment(Align.center);
        text_goldBall.setFontScale(0.636f);

        // One-digit numbers (1-9) get scale 1.33, two-digit (10-99) get 1.16, and 100 or more keep
        // the layout scale.
        if (id + 1 < 10){
            text_lock.setFontScale(1.33f);
            text_unlock.setFontScale(1.33f);
            text_nunlock.setFontScale(1.33f);
        }
        else if(id + 1 < 100){
            text_lock.setFontScale(1.16f);
            text_unlock.setFontScale(1.16f);
            text_nunlock.setFontScale(1.16f);
        }

        group_download = group_country.findActor("group_download");
        group_countryLock = group_country.findActor("group_countryLock");

        // downloadBlack is rotated 90 degrees about its centre before QsProgressActor wraps it.
        Group downloadGroup = group_download.findActor("download");
        Actor download_point = downloadGroup.findActor("download_point");
        Image downloadBlack = group_download.findActor("downloadBlack");
        downloadBlack.setOrigin(Align.center);
        downloadBlack.setRotation(90);
        downloadProgress = new QsProgressActor(downloadBlack);

        // Example with unlock 5: ids 0-3 are completed, id 4 is current, and ids 5 and up are
        // locked and untouchable.
        if(type == 0){
            if (id < unlock-1){
                // 4 or more stars shows the gold ball. Fewer shows three gray stars with one
                // coloured per star earned: 2 stars colours star1 and star2 and leaves star3 gray.
                int star = LevelData.instance.levelStars[id];
                if (star >= 4){
                    group_goldBall.setVisible(true);
                }
                else{
                    back_unlock.setVisible(true);

                    star1_gray.setVisible(true);
                    star2_gray.setVisible(true);
                    star3_gray.setVisible(true);
                    if (star >= 1) {
                        star1.setVisible(true);
                        star1_gray.setVisible(false);
                    }
                    if (star >= 2){
                        star2.setVisible(true);
                        star2_gray.setVisible(false);
                    }
                    if (star >= 3){
                        star3.setVisible(true);
                        star3_gray.setVisible(false);
                    }
                }


                // Shown in both star cases; with the gold ball its background and stars stay
                // hidden.
                group_unlock.setVisible(true);
            }
            else if(id == unlock -1){
                // When the two LevelData counters differ the current level stays locked; when they
                // match it is shown as newly unlocked without fades or sound.
                if (LevelData.instance.nunlock != LevelData.instance.unlock){
                    group_lock.setVisible(true);
                }
                else{
                    addLevelAnimation(null);
                }
            }
            else{
                group_lock.setVisible(true);
                setTouchable(Touchable.disabled);
            }
            // Levels at or past the count for the current unlockpage are not shown.
            if (id < LevelData.instance.lvcount[LevelData.instance.unlockpage]){
                ccsg.setVisible(true);
            }
            else{
                ccsg.setVisible(false);
            }
        }
        else if(type == 1){
            group_country.setVisible(true);
            // Arrow bounds come from the layout position of download_point.
            minY = download_point.getY(Align.center);
            maxY = minY + 10;
            // Runs every frame until act returns true. Status rules: up to nextunlockpage, a
            // country in BGPath is DOWNLOAD, or DOWNLOADING when downloadintpage matches; one not
            // in BGPath is LOCK at unlockpage+1 and UNLOCK otherwise; beyond nextunlockpage it is
            // LOCK. Only DOWNLOAD leaves group_download touchable.
            group_country.addAction(new Action() {
                @Override
                public boolean act(float delta) {
                    if (countryIndex <= LevelData.instance.nextunlockpage){
                        if (NetData.BGPath.containsKey(countryIndex)){
                            countryStatus = CountryStatus.DOWNLOAD;
                            group_download.setTouchable(Touchable.enabled);
                            if (NetData.instance.downloadintpage == countryIndex){
                                countryStatus = CountryStatus.DOWNLOADING;
                                group_download.setTouchable(Touchable.disabled);
                            }
                        }
                        else{
                            if (countryIndex == LevelData.instance.unlockpage + 1){
                                countryStatus = CountryStatus.LOCK;
                                group_download.setTouchable(Touchable.disabled);
                            }
                            else{
                                countryStatus = CountryStatus.UNLOCK;
                                group_download.setTouchable(Touchable.disabled);
                            }
                        }
                    }
                    else{
                        countryStatus = CountryStatus.LOCK;
                        group_download.setTouchable(Touchable.disabled);
                    }

                    // UNLOCK shows the unlocked background and returns true, which removes this
                    // Action, so an unlocked node stops polling.
                    if(countryStatus == CountryStatus.UNLOCK){
                        group_download.setVisible(false);
                        group_countryLock.setVisible(false);
                        back_unlock_country.setVisible(true);
                        back_lock_country.setVisible(false);
                        return true;
                    }
                    back_unlock_country.setVisible(false);
                    back_lock_country.setVisible(true);

                    // LOCK returns false so the node keeps polling and can change status later.
                    if (countryStatus == CountryStatus.LOCK){
                        group_download.setVisible(false);
                        group_countryLock.setVisible(true);
                        return false;
                    }
                    else{
                        group_download.setVisible(true);
                        group_countryLock.setVisible(false);
                    }

                    // DOWNLOAD parks the arrow at minY with full progress. DOWNLOADING lowers the
                    // arrow 0.1 per frame from minY+10 and wraps after about 100 frames; progress
                    // 25 gives percent 0.75.
                    if (countryStatus == CountryStatus.DOWNLOAD){
                        download_point.setY(minY, Align.center);
                        downloadProgress.setPercent(1);
                    }
                    else{
                        group_download.findActor("download_point").setY(maxY, Align.center);
                        maxY -= 0.1f;
                        if (maxY < minY){
                            maxY = minY + 10;
                        }
                        downloadProgress.setPercent(1 - PoolGame.getGame().platformAll.downloadRelate.getProgress() / 100f);
                    }
                    return false;
                }
            });
            // Country nodes are shown up to and including unlockCountryCount.
            if (countryIndex <= unlockCountryCount){
                ccsg.setVisible(true);
            }
            else{
                ccsg.setVisible(false);
            }

            // Tapping the download widget without a network connection adds a NetworkPanel to the
            // stage; with a connection it calls NetData.checkValidOne for this country.
            group_download.addListener(new ShadowClickListenerGroup(){
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    super.clicked(event, x, y);


                    if (! PoolGame.getGame().platformAll.doodle.isNetworkConnected()){
                        NetworkPanel panel = new NetworkPanel(false, countryIndex,null);
                        LevelView.this.getStage().addActor(panel);
                    }
                    else NetData.instance.checkValidOne(countryIndex,null);

                }
            });

        }
        //skullCover
        if (LevelData.instance.levelDifficulty.get(id) == 0){
            // Runs for both types and reads levelDifficulty at id. Difficulty 0 hides the skull
            // art in all four groups.
            group_lock.findActor("skull_lock").setVisible(false);
            group_nunlock.findActor("skull_nunlock").setVisible(false);
            group_unlock.findActor("skull_unlock").setVisible(false);
            group_goldBall.findActor("skull_gold").setVisible(false);

        }
        else{
            // Any other difficulty hides the usual backgrounds, number labels and gold ball so the
            // skull art stands alone.
            group_lock.findActor("back_lock").setVisible(false);
            group_lock.findActor("text_lock").setVisible(false);

            group_nunlock.findActor("back_nunlock").setVisible(false);
            group_nunlock.findActor("text_nunlock").setVisible(false);

            group_unlock.findActor("back_unlock").setVisible(false);
            group_unlock.findActor("text_unlock").setVisible(false);

            group_goldBall.findActor("goldBall").setVisible(false);



        }

	}

    /**
     * Both road images are added hidden to scrollGroup and then shown according to type and
     * progress.
     */
    public void initRode(){
        rode = new Image(MyAssets.getManager().get(rodePath, Texture.class));
        rode.setPosition(rodesPos.x, rodesPos.y, Align.center);
        rode.setVisible(false);
        scrollGroup.addActor(rode);

        rode_gray = new Image(MyAssets.getManager().get(rode_GrayPath, Texture.class));
        rode_gray.setPosition(rodeGraysPos.x, rodeGraysPos.y, Align.center);
        rode_gray.setVisible(false);
        scrollGroup.addActor(rode_gray);

        if(type == 0){
            // Level nodes in countries past unlockpage keep both roads hidden.
            if( countryIndex > LevelData.instance.unlockpage ) return;
            // Up to the current level both roads show; past it, gray only while id <
            // lvcount[unlockCountryCount-1] (lvcount[2] when unlockCountryCount is 3); otherwise
            // none.
            if(id <= unlock-1){
                rode.setVisible(true);
                rode_gray.setVisible(true);
            }
            else if(id < LevelData.instance.lvcount[unlockCountryCount-1]){
                rode.setVisible(false);
                rode_gray.setVisible(true);
            }else{
                rode.setVisible(false);
                rode_gray.setVisible(false);
            }
        }
        else if(type == 1){
            // Country 0 has no road; the country equal to unlockCountryCount gets gray only; those
            // between get both; those beyond get none.
            if(countryIndex <= unlockCountryCount){
                if(countryIndex == 0){
                    rode.setVisible(false);
                    rode_gray.setVisible(false);
                }else if(countryIndex == unlockCountryCount){
                    rode.setVisible(false);
                    rode_gray.setVisible(true);
                }else{
                    rode.setVisible(true);
                    rode_gray.setVisible(true);
                }
            }else{
                rode.setVisible(false);
                rode_gray.setVisible(false);
            }
        }
    }

    /**
     * Initial country status, using unlockpage where the per-frame Action uses nextunlockpage and
     * has no LOCK case at unlockpage+1; the Action overwrites it on its first frame.
     */
    public void initStatus(){
        if (countryIndex <= LevelData.instance.unlockpage){
            if (NetData.BGPath.containsKey(countryIndex)){
                countryStatus = CountryStatus.DOWNLOAD;
                if (NetData.instance.downloadintpage == countryIndex){
                    countryStatus = CountryStatus.DOWNLOADING;
                }
            }
            else{
                countryStatus = CountryStatus.UNLOCK;
            }
        }
        else{
            countryStatus = CountryStatus.LOCK;
        }
    }


    /**
     * Showing fades ccsg in over 1 s from alpha 0 and fades in roads from zero alpha; hiding fades
     * ccsg out and then hides it, leaving the roads untouched.
     */
    public void setDisplay(boolean isDisplay){
        if (isDisplay){
            ccsg.getColor().a = 0;
            ccsg.setVisible(true);

            if (type == 0){
                if (countryIndex <= LevelData.instance.unlockpage) {
                    // Only levels with id < unlock-1 get the coloured road here, while initRode
                    // also shows it for id == unlock-1.
                    if (id < unlock - 1) {
                        rode.getColor().a = 0;
                        rode.setVisible(true);
                        rode.addAction(Actions.fadeIn(1));
                    }

                    rode_gray.getColor().a = 0;
                    rode_gray.setVisible(true);
                    rode_gray.addAction(Actions.fadeIn(1));
                }

            }
            else if (type == 1){
                // Country nodes fade in only the gray road, up to unlockpage+1.
                if (countryIndex <= LevelData.instance.unlockpage + 1){
                    rode_gray.getColor().a = 0;
                    rode_gray.setVisible(true);
                    rode_gray.addAction(Actions.fadeIn(1));
                }
            }

            ccsg.addAction(Actions.fadeIn(1));
        }
        else{
            ccsg.addAction(Actions.sequence(Actions.fadeOut(1), Actions.visible(false)));
        }
    }

    @Override
    public void dispose() {

    }
}

/*
 * Builds and drives the level-select map: a blurred background, a scrolling column of level and
 * country markers laid out from five repeating slot positions, a top overlay, and a country list
 * that slides in from the left. The constructor builds everything and adds frame-by-frame Actions
 * that read the scroll offset. These show arrows pointing back to the newest unlocked level, write
 * the visible country's flag and background indices into the shared game object, and answer
 * doLocation requests. Back on the map, updateUI compares the unlock counters in LevelData and
 * plays a country unlock, a level unlock, or goes straight to addPanel. addPanel then picks which
 * popup or play panel appears next.
 */
package com.obbevel.pool.billiards.mabstudio.view;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Disposable;
import com.obbevel.pool.billiards.mabstudio.PoolGame;
import com.obbevel.pool.billiards.mabstudio.data.LevelDailyData;
import com.obbevel.pool.billiards.mabstudio.data.LevelData;
import com.obbevel.pool.billiards.mabstudio.data.LevelSelectHitData;
import com.obbevel.pool.billiards.mabstudio.data.NetData;
import com.obbevel.pool.billiards.mabstudio.data.SoundData;
import com.obbevel.pool.billiards.mabstudio.panel.CongraPanel;
import com.obbevel.pool.billiards.mabstudio.panel.FirstEnterHintPanel;
import com.obbevel.pool.billiards.mabstudio.panel.FirstFinishHintPanel;
import com.obbevel.pool.billiards.mabstudio.panel.NetworkPanel;
import com.obbevel.pool.billiards.mabstudio.panel.PlayPanelBase;
import com.obbevel.pool.billiards.mabstudio.panel.RatePanel;
import com.obbevel.pool.billiards.mabstudio.panel.RatePanelN;
import com.obbevel.pool.billiards.mabstudio.panel.RatePanelY;
import com.obbevel.pool.billiards.mabstudio.panel.ThirdFinishHintPanel;
import com.obbevel.pool.billiards.mabstudio.panel.UnlockMenuPanel;
import com.obbevel.pool.billiards.mabstudio.screen.MainScreenBase;
import com.obbevel.pool.billiards.mabstudio.screen.MapData;
import com.obbevel.pool.billiards.mabstudio.sound.SoundPlayer;
import com.qs.actor.MyScrollPane;
import com.qs.blur.BlurGroup3;
import com.qs.listener.BiggerClickListener;
import com.qs.listener.ShadowClickListenerGroup;
import com.qs.utils.global.GlobalViewPort;

public class MapView extends Group implements Disposable {
    /**
     * Copied from the game's levelstatus after the constructor may have reset it to 0.
     */
    public float levelprogress = 0.0F;
    /**
     * True while the country panel is open or sliding open; countryPanelOpen ignores calls that
     * pass the current value.
     */
    public boolean countryOpen = false;
    /**
     * When true, the play panel is reopened at the end of each hint or rate chain; updateUI clears
     * it while a country's BGPath entry is still present.
     */
    public boolean showplay;
    /**
     * Each hint flag is cleared as soon as its panel is added, so each hint appears at most once
     * per MapView.
     */
    private boolean showFirstEnterHint;
    private boolean showFirstFinishHint;
    private boolean showThirdFinishHint;
    /**
     * Height kept free at the bottom: the scroll pane is this much shorter than the world, and the
     * country panel's bottom edge sits at this Y.
     */
    private float offsetHeight;
    private MainScreenBase mainScreen;
    private Stage stage;
    /**
     * Vertical step added to every slot position once per completed row of five slots.
     */
    private float offsetY;
    /**
     * Slot tables are indexed 0..4 by countryNum % 5 and reused for every row.
     */
    private Vector2[] levelGroupPoss;
    private Vector2[] rodePoss;
    private Vector2[] rodeGrayPoss;
    /**
     * One entry per country; its length bounds every country index used here.
     */
    private MapData[] mapData;
    /**
     * Number of reachable countries: unlockpage + 1, capped at mapData.length. With unlockpage 2
     * and 5 countries this is 3.
     */
    private int unlockCountryCount;
    private final float worldWidth;
    private final float worldHeight;
    private final float modeScale;
    /**
     * xmore is added to every marker x and subtracted from the page button's resting x.
     */
    private final float xmore;
    private final float ymore;
    private Group inGroup;
    private Group scrollGroup;
    /**
     * Scroll offset that centres the newest unlocked level; the location arrows and their
     * click-to-return animation use it as their target.
     */
    private float nunlockPosY;
    private MyScrollPane scrollPane;
    private Group countryPanel;
    private ScrollPane countryScroll;
    private Group countryGroup;
    private MapUpViewBase mapUpView;
    /**
     * Set by updateUI when nunlock exceeds unlock; addPanel only offers the rate or congratulation
     * panels when it is set.
     */
    private boolean unlockNew;

    /**
     * Builds the whole map and registers its per-frame actions; the hint flags and showplay decide
     * what addPanel and the rate chain show later, and offset is the bottom strip height.
     */
    public MapView(boolean showplay, boolean firstenter, boolean firstfinish, boolean thirdfinish, float offset, final MainScreenBase mainScreen) {
        this.showplay = showplay;
        this.showFirstEnterHint = firstenter;
        this.showFirstFinishHint = firstfinish;
        this.showThirdFinishHint = thirdfinish;
        this.offsetHeight = offset;
        this.mainScreen = mainScreen;
        this.stage = mainScreen.stage;
        if (showplay) {
            PoolGame.getGame().levelstatus = 0;
        }

        this.levelprogress = PoolGame.getGame().levelstatus;
        if (PoolGame.getGame() != null) {
            this.offsetY = PoolGame.getGame().assets.offsetY;
            this.levelGroupPoss = PoolGame.getGame().assets.levelGroupPoss;
            this.rodePoss = PoolGame.getGame().assets.rodePoss;
            this.rodeGrayPoss = PoolGame.getGame().assets.rodeGrayPoss;
            this.mapData = PoolGame.getGame().assets.mapDataB;
            // selectCountry starts at the first locked country, or at mapData.length when every
            // country is unlocked.
            this.unlockCountryCount = Math.min(LevelData.instance.unlockpage + 1, this.mapData.length);
            PoolGame.getGame().selectCountry = this.unlockCountryCount;
        }

        this.worldWidth = GlobalViewPort.getShipeiExtendViewport().getWorldWidth();
        this.worldHeight = GlobalViewPort.getShipeiExtendViewport().getWorldHeight();
        this.modeScale = GlobalViewPort.getShipeiExtendViewport().getModScale();
        this.xmore = GlobalViewPort.getShipeiExtendViewport().getXmore();
        this.ymore = GlobalViewPort.getShipeiExtendViewport().getYmore();
        // The blur amount is re-read from the game every frame, so changing the game's blur field
        // takes effect without touching this view.
        BlurGroup3 blurGroup3 = new BlurGroup3((int)this.worldWidth, (int)this.worldHeight) {
            public void act(float delta) {
                this.blur = PoolGame.getGame().blur;
                super.act(delta);
            }
        };
        blurGroup3.setPosition(this.worldWidth / 2.0F, this.worldHeight / 2.0F, Align.center);
        this.addActor(blurGroup3);
        MenuBGView menuBGView = new MenuBGView();
        menuBGView.setOrigin(Align.center);
        menuBGView.setScale(this.modeScale);
        menuBGView.setPosition(blurGroup3.getWidth() / 2.0F, blurGroup3.getHeight() / 2.0F, Align.center);
        blurGroup3.addActor(menuBGView);
        // inGroup holds the scroll pane and carries the touch listener and the scroll-tracking
        // actions.
        this.inGroup = new Group();
        this.inGroup.setSize(this.worldWidth, this.worldHeight);
        this.inGroup.setPosition(this.worldWidth / 2.0F, this.worldHeight / 2.0F, Align.center);
        this.inGroup.setName("ingroup");
        this.addActor(this.inGroup);
        this.scrollGroup = new Group();
        int countryNum = 0;
        float addY = 0.0F;
        int preLv = 0;
        int nowCountryLv = 0;

        // Each pass fills one slot. Only level markers advance preLv, so country markers do not
        // use up a level id, and the loop ends once preLv reaches displayLvCount.
        while(preLv < LevelData.instance.displayLvCount) {
            // Slots 5..9 sit one offsetY above slots 0..4, slots 10..14 two steps above, and so
            // on; countryNum 10 gives addY = 2 * offsetY.
            if (countryNum / 5 >= 1 && countryNum % 5 == 0) {
                addY += this.offsetY;
            }

            int xid = countryNum % 5;
            Vector2 rodePos = this.rodePoss[xid];
            Vector2 rodeGrayPos = this.rodeGrayPoss[xid];
            Vector2 levelGrouPos = this.levelGroupPoss[xid];
            Vector2 levelPos = new Vector2(levelGrouPos.x + this.xmore, levelGrouPos.y + addY);
            Vector2 rode = new Vector2(rodePos.x + this.xmore, rodePos.y + addY);
            Vector2 rodeGray = new Vector2(rodeGrayPos.x + this.xmore, rodeGrayPos.y + addY);

            final int levelId = preLv;
            final LevelView lv;
            // A slot becomes a country marker on the first pass or when preLv reaches lvcount of
            // the current country. With lvcount[0] = 3 the slots come out as countryView0,
            // levelView0..2, countryView1 (preLv still 3), levelView3, and so on.
            if (preLv != LevelData.instance.lvcount[nowCountryLv] && countryNum != 0) {
                lv = new LevelView(preLv, xid, levelPos, rode, rodeGray, this.scrollGroup, nowCountryLv, 0);
                lv.setName("levelView" + preLv);
                ++preLv;
            } else {
                // The first country marker keeps index 0; every later one moves on to the next
                // country before it is built.
                if (countryNum != 0) {
                    ++nowCountryLv;
                }

                lv = new LevelView(preLv, xid, levelPos, rode, rodeGray, this.scrollGroup, nowCountryLv, 1);
                lv.setName("countryView" + nowCountryLv);
            }

            // levelId is the level number when the slot is built, so a country marker opens the
            // first level that follows it. A click stores the level id and file path on the game,
            // opens the play panel on the stage root and resets levelstatus.
            ShadowClickListenerGroup shadowClickListenerGroup = new ShadowClickListenerGroup() {
                public void clicked(InputEvent event, float x, float y) {
                    super.clicked(event, x, y);
                    PoolGame.getGame().gameid = levelId;
                    PoolGame.getGame().levelFile = Gdx.files.internal(PoolGame.getGame().levelDir + LevelData.instance.levelpath.get(levelId));
                    MapView.this.stage.getRoot().addActor(PlayPanelBase.initPlayPanel());
                    PoolGame.getGame().levelstatus = 0;
                    SoundPlayer.instance.playsound(SoundData.LevelSelect_Click);
                }
            };
            // Every LevelView must contain these named groups and children; findActor returns null
            // for a missing name, and the setTouchable calls below would then throw.
            Group group_unlock = lv.findActor("group_unlock");
            Group group_nunlock = lv.findActor("group_nunlock");
            Group group_gold = lv.findActor("group_goldBall");
            // All six hit areas, a back and a skull in each of the three state groups, share one
            // listener, so whichever variant is visible opens the same level.
            Touchable touchable = Touchable.enabled;
            group_unlock.findActor("back_unlock").setTouchable(touchable);
            group_gold.findActor("goldBall").setTouchable(touchable);
            group_nunlock.findActor("back_nunlock").setTouchable(touchable);
            group_unlock.findActor("back_unlock").addListener(shadowClickListenerGroup);
            group_gold.findActor("goldBall").addListener(shadowClickListenerGroup);
            group_nunlock.findActor("back_nunlock").addListener(shadowClickListenerGroup);
            group_nunlock.findActor("skull_nunlock").setTouchable(touchable);
            group_unlock.findActor("skull_unlock").setTouchable(touchable);
            group_gold.findActor("skull_gold").setTouchable(touchable);
            group_nunlock.findActor("skull_nunlock").addListener(shadowClickListenerGroup);
            group_unlock.findActor("skull_unlock").addListener(shadowClickListenerGroup);
            group_gold.findActor("skull_gold").addListener(shadowClickListenerGroup);
            this.scrollGroup.addActor(lv);
            // toBack moves each road image to the start of its parent's child list so it draws
            // beneath the markers; because gray goes back second, it ends up under the coloured
            // road.
            lv.rode.toBack();
            lv.rode_gray.toBack();
            ++countryNum;
        }

        // The top of the map is the first locked country marker, or the last level once every
        // country is unlocked; content height is that marker's centre Y plus 100.
        Actor first = null;
        if (this.unlockCountryCount < this.mapData.length) {
            first = this.scrollGroup.findActor("countryView" + this.unlockCountryCount);
        } else {
            first = this.scrollGroup.findActor("levelView" + (LevelData.instance.levelCount - 1));
        }

        float all = first.getY(Align.center) + 100.0F;
        // ScrollPane counts scrollY down from the top, so content height minus a marker's Y is its
        // distance from the top, and subtracting half the world height centres it. With all 3000,
        // marker Y 500 and worldHeight 1280 this gives 3000 - 500 - 640 = 1860.
        Actor second = this.scrollGroup.findActor("levelView" + (Math.min(LevelData.instance.nunlock, LevelData.instance.levelCount) - 1));
        this.nunlockPosY = all - second.getY(Align.center) - this.worldHeight / 2.0F;
        if (this.nunlockPosY < 0.0F) {
            this.nunlockPosY = 0.0F;
        }

        float showY;
        // If no new level was unlocked and a level other than 0 was played, open centred on that
        // level; otherwise open on the newest unlocked one.
        if (LevelData.instance.nunlock == LevelData.instance.unlock && PoolGame.getGame().gameid != 0) {
            showY = all - this.scrollGroup.findActor("levelView" + PoolGame.getGame().gameid).getY(Align.center) - this.worldHeight / 2.0F;
            if (showY < 0.0F) {
                showY = 0.0F;
            }
        } else {
            showY = this.nunlockPosY;
        }

        this.scrollGroup.setSize(this.worldWidth, all);
        this.scrollGroup.setOrigin(Align.center);
        // Vertical overscroll is only allowed while at or above the top edge; anywhere lower it is
        // switched off each frame.
        this.scrollPane = new MyScrollPane(this.scrollGroup) {
            public void act(float delta) {
                if (this.getScrollY() <= 0.0F) {
                    this.setOverscroll(false, true);
                } else {
                    this.setOverscroll(false, false);
                }

                super.act(delta);
            }
        };
        this.scrollPane.setName("scrollPane");
        // The pane is pinned to the top edge and leaves offset pixels uncovered at the bottom.
        this.scrollPane.setSize(this.worldWidth, this.worldHeight - offset);
        this.scrollPane.setX(this.worldWidth / 2.0F, Align.center);
        this.scrollPane.setY(this.worldHeight, Align.top);
        this.scrollPane.setOrigin(Align.center);
        this.scrollPane.setTouchable(Touchable.enabled);
        this.scrollPane.setOverscroll(false, false);
        // layout must come first: setScrollY clamps to the maximum computed by layout, and
        // updateVisualScroll then jumps there without animating.
        this.scrollPane.layout();
        this.scrollPane.setScrollY(showY);
        this.scrollPane.updateVisualScroll();
        this.inGroup.addActor(this.scrollPane);
        // Added after inGroup, so the overlay draws above the scrolling map.
        this.mapUpView = MapUpViewBase.initMapUpViewBase(offset);
        this.addActor(this.mapUpView);
        // Any first-pointer touch on the map closes the country panel. The listener returns false,
        // so it never claims the touch and the scroll pane still receives drags; touches from a
        // second finger are skipped.
        this.inGroup.addListener(new InputListener() {
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                if (pointer > 0) {
                    return false;
                } else {
                    MapView.this.countryPanelOpen(false);
                    return super.touchDown(event, x, y, pointer, button);
                }
            }
        });
        final Group group_location = this.mapUpView.findActor("group_location");
        final Actor location_top = group_location.findActor("location_top");
        final Actor location_bottom = group_location.findActor("location_bottom");
        group_location.setTouchable(Touchable.childrenOnly);
        // Runs every frame and never finishes. Scrolling more than half a screen plus 120 past the
        // newest level shows the matching arrow; coming back inside that band fades both out. With
        // nunlockPosY 1860 and worldHeight 1280 the band is 1100..2620.
        this.inGroup.addAction(new Action() {
            public boolean act(float delta) {
                // When the content is shorter than the screen there is nowhere to return from, so
                // the arrows stay hidden.
                if (MapView.this.scrollGroup.getHeight() < MapView.this.worldHeight) {
                    group_location.setVisible(false);
                    return false;
                } else {
                    float topY = MapView.this.nunlockPosY - MapView.this.worldHeight / 2.0F - 120.0F;
                    if (topY < 0.0F) {
                        // A negative upper bound becomes -100, so the bottom arrow needs the view
                        // pulled past the top by overscroll.
                        topY = -100.0F;
                    }

                    float bottomY = MapView.this.nunlockPosY + MapView.this.worldHeight / 2.0F + 120.0F;
                    // A larger scrollY means the view is further down the content, below the
                    // newest level, so the top arrow is shown.
                    if (MapView.this.scrollPane.getScrollY() > bottomY) {
                        // The visibility checks start each fade only once per change instead of
                        // every frame.
                        if (!location_top.isVisible()) {
                            group_location.clearActions();
                            location_top.setVisible(true);
                            location_bottom.setVisible(false);
                            group_location.addAction(Actions.fadeIn(0.1F));
                            group_location.setTouchable(Touchable.enabled);
                        }
                    } else if (MapView.this.scrollPane.getScrollY() < topY) {
                        if (!location_bottom.isVisible()) {
                            group_location.clearActions();
                            location_bottom.setVisible(true);
                            location_top.setVisible(false);
                            group_location.addAction(Actions.fadeIn(0.1F));
                            group_location.setTouchable(Touchable.enabled);
                        }
                    } else if (location_bottom.isVisible() || location_top.isVisible()) {
                        group_location.clearActions();
                        // Input is switched off at once, while hiding both arrows waits for the
                        // fade-out to end.
                        group_location.addAction(Actions.sequence(Actions.fadeOut(0.1F), Actions.run(new Runnable() {
                            public void run() {
                                location_bottom.setVisible(false);
                                location_top.setVisible(false);
                            }
                        })));
                        group_location.setTouchable(Touchable.disabled);
                    }

                    return false;
                }
            }
        });
        // Tapping an arrow animates the scroll back to nunlockPosY.
        group_location.addListener(new BiggerClickListener(group_location, 0.9F) {
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                MapView.this.inGroup.addAction(new Action() {
                    float y;
                    float dis;
                    float m;
                    float t;

                    {
                        // The start offset and distance are fixed here; m begins as a 200 px
                        // per-frame step.
                        this.dis = Math.abs((this.y = MapView.this.scrollPane.getScrollY()) - MapView.this.nunlockPosY);
                        this.m = 200.0F;
                        this.t = this.dis / 200.0F;
                    }

                    public boolean act(float delta) {
                        if (this.y == MapView.this.nunlockPosY) {
                            return true;
                        } else {
                            // For distances over 100 px the step becomes dis * 2 * delta, so the
                            // trip takes about half a second: 1200 px at delta 1/60 moves 40 px
                            // per frame for 30 frames. Shorter trips keep the 200 px step and
                            // finish in one clamped frame.
                            if (this.t > 0.5F) {
                                this.m = this.dis / (0.5F / delta);
                            }

                            if (this.y > MapView.this.nunlockPosY) {
                                this.y -= this.m;
                                // Clamping onto the target lets the exact float comparison above
                                // end the action.
                                if (this.y < MapView.this.nunlockPosY) {
                                    this.y = MapView.this.nunlockPosY;
                                }
                            } else {
                                this.y += this.m;
                                if (this.y > MapView.this.nunlockPosY) {
                                    this.y = MapView.this.nunlockPosY;
                                }
                            }

                            MapView.this.scrollPane.setScrollY(this.y);
                            MapView.this.scrollPane.updateVisualScroll();
                            return false;
                        }
                    }
                });
            }
        });
        this.initCountry();
        // Watches the game's doLocation flag. When it is set, the flag is cleared and the map
        // scrolls to the centre of country marker selectCountry with the same half-second easing.
        // The outer action itself never finishes.
        this.inGroup.addAction(new Action() {
            public boolean act(float delta) {
                if (PoolGame.getGame() != null && PoolGame.getGame().doLocation) {
                    PoolGame.getGame().doLocation = false;
                    int selectCountry = PoolGame.getGame().selectCountry;
                    float posY = MapView.this.scrollGroup.findActor("countryView" + selectCountry).getY(Align.center);
                    // Same top-based conversion as nunlockPosY, using the current content height.
                    float PosS = MapView.this.scrollGroup.getHeight() - posY - MapView.this.worldHeight / 2.0F;
                    MapView.this.inGroup.addAction(new Action() {
                        float y;
                        float dis;
                        float m;
                        float t;

                        {
                            this.dis = Math.abs((this.y = MapView.this.scrollPane.getScrollY()) - PosS);
                            this.m = 200.0F;
                            this.t = this.dis / 200.0F;
                        }

                        public boolean act(float delta) {
                            if (this.y == PosS) {
                                return true;
                            } else {
                                if (this.t > 0.5F) {
                                    this.m = this.dis / (0.5F / delta);
                                }

                                if (this.y > PosS) {
                                    this.y -= this.m;
                                    if (this.y < PosS) {
                                        this.y = PosS;
                                    }
                                } else {
                                    this.y += this.m;
                                    if (this.y > PosS) {
                                        this.y = PosS;
                                    }
                                }

                                MapView.this.scrollPane.setScrollY(this.y);
                                MapView.this.scrollPane.updateVisualScroll();
                                return false;
                            }
                        }
                    });
                }

                return false;
            }
        });
        // Each frame works out which country section is on screen. Marker ids grow upward, so
        // centerY shrinks as countryid grows. The loop stops at the first marker the view is more
        // than 40 px below and credits the country before it. With centres 2000 (country 1) and
        // 1000 (country 2), scrollY 1500 yields 1 and scrollY 2100 yields 0.
        this.scrollGroup.addAction(new Action() {
            public boolean act(float delta) {
                if (PoolGame.getGame() == null) {
                    return true;
                } else {
                    int preFlag = -1;
                    float scrollHeight = MapView.this.scrollGroup.getHeight();
                    int newBGIndex = -1;

                    int countryid;
                    float centerY;
                    for(countryid = 1; countryid < MapView.this.mapData.length; ++countryid) {
                        Actor cc = MapView.this.scrollGroup.findActor("countryView" + countryid);
                        // Every country marker from 1 to mapData.length - 1 must exist in
                        // scrollGroup, or this lookup returns null and throws.
                        centerY = scrollHeight - cc.getY(Align.center) - MapView.this.worldHeight / 2.0F;
                        if (MapView.this.scrollPane.getScrollY() > centerY + 40.0F) {
                            preFlag = countryid - 1;
                            break;
                        }

                        // Between centerY and centerY + 40 the previous result is kept, giving a
                        // small band where the flag does not flicker.
                        if (MapView.this.scrollPane.getScrollY() <= centerY) {
                            preFlag = countryid;
                        }
                    }

                    // The game fields are written, and changeFlag raised, only when the section
                    // actually changes.
                    if (PoolGame.getGame().flagIndex != preFlag) {
                        PoolGame.getGame().flagIndex = preFlag;
                        PoolGame.getGame().changeFlag = true;
                    }

                    countryid = preFlag;
                    // newBGIndex stays -1 for the first locked country and for any country whose
                    // key is still in NetData.BGPath; otherwise it is the current section.
                    if (preFlag != Math.min(LevelData.instance.unlockpage + 1, MapView.this.mapData.length)) {
                        if (!NetData.BGPath.containsKey(preFlag)) {
                            newBGIndex = countryid;
                        }
                    }

                    // Same change detection as the flag, this time raising changeBG.
                    if (PoolGame.getGame().bgIndex != newBGIndex) {
                        PoolGame.getGame().bgIndex = newBGIndex;
                        PoolGame.getGame().changeBG = true;
                    }

                    return false;
                }
            }
        });
    }

    /**
     * After the children act, the game's unlockLevels request is taken once and starts the country
     * unlock sequence.
     */
    public void act(float delta) {
        super.act(delta);
        if (PoolGame.getGame().unlockLevels) {
            PoolGame.getGame().unlockLevels = false;
            this.addUnlockCountryAnim();
        }

    }

    /**
     * Picks exactly one follow-up. Unlock-menu variant 2 needs both thresholds, variant 0 only the
     * unlock and daily one, variant 1 only the nunlock and active one. Only when none apply does
     * it go on to the first-enter hint, then the rate, congratulation, finish-hint or play panel.
     */
    public void addPanel() {
        if (LevelData.instance.unlock >= 12 && LevelDailyData.instance.showDailyPointer && LevelData.instance.nunlock >= 34 && LevelSelectHitData.instance.showActivePoint) {
            this.stage.addActor(new UnlockMenuPanel(2));
        } else if (LevelData.instance.unlock >= 12 && LevelDailyData.instance.showDailyPointer) {
            this.stage.addActor(new UnlockMenuPanel(0));
        } else if (LevelData.instance.nunlock >= 34 && LevelSelectHitData.instance.showActivePoint) {
            this.stage.addActor(new UnlockMenuPanel(1));
        } else {
            // The game-wide flag is cleared whether or not the hint is allowed, so the first-enter
            // hint is considered only once.
            if (PoolGame.getGame().firstEnterGame) {
                PoolGame.getGame().firstEnterGame = false;
                if (this.showFirstEnterHint) {
                    this.stage.addActor(new FirstEnterHintPanel());
                }
            }

            // The rate prompt appears only right after a new unlock, while rateShowed is 0, and
            // after playing level 14, 40 or 100.
            if (this.unlockNew && LevelData.instance.rateShowed == 0 && (PoolGame.getGame().gameid == 14 || PoolGame.getGame().gameid == 40 || PoolGame.getGame().gameid == 100)) {
                this.ratePanel();
            } else {
                Runnable runnable2;
                // Once unlock passes the number of level paths, the congratulation panel is shown.
                // It receives a runnable for a pending finish hint, with the first-finish hint
                // taking precedence, or null.
                if (this.unlockNew && LevelData.instance.unlock > LevelData.instance.levelpath.size) {
                    runnable2 = null;
                    if (this.showFirstFinishHint) {
                        runnable2 = new Runnable() {
                            public void run() {
                                MapView.this.stage.addActor(new FirstFinishHintPanel(null));
                                MapView.this.showFirstFinishHint = false;
                            }
                        };
                    } else if (this.showThirdFinishHint) {
                        runnable2 = new Runnable() {
                            public void run() {
                                MapView.this.stage.addActor(new ThirdFinishHintPanel(null));
                                MapView.this.showThirdFinishHint = false;
                            }
                        };
                    }

                    this.stage.addActor(new CongraPanel(runnable2));
                } else {
                    // Otherwise a finish hint panel runs the play-panel runnable when it ends;
                    // with no pending hint the play panel is shown directly if showplay allows.
                    runnable2 = new Runnable() {
                        public void run() {
                            if (MapView.this.showplay) {
                                MapView.this.stage.addActor(PlayPanelBase.initPlayPanel(false));
                            }

                        }
                    };
                    if (this.showFirstFinishHint) {
                        this.stage.addActor(new FirstFinishHintPanel(runnable2));
                        this.showFirstFinishHint = false;
                    } else if (this.showThirdFinishHint) {
                        this.stage.addActor(new ThirdFinishHintPanel(runnable2));
                        this.showThirdFinishHint = false;
                    } else if (this.showplay) {
                        this.stage.addActor(PlayPanelBase.initPlayPanel(false));
                    }
                }
            }

        }
    }

    /**
     * When a background index is active, that country becomes selected and the country list
     * scrolls to centre its row. Rows are 100 high with row i centred at (i + 1) * 100 - 50, so
     * with 10 countries, i = 3 and a 934 high list the offset is 1000 - 350 - 467 = 183, clamped
     * at 0.
     */
    private void countryPanelOpened() {
        if (PoolGame.getGame().bgIndex != -1) {
            PoolGame.getGame().selectCountry = PoolGame.getGame().bgIndex;
            CountryView cv = this.countryGroup.findActor("countryGroup" + PoolGame.getGame().bgIndex);
            cv.doSelect = true;
            float posY = this.countryGroup.getHeight() - cv.getY(Align.center) - this.countryScroll.getHeight() / 2.0F;
            if (posY < 0.0F) {
                posY = 0.0F;
            }

            this.countryScroll.setScrollY(posY);
            this.countryScroll.layout();
            this.countryScroll.updateVisualScroll();
        }

    }

    /**
     * Shows a RatePanel and wires its two buttons. The not button opens RatePanelN, whose close
     * continues to the finish hints or play panel. The love button either calls rateNew and
     * continues at once (only for level 14 with getSdkInt() >= 21) or opens RatePanelY.
     * RatePanelY's close repeats addPanel's congratulation-or-hint choice. Closing the rate panel
     * itself continues the same chain.
     */
    private void ratePanel() {
        this.stage.addActor(new RatePanel(false) {
            public void addListener() {
                super.addListener();
                final Actor btn_not = this.ccsg.findActor("btn_not");
                btn_not.setTouchable(Touchable.enabled);
                btn_not.addListener(new BiggerClickListener(btn_not, 0.9F) {
                    public void clicked(InputEvent event, float x, float y) {
                        super.clicked(event, x, y);
                        SoundPlayer.instance.playsound(SoundData.Setting_Click);
                        hide();
                        MapView.this.stage.addActor(new RatePanelN(false) {
                            protected void onclose() {
                                Runnable runnable = new Runnable() {
                                    public void run() {
                                        if (MapView.this.showplay) {
                                            MapView.this.stage.addActor(PlayPanelBase.initPlayPanel(false));
                                        }

                                    }
                                };
                                if (MapView.this.showFirstFinishHint) {
                                    MapView.this.stage.addActor(new FirstFinishHintPanel(runnable));
                                    MapView.this.showFirstFinishHint = false;
                                } else if (MapView.this.showThirdFinishHint) {
                                    MapView.this.stage.addActor(new ThirdFinishHintPanel(runnable));
                                    MapView.this.showThirdFinishHint = false;
                                } else if (MapView.this.showplay) {
                                    MapView.this.stage.addActor(PlayPanelBase.initPlayPanel(false));
                                }

                            }
                        });
                    }
                });
                final Actor btn_love = this.ccsg.findActor("btn_love");
                btn_love.setTouchable(Touchable.enabled);
                btn_love.addListener(new BiggerClickListener(btn_love, 0.9F) {
                    public void clicked(InputEvent event, float x, float y) {
                        super.clicked(event, x, y);
                        SoundPlayer.instance.playsound(SoundData.Setting_Click);
                        hide();
                        if (PoolGame.getGame().gameid == 14 && PoolGame.getGame().platformAll.doodle.getSdkInt() >= 21) {
                            PoolGame.getGame().platformAll.doodle.rateNew();
                            Runnable runnable = new Runnable() {
                                public void run() {
                                    if (MapView.this.showplay) {
                                        MapView.this.stage.addActor(PlayPanelBase.initPlayPanel(false));
                                    }

                                }
                            };
                            if (MapView.this.showFirstFinishHint) {
                                MapView.this.stage.addActor(new FirstFinishHintPanel(runnable));
                                MapView.this.showFirstFinishHint = false;
                            } else if (MapView.this.showThirdFinishHint) {
                                MapView.this.stage.addActor(new ThirdFinishHintPanel(runnable));
                                MapView.this.showThirdFinishHint = false;
                            } else if (MapView.this.showplay) {
                                MapView.this.stage.addActor(PlayPanelBase.initPlayPanel(false));
                            }
                        } else {
                            MapView.this.stage.addActor(new RatePanelY(false) {
                                protected void onclose() {
                                    Runnable runnable2;
                                    // Here the congratulation choice depends only on unlock
                                    // exceeding the number of level paths; unlockNew is not
                                    // checked.
                                    if (LevelData.instance.unlock > LevelData.instance.levelpath.size) {
                                        runnable2 = null;
                                        if (MapView.this.showFirstFinishHint) {
                                            runnable2 = new Runnable() {
                                                public void run() {
                                                    MapView.this.stage.addActor(new FirstFinishHintPanel(null));
                                                    MapView.this.showFirstFinishHint = false;
                                                }
                                            };
                                        } else if (MapView.this.showThirdFinishHint) {
                                            runnable2 = new Runnable() {
                                                public void run() {
                                                    MapView.this.stage.addActor(new ThirdFinishHintPanel(null));
                                                    MapView.this.showThirdFinishHint = false;
                                                }
                                            };
                                        }

                                        MapView.this.stage.addActor(new CongraPanel(runnable2));
                                    } else {
                                        Runnable runnable = new Runnable() {
                                            public void run() {
                                                if (MapView.this.showplay) {
                                                    MapView.this.stage.addActor(PlayPanelBase.initPlayPanel(false));
                                                }

                                            }
                                        };
                                        if (MapView.this.showFirstFinishHint) {
                                            MapView.this.stage.addActor(new FirstFinishHintPanel(runnable));
                                            MapView.this.showFirstFinishHint = false;
                                        } else if (MapView.this.showThirdFinishHint) {
                                            MapView.this.stage.addActor(new ThirdFinishHintPanel(runnable));
                                            MapView.this.showThirdFinishHint = false;
                                        } else if (MapView.this.showplay) {
                                            MapView.this.stage.addActor(PlayPanelBase.initPlayPanel(false));
                                        }
                                    }

                                }
                            });
                        }

                    }
                });
            }

            protected void onclose() {
                super.onclose();
                Runnable runnable = new Runnable() {
                    public void run() {
                        if (MapView.this.showplay) {
                            MapView.this.stage.addActor(PlayPanelBase.initPlayPanel(false));
                        }

                    }
                };
                if (MapView.this.showFirstFinishHint) {
                    MapView.this.stage.addActor(new FirstFinishHintPanel(runnable));
                    MapView.this.showFirstFinishHint = false;
                } else if (MapView.this.showThirdFinishHint) {
                    MapView.this.stage.addActor(new ThirdFinishHintPanel(runnable));
                    MapView.this.showThirdFinishHint = false;
                } else if (MapView.this.showplay) {
                    MapView.this.stage.addActor(PlayPanelBase.initPlayPanel(false));
                }

            }
        });
    }

    /**
     * Reveals newly unlocked countries. It grows the map upward, keeps the view steady, scrolls 15
     * px per frame to the country marker being opened, reveals the new levels after 0.1 s, then
     * starts the level unlock 0.6 s later. lookLevel is that marker: unlockpage + 1, capped at the
     * last country index.
     */
    public void addUnlockCountryAnim() {
        final int lookLevel = Math.min(LevelData.instance.unlockpage + 1, this.mapData.length - 1);
        // unlockpage is advanced before the new top marker is chosen, so the map grows to the
        // first country still locked afterwards.
        LevelData.instance.unlockpage = LevelData.instance.nextunlockpage;
        Actor lv0 = this.scrollGroup.findActor("countryView" + lookLevel);
        // The marker's Y inside scrollGroup does not change when the group grows, so the value
        // read here stays valid after the resize.
        float preY = lv0.getY(Align.center);
        float preScrollHeight = this.scrollGroup.getHeight();
        Actor second;
        if (LevelData.instance.unlockpage + 1 < this.mapData.length) {
            second = this.scrollGroup.findActor("countryView" + (LevelData.instance.unlockpage + 1));
        } else {
            second = this.scrollGroup.findActor("levelView" + (LevelData.instance.levelCount - 1));
        }

        float all = second.getY(Align.center) + 100.0F;
        this.scrollGroup.setHeight(all);
        this.scrollPane.invalidate();
        this.scrollPane.layout();
        // Growth is added at the top and scrollY counts from the top, so moving by the growth
        // keeps the same content on screen: 3000 growing to 3800 shifts scrollY by 800.
        this.scrollPane.setScrollY(all - preScrollHeight);
        this.scrollPane.updateVisualScroll();
        second = this.scrollGroup.findActor("levelView" + (LevelData.instance.nunlock - 1));
        // nunlockPosY is recomputed for the grown map; unlike in the constructor it is not clamped
        // at 0.
        this.nunlockPosY = this.scrollGroup.getHeight() - second.getY(Align.center) - this.worldHeight / 2.0F;
        final float posY = all - preY - this.worldHeight / 2.0F;
        this.addAction(Actions.sequence(new Action() {
            float y = MapView.this.scrollPane.getScrollY();
            float m = 15.0F;

            public boolean act(float delta) {
                if (this.y == posY) {
                    return true;
                } else {
                    if (this.y > posY) {
                        this.y -= this.m;
                        if (this.y < posY) {
                            this.y = posY;
                        }
                    } else {
                        this.y += this.m;
                        if (this.y > posY) {
                            this.y = posY;
                        }
                    }

                    MapView.this.scrollPane.setScrollY(this.y);
                    MapView.this.scrollPane.updateVisualScroll();
                    return false;
                }
            }
        }, Actions.delay(0.1F), Actions.run(new Runnable() {
            public void run() {
                // For each newly unlocked country, its levels lvcount[c] - all through lvcount[c]
                // - 1 are shown, then the following country marker, capped at the last one. With
                // lvcount 30 and all 10, levels 20..29 appear.
                for(int country = lookLevel; country <= LevelData.instance.unlockpage; ++country) {
                    int startLevel = LevelData.instance.lvcount[country] - MapView.this.mapData[country].all;
                    int endLevel = LevelData.instance.lvcount[country] - 1;

                    for(int level = startLevel; level <= endLevel; ++level) {
                        LevelView lv = MapView.this.scrollGroup.findActor("levelView" + level);
                        lv.setDisplay(true);
                    }

                    LevelView lvx = MapView.this.scrollGroup.findActor("countryView" + Math.min(country + 1, MapView.this.mapData.length - 1));
                    lvx.setDisplay(true);
                }

            }
        }), Actions.delay(0.6F), Actions.run(new Runnable() {
            public void run() {
                MapView.this.unlockLevelAnim();
            }
        })));
    }

    /**
     * Stage input is switched off for the 0.3 s slide and switched back on when it ends. The
     * location arrows are hidden while the panel is open, and clearActions cancels any slide still
     * running.
     */
    public void countryPanelOpen(boolean open) {
        if (open != this.countryOpen) {
            this.countryOpen = open;
            this.stage.getRoot().setTouchable(Touchable.disabled);
            this.mapUpView.findActor("group_location").setVisible(!open);
            if (open) {
                this.countryPanelOpened();
                this.countryPanel.clearActions();
                // Opening puts the panel's bottom-left at x 0, so the panel is on screen. Closing
                // puts its bottom-right there, so the panel sits just off the left edge.
                this.countryPanel.addAction(Actions.sequence(Actions.visible(true), Actions.moveToAligned(0.0F, this.offsetHeight, Align.bottomLeft, 0.3F, Interpolation.fastSlow), Actions.run(new Runnable() {
                    public void run() {
                        MapView.this.stage.getRoot().setTouchable(Touchable.enabled);
                    }
                })));
            } else {
                this.countryPanel.clearActions();
                this.countryPanel.addAction(Actions.sequence(Actions.moveToAligned(0.0F, this.offsetHeight, Align.bottomRight, 0.3F, Interpolation.slowFast), Actions.visible(false), Actions.run(new Runnable() {
                    public void run() {
                        MapView.this.stage.getRoot().setTouchable(Touchable.enabled);
                    }
                })));
            }
        }

    }

    /**
     * Flushing before clipping draws earlier sprites unclipped, and flushing again before clipEnd
     * draws this group's sprites inside the scissor. When clipBegin returns false nothing is
     * drawn.
     */
    public void draw(Batch batch, float parentAlpha) {
        batch.flush();
        if (this.clipBegin()) {
            super.draw(batch, parentAlpha);
            batch.flush();
            this.clipEnd();
        }

    }

    /**
     * Builds the country list panel. On a repeat call the previous list, panel and button
     * listeners are removed first, so clicks do not fire twice. The overlay's back_cut texture
     * becomes a 384 x 996 nine-patch with 20 px borders, and the whole panel is scaled to the
     * height left above offsetHeight.
     */
    public void initCountry() {
        float cutHeight;
        if (this.countryScroll != null) {
            this.countryScroll.remove();
            this.countryPanel.remove();
            this.countryPanel = null;
            this.mapUpView.findActor("group_buttonPage").clearListeners();
            this.mapUpView.findActor("page_back").clearListeners();
            this.mapUpView.findActor("page_back").clearActions();
            this.countryScroll = null;
        }

        Group cutgroup = new Group();
        cutHeight = this.mapData.length * 100.0F;
        // With worldHeight 1280 and offsetHeight 200 the scale is 1080 / 996, about 1.08.
        float scale = (this.worldHeight - this.offsetHeight) / 996.0F;
        Image cut = this.mapUpView.findActor("back_cut");
        cut.remove();
        TextureRegionDrawable drawable = (TextureRegionDrawable)cut.getDrawable();
        NinePatch ninePatch = new NinePatch(drawable.getRegion().getTexture(), 20, 20, 20, 20);
        Image branch = new Image(ninePatch);
        branch.setSize(384.0F, 996.0F);
        cutgroup.setSize(branch.getWidth(), branch.getHeight());
        cutgroup.addActor(branch);
        final Group group_buttonPage = this.mapUpView.findActor("group_buttonPage");
        // The resting position has xmore removed.
        final float posx = group_buttonPage.getX(Align.center) - this.xmore;
        // Each frame the page button is placed at posx plus the panel's right edge. While the
        // panel is closed that edge is at 0, so the button sits at posx, and it slides right by
        // the panel's width as the panel opens. The field is read each frame, so the action
        // follows the panel created later in this method.
        group_buttonPage.addAction(new Action() {
            public boolean act(float delta) {
                group_buttonPage.setX(posx + MapView.this.countryPanel.getX(Align.right), Align.center);
                return false;
            }
        });
        Group group_title = this.mapUpView.findActor("group_title");
        group_title.setOrigin(Align.center);
        group_title.setPosition(189.0F, 968.0F, Align.center);
        this.countryGroup = new Group();
        this.countryGroup.setSize(374.0F, cutHeight);
        this.countryGroup.setOrigin(Align.center);

        int i;
        // One 100 px row per country, centred at (i + 1) * 100 - 50, so country 0 is the bottom
        // row.
        for(i = 0; i < this.mapData.length; ++i) {
            CountryView country = new CountryView(i);
            country.setOrigin(Align.center);
            country.setName("countryGroup" + i);
            country.setPosition(0.0F, (i + 1) * 100 - 50, Align.left);
            this.countryGroup.addActor(country);
        }

        this.countryScroll = new ScrollPane(this.countryGroup);
        this.countryScroll.setSize(374.0F, 934.0F);
        this.countryScroll.setOrigin(Align.center);
        this.countryScroll.setTouchable(Touchable.enabled);
        this.countryScroll.setOverscroll(false, false);
        this.countryScroll.layout();
        this.countryScroll.setPosition(cutgroup.getWidth() / 2.0F + 1.0F, 6.0F, Align.bottom);
        // 467 is half the list's 934 height, so the list opens centred on the last unlocked
        // country, clamped at the top.
        float posY = cutHeight - this.countryGroup.findActor("countryGroup" + LevelData.instance.unlockpage).getY(Align.center) - 467.0F;
        if (posY < 0.0F) {
            posY = 0.0F;
        }

        this.countryScroll.setScrollY(posY);
        this.countryScroll.updateVisualScroll();
        cutgroup.addActor(this.countryScroll);
        cutgroup.addActor(group_title);
        cutgroup.setPosition(0.0F, 0.0F);
        cutgroup.setScale(scale);
        this.countryPanel = new Group();
        // Scaling cutgroup does not change its reported size, so the panel is sized to the scaled
        // dimensions for the aligned moves to use.
        this.countryPanel.setSize(cutgroup.getWidth() * scale, cutgroup.getHeight() * scale);
        this.countryPanel.addActor(cutgroup);
        this.mapUpView.addActor(this.countryPanel);
        this.countryPanel.setVisible(false);
        // The panel's bottom-right is placed at x 0, so it starts off screen to the left.
        this.countryPanel.setPosition(0.0F, this.offsetHeight, Align.bottomRight);
        group_buttonPage.setTouchable(Touchable.enabled);
        group_buttonPage.addListener(new BiggerClickListener(group_buttonPage, 0.9F) {
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                MapView.this.countryPanelOpen(!MapView.this.countryOpen);
                SoundPlayer.instance.playsound(SoundData.Setting_Click);
            }
        });
    }

    /**
     * Blocks stage input, starts the newest unlocked level's unlock animation, then records
     * nunlock as unlock; touch is not re-enabled here. findActor searches all descendants, so the
     * marker inside scrollGroup is found.
     */
    public void unlockLevelAnim() {
        this.stage.getRoot().setTouchable(Touchable.disabled);
        LevelView lv = this.findActor("levelView" + (LevelData.instance.nunlock - 1));
        lv.addUnlockAnim(this.mainScreen);
        LevelData.instance.setUnlock(LevelData.instance.nunlock);
    }

    /**
     * Runs when the map is shown again. It records whether a new level was unlocked and raises the
     * stored stars of the last played level (nlvid) only when nlvstar is higher. It then starts a
     * country unlock, a level unlock, or goes straight to addPanel.
     */
    public void updateUI() {
        if (LevelData.instance.nunlock > LevelData.instance.unlock) {
            this.unlockNew = true;
        }

        if (LevelData.instance.nlvid >= 0 && LevelData.instance.nlvstar > LevelData.instance.levelStars[LevelData.instance.nlvid]) {
            LevelData.instance.levelStars[LevelData.instance.nlvid] = Math.max(LevelData.instance.nlvstar, LevelData.instance.levelStars[LevelData.instance.nlvid]);
        }

        // A country unlock is pending. While that country's key is still in NetData.BGPath,
        // showplay is cleared and a NetworkPanel is shown with addPanel as its runnable. A polling
        // action then waits until the key is gone, menuStatus is 1 and the stage root has a single
        // child, and posts the unlock to run on the next frame. Otherwise the unlock starts at
        // once.
        if (LevelData.instance.nextunlockpage > LevelData.instance.unlockpage) {
            final int unlockCountry = Math.min(LevelData.instance.unlockpage + 1, this.mapData.length - 1);
            if (NetData.BGPath.containsKey(unlockCountry)) {
                this.showplay = false;
                this.addAction(new Action() {
                    public boolean act(float delta) {
                        if (!NetData.BGPath.containsKey(unlockCountry) && MapView.this.mainScreen.menuStatus == 1 && MapView.this.stage.getRoot().getChildren().size == 1) {
                            Gdx.app.postRunnable(new Runnable() {
                                public void run() {
                                    MapView.this.showplay = true;
                                    MapView.this.stage.getRoot().setTouchable(Touchable.disabled);
                                    LevelData.instance.setUnlock(LevelData.instance.nunlock);
                                    LevelView lv = MapView.this.scrollGroup.findActor("countryView" + unlockCountry);
                                    lv.addUnlockCountryAnim();
                                }
                            });
                            return true;
                        } else {
                            return false;
                        }
                    }
                });
                Runnable runnable = new Runnable() {
                    public void run() {
                        MapView.this.addPanel();
                    }
                };
                this.stage.addActor(new NetworkPanel(false, unlockCountry, runnable));
            } else {
                this.stage.getRoot().setTouchable(Touchable.disabled);
                LevelData.instance.setUnlock(LevelData.instance.nunlock);
                LevelView lv = this.scrollGroup.findActor("countryView" + unlockCountry);
                lv.addUnlockCountryAnim();
            }
        } else {
            // A level unlock is played only when the new level exists among the level paths and
            // has not been recorded yet; otherwise the unlock count is committed and addPanel
            // chooses the next panel.
            if (LevelData.instance.nunlock <= LevelData.instance.levelpath.size && LevelData.instance.unlock < LevelData.instance.nunlock) {
                this.unlockLevelAnim();
            } else {
                LevelData.instance.setUnlock(LevelData.instance.nunlock);
                this.addPanel();
            }
        }

    }

    /**
     * Empty: nothing is freed when this is called.
     */
    public void dispose() {
    }
}

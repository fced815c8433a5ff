/*
 * Checks the map's first showing against a prepared save. Five levels are opened with chosen star
 * counts, and an interstitial counter replaces the platform helper; the resume-ad flag is set
 * before the map is built. After two frames the ad must have run exactly once and the flag must be
 * cleared. assertLook then checks what each level view shows, and the scroll must centre the
 * current level.
 */
package com.obbevel.pool.billiards.mabstudio.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.obbevel.pool.billiards.mabstudio.GameTestSupport;
import com.obbevel.pool.billiards.mabstudio.PoolGame;
import com.obbevel.pool.billiards.mabstudio.data.LevelData;
import com.obbevel.pool.billiards.mabstudio.screen.MainScreenBase;
import com.qs.platform.PlatformAll;

import org.junit.Test;

/**
 * The map as it first shows: which levels are open, their star and skull looks, the scroll on
 * the current level, and the interstitial due after a resume, shown once.
 */
public class MapViewFirstShowTest {

    @Test
    public void showsOpenLevelsStarsAndSkullsAndScrollsToTheCurrentLevel() {
        int[] interstitials = {0};
        PlatformAll platform = new PlatformAll();
        platform.doodleHelper = new PlatformAll.DoodleHelper() {
            @Override
            public void showInterstitial() {
                interstitials[0]++;
            }
        };
        PoolGame game = GameTestSupport.start(platform);
        PoolGame.resumeShowAd = true;
        LevelData data = LevelData.instance;
        // With both at 5, levels 0 to 4 are open: index 4 takes the current-level nunlock look,
        // and index 5 stays locked.
        data.unlock = data.nunlock = 5;
        // Star counts pick the look: 3 shows all three stars, 1 shows star1 with two gray stars,
        // and 4 on level index 2 shows the gold ball instead.
        data.levelStars[0] = 3;
        data.levelStars[1] = 1;
        data.levelStars[2] = 4;
        MainScreenBase screen = MapTests.map(game);
        GameTestSupport.frames(2);
        assertEquals(1, interstitials[0]);
        assertFalse(PoolGame.resumeShowAd);

        assertLook(screen, 0, "group_unlock", "star1", "star2", "star3");
        assertLook(screen, 1, "group_unlock", "star1", "star2_gray", "star3_gray");
        assertLook(screen, 2, "group_goldBall", "goldBall");
        assertLook(screen, 4, "group_nunlock", "back_nunlock", "point_nunlock");
        // Level 6 is a hard one: the skull look, locked.
        assertLook(screen, 5, "group_lock", "skull_lock");
        Group level5 = screen.stage.getRoot().findActor("levelView5");
        assertFalse(((Group) level5.findActor("group_lock")).findActor("back_lock").isVisible());
        assertEquals(Touchable.disabled, level5.getTouchable());
        assertFalse(((Group) level(screen, 1).findActor("group_unlock")).findActor("star2").isVisible());

        // The current level sits in the middle of the view.
        ScrollPane scroll = screen.stage.getRoot().findActor("scrollPane");
        // Content height minus scrollY is the content y at the top of the view, and half the stage
        // height below that is its centre. For example, 3000 − 1000 − 400 = 1600, which level 4's
        // centre y must match within 1.
        float centre = scroll.getActor().getHeight() - scroll.getScrollY() - screen.stage.getHeight() / 2;
        assertEquals(level(screen, 4).getY(1), centre, 1);
    }

    private static Group level(MainScreenBase screen, int id) {
        return screen.stage.getRoot().findActor("levelView" + id);
    }

    /**
     * Checks only that the named group and actors are visible, not that the others are hidden; the
     * messages name the actor and the level for a failure.
     */
    private static void assertLook(MainScreenBase screen, int id, String group, String... shown) {
        Group g = level(screen, id).findActor(group);
        assertTrue(group + " of level " + id, g.isVisible());
        for (String name : shown) {
            Actor a = g.findActor(name);
            assertTrue(name + " of level " + id, a.isVisible());
        }
    }
}

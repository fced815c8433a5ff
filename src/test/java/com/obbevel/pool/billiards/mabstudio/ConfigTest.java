/*
 * Checks that ball configs switch force sets at a speed threshold and that a malformed row in the
 * config CSV leaves that field at its default.
 */
package com.obbevel.pool.billiards.mabstudio;

import static org.junit.Assert.assertEquals;
import static org.mockito.ArgumentMatchers.anyString;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.when;

import com.badlogic.gdx.Files;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.qs.platform.PlatformAll;

import org.junit.Test;

import java.io.File;

public class ConfigTest {
    @Test
    public void speedPicksTheForceSetOfBothBalls() {
        GameTestSupport.start(new PlatformAll());
        // Before any update, the first ball config's FORCE is 1200.
        assertEquals(1200, Config.getBallConfig(false).FORCE, 0);
        Config.update(2000);
        // At exactly 2000 the higher set applies: 1800 for false and 2000 for true.
        assertEquals(1800, Config.getBallConfig(false).FORCE, 0);
        assertEquals(2000, Config.getBallConfig(true).FORCE, 0);
        // Just below 2000 the lower set returns, so the threshold is inclusive at 2000.
        Config.update(1999.9f);
        assertEquals(1200, Config.getBallConfig(false).FORCE, 0);
        assertEquals(1400, Config.getBallConfig(true).FORCE, 0);
    }

    @Test
    public void aBadRowKeepsTheDefault() throws Exception {
        GameTestSupport.start(new PlatformAll());
        File dir = java.nio.file.Files.createTempDirectory("config").toFile();
        File csv = new File(dir, "config.csv");
        // Rows 1, 3 and 4 are unusable (non-number, too short, missing value); only MAX_FORCE and
        // the last row, which has no trailing newline, apply.
        java.nio.file.Files.writeString(csv.toPath(), "1,FORCE,abc\r\n2,MAX_FORCE,3100\r\n3\r\n4,max_force\r\n5,HOLE_FORCE,900");
        Files files = Gdx.files;
        Gdx.files = mock(Files.class);
        // Every internal path resolves to the temp CSV; Gdx.files is restored in finally so other
        // tests see the real files.
        when(Gdx.files.internal(anyString())).thenReturn(new FileHandle(csv));
        try {
            Config.loadOtherConfig();
        } finally {
            Gdx.files = files;
        }
        Config.BallConfig config = Config.getBallConfig(false);
        assertEquals(new Config.BallConfig().FORCE, config.FORCE, 0);
        assertEquals(3100, config.MAX_FORCE, 0);
        assertEquals(900, config.HOLE_FORCE, 0);
    }
}

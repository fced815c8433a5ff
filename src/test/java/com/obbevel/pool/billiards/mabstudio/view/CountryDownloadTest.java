/*
 * Checks the download of a country's background from its map node, against a local HTTP server
 * that serves files from a stubs folder. Each test points NetData.site at the server, with a
 * folder prefix that may not exist there, opens the map with progress up to the country and taps
 * its download group. The download runs on its own thread, so waitForDownload polls
 * downloadintpage, which holds the country being fetched and -1 when no fetch runs, while stepping
 * frames. After each test the server stops, the site is restored, and the local file and its
 * folder are deleted so that the next test starts without them.
 */
package com.obbevel.pool.billiards.mabstudio.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Gdx;
import com.obbevel.pool.billiards.mabstudio.GameTestSupport;
import com.obbevel.pool.billiards.mabstudio.PoolGame;
import com.obbevel.pool.billiards.mabstudio.data.LevelDailyData;
import com.obbevel.pool.billiards.mabstudio.data.LevelData;
import com.obbevel.pool.billiards.mabstudio.data.NetData;
import com.obbevel.pool.billiards.mabstudio.panel.NetworkPanel;
import com.obbevel.pool.billiards.mabstudio.screen.MainScreenBase;
import com.obbevel.pool.billiards.mabstudio.view.LevelView.CountryStatus;
import com.qs.platform.PlatformAll;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import java.io.File;

import assetserver.AssetServer;

/**
 * A country whose background is not on the device, downloaded from its map node.
 */
public class CountryDownloadTest {
    private static final int COUNTRY = 3;
    /**
     * Read at construction so that cleanUp can put the static site back after a test changes it.
     */
    private final String site = NetData.site;
    private final PlatformAll platform = new PlatformAll();
    private HttpServer server;
    private MainScreenBase screen;
    private LevelView view;

    @Before
    public void startServer() throws Exception {
        // Port 0 asks for any free port, which openMap reads back from the server's address.
        server = AssetServer.start(0, new File("stubs/assetserver/files"));
    }

    @After
    public void cleanUp() {
        server.stop(0);
        NetData.site = site;
        Gdx.files.local(NetData.bgPath(COUNTRY)).delete();
        // The folder goes after the file; both deletes run whether or not the download succeeded.
        Gdx.files.local(NetData.bgPath(COUNTRY)).parent().delete();
    }

    /**
     * Opens the map with countries 0 to COUNTRY reached, downloading from folder on the server.
     */
    private void openMap(String folder) {
        NetData.site = "http://127.0.0.1:" + server.getAddress().getPort() + folder;
        GameTestSupport.start(platform);
        LevelData data = LevelData.instance;
        data.unlockpage = data.nextunlockpage = COUNTRY;
        // unlock and nunlock are set one past lvcount[COUNTRY - 1], with both pages at COUNTRY, so
        // the map reaches this country.
        data.unlock = data.nunlock = data.lvcount[COUNTRY - 1] + 1;
        LevelDailyData.instance.setShowDailyPointer(false);
        screen = MapTests.map(PoolGame.getGame());
        GameTestSupport.frames(1);
        view = screen.stage.getRoot().findActor("countryView" + COUNTRY);
        // With no local background the node starts in DOWNLOAD status.
        assertEquals(CountryStatus.DOWNLOAD, view.countryStatus);
    }

    @Test
    public void aDownloadUnlocksTheCountry() throws InterruptedException {
        openMap("");
        startDownload();
        // act(0) lets the view pick up the started download and switch to DOWNLOADING before any
        // frame runs.
        view.act(0);
        assertEquals(CountryStatus.DOWNLOADING, view.countryStatus);
        waitForDownload();
        assertEquals(CountryStatus.UNLOCK, view.countryStatus);
        // Success removes the country from BGPath, leaves the file at bgPath, and the progress
        // reads 100.
        assertFalse(NetData.BGPath.containsKey(COUNTRY));
        assertTrue(Gdx.files.local(NetData.bgPath(COUNTRY)).exists());
        assertEquals(100, platform.downloadRelate.getProgress());
    }

    @Test
    public void aFileMissingOnTheServerKeepsTheCountryDownloadable() throws InterruptedException {
        // /none puts every request under a folder with no files on the server, so the fetch fails.
        openMap("/none");
        startDownload();
        waitForDownload();
        assertEquals(CountryStatus.DOWNLOAD, view.countryStatus);
        // Failure keeps the country in BGPath, and leaves neither the file nor a .tmp partial
        // behind.
        assertTrue(NetData.BGPath.containsKey(COUNTRY));
        assertFalse(Gdx.files.local(NetData.bgPath(COUNTRY)).exists());
        assertFalse(Gdx.files.local(NetData.bgPath(COUNTRY) + ".tmp").exists());
    }

    @Test
    public void offlineTheDownloadButtonOpensTheNetworkPanel() {
        platform.doodle = new PlatformAll.Doodle() {
            @Override
            public boolean isNetworkConnected() {
                return false;
            }
        };
        openMap("");
        MapTests.click(view.findActor("group_download"));
        assertTrue(MapTests.top(screen) instanceof NetworkPanel);
        // Offline, the tap opens the network panel and starts no download, so downloadintpage
        // stays -1.
        assertEquals(-1, NetData.instance.downloadintpage);
    }

    private void startDownload() {
        MapTests.click(view.findActor("group_download"));
        assertEquals(COUNTRY, NetData.instance.downloadintpage);
    }

    /**
     * Steps frames while the download runs on its own thread.
     */
    private void waitForDownload() throws InterruptedException {
        // At most 500 rounds of 10 ms, about five seconds, then one more frame so the view sees
        // the final state.
        for (int i = 0; i < 500 && NetData.instance.downloadintpage != -1; i++) {
            Thread.sleep(10);
            GameTestSupport.frames(1);
        }
        GameTestSupport.frames(1);
    }
}

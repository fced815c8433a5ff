package com.obbevel.pool.billiards.mabstudio.data;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.IntMap;
import com.obbevel.pool.billiards.mabstudio.PoolGame;
import com.obbevel.pool.billiards.mabstudio.download.HttpHelper;

/**
 * Country backgrounds that are not on the device yet, and their download.
 */
public class NetData {
    public static NetData instance;
    /**
     * Country index to the path of a background that still has to be downloaded.
     */
    public static IntMap<String> BGPath = new IntMap<>();
    /**
     * The server of the backgrounds: the system property pool.assets, else HttpHelper.S3SITE.
     */
    public static String site = System.getProperty("pool.assets", HttpHelper.S3SITE);
    /**
     * The country being downloaded, -1 for none.
     */
    public int downloadintpage = -1;

    public static void init() {
        instance = new NetData();
        BGPath.clear();
        for (int country = 0; country < PoolGame.getGame().assets.mapDataB.length; country++) {
            if (!bgFile(country).exists()) BGPath.put(country, bgPath(country));
        }
    }

    /**
     * Path of a country's background, the same in the assets, on the server and in local storage.
     */
    public static String bgPath(int country) {
        return "bg/bg_" + (country + 1) + ".png";
    }

    /**
     * A country's background: the bundled one, else the downloaded one (which may not exist yet).
     */
    public static FileHandle bgFile(int country) {
        FileHandle bundled = Gdx.files.internal(bgPath(country));
        return bundled.exists() ? bundled : Gdx.files.local(bgPath(country));
    }

    /**
     * Downloads the country's background unless it is not needed or another download runs. When
     * the file is in place its BGPath entry goes and runnable (may be null) runs on the render
     * thread; a failed download keeps the entry.
     */
    public void checkValidOne(final int country, final Runnable runnable) {
        if (downloadintpage != -1 || !BGPath.containsKey(country)) return;
        downloadintpage = country;
        final FileHandle file = Gdx.files.local(BGPath.get(country));
        PoolGame.getGame().platformAll.downloadRelate.download(site + "/" + BGPath.get(country), file, new Runnable() {
            @Override
            public void run() {
                downloadintpage = -1;
                if (!file.exists()) return;
                BGPath.remove(country);
                if (runnable != null) runnable.run();
            }
        });
    }
}

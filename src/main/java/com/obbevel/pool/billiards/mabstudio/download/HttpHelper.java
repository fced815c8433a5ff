/*
 * Holds one shared constant: the base web address for the game's assets.
 */
package com.obbevel.pool.billiards.mabstudio.download;

public class HttpHelper {
    public static final String S3SITE = "http://assets.example/pool2020";
}

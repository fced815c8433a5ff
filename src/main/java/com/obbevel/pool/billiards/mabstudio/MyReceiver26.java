/*
 * Receives the alarm broadcasts and posts one notification each, which opens MainActivity when
 * tapped. The "id" extra chooses the message pool, and a random 0 or 1 picks the entry: id 0, or
 * any value outside 1 to 7, uses text1, ids 1 to 6 use text2, and id 7 uses text3. The id also
 * becomes the notification id, so a later broadcast with the same id replaces the earlier
 * notification rather than adding another.
 */
package com.obbevel.pool.billiards.mabstudio;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.Log;

import com.badlogic.gdx.math.MathUtils;

public class MyReceiver26 extends BroadcastReceiver {
    /**
     * Every notification posted here uses this channel; from API 26 a notification must name one.
     */
    String channelID = "pooltour_01";
    String channelName = "PoolTour";
    String ColorStr = "#53c95b";

    /**
     * text1 and text2 each need at least two entries, since onReceive indexes both with a random 0
     * or 1.
     */
    static String[] text1 = new String[]{
            "Come on, we are looking forward to witness your great performance once again!"
            ,"Have you shot all the object balls into pockets?"
    };

    static String[] text2 = new String[]{
            "Let's see how many levels you can go through!"
            ,"The more trophies you achieve, the more cues with nice looking you win!"
    };

    static String text3 = "It has been two weeks since we met last time! Our billiards really miss your excellent skills!";

    /**
     * Returns the character for the given code point, or an empty string before API 16.
     */
    public static String emoji(int codePoint) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            // Character.toChars gives a surrogate pair for code points above 0xFFFF and throws
            // IllegalArgumentException for invalid ones.
            return String.valueOf(Character.toChars(codePoint));
        }
        return "";
    }

    private Bitmap getBitmapFromDrawable(Drawable drawable) {
        // A BitmapDrawable's own bitmap is returned as is; any other drawable is drawn into a new
        // ARGB_8888 bitmap at its intrinsic size.
        if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) drawable).getBitmap();
        }

        final Bitmap bmp = Bitmap.createBitmap(drawable.getIntrinsicWidth(),
                drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        final Canvas canvas = new Canvas(bmp);
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        return bmp;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            String appName = context.getResources().getString(R.string.game_name);
            // MathUtils.random(int, int) includes both ends, so index is 0 or 1.
            int index = MathUtils.random(0, 1);
            String content = text1[index];


            // Example: id 3 falls in 1 to 6 and shows text2[index]; id 7, the 14-day alarm, shows
            // text3 whatever index is.
            int id = intent.getIntExtra("id", 0);
            if (id >= 1 && id <= 6) {
                content = text2[index];
            } else if (id == 7) {
                content = text3;
            }


            Intent launchIntent = new Intent(context, MainActivity.class);
            PendingIntent pi;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
                // Request code 0 is used for every notification, so they all share one tap
                // PendingIntent, which FLAG_UPDATE_CURRENT updates in place.
                pi = PendingIntent.getActivity(context, 0, launchIntent, PendingIntent.FLAG_IMMUTABLE|PendingIntent.FLAG_UPDATE_CURRENT);
            }else {
                pi = PendingIntent.getActivity(context, 0, launchIntent, PendingIntent.FLAG_UPDATE_CURRENT);
            }

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                NotificationChannel channel = new NotificationChannel(channelID, channelName, NotificationManager.IMPORTANCE_DEFAULT);
                // Creating a channel whose id already exists does not duplicate it, so this can
                // run on every broadcast.
                notificationManager.createNotificationChannel(channel);
                Bitmap bmp = getBitmapFromDrawable(context.getApplicationInfo().loadIcon(context.getPackageManager()));
                Notification notification = new Notification.Builder(context, channelID)
                        .setSmallIcon(R.mipmap.ic_small)
                        .setLargeIcon(bmp)
                        .setContentIntent(pi)
                        .setContentTitle(appName)
                        .setContentText(content)
                        .setColor(Color.parseColor(ColorStr))
                        .build();
                notificationManager.notify(id, notification);
                Log.i("Notification", "onReceive" + content);
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Notification.Builder builder = new Notification.Builder(context);
                Bitmap bmp = getBitmapFromDrawable(context.getApplicationInfo().loadIcon(context.getPackageManager()));
                builder.setSmallIcon(R.mipmap.ic_small)
                        .setLargeIcon(bmp)
                        .setContentIntent(pi)
                        .setContentTitle(appName)
                        .setContentText(content)
                        .setColor(Color.parseColor(ColorStr));
                notificationManager.notify(id, builder.build());
                Log.i("Notification", "onReceive" + content);
            } else {
                Notification.Builder builder = new Notification.Builder(context);
                Bitmap bmp = getBitmapFromDrawable(context.getApplicationInfo().loadIcon(context.getPackageManager()));
                builder.setSmallIcon(R.mipmap.ic_small)
                        .setLargeIcon(bmp)
                        .setContentIntent(pi)
                        .setContentTitle(appName)
                        .setContentText(content);
                notificationManager.notify(id, builder.build());
                Log.i("Notification", "onReceive" + content);
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }
}

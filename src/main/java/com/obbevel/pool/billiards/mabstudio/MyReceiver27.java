/*
 * Receives alarm broadcasts and posts one notification each, opening MainActivity on tap, with its
 * text chosen by the "id" extra. Ids 0, 1 and 3 draw from text1, id 2 from text2, id 4 from text3
 * and id 5 from text4; any other id posts an empty text. The static lists text5 and text6 keep
 * their draws across broadcasts within one process, so id 1 avoids repeating id 0's pick. The
 * message arrays are built with emoji when the class loads.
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
import com.badlogic.gdx.utils.Array;

public class MyReceiver27 extends BroadcastReceiver {
    /**
     * Same channel id and name as MyReceiver26, so notifications from both receivers land in one
     * channel.
     */
    String channelID = "pooltour_01";
    String channelName = "PoolTour";
    String ColorStr = "#53c95b";


    //闹钟推送 - 1
    public static String[] text1 = new String[]{
            emoji(0x1F514, 1)+"New levels are available now!"
            ,emoji(0x1F9D0, 1)+"Come try the latest levels!"
            ,emoji(0x1F632, 1)+"Are you the 1% to pass this levels?"
            ,"Take your time and play"+emoji(0x1F3B1, 2)+"for a while!"
            ,emoji(0x1F4AA, 1)+"Try it again. You will beat this level!"
            ,"Time to have a rest"+emoji(0x1F3B1, 3)+emoji(0x1F3B1, 3)+emoji(0x1F3B1, 3)
    };

    //闹钟推送 - 2
    static String[] text2 = new String[]{
             "Today's Daily Challenge is ready!"+emoji(0x2694, 2)+"Play Now!"+emoji(0x2694, 3)
            ,"A new Daily Challenge"+emoji(0x1F5D3, 2)+"is waiting for you!"
            ,"The new Daily Level is here! Just try it!"+emoji(0x270C, 3)
            ,"Try new levels and get awards!"+emoji(0x1F381, 3)
            ,emoji(0x1F928, 1)+"Haven't got a trophy yet this month"
            ,"Today's medal"+emoji(0x1F3C5, 2)+"is going to reset soon"
            ,"Come\u00A0and\u00A0collect\u00A0monthly\u00A0trophies!"+emoji(0x1F3C6, 3)
            ,emoji(0x1F50E, 1)+"Can you solve the Daily Level of today?"
            ,emoji(0x1F6A9, 1)+"A new country is going to be unlocked!"
            ,"Only a few more EXP to unlock a new country"+emoji(0x1F6A9, 3)
            ,"A new cue is waiting for you!"
            ,"Only a few more EXP to unlock a new cue"+emoji(0x1F3B1, 3)
            ,"New mode is arriving!"
            ,"Only a few more EXP to unlock a new mode"+emoji(0x1F917, 3)
    };
    /**
     * Static, so the draws carry over between broadcasts only while the process lives. Ids 1 and 3
     * read text5 as filled by an id 0 broadcast, or refill it from text1 in a new process.
     */
    static Array<String> text5=null;
    /**
     * Rebuilt from all fourteen text2 entries on every id 2 broadcast before drawing, so the
     * removal after a draw does not affect a later id 2 pick.
     */
    static Array<String> text6=null;


    //闹钟推送 - 3
    static String[] text3 = new String[]{
             emoji(0x1F381, 1)+emoji(0x1F381, 1)+emoji(0x1F381, 1)+"Your gift awaits. Open your game to collect it!"
            ,emoji(0x1F389, 1)+"Welcome back!"+emoji(0x1F389, 2)+"Here's a gift for you."
            ,"A special"+emoji(0x1F381, 2)+"awaits!"
            ,"Remember to grab your gift!"+emoji(0x1F381, 3)
    };


    //闹钟推送 - 4
    static String[] text4 = new String[]{
             emoji(0x1F38A, 1)+"Ad free for the next 24 hours!"+emoji(0x1F38A, 3)
            ,emoji(0x1F6AB, 1)+"Ad free, only today!"
            ,emoji(0x1F3B1, 1)+"No ads today, why not play?"+emoji(0x1F929,3)
    };

    /**
     * Returns the character for the given code point, padded with spaces:
     * 0 none, 1 after, 2 both sides, 3 before.
     */
    public static String emoji(int codePoint, int spacing) {
        // The static string arrays call this while the class loads, so for them this version check
        // runs once per process.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            char[] chars = Character.toChars(codePoint);
            String character = String.valueOf(chars);
            // Example: "play"+emoji(c, 2)+"for" gives "play", a space, the character, a space,
            // then "for".
            switch (spacing) {
                case 0:
                    return character;
                case 1:
                    return character + " ";
                case 2:
                    return " " + character + " ";
                case 3:
                    return " " + character;
                // An unknown spacing drops the character completely.
                default:
                    return "";
            }
        }
        // Without the character, spacing 2 still returns one space so neighbouring words stay
        // apart.
        // Example: "play"+" "+"for" gives "play for".
        if(spacing==2){
            return " ";
        }
        return "";
    }

    private Bitmap getBitmapFromDrawable(Drawable drawable) {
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

            // Starts empty, so an id other than 0 to 5 posts a notification with no text.
            String content = "";
            int id = intent.getIntExtra("id", 0);
            // In a fresh process text5 is still null, so an id 1 or 3 broadcast that arrives first
            // draws from a full copy of text1.
            if (text5 == null) text5 = new Array<>(text1);
            if (id == 0) {
                // Id 0 always starts a new round from a fresh copy of all six text1 entries, then
                // removes the one it picked.
                text5 = new Array<>(text1);
                content = text5.random();
                // With identity false, removeValue drops the first entry equal to content.
                // Example: of six entries, id 0 removes one and id 1 removes another, leaving
                // four.
                text5.removeValue(content, false);
            } else if (id == 1) {
                content = text5.random();
                // Drawing from what id 0 left means id 1 shows a different text1 line from id 0's
                // within the same process.
                text5.removeValue(content, false);
            } else if (id == 2) {
                text6=new Array<>(text2);
                content = text6.random();
                text6.removeValue(content, false);
            } else if (id == 3) {
                // Id 3 draws without removing, so it can repeat the text already shown for id 0 or
                // id 1.
                content = text5.random();
            } else if (id == 4) {
                // MathUtils.random includes both ends, so length - 1 keeps the index inside the
                // array.
                int index = MathUtils.random(0, text3.length - 1);
                content = text3[index];
            } else if (id == 5) {
                int index = MathUtils.random(0, text4.length - 1);
                content = text4[index];
            }


            Intent launchIntent = new Intent(context, MainActivity.class);
            PendingIntent pi;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
                // All notifications share request code 0, so there is one tap PendingIntent that
                // FLAG_UPDATE_CURRENT refreshes in place.
                pi = PendingIntent.getActivity(context, 0, launchIntent, PendingIntent.FLAG_IMMUTABLE|PendingIntent.FLAG_UPDATE_CURRENT);
            }else {
                pi = PendingIntent.getActivity(context, 0, launchIntent, PendingIntent.FLAG_UPDATE_CURRENT);
            }

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                NotificationChannel channel = new NotificationChannel(channelID, channelName, NotificationManager.IMPORTANCE_DEFAULT);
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
                // The notification id equals the alarm id, so a repeat broadcast with the same id
                // replaces its earlier notification.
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

/*
 * Schedules a series of wake-up alarms, one per entry in days, each at 19:00 on its day offset.
 * Each alarm delivers a broadcast to MyReceiver26 with the entry's index as the "id" extra. add
 * registers the alarms, and cancelAll removes them along with any showing notifications. Both
 * sides build PendingIntents from the same component, action and request code, so cancelAll can
 * match what add registered.
 */
package com.obbevel.pool.billiards.mabstudio;

import android.app.AlarmManager;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.util.Log;

import java.util.Calendar;
import java.util.Date;

public class MyReceiver {

    /**
     * Day offsets for the alarms, one alarm per entry in add and cancelAll.
     */
    static int []days ={0,1,2,3,5,7,9,14};


    public static void add(Context context){
        // The base is midnight today, or midnight tomorrow once 19:00 has passed, so the offset-0
        // alarm is not already in the past.
        long today0 = todayZero();

        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        if (alarmManager == null) return ;
        // Example: days[4] is 5, so the trigger is today0 plus (5*24+19) = 139 hours, or
        // 500,400,000 ms.
        for(int i = 0; i < days.length; i++) {
            // 19:00 on each day offset
            long triggerTime = today0 + (days[i]*24 + 19)*60*60*1000L;
            System.out.println("reveiver : "+new Date(triggerTime));
            Intent intent = new Intent(context, MyReceiver26.class)
                    .setAction(MainActivity.class.getName());

            intent.setFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);

            // The index, not the day offset, is sent; MyReceiver26 picks its text and notification
            // id from it, so index 7 (14 days) gets its own message.
            intent.putExtra("id", i);
            PendingIntent pendingIntent;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
                // Request code i keeps the alarms apart, since extras are ignored when
                // PendingIntents are matched. FLAG_UPDATE_CURRENT refreshes the extras of an
                // existing one, so a repeated add replaces each alarm instead of stacking a copy.
                pendingIntent = PendingIntent.getBroadcast(context, i, intent, PendingIntent.FLAG_IMMUTABLE|PendingIntent.FLAG_UPDATE_CURRENT);
            }else {
                pendingIntent = PendingIntent.getBroadcast(context, i, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            }

            Log.i("Notification", "Notification 版本测试");
            Log.i("Notification", "Notification 版本 3");
            alarmManager.set(AlarmManager.RTC_WAKEUP, triggerTime, pendingIntent);
            Log.i("Notification", "send notify id=" + i + "  Notification Time : " + new Date(triggerTime));
        }

    }

    public static void cancelAll(Context context){
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        manager.cancelAll();

        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // cancel matches by component, action and request code, not by extras or intent flags, so
        // the intents rebuilt by makePendingIntent match the ones add set.
        for(int i = 0; i < days.length; i++) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
                alarmManager.cancel(makePendingIntent(context, i, PendingIntent.FLAG_IMMUTABLE|PendingIntent.FLAG_UPDATE_CURRENT));
            }else {
                alarmManager.cancel(makePendingIntent(context, i, PendingIntent.FLAG_UPDATE_CURRENT));
            }
            Log.i("Notification", "cancel notify id=" + i);
        }
    }

    public static PendingIntent makePendingIntent(Context context,int id,int flag){
        Intent intent = new Intent(context, MyReceiver26.class)
                .setAction(MainActivity.class.getName()).putExtra("id",id);
        return PendingIntent.getBroadcast(context, id, intent,flag);
    }

    static long todayZero() {
        Calendar calendar = Calendar.getInstance();
        Date date = new Date();
        calendar.setTime(date);
        int currentHour = calendar.get(Calendar.HOUR_OF_DAY);
        if (currentHour >= 19) {
            calendar.add(Calendar.DATE, 1); // past 19:00, count from tomorrow
        }
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTime().getTime();
    }
}

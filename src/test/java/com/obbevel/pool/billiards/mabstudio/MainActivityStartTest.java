/*
 * Runs MainActivity through its Android lifecycle under Robolectric. The first test checks startup
 * effects, such as the install day, the Android platform and the ad flags, and then catches the
 * System.exit in onDestroy with a SecurityManager. The second checks the eight daily reminder
 * alarms and their cancellation. The third answers the storage permission request both ways.
 */
package com.obbevel.pool.billiards.mabstudio;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlarmManager;
import android.content.Context;
import android.content.pm.PackageManager;

import com.badlogic.gdx.Gdx;
import com.qs.assets.AssetsValues;
import com.qs.platform.android.PlatformAndroid;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowToast;

import java.security.Permission;
import java.util.Calendar;
import java.util.List;

/**
 * Starts MainActivity under Robolectric (the README's Android start), with its reminders and the
 * storage permission.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityStartTest {

    @Test
    public void runsCreateStartResumePauseStopDestroy() throws Exception {
        // Reset first, so the asserts after resume show that the activity itself set both flags.
        PoolGame.resumeShowAd = false;
        PoolGame.bannerScreenHeight = 0;
        Calendar installed = Calendar.getInstance();
        installed.set(2024, Calendar.MAY, 20, 15, 30);
        Context app = RuntimeEnvironment.getApplication();
        // Sets a fake first-install time with minutes, so the check below can show they are
        // dropped.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).firstInstallTime = installed.getTimeInMillis();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class);
        MainActivity activity = controller.create().start().resume().get();
        // The libGDX application is the activity itself once it is created.
        assertSame(activity, Gdx.app);
        Calendar installDay = Calendar.getInstance();
        installDay.clear();
        installDay.set(2024, Calendar.MAY, 20);
        // The stored install time is cut to midnight, local time, of the install day.
        assertEquals(installDay.getTimeInMillis(), DoodleGame.firstInstallTime);
        assertTrue(PoolGame.getGame().platformAll instanceof PlatformAndroid);
        assertTrue(PoolGame.bannerScreenHeight > 0);
        assertTrue(PoolGame.resumeShowAd);
        controller.pause().stop();

        int[] exit = {-1};
        // checkPermission allows everything, including removing this manager later; checkExit
        // records the status and throws so the test JVM keeps running.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                exit[0] = status;
                throw new SecurityException("exit " + status);
            }
        });
        try {
            controller.destroy();
        } catch (SecurityException e) {
            // onDestroy ends in System.exit, stopped here
        } finally {
            System.setSecurityManager(null);
        }
        // onDestroy must have exited with status 0; -1 would mean exit was never reached.
        assertEquals(0, exit[0]);
    }

    @Test
    public void startAndPauseScheduleEightRemindersThatCancelAllRemoves() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup().windowFocusChanged(true);
        MainActivity activity = controller.get();
        ShadowAlarmManager alarms = shadowOf((AlarmManager) activity.getSystemService(Context.ALARM_SERVICE));
        assertReminders(alarms.getScheduledAlarms());
        controller.pause();
        // Still eight after pause, so rescheduling with the same request codes replaces the alarms
        // rather than adding more.
        assertReminders(alarms.getScheduledAlarms());
        MyReceiver.cancelAll(activity);
        assertEquals(0, alarms.getScheduledAlarms().size());
    }

    private static void assertReminders(List<ShadowAlarmManager.ScheduledAlarm> list) {
        // Day offsets indexed by reminder id; each fires at 19:00, e.g. id 4 is today0 + (5*24+19)
        // hours = today0 + 139 hours.
        int[] days = {0, 1, 2, 3, 5, 7, 9, 14};
        long today0 = MyReceiver.todayZero();
        assertEquals(8, list.size());
        for (ShadowAlarmManager.ScheduledAlarm alarm : list) {
            int id = shadowOf(alarm.operation).getSavedIntent().getIntExtra("id", -1);
            // Request code equals id, so each reminder has its own PendingIntent and cancelAll can
            // reach all of them.
            assertEquals(id, shadowOf(alarm.operation).getRequestCode());
            assertEquals(MyReceiver26.class.getName(), shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());
            assertEquals(today0 + (days[id] * 24 + 19) * 3600_000L, alarm.triggerAtTime);
        }
    }

    @Test
    public void storageRequestIsAnsweredForGrantAndRefusal() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Cleared so a value set when the activity started cannot hide the grant's effect.
        AssetsValues.sdCard = null;
        PoolGame.getGame().platformAll.doodle.requestStorage();
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        // 321 is PlatformAndroid.REQUEST_STORAGE; the runtime request is only made on API 23 and
        // up.
        assertEquals(321, request.requestCode);
        assertArrayEquals(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, request.requestedPermissions);

        // A refusal shows a toast and leaves sdCard unset; the grant that follows sets it to the
        // external files directory.
        activity.onRequestPermissionsResult(321, request.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("Unable to grant perssion.", ShadowToast.getTextOfLatestToast());
        assertNull(AssetsValues.sdCard);

        activity.onRequestPermissionsResult(321, request.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals(activity.getExternalFilesDir(null), AssetsValues.sdCard);
    }
}

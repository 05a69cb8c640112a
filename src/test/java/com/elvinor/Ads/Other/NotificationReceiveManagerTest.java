/*
 * Tests when and what the app's notification receiver posts. The first test serves notification
 * flags through AppDriver's backend and runs the app to the terms screen. It then checks that a
 * single hourly RTC_WAKEUP alarm exists, fires that alarm and inspects the notification it posts.
 * The second test sends a broadcast straight to NotificationReceiveManager before any config is
 * fetched. It runs under a default time zone shifted so that local time is 12:30, and restores the
 * zone afterwards.
 */
package com.elvinor.Ads.Other;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Looper;

import com.elvinor.Activity.TermsOfUseApp.TermsOfUseActivity;
import com.elvinor.Ads.Activity.SplashActivity;
import com.elvinor.AppDriver;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.SimpleTimeZone;
import java.util.TimeZone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;

@RunWith(RobolectricTestRunner.class)
public class NotificationReceiveManagerTest {
    /** The splash sets an hourly alarm; at a configured hour (read as the receiver reads it) it posts one of the texts. */
    @Test
    public void hourlyAlarmPostsConfiguredText() throws Exception {
        Date now = new Date();
        // Joins the current and the next hour as two digits with '|'; at 23:40, for example, this
        // gives "23|00". Listing the next hour keeps the check passing if the hour turns during
        // the run.
        String hours = new SimpleDateFormat("HH").format(now) + "|" + new SimpleDateFormat("HH").format(new Date(now.getTime() + 3600000));
        // Each flag is written into the served ads.json before launch, so the app gets these
        // values from its first fetch.
        AppDriver app = new AppDriver().flag("get_started", 0).flag("is_notification", "1").flag("noti_time", hours)
                .flag("noti_text", "Someone is online|Come and talk");
        app.launch();
        app.runUntil(TermsOfUseActivity.class);
        Application context = RuntimeEnvironment.getApplication();
        List<ScheduledAlarm> alarms = shadowOf(context.getSystemService(AlarmManager.class)).getScheduledAlarms();
        assertEquals(1, alarms.size());
        assertEquals(AlarmManager.RTC_WAKEUP, alarms.get(0).getType());
        assertEquals(3600000, alarms.get(0).getIntervalMs());

        // Fires the alarm's PendingIntent directly instead of advancing the clock an hour;
        // run(100) then lets the main looper deliver it.
        alarms.get(0).operation.send();
        app.run(100);
        List<Notification> posted = shadowOf(context.getSystemService(NotificationManager.class)).getAllNotifications();
        assertEquals(1, posted.size());
        String text = posted.get(0).extras.getCharSequence(Notification.EXTRA_TEXT).toString();
        // The receiver may pick either configured text, so both are accepted; the text it posted
        // becomes the failure message.
        assertTrue(text, text.equals("Someone is online") || text.equals("Come and talk"));
        assertEquals("Live Video Call", posted.get(0).extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals(SplashActivity.class.getName(), shadowOf(posted.get(0).contentIntent).getSavedIntent().getComponent().getClassName());
    }

    /** Before any config has saved times and texts, the default hours and texts apply. */
    @Test
    public void defaultHoursAndTextsBeforeAnyConfig() throws Exception {
        // A zone in which it is now 12:30, one of the default hours.
        long utcMinutes = System.currentTimeMillis() / 60000 % 1440;
        // Offset from UTC in ms. At 03:10 UTC, for example, utcMinutes is 190 and the offset is
        // (750 - 190) minutes, which is +9:20 and gives 12:30 local time. After 12:30 UTC the
        // offset is negative.
        TimeZone.setDefault(new SimpleTimeZone((int) (12 * 60 + 30 - utcMinutes) * 60000, "noon"));
        try {
            Application context = RuntimeEnvironment.getApplication();
            // An explicit broadcast reaches the receiver without launching the app, so no config
            // has been saved.
            context.sendBroadcast(new Intent(context, NotificationReceiveManager.class));
            shadowOf(Looper.getMainLooper()).idle();
            List<Notification> posted = shadowOf(context.getSystemService(NotificationManager.class)).getAllNotifications();
            assertEquals(1, posted.size());
            String text = posted.get(0).extras.getCharSequence(Notification.EXTRA_TEXT).toString();
            assertTrue(text, text.equals("Come back to see whats new!") || text.equals("rewards unlocked! click to check now!"));
        } finally {
            // null restores the JVM's initial default zone; doing it in finally keeps a failed
            // assert from leaving the shifted zone for later tests.
            TimeZone.setDefault(null);
        }
    }
}

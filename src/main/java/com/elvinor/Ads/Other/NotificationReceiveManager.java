/*
 * Posts a reminder notification when a broadcast arrives during one of a set of hours. onReceive
 * reads a pipe-separated hour list and message list from AppPreferences, using built-in defaults
 * when a key is missing. If the current hour is in the list, it picks a random message and passes
 * it to showNotification. showNotification builds a notification that opens SplashActivity,
 * creates a channel named after the app on API 26 and above, and posts the notification under a
 * fixed id.
 */
package com.elvinor.Ads.Other;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import com.elvinor.Ads.Activity.SplashActivity;

import com.dhyan.globalvideocall.livevidecall.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Random;

import app.ads.AppPreferences;
import androidx.core.app.NotificationCompat;

public class NotificationReceiveManager extends BroadcastReceiver {

  public String appName;
  public static AppPreferences preferenceStore;

  public void showNotification(Context context, String message) {

    appName = context.getResources().getString(R.string.app_name);
    // A null message posts nothing.
    if (message != null) {
      Intent intent = new Intent(context, SplashActivity.class);
      // The timestamp in the data URI and in the action makes each intent distinct, so getActivity
      // with request code 0 does not reuse an earlier PendingIntent.
      intent.setData(Uri.parse("custom://" + System.currentTimeMillis()));
      intent.setAction("actionstring" + System.currentTimeMillis());
      intent.setFlags(
          Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
      PendingIntent pendingNotificationIntent =
          PendingIntent.getActivity(context, 0, intent, 0);
      Notification notification;
      // The app name serves as the channel id both here and when the channel is created below. The
      // two must match for the notification to appear on API 26 and above.
      NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(context, appName);

      int icon =
          Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP
              ? R.drawable.notification_icon
              : R.drawable.ic_icon;
      mBuilder.setSmallIcon(icon);
      mBuilder.setContentText(message);
      mBuilder.setAutoCancel(true);
      mBuilder.setColor(
          context.getResources().getColor(R.color.buttonColor));
      mBuilder.setContentIntent(pendingNotificationIntent);
      mBuilder.setPriority(Notification.PRIORITY_LOW);
      mBuilder.setCategory(NotificationCompat.CATEGORY_SERVICE);
      mBuilder.setWhen(System.currentTimeMillis());
      Uri alarmSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
      mBuilder.setSound(alarmSound);
      mBuilder.setContentTitle(context.getResources().getString(R.string.app_name));
      notification = mBuilder.build();
      NotificationManager mNotificationManager =
          (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

      NotificationChannel channel = null;
      if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
        channel =
            new NotificationChannel(appName, appName, NotificationManager.IMPORTANCE_DEFAULT);
      }
      if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
        mNotificationManager.createNotificationChannel(channel);
      }
      // Because the id is fixed at 1, each new notification replaces any earlier one still
      // showing.
      mNotificationManager.notify(1, notification);
    }
  }

  @Override
  public void onReceive(Context context, Intent intent) {
    preferenceStore = new AppPreferences(context);
    String noti_times = "9|12|15|18|21";
    // Reading with a null default tells a missing key apart from a stored value. Only a stored
    // value replaces the default.
    if (preferenceStore.sharedPreferences.getString("noti_time", null) != null)
      noti_times =
          preferenceStore.sharedPreferences.getString("noti_time", "");
    String noti_text =
        "Come back to see whats new!|rewards unlocked! click to check now!";
    if (preferenceStore.sharedPreferences.getString("noti_text", null) != null)
      noti_text =
          preferenceStore.sharedPreferences.getString("noti_text", "");
    // split takes a regex, so the pipe is escaped: "9|12" gives ["9", "12"].
    String database[] = noti_times.split("\\|");

    String[] notiDatabase = noti_text.split("\\|");
    try {
      List<String> stringList = new ArrayList<>();
      stringList.addAll(Arrays.asList(database));
      // HH gives a zero-padded 24-hour hour, so at 3 PM it yields "15", which matches the default
      // entry "15".
      String notifTime = new SimpleDateFormat("HH").format(new Date());
      Log.d("TAG", "NotificationReceiveManager: " + notifTime);
      if (stringList.contains(notifTime)) {
        Log.d("TAG", "NotificationReceiveManager: Done");
        // nextInt(length) returns an index from 0 to length-1. With the two default messages, that
        // is 0 or 1.
        int position = new Random().nextInt(notiDatabase.length);
        showNotification(context, notiDatabase[position]);
      }
    } catch (Exception e) {
      // Any exception is logged and dropped, so the broadcast ends without a notification.
      Log.i("TAG", "NotificationReceiveManager == " + e.getMessage());
    }
  }
}

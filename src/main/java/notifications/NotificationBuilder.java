package notifications;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;

import androidx.core.app.NotificationCompat;

/**
 * Builds a notification on a channel. The caller sets the icon, time and sound on the
 * notification field and the colour, tap intent, priority and category as fields; build()
 * applies them.
 */
public class NotificationBuilder {
    public Notification notification = new Notification();
    public int color;
    public PendingIntent contentIntent;
    public int priority;
    public String category;
    private final NotificationCompat.Builder builder;

    public NotificationBuilder(Context context, String channelId) {
        builder = new NotificationCompat.Builder(context, channelId);
    }

    public NotificationBuilder setContentTitle(CharSequence title) {
        builder.setContentTitle(title);
        return this;
    }

    public NotificationBuilder setContentText(CharSequence text) {
        builder.setContentText(text);
        return this;
    }

    public NotificationBuilder setAutoCancel(boolean autoCancel) {
        builder.setAutoCancel(autoCancel);
        return this;
    }

    public Notification build() {
        builder.setSmallIcon(notification.icon)
                .setWhen(notification.when)
                .setSound(notification.sound)
                .setColor(color)
                .setContentIntent(contentIntent)
                .setPriority(priority)
                .setCategory(category);
        return builder.build();
    }
}

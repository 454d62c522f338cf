// Stand-in for androidx.core.app.NotificationCompat.
package androidx.core.app;

import android.app.Notification;
import android.content.Context;
import android.net.Uri;

public class NotificationCompat {
    public static final int PRIORITY_DEFAULT = Notification.PRIORITY_DEFAULT;

    public static class Builder {
        private final Notification.Builder builder;

        public Builder(Context context) {
            // Wraps the platform builder directly, so none of the library's handling for older API
            // levels applies.
            builder = new Notification.Builder(context);
        }

        public Builder setChannelId(String channelId) {
            builder.setChannelId(channelId);
            return this;
        }

        public Builder setSmallIcon(int icon) {
            builder.setSmallIcon(icon);
            return this;
        }

        public Builder setOngoing(boolean ongoing) {
            builder.setOngoing(ongoing);
            return this;
        }

        @SuppressWarnings("deprecation")
        public Builder setPriority(int priority) {
            builder.setPriority(priority);
            return this;
        }

        @SuppressWarnings("deprecation")
        public Builder setSound(Uri sound) {
            builder.setSound(sound);
            return this;
        }

        public Notification build() {
            return builder.build();
        }
    }
}

package m;

/** Stands for the support library's notification compat class. */
public class r_2 {

    /** Stands for its notification builder, here over android.app.Notification.Builder. */
    public static class d_2 {
        private final android.app.Notification.Builder builder;

        public d_2(android.content.Context context) {
            builder = new android.app.Notification.Builder(context);
        }

        /** Small icon. */
        public d_2 q(int icon) {
            builder.setSmallIcon(icon);
            return this;
        }

        /** Large icon. */
        public d_2 n(android.graphics.Bitmap bitmap) {
            builder.setLargeIcon(bitmap);
            return this;
        }

        /** Intent sent on a tap. */
        public d_2 i(android.app.PendingIntent intent) {
            builder.setContentIntent(intent);
            return this;
        }

        /** Title. */
        public d_2 k(CharSequence title) {
            builder.setContentTitle(title);
            return this;
        }

        /** Text. */
        public d_2 j(CharSequence text) {
            builder.setContentText(text);
            return this;
        }

        /** Accent colour. */
        public d_2 h(int color) {
            builder.setColor(color);
            return this;
        }

        /** Builds the notification. */
        public android.app.Notification b() {
            return builder.build();
        }
    }
}

/*
 * Process-wide singleton that logs a session_start analytics event on each call to start.
 * getInstance is synchronized so concurrent first calls build only one instance.
 */
package session;

import android.content.Context;

import com.google.firebase.analytics.FirebaseAnalytics;

/**
 * Reports the start of each app session to analytics.
 */
public class AppSession {
    private static AppSession instance;
    private final Context context;

    private AppSession(Context context) {
        this.context = context;
    }

    public static synchronized AppSession getInstance(Context context) {
        if (instance == null) {
            // Keeps the application context, so the static instance holds no activity.
            instance = new AppSession(context.getApplicationContext());
        }
        return instance;
    }

    public void start() {
        FirebaseAnalytics.getInstance(context).logEvent("session_start", null);
    }
}

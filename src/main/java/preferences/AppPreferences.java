/*
 * Opens the private "app_preferences" file once and keeps one editor on it; edits reach the file
 * only after that editor's commit or apply.
 */
package preferences;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's preferences file, written through editor.
 */
public final class AppPreferences {
    public final SharedPreferences.Editor editor;

    public AppPreferences(Context context) {
        editor = context.getSharedPreferences("app_preferences", Context.MODE_PRIVATE).edit();
    }
}

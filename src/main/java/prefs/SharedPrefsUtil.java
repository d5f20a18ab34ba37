/*
 * Keeps values in one private preferences file. Strings are stored as they are. Any other object
 * is Java-serialized to bytes and saved under its key as a Base64 string, which getObject decodes
 * and deserializes back. An object that cannot be serialized makes putObject throw
 * IllegalArgumentException. A missing key, or an entry that fails to deserialize, reads back as
 * null.
 */
package prefs;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * Keeps strings and serializable objects in the app's preferences.
 */
public final class SharedPrefsUtil {

    public static final String FILE_NAME = "functionup";

    private SharedPrefsUtil() {
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    /** @return the stored string, or "" when nothing is stored */
    public static String getString(Context context, String key) {
        return prefs(context).getString(key, "");
    }

    public static void putObject(Context context, String key, Object object) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
            out.writeObject(object);
        } catch (IOException e) {
            throw new IllegalArgumentException(key + " can not be stored", e);
        }
        // apply writes to disk in the background, but the in-memory preferences already hold the
        // new value, so a later read in the same process sees it.
        prefs(context).edit().putString(key, Base64.encodeToString(bytes.toByteArray(), Base64.DEFAULT)).apply();
    }

    /** @return the stored object, or null when nothing (readable) is stored */
    public static Object getObject(Context context, String key) {
        String stored = prefs(context).getString(key, null);
        if (stored == null) {
            return null;
        }
        try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(Base64.decode(stored, Base64.DEFAULT)))) {
            return in.readObject();
        } catch (IOException | ClassNotFoundException e) {
            return null;
        }
    }
}

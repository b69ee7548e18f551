/*
 * Wraps the app's default SharedPreferences in a process-wide singleton so any code can read and
 * write typed values through static methods. initialize must run once with a Context before any
 * other call, because every method goes through mInstance and would throw NullPointerException
 * while it is still null. Objects are stored as JSON strings made by the shared Gson, so
 * saveObject and getObject share keys with saveString and getString. Every write goes through an
 * Editor and apply, which updates the in-memory values at once and writes to disk in the
 * background.
 */
package co.galtefen.alsma.data.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.util.Set;

public class Preferences {

	private static Preferences mInstance;
	private Context mContext;
	private SharedPreferences mPreferences;
	private Gson mGson;

	private Preferences(Context context) {
		mContext = context;
		mPreferences = PreferenceManager.getDefaultSharedPreferences(context);
		mGson = new Gson();
	}

	/**
	 * Calling this again replaces the instance, and every later static call uses the new one.
	 */
	public static void initialize(Context context) {
		mInstance = new Preferences(context);
	}

	public static Preferences getInstance() {
		return mInstance;
	}

	/**
	 * A String counts as present only when it is stored and non-empty, so a saved empty string
	 * reports false. Any type other than String or Boolean gives false.
	 */
	public static boolean has(String key, Class type) {
		if (type == String.class) {
			String value = getInstance().mPreferences.getString(key, null);
			return value != null && !value.isEmpty();
		}
		if (type == Boolean.class) {
			return getInstance().mPreferences.getBoolean(key, false);
		}
		return false;
	}

	public static <T> void saveObject(String key, T content) {
		String json = mInstance.mGson.toJson(content);
		saveString(key, json);
	}

	/**
	 * Returns null when the key is absent; otherwise Gson parses the stored JSON into the given
	 * class.
	 */
	public static <T> T getObject(String key, Class<T> type) {
		String json = getString(key);
		if (json != null) {
			return mInstance.mGson.fromJson(json, type);
		}
		return null;
	}

	/**
	 * Takes a reflected Type, so generic targets such as a parameterized list can be restored.
	 */
	public static <T> T getObject(String key, Type type) {
		String json = getString(key);
		if (json != null) {
			return mInstance.mGson.fromJson(json, type);
		}
		return null;
	}

	public static void removeObject(String key) {
		getInstance().mPreferences.edit().remove(key).apply();
	}

	public static String getString(String key) {
		return getInstance().mPreferences.getString(key, null);
	}

	public static String getString(String key, String def) {
		return getInstance().mPreferences.getString(key, def);
	}


	public static Set<String> getStringSet(String key) {
		return getInstance().mPreferences.getStringSet(key, null);
	}

	public static boolean getBoolean(String key) { return getInstance().mPreferences.getBoolean(key, false); }

	public static boolean getBoolean(String key, boolean def) {
		return getInstance().mPreferences.getBoolean(key, def);
	}

	public static void saveString(String key, String value) {
		getInstance().mPreferences.edit().putString(key, value).apply();
	}

	public static void removeString(String key) {
		getInstance().mPreferences.edit().remove(key).apply();
	}

	public static void saveStringSet(String key, Set<String> value) {
		getInstance().mPreferences.edit().putStringSet(key, value).apply();
	}

	public static void saveInteger(String key, int value) {
		getInstance().mPreferences.edit().putInt(key, value).apply();
	}

	public static void saveLong(String key, long value) {
		getInstance().mPreferences.edit().putLong(key, value).apply();
	}

	public static int getInteger(String key) {
		return getInstance().mPreferences.getInt(key, 0);
	}

	public static int getInteger(String key, int def) {
		return getInstance().mPreferences.getInt(key, def);
	}

	public static long getLong(String key) {
		return getInstance().mPreferences.getLong(key, 0);
	}

	public static long getLong(String key, long def) {
		return getInstance().mPreferences.getLong(key, def);
	}

	/**
	 * The value is unboxed, so passing null throws NullPointerException.
	 */
	public static void saveBoolean(String key, Boolean value) {
		getInstance().mPreferences.edit().putBoolean(key, value).apply();
	}

	public static void clear(String key) {
		getInstance().mPreferences.edit().remove(key).apply();
	}

	/**
	 * Takes alternating keys and values. For example, ("a", "x", "b", true) stores string a and
	 * boolean b in one apply. An odd count throws before anything is written. Pairs with a null
	 * side are skipped, values other than String or Boolean are dropped, and a non-String key
	 * throws ClassCastException.
	 */
	public static void saveFromMap(Object... args) {
		if (args.length % 2 != 0) {
			throw new RuntimeException("Params must be paired. Last one is ignored");
		}
		SharedPreferences.Editor editor = getInstance().mPreferences.edit();
		for (int i = 0; i + 1 < args.length; i += 2) {
			if (args[i] != null && args[i + 1] != null) {
				if (args[i + 1] instanceof String) {
					editor.putString((String) args[i], (String) args[i + 1]);
				} else if (args[i + 1] instanceof Boolean) {
					editor.putBoolean((String) args[i], (Boolean) args[i + 1]);
				}
			}
		}
		editor.apply();
	}


	public static void clear() {
		getInstance().mPreferences.edit().clear().apply();
	}

	public static boolean contains(String key) {
		return getInstance().mPreferences.contains(key);
	}

}

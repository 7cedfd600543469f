/*
 * Stores values in one private preferences file, fetched again through the app context on every
 * call. put picks the editor method from the value's runtime type and falls back to a Base64
 * string of Java serialization. get(key, default) mirrors that choice using the default's type and
 * calls get(key) to decode serialized objects. Writes use apply, so the disk write is queued while
 * reads in the same process see the new value at once.
 */
package com.module.common.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * SharedPreferences 存取。基本类型按各自类型保存，其他可序列化对象序列化后以 Base64 字符串保存。
 */
public final class SpUtils {
    private static final String FILE_NAME = "share_data";
    /**
     * Eager singleton. getInstance is needed only for the instance method getString; the other
     * methods are static.
     */
    private static final SpUtils sInstance = new SpUtils();

    private SpUtils() {
    }

    public static SpUtils getInstance() {
        return sInstance;
    }

    private static SharedPreferences sp() {
        return AppUtils.getAppContext().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public String getString(String key, String defValue) {
        return sp().getString(key, defValue);
    }

    public static void put(String key, Object value) {
        SharedPreferences.Editor editor = sp().edit();
        // Order matters here. String, Integer, Long, Boolean and Float are Serializable too, so
        // they must be matched before the Serializable branch. A Double is not listed, so it is
        // stored as a Base64 string.
        if (value instanceof String) {
            editor.putString(key, (String) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else if (value instanceof Serializable) {
            editor.putString(key, serialize((Serializable) value));
        } else {
            // A null value reaches this branch, and SharedPreferences treats putString with null
            // as removing the key.
            editor.putString(key, value == null ? null : value.toString());
        }
        editor.apply();
    }

    /**
     * 按默认值的类型读取。
     */
    @SuppressWarnings("unchecked")
    public static <T> T get(String key, T defValue) {
        SharedPreferences sp = sp();
        Object value;
        // The default's runtime type picks the getter, so the stored type must match. Reading a
        // key saved with put(key, 5) through get(key, 5L) makes SharedPreferences throw
        // ClassCastException.
        if (defValue instanceof String) {
            value = sp.getString(key, (String) defValue);
        } else if (defValue instanceof Integer) {
            value = sp.getInt(key, (Integer) defValue);
        } else if (defValue instanceof Long) {
            value = sp.getLong(key, (Long) defValue);
        } else if (defValue instanceof Boolean) {
            value = sp.getBoolean(key, (Boolean) defValue);
        } else if (defValue instanceof Float) {
            value = sp.getFloat(key, (Float) defValue);
        } else {
            // A null default is not Serializable, so this path reads the raw string. A
            // Serializable default such as a list is decoded through get(key), and a missing or
            // undecodable entry returns the default.
            value = defValue instanceof Serializable ? get(key) : sp.getString(key, null);
            return value == null ? defValue : (T) value;
        }
        return (T) value;
    }

    /**
     * 读取用 put 保存的对象，没有则为 null。
     */
    public static Object get(String key) {
        String data = sp().getString(key, null);
        if (data == null) {
            return null;
        }
        // Base64.decode throws IllegalArgumentException on malformed input. Text that decodes but
        // is not a serialized stream fails in ObjectInputStream with an IOException. In both cases
        // the method returns null.
        try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(Base64.decode(data, Base64.DEFAULT)))) {
            return in.readObject();
        } catch (IOException | ClassNotFoundException | IllegalArgumentException e) {
            e.printStackTrace();
            return null;
        }
    }

    public static int getInt(String key, int defValue) {
        return sp().getInt(key, defValue);
    }

    public static void putInt(String key, int value) {
        // Same effect as put with an Integer, without the type dispatch.
        sp().edit().putInt(key, value).apply();
    }

    public static void remove(String... keys) {
        SharedPreferences.Editor editor = sp().edit();
        // All removals share one editor, so they are applied together.
        for (String key : keys) {
            editor.remove(key);
        }
        editor.apply();
    }

    private static String serialize(Serializable value) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
            out.writeObject(value);
        } catch (IOException e) {
            // A field inside the object that cannot be serialized surfaces here as an IOException.
            // It is rethrown unchecked, so put fails instead of storing a partial value.
            throw new IllegalArgumentException("Cannot serialize " + value.getClass().getName(), e);
        }
        return Base64.encodeToString(bytes.toByteArray(), Base64.DEFAULT);
    }
}

/*
 * Disk cache under the app cache directory: put serializes a value into a file named from its key,
 * getAsObject reads it back, and clear deletes the files. Separate instances share data only
 * through these files.
 */
package com.ellano.h5game.tool;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * 简单的磁盘缓存：每个key一个文件，值为序列化的对象
 */
public class MyACache {

    private static final String CACHE_DIR = "MyACache";
    private final File cacheDir;

    private MyACache(File cacheDir) {
        this.cacheDir = cacheDir;
    }

    /**
     * The result of mkdirs is ignored; each call returns a new instance over the same directory.
     */
    public static MyACache get(Context context) {
        File dir = new File(context.getCacheDir(), CACHE_DIR);
        dir.mkdirs();
        return new MyACache(dir);
    }

    private File keyFile(String key) {
        // The file name is the key's hashCode in decimal, so key "a" gives file 97; a null key
        // throws NullPointerException.
        return new File(cacheDir, String.valueOf(key.hashCode()));
    }

    public void put(String key, Serializable value) {
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(keyFile(key)))) {
            out.writeObject(value);
        } catch (Exception e) {
            // Failures are only printed; the caller learns nothing.
            e.printStackTrace();
        }
    }

    public Object getAsObject(String key) {
        File file = keyFile(key);
        if (!file.exists()) {
            return null;
        }
        try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file))) {
            return in.readObject();
        } catch (Exception e) {
            e.printStackTrace();
            // A missing file and any read or class error both end in null.
            return null;
        }
    }

    public void clear() {
        File[] files = cacheDir.listFiles();
        if (files != null) {
            for (File file : files) {
                file.delete();
            }
        }
    }
}

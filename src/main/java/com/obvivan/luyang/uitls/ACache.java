/*
 * Stores Serializable values with Java object streams, one file per key, in an ACache folder under
 * the app cache directory. Writing null deletes a key, reading a missing or unreadable file gives
 * null, and clear empties the folder. Each get call builds a new instance over the same folder, so
 * instances share data only through the files.
 */
package com.obvivan.luyang.uitls;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * 文件缓存：每个key一个文件，保存在应用缓存目录下
 */
public class ACache {
	private File cacheDir;

	private ACache(File cacheDir) {
		this.cacheDir = cacheDir;
		// Made at construction so that writes have a folder to go into.
		cacheDir.mkdirs();
	}

	public static ACache get(Context context) {
		return new ACache(new File(context.getCacheDir(), "ACache"));
	}

	private File newFile(String key) {
		return new File(cacheDir, key);
	}

	public void put(String key, String value) {
		// The cast sends the call to the Serializable overload; getAsString reads the value back.
		put(key, (Serializable) value);
	}

	public String getAsString(String key) {
		Object obj = getAsObject(key);
		// A value of any other type stored under the key reads as null here.
		return obj instanceof String ? (String) obj : null;
	}

	/**
	 * 保存对象，value为null时删除
	 */
	public void put(String key, Serializable value) {
		File file = newFile(key);
		if (value == null) {
			file.delete();
			return;
		}
		ObjectOutputStream oos = null;
		try {
			// Overwrites any earlier value; errors are printed and dropped, so the caller is not
			// told.
			oos = new ObjectOutputStream(new FileOutputStream(file));
			oos.writeObject(value);
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			try {
				if (oos != null) oos.close();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	public Object getAsObject(String key) {
		File file = newFile(key);
		// A key never written, or deleted by put(key, null), reads as null.
		if (!file.exists()) {
			return null;
		}
		ObjectInputStream ois = null;
		try {
			ois = new ObjectInputStream(new FileInputStream(file));
			return ois.readObject();
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		} finally {
			try {
				if (ois != null) ois.close();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	public void clear() {
		// listFiles returns null if the folder is gone, and then there is nothing to delete.
		File[] files = cacheDir.listFiles();
		if (files != null) {
			for (File file : files) {
				file.delete();
			}
		}
	}
}

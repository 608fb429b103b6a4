/*
 * Keeps one FileInfo per URL in a single shared instance, so each distinct URL is opened at most
 * once to learn its size.
 */
package bellano.cache;

import java.net.URL;
import java.util.Hashtable;

/**
	FileInfo per URL, read once.
 */
public final class FileInfoCache {
	private static FileInfoCache	instance = new FileInfoCache();
	private Hashtable				infos = new Hashtable();

	private FileInfoCache() {
	}
	public static FileInfoCache getInstance() {
		return instance;
	}
	/**
	 * Synchronized on the cache, so a slow connection blocks other lookups; a failed probe is
	 * cached with size -1 and never retried.
	 */
	public synchronized FileInfo getInfo(URL url) {
		String key = url.toExternalForm();
		FileInfo info = (FileInfo) infos.get(key);
		if (info == null) {
			info = new FileInfo(url);
			infos.put(key, info);
		}
		return info;
	}
}

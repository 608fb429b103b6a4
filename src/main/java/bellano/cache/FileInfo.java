package bellano.cache;

import java.io.IOException;
import java.net.URL;
import java.net.URLConnection;

/**
	What is known of the resource at a URL: its size in bytes (-1 when unknown).
 */
public class FileInfo {
	protected int	size = -1;

	public FileInfo(URL url) {
		try {
			URLConnection connection = url.openConnection();
			size = connection.getContentLength();
			connection.getInputStream().close();
		} catch (IOException error) {
		}
	}
	public final int getSize() {
		return size;
	}
}

/*
 * Sends the file at filePath to url as a multipart/form-data POST on a new worker thread. The
 * result goes back through the game stage's scheduler, so the callback runs on the game's thread.
 * Success means an HTTP 200 answer. The text passed on is the body of the answer or of the error
 * stream. Any exception reports false with an empty text.
 */
package com.game.bridge;

import com.app.core.GameApp;
import com.game.net.ImageCallback;
import com.game.net.ImageDownloader;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;

/**
 * Sends a file to a server as a multipart form (field "file", under the name given) and hands the
 * server's answer to the callback on the game's thread. ImageCache.downloadImage goes through it.
 */
class FileUploader implements ImageDownloader {

	@Override
	public void download(final String url, final String name, final String filePath, final ImageCallback callback) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				boolean ok = false;
				String answer = "";
				try {
					// The boundary is built from the current time and only has to stay out of the
					// file's bytes.
					String boundary = "----" + System.currentTimeMillis();
					HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
					connection.setRequestMethod("POST");
					connection.setDoOutput(true);
					connection.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
					// Closing the request stream here ends the body before the response code is
					// asked for.
					try (OutputStream out = connection.getOutputStream()) {
						// The headers of the single part give the field "file" with the given name
						// as its filename, and the blank CRLF line ends them.
						out.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"file\"; filename=\"" + name
								+ "\"\r\nContent-Type: image/png\r\n\r\n").getBytes("UTF-8"));
						out.write(Files.readAllBytes(new File(filePath).toPath()));
						// The closing delimiter is the boundary followed by "--".
						out.write(("\r\n--" + boundary + "--\r\n").getBytes("UTF-8"));
					}
					// A code other than 200 still has its body read, from the error stream.
					ok = connection.getResponseCode() == HttpURLConnection.HTTP_OK;
					ByteArrayOutputStream body = new ByteArrayOutputStream();
					// The error stream can be null when the server sent no body, and the loop's
					// null test then leaves body empty.
					try (InputStream in = ok ? connection.getInputStream() : connection.getErrorStream()) {
						byte[] buffer = new byte[4096];
						for (int n; in != null && (n = in.read(buffer)) > 0; ) body.write(buffer, 0, n);
					}
					answer = body.toString("UTF-8");
				} catch (Exception e) {
					// A bad URL, an unreadable file or a network failure all end here, with answer
					// still "".
					ok = false;
				}
				final boolean success = ok;
				final String result = answer;
				GameApp.getStage().getScheduler().post(new Runnable() {
					@Override
					public void run() {
						callback.onResult(success, result);
					}
				});
			}
		}).start();
	}
}

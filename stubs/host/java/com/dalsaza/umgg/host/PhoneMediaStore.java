// Part of the host (Robolectric stands in for the phone): the phone's media store of pictures. It
// lists the picture files in the phone's DCIM folder (a few photos are there from the start), answers
// one picture by its id, and takes new ones (MediaStore.Images.Media.insertImage), as the phone's
// own media provider does for the app's gallery queries.
package com.dalsaza.umgg.host;

import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;

import com.dalsaza.umgg.server.ShopState;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Queries are answered from the files on disk, with ids handed out by uriOf the first time a file
 * is seen. The phone's media provider instead keeps a database of scanned media. Ids start again
 * at 1 in each new store and live only in its map.
 */
public class PhoneMediaStore extends ContentProvider {

	private final Map<String, Long> ids = new HashMap<String, Long>();

	/** Puts the phone's photos in place and registers the media store (once per app). */
	public static PhoneMediaStore install() {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		File camera = cameraFolder();
		camera.mkdirs();
		int[][] colours = { { 0xd8, 0x43, 0x15 }, { 0x2e, 0x7d, 0x32 }, { 0x15, 0x65, 0xc0 } };
		for (int i = 0; i < colours.length; i++) {
			File photo = new File(camera, "photo-" + (i + 1) + ".png");
			try {
				write(photo, ShopState.solidPng(96, colours[i][0], colours[i][1], colours[i][2]));
			} catch (IOException e) {
				throw new IllegalStateException(e);
			}
			photo.setLastModified(System.currentTimeMillis() - (i + 1) * 60000L);
		}
		return Robolectric.setupContentProvider(PhoneMediaStore.class, MediaStore.AUTHORITY);
	}

	static File cameraFolder() {
		return new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Camera");
	}

	static void write(File file, byte[] bytes) throws IOException {
		file.getParentFile().mkdirs();
		FileOutputStream out = new FileOutputStream(file);
		out.write(bytes);
		out.close();
	}

	/** The pictures on the phone, newest first, as the gallery shows them. */
	public List<File> photos() {
		List<File> found = new ArrayList<File>();
		collect(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), found);
		found.sort((a, b) -> Long.compare(b.lastModified(), a.lastModified()));
		return found;
	}

	private void collect(File dir, List<File> found) {
		File[] files = dir.listFiles();
		if (files == null) {
			return;
		}
		for (File f : files) {
			if (f.isDirectory()) {
				collect(f, found);
			} else if (f.length() > 0 && f.getName().matches("(?i).*\\.(png|jpe?g)")) {
				found.add(f);
			}
		}
	}

	/** The content uri of a picture file (its id given on first sight). */
	public Uri uriOf(File file) {
		Long id = ids.get(file.getAbsolutePath());
		if (id == null) {
			id = (long) ids.size() + 1;
			ids.put(file.getAbsolutePath(), id);
		}
		final Uri uri = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, id);
		final File target = file;
		shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).registerInputStreamSupplier(uri, () -> {
			try {
				return new FileInputStream(target);
			} catch (FileNotFoundException e) {
				throw new IllegalStateException(e);
			}
		});
		shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).registerOutputStreamSupplier(uri, () -> {
			try {
				return new FileOutputStream(target);
			} catch (FileNotFoundException e) {
				throw new IllegalStateException(e);
			}
		});
		return uri;
	}

	/** The file of a content uri of this store, or of a file uri. */
	public File fileOf(Uri uri) {
		if ("file".equals(uri.getScheme())) {
			return new File(uri.getPath());
		}
		for (Map.Entry<String, Long> e : ids.entrySet()) {
			if (e.getValue() == ContentUris.parseId(uri)) {
				return new File(e.getKey());
			}
		}
		return null;
	}

	@Override
	public boolean onCreate() {
		return true;
	}

	/**
	 * Selection, selection arguments and sort order are ignored here, unlike the phone's provider.
	 * Every picture under DCIM comes back newest first, or only the one picture when the uri ends
	 * in a numeric id.
	 */
	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
		String[] columns = projection != null ? projection : new String[] { MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA,
				MediaStore.Images.Media.DISPLAY_NAME, MediaStore.Images.Media.SIZE, MediaStore.Images.Media.DATE_MODIFIED };
		MatrixCursor cursor = new MatrixCursor(columns);
		List<File> rows = photos();
		if (uri.getLastPathSegment() != null && uri.getLastPathSegment().matches("\\d+")) {
			File one = fileOf(uri);
			rows = one == null ? new ArrayList<File>() : Arrays.asList(one);
		}
		for (File f : rows) {
			long id = ContentUris.parseId(uriOf(f));
			Object[] row = new Object[columns.length];
			for (int i = 0; i < columns.length; i++) {
				row[i] = value(columns[i], f, id);
			}
			cursor.addRow(row);
		}
		return cursor;
	}

	private static Object value(String column, File f, long id) {
		switch (column) {
		case MediaStore.Images.Media._ID:
			return id;
		case MediaStore.Images.Media.DATA:
			return f.getAbsolutePath();
		case MediaStore.Images.Media.DISPLAY_NAME:
		case MediaStore.Images.Media.TITLE:
			return f.getName();
		case MediaStore.Images.Media.SIZE:
			return f.length();
		case MediaStore.Images.Media.DATE_MODIFIED:
		case MediaStore.Images.Media.DATE_ADDED:
			return f.lastModified() / 1000;
		case MediaStore.Images.Media.MIME_TYPE:
			return f.getName().endsWith(".png") ? "image/png" : "image/jpeg";
		case MediaStore.Images.Media.BUCKET_DISPLAY_NAME:
			return f.getParentFile().getName();
		default:
			return null;
		}
	}

	@Override
	public String getType(Uri uri) {
		return "image/*";
	}

	/** A new picture (insertImage): an empty file in the camera folder that the app then writes. */
	@Override
	public Uri insert(Uri uri, ContentValues values) {
		File file = new File(cameraFolder(), "IMG_" + System.currentTimeMillis() + "_" + ids.size() + ".jpg");
		try {
			write(file, new byte[0]);
		} catch (IOException e) {
			return null;
		}
		return uriOf(file);
	}

	@Override
	public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
		File file = fileOf(uri);
		if (file == null) {
			throw new FileNotFoundException(uri.toString());
		}
		return ParcelFileDescriptor.open(file, ParcelFileDescriptor.parseMode(mode));
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		File file = fileOf(uri);
		return file != null && file.delete() ? 1 : 0;
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
		// Nothing is stored, unlike the phone's provider, which writes the given values; this only
		// reports one row when the uri names a known file.
		return fileOf(uri) == null ? 0 : 1;
	}
}

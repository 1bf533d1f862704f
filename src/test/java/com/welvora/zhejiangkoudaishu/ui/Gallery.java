/*
 * Answers every query sent to MediaStore's authority with the file paths a test passed to show.
 * The paths come back as rows of a single DATA column, whatever the URI, projection, selection or
 * sort order. Inserts, updates and deletes change nothing.
 */
package com.welvora.zhejiangkoudaishu.ui;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;

import org.robolectric.Robolectric;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;

/** The phone's gallery (MediaStore images): the photos a test puts there, their paths as MediaStore lists them. */
public class Gallery extends ContentProvider {
    /**
     * Static so that show and the provider instance Robolectric creates share it. show must run
     * before any query reads it.
     */
    private static List<String> paths;

    /** Puts the photos (their file paths) in the gallery. */
    public static void show(String... photos) {
        paths = Arrays.asList(photos);
        Robolectric.setupContentProvider(Gallery.class, MediaStore.AUTHORITY);
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
        MatrixCursor cursor = new MatrixCursor(new String[] {MediaStore.Images.Media.DATA});
        for (String path : paths) {
            // Each cell is a UTF-8 byte array with one zero byte appended, so "/a.jpg" becomes 7
            // bytes.
            cursor.addRow(new Object[] {(path + "\0").getBytes(StandardCharsets.UTF_8)});
        }
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        return 0;
    }
}

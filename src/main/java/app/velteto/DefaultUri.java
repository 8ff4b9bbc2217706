/*
 * A content provider that maps any URI under its authority to one fixed file in the app's private
 * files folder. Another app that is given the uri constant can then open that file. Query, insert,
 * update and delete do nothing and report no rows.
 */
package app.velteto;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import java.io.File;
import java.io.FileNotFoundException;

/**
 * Hands the camera app EditActivity's temp file when external storage is not mounted, so that it
 * can write the photo there.
 */
public class DefaultUri extends ContentProvider {
    public static final Uri uri = Uri.parse("content://app.velteto.defaulturi/temp_photo.jpg");

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        // The uri argument is ignored, so every path under this authority opens the same
        // temp_photo.jpg.
        File tempFile = new File(getContext().getFilesDir(), "temp_photo.jpg");
        // parseMode turns the caller's mode string, such as "w", into open flags, and it throws
        // IllegalArgumentException for a string it doesn't know.
        return ParcelFileDescriptor.open(tempFile, ParcelFileDescriptor.parseMode(mode));
    }

    @Override
    public String getType(Uri uri) {
        return "image/jpeg";
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}

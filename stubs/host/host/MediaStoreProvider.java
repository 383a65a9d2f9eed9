// Stands in for the phone's MediaStore provider (authority "media"): Video and Audio tables of the files on the emulated external storage, rescanned at each query, queried with SQL.
package host;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.List;
import java.util.Locale;

public class MediaStoreProvider extends ContentProvider {
    /** Columns of both tables (video rows have is_music 0; audio rows width/height 0). */
    static final String TABLE = "CREATE TABLE media (_id INTEGER PRIMARY KEY, _data TEXT, title TEXT, _display_name TEXT,"
            + " bucket_id INTEGER, bucket_display_name TEXT, relative_path TEXT, duration INTEGER, datetaken INTEGER,"
            + " date_added INTEGER, date_modified INTEGER, mime_type TEXT, size INTEGER, width INTEGER, height INTEGER,"
            + " orientation INTEGER, artist TEXT, album TEXT, is_music INTEGER)";

    @Override
    public boolean onCreate() {
        return true;
    }

    /** The row id of a file: stable, from its absolute path. */
    public static long idOf(File f) {
        // Android's MediaStore assigns row ids as its database inserts rows, so the same path can
        // get a new id after a rescan; here the id is a path hash plus one, in the range 1 to
        // 2^31, and two paths can share an id.
        return (f.getAbsolutePath().hashCode() & 0x7fffffffL) + 1;
    }

    /** content://media/external/{video|audio}/media/&lt;id&gt;, as a video (audio) chooser returns it. */
    public static Uri uriOf(File f) {
        Uri table = MediaFacts.isAudio(f) ? MediaStore.Audio.Media.EXTERNAL_CONTENT_URI : MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
        return ContentUris.withAppendedId(table, idOf(f));
    }

    /** The file of a content://media/<volume>/{video|audio}/media/<id> Uri, or null. */
    public static File fileOf(Uri uri) {
        String kind = kindOf(uri);
        if (kind == null || uri.getPathSegments().size() != 4)
            return null;
        long id = ContentUris.parseId(uri);
        for (File f : MediaFacts.mediaFiles(false))
            if (idOf(f) == id && kind.equals(MediaFacts.isAudio(f) ? "audio" : "video"))
                return f;
        return null;
    }

    /** "video" or "audio" for content://media/<volume>/{video|audio}/media[/<id>], else null. */
    private static String kindOf(Uri uri) {
        List<String> s = uri.getPathSegments();
        if (!"media".equals(uri.getAuthority()) || s.size() < 3 || s.size() > 4 || !s.get(2).equals("media")
                || !(s.get(1).equals("video") || s.get(1).equals("audio")))
            return null;
        if (s.size() == 4 && !s.get(3).matches("\\d+"))
            return null;
        return s.get(1);
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        String kind = kindOf(uri);
        if (kind == null)
            return null;
        // Android answers from a persistent database kept up to date by its media scanner; this
        // builds a new in-memory table from the files on storage at every query, so new files show
        // up without scanning, and no row outlives the call.
        try (SQLiteDatabase db = SQLiteDatabase.create(null)) {
            db.execSQL(TABLE);
            return query(db, uri, kind, projection, selection, selectionArgs, sortOrder);
        }
    }

    private static Cursor query(SQLiteDatabase db, Uri uri, String kind, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        db.beginTransaction();
        try {
            String root = Environment.getExternalStorageDirectory().getAbsolutePath();
            for (File f : MediaFacts.mediaFiles(false)) {
                boolean audio = MediaFacts.isAudio(f);
                MediaFacts.Facts facts = audio == kind.equals("audio") ? MediaFacts.probe(f) : null;
                if (facts != null)
                    db.insert("media", null, row(f, facts, audio, root));
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
        if (uri.getPathSegments().size() == 4)
            selection = "_id = " + ContentUris.parseId(uri) + (selection == null || selection.isEmpty() ? "" : " AND (" + selection + ")");
        try (Cursor c = db.query("media", projection, selection, selectionArgs, null, null, sortOrder, uri.getQueryParameter("limit"))) {
            MatrixCursor out = new MatrixCursor(c.getColumnNames(), c.getCount());
            while (c.moveToNext()) {
                Object[] values = new Object[c.getColumnCount()];
                for (int i = 0; i < values.length; i++) {
                    int type = c.getType(i);
                    values[i] = type == Cursor.FIELD_TYPE_INTEGER ? (Object) c.getLong(i) : type == Cursor.FIELD_TYPE_FLOAT ? (Object) c.getDouble(i)
                            : type == Cursor.FIELD_TYPE_BLOB ? c.getBlob(i) : type == Cursor.FIELD_TYPE_STRING ? c.getString(i) : null;
                }
                out.addRow(values);
            }
            return out;
        }
    }

    private static ContentValues row(File f, MediaFacts.Facts facts, boolean audio, String root) {
        File dir = f.getParentFile();
        String name = f.getName();
        int dot = name.lastIndexOf('.');
        ContentValues v = new ContentValues();
        v.put("_id", idOf(f));
        v.put("_data", f.getAbsolutePath());
        v.put("title", facts.title != null ? facts.title : dot > 0 ? name.substring(0, dot) : name);
        v.put("_display_name", name);
        v.put("bucket_id", dir.getAbsolutePath().toLowerCase(Locale.ROOT).hashCode());
        v.put("bucket_display_name", dir.getName());
        String rel = dir.getAbsolutePath().startsWith(root) ? dir.getAbsolutePath().substring(root.length()) : dir.getAbsolutePath();
        v.put("relative_path", rel.replaceFirst("^/", "") + "/");
        v.put("duration", facts.durationMs);
        v.put("datetaken", f.lastModified());
        v.put("date_added", f.lastModified() / 1000);
        v.put("date_modified", f.lastModified() / 1000);
        v.put("mime_type", facts.mimeType);
        v.put("size", f.length());
        v.put("width", facts.width);
        v.put("height", facts.height);
        v.put("orientation", facts.rotation);
        v.put("artist", facts.artist != null ? facts.artist : MediaStore.UNKNOWN_STRING);
        v.put("album", facts.album != null ? facts.album : dir.getName());
        v.put("is_music", audio ? 1 : 0);
        return v;
    }

    @Override
    public String getType(Uri uri) {
        String kind = kindOf(uri);
        if (kind == null)
            return null;
        if (uri.getPathSegments().size() == 3)
            return "vnd.android.cursor.dir/" + kind;
        File f = fileOf(uri);
        return f == null ? null : MediaFacts.mimeType(f);
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        File f = fileOf(uri);
        if (f == null)
            throw new FileNotFoundException(uri.toString());
        return ParcelFileDescriptor.open(f, ParcelFileDescriptor.parseMode(mode));
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // Nothing is stored here and null is returned, whereas Android's MediaStore inserts the
        // row and returns its new Uri.
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        // Nothing is deleted and 0 is returned, whereas Android removes the matching rows and
        // returns their count.
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        // Nothing is changed and 0 is returned, whereas Android updates the matching rows and
        // returns their count.
        return 0;
    }
}

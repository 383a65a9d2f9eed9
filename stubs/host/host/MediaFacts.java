// Stands in for the phone's media framework (MediaMetadataRetriever, MediaPlayer, VideoView, ThumbnailUtils): facts read from the files with ffprobe/ffmpeg, registered with Robolectric's shadows.
package host;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Environment;
import android.widget.VideoView;

import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowVideoView;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileDescriptor;
import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public final class MediaFacts {
    public static final Set<String> VIDEO_EXTENSIONS = new HashSet<>(Arrays.asList(
            "mp4", "m4v", "mkv", "avi", "mov", "3gp", "3g2", "webm", "ts", "flv", "wmv", "mpg", "mpeg"));
    public static final Set<String> AUDIO_EXTENSIONS = new HashSet<>(Arrays.asList(
            "mp3", "m4a", "aac", "wav", "ogg", "flac", "amr", "opus"));

    /** What ffprobe says about one file. width/height are the coded size; rotation is clockwise degrees, as Android reports them. */
    public static final class Facts {
        public final File file;
        public final long durationMs;
        public final int width, height, rotation, tracks;
        public final long bitRate;
        public final boolean hasVideo, hasAudio;
        public final String formatName, mimeType;
        /** Tags, null when the file has none. */
        public final String title, artist, album;

        Facts(File file, Map<String, String> p) {
            this.file = file;
            durationMs = Math.round(number(p.get("format.duration")) * 1000);
            bitRate = (long) number(p.get("format.bit_rate"));
            formatName = p.get("format.format_name");
            title = p.get("format.tags.title");
            artist = p.get("format.tags.artist");
            album = p.get("format.tags.album");
            mimeType = mimeType(file);
            int w = 0, h = 0, rot = 0, n = 0;
            boolean video = false, audio = false;
            for (; p.containsKey("streams.stream." + n + ".codec_type"); n++) {
                String s = "streams.stream." + n + ".";
                String type = p.get(s + "codec_type");
                audio |= type.equals("audio");
                if (type.equals("video") && !video && isVideo(file)) {
                    video = true;
                    w = (int) number(p.get(s + "width"));
                    h = (int) number(p.get(s + "height"));
                    for (Map.Entry<String, String> e : p.entrySet())
                        if (e.getKey().startsWith(s + "side_data_list.") && e.getKey().endsWith(".rotation"))
                            rot = (int) Math.round(-number(e.getValue())); // display matrix: counter-clockwise
                    if (p.containsKey(s + "tags.rotate"))
                        rot = (int) number(p.get(s + "tags.rotate"));
                }
            }
            width = w;
            height = h;
            rotation = ((rot % 360) + 360) % 360;
            tracks = n;
            hasVideo = video;
            hasAudio = audio;
        }
    }

    private static final Map<String, Facts> PROBED = new ConcurrentHashMap<>();

    private MediaFacts() {
    }

    public static boolean isVideo(File f) {
        return VIDEO_EXTENSIONS.contains(Samples.ext(f.getName()));
    }

    public static boolean isAudio(File f) {
        return AUDIO_EXTENSIONS.contains(Samples.ext(f.getName()));
    }

    public static String mimeType(File f) {
        // The type comes only from the name's extension, so a renamed file gets a wrong type and
        // an unlisted extension gets null; Android's retriever reads the type from the file's
        // content.
        switch (Samples.ext(f.getName())) {
            case "mp4": case "m4v": return "video/mp4";
            case "mkv": return "video/x-matroska";
            case "avi": return "video/avi";
            case "mov": return "video/quicktime";
            case "3gp": return "video/3gpp";
            case "3g2": return "video/3gpp2";
            case "webm": return "video/webm";
            case "ts": return "video/mp2ts";
            case "flv": return "video/x-flv";
            case "wmv": return "video/x-ms-wmv";
            case "mpg": case "mpeg": return "video/mpeg";
            case "mp3": return "audio/mpeg";
            case "m4a": return "audio/mp4";
            case "aac": return "audio/aac";
            case "wav": return "audio/x-wav";
            case "ogg": case "opus": return "audio/ogg";
            case "flac": return "audio/flac";
            case "amr": return "audio/amr";
            default: return null;
        }
    }

    /** ffprobe facts of a video/audio file (cached by path, size and mtime); null if it is none or ffprobe can't read it. */
    public static Facts probe(File f) {
        if (f == null || !f.isFile() || !(isVideo(f) || isAudio(f)))
            return null;
        String key = f.getAbsolutePath() + "|" + f.length() + "|" + f.lastModified();
        Facts facts = PROBED.get(key);
        if (facts != null)
            return facts;
        String out;
        try {
            out = Samples.ffprobe("-show_entries", "format=duration,format_name,bit_rate:format_tags=title,artist,album"
                    + ":stream=codec_type,width,height:stream_tags=rotate:stream_side_data=rotation", "-of", "flat", f.getAbsolutePath());
        } catch (IllegalStateException e) {
            return null;
        }
        Map<String, String> p = new HashMap<>();
        for (String line : out.split("\n")) {
            int eq = line.indexOf('=');
            if (eq < 0)
                continue;
            String v = line.substring(eq + 1).trim();
            if (v.length() >= 2 && v.startsWith("\"") && v.endsWith("\""))
                v = v.substring(1, v.length() - 1).replace("\\\"", "\"").replace("\\\\", "\\");
            p.put(line.substring(0, eq).trim(), v);
        }
        if (!p.containsKey("streams.stream.0.codec_type"))
            return null;
        facts = new Facts(f, p);
        PROBED.put(key, facts);
        return facts;
    }

    private static double number(String s) {
        try {
            return s == null ? 0 : Double.parseDouble(s);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * Per test (the shadows reset between tests): file descriptors opened on a file answer as its path, and any
     * MediaPlayer data source naming an existing media file (path, file:// or content://media/... Uri) gets its duration.
     */
    public static void install() {
        DataSource.setFileDescriptorTransform((fd, offset) -> {
            String path = fdPath(fd);
            return path != null && offset == 0 ? path : fd.toString() + offset;
        });
        ShadowMediaPlayer.setMediaInfoProvider(ds -> {
            Facts facts = probe(resolve(sourceOf(ds)));
            return facts == null ? null : new ShadowMediaPlayer.MediaInfo((int) facts.durationMs, 0);
        });
    }

    /** Registers every video/audio file under external storage (hidden folders too). */
    public static void registerAll() {
        for (File f : mediaFiles(true))
            register(f);
    }

    /**
     * Registers one file with MediaMetadataRetriever (metadata + frames at any time, scaled or not) and MediaPlayer (duration),
     * under its path, file:// Uri, canonical path and content://media/external/{video|audio}/media/&lt;id&gt; Uri.
     * Returns false if the file is no readable video/audio.
     */
    public static boolean register(File f) {
        Facts facts = probe(f);
        if (facts == null)
            return false;
        Frames frames = facts.hasVideo ? new Frames(facts) : null;
        for (String source : sources(f)) {
            DataSource ds = DataSource.toDataSource(source);
            ShadowMediaPlayer.addMediaInfo(ds, new ShadowMediaPlayer.MediaInfo((int) facts.durationMs, 0));
            put(ds, MediaMetadataRetriever.METADATA_KEY_DURATION, String.valueOf(facts.durationMs));
            put(ds, MediaMetadataRetriever.METADATA_KEY_MIMETYPE, facts.mimeType);
            put(ds, MediaMetadataRetriever.METADATA_KEY_NUM_TRACKS, String.valueOf(facts.tracks));
            put(ds, MediaMetadataRetriever.METADATA_KEY_BITRATE, facts.bitRate > 0 ? String.valueOf(facts.bitRate) : null);
            put(ds, MediaMetadataRetriever.METADATA_KEY_HAS_AUDIO, facts.hasAudio ? "yes" : null);
            put(ds, MediaMetadataRetriever.METADATA_KEY_TITLE, facts.title);
            put(ds, MediaMetadataRetriever.METADATA_KEY_ARTIST, facts.artist);
            put(ds, MediaMetadataRetriever.METADATA_KEY_ALBUM, facts.album);
            if (facts.hasVideo) {
                put(ds, MediaMetadataRetriever.METADATA_KEY_HAS_VIDEO, "yes");
                put(ds, MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, String.valueOf(facts.width));
                put(ds, MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, String.valueOf(facts.height));
                put(ds, MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION, String.valueOf(facts.rotation));
                shadowMap("frames").put(ds, frames);
                shadowMap("scaledFrames").put(ds, frames);
            }
        }
        return true;
    }

    private static void put(DataSource ds, int key, String value) {
        if (value != null)
            ShadowMediaMetadataRetriever.addMetadata(ds, key, value);
    }

    /** A frame of the video at timeUs (negative: the first), upright as the phone shows it; null if none. */
    public static Bitmap frame(File f, long timeUs) {
        Facts facts = probe(f);
        return facts == null || !facts.hasVideo ? null : frame(facts, timeUs, 0, 0);
    }

    /** Fits the frame in maxW x maxH keeping its aspect ratio when both are > 0. */
    static Bitmap frame(Facts facts, long timeUs, int maxW, int maxH) {
        boolean turned = facts.rotation % 180 != 0;
        int w = turned ? facts.height : facts.width, h = turned ? facts.width : facts.height;
        if (w <= 0 || h <= 0)
            return null;
        if (maxW > 0 && maxH > 0) {
            double s = Math.min((double) maxW / w, (double) maxH / h);
            w = Math.max(1, (int) Math.round(w * s));
            h = Math.max(1, (int) Math.round(h * s));
        }
        long ms = Math.max(0, Math.min(timeUs / 1000, facts.durationMs - 1000 / Samples.FPS));
        byte[] rgba = grab(facts.file, ms, w, h);
        if (rgba.length < w * h * 4)
            rgba = grab(facts.file, 0, w, h);
        if (rgba.length < w * h * 4)
            return null;
        int[] px = new int[w * h];
        for (int i = 0; i < px.length; i++)
            px[i] = (rgba[4 * i + 3] & 0xff) << 24 | (rgba[4 * i] & 0xff) << 16 | (rgba[4 * i + 1] & 0xff) << 8 | (rgba[4 * i + 2] & 0xff);
        return Bitmap.createBitmap(px, w, h, Bitmap.Config.ARGB_8888);
    }

    private static byte[] grab(File f, long ms, int w, int h) {
        try {
            return Samples.exec(Arrays.asList(Samples.FFMPEG, "-v", "error", "-ss", String.format(Locale.ROOT, "%.3f", ms / 1000.0),
                    "-i", f.getAbsolutePath(), "-frames:v", "1", "-vf", "scale=" + w + ":" + h, "-f", "rawvideo", "-pix_fmt", "rgba", "-"));
        } catch (IllegalStateException e) {
            return new byte[0];
        }
    }

    /** Frames made on demand for every time (Long keys) and scaled size ("t_wxh" keys) the retriever shadow asks for. */
    private static final class Frames extends AbstractMap<Object, Bitmap> {
        final Facts facts;
        final Map<Object, Bitmap> made = new ConcurrentHashMap<>();

        Frames(Facts facts) {
            this.facts = facts;
        }

        @Override
        public Bitmap get(Object key) {
            Bitmap b = made.get(key);
            if (b == null && key instanceof Long)
                b = frame(facts, (Long) key, 0, 0);
            else if (b == null && key instanceof String) {
                String[] k = ((String) key).split("[_x]");
                b = frame(facts, Long.parseLong(k[0]), Integer.parseInt(k[1]), Integer.parseInt(k[2]));
            }
            if (b != null)
                made.put(key, b);
            return b;
        }

        @Override
        public boolean containsKey(Object key) {
            return get(key) != null;
        }

        @Override
        public Set<Entry<Object, Bitmap>> entrySet() {
            return made.entrySet();
        }
    }

    @SuppressWarnings("unchecked")
    static Map<Object, Object> shadowMap(String field) {
        try {
            Field f = ShadowMediaMetadataRetriever.class.getDeclaredField(field);
            f.setAccessible(true);
            return (Map<Object, Object>) f.get(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The string a shadow DataSource stands for (a path, a Uri's text, or a transformed file descriptor). */
    static String sourceOf(DataSource ds) {
        try {
            Field f = DataSource.class.getDeclaredField("dataSource");
            f.setAccessible(true);
            return (String) f.get(ds);
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }

    /** The file a data source names: a path, a file:// Uri or a content://media/... Uri; null otherwise. */
    public static File resolve(String source) {
        if (source == null)
            return null;
        if (source.startsWith("content://"))
            return MediaStoreProvider.fileOf(Uri.parse(source));
        if (source.startsWith("file://"))
            source = Uri.parse(source).getPath();
        return source != null && source.startsWith("/") ? new File(source) : null;
    }

    static List<String> sources(File f) {
        Set<String> s = new LinkedHashSet<>();
        s.add(f.getAbsolutePath());
        s.add(Uri.fromFile(f).toString());
        try {
            s.add(f.getCanonicalPath());
        } catch (IOException ignored) {
        }
        s.add(MediaStoreProvider.uriOf(f).toString());
        return new ArrayList<>(s);
    }

    /** The path a file descriptor is open on (/proc/self/fd), or null. */
    static String fdPath(FileDescriptor fd) {
        try {
            Class<?> unsafeClass = Class.forName("sun.misc.Unsafe");
            Field theUnsafe = unsafeClass.getDeclaredField("theUnsafe");
            theUnsafe.setAccessible(true);
            Object unsafe = theUnsafe.get(null);
            long offset = (Long) unsafeClass.getMethod("objectFieldOffset", Field.class).invoke(unsafe, FileDescriptor.class.getDeclaredField("fd"));
            int n = (Integer) unsafeClass.getMethod("getInt", Object.class, long.class).invoke(unsafe, fd, offset);
            return n < 0 ? null : Files.readSymbolicLink(Paths.get("/proc/self/fd/" + n)).toString();
        } catch (Exception | LinkageError e) {
            return null;
        }
    }

    /** Video and audio files under external storage, by path; hidden folders (".name") and folders with .nomedia only if hidden. */
    static List<File> mediaFiles(boolean hidden) {
        List<File> out = new ArrayList<>();
        walk(Environment.getExternalStorageDirectory(), hidden, out);
        out.sort(null);
        return out;
    }

    private static void walk(File dir, boolean hidden, List<File> out) {
        File[] files = dir == null ? null : dir.listFiles();
        if (files == null || (!hidden && new File(dir, ".nomedia").exists()))
            return;
        for (File f : files) {
            if (f.isDirectory() && (hidden || !f.getName().startsWith(".")))
                walk(f, hidden, out);
            else if (f.isFile() && (isVideo(f) || isAudio(f)))
                out.add(f);
        }
    }

    /**
     * A VideoView does not play under Robolectric: sets its shadow's duration from the file and fires its
     * OnPreparedListener with a prepared MediaPlayer on the same source, as the phone's player would. Returns that player.
     */
    public static MediaPlayer prepared(VideoView view) {
        ShadowVideoView shadow = Shadows.shadowOf(view);
        MediaPlayer mp = player(shadow);
        // The listener fires synchronously inside this call, whereas on Android a VideoView
        // prepares its player asynchronously and the listener runs later on the main thread.
        if (shadow.getOnPreparedListener() != null)
            shadow.getOnPreparedListener().onPrepared(mp);
        return mp;
    }

    /** Fires the VideoView's OnCompletionListener (playback reached the end). */
    public static void completed(VideoView view) {
        ShadowVideoView shadow = Shadows.shadowOf(view);
        MediaPlayer mp = player(shadow);
        // The listener fires only when a test calls this method, whereas on Android it fires on
        // its own once playback reaches the end.
        if (shadow.getOnCompletionListener() != null)
            shadow.getOnCompletionListener().onCompletion(mp);
    }

    private static MediaPlayer player(ShadowVideoView shadow) {
        String source = shadow.getVideoPath() != null ? shadow.getVideoPath() : shadow.getVideoURIString();
        File f = resolve(source);
        Facts facts = probe(f);
        if (facts == null)
            throw new IllegalStateException("VideoView source is no readable video: " + source);
        register(f);
        shadow.setDuration((int) facts.durationMs);
        MediaPlayer mp = new MediaPlayer();
        try {
            mp.setDataSource(source);
            mp.prepare();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return mp;
    }
}

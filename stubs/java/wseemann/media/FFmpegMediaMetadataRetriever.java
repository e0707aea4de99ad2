// Stand-in for FFmpegMediaMetadataRetriever (not rebuilt: the served AAR loads FFmpeg native code in its static block,
// which fails on a JVM): reads the duration through android.media.MediaMetadataRetriever.
package wseemann.media;

import android.media.MediaMetadataRetriever;

import java.util.Map;

public class FFmpegMediaMetadataRetriever {
    public static final String METADATA_KEY_DURATION = "duration";
    private final MediaMetadataRetriever retriever = new MediaMetadataRetriever();

    public void setDataSource(String uri, Map<String, String> headers) {
        retriever.setDataSource(uri, headers);
    }

    /** The value in ms for METADATA_KEY_DURATION; null when unknown or for other keys. */
    public String extractMetadata(String key) {
        return METADATA_KEY_DURATION.equals(key) ? retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION) : null;
    }

    public void release() {
        try {
            retriever.release();
        } catch (Exception ignored) {
        }
    }
}

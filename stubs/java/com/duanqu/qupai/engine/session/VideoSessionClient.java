// Stand-in for the Qupai SDK's VideoSessionClient (not rebuilt): the video size and encoder options of a session.
package com.duanqu.qupai.engine.session;

import java.util.HashMap;
import java.util.Map;

public class VideoSessionClient {
    private final ProjectOptions projectOptions = new ProjectOptions();
    private final CreateInfo createInfo = new CreateInfo();

    /** maxRate is the encoder's "maxrate" option, in bits per second. */
    public VideoSessionClient(int videoWidth, int videoHeight, int maxRate) {
        projectOptions.videoWidth = videoWidth;
        projectOptions.videoHeight = videoHeight;
        createInfo.movieExportOptions.videoEncoderOptions.put("maxrate", String.valueOf(maxRate));
    }

    public ProjectOptions getProjectOptions() {
        return projectOptions;
    }

    public CreateInfo getCreateInfo() {
        return createInfo;
    }

    public static class ProjectOptions {
        public int videoWidth, videoHeight;
    }

    public static class CreateInfo {
        private final MovieExportOptions movieExportOptions = new MovieExportOptions();

        public MovieExportOptions getMovieExportOptions() {
            return movieExportOptions;
        }
    }

    public static class MovieExportOptions {
        private final Map<String, Object> videoEncoderOptions = new HashMap<>();

        public Map<String, Object> getVideoEncoderOptions() {
            return videoEncoderOptions;
        }
    }
}

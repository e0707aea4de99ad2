// Stand-in for the Aliyun short-video SDK's AliyunImportCreator (not rebuilt): the importer writes the clip list and settings
// as a JSON project file; it transcodes nothing.
package com.aliyun.qupai.import_core;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.aliyun.struct.common.AliyunDisplayMode;
import com.aliyun.struct.common.AliyunVideoParam;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class AliyunImportCreator {

    public static AliyunIImport getImportInstance(final Context context) {
        return new AliyunIImport() {
            private final List<Map<String, Object>> clips = new ArrayList<>();
            private AliyunVideoParam param;

            @Override
            public void setVideoParam(AliyunVideoParam param) {
                this.param = param;
            }

            @Override
            public void addVideo(String path, long startTime, long endTime, long overlapDuration, AliyunDisplayMode mode) {
                // overlapDuration is dropped here, and endTime is stored as given, so an end of 0
                // stays 0 in the written project instead of being resolved to the video's length.
                clips.add(clip("video", path, startTime, endTime, mode));
            }

            @Override
            public void addImage(String path, long startTime, long duration, AliyunDisplayMode mode) {
                clips.add(clip("image", path, startTime, startTime + duration, mode));
            }

            @Override
            public String generateProjectConfigure() {
                if (clips.isEmpty()) return "";
                Map<String, Object> project = new LinkedHashMap<>();
                project.put("param", param);
                project.put("clips", clips);
                File dir = new File(context.getFilesDir(), "import");
                File file = new File(dir, "project_" + System.nanoTime() + ".json");
                dir.mkdirs();
                try (Writer out = new FileWriter(file)) {
                    out.write(JSON.toJSONString(project));
                    return file.getAbsolutePath();
                } catch (IOException e) {
                    return "";
                }
            }
        };
    }

    private static Map<String, Object> clip(String type, String path, long start, long end, AliyunDisplayMode mode) {
        Map<String, Object> clip = new LinkedHashMap<>();
        clip.put("type", type);
        clip.put("path", path);
        clip.put("start", start);
        clip.put("end", end);
        clip.put("mode", mode);
        return clip;
    }
}

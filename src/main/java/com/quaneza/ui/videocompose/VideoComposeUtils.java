/*
 * Builds one video project from an ordered list of picked clips and photos with the Aliyun import
 * SDK, then opens a translucent edit screen through an implicit intent to render it. Both
 * mergeVideo overloads do this on a HIGH-priority pool thread: they fix the output parameters, add
 * each item as a video or image, collect transition ids into a TransitionListBean, and pass the
 * generated project configuration plus facts about the first item as intent extras. The output
 * file is named inside the "2or3m" folder under the app's external files directory, and clearCache
 * empties that same folder in the background when the "fenzhongxiujson" cache entry is empty.
 */
package com.quaneza.ui.videocompose;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.aliyun.qupai.import_core.AliyunIImport;
import com.aliyun.qupai.import_core.AliyunImportCreator;
import com.aliyun.struct.common.AliyunDisplayMode;
import com.aliyun.struct.common.AliyunVideoParam;
import com.aliyun.struct.common.ScaleMode;
import com.aliyun.struct.common.VideoQuality;
import com.aliyun.demo.crop.ThreadPoll.RunnableWithPriority;
import com.quaneza.ThreadPoll.ThreadPoolManager;
import com.quaneza.application.FZApplication;
import com.quaneza.beans.TransitionListBean;
import com.quaneza.utils.ACache;
import com.quaneza.utils.CacheUtils;
import com.quaneza.utils.CommonTools;
import com.quaneza.utils.LogUtil;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.List;
import java.util.Random;

/**
 * Static helpers only; no instance state is kept, so each call builds its own importer, parameters
 * and transition bean.
 */
public class VideoComposeUtils {


    /**
     * 用 aliyunIImport 拼接所有片段，生成工程配置后跳转到编辑页合成视频
     */
    public static void mergeVideo(final Activity activity, final List<ComposeMediaInfo> composeMediaInfos
            , final String subjectId, final String msMusicPath, final int bgmratio, final int activityId, final String activityName) {
        // The import, configure and launch all happen inside this task, so mergeVideo returns at
        // once and the edit screen opens later, after every item has been added.
        ThreadPoolManager.getInstance().addTask(new RunnableWithPriority(RunnableWithPriority.Priority.HIGH) {
            @Override
            public void run() {
                // A fresh importer is fetched per call; every addVideo/addImage below goes into it
                // in list order, and that order becomes the order of the segments.
                AliyunIImport aliyunIImport = AliyunImportCreator.getImportInstance(FZApplication.getContext());
                // Fixed output of 1280x720 at 30 fps and bitrate 2000; the same object is also
                // sent to the edit screen as "video_param", so both sides agree on the settings.
                AliyunVideoParam param = new AliyunVideoParam();
                param.setVideoQuality(VideoQuality.SSD);
                param.setHWAutoSize(true);
                param.setScaleMode(ScaleMode.LB);
                param.setBitrate(2000);
                param.setFrameRate(30);
                param.setOutputHeight(720);
                param.setOutputWidth(1280);
                aliyunIImport.setVideoParam(param);

                // Collects transition ids: the first item's detail id goes to titleid and each
                // later external-transition item appends its id in order, e.g. items A(external,
                // 10), B(none), C(external, 12) give titleid 10 and transitions [12].
                TransitionListBean transitionListBean = new TransitionListBean();


                // Item 0 and later items take separate branches only because of the transition
                // bookkeeping; the media handling in both branches is the same.
                for (int i = 0;i< composeMediaInfos.size();i ++) {

                    ComposeMediaInfo composeMediaInfo = composeMediaInfos.get(i);
                    if (composeMediaInfo.getItemType() == 2) {
                    }
                    if (i == 0) {

                        if (composeMediaInfo.isExternalTransition()) {
                            transitionListBean.setTitleid(composeMediaInfo.getDetailid()); //设置首段转场
                        }
                        if (composeMediaInfo.isVideo()) {
                            // duration starts as the length stored on the item and
                            // videoDurationReal is read from the file itself; their difference is
                            // kept in v when the file is longer.
                            int duration = composeMediaInfo.getDuration(); // item 中视频的长度
                            int videoDurationReal = CommonTools.getVideoDuration(composeMediaInfo.getFilePath()); //获取视频实际长度
                            int v = 0;
                            if (videoDurationReal > duration) {
                                 v = videoDurationReal - duration;
                            }
                            LogUtil.e("zhqw","VideoComposeUtils videoDurationReal : " + videoDurationReal);

                            // Clamps to the shorter of the two, e.g. stored 5000 and real 7000
                            // logs 5000, while real 4000 logs 4000; this value is only logged,
                            // because duration is reset just below.
                            duration = videoDurationReal <= duration ? videoDurationReal : duration;
                            LogUtil.e("zhqw","VideoComposeUtils duration : " + duration);
                            // 未裁剪的视频以 0 作为结束时间传入
                            duration = 0;

                            // Cropped clips keep their own start and end points, so only the
                            // chosen section is imported.
                            if (composeMediaInfo.isCropped()) { //裁剪过的开始和结束点
                                 aliyunIImport.addVideo(composeMediaInfo.getFilePath(), composeMediaInfo.getStartTime(),
                                         composeMediaInfo.getEndTime(), 0l, AliyunDisplayMode.DEFAULT);
                            } else {
                                // Uncropped clips pass start 0 and end 0, using the zero end value
                                // the comment above describes.
                                aliyunIImport.addVideo(composeMediaInfo.getFilePath(), 0, duration, 0l, AliyunDisplayMode.DEFAULT);//视频
                            }
                        } else { //全图
                            // Any item that is not a video is added as a still image lasting 3000,
                            // in the same time units the video calls use.
                            aliyunIImport.addImage(composeMediaInfo.getFilePath(), 0, 3000, AliyunDisplayMode.DEFAULT);//全图
                        }

                    } else {

                        // Later items only add to the transitions list; titleid is set from item 0
                        // alone.
                        if (composeMediaInfo.isExternalTransition()) {
                            transitionListBean.getTransitions().add(composeMediaInfo.getDetailid()); //添加转场
                        }
                        if (composeMediaInfo.isVideo()) {
                            int duration = composeMediaInfo.getDuration();
                            int videoDurationReal = CommonTools.getVideoDuration(composeMediaInfo.getFilePath());
                            int v = 0;
                            if (videoDurationReal > duration) {
                                 v = videoDurationReal - duration;
                            }
                            LogUtil.e("zhqw","VideoComposeUtils videoDurationReal : " + videoDurationReal);
                            duration = videoDurationReal <= duration ? videoDurationReal : duration;
                            LogUtil.e("zhqw","VideoComposeUtils duration : " + duration);
                            // 未裁剪的视频以 0 作为结束时间传入
                            duration = 0;
                            if (composeMediaInfo.isCropped()) { //裁剪过的开始和结束点
                                aliyunIImport.addVideo(composeMediaInfo.getFilePath(), composeMediaInfo.getStartTime(),
                                        composeMediaInfo.getEndTime(), 0l, AliyunDisplayMode.DEFAULT);
                            } else {
                                aliyunIImport.addVideo(composeMediaInfo.getFilePath(), 0, duration, 0l, AliyunDisplayMode.DEFAULT);
                            }
                        } else { //全图
                            aliyunIImport.addImage(composeMediaInfo.getFilePath(), 0, 3000, AliyunDisplayMode.DEFAULT);//全图
                        }

                    }

                }


                // The configure call turns everything added so far into the project; an empty
                // result means nothing is launched and no output path is created.
                String project_json = aliyunIImport.generateProjectConfigure();

                // The folder creation and the intent below run only when a configuration came
                // back.
                if (!TextUtils.isEmpty(project_json)) {
                    // Output goes to the "2or3m" folder, the same folder clearCache deletes from,
                    // so generated files live there until cleared.
                    String videoPath = FZApplication.getContext().getExternalFilesDir(null).getAbsolutePath() + File.separator + "2or3m";
                    File file = new File(videoPath);
                    if (!file.exists()) {
                        file.mkdirs();
                    }
                    // The name is the current time followed by one int from a Random seeded with
                    // 100; a fixed seed gives the same first int every time, so the timestamp is
                    // what tells names apart.
                    videoPath = videoPath + File.separator + System.currentTimeMillis() + new Random(100).nextInt() + ".mp4"; //生成文件名字
                    // Implicit action, so the edit screen is resolved by its intent filter rather
                    // than by a class reference.
                    Intent intent = new Intent("com.quaneza.action.translucentedit");
                    intent.putExtra("video_path", videoPath);
                    intent.putExtra("music_path", msMusicPath); //音乐铺设播放文件
                    intent.putExtra("video_param", param); //传参 对象
                    intent.putExtra("project_json_path", project_json); //json 文件路径
                    intent.putExtra("subjectid", subjectId);
                    intent.putExtra("bgmratio", bgmratio); //音乐比例
                    intent.putExtra("activityid", activityId);
                    intent.putExtra("activityname", activityName);
                    // The first-item extras call get(0), so the list must hold at least one item
                    // here or this line throws.
                    intent.putExtra("first_video_path", composeMediaInfos.get(0).getFilePath());
                    // "first_is_video" is decided by the MIME type prefix rather than by
                    // isVideo(), so the two checks can disagree if the item's fields do.
                    intent.putExtra("first_is_video", composeMediaInfos.get(0).getMimeType().startsWith("video") ? true : false);
                    // Item type 5 is the value the receiver reads as "first_is_fenzhongxiu".
                    intent.putExtra("first_is_fenzhongxiu", composeMediaInfos.get(0).getItemType() == 5 ? true : false);
                    intent.putExtra("first_rotation", composeMediaInfos.get(0).getRotation());
                    // The transitions travel as the bean's toString text, so the receiver must
                    // parse whatever format toString produces.
                    intent.putExtra("transitionlistbean", transitionListBean.toString());
                    activity.startActivity(intent);
                }

            }
        });

    }

    /**
     * Same flow as the overload above, except that it also logs the generated configuration and
     * adds the isFrees flag as the "isfree" extra.
     */
    public static void mergeVideo(final Activity activity, final List<ComposeMediaInfo> composeMediaInfos
            , final String subjectId, final String msMusicPath, final int bgmratio, final int activityId, final String activityName, final boolean isFrees) {
        // As above, the whole import and launch run on a HIGH-priority pool thread, so the
        // caller's thread is never blocked.
        ThreadPoolManager.getInstance().addTask(new RunnableWithPriority(RunnableWithPriority.Priority.HIGH) {
            @Override
            public void run() {

                // Here the transition bean is created before the importer; since neither touches
                // the other until the loop, this order does not change the result.
                TransitionListBean transitionListBean = new TransitionListBean();
                AliyunIImport aliyunIImport = AliyunImportCreator.getImportInstance(FZApplication.getContext());
                AliyunVideoParam param = new AliyunVideoParam();
                param.setVideoQuality(VideoQuality.SSD);
                param.setHWAutoSize(true);
                param.setScaleMode(ScaleMode.LB);
                param.setBitrate(2000);
                param.setFrameRate(30);
                param.setOutputHeight(720);
                param.setOutputWidth(1280);
                aliyunIImport.setVideoParam(param);
                for (int i = 0;i< composeMediaInfos.size();i ++) {

                    ComposeMediaInfo composeMediaInfo = composeMediaInfos.get(i);
                    if (composeMediaInfo.getItemType() == 2) {
                    }
                    // Item 0 feeds titleid and later items feed the transitions list, matching the
                    // first overload exactly.
                    if (i == 0) {

                        if (composeMediaInfo.isExternalTransition()) {
                            transitionListBean.setTitleid(composeMediaInfo.getDetailid()); //设置首段转场
                        }
                        if (composeMediaInfo.isVideo()) {
                            int duration = composeMediaInfo.getDuration(); // item 中视频的长度
                            int videoDurationReal = CommonTools.getVideoDuration(composeMediaInfo.getFilePath()); //获取视频实际长度
                            int v = 0;
                            if (videoDurationReal > duration) {
                                v = videoDurationReal - duration;
                            }
                            LogUtil.e("zhqw","VideoComposeUtils videoDurationReal : " + videoDurationReal);

                            duration = videoDurationReal <= duration ? videoDurationReal : duration;
                            LogUtil.e("zhqw","VideoComposeUtils duration : " + duration);
                            // 未裁剪的视频以 0 作为结束时间传入
                            duration = 0;

                            if (composeMediaInfo.isCropped()) { //裁剪过的开始和结束点
                                 aliyunIImport.addVideo(composeMediaInfo.getFilePath(), composeMediaInfo.getStartTime(),
                                         composeMediaInfo.getEndTime(), 0l, AliyunDisplayMode.DEFAULT);
                            } else {
                                aliyunIImport.addVideo(composeMediaInfo.getFilePath(), 0, duration, 0l, AliyunDisplayMode.DEFAULT);//视频
                            }
                        } else { //全图
                            aliyunIImport.addImage(composeMediaInfo.getFilePath(), 0, 3000, AliyunDisplayMode.DEFAULT);//全图
                        }

                    } else {

                        // As above, each later item with an external transition appends its detail
                        // id in list order.
                        if (composeMediaInfo.isExternalTransition()) {
                            transitionListBean.getTransitions().add(composeMediaInfo.getDetailid()); //添加转场
                        }
                        if (composeMediaInfo.isVideo()) {
                            int duration = composeMediaInfo.getDuration();
                            int videoDurationReal = CommonTools.getVideoDuration(composeMediaInfo.getFilePath());
                            LogUtil.e("zhqw","VideoComposeUtils videoDurationReal : " + videoDurationReal);

                            int v = 0;
                            if (videoDurationReal > duration) {
                                v = videoDurationReal - duration;
                            }

                            // Only logged; uncropped clips still reach addVideo with end 0 after
                            // the reset below.
                            duration = videoDurationReal <= duration ? videoDurationReal : duration;
                            LogUtil.e("zhqw","VideoComposeUtils duration : " + duration);
                            // 未裁剪的视频以 0 作为结束时间传入
                            duration = 0;

                            if (composeMediaInfo.isCropped()) { //裁剪过的开始和结束点
                                aliyunIImport.addVideo(composeMediaInfo.getFilePath(), composeMediaInfo.getStartTime(),
                                        composeMediaInfo.getEndTime(), 0l, AliyunDisplayMode.DEFAULT);
                            } else {
                                aliyunIImport.addVideo(composeMediaInfo.getFilePath(), 0, duration, 0l, AliyunDisplayMode.DEFAULT);
                            }
                        } else { //全图
                            aliyunIImport.addImage(composeMediaInfo.getFilePath(), 0, 3000, AliyunDisplayMode.DEFAULT);//全图
                        }

                    }

                }



                // An empty configuration skips the launch, so no folder, file name or intent is
                // created.
                String project_json = aliyunIImport.generateProjectConfigure();

                if (!TextUtils.isEmpty(project_json)) {
                    // Unlike the first overload, the full configuration text is written to the log
                    // before launching.
                    LogUtil.e("zhqw", "project_json : " + project_json);
                    String videoPath = FZApplication.getContext().getExternalFilesDir(null).getAbsolutePath() + File.separator + "2or3m";
                    File file = new File(videoPath);
                    if (!file.exists()) {
                        file.mkdirs();
                    }
                    // Uniqueness again rests on the timestamp, since the fixed seed yields the
                    // same int each time.
                    videoPath = videoPath + File.separator + System.currentTimeMillis() + new Random(100).nextInt() + ".mp4"; //生成文件名字
                    Intent intent = new Intent("com.quaneza.action.translucentedit");
                    intent.putExtra("video_path", videoPath);
                    intent.putExtra("music_path", msMusicPath); //音乐铺设播放文件
                    intent.putExtra("video_param", param); //传参 对象
                    intent.putExtra("project_json_path", project_json); //json 文件路径
                    intent.putExtra("subjectid", subjectId);
                    intent.putExtra("bgmratio", bgmratio); //音乐比例
                    intent.putExtra("activityid", activityId);
                    intent.putExtra("activityname", activityName);
                    // The only extra this overload sends that the other one does not.
                    intent.putExtra("isfree", isFrees);
                    // As above, get(0) requires a non-empty list once the configuration is
                    // non-empty.
                    intent.putExtra("first_video_path", composeMediaInfos.get(0).getFilePath());
                    intent.putExtra("first_is_video", composeMediaInfos.get(0).getMimeType().startsWith("video") ? true : false);
                    intent.putExtra("first_is_fenzhongxiu", composeMediaInfos.get(0).getItemType() == 5 ? true : false);
                    intent.putExtra("first_rotation", composeMediaInfos.get(0).getRotation());
                    intent.putExtra("transitionlistbean", transitionListBean.toString());
                    activity.startActivity(intent);
                }

            }
        });
    }

    /**
     * 清除缓存文件
     */


    public static void clearCache() {
        // Runs at IMMEDIATE priority on the same pool manager that mergeVideo uses.
        ThreadPoolManager.getInstance().addTask(new RunnableWithPriority(RunnableWithPriority.Priority.IMMEDIATE) {
            @Override
            public void run() {
                try {
                    ACache aCache = ACache.get(FZApplication.getContext());
                    // Deletion happens only when nothing is cached under "fenzhongxiujson"; if
                    // that entry holds text, the folder is left alone.
                    String mString = aCache.getAsString("fenzhongxiujson");
                    if (TextUtils.isEmpty(mString)) {
                        File file = FZApplication.getContext().getExternalFilesDir(null);
                        // The external files directory can be missing, so the path is built only
                        // when it exists.
                        if (file != null && file.exists()) {
                            String path = file.getAbsolutePath() + File.separator + "2or3m";
                            // This is the folder mergeVideo names its output files in, so clearing
                            // it removes those generated videos.
                            CacheUtils.deleteCacheByFile(path);
                        }
                    }
                } catch (Exception e) {
                }
            }
        });


    }



    /**
     * Reads the whole stream as text and drops line breaks, e.g. "a\nb\n" returns "ab".
     */
    private static String getStringFromInputStream(InputStream is) {

        BufferedReader br = null;
        StringBuilder sb = new StringBuilder();

        String line;
        try {

            // The reader uses the platform default charset, because none is passed.
            br = new BufferedReader(new InputStreamReader(is));
            // Reading stops at end of stream; an IOException midway also ends the loop, and
            // whatever was read so far is returned.
            while ((line = br.readLine()) != null) {
                sb.append(line);
            }

        } catch (IOException e) {
        } finally {
            // The reader is closed even after a read error, and errors while closing are ignored.
            if (br != null) {
                try {
                    br.close();
                } catch (IOException e) {
                }
            }
        }

        // Returns "" when the stream is empty or the first read fails.
        return sb.toString();

    }
}

/*
 * Downloads a list of subject items one after another into an app cache folder through the shared
 * DownLoadManager, and reports batch start, progress, completion and errors to one
 * DownloadListener. download() registers an anonymous DownLoadManager listener that drives the
 * whole batch. Each finish callback records the saved path on the current bean, then fetches that
 * bean's lyric file, moves on to the next item's file, or ends the batch. Items of type "7" store
 * their main file as local music and, when they have a filepath, get a second download for lyrics.
 * Batch state lives in singleton fields, some static, and is reset when a batch ends or fails, or
 * when release() runs.
 */
package com.quaneza.loader;

import android.text.TextUtils;

import com.quaneza.application.FZApplication;
import com.quaneza.base.BaseActivity;
import com.quaneza.beans.SubjectDetailBean;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class SubjectDownloadManager {

    private static SubjectDownloadManager mInstance;

    /**
     * Set while a batch runs so that a second download() call returns without starting an
     * overlapping batch.
     */
    private boolean mIsDownloading;

    private DownloadListener mDownloadListener;
    /**
     * Index into the caller's list of the item being fetched; it stays the same while that item's
     * lyric file downloads.
     */
    private int mCurrentDownloadingIndex = 0;
    /**
     * Finished beans in completion order, so entry i matches input item i as long as the list
     * starts empty.
     */
    private static List<SubjectDetailBean> mResultList;
    /**
     * True while the in-flight download is a lyric file, which tells the next finish callback to
     * set the lyric path instead of appending a new result.
     */
    private boolean mIsDownloadingLrc;
    private static String mCacheDir;
    private static BaseActivity mActivity;

    private SubjectDownloadManager() {
    }

    public static SubjectDownloadManager getInstance() {
        // The second null check under the class lock stops two threads that both passed the first
        // check from each creating an instance, a result list and a cache path.
        if (mInstance == null)
            synchronized (SubjectDownloadManager.class) {
                if (mInstance == null) {
                    mInstance = new SubjectDownloadManager();
                    mResultList = new ArrayList<>();
                    try {
                        // Any exception from resolving the external files directory is swallowed
                        // and leaves mCacheDir null.
                        mCacheDir = FZApplication.getContext().getExternalFilesDir(null).getAbsolutePath()
                                + File.separator + "2or3m";
                    } catch (Exception e) {

                    }
                }
            }
        return mInstance;
    }

    public void download(BaseActivity myActivity, final List<SubjectDetailBean> subjectDetailBeanList) {
        if (myActivity == null || myActivity.isFinishing()) {
            return;
        }
        // The activity is replaced before the busy check, so a call made during a running batch
        // still changes which activity's wait dialog is later hidden.
        mActivity = myActivity;
        if (subjectDetailBeanList == null || subjectDetailBeanList.size() <= 0 || mIsDownloading)
            return;
        mIsDownloading = true;
        DownLoadManager.getInstance().setDownloadListener(new DownLoadManager.DownloadListener() {
            @Override
            public void onDownloadStart(long totalLength) {
                //download start
                if (mActivity != null && !mActivity.isFinishing()) {
                    mActivity.showFocusWaitDialog("玩命加载中，马上就好");
                }
                // Forwarded only while the index is 0, so the listener hears of the batch start
                // rather than of every file; a lyric download for the first item also runs at
                // index 0 and is forwarded too.
                if (mCurrentDownloadingIndex == 0 && mDownloadListener != null) {
                    mDownloadListener.onDownloadStart();
                }
            }

            @Override
            public void onDownloadProgressChange(long finishedLength, long fileSize, float progress, float currentSpeed) {
                if (mDownloadListener != null) {
                    // Lyric downloads report the index of the item they belong to.
                    mDownloadListener.onDownloadProgressChange(mCurrentDownloadingIndex, finishedLength, fileSize, progress, currentSpeed);
                }
            }

            @Override
            public void onDownloadFinish(String saveFilePath) {
                // The list can be null after release(), so it is recreated here before use.
                if (mResultList == null) {
                    mResultList = new ArrayList<>();
                }

                SubjectDetailBean subjectDetailBean;
                if (!mIsDownloadingLrc) {
                    subjectDetailBean = subjectDetailBeanList.get(mCurrentDownloadingIndex);
                    if ("7".equals(subjectDetailBean.getType())) {
                        subjectDetailBean.setLocalMusic(saveFilePath);
                    } else {
                        subjectDetailBean.setLocalPath(saveFilePath);
                    }
                    mResultList.add(subjectDetailBean);
                } else {
                    // Attaches the lyric to the result at the current index, relying on results
                    // and input sharing positions.
                    subjectDetailBean = mResultList.get(mCurrentDownloadingIndex);
                    subjectDetailBean.setLocalLrc(saveFilePath);
                    mIsDownloadingLrc = false;
                }
                if (mResultList.size() == subjectDetailBeanList.size()) {
                    /**
                     * 类型为7的任务还需下载歌词文件
                     */
                    SubjectDetailBean subjectDetailBeanLast = subjectDetailBeanList.get(subjectDetailBeanList.size() - 1);
                    String type = subjectDetailBeanLast.getType();

                    // Example: two items, the second of type "7" with a filepath. After its main
                    // file, results hold 2 of 2 with no lyric, so the lyric download starts. The
                    // next finish sets the lyric, this test fails, and the batch ends.
                    if ("7".equals(type) && ("7".equals(type) && (TextUtils.isEmpty(mResultList.get(mResultList.size() - 1).getLocalLrc()) && !TextUtils.isEmpty(subjectDetailBeanLast.getFilepath())))) {
                        mIsDownloadingLrc = true;
                        DownLoadManager.getInstance().downLoad(mCacheDir, subjectDetailBeanLast.getFilepath());
                    } else {
                        if (mActivity != null && !mActivity.isFinishing()) {
                            mActivity.hideWaitDialog();
                        }
                        mActivity = null;
                        mIsDownloading = false;
                        mCurrentDownloadingIndex = 0;
                        mIsDownloadingLrc = false;
                        if (mDownloadListener != null) {
                            // The listener receives the shared list, which is cleared right after
                            // it returns, so a listener that keeps the results must copy them.
                            mDownloadListener.onDownloadFinish(mResultList);
                        }
                        mResultList.clear();
                    }
                } else {
                    /**
                     * 类型为7的任务还需下载歌词文件
                     */
                    subjectDetailBean = subjectDetailBeanList.get(mCurrentDownloadingIndex);
                    String type = subjectDetailBean.getType();
                    // Example: item 0 of type "7" with a filepath. Its main-file finish finds no
                    // lyric and starts the lyric download. After the lyric finish this test fails,
                    // so the index advances to 1.
                    if ("7".equals(type) && !TextUtils.isEmpty(subjectDetailBean.getFilepath()) && TextUtils.isEmpty(mResultList.get(mCurrentDownloadingIndex).getLocalLrc())) {
                        mIsDownloadingLrc = true;
                        DownLoadManager.getInstance().downLoad(mCacheDir, subjectDetailBeanList.get(mCurrentDownloadingIndex).getFilepath());
                    } else {
                        if (mCurrentDownloadingIndex < subjectDetailBeanList.size() - 1) {
                            mCurrentDownloadingIndex++;
                            DownLoadManager.getInstance().downLoad(mCacheDir, subjectDetailBeanList.get(mCurrentDownloadingIndex).getFileurl());
                        } else {
                            if (mDownloadListener != null) {
                                mDownloadListener.onDownloadFinish(mResultList);
                                mResultList.clear();
                            }
                        }
                    }

                }
            }

            @Override
            public void onDownloadError(Exception e) {
                // With a live activity, the batch is abandoned and reported. Otherwise only the
                // batch state is reset and the listener is not told.
                if (mActivity != null && !mActivity.isFinishing()) {
                    mActivity.hideWaitDialog();
                    mActivity = null;
                    mIsDownloading = false;
                    mCurrentDownloadingIndex = 0;
                    mIsDownloadingLrc = false;
                    if (mResultList != null)
                        mResultList.clear();
                    if (mDownloadListener != null)
                        mDownloadListener.onDownloadError(e);
                } else {
                    mIsDownloading = false;
                    //activity已不可用，不必执行后面操作了
                    mIsDownloadingLrc = false;
                    mCurrentDownloadingIndex = 0;
                    if (mResultList != null)
                        mResultList.clear();
                    return;
                }
            }
        });

        /**
         * 如果未下载完毕，则接着下载下一个文件，否则检查是否需要下载歌词文件
         */
        if (mResultList.size() < subjectDetailBeanList.size()) {
            // This is the usual path: results start empty, so the item at the current index,
            // normally 0, is fetched.
            DownLoadManager.getInstance().downLoad(mCacheDir, subjectDetailBeanList.get(mCurrentDownloadingIndex).getFileurl());
        } else {

            /**
             * 类型为7的任务还需下载歌词文件
             */
            SubjectDetailBean subjectDetailBeanLast = subjectDetailBeanList.get(subjectDetailBeanList.size() - 1);
            String type = subjectDetailBeanLast.getType();
            // Reached only when results already hold as many beans as the input list; the last
            // item's lyric is fetched if it is still missing.
            if ("7".equals(type) && ("7".equals(type) && (TextUtils.isEmpty(mResultList.get(mResultList.size() - 1).getLocalLrc()) && !TextUtils.isEmpty(subjectDetailBeanLast.getFilepath())))) {
                mIsDownloadingLrc = true;
                DownLoadManager.getInstance().downLoad(mCacheDir, subjectDetailBeanLast.getFilepath());
            } else {
                myActivity.hideWaitDialog();
                mIsDownloading = false;
                mCurrentDownloadingIndex = 0;
                mIsDownloadingLrc = false;
                if (mDownloadListener != null) {
                    mDownloadListener.onDownloadFinish(mResultList);
                    mResultList.clear();
                }
            }
        }
    }

    /**
     * Drops the singleton so the next getInstance() builds a fresh instance and result list. It
     * also releases the underlying DownLoadManager and forgets the listener.
     */
    public void release() {
        mIsDownloading = false;
        mCurrentDownloadingIndex = 0;
        mResultList = null;
        mIsDownloadingLrc = false;
        DownLoadManager.release();
        mDownloadListener = null;
        mInstance = null;
    }

    public void setDownloadListener(DownloadListener downloadListener) {
        mDownloadListener = downloadListener;
    }

    /**
     * Callbacks to the caller for one batch; progress carries the index of the item in the list
     * passed to download().
     */
    public interface DownloadListener {
        void onDownloadStart();

        void onDownloadProgressChange(int currentDownloadingIndex, long finishedLength, long fileSize, float progress, float currentSpeed);

        void onDownloadFinish(List<SubjectDetailBean> list);

        void onDownloadError(Exception e);
    }

}

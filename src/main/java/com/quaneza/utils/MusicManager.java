/*
 * Plays local audio files through one shared MediaPlayer, kept in a lazily created singleton. Each
 * play variant checks that the file exists, then either resumes the current path or resets the
 * player, loads the new file and prepares it asynchronously. The shared prepared listener seeks to
 * the stored start position and starts playback. The error listener retries through play a limited
 * number of times. The start/stop positions and the current path are state shared by every method,
 * and release discards both the player and the singleton.
 */
package com.quaneza.utils;

import android.media.AudioManager;
import android.media.MediaPlayer;
import android.text.TextUtils;
import android.util.Log;

import java.io.File;
import java.io.IOException;

/***
 * describe 音乐播放器
 */
public class MusicManager {
    /**
     * Set by getInstance and cleared by release, so a call after release builds a fresh player.
     */
    private static MusicManager mInstance;
    /**
     * Null only after release; most methods other than getDuration and isPlaying call it without a
     * null check.
     */
    private MediaPlayer mMediaPlayer;
    private OnPlayStateChangeListener mOnPlayStateChangeListener;

    /**
     * Milliseconds to start from, or -1 for the beginning; onPrepared, rePlay and
     * seekToStartPosition all treat -1 as position 0.
     */
    private int mMusicStartPosition = -1;
    private int mMusicStopPosition = -1;
    /**
     * Non-null means a file has been loaded; the play methods compare against it to choose between
     * resuming and reloading.
     */
    private String mCurrentPlayingPath;
    /**
     * Retries left for the error listener; each successful prepare restores it to 3.
     */
    private int mRetryCount = 3;
    private MediaPlayer.OnPreparedListener mOnPreparedListener;
    private MediaPlayer.OnErrorListener mOnErrorListener;

    private MusicManager() {
        mMediaPlayer = new MediaPlayer();
        mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);

        mOnPreparedListener = new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                // A successful load ends the error streak, so later failures get a full three
                // retries again.
                mRetryCount = 3;
                // The one-argument play stores -1 here, so a plain play starts wherever the
                // freshly prepared player sits.
                if (mMusicStartPosition != -1) {
                    mp.seekTo(mMusicStartPosition);
                }
                mp.start();
            }
        };
        mOnErrorListener = new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                // Reports the MediaPlayer error codes together with the retry logic below.
                LogUtil.e("zhqw", "MusicManager onError what : " + what + " ; extra : " + extra);
                boolean errorDisposalHandle = false;
                // With 3 retries, the first three errors each call play again; the fourth returns
                // false, leaving the error unhandled.
                if (mRetryCount > 0) {
                    mRetryCount--;
                    errorDisposalHandle = true;
                    if (!TextUtils.isEmpty(mCurrentPlayingPath)) {
                        // The path still equals mCurrentPlayingPath and the player is not playing,
                        // so play takes its same-path branch: it seeks to the start position and
                        // calls start rather than reloading the file.
                        play(mCurrentPlayingPath, mMusicStartPosition, mMusicStopPosition);
                    }
                }
                return errorDisposalHandle;
            }
        };

        // Both listeners are fields so every later reset and reload can reattach the same
        // instances; the prepared listener is attached by each play call instead.
        mMediaPlayer.reset();
        mMediaPlayer.setOnErrorListener(mOnErrorListener);
    }

    public int getmMusicStartPosition() {
        return mMusicStartPosition;
    }
    public void setmMusicStartPosition(int mMusicStartPosition) {
        this.mMusicStartPosition = mMusicStartPosition;
    }

    /**
     * 获取播放器对象
     *
     * @return
     */
    public MediaPlayer getMediaPlayer() {
        return mMediaPlayer;
    }

    public String getCurrentPlayingPath() {
        return mCurrentPlayingPath;
    }

    public void setCurrentPlayingPath(String currentPlayingPath) {
        this.mCurrentPlayingPath = currentPlayingPath;
    }

    /**
     * 获取本类对象 (单例)
     *
     * @return
     */
    public static MusicManager getInstance() {
        if (mInstance == null) {
            // The inner check stops two threads that both saw null from each building a player.
            synchronized (Object.class) {
                if (mInstance == null) {
                    mInstance = new MusicManager();
                }
            }
        }
        return mInstance;
    }

    /**
     * Returns the player to its idle state; a data source must be set and prepared again before
     * playback.
     */
    public void reset() {
        mMediaPlayer.reset();
    }

    /**
     * Failures are printed and swallowed, so a later prepareAsync runs on a player with no source
     * and can fail.
     */
    public void setDataSource(String path) {
        try {
            mMediaPlayer.setDataSource(path);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (SecurityException e) {
            e.printStackTrace();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    /**
     * 异步
     */
    public void prepareAsync() {
        try {
            mMediaPlayer.prepareAsync();
        } catch (IllegalStateException e) {
            e.printStackTrace();
            // Clearing the path makes the next play of the same file take the reload path instead
            // of trying to resume.
            mCurrentPlayingPath = null;
        }
    }

    /**
     * Blocking counterpart of prepareAsync; errors are printed and swallowed.
     */
    public void prepare() {
        try {
            mMediaPlayer.prepare();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * 播放音乐
     *
     * @param path
     */
    public void play(String path) {
        try {
            // A missing or empty path returns without touching the player or any state.
            if (!TextUtils.isEmpty(path) && new File(path).exists()) {
                // Clearing both positions means this variant always plays from the beginning and
                // forgets any range set earlier.
                mMusicStartPosition = -1;
                mMusicStopPosition = -1;

                if (mCurrentPlayingPath != null) {//正在播放
                    if (mCurrentPlayingPath.equals(path)) {//同一首
                        // Same path already playing: nothing to do. Same path paused or completed:
                        // start resumes from the current position.
                        if (mMediaPlayer.isPlaying()) {//正在播放
                            return;
                        }
                        //暂停转播放，播放某首完成后再次继续播放该首
                        mMediaPlayer.start();
                        if (mOnPlayStateChangeListener != null) {
                            mOnPlayStateChangeListener.onStart();
                        }

                        return;
                    } else {//不同一首
                        // Switching tracks stops the old one first and reports onStop before the
                        // reset below.
                        mMediaPlayer.stop();
                        if (mOnPlayStateChangeListener != null) {
                            mOnPlayStateChangeListener.onStop();
                        }
                    }
                }
                // Recorded before loading so the retry logic and rePlay know which file is active.
                mCurrentPlayingPath = path;
                //若有播放先重置
                mMediaPlayer.reset();
                //文件路径
                setDataSource(path);
                //准备播放
                prepareAsync();
                //异步准备完成监听确保装载完成后开始播放
                mMediaPlayer.setOnPreparedListener(mOnPreparedListener);
                //循环播放
                mMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    // On completion rePlay seeks back to the start position, so tracks started
                    // here loop without end.
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        rePlay();
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
            mCurrentPlayingPath = null;
        }
    }

    /**
     * 播放音乐
     *
     * @param musicPath
     * @param musicStartPosition 以毫秒为单位
     * @param musicStopPosition  以毫秒为单位
     */
    public void play(String musicPath, int musicStartPosition, int musicStopPosition) {
        // Same flow as the one-argument play, but it keeps the given range and installs no
        // completion listener, so looping happens only if an earlier one-argument play left one
        // attached.
        if (!TextUtils.isEmpty(musicPath) && new File(musicPath).exists()) {
            this.mMusicStartPosition = musicStartPosition;
            this.mMusicStopPosition = musicStopPosition;

            if (mCurrentPlayingPath != null) {//正在播放
                if (mCurrentPlayingPath.equals(musicPath)) {//同一首
                    if (mMediaPlayer.isPlaying()) {//正在播放
                        return;
                    }
                    //暂停转播放，播放某首完成后再次继续播放该首
                    mMediaPlayer.seekTo(musicStartPosition);
                    // Paused on the same path: the seek on the line above restarts from the
                    // requested position rather than where playback stopped.
                    mMediaPlayer.start();
                    if (mOnPlayStateChangeListener != null) {
                        mOnPlayStateChangeListener.onStart();
                    }

                    return;
                } else {//不同一首
                    mMediaPlayer.stop();
                    if (mOnPlayStateChangeListener != null) {
                        mOnPlayStateChangeListener.onStop();
                    }
                }
            }
            mCurrentPlayingPath = musicPath;
            //若有播放先重置
            mMediaPlayer.reset();
            //文件路径
            setDataSource(musicPath);
            //准备播放
            prepareAsync();
            //异步准备完成监听确保装载完成后开始播放
            mMediaPlayer.setOnPreparedListener(mOnPreparedListener);
        }
    }
  /**
     * 播放音乐
     *
     * @param musicStartPosition 以毫秒为单位
     * @param musicStopPosition  以毫秒为单位
     */
    public void play_music(String musicPath,int musicStartPosition, int musicStopPosition) {
        // Logs the requested start position before the file check.
        Log.d("lzl", "musicStartPosition" + musicStartPosition);

        // Unlike play, this variant reloads even when the path equals the current one, so it
        // always restarts from musicStartPosition after preparing.
        if (!TextUtils.isEmpty(musicPath) && new File(musicPath).exists()) {
            this.mMusicStartPosition = musicStartPosition;
            this.mMusicStopPosition = musicStopPosition;

            // Only a playing track is stopped and reported; a paused one is reset without an
            // onStop callback.
            if (mCurrentPlayingPath != null) {//正在播放
                if (mMediaPlayer.isPlaying()) {//正在播放
                    mMediaPlayer.stop();
                    if (mOnPlayStateChangeListener != null) {
                        mOnPlayStateChangeListener.onStop();
                    }
                }

            }

            mCurrentPlayingPath = musicPath;
            //若有播放先重置
            mMediaPlayer.reset();
            //文件路径
            setDataSource(musicPath);
            //准备播放
            prepareAsync();
            //异步准备完成监听确保装载完成后开始播放
            mMediaPlayer.setOnPreparedListener(mOnPreparedListener);
        }
    }

    /**
     * Restarts the current track from the stored start position; the completion listener calls it,
     * and so can callers.
     */
    public void rePlay() {
        Log.d("lzl", "rePlay=" + mMusicStartPosition);
        Log.d("lzl", "rePlay mCurrentPlayingPath" + mCurrentPlayingPath + " ; mMusicStartPosition : " + mMusicStartPosition + " ;");
        // With no loaded path this does nothing and sends no callback.
        if (!TextUtils.isEmpty(mCurrentPlayingPath)) {
            int duration = mMediaPlayer.getDuration();
            // A start past the end falls back to the beginning: start 5000 with duration 4000
            // becomes 0.
            if (mMusicStartPosition >= duration) {
                mMusicStartPosition = 0;
            }
            // Pausing before the seek keeps the player from playing on from its old position while
            // it seeks.
            mMediaPlayer.pause();
            // -1 means no start position was given, so it seeks to 0.
            int position = (mMusicStartPosition != -1) ? mMusicStartPosition : 0;
            mMediaPlayer.seekTo(position);
            Log.d("lzl", "rePlay currentPosition : " + mMediaPlayer.getCurrentPosition() + "  ; duration : " + mMediaPlayer.getDuration());
            mMediaPlayer.start();
            if (mOnPlayStateChangeListener != null) {
                mOnPlayStateChangeListener.onStart();
            }
        }

    }

    /**
     * Rewinds to the start position and leaves the player paused; unlike rePlay, no onStart is
     * sent.
     */
    public void seekToStartPosition() {
        if (!TextUtils.isEmpty(mCurrentPlayingPath)) {
            int position = (mMusicStartPosition != -1) ? mMusicStartPosition : 0;
            mMediaPlayer.seekTo(position);
            mMediaPlayer.pause();
        }
    }


    /**
     * 恢复播放
     */
    public void resume() {
        // Starts without checking the player's state and always reports onStart.
        mMediaPlayer.start();
        if (mOnPlayStateChangeListener != null) {
            mOnPlayStateChangeListener.onStart();
        }
    }

    /**
     * 停止播放
     */
    public void stop() {
        // Acts only while playing; a paused track keeps its path and positions, so a later play of
        // the same path resumes it.
        if (mMediaPlayer.isPlaying()) {
            mMediaPlayer.stop();
            if (mOnPlayStateChangeListener != null) {
                mOnPlayStateChangeListener.onStop();
            }
            // Cleared so the next play reloads from scratch instead of resuming.
            mMusicStartPosition = -1;
            mMusicStopPosition = -1;
            mCurrentPlayingPath = null;
        }
    }

    /**
     * 暂停播放
     */
    public void pause() {
        // Pausing keeps the path and positions, so play with the same path or resume continues
        // from here.
        if (mMediaPlayer.isPlaying())
            mMediaPlayer.pause();
    }

    /**
     * 释放播放器对象
     */
    public void release() {
        // After this the player is gone; only getDuration and isPlaying check for null.
        if (mMediaPlayer != null) {
            if (mMediaPlayer.isPlaying()) {
                mMediaPlayer.stop();
                if (mOnPlayStateChangeListener != null) {
                    mOnPlayStateChangeListener.onStop();
                }
            }
            // Reset before release returns the player to idle before its resources are freed.
            mMediaPlayer.reset();
            mMediaPlayer.release();
            mMediaPlayer = null;

            mMusicStartPosition = -1;
            mMusicStopPosition = -1;
            mCurrentPlayingPath = null;

        }
        // Clears the singleton even when the player was already null, so the next getInstance
        // builds a new manager.
        mInstance = null;
    }

    /**
     * Returns -1 once the player has been released.
     */
    public int getDuration() {
        return mMediaPlayer != null ? mMediaPlayer.getDuration() : -1;
    }

    /**
     * Returns 0 whenever the player is not playing, including when it is paused partway through.
     */
    public int getCurrentPosition() {
        return mMediaPlayer.isPlaying() ? mMediaPlayer.getCurrentPosition() : 0;
    }

    /**
     * False after release instead of failing.
     */
    public boolean isPlaying() {
        return mMediaPlayer != null ? mMediaPlayer.isPlaying() : false;
    }


    /**
     * Only one listener is held; setting a new one replaces the previous one.
     */
    public void setOnPlayStateChangeListener(OnPlayStateChangeListener onPlayStateChangeListener) {
        mOnPlayStateChangeListener = onPlayStateChangeListener;
    }

    /**
     * onStart fires on resume, rePlay and same-path restarts but not on the first start after
     * preparing; onStop fires on stop, track switch and release.
     */
    public interface OnPlayStateChangeListener {
        void onStart();

        void onStop();
    }
}

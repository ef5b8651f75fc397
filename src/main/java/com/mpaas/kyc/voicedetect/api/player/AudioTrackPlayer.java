/*
 * Plays an audio source by decoding it on a handler thread, then streaming the decoded buffers
 * into an AudioTrack from a separate play thread. start first stops any current playback and posts
 * the decode job. Only when the decoder reports success does it build a PlayerInnerTask and its
 * thread; decode errors and timeouts go to the error listener instead. When detection is
 * requested, each buffer is also handed to the VoiceDetector with the elapsed play time. stop
 * tears down the play thread, decoder, task and decode thread in that order, and release also
 * makes later start calls return early.
 */
package com.mpaas.kyc.voicedetect.api.player;

import android.media.AudioTrack;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Process;
import android.os.SystemClock;

import com.mpaas.kyc.voicedetect.api.VoiceDetector;
import com.mpaas.kyc.voicedetect.api.util.LogUtil;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 播放器
 */

public class AudioTrackPlayer implements IAudioPlayer {

    private AudioDataDecoder mDataDecoder;
    private Handler mDecodeHandler;
    private HandlerThread mDecodeThread;
    private PlayerInnerTask mPlayerInnerTask;
    private IPlayerCompleteListener mCompleteListener;
    private IPlayerErrListener mIPlayerErrListener;
    private Thread mAudioTrackPlayThread;
    private VoiceDetector mVoiceDetector;

    /**
     * Decoder duration divided by 1000, for example 12,000,000 becomes 12,000; reported as the
     * position when no task exists and used as the final progress at end of data.
     */
    private long mDuration;
    /**
     * Once release sets this it is never cleared, so start and any decode job still queued return
     * early.
     */
    private AtomicBoolean mReleased = new AtomicBoolean(false);

    @Override
    public void setCompleteListener(IPlayerCompleteListener listener) {
        mCompleteListener = listener;
    }

    @Override
    public void setPlayErrListener(IPlayerErrListener listener) {
        mIPlayerErrListener = listener;
    }

    @Override
    public void setVoiceDetector(VoiceDetector listener) {
        mVoiceDetector = listener;
    }

    @Override
    public void start(final String url) {
        start(url, false, false);
    }

    @SuppressWarnings("all")
    @Override
    public void start(final String url, final boolean needDetect, final boolean firstTime) {
        if (mReleased.get()) {
            LogUtil.D("mpaas_kycvoice", "already released player");
            return;
        }
        // Stopping first tears down the previous playback before a new decode job is queued.
        stop();

        // stop() clears the handler together with its thread, so after any stop this builds a new
        // decode thread.
        if (mDecodeHandler == null) {
            mDecodeThread = new HandlerThread("kyc_decode");
            mDecodeThread.start();
            mDecodeHandler = new Handler(mDecodeThread.getLooper());
        }

        mDecodeHandler.post(new Runnable() {

            @Override
            public void run() {
                // Checked again on the decode thread because release may run after the job was
                // posted but before it runs.
                if (mReleased.get()) {
                    LogUtil.D("mpaas_kycvoice", "already released player");
                    return;
                }
                mDataDecoder = new AudioDataDecoder();
                mDataDecoder.decode(url, new AudioDecodeListener() {
                    @Override
                    public void onError(int errcode, String msg) {
                        if (mIPlayerErrListener != null) {
                            mIPlayerErrListener.onErr(errcode, msg);
                        }
                    }

                    @Override
                    public void onTimeout() {
                        if (mIPlayerErrListener != null) {
                            mIPlayerErrListener.onTimeout();
                        }
                    }

                    @Override
                    public void onSuccess() {
                        mDuration = mDataDecoder.getDuration() / 1000;
                        // The detector is passed only when detection was requested, so plain
                        // playback never calls into it.
                        mPlayerInnerTask = new PlayerInnerTask(mDataDecoder, needDetect ? mVoiceDetector : null);

                        // On a first detection run the detector is released before the play thread
                        // starts.
                        if (needDetect) {
                            if (firstTime) {
                                if (mVoiceDetector != null) {
                                    mVoiceDetector.release();
                                }
                            }
                        }

                        // A new play thread is created for each successful decode, separate from
                        // the decode thread.
                        mAudioTrackPlayThread = new Thread(mPlayerInnerTask, "kyc_audio_play");
                        mAudioTrackPlayThread.start();
                    }
                });
            }
        });
    }

    @Override
    public void stop() {
        // Interrupting alone does not end the play loop; the task's release below sets its cancel
        // flag, which the loop checks.
        if (mAudioTrackPlayThread != null) {
            mAudioTrackPlayThread.interrupt();
            mAudioTrackPlayThread = null;
        }

        if (mDataDecoder != null) {
            mDataDecoder.release();
            mDataDecoder = null;
        }

        if (mPlayerInnerTask != null) {
            mPlayerInnerTask.release();
            mPlayerInnerTask = null;
        }

        if (mDecodeThread != null) {
            mDecodeThread.quitSafely();
            mDecodeHandler = null;
            mDecodeThread = null;
        }
    }

    @Override
    public void release() {
        mReleased.set(true);
        stop();
    }

    @Override
    public long getCurrentPosition() {
        // While a task exists this is milliseconds of elapsed real time since the task was
        // constructed, not a position taken from the audio data.
        if (mPlayerInnerTask != null) {
            return mPlayerInnerTask.curPlayingProgress;
        }

        return mDuration;
    }

    @Override
    public long getDuration() {
        return mDuration;
    }

    @Override
    public void pause() {
        if (mPlayerInnerTask != null) {
            mPlayerInnerTask.pause();
        }
    }

    /**
     * Owns one AudioTrack built from the decoder's channel count and sample rate, and pulls
     * buffers from the decoder until it gets null or the task is cancelled.
     */
    private class PlayerInnerTask implements Runnable {
        private AudioDataDecoder dataDecoder;
        private AudioTrack audioTrack;
        private VoiceDetector voiceDetector;
        private long curPlayingProgress;
        private long playingStartTime = 0;
        /**
         * Set once by release; a second release returns at once, and pause does nothing
         * afterwards.
         */
        private AtomicBoolean canceled = new AtomicBoolean(false);

        public PlayerInnerTask(AudioDataDecoder dataDecoder, VoiceDetector voiceDetector) {
            this.voiceDetector = voiceDetector;
            this.dataDecoder = dataDecoder;
            AudioTrackParams audioTrackParams = new AudioTrackParams();
            audioTrackParams.setChannelConfig(dataDecoder.getChannelNum())
                    .setSampleRateInHz(dataDecoder.getSampleRate());

            audioTrack = AudioTrackParams.newAudioTrack(audioTrackParams);
            // Progress is measured from here, so any time before run starts playing counts as
            // played time.
            playingStartTime = SystemClock.elapsedRealtime();
        }

        private void release() {
            if (canceled.get()) {
                return;
            }
            canceled.set(true);
            if (audioTrack != null) {
                audioTrack.stop();
                audioTrack.release();
            }
        }

        @Override
        public void run() {
            // Runs at urgent-audio priority so writes to the track keep pace with playback.
            Process.setThreadPriority(Process.THREAD_PRIORITY_URGENT_AUDIO);
            try {
                if (voiceDetector != null) {
                    voiceDetector.audioStartPlay();
                }

                audioTrack.play();
                byte[] buffer;
                while (!canceled.get()) {
                    // While the track is paused or not yet playing, the loop keeps polling the
                    // state without taking data from the decoder.
                    if (audioTrack.getPlayState() != AudioTrack.PLAYSTATE_PLAYING) {
                        continue;
                    }
                    LogUtil.D("mpaas_kycvoice", "getBuffer");
                    buffer = dataDecoder.getBuffer();
                    LogUtil.D("mpaas_kycvoice", "getBuffer: " + buffer);
                    if (buffer != null) {
                        // Progress is sampled before the write so the detector sees the time the
                        // buffer is handed over, then updated again after the write.
                        curPlayingProgress = (SystemClock.elapsedRealtime() - playingStartTime);
                        if (voiceDetector != null) {
                            voiceDetector.audioPlay(buffer, curPlayingProgress);
                        }
                        audioTrack.write(buffer, 0, buffer.length);
                        curPlayingProgress = (SystemClock.elapsedRealtime() - playingStartTime);
                    } else if (buffer == null) {
                        curPlayingProgress = mDuration;
                        if (voiceDetector != null) {
                            voiceDetector.audioEndPlay();
                        }
                        if (mCompleteListener != null) {
                            mCompleteListener.onCompletion();
                        }
                        LogUtil.D("mpaas_kycvoice", "release player : " + audioTrack.getPlayState());
                        release();
                        return;
                    }
                }

                // Reached only when the task was cancelled; the detector is told playback ended,
                // but the completion listener is not.
                if (voiceDetector != null) {
                    voiceDetector.audioEndPlay();
                }
            } catch (Exception e) {
                // Any exception ends the play thread with only a log entry; no listener is
                // notified.
                LogUtil.W("mpaas_kycvoice", e);
            }
        }

        @Override
        public String toString() {
            return "duration: " + curPlayingProgress;
        }

        public void pause() {
            if (canceled.get()) {
                return;
            }
            // Pausing the track makes run's state check skip reading until the track is playing
            // again.
            if (audioTrack != null) {
                audioTrack.pause();
            }
        }
    }
}

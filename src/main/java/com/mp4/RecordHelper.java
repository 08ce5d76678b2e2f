/*
 * Writes camera frames into an MP4 file through the native Mp4v2Helper encoder, with H.264 video
 * and AAC audio. startRecord opens the encoder and clears the audio queue, saveAudioFrame buffers
 * incoming audio, and saveVideoFrame does the writing. Nothing is written until the first I-frame
 * arrives. After each video frame, queued audio is written until the audio clock catches up with
 * that frame's timestamp. stopRecord resets the per-recording flags and closes the encoder, so
 * startRecord must come first and stopRecord last.
 */
package com.mp4;

import android.content.Context;
import android.util.Log;

import cn.sylato.interfaceManager.LiveViewTimeStateCallbackInterface_Manager;

import com.seuic.jni.Mp4v2Helper;
import com.ubia.IOTC.AVFrame;
import com.ubia.IOTC.Camera;
import com.ubia.IOTC.FdkAACCodec;

import java.util.Arrays;
import java.util.LinkedList;

public class RecordHelper {

    private LinkedList<AVFrame> mMp4Buffer;
    /**
     * Filled by saveAudioFrame and drained by saveVideoFrame; it is created and emptied in
     * startRecord, so audio frames offered before the first startRecord are dropped.
     */
    public RecordAudioQueue audioFrameQueue;
    private H264HeaderParser mH264Parser = null;
    private int mStreamWidth = 0;//视频宽度
    private int mStreamHeight = 0;//视频高度
    private int mStreamFrameRate = 0; //视频帧率
    private long lastVideoTimestamp = 0;
    /**
     * Timestamp of the first written I-frame; leading silence is measured from it.
     */
    private long firstVideoTimestamp = 0;
    /**
     * Audio clock in the same units as the video timestamps, started at the first I-frame and
     * advanced by 64 per written audio packet.
     */
    private long writeAudioTime = 0;

    private Context mContext;

    private boolean startIsIframe = false;
    private boolean recording = false;// 是否开始录像
    private boolean IsStartWriteData = false;


    private boolean isPlayRecord = false;//是否是回放录像

    private String filePath;
    private String recordfilePath;

    public String getRecordfilePath() {
        return recordfilePath;
    }

    public void setRecordfilePath(String recordfilePath) {
        this.recordfilePath = recordfilePath;
    }


    private boolean isWriteStartEmptyAudioData = false;

    /**
     * pcmBuffer collects 960-byte silent blocks at pcmBufferWritePostion, and each full 2048-byte
     * chunk is copied to pcm2AACBuffer for AAC encoding.
     */
    int pcmBufferReadPostion = 0;
    int pcmBufferWritePostion = 0;
    byte[] pcm2AACBuffer = new byte[1024 * 2];//待编码为AAC的PCM缓存
    byte[] databuffer = new byte[960];
    byte[] pcmBuffer = new byte[1024 * 20];

    public boolean isSavingVideo() {
        return recording;
    }


    public boolean isWriteVideo() {
        return IsStartWriteData;
    }

    //开启录像后，重置视频时间戳
    public void startRecord(String filePath, Camera.VideoInfo mVideoinfo, boolean isPlayRecord) {
        this.filePath = filePath;

        if (mH264Parser == null)
            mH264Parser = new H264HeaderParser();

        if (audioFrameQueue == null)
            audioFrameQueue = new RecordAudioQueue();

        audioFrameQueue.removeAll();

        mH264Parser.Clear();

        recording = true;
        this.isPlayRecord = isPlayRecord;
        recordfilePath = filePath;

        mStreamFrameRate = mVideoinfo.fps;
        mStreamWidth = mVideoinfo.videoWidth;
        mStreamHeight = mVideoinfo.videoHeight;


        lastVideoTimestamp = 0;
        int interval = 0;
        // A zero frame rate leaves interval at 0 and avoids dividing by zero.
        if (mStreamFrameRate != 0) {
            interval = 1000 / mStreamFrameRate;
        }

        // If either dimension is unknown, the encoder is opened at 640x360.
        if (mStreamWidth == 0 || mStreamHeight == 0) {
            mStreamWidth = 640;
            mStreamHeight = 360;
        }
        Mp4v2Helper.initMp4Encoder(filePath, mStreamWidth, mStreamHeight);


    }

    //录像期间，记录最新的视频时间戳
    public long getLastVideoTimestamp() {

        return this.lastVideoTimestamp;
    }

    ;

    //录像期间，记录第一帧的时间戳
    public long getFirstVideoTimestamp() {
        return this.firstVideoTimestamp;
    }


    public void saveVideoFrame(AVFrame frame, boolean hasVideoTempture) {
        if (isSavingVideo()) {

            byte[] outDatabuffer = new byte[frame.frmData.length];
            long timeStamp;
            // Playback timestamps are built as getTimeStamp() times 1000 plus getTempture(); live
            // frames use getTimeStamp() as is.
            if (isPlayRecord) {
                timeStamp = frame.getTimeStamp() * 1000 + frame.getTempture();
            } else
                timeStamp = frame.getTimeStamp();

            byte[] b = Arrays.copyOf(frame.frmData, frame.frmData.length);

            // Only the first I-frame after startRecord gets here; it fixes the start of both the
            // video and audio clocks and enables writing.
            if (frame.isIFrame() && frame.frmData != null && !startIsIframe) {
                startIsIframe = true;
                Log.e("lostFrameCount", "firstRecordVideotimestamp: " + frame.getTimeStamp() + " localtime=" + System.currentTimeMillis());
                Mp4v2Helper.mp4VEncode(b, b.length, frame.isIFrame() ? 1 : 0, 1000 / 15);
                IsStartWriteData = true;
                firstVideoTimestamp = timeStamp;
                writeAudioTime = timeStamp;
            }

            // Frames that come before the first I-frame are discarded, so the file always begins
            // on a key frame.
            if (!startIsIframe) return;

            // The frame duration defaults to 66 (1000/15 in integer math), or else it is the gap
            // since the last accepted timestamp, e.g. 1040 - 1000 = 40. When hasVideoTempture is
            // true, the default is kept.
            long timeMs = 1000 / 15;
            if (lastVideoTimestamp != 0) {
                long timeMsLong = timeStamp - lastVideoTimestamp;
                if (hasVideoTempture) {
                    timeMsLong = timeMs;
                }
                timeMs = timeMsLong;
            }

            // A zero or negative gap, such as a repeated timestamp, falls back to 1000/fps, with
            // 15 fps when the rate is unknown. In that case lastVideoTimestamp is not moved
            // forward.
            if (timeMs <= 0) {
                if (mStreamFrameRate == 0) {
                    mStreamFrameRate = 15;
                }

                timeMs = (long) (1000 / (float) mStreamFrameRate);
            } else {
                lastVideoTimestamp = timeStamp;
            }

            LiveViewTimeStateCallbackInterface_Manager.getInstance().saveTimeMsSeccallback(timeMs);
            Mp4v2Helper.mp4VEncode(b, b.length, frame.isIFrame() ? 1 : 0, (int) timeMs);

            // Audio is only written after video, so an empty queue just ends the call.
            AVFrame audioData = audioFrameQueue.removeHead();
            if (audioData == null) return;

            if (!isWriteStartEmptyAudioData) {
                byte[] aacDataBuffer;
                long firstAudioTime = audioData.getTimeStamp();
                Log.d("Mp4Helper", "firstAudioTimestamp:" + firstAudioTime + ",firstVideoTimestamp=" + firstVideoTimestamp);
                // 音频第一个包比视频第一帧的时间戳晚，按相差的时间插入无声的数据
                long audioStartteTime = firstAudioTime - firstVideoTimestamp;
                // Each 30 units of lead is one 960-byte silent block. A lead of 90 gives 3 blocks:
                // 960, 1920, then 2880 > 2048, so one 2048-byte chunk is encoded and 832 bytes
                // stay. A negative lead gives no blocks.
                long emptyFrameCount = audioStartteTime / 30;

                for (int i = 0; i < emptyFrameCount; i++) {
                    Arrays.fill(databuffer, (byte) 0);

                    System.arraycopy(databuffer, 0, pcmBuffer, pcmBufferWritePostion, databuffer.length);
                    pcmBufferWritePostion = pcmBufferWritePostion + 960;

                    // The write position can go past 2048 by up to 959 bytes, and the overflow
                    // moves to the front of pcmBuffer for the next chunk.
                    if (pcmBufferWritePostion > 1024 * 2) {
                        byte[] tempBuffer = new byte[pcmBufferWritePostion];
                        System.arraycopy(pcmBuffer, 0, tempBuffer, 0, pcmBufferWritePostion);
                        System.arraycopy(pcmBuffer, 0, pcm2AACBuffer, 0, 1024 * 2);
                        Arrays.fill(pcmBuffer, (byte) 0);

                        pcmBufferWritePostion = pcmBufferWritePostion - 1024 * 2;
                        if (pcmBuffer != null) {
                            System.arraycopy(tempBuffer, 1024 * 2, pcmBuffer, 0, pcmBufferWritePostion);
                        }

                        int aacMaxOutLen = 1024;
                        aacDataBuffer = new byte[aacMaxOutLen];
                        int outlen = FdkAACCodec.encodeFrame(aacDataBuffer, aacMaxOutLen, pcm2AACBuffer, 1024 * 2);
                        byte[] encAACFrame;
                        if (outlen > 0) {
                            encAACFrame = new byte[outlen];
                            System.arraycopy(aacDataBuffer, 0, encAACFrame, 0, outlen);
                            Mp4v2Helper.mp4AEncode(aacDataBuffer, outlen, 64);
                        } else {
                            encAACFrame = new byte[240];
                            encAACFrame[0] = 0x01;
                            Mp4v2Helper.mp4AEncode(encAACFrame, encAACFrame.length, 64);
                        }
                    }
                }

                // Silence is inserted once per recording; stopRecord clears this flag.
                isWriteStartEmptyAudioData = true;
            }

            // Writes queued audio until the audio clock passes the current video timestamp; each
            // packet advances the clock by 64, the same duration passed to mp4AEncode. Packets
            // left in the queue once the clock is ahead wait for the next video frame; the packet
            // already dequeued at the break is put back at the head of the queue.
            do {
                if (writeAudioTime > timeStamp) {
                    audioFrameQueue.addFirst(audioData);
                    break;
                }

                writeAudioTime += 64;
                Mp4v2Helper.mp4AEncode(audioData.frmData, audioData.getFrmSize(), 64);
            }
            while ((audioData = audioFrameQueue.removeHead()) != null);

        }
    }


    /**
     * Returns 0 until the leading silence has been written; after that it encodes a 2048-byte PCM
     * chunk and returns the codec's output length.
     */
    public int encodeAudio(byte[] aacDataBuffer, int aacMaxOutLen, byte[] pcm2AACBuffer) {
        if (isWriteStartEmptyAudioData) {
            return FdkAACCodec.encodeFrame(aacDataBuffer, aacDataBuffer.length, pcm2AACBuffer, 1024 * 2);
        } else
            return 0;
    }


    /**
     * Frames are only queued; nothing reaches the file until a video frame is saved.
     */
    public void saveAudioFrame(AVFrame frame) {
        if (audioFrameQueue != null) {
            audioFrameQueue.addLast(frame);
        }
    }

    /**
     * The silent-audio flag and PCM buffer positions are reset here, so a later recording
     * writes its own leading silence.
     */
    public void stopRecord() {
        startIsIframe = false;
        isWriteStartEmptyAudioData = false;
        pcmBufferReadPostion = 0;
        pcmBufferWritePostion = 0;
        IsStartWriteData = false;
        isPlayRecord = false;
        writeAudioTime = 0;
        recording = false;

        // Closes the native file after the flags are cleared, so saveVideoFrame calls that come
        // later see recording as false and return at once.
        Mp4v2Helper.closeMp4Encoder();

    }


    /**
     * A FIFO of audio frames whose mSize counter mirrors the list length; each change to the list
     * also updates mSize.
     */
    class RecordAudioQueue {
        public volatile LinkedList<AVFrame> listData = new LinkedList<AVFrame>();
        private volatile int mSize = 0;

        synchronized public void addLast(AVFrame mFrame) {

            // Above 1500 frames, frames are removed from the head: I-frames are dropped and the
            // loop goes on, and it stops after the first non-I-frame is dropped or when the queue
            // is empty.
            if (mSize > 1500) {
                boolean droped = false;
                while (!droped) {
                    if (listData.get(0).isIFrame()) {
                        //逐出I帧首位
                        System.out.println("drop I frame");
                        listData.removeFirst();
                        mSize--;
                        droped = false;
                    } else {
                        //逐出p帧首位
                        System.out.println("drop p frame");
                        listData.removeFirst();
                        mSize--;
                        droped = true;
                    }
                    if (mSize == 0) break;
                }
            }


            listData.addLast(mFrame);
            mSize++;
        }

        public int getCount() {
            return mSize;
        }

        /**
         * Only saveVideoFrame uses this, to put back a frame it took off but could not write yet.
         */
        synchronized private void addFirst(AVFrame mFrame) {
            listData.addFirst(mFrame);
            mSize++;
        }

        public void removeAll() {
            if (!listData.isEmpty()) {
                listData.clear();
            }
            mSize = 0;
        }

        /**
         * Returns null when the queue is empty, or if removing from the list throws.
         */
        synchronized public AVFrame removeHead() {

            AVFrame curData = null;
            try {
                if (mSize != 0) {
                    curData = listData.removeFirst();
                    mSize--;
                }
            } catch (Exception ex) {
                curData = null;
            }
            return curData;
        }
    }

    public void setContext(Context context) {
        this.mContext = context;
    }
}

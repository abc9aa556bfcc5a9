/*
 * Loads a whole GIF into memory and parses its header, color tables and per-image control data
 * into a list of Frame records. Each frame's compressed pixels are left in place until asked for.
 * Callers run read first, then step with advance and fetch with getNextFrame. getNextFrame
 * composites frames in order onto one shared ARGB pixel array, applying each previous frame's
 * disposal, and copies the result into a bitmap from the BitmapProvider.
 */
package com.beltara.hoood.adex.gif;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Reads a GIF (87a or 89a) and renders its frames one after another, with transparency and the
 * frame disposal methods. Frames are decoded when they are asked for.
 */
public class StandardGifDecoder implements GifDecoder {

    /**
     * The 12-bit LZW code limit; sizes the prefix, suffix and stack arrays in decodeLzw.
     */
    private static final int MAX_LZW_CODES = 4096;
    /** Frames with no or a tiny delay are shown for 100 ms, as browsers do. */
    private static final int DEFAULT_DELAY_MS = 100;

    /**
     * Data from a graphic control extension plus an image descriptor; dataOffset lets decodeLzw
     * start later from mData.
     */
    private static class Frame {
        int x, y, width, height;
        boolean interlaced;
        boolean transparent;
        int transparentIndex;
        int disposal;
        int delay;
        int[] colorTable;
        int dataOffset;
    }

    private final BitmapProvider mBitmapProvider;
    private final List<Frame> mFrames = new ArrayList<>();
    private byte[] mData;
    private ByteBuffer mDataBuffer;
    private int mStatus = STATUS_OK;
    private int mWidth;
    private int mHeight;
    private int[] mGlobalColorTable;
    /**
     * Parse cursor into mData, used only by parse and its read helpers; decodeLzw keeps its own
     * position.
     */
    private int mPosition;

    /**
     * Frame that advance last moved to; -1 means none yet, which getNextFrame treats as frame 0.
     */
    private int mFrameIndex = -1;
    /**
     * Last frame already composited into mPixels, so asking for a later frame draws only the
     * frames in between.
     */
    private int mRenderedIndex = -1;
    private int[] mPixels;
    /**
     * Canvas snapshot taken before a disposal-3 frame draws, restored before the next frame.
     */
    private int[] mSavedPixels;
    private Bitmap mFrameBitmap;

    public StandardGifDecoder(BitmapProvider bitmapProvider) {
        mBitmapProvider = bitmapProvider;
    }

    /**
     * Reads the whole stream (contentLength is only a size hint; the stream is left open) and
     * returns the status.
     */
    public int read(InputStream inputStream, int contentLength) {
        try {
            // The size hint only sets the initial capacity; 0 or a negative value falls back to 16
            // KB.
            ByteArrayOutputStream out = new ByteArrayOutputStream(contentLength > 0 ? contentLength : 16 * 1024);
            byte[] buffer = new byte[16 * 1024];
            int read;
            while ((read = inputStream.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            mData = out.toByteArray();
        } catch (IOException | RuntimeException e) {
            mStatus = STATUS_OPEN_ERROR;
            return mStatus;
        }
        mDataBuffer = ByteBuffer.wrap(mData).asReadOnlyBuffer();
        try {
            parse();
        } catch (RuntimeException e) {
            mStatus = STATUS_FORMAT_ERROR;
        }
        if (mStatus == STATUS_OK && mFrames.isEmpty()) {
            mStatus = STATUS_FORMAT_ERROR;
        }
        return mStatus;
    }

    @Override
    public int getStatus() {
        return mStatus;
    }

    @Override
    public ByteBuffer getData() {
        return mDataBuffer;
    }

    public int getWidth() {
        return mWidth;
    }

    public int getHeight() {
        return mHeight;
    }

    /**
     * The delay of the current frame in ms; 0 before the first advance.
     */
    public int getNextDelay() {
        return mFrameIndex < 0 || mFrames.isEmpty() ? 0 : mFrames.get(mFrameIndex).delay;
    }

    public void advance() {
        if (!mFrames.isEmpty()) {
            // Wraps modulo the frame count: with 3 frames the index runs -1, 0, 1, 2, 0.
            mFrameIndex = (mFrameIndex + 1) % mFrames.size();
        }
    }

    public void resetFrameIndex() {
        mFrameIndex = -1;
    }

    /**
     * The current frame, or the first one before any advance; null when nothing was decoded.
     */
    public Bitmap getNextFrame() {
        if (mStatus != STATUS_OK || mFrames.isEmpty()) {
            return null;
        }
        int index = Math.max(mFrameIndex, 0);
        if (index == mRenderedIndex && mFrameBitmap != null) {
            return mFrameBitmap;
        }
        if (mPixels == null) {
            // One width*height array, kept for the decoder's life, is the canvas every frame draws
            // onto.
            mPixels = mBitmapProvider.obtainIntArray(mWidth * mHeight);
        }
        // After rendering frame 2, asking for frame 4 draws only frames 3 and 4.
        int start = mRenderedIndex + 1;
        if (index < start) {
            // Frames build on each other, so going back starts again from the first frame.
            Arrays.fill(mPixels, 0);
            start = 0;
        }
        for (int i = start; i <= index; i++) {
            renderFrame(i);
        }
        mRenderedIndex = index;
        mFrameBitmap = mBitmapProvider.obtain(mWidth, mHeight, Bitmap.Config.ARGB_8888);
        mFrameBitmap.setPixels(mPixels, 0, mWidth, 0, 0, mWidth, mHeight);
        return mFrameBitmap;
    }

    // region Parsing

    private void parse() {
        mPosition = 0;
        // 13 bytes is the 6-byte signature and version plus the 7-byte screen descriptor; the
        // version itself is not checked.
        if (mData.length < 13 || mData[0] != 'G' || mData[1] != 'I' || mData[2] != 'F') {
            mStatus = STATUS_FORMAT_ERROR;
            return;
        }
        mPosition = 6;
        mWidth = readShort();
        mHeight = readShort();
        int packed = readByte();
        mPosition += 2; // background color index, pixel aspect ratio
        // Bit 7 flags a global table; the low 3 bits n give 2 << n entries, so n = 2 gives 8
        // colors.
        if ((packed & 0x80) != 0) {
            mGlobalColorTable = readColorTable(2 << (packed & 7));
        }

        // A graphic control extension fills this Frame for the next image only; a fresh Frame
        // after each image keeps it from leaking.
        Frame pending = new Frame();
        boolean done = false;
        while (!done && mPosition < mData.length) {
            int code = readByte();
            switch (code) {
                case 0x21: // extension
                    int label = readByte();
                    if (label == 0xF9) {
                        readByte(); // block size
                        int flags = readByte();
                        pending.disposal = (flags >> 2) & 7;
                        pending.transparent = (flags & 1) != 0;
                        // Stored in hundredths of a second: 5 becomes 50 ms and is kept, while 0
                        // or 1 falls under 20 ms and becomes 100 ms.
                        int delay = readShort() * 10;
                        pending.delay = delay < 20 ? DEFAULT_DELAY_MS : delay;
                        pending.transparentIndex = readByte();
                        readByte(); // block terminator
                    } else {
                        skipSubBlocks();
                    }
                    break;
                case 0x2C: // image descriptor
                    pending.x = readShort();
                    pending.y = readShort();
                    pending.width = readShort();
                    pending.height = readShort();
                    int imagePacked = readByte();
                    pending.interlaced = (imagePacked & 0x40) != 0;
                    pending.colorTable = (imagePacked & 0x80) != 0
                            ? readColorTable(2 << (imagePacked & 7)) : mGlobalColorTable;
                    if (pending.delay == 0) {
                        pending.delay = DEFAULT_DELAY_MS;
                    }
                    // Points at the LZW minimum code size byte; parsing then skips the data
                    // without decoding it.
                    pending.dataOffset = mPosition;
                    mPosition++; // LZW minimum code size
                    skipSubBlocks();
                    // With neither a local nor a global table the image cannot be colored, so it
                    // is dropped.
                    if (pending.colorTable != null) {
                        mFrames.add(pending);
                    }
                    pending = new Frame();
                    break;
                case 0x3B: // trailer
                    done = true;
                    break;
                default:
                    // Anything else is damage; the frames read so far are kept.
                    done = true;
            }
        }
        if (mWidth <= 0 || mHeight <= 0) {
            mStatus = STATUS_FORMAT_ERROR;
        }
    }

    private int readByte() {
        return mData[mPosition++] & 0xFF;
    }

    private int readShort() {
        // Low byte first: bytes 0x40, 0x01 give 0x140 = 320.
        return readByte() | (readByte() << 8);
    }

    private int[] readColorTable(int size) {
        // Always 256 entries, so any byte-sized index stays in bounds; unread entries are 0, fully
        // transparent.
        int[] table = new int[256];
        for (int i = 0; i < size; i++) {
            table[i] = 0xFF000000 | (readByte() << 16) | (readByte() << 8) | readByte();
        }
        return table;
    }

    private void skipSubBlocks() {
        int size;
        while ((size = readByte()) > 0) {
            mPosition += size;
        }
    }

    // endregion

    // region Rendering

    private void renderFrame(int index) {
        // The previous frame's disposal runs first: 2 clears its rectangle to transparent, 3
        // restores the canvas saved before it drew; other values keep the canvas.
        if (index > 0) {
            Frame previous = mFrames.get(index - 1);
            if (previous.disposal == 2) {
                fillRect(previous, 0);
            } else if (previous.disposal == 3 && mSavedPixels != null) {
                System.arraycopy(mSavedPixels, 0, mPixels, 0, mPixels.length);
            }
        }
        Frame frame = mFrames.get(index);
        if (frame.disposal == 3) {
            if (mSavedPixels == null) {
                mSavedPixels = mBitmapProvider.obtainIntArray(mPixels.length);
            }
            System.arraycopy(mPixels, 0, mSavedPixels, 0, mPixels.length);
        }

        byte[] indices = decodeLzw(frame);
        int pass = 0;
        int step = frame.interlaced ? 8 : 1;
        int row = 0;
        for (int i = 0; i < frame.height; i++) {
            int y = frame.y + row;
            // Rows and columns outside the screen are not drawn, but indices still advance by the
            // frame's own width.
            if (y < mHeight) {
                for (int x = 0; x < frame.width && frame.x + x < mWidth; x++) {
                    int colorIndex = indices[i * frame.width + x] & 0xFF;
                    if (!frame.transparent || colorIndex != frame.transparentIndex) {
                        mPixels[y * mWidth + frame.x + x] = frame.colorTable[colorIndex];
                    }
                }
            }
            row += step;
            // Interlaced rows come in four passes: every 8th from 0, every 8th from 4, every 4th
            // from 2, every 2nd from 1.
            while (frame.interlaced && row >= frame.height && pass < 3) {
                // For height 10 the rows come out 0, 8, then 4, then 2, 6, then 1, 3, 5, 7, 9;
                // looping lets a short frame skip a pass, as height 3 skips the pass starting at
                // row 4.
                pass++;
                row = pass == 1 ? 4 : pass == 2 ? 2 : 1;
                step = pass == 1 ? 8 : pass == 2 ? 4 : 2;
            }
        }
        mBitmapProvider.release(indices);
    }

    private void fillRect(Frame frame, int color) {
        for (int y = frame.y; y < frame.y + frame.height && y < mHeight; y++) {
            for (int x = frame.x; x < frame.x + frame.width && x < mWidth; x++) {
                mPixels[y * mWidth + x] = color;
            }
        }
    }

    /**
     * The frame's color indices, row by row as stored; missing data stays index 0.
     */
    private byte[] decodeLzw(Frame frame) {
        int pixelCount = frame.width * frame.height;
        byte[] out = mBitmapProvider.obtainByteArray(pixelCount);
        // Provider arrays may be reused, so they are zeroed; pixels the data never reaches stay
        // index 0.
        Arrays.fill(out, (byte) 0);
        int position = frame.dataOffset;
        int minCodeSize = mData[position++] & 0xFF;
        if (minCodeSize < 1 || minCodeSize > 11) {
            return out;
        }
        // Minimum code size 2 gives clear 4, end 5, 3-bit codes and new entries from 6; width
        // grows to 4 bits when nextCode reaches 8.
        int clear = 1 << minCodeSize;
        int endOfInformation = clear + 1;
        int codeSize = minCodeSize + 1;
        int nextCode = clear + 2;
        short[] prefix = new short[MAX_LZW_CODES];
        byte[] suffix = new byte[MAX_LZW_CODES];
        byte[] stack = new byte[MAX_LZW_CODES + 1];
        for (int i = 0; i < clear; i++) {
            suffix[i] = (byte) i;
        }

        int blockRemaining = 0;
        int bits = 0;
        int bitCount = 0;
        int oldCode = -1;
        int first = 0;
        int outIndex = 0;
        while (outIndex < pixelCount) {
            // Codes are packed low bit first across sub-blocks; bytes are pulled in until a whole
            // code is there, reading a new block length whenever a block runs out.
            while (bitCount < codeSize) {
                if (blockRemaining == 0) {
                    if (position >= mData.length) {
                        return out;
                    }
                    blockRemaining = mData[position++] & 0xFF;
                    if (blockRemaining == 0) {
                        return out;
                    }
                }
                if (position >= mData.length) {
                    return out;
                }
                bits |= (mData[position++] & 0xFF) << bitCount;
                bitCount += 8;
                blockRemaining--;
            }
            int code = bits & ((1 << codeSize) - 1);
            bits >>= codeSize;
            bitCount -= codeSize;

            if (code == clear) {
                codeSize = minCodeSize + 1;
                nextCode = clear + 2;
                oldCode = -1;
                continue;
            }
            if (code == endOfInformation) {
                break;
            }
            // The first code after a clear must be a literal index; it is written as is and starts
            // the chain.
            if (oldCode == -1) {
                if (code >= clear) {
                    return out;
                }
                out[outIndex++] = suffix[code];
                oldCode = code;
                first = code;
                continue;
            }

            int inCode = code;
            int top = 0;
            // A code not yet in the table stands for the previous string plus that string's first
            // index, so that index is pushed and the previous code unwound.
            if (code >= nextCode) {
                stack[top++] = (byte) first;
                code = oldCode;
            }
            while (code >= clear) {
                stack[top++] = suffix[code];
                code = prefix[code];
            }
            first = suffix[code] & 0xFF;
            stack[top++] = (byte) first;
            // New entry is the previous string plus this string's first index; at 4096 entries the
            // table stops growing and the width stays.
            if (nextCode < MAX_LZW_CODES) {
                prefix[nextCode] = (short) oldCode;
                suffix[nextCode] = (byte) first;
                nextCode++;
                if (nextCode == (1 << codeSize) && codeSize < 12) {
                    codeSize++;
                }
            }
            // Popping restores order; output stops at the pixel count even if the string is
            // longer.
            while (top > 0 && outIndex < pixelCount) {
                out[outIndex++] = stack[--top];
            }
            oldCode = inCode;
        }
        return out;
    }

    // endregion
}

/*
 * Holds mutable audio encoder settings, which default to opus at a 16000 sample rate, a 32000 bit
 * rate and mode FIRST. Mode lists the three mode constants.
 */
package com.alipay.stream.ismipcore.codec;

public final class AudioConfig {
    public static final class Mode {
        protected Mode() {}
        public final static int FIRST = 1;
        public final static int SECOND = 2;
        public final static int THIRD = 3;

        private final static int[] modes = {FIRST, SECOND, THIRD};

        /**
         * Returns a copy so callers cannot alter the internal modes array.
         */
        public static final int[] values() {
            return modes.clone();
        }
    }

    public String codec = "opus";
    public int sampleRate = 16000;
    public int bitRate = 32000;
    public int mode = Mode.FIRST;

    public final String getCodec() {
        return codec;
    }

    public final void setCodec(String codec) {
        this.codec = codec;
    }

    public final int getSampleRate() {
        return sampleRate;
    }

    public final void setSampleRate(int sampleRate) {
        this.sampleRate = sampleRate;
    }

    public final void setBitRate(int bitRate) {
        this.bitRate = bitRate;
    }

}

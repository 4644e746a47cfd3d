package com.kwai.video.editorsdk2.benchmark;

import com.kwai.annotation.KeepClassWithAllMembers;

/**
 * A decode-type field stays null when that type is not tested. maxDecoderNumber stays 0 when the
 * count test is skipped, and suggestDecodeType stays SW when nothing faster is measured.
 */
@KeepClassWithAllMembers
public class BenchmarkDecodeResult {
    public int getMaxDecoderNumber() {
        return maxDecoderNumber;
    }

    public BenchmarkOneDecodeResult getMcbbDecodeResult() {
        return mcbbDecodeResult;
    }

    public BenchmarkOneDecodeResult getMcsDecodeResult() {
        return mcsDecodeResult;
    }

    public BenchmarkDecodeType getSuggestDecodeType() {
        return suggestDecodeType;
    }

    public BenchmarkOneDecodeResult getSwDecodeResult() {
        return swDecodeResult;
    }

    /**
     * The maximum hw decoder number.
     */
    int maxDecoderNumber;
    /**
     * MCBB benchmark result
     */
    BenchmarkOneDecodeResult mcbbDecodeResult;
    /**
     * MCS benchmark result
     */
    BenchmarkOneDecodeResult mcsDecodeResult;
    /**
     * SW benchmark result
     */
    BenchmarkOneDecodeResult swDecodeResult;
    /**
     * Suggested decode type, the fastest one tested
     */
    BenchmarkDecodeType suggestDecodeType = BenchmarkDecodeType.SW;
}

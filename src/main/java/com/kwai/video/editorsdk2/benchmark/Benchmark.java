/*
 * Runs a media codec benchmark on the device: for each requested frame size it copies a bundled
 * test clip, measures software and hardware decoding of H264 and H265 and encoding through native
 * calls, and collects the numbers in result objects. runBenchmark is the entry point; it may first
 * probe the encoder's frame alignment, then calls benchmarkSize once per size, which calls
 * benchmarkDecode once per mime type and benchmarkEncode once. Those in turn reach the native
 * check methods through benchmarkOneDecode and benchmarkOneEncode. Progress flows back up: each
 * level wraps its caller's listener in a lambda that maps its own 0..1 progress into a slice of
 * the parent's range, using an offset and a weight. countSupportedDecoders runs decodes on
 * parallel threads and merges their progress through ProgressAggregator.
 */
package com.kwai.video.editorsdk2.benchmark;

import android.content.Context;
import android.os.Build;

import com.kwai.annotation.KeepClassWithPublicMembers;
import com.kwai.annotation.KeepInterface;
import com.kwai.video.editorsdk2.EditorSdk2Utils;
import com.kwai.video.editorsdk2.logger.EditorSdkLogger;
import com.kwai.video.editorsdk2.mediacodec.AssetUtils;

import java.util.Locale;
import java.util.concurrent.CountDownLatch;

@KeepClassWithPublicMembers
public class Benchmark {
	/**
	 * Copied into every BenchmarkResult, including results returned early because of bad
	 * parameters.
	 */
	public static final int VERSION_CODE = 1;
	public static final String VERSION_NAME = "1.0.0";

	/**
	 * Bits of testSizeMask; each set bit adds one benchmarkSize pass and its progress weight (3,
	 * 4, 5 or 7) in runBenchmark.
	 */
	public static final int TEST_FLAG_SIZE_540P = 1 << 0;
	public static final int TEST_FLAG_SIZE_720P = 1 << 1;
	public static final int TEST_FLAG_SIZE_1080P = 1 << 2;
	public static final int TEST_FLAG_SIZE_4K = 1 << 3;

	/**
	 * Bits of testDecodeTypeMask. They reuse the same values as the mime and encode flags because
	 * each group is tested against a different mask.
	 */
	public static final int TEST_FLAG_DECODE_SW = 1 << 0;
	public static final int TEST_FLAG_DECODE_MCS = 1 << 1;
	public static final int TEST_FLAG_DECODE_MCBB = 1 << 2;

	/**
	 * Bits of testDecodeMimeMask, which choose whether the H264 clip, the H265 clip or both are
	 * decoded for each size.
	 */
	public static final int TEST_FLAG_DECODE_H264 = 1 << 0;
	public static final int TEST_FLAG_DECODE_H265 = 1 << 1;

	/**
	 * Bits of testEncodeTypeMask; TEST_FLAG_ENCODE_MCS also makes runBenchmark run the alignment
	 * probe first.
	 */
	public static final int TEST_FLAG_ENCODE_SW = 1 << 0;
	public static final int TEST_FLAG_ENCODE_MCS = 1 << 1;

	/**
	 * Selects the test clip asset and the encode dimensions returned by getTestWidth and
	 * getTestHeight.
	 */
	@KeepClassWithPublicMembers
	private enum SizeMode {
		K_4K,
		K_1080,
		K_720,
		K_540
	}

	@KeepInterface
	public interface OnProgressListener {
		void onProgress(float percent);
	}

	/**
	 * Returns the path the test clip asset is copied to before each decode or encode pass.
	 */
	private static native String createTestVideoPathNative();
	/**
	 * Results come back through the one-element arrays decodeSpeed and firstFrameCost; callers
	 * treat a return of 0 as "supported" and any other value as an error code.
	 */
	private static native int checkVideoDecodeNative(
			String path, int decodeType, double expectSpeed, double maxWaitSeconds, double[] decodeSpeed, double[] firstFrameCost, OnProgressListener onProgressListener, int threadCount);
	/**
	 * outData receives two values: the encoder profile in slot 0 and the level in slot 1.
	 */
	private static native int checkVideoEncodeNative(int encodeType, int height, int width, int videoBitrate, double expectSpeed, double maxWaitSeconds, double[] encodeSpeed, int[] outData, OnProgressListener onProgressListener, int threadCount);

	/**
	 * Hardware encode passes use this wrapper, which fixes the native thread count at 6; the
	 * software pass calls benchmarkOneEncode directly with params.threadCount.
	 */
	private static BenchmarkOneEncodeResult benchmarkOneEncodeDefault(
			BenchmarkEncodeType encodeType, int height, int width, double maxWaitSeconds,
			double expectSpeed,OnProgressListener listener) {
		return benchmarkOneEncode(encodeType,height,width,maxWaitSeconds,expectSpeed,listener,6);
	}

	private static BenchmarkOneEncodeResult benchmarkOneEncode(
			BenchmarkEncodeType encodeType, int height, int width, double maxWaitSeconds,
			double expectSpeed, OnProgressListener listener,int threadCount) {
		// One- and two-element arrays act as output parameters that the native call fills in.
		double[] encodeSpeed = new double[1];
		int[] out = new int[2];
		// The bitrate depends only on width times height, so the argument order does not change
		// it.
		int bitrate = getEncodeBitrate(height, width);
		int ret = checkVideoEncodeNative(encodeType.getValue(), height, width, bitrate, expectSpeed, maxWaitSeconds, encodeSpeed, out,listener,threadCount);
		BenchmarkOneEncodeResult result = new BenchmarkOneEncodeResult();
		result.supportEncode = (ret == 0);
		// Formatting with Locale.US keeps a dot as the decimal separator, so parseDouble can read
		// the text back; the value ends up rounded to three decimals, for example 1.23456 becomes
		// 1.235.
		result.encodeSpeed = Double.parseDouble(String.format(Locale.US,"%.3f",encodeSpeed[0]));
		result.encodeErrorCode = ret;
		// A native profile value that matches neither HIGH nor MAIN falls back to BASELINE.
		BenchmarkEncodeProfile encodeProfile = BenchmarkEncodeProfile.BASELINE;
		if(out[0] == BenchmarkEncodeProfile.HIGH.getValue())
			encodeProfile = BenchmarkEncodeProfile.HIGH;
		else if(out[0] == BenchmarkEncodeProfile.MAIN.getValue())
			encodeProfile = BenchmarkEncodeProfile.MAIN;
		result.encodeProfile = encodeProfile;
		result.encodeLevel = out[1];
		return result;
	}

	/**
	 * Maps the encoder's own 0..1 progress into the slice [offset, offset + percent] of the
	 * caller's range.
	 */
	private static void reportMcsEncodeProgress(
			OnProgressListener listener, float offset, float percent, float progress) {
		if (listener != null) {
			listener.onProgress(offset + percent * progress);
		}
	}

	private static BenchmarkOneDecodeResult benchmarkOneDecodeDefault(
			String path, BenchmarkDecodeType decodeType, double expectSpeed,
			double maxWaitSeconds, OnProgressListener listener) {
		// A thread count of -1 is passed through to the native decoder unchanged;
		// countSupportedDecoders and the hardware decode passes reach the native call through this
		// path.
		return benchmarkOneDecode(path, decodeType, expectSpeed, maxWaitSeconds, listener, -1);
	}

	/**
	 * Unlike the plain helpers, this one scales by index, the number of decode steps, so a single
	 * benchmarkDecode pass covers part times index of the size's range.
	 */
	private static void reportH265DecodeProgress(
			OnProgressListener listener, float offset, float percent, int index, float progress) {
		if (listener != null) {
			listener.onProgress(offset + percent * progress * index);
		}
	}

	/**
	 * Merges progress from parallel decode workers by reporting the slowest one, so the combined
	 * value never runs ahead of any worker.
	 */
	private static class ProgressAggregator {
		private float[] progresses;
		private OnProgressListener listener;
		/**
		 * Starts at 0, the same value every slot starts at. Nothing is reported until every worker
		 * has passed 0: with three workers, [0.5, 0, 0] has minimum 0 and stays silent, while
		 * [0.5, 0.3, 0.2] reports 0.2.
		 */
		private float lastMinimum;

		ProgressAggregator(int count, OnProgressListener listener) {
			progresses = new float[count];
			this.listener = listener;
		}

		/**
		 * Synchronized because each worker thread calls this from its own native progress
		 * callback, and the array and lastMinimum are shared.
		 */
		public synchronized void updateProgress(int index, float progress) {
			progresses[index] = progress;
			// Calculate minimum
			float minimum = Float.MAX_VALUE;
			for (float aProgress : progresses) {
				minimum = Math.min(minimum, aProgress);
			}
			if (minimum != lastMinimum) {
				lastMinimum = minimum;
				// Report progress only when minimum changes
				if (listener != null) {
					listener.onProgress(minimum);
				}
			}
		}
	}

	/**
	 * Tags a worker's progress with its slot index so the aggregator knows which entry to
	 * overwrite.
	 */
	private static class ProgressForwarder implements OnProgressListener {
		private int index;
		private ProgressAggregator aggregator;

		ProgressForwarder(int index, ProgressAggregator aggregator) {
			this.index = index;
			this.aggregator = aggregator;
		}

		@Override
		public void onProgress(float progress) {
			aggregator.updateProgress(index, progress);
		}
	}

	/**
	 * Runs one decode on its own thread and writes the outcome into a result slot that
	 * countSupportedDecoders reads after the latch opens.
	 */
	private static class DecodeWorker implements Runnable {
		private CountDownLatch latch;
		private BenchmarkOneDecodeResult result;
		private OnProgressListener listener;
		private double timeout;
		private double sampleRatio;
		private String videoPath;
		private BenchmarkDecodeType type;

		DecodeWorker(BenchmarkOneDecodeResult result, String videoPath, double sampleRatio,
				double timeout, BenchmarkDecodeType type, CountDownLatch latch,
				OnProgressListener listener) {
			this.result = result;
			this.videoPath = videoPath;
			this.latch = latch;
			this.type = type;
			this.timeout = timeout;
			this.listener = listener;
			this.sampleRatio = sampleRatio;
		}

		@Override
		public void run() {
			// Despite its name, sampleRatio is passed in the expectSpeed position of the decode
			// call.
			BenchmarkOneDecodeResult temp = benchmarkOneDecodeDefault(videoPath, type, sampleRatio,
					timeout, listener);
			// Only supportDecode, decodeSpeed and decodeErrorCode are copied into the shared slot.
			this.result.supportDecode = temp.supportDecode;
			this.result.decodeSpeed = temp.decodeSpeed;
			this.result.decodeErrorCode = temp.decodeErrorCode;
			// The count-down must come after the writes above: CountDownLatch makes everything
			// done before countDown visible to the thread returning from await, so the counting
			// loop sees the copied fields.
			this.latch.countDown();
		}
	}

	/**
	 * Count available hw decoder number of {@code type}
	 * @param path file's path
	 * @param type hw decode type
	 * @param count decoder number
	 * @param expectSpeed expect speed
	 * @param maxWaitSeconds max decode wait seconds
	 * @param onProgressListener callback
	 * @return number of available hw decoders
	 */
	private static int countSupportedDecoders(String path, BenchmarkDecodeType type, int count,
			double expectSpeed, double maxWaitSeconds,
			final OnProgressListener onProgressListener) {

		// One latch count and one result slot per worker; with count 4, four threads decode the
		// same file at once.
		CountDownLatch latch = new CountDownLatch(count);
		BenchmarkOneDecodeResult[] results = new BenchmarkOneDecodeResult[count];
		// Create progress aggregator
		ProgressAggregator aggregator = new ProgressAggregator(count, onProgressListener);

		for (int i = 0; i < count; ++i) {
			results[i] = new BenchmarkOneDecodeResult();
			// Create forwarder for current index
			final ProgressForwarder listener = new ProgressForwarder(i, aggregator);
			// Start runnable to decode
			DecodeWorker worker = new DecodeWorker(results[i], path, expectSpeed, maxWaitSeconds, type,
					latch, listener);
			// Each worker gets its own thread, so all count decoders are open together, which is
			// what tests how many can run in parallel.
			new Thread(worker).start();
		}

		try {
			// If the wait is interrupted, the stack trace is printed and counting goes ahead with
			// whatever the workers have written so far.
			latch.await();
		} catch (InterruptedException e) {
			e.printStackTrace();
		}

		// Count results
		int number = 0;
		// The answer is how many of the simultaneous decodes reported success, not the index of
		// the first failure.
		for (int i = 0; i < count; ++i) {
			if (results[i].supportDecode) {
				number++;
			}
		}
		return number;
	}

	/**
	 * Returns the position of the highest set bit, not the number of set bits: 3 (0b11) gives 2,
	 * and 4 (0b100) gives 3. The decode, encode and size mask calculations use it as the number of
	 * progress steps.
	 */
	private static int bitLength(int x) {
		int bits = 0;
		while (x != 0) {
			x >>= 1;
			bits++;
		}
		return bits;
	}

	/**
	 * Alignment 2 comes from probeEncodeProfile and gives each width 2 less than the default; any
	 * other value, including 0 when no probe ran, uses the default widths.
	 */
	private static int getTestWidth(int encodeAlignment, SizeMode size) {
		if (encodeAlignment == 2) {
			return size == SizeMode.K_4K ? 3838
					: (size == SizeMode.K_1080 ? 1918
							: (size == SizeMode.K_720 ? 1278 : 958));
		}
		return size == SizeMode.K_4K ? 3840
				: (size == SizeMode.K_1080 ? 1920 : (size == SizeMode.K_720 ? 1280 : 960));
	}
	/**
	 * The default heights for K_1080 and K_540 are 1072 and 544, both multiples of 16, and the
	 * alignment-2 heights are each 2 less than a standard height.
	 */
	private static int getTestHeight(int encodeAlignment, SizeMode size) {
		if (encodeAlignment == 2) {
			return size == SizeMode.K_4K ? 2158
					: (size == SizeMode.K_1080 ? 1078 : (size == SizeMode.K_720 ? 718 : 538));
		}
		return size == SizeMode.K_4K ? 2160
				: (size == SizeMode.K_1080 ? 1072 : (size == SizeMode.K_720 ? 720 : 544));
	}

	/**
	 * Thresholds are checked from the largest down. For example, 1920 times 1080 is 2073600, which
	 * is at least 2025856 but below 8198656, so the result is 20 * 1000.
	 */
	private static int getEncodeBitrate(int width, int height) {
		if (width * height >= 8198656) {
			return 40 * 1000;
		} else if (width * height >= 2025856) {
			return 20 * 1000;
		} else if (width * height >= 889856) {
			return 10 * 1000;
		} else {
			return 5 * 1000;
		}
	}

	/**
	 * Probes which frame alignment the MCS encoder accepts.
	 * @param onProgressListener callback
	 * @return 2 if a 538x958 encode succeeds, 16 if a 544x960 encode succeeds, otherwise 0
	 */
	private static int probeEncodeProfile(OnProgressListener onProgressListener) {
		// The first frame size is used for the 2-pixel probe and the second for the 16-pixel
		// probe; the native call always gets expect speed 0.2, a 3 second timeout and 6 threads.
		final int width1 = 538;
		final int height1 = 958;
		final int width2 = 544;
		final int height2 = 960;
		final int profileHpValue = 2;
		final int profileMainValue = 16;

		double[] encodeSpeed = new double[1];
		int[] out = new int[2];

		int bitrate = getEncodeBitrate(width1, height1);

		// Probe 2-pixel alignment
		int ret = checkVideoEncodeNative(BenchmarkEncodeType.MCS.getValue(),
				width1, height1, bitrate, 0.2, 3, encodeSpeed, out, onProgressListener, 6);
		if (ret == 0) {
			return profileHpValue;
		}

		// The output buffers are reset so that values from the failed first attempt do not carry
		// into the second.
		encodeSpeed[0] = 0.0;
		out[0] = 0;
		bitrate = getEncodeBitrate(width2, height2);

		// Probe 16-pixel alignment
		ret = checkVideoEncodeNative(BenchmarkEncodeType.MCS.getValue(),
				width2, height2, bitrate, 0.2, 3, encodeSpeed, out, onProgressListener, 6);
		if (ret == 0) {
			return profileMainValue;
		}

		// runBenchmark stores this 0 in encodeAlignment, and getTestWidth and getTestHeight then
		// use their default sizes.
		return 0;
	}

	/**
	 * Chooses one of eight bundled clips by mime type and size and copies it to path. It returns
	 * false for any other mime type or when the copy throws; the exception is logged rather than
	 * rethrown.
	 */
	private static boolean copyTestAsset(Context context, String path, SizeMode size,
			BenchmarkMimeType type) {
		try {
			if (type == BenchmarkMimeType.H264) {
				if (size == SizeMode.K_4K) {
					AssetUtils.copyAssetFile(context.getAssets(), "h264_4k.mp4", path);
				} else if (size == SizeMode.K_1080) {
					AssetUtils.copyAssetFile(context.getAssets(), "h264_1080.mp4", path);
				} else if (size == SizeMode.K_720) {
					AssetUtils.copyAssetFile(context.getAssets(), "h264_720.mp4", path);
				} else if (size == SizeMode.K_540) {
					AssetUtils.copyAssetFile(context.getAssets(), "h264_540.mp4", path);
				}
				return true;
			} else if (type == BenchmarkMimeType.H265) {
				if (size == SizeMode.K_4K) {
					AssetUtils.copyAssetFile(context.getAssets(), "h265_4k.mp4", path);
				} else if (size == SizeMode.K_1080) {
					AssetUtils.copyAssetFile(context.getAssets(), "h265_1080.mp4", path);
				} else if (size == SizeMode.K_720) {
					AssetUtils.copyAssetFile(context.getAssets(), "h265_720.mp4", path);
				} else if (size == SizeMode.K_540) {
					AssetUtils.copyAssetFile(context.getAssets(), "h265_540.mp4", path);
				}
			} else {
				return false;
			}

			return true;
		} catch (Exception e) {
			EditorSdkLogger.e("Benchmark", "Copy asset file failed: ", e);
			return false;
		}
	}

	private static void reportMcsDecodeProgress(OnProgressListener listener, float offset,
			float step, float value) {
		if (listener != null) {
			listener.onProgress(offset + step * value);
		}
	}

	private static void reportMcbbDecodeProgress(OnProgressListener listener, float offset,
			float step, float value) {
		if (listener != null) {
			listener.onProgress(offset + step * value);
		}
	}


	/**
	 * With offset 0, this places a whole benchmarkDecode pass at the start of the size's range,
	 * spanning step times index.
	 */
	private static void reportIndexedProgress(OnProgressListener listener, float offset, float step,
			int index, float value) {
		if (listener != null) {
			listener.onProgress(offset + value * step * index);
		}
	}

	private static void reportSwEncodeProgress(
			OnProgressListener listener, float offset, float percent, float progress) {
		if (listener != null) {
			listener.onProgress(offset + percent * progress);
		}
	}

	private static void reportMaxDecoderProgress(OnProgressListener listener, float offset,
			float step, float value) {
		if (listener != null) {
			listener.onProgress(offset + step * value);
		}
	}

	private static void reportH264EncodeProgress(
			OnProgressListener listener, float offset, float percent, float progress) {
		if (listener != null) {
			listener.onProgress(offset + percent * progress);
		}
	}

	/**
	 * The factors 3, 4, 5 and 7 here and below match the weights runBenchmark adds to part for
	 * each size, so each size's pass covers its weighted share of the bar.
	 */
	private static void reportSize540Progress(OnProgressListener onProgressListener,
			float last, float step, float progress) {
		onProgressListener.onProgress(last + step * progress * 3);
	}

	private static void reportSize720Progress(OnProgressListener onProgressListener,
			float last, float step, float progress) {
		onProgressListener.onProgress(last + step * progress * 4);
	}

	private static void reportSize1080Progress(OnProgressListener onProgressListener,
			float last, float step, float progress) {
		onProgressListener.onProgress(last + step * progress * 5);
	}

	private static void reportSize4KProgress(OnProgressListener onProgressListener,
			float last, float step, float progress) {
		onProgressListener.onProgress(last + step * progress * 7);
	}


	private static BenchmarkEncodeResult benchmarkEncode(BenchmarkParams params, int encodeAlignment,
			SizeMode size, final OnProgressListener onProgressListener) {

		BenchmarkEncodeResult result = new BenchmarkEncodeResult();

		// The H264 clip is copied for the size before encoding; if the copy fails, an empty result
		// is returned.
		String videoPath = createTestVideoPathNative();
		if (!copyTestAsset(params.context, videoPath, size, BenchmarkMimeType.H264)) {
			return result;
		}

		int height = getTestHeight(encodeAlignment, size);
		int width = getTestWidth(encodeAlignment, size);

		float last = 1.0f;
		// One progress step per encode type, counted by bitLength: mask 3 gives part 0.5, so the
		// MCS pass reports 0..0.5 and the software pass 0.5..1.
		final float part = 1.0f / bitLength(params.testEncodeTypeMask);

		// Test mcs encode
		if ((params.testEncodeTypeMask & TEST_FLAG_ENCODE_MCS) > 0) {
			// offset is the fraction already used; last shrinks by part after each finished pass,
			// so the next pass starts where the previous one ended.
			final float offset = 1.0f - last;
			OnProgressListener listener = progress ->
					reportMcsEncodeProgress(onProgressListener, offset, part, progress);
			BenchmarkOneEncodeResult res = benchmarkOneEncodeDefault(BenchmarkEncodeType.MCS,
					height, width, params.testHWEncodeTimeout, 1.0, listener);
			result.mcsEncodeResult = res;
			last -= part;
		}

		// Test sw encode
		if ((params.testEncodeTypeMask & TEST_FLAG_ENCODE_SW) > 0) {
			final float offset = 1.0f - last;
			OnProgressListener listener = progress -> {
				reportSwEncodeProgress(onProgressListener, offset, part, progress);
			};
			result.swEncodeResult = benchmarkOneEncode(BenchmarkEncodeType.SW, height,
					width, params.testSWEncodeTimeout, 1.0, listener, params.threadCount);
		}

		// Forces the local range to finish at 1.0 even when a pass ended early or reported below
		// its maximum.
		if (onProgressListener != null) {
			onProgressListener.onProgress(1.0f);
		}
		return result;
	}

	private static BenchmarkOneDecodeResult benchmarkOneDecode(String path,
			BenchmarkDecodeType decodeType, double expectSpeed, double maxWaitSeconds,
			final OnProgressListener onProgressListener, int threadCount) {
		BenchmarkOneDecodeResult result = new BenchmarkOneDecodeResult();
		double[] decodeSpeed = new double[1];
		double[] firstFrameCost = new double[1];
		int ret = checkVideoDecodeNative(path, decodeType.getValue(), expectSpeed, maxWaitSeconds,
				decodeSpeed, firstFrameCost, onProgressListener,threadCount);
		result.supportDecode = (ret == 0);
		// Both measured values are rounded to three decimals in the same locale-stable way as
		// encode speed.
		result.decodeSpeed = Double.parseDouble(String.format(Locale.US,"%.3f",decodeSpeed[0]));
		result.decodeErrorCode = ret;
		result.firstFrameCost = Double.parseDouble(String.format(Locale.US,"%.3f",firstFrameCost[0]));
		return result;
	}

	private static BenchmarkDecodeResult benchmarkDecode(BenchmarkParams params, SizeMode size,
			BenchmarkMimeType mimeType, final OnProgressListener onProgressListener) {

		BenchmarkDecodeResult result = new BenchmarkDecodeResult();
		// One progress step per decode type plus one more for the decoder-count test, which only
		// runs when testMaxHWDecodeCount is above 1.
		int count = bitLength(params.testDecodeTypeMask);

		if (params.testMaxHWDecodeCount > 1)
			count += 1;
		if (count == 0) return result;

		// copy asset file and test
		String videoPath = createTestVideoPathNative();
		// H264 copies the H264 clip; any other mime type copies the H265 clip.
		if (mimeType == BenchmarkMimeType.H264
				? !copyTestAsset(params.context, videoPath, size, BenchmarkMimeType.H264)
				: !copyTestAsset(params.context, videoPath, size,
						BenchmarkMimeType.H265)) {
			return result;
		}

		float last = 1;
		// For example, mask 7 with testMaxHWDecodeCount 4 gives count 4 and part 0.25: software
		// 0..0.25, MCS 0.25..0.5, MCBB 0.5..0.75, decoder count 0.75..1.
		final float part = 1.0f / count;

		// Test sw decode
		if ((params.testDecodeTypeMask & TEST_FLAG_DECODE_SW) > 0) {
			OnProgressListener listener = (progress) -> {
				// Software decode is always the first pass, so its slice starts at 0.
				reportSwDecodeProgress(onProgressListener, 0, part, progress);
			};
			result.swDecodeResult = benchmarkOneDecode(videoPath, BenchmarkDecodeType.SW,
					1.0, params.testSWDecodeTimeout, listener, params.threadCount);
			last -= part;
		}

		// Test mcs decode
		if ((params.testDecodeTypeMask & TEST_FLAG_DECODE_MCS) > 0) {
			final float offset = 1.0f - last;
			OnProgressListener listener = (progress) -> {
				reportMcsDecodeProgress(onProgressListener, offset, part, progress);
			};
			// Hardware decode passes use the hardware timeout and the default thread count of -1,
			// while software uses params.threadCount.
			result.mcsDecodeResult = benchmarkOneDecodeDefault(videoPath, BenchmarkDecodeType.MCS, 1.0, params.testHWDecodeTimeout, listener);
            last -= part;
		}

		// Test mcbb decode
		if ((params.testDecodeTypeMask & TEST_FLAG_DECODE_MCBB) > 0) {
			final float offset = 1.0f - last;
			OnProgressListener listener = (progress) -> {
				reportMcbbDecodeProgress(onProgressListener, offset, part, progress);
			};
			result.mcbbDecodeResult = benchmarkOneDecodeDefault(videoPath, BenchmarkDecodeType.MCBB, 1.0, params.testHWDecodeTimeout, listener);
			last -= part;
		}

		// Choose the fastest decode type
		{
			// Choose sw    if swDecodeResult's decode speed feedback
			result.suggestDecodeType = BenchmarkDecodeType.SW;
			double maxSpeed = 0;
			if ((params.testDecodeTypeMask & TEST_FLAG_DECODE_SW) > 0
					&& result.swDecodeResult.decodeSpeed > 0) {
				maxSpeed = result.swDecodeResult.decodeSpeed;
			}

			// Choose mcs   if mcsDecodeResult's decode speed feedback faster than sw
			if ((params.testDecodeTypeMask & TEST_FLAG_DECODE_MCS) > 0
					&& result.mcsDecodeResult.decodeSpeed > maxSpeed) {
				result.suggestDecodeType = BenchmarkDecodeType.MCS;
				maxSpeed = result.mcsDecodeResult.decodeSpeed;
			}

			// Choose mcbb  if mcbbDecodeResult's decode speed feedback faster than mcs
			if ((params.testDecodeTypeMask & TEST_FLAG_DECODE_MCBB) > 0
					&& result.mcbbDecodeResult.decodeSpeed > maxSpeed) {
				result.suggestDecodeType = BenchmarkDecodeType.MCBB;
			}
		}

		// Test decoder number
		if (params.testMaxHWDecodeCount > 1 && (params.testMaxHWDecodeType == BenchmarkDecodeType.MCS
				|| params.testMaxHWDecodeType
						== BenchmarkDecodeType.MCBB)) {

			// The count test is skipped only when the chosen type was itself tested and failed; if
			// that type was not in the mask, the count test still runs.
			boolean availableToReportDecoderCount = true;
			switch (params.testMaxHWDecodeType) {
				case MCS:
					if ((params.testDecodeTypeMask & TEST_FLAG_DECODE_MCS) > 0
							&& !result.mcsDecodeResult.supportDecode) {
						availableToReportDecoderCount = false;
					}
					break;

				case MCBB: {
					if ((params.testDecodeTypeMask & TEST_FLAG_DECODE_MCBB) > 0
							&& !result.mcbbDecodeResult.supportDecode) {
						availableToReportDecoderCount = false;
					}
				}
				break;
			}
			// Get max hw decoder number
			if (availableToReportDecoderCount) {
				final float offset = 1.0f - last;
				OnProgressListener listener = (progress) -> {
					reportMaxDecoderProgress(onProgressListener, offset, part, progress);
				};
				// All parallel decodes use expect speed 1.0 and the hardware timeout; the count of
				// successes becomes maxDecoderNumber.
				result.maxDecoderNumber = countSupportedDecoders(
						videoPath, params.testMaxHWDecodeType,
						params.testMaxHWDecodeCount, 1.0,
						params.testHWDecodeTimeout, listener);
			}
        }

		if (onProgressListener != null) {
			onProgressListener.onProgress(1.0f);
		}
		return result;
	}

	private static void reportSwDecodeProgress(OnProgressListener listener, float offset,
			float percent, float progress) {
		if (listener != null) {
			listener.onProgress(offset + percent * progress);
		}
	}

	public static BenchmarkResult runBenchmark(BenchmarkParams testParams,
			OnProgressListener listener) {
		// Build and version fields are filled in before any check, so even early returns describe
		// the device.
		BenchmarkResult result = new BenchmarkResult();
		result.versionCode = VERSION_CODE;
		result.versionName = VERSION_NAME;
		result.editorVersionName = EditorSdk2Utils.getSDKVersion();
		result.cpuInfo = Build.HARDWARE;
		result.systemVersionName = Build.VERSION.RELEASE;
		result.systemVersionCode = Build.VERSION.SDK_INT;
		result.deviceModel = Build.MODEL;
		long timeStart = System.currentTimeMillis();

		if (testParams.context == null) {
			EditorSdkLogger.e("MediaCodec benchmark context error!!!");
			return result;
		}

		// A size is required, and decoding counts only when both a decode type and a mime type are
		// selected.
		boolean testSize = testParams.testSizeMask
		!= 0;
		boolean testDecode = testParams.testDecodeTypeMask
		!= 0 && testParams.testDecodeMimeMask != 0;
		boolean testEncode = testParams.testEncodeTypeMask != 0;

		if (!testSize || (!testDecode && !testEncode)) {
			EditorSdkLogger.e("MediaCodec benchmark params error!!!");
			return result;
		}

		// Devices below API level 18 get a result with only the device fields set.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2) {
			return result;
		}
		float last = 1.0f;

		// The alignment probe takes the first 5% of progress, through scaleProgress, leaving 0.95
		// for the size passes.
		if ((testParams.testEncodeTypeMask & TEST_FLAG_ENCODE_MCS) > 0) {
			last = 0.95f;
			result.encodeAlignment = probeEncodeProfile(progress ->
					scaleProgress(listener, progress));
		}

		// Weights per size: 4K 7, 1080 5, 720 4, 540 3. With all four sizes and the probe, part is
		// 19 and percent is 0.95 / 19 = 0.05.
		int part = 0;

		if ((testParams.testSizeMask & TEST_FLAG_SIZE_4K) > 0) {
			part += 7;
		}
		if ((testParams.testSizeMask & TEST_FLAG_SIZE_1080P) > 0) {
			part += 5;
		}
		if ((testParams.testSizeMask & TEST_FLAG_SIZE_720P) > 0) {
			part += 4;
		}
		if ((testParams.testSizeMask & TEST_FLAG_SIZE_540P) > 0) {
			part += 3;
		}
		final float percent = last / part;

		if ((testParams.testSizeMask & TEST_FLAG_SIZE_4K) > 0) {
			// Continuing that example, the 4K pass reports 0.05 to 0.40, then last drops to 0.60,
			// so the 1080 pass starts at 0.40.
			final float offset = 1.0f - last;
			OnProgressListener innerListener = progress -> reportSize4KProgress(
					listener, offset, percent, progress);
			result.test4KResult = benchmarkSize(testParams, SizeMode.K_4K, result.encodeAlignment,
					innerListener);
			last -= percent * 7;
		}

		if ((testParams.testSizeMask & TEST_FLAG_SIZE_1080P) > 0) {
			final float offset = 1.0f - last;
			OnProgressListener innerListener = progress -> reportSize1080Progress(
					listener, offset, percent, progress);
			result.test1080Result = benchmarkSize(testParams, SizeMode.K_1080,
					result.encodeAlignment, innerListener);
			last -= percent * 5;
		}

		if ((testParams.testSizeMask & TEST_FLAG_SIZE_720P) > 0) {
			final float offset = 1.0f - last;
			OnProgressListener innerListener = progress -> reportSize720Progress(
					listener, offset, percent, progress);
			result.test720Result = benchmarkSize(testParams, SizeMode.K_720,
					result.encodeAlignment, innerListener);
			last -= percent * 4;
		}

		if ((testParams.testSizeMask & TEST_FLAG_SIZE_540P) > 0) {
			final float offset = 1.0f - last;
			OnProgressListener innerListener = progress -> reportSize540Progress(
					listener, offset, percent, progress);
			result.test540Result = benchmarkSize(testParams, SizeMode.K_540, result.encodeAlignment,
					innerListener);
		}

		listener.onProgress(1.0f);
		// Elapsed wall-clock time in seconds, covering the probe and every size pass.
		result.timeCost = (double) (System.currentTimeMillis() - timeStart) / 1000.0;
		return result;
	}

	private static BenchmarkSizeResult benchmarkSize(BenchmarkParams testParams,
			SizeMode size, int encodeAlignment, OnProgressListener listener) {

		BenchmarkSizeResult result = new BenchmarkSizeResult();

		// Each decode type counts as one step, and the decoder-count test adds one more; the same
		// counting is done inside benchmarkDecode, so the two scales agree.
		int decodeNum = bitLength(testParams.testDecodeTypeMask);
		int encodeNum = bitLength(testParams.testEncodeTypeMask);
		if (testParams.testMaxHWDecodeCount > 1) {
			decodeNum += 1;
		}

		int testCount = 0;
		// A mime type is tested only when it is selected and at least one decode type is selected.
		boolean testH264 = ((testParams.testDecodeMimeMask & TEST_FLAG_DECODE_H264) > 0)
				&& testParams.testDecodeTypeMask > 0;
		if (testH264) {
			testCount += decodeNum;
		}

		boolean testH265 = ((testParams.testDecodeMimeMask & TEST_FLAG_DECODE_H265) > 0)
				&& testParams.testDecodeTypeMask > 0;
		if (testH265) {
			testCount += decodeNum;
		}

		boolean testEncode = encodeNum > 0;
		if (testEncode) {
			testCount += encodeNum;
		}

		// With nothing to run, the result keeps all three sub-results unset.
		if (testCount == 0) {
			return result;
		}

		// For example, decode mask 3 with both mime types and encode mask 1 gives 2 + 2 + 1 = 5
		// steps: H264 decode 0..0.4, H265 0.4..0.8, encode 0.8..1.0.
		float part = 1.0f / testCount;
		float last = 1.0f;
		if (testH264) {
			final int count = decodeNum;
			OnProgressListener innerListener = progress -> reportIndexedProgress(listener,0,part,count,progress);
			result.h264DecodeResult = benchmarkDecode(testParams, size,
					BenchmarkMimeType.H264, innerListener);
			last -= part * decodeNum;
		}

		if (testH265) {
			final float offset = 1.0f - last;
			final int count = decodeNum;
			OnProgressListener innerListener = progress -> reportH265DecodeProgress(listener, offset, part, count, progress);
			result.h265DecodeResult = benchmarkDecode(testParams, size,
					BenchmarkMimeType.H265, innerListener);
			last -= part * decodeNum;
		}

		// The encode pass gets a single part even when two encode types run, because
		// benchmarkEncode divides its own 0..1 between them.
		if (testEncode) {
			final float offset = 1.0f - last;
			OnProgressListener innerListener = progress -> reportH264EncodeProgress(
					listener, offset, part, progress);
			result.h264EncodeResult = benchmarkEncode(testParams, encodeAlignment, size,
					innerListener);
		}

		return result;
	}

	/**
	 * Maps the probe's 0..1 progress onto 0..0.05, the share runBenchmark keeps for it by starting
	 * the size passes at 0.95.
	 */
	private static void scaleProgress(OnProgressListener onProgressListener, float progress) {
		onProgressListener.onProgress(progress * 0.05f);
	}
}

/*
 * Read-only view of the statistics for one export. It covers flags for how the export ran, timing
 * and cost figures, output size, format, bitrate and encoder details, process and system CPU and
 * memory figures, and error type, code and message. Several serialize methods return the values as
 * string-keyed maps, either the whole set or one group at a time.
 */
package com.kwai.video.editorsdk2;

import com.kwai.annotation.KeepInterface;

import java.util.Map;

@KeepInterface
public interface ExportTaskStatsUnit {
	boolean isSkipTranscode();

	boolean isReTranscode();

	boolean isRenderPassthrough();

	boolean isCanceled();

	int getResetEncoder();

	boolean isRerunDisableMediaCodec();

	double getTotalCostSec();

	double getExportDurationSec();

	double getRenderCostSec();

	double getDecodeCostSec();

	double getEncodeCostSec();

	double getExportFps();

	int getExportWidth();

	int getExportHeight();

	double getExportVideoBitrate();

	String getDeliverEncoderType();

	String getEncoderType();

	String getExportFormat();

	int skipRenderFrames();

	double getPsnr();

	String getX264Params();

	long getVideoBitrate();

	int getSuspendCount();

	int getExportSettingsChangedTimes();

	double getInterCost();

	double getIntraCost();

	double getIntercostThreshold();

	boolean hasInterIntraCost();

	Map<String, Object> serializeToMap();

	Map<String, Object> serializeSegmentStatsToMap();

	Map<String, Object> serializeChangedSettingsStatsToMap();

	Map<String, Object> serializeUploadDecisionStatsToMap();

	int getDroppedFrameCount();

	String getRegularRenderPts();

	String getRegularFramePts();

	String getTvdDroppedFramePts();

	Map<String, Object> serializeCapeAnalyzeStatsToMap();

	String getEncoderCodec();

	double getStartupCostSec();

	double getAudioPreProcessSec();

	double getAllCostSec();

	double getProcessCpuUsageAvg();

	double getProcessCpuUsageP5();

	double getProcessCpuUsageP50();

	double getProcessCpuUsageP95();

	double getProcessMemorySizeKbAvg();

	double getProcessMemorySizeKbP5();

	double getProcessMemorySizeKbP50();

	double getProcessMemorySizeKbP95();

	double getSystemCpuUsageAvg();

	double getSystemCpuUsageP5();

	double getSystemCpuUsageP50();

	double getSystemCpuUsageP95();

	int errorType();

	int errorCode();

	String errorMessage();

	int getVideoGopSize();

	double getFmp4RemuxSec();

	double getFmp4WriteFileSec();

	boolean getIsProjectMustBeRendered();

	boolean isKwaiPhotoMovie();

}

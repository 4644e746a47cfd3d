/*
 * Stores eleven numeric values as a proto3 lite message, eight floats and three int64s, and
 * converts them to and from the protobuf wire format. Values change only through the nested
 * Builder, whose setters call copyOnWrite before touching its working instance, while the
 * message's own setters stay private. writeTo and getSerializedSize skip every field equal to
 * zero, so an explicit zero and an unset field look the same on the wire. Parsing runs through the
 * lite runtime, which calls dynamicMethod to create instances, merge fields from a stream and hand
 * out the parser, with the all-zero DEFAULT_INSTANCE as template.
 */
package com.kwai.camerasdk.models;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.io.InputStream;

/**
 * Each value lives in a private field whose default is zero, and the getters return it directly;
 * there is no has-method, so a caller cannot tell a zero that was set from a field that never
 * arrived.
 */
public final class MetaData extends
		GeneratedMessageLite<MetaData, MetaData.Builder> implements
		MetaDataOrBuilder {
	/**
	 * Private, so new instances come only from the NEW_MUTABLE_INSTANCE case of dynamicMethod and
	 * from the static initializer.
	 */
	private MetaData() {
	}

	/**
	 * Each FIELD_NUMBER constant must stay in step with the number passed to writeTo and with the
	 * tag decoded in MERGE_FROM_STREAM, because the tag is derived from the field number.
	 */
	public static final int TIME_STAMP_MS_FIELD_NUMBER = 1;
	/**
	 * Encoded as a varint, so its size grows with magnitude: 1000 takes two bytes after the
	 * one-byte tag, and a 41-bit value takes six.
	 */
	private long timeStampMs_;
	/**
	 * <pre>
	 * unit(ms)
	 * </pre>
	 *
	 * <code>int64 time_stamp_ms = 1;</code>
	 */
	@Override
	public long getTimeStampMs() {
		return timeStampMs_;
	}
	/**
	 * Private, so outside code can change the value only through Builder, which calls copyOnWrite
	 * first.
	 */
	private void setTimeStampMs(long value) {

		timeStampMs_ = value;
	}
	/**
	 * Resetting to 0L makes writeTo and getSerializedSize leave field 1 out entirely.
	 */
	private void clearTimeStampMs() {

		timeStampMs_ = 0L;
	}

	public static final int EXPOSURE_TIME_FIELD_NUMBER = 2;
	/**
	 * Floats go on the wire as fixed 32-bit values, so each non-zero float field costs five bytes:
	 * one tag byte and four data bytes.
	 */
	private float exposureTime_;
	/**
	 * <code>float exposure_time = 2;</code>
	 */
	@Override
	public float getExposureTime() {
		return exposureTime_;
	}
	private void setExposureTime(float value) {

		exposureTime_ = value;
	}
	private void clearExposureTime() {

		exposureTime_ = 0F;
	}

	public static final int ISO_GAIN_FIELD_NUMBER = 3;
	private float isoGain_;
	/**
	 * <code>float iso_gain = 3;</code>
	 */
	@Override
	public float getIsoGain() {
		return isoGain_;
	}
	private void setIsoGain(float value) {

		isoGain_ = value;
	}
	private void clearIsoGain() {

		isoGain_ = 0F;
	}

	public static final int ANALOG_ISO_GAIN_FIELD_NUMBER = 4;
	private float analogIsoGain_;
	/**
	 * <code>float analog_iso_gain = 4;</code>
	 */
	@Override
	public float getAnalogIsoGain() {
		return analogIsoGain_;
	}
	private void setAnalogIsoGain(float value) {

		analogIsoGain_ = value;
	}
	private void clearAnalogIsoGain() {

		analogIsoGain_ = 0F;
	}

	public static final int DURATION_IN_SECONDS_FIELD_NUMBER = 5;
	private float durationInSeconds_;
	/**
	 * <pre>
	 * unit(s)
	 * </pre>
	 *
	 * <code>float duration_in_seconds = 5;</code>
	 */
	@Override
	public float getDurationInSeconds() {
		return durationInSeconds_;
	}
	private void setDurationInSeconds(float value) {

		durationInSeconds_ = value;
	}
	private void clearDurationInSeconds() {

		durationInSeconds_ = 0F;
	}

	public static final int MAX_ISO_FIELD_NUMBER = 6;
	private float maxIso_;
	/**
	 * <code>float max_iso = 6;</code>
	 */
	@Override
	public float getMaxIso() {
		return maxIso_;
	}
	private void setMaxIso(float value) {

		maxIso_ = value;
	}
	private void clearMaxIso() {

		maxIso_ = 0F;
	}

	public static final int MIN_ISO_FIELD_NUMBER = 7;
	private float minIso_;
	/**
	 * <code>float min_iso = 7;</code>
	 */
	@Override
	public float getMinIso() {
		return minIso_;
	}
	private void setMinIso(float value) {

		minIso_ = value;
	}
	private void clearMinIso() {

		minIso_ = 0F;
	}

	public static final int AE_COMPENSATION_FIELD_NUMBER = 8;
	private float aeCompensation_;
	/**
	 * <code>float ae_compensation = 8;</code>
	 */
	@Override
	public float getAeCompensation() {
		return aeCompensation_;
	}
	private void setAeCompensation(float value) {

		aeCompensation_ = value;
	}
	private void clearAeCompensation() {

		aeCompensation_ = 0F;
	}

	public static final int MIN_AE_COMPENSATION_FIELD_NUMBER = 9;
	/**
	 * Stored as int64 while aeCompensation_ is a float; as a varint, any negative value here takes
	 * ten bytes on the wire.
	 */
	private long minAeCompensation_;
	/**
	 * <pre>
	 * min ae_compensation
	 * </pre>
	 *
	 * <code>int64 min_ae_compensation = 9;</code>
	 */
	@Override
	public long getMinAeCompensation() {
		return minAeCompensation_;
	}
	private void setMinAeCompensation(long value) {

		minAeCompensation_ = value;
	}
	private void clearMinAeCompensation() {

		minAeCompensation_ = 0L;
	}

	public static final int MAX_AE_COMPENSATION_FIELD_NUMBER = 10;
	private long maxAeCompensation_;
	/**
	 * <pre>
	 * max ae_compensation
	 * </pre>
	 *
	 * <code>int64 max_ae_compensation = 10;</code>
	 */
	@Override
	public long getMaxAeCompensation() {
		return maxAeCompensation_;
	}
	private void setMaxAeCompensation(long value) {

		maxAeCompensation_ = value;
	}
	private void clearMaxAeCompensation() {

		maxAeCompensation_ = 0L;
	}

	public static final int EXPOSE_VALUE_STEP_FIELD_NUMBER = 11;
	private float exposeValueStep_;
	/**
	 * <code>float expose_value_step = 11;</code>
	 */
	@Override
	public float getExposeValueStep() {
		return exposeValueStep_;
	}
	private void setExposeValueStep(float value) {

		exposeValueStep_ = value;
	}
	private void clearExposeValueStep() {

		exposeValueStep_ = 0F;
	}

	/**
	 * Each parseFrom overload hands DEFAULT_INSTANCE to the lite runtime as a template; the
	 * runtime makes a fresh instance and fills it through the MERGE_FROM_STREAM case of
	 * dynamicMethod.
	 */
	public static com.kwai.camerasdk.models.MetaData parseFrom(
			com.google.protobuf.ByteString data)
			throws com.google.protobuf.InvalidProtocolBufferException {
		return com.google.protobuf.GeneratedMessageLite.parseFrom(
				DEFAULT_INSTANCE, data);
	}
	public static com.kwai.camerasdk.models.MetaData parseFrom(
			com.google.protobuf.ByteString data,
			com.google.protobuf.ExtensionRegistryLite extensionRegistry)
			throws com.google.protobuf.InvalidProtocolBufferException {
		return com.google.protobuf.GeneratedMessageLite.parseFrom(
				DEFAULT_INSTANCE, data, extensionRegistry);
	}
	public static com.kwai.camerasdk.models.MetaData parseFrom(byte[] data)
			throws com.google.protobuf.InvalidProtocolBufferException {
		return com.google.protobuf.GeneratedMessageLite.parseFrom(
				DEFAULT_INSTANCE, data);
	}
	public static com.kwai.camerasdk.models.MetaData parseFrom(
			byte[] data,
			com.google.protobuf.ExtensionRegistryLite extensionRegistry)
			throws com.google.protobuf.InvalidProtocolBufferException {
		return com.google.protobuf.GeneratedMessageLite.parseFrom(
				DEFAULT_INSTANCE, data, extensionRegistry);
	}
	public static com.kwai.camerasdk.models.MetaData parseFrom(InputStream input)
			throws IOException {
		return com.google.protobuf.GeneratedMessageLite.parseFrom(
				DEFAULT_INSTANCE, input);
	}
	public static com.kwai.camerasdk.models.MetaData parseFrom(
			InputStream input,
			com.google.protobuf.ExtensionRegistryLite extensionRegistry)
			throws IOException {
		return com.google.protobuf.GeneratedMessageLite.parseFrom(
				DEFAULT_INSTANCE, input, extensionRegistry);
	}
	/**
	 * Reads a varint length prefix first and then exactly that many bytes, so several messages
	 * written one after another can be read back from one stream.
	 */
	public static com.kwai.camerasdk.models.MetaData parseDelimitedFrom(InputStream input)
			throws IOException {
		return parseDelimitedFrom(DEFAULT_INSTANCE, input);
	}
	public static com.kwai.camerasdk.models.MetaData parseDelimitedFrom(
			InputStream input,
			com.google.protobuf.ExtensionRegistryLite extensionRegistry)
			throws IOException {
		return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
	}
	public static com.kwai.camerasdk.models.MetaData parseFrom(
			com.google.protobuf.CodedInputStream input)
			throws IOException {
		return com.google.protobuf.GeneratedMessageLite.parseFrom(
				DEFAULT_INSTANCE, input);
	}
	public static com.kwai.camerasdk.models.MetaData parseFrom(
			com.google.protobuf.CodedInputStream input,
			com.google.protobuf.ExtensionRegistryLite extensionRegistry)
			throws IOException {
		return com.google.protobuf.GeneratedMessageLite.parseFrom(
				DEFAULT_INSTANCE, input, extensionRegistry);
	}

	/**
	 * Writes fields in ascending field-number order and only when they differ from zero, so an
	 * all-zero message writes no bytes at all.
	 */
	@Override
	public void writeTo(com.google.protobuf.CodedOutputStream output)
			throws IOException {
		if (timeStampMs_ != 0L) {
			output.writeInt64(1, timeStampMs_);
		}
		// Because -0.0F != 0F is false, negative zero is skipped like zero, while NaN compares
		// unequal and is written.
		if (exposureTime_ != 0F) {
			output.writeFloat(2, exposureTime_);
		}
		if (isoGain_ != 0F) {
			output.writeFloat(3, isoGain_);
		}
		if (analogIsoGain_ != 0F) {
			output.writeFloat(4, analogIsoGain_);
		}
		if (durationInSeconds_ != 0F) {
			output.writeFloat(5, durationInSeconds_);
		}
		if (maxIso_ != 0F) {
			output.writeFloat(6, maxIso_);
		}
		if (minIso_ != 0F) {
			output.writeFloat(7, minIso_);
		}
		if (aeCompensation_ != 0F) {
			output.writeFloat(8, aeCompensation_);
		}
		// A negative bound is written as a ten-byte varint, so small negative values cost more
		// than small positive ones.
		if (minAeCompensation_ != 0L) {
			output.writeInt64(9, minAeCompensation_);
		}
		if (maxAeCompensation_ != 0L) {
			output.writeInt64(10, maxAeCompensation_);
		}
		if (exposeValueStep_ != 0F) {
			output.writeFloat(11, exposeValueStep_);
		}
	}

	/**
	 * The field conditions here must match writeTo exactly, or the size reserved before writing
	 * will not match the bytes writeTo produces.
	 */
	@Override
	public int getSerializedSize() {
		int size = memoizedSerializedSize;
		// -1 marks the size as not yet computed; any other value is the cached result from an
		// earlier call.
		if (size != -1) return size;

		// Example: with only timeStampMs_ = 1000 and isoGain_ = 1.5F set, the sum is 3 (tag byte
		// plus two-byte varint) plus 5 (tag byte plus four float bytes), giving 8.
		size = 0;
		if (timeStampMs_ != 0L) {
			size += com.google.protobuf.CodedOutputStream
					.computeInt64Size(1, timeStampMs_);
		}
		if (exposureTime_ != 0F) {
			size += com.google.protobuf.CodedOutputStream
					.computeFloatSize(2, exposureTime_);
		}
		if (isoGain_ != 0F) {
			size += com.google.protobuf.CodedOutputStream
					.computeFloatSize(3, isoGain_);
		}
		if (analogIsoGain_ != 0F) {
			size += com.google.protobuf.CodedOutputStream
					.computeFloatSize(4, analogIsoGain_);
		}
		if (durationInSeconds_ != 0F) {
			size += com.google.protobuf.CodedOutputStream
					.computeFloatSize(5, durationInSeconds_);
		}
		if (maxIso_ != 0F) {
			size += com.google.protobuf.CodedOutputStream
					.computeFloatSize(6, maxIso_);
		}
		if (minIso_ != 0F) {
			size += com.google.protobuf.CodedOutputStream
					.computeFloatSize(7, minIso_);
		}
		if (aeCompensation_ != 0F) {
			size += com.google.protobuf.CodedOutputStream
					.computeFloatSize(8, aeCompensation_);
		}
		if (minAeCompensation_ != 0L) {
			size += com.google.protobuf.CodedOutputStream
					.computeInt64Size(9, minAeCompensation_);
		}
		if (maxAeCompensation_ != 0L) {
			size += com.google.protobuf.CodedOutputStream
					.computeInt64Size(10, maxAeCompensation_);
		}
		if (exposeValueStep_ != 0F) {
			size += com.google.protobuf.CodedOutputStream
					.computeFloatSize(11, exposeValueStep_);
		}
		// Later calls return this cached value without recounting, so fields must not change once
		// the size has been read.
		memoizedSerializedSize = size;
		return size;
	}

	public static com.kwai.camerasdk.models.MetaData parseFrom(java.nio.ByteBuffer data)
			throws com.google.protobuf.InvalidProtocolBufferException {
		return com.google.protobuf.GeneratedMessageLite.parseFrom(
				DEFAULT_INSTANCE, data);
	}
	public static com.kwai.camerasdk.models.MetaData parseFrom(java.nio.ByteBuffer data,
															   com.google.protobuf.ExtensionRegistryLite extensionRegistry)
			throws com.google.protobuf.InvalidProtocolBufferException {
		return com.google.protobuf.GeneratedMessageLite.parseFrom(
				DEFAULT_INSTANCE, data, extensionRegistry);
	}

	/**
	 * Starts from the all-zero default, so any field not set on the builder stays zero.
	 */
	public static Builder newBuilder() {
		return DEFAULT_INSTANCE.toBuilder();
	}
	/**
	 * Merges through the VISIT case with the merge visitor: only non-zero fields of prototype are
	 * copied, and zero fields leave the builder's zeros as they are.
	 */
	public static Builder newBuilder(com.kwai.camerasdk.models.MetaData prototype) {
		return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
	}

	/**
	 * Holds a mutable MetaData in instance; getters read it without copying, and each setter or
	 * clear calls copyOnWrite first so that a message already returned by build() is not altered
	 * by later calls. Every mutator returns this for chaining.
	 */
	public static final class Builder extends
			com.google.protobuf.GeneratedMessageLite.Builder<
					com.kwai.camerasdk.models.MetaData, Builder> implements
			com.kwai.camerasdk.models.MetaDataOrBuilder {
		// Construct using com.kwai.camerasdk.models.MetaData.newBuilder()
		private Builder() {
			// Seeds the builder from DEFAULT_INSTANCE; the constructor is private, so builders
			// come from the NEW_BUILDER case of dynamicMethod, which newBuilder reaches through
			// toBuilder.
			super(DEFAULT_INSTANCE);
		}


		/**
		 * <pre>
		 * unit(ms)
		 * </pre>
		 *
		 * <code>int64 time_stamp_ms = 1;</code>
		 */
		@Override
		public long getTimeStampMs() {
			return instance.getTimeStampMs();
		}
		/**
		 * <pre>
		 * unit(ms)
		 * </pre>
		 *
		 * <code>int64 time_stamp_ms = 1;</code>
		 */
		public Builder setTimeStampMs(long value) {
			// copyOnWrite must come before the write; without it the change could reach a message
			// already handed out by build().
			copyOnWrite();
			instance.setTimeStampMs(value);
			return this;
		}
		/**
		 * <pre>
		 * unit(ms)
		 * </pre>
		 *
		 * <code>int64 time_stamp_ms = 1;</code>
		 */
		public Builder clearTimeStampMs() {
			copyOnWrite();
			instance.clearTimeStampMs();
			return this;
		}

		/**
		 * <code>float exposure_time = 2;</code>
		 */
		@Override
		public float getExposureTime() {
			return instance.getExposureTime();
		}
		/**
		 * <code>float exposure_time = 2;</code>
		 */
		public Builder setExposureTime(float value) {
			copyOnWrite();
			instance.setExposureTime(value);
			return this;
		}
		/**
		 * <code>float exposure_time = 2;</code>
		 */
		public Builder clearExposureTime() {
			copyOnWrite();
			instance.clearExposureTime();
			return this;
		}

		/**
		 * <code>float iso_gain = 3;</code>
		 */
		@Override
		public float getIsoGain() {
			return instance.getIsoGain();
		}
		/**
		 * <code>float iso_gain = 3;</code>
		 */
		public Builder setIsoGain(float value) {
			copyOnWrite();
			instance.setIsoGain(value);
			return this;
		}
		/**
		 * <code>float iso_gain = 3;</code>
		 */
		public Builder clearIsoGain() {
			copyOnWrite();
			instance.clearIsoGain();
			return this;
		}

		/**
		 * <code>float analog_iso_gain = 4;</code>
		 */
		@Override
		public float getAnalogIsoGain() {
			return instance.getAnalogIsoGain();
		}
		/**
		 * <code>float analog_iso_gain = 4;</code>
		 */
		public Builder setAnalogIsoGain(float value) {
			copyOnWrite();
			instance.setAnalogIsoGain(value);
			return this;
		}
		/**
		 * <code>float analog_iso_gain = 4;</code>
		 */
		public Builder clearAnalogIsoGain() {
			copyOnWrite();
			instance.clearAnalogIsoGain();
			return this;
		}

		/**
		 * <pre>
		 * unit(s)
		 * </pre>
		 *
		 * <code>float duration_in_seconds = 5;</code>
		 */
		@Override
		public float getDurationInSeconds() {
			return instance.getDurationInSeconds();
		}
		/**
		 * <pre>
		 * unit(s)
		 * </pre>
		 *
		 * <code>float duration_in_seconds = 5;</code>
		 */
		public Builder setDurationInSeconds(float value) {
			// The value is stored as given; nothing here checks its sign or range.
			copyOnWrite();
			instance.setDurationInSeconds(value);
			return this;
		}
		/**
		 * <pre>
		 * unit(s)
		 * </pre>
		 *
		 * <code>float duration_in_seconds = 5;</code>
		 */
		public Builder clearDurationInSeconds() {
			copyOnWrite();
			instance.clearDurationInSeconds();
			return this;
		}

		/**
		 * <code>float max_iso = 6;</code>
		 */
		@Override
		public float getMaxIso() {
			return instance.getMaxIso();
		}
		/**
		 * <code>float max_iso = 6;</code>
		 */
		public Builder setMaxIso(float value) {
			copyOnWrite();
			instance.setMaxIso(value);
			return this;
		}
		/**
		 * <code>float max_iso = 6;</code>
		 */
		public Builder clearMaxIso() {
			copyOnWrite();
			instance.clearMaxIso();
			return this;
		}

		/**
		 * <code>float min_iso = 7;</code>
		 */
		@Override
		public float getMinIso() {
			return instance.getMinIso();
		}
		/**
		 * <code>float min_iso = 7;</code>
		 */
		public Builder setMinIso(float value) {
			copyOnWrite();
			instance.setMinIso(value);
			return this;
		}
		/**
		 * <code>float min_iso = 7;</code>
		 */
		public Builder clearMinIso() {
			copyOnWrite();
			instance.clearMinIso();
			return this;
		}

		/**
		 * <code>float ae_compensation = 8;</code>
		 */
		@Override
		public float getAeCompensation() {
			return instance.getAeCompensation();
		}
		/**
		 * <code>float ae_compensation = 8;</code>
		 */
		public Builder setAeCompensation(float value) {
			copyOnWrite();
			instance.setAeCompensation(value);
			return this;
		}
		/**
		 * <code>float ae_compensation = 8;</code>
		 */
		public Builder clearAeCompensation() {
			copyOnWrite();
			instance.clearAeCompensation();
			return this;
		}

		/**
		 * <pre>
		 * min ae_compensation
		 * </pre>
		 *
		 * <code>int64 min_ae_compensation = 9;</code>
		 */
		@Override
		public long getMinAeCompensation() {
			return instance.getMinAeCompensation();
		}
		/**
		 * <pre>
		 * min ae_compensation
		 * </pre>
		 *
		 * <code>int64 min_ae_compensation = 9;</code>
		 */
		public Builder setMinAeCompensation(long value) {
			// No order against the max bound in field 10 is enforced; both bounds are stored
			// exactly as passed.
			copyOnWrite();
			instance.setMinAeCompensation(value);
			return this;
		}
		/**
		 * <pre>
		 * min ae_compensation
		 * </pre>
		 *
		 * <code>int64 min_ae_compensation = 9;</code>
		 */
		public Builder clearMinAeCompensation() {
			copyOnWrite();
			instance.clearMinAeCompensation();
			return this;
		}

		/**
		 * <pre>
		 * max ae_compensation
		 * </pre>
		 *
		 * <code>int64 max_ae_compensation = 10;</code>
		 */
		@Override
		public long getMaxAeCompensation() {
			return instance.getMaxAeCompensation();
		}
		/**
		 * <pre>
		 * max ae_compensation
		 * </pre>
		 *
		 * <code>int64 max_ae_compensation = 10;</code>
		 */
		public Builder setMaxAeCompensation(long value) {
			copyOnWrite();
			instance.setMaxAeCompensation(value);
			return this;
		}
		/**
		 * <pre>
		 * max ae_compensation
		 * </pre>
		 *
		 * <code>int64 max_ae_compensation = 10;</code>
		 */
		public Builder clearMaxAeCompensation() {
			copyOnWrite();
			instance.clearMaxAeCompensation();
			return this;
		}

		/**
		 * <code>float expose_value_step = 11;</code>
		 */
		@Override
		public float getExposeValueStep() {
			return instance.getExposeValueStep();
		}
		/**
		 * <code>float expose_value_step = 11;</code>
		 */
		public Builder setExposeValueStep(float value) {
			copyOnWrite();
			instance.setExposeValueStep(value);
			return this;
		}
		/**
		 * <code>float expose_value_step = 11;</code>
		 */
		public Builder clearExposeValueStep() {
			copyOnWrite();
			instance.clearExposeValueStep();
			return this;
		}
	}

	/**
	 * The single entry point the lite runtime uses for creating instances, merging, parsing and
	 * reporting metadata; arg0 and arg1 mean different things per case, as the casts below show,
	 * and any method not listed reaches the UnsupportedOperationException at the end.
	 */
	@Override
	protected final Object dynamicMethod(
			com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
			Object arg0, Object arg1) {
		switch (method) {
		case NEW_MUTABLE_INSTANCE: {
			return new MetaData();
		}
		// A non-null result tells the runtime the message is initialized; with no required fields
		// there is nothing to check.
		case IS_INITIALIZED: {
			return DEFAULT_INSTANCE;
		}
		// Every field is a primitive, so there are no lists or maps to freeze and nothing to do
		// here.
		case MAKE_IMMUTABLE: {
			return null;
		}
		case NEW_BUILDER: {
			return new Builder();
		}
		// arg0 is the visitor and arg1 the other message; each visit call receives both values
		// plus whether each is non-zero. With the merge visitor a non-zero value in other replaces
		// this one and a zero leaves it alone, so isoGain_ = 2 merged with other.isoGain_ = 0
		// stays 2.
		case VISIT: {
			Visitor visitor = (Visitor) arg0;
			com.kwai.camerasdk.models.MetaData other = (com.kwai.camerasdk.models.MetaData) arg1;
			timeStampMs_ = visitor.visitLong(timeStampMs_ != 0L,
					timeStampMs_,
					other.timeStampMs_ != 0L,
					other.timeStampMs_);
			exposureTime_ = visitor.visitFloat(exposureTime_ != 0F,
					exposureTime_,
					other.exposureTime_ != 0F,
					other.exposureTime_);
			isoGain_ = visitor.visitFloat(isoGain_ != 0F,
					isoGain_,
					other.isoGain_ != 0F,
					other.isoGain_);
			analogIsoGain_ = visitor.visitFloat(analogIsoGain_ != 0F,
					analogIsoGain_,
					other.analogIsoGain_ != 0F,
					other.analogIsoGain_);
			durationInSeconds_ = visitor.visitFloat(durationInSeconds_ != 0F,
					durationInSeconds_,
					other.durationInSeconds_ != 0F,
					other.durationInSeconds_);
			maxIso_ = visitor.visitFloat(maxIso_ != 0F,
					maxIso_,
					other.maxIso_ != 0F,
					other.maxIso_);
			minIso_ = visitor.visitFloat(minIso_ != 0F,
					minIso_,
					other.minIso_ != 0F,
					other.minIso_);
			aeCompensation_ = visitor.visitFloat(aeCompensation_ != 0F,
					aeCompensation_,
					other.aeCompensation_ != 0F,
					other.aeCompensation_);
			minAeCompensation_ = visitor.visitLong(minAeCompensation_ != 0L,
					minAeCompensation_,
					other.minAeCompensation_ != 0L,
					other.minAeCompensation_);
			maxAeCompensation_ = visitor.visitLong(maxAeCompensation_ != 0L,
					maxAeCompensation_,
					other.maxAeCompensation_ != 0L,
					other.maxAeCompensation_);
			exposeValueStep_ = visitor.visitFloat(exposeValueStep_ != 0F,
					exposeValueStep_,
					other.exposeValueStep_ != 0F,
					other.exposeValueStep_);
			if (visitor == com.google.protobuf.GeneratedMessageLite.MergeFromVisitor.INSTANCE) {
			}
			return this;
		}
		// Each tag is the field number shifted left three bits plus the wire type: 8 is 1<<3|0
		// (varint), 21 is 2<<3|5 (fixed 32-bit), and so on up to 93 for field 11.
		case MERGE_FROM_STREAM: {
			com.google.protobuf.CodedInputStream input =
					(com.google.protobuf.CodedInputStream) arg0;
			com.google.protobuf.ExtensionRegistryLite extensionRegistry =
					(com.google.protobuf.ExtensionRegistryLite) arg1;
			try {
				boolean done = false;
				// Reads until tag 0 marks the end of input or skipField returns false on an
				// end-group tag; if a field appears twice, its last value wins.
				while (!done) {
					int tag = input.readTag();
					switch (tag) {
					case 0:
						done = true;
						break;
					// Takes unknown field numbers and known numbers with an unexpected wire type,
					// such as field 2 sent as a varint with tag 16; these bytes are skipped and
					// not kept in the message.
					default: {
                        if (!input.skipField(tag)) {
                            done = true;
                        }
						break;
					}
					case 8: {

						timeStampMs_ = input.readInt64();
						break;
					}
					case 21: {

						exposureTime_ = input.readFloat();
						break;
					}
					case 29: {

						isoGain_ = input.readFloat();
						break;
					}
					case 37: {

						analogIsoGain_ = input.readFloat();
						break;
					}
					case 45: {

						durationInSeconds_ = input.readFloat();
						break;
					}
					case 53: {

						maxIso_ = input.readFloat();
						break;
					}
					case 61: {

						minIso_ = input.readFloat();
						break;
					}
					case 69: {

						aeCompensation_ = input.readFloat();
						break;
					}
					case 72: {

						minAeCompensation_ = input.readInt64();
						break;
					}
					case 80: {

						maxAeCompensation_ = input.readInt64();
						break;
					}
					case 93: {

						exposeValueStep_ = input.readFloat();
						break;
					}
					}
				}
			} catch (com.google.protobuf.InvalidProtocolBufferException e) {
				// Both kinds of failure are rethrown unchecked with this partly filled message
				// attached; the lite runtime's parse methods unwrap the
				// InvalidProtocolBufferException from the cause.
				throw new RuntimeException(e.setUnfinishedMessage(this));
			} catch (IOException e) {
				throw new RuntimeException(
						new com.google.protobuf.InvalidProtocolBufferException(
								e.getMessage()).setUnfinishedMessage(this));
			}
		}
		// MERGE_FROM_STREAM has no return of its own and falls through to here once its loop ends,
		// so it also returns DEFAULT_INSTANCE.
		case GET_DEFAULT_INSTANCE: {
			return DEFAULT_INSTANCE;
		}
		// The lite runtime asks for the memoized check; proto3 messages are always initialized.
		case GET_MEMOIZED_IS_INITIALIZED: return (byte) 1;
		case SET_MEMOIZED_IS_INITIALIZED: return null;
		// PARSER is volatile, so a thread that sees it non-null also sees a fully built parser;
		// the second check inside the lock keeps two threads from each creating one.
		case GET_PARSER: {
			if (PARSER == null) {
				synchronized (com.kwai.camerasdk.models.MetaData.class) {
					if (PARSER == null) {
						PARSER = new DefaultInstanceBasedParser<com.kwai.camerasdk.models.MetaData>(
								DEFAULT_INSTANCE);
					}
				}
			}
			return PARSER;
		}
		}
		throw new UnsupportedOperationException();
	}

	/**
	 * The all-zero instance serves as the parsing template, the seed for every builder and the
	 * result of getDefaultInstance.
	 */
	private static final com.kwai.camerasdk.models.MetaData DEFAULT_INSTANCE;

	static {
		// Created and frozen in the static initializer, so it exists before any parse or
		// newBuilder call can reach it.
		DEFAULT_INSTANCE = new com.kwai.camerasdk.models.MetaData();
		DEFAULT_INSTANCE.makeImmutable();
	}

	public static com.kwai.camerasdk.models.MetaData getDefaultInstance() {
		return DEFAULT_INSTANCE;
	}

	private static volatile com.google.protobuf.Parser<com.kwai.camerasdk.models.MetaData> PARSER;

	/**
	 * Goes through getParserForType, which reaches the GET_PARSER case, so the shared parser is
	 * created on first use.
	 */
	public static Parser<com.kwai.camerasdk.models.MetaData> parser() {
		return DEFAULT_INSTANCE.getParserForType();
	}
}

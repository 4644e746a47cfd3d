/*
 * Holds a protobuf-lite message with three fields: a repeated list of CameraApiCheckResult
 * messages, a CameraApiVersion enum number, and a boolean, under field numbers 1, 2 and 113. Reads
 * use public getters on the message. Every change goes through the Builder, which calls
 * copyOnWrite and then the message's private mutators on its own instance. Parsing fills a fresh
 * instance through the MERGE_FROM_STREAM branch of dynamicMethod. writeTo and getSerializedSize
 * walk the same fields in the same order. DEFAULT_INSTANCE, made immutable at class load, is the
 * prototype handed to every parseFrom overload and every new Builder.
 */
package com.kwai.camerasdk.models;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.Collections;
import java.util.List;

public final class CameraCompatibilityResult extends
    GeneratedMessageLite<CameraCompatibilityResult, CameraCompatibilityResult.Builder> implements
    CameraCompatibilityResultOrBuilder {

  /**
   * Shared empty message built in the static block; it is immutable, so its empty cameras_ list
   * has to be copied before any change.
   */
  private static final CameraCompatibilityResult DEFAULT_INSTANCE;
  /**
   * Created lazily in GET_PARSER under a class lock; volatile so the double-checked read sees a
   * fully built parser.
   */
  private static volatile Parser<CameraCompatibilityResult> PARSER;
  /**
   * Touched only by the merge case of VISIT, where the other message's bits are ORed in.
   */
  private int bitField0_;
  public static final int CAMERAS_FIELD_NUMBER = 1;
  /**
   * Starts as the shared empty list, which is not modifiable; each mutator calls
   * ensureCamerasIsMutable first, and clearCameras puts the shared empty list back rather than
   * emptying in place.
   */
  private Internal.ProtobufList<CameraApiCheckResult> cameras_ = emptyProtobufList();
  public static final int PREFEREDCAMERAAPIVERSION_FIELD_NUMBER = 2;
  /**
   * Raw enum number, kept as an int so a number with no CameraApiVersion constant survives a parse
   * and is written back unchanged.
   */
  private int preferedCameraApiVersion_;
  /**
   * Field 113 uses tag 113 << 3 | 0 = 904, a varint that takes two bytes, so a true flag costs 3
   * bytes in all.
   */
  public static final int USEHARDWAREENCODER_FIELD_NUMBER = 113;
  private boolean useHardwareEncoder_;

  private CameraCompatibilityResult() {
  }

  public static CameraCompatibilityResult getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  /**
   * Each builder starts as a copy-on-write view of the immutable default instance, so nothing is
   * copied until the first setter runs.
   */
  public static Builder newBuilder() {
    return (Builder) DEFAULT_INSTANCE.toBuilder();
  }

  /**
   * Same as newBuilder() followed by mergeFrom, so prototype's set fields and its cameras are
   * carried into the new builder.
   */
  public static Builder newBuilder(CameraCompatibilityResult prototype) {
    return (Builder) DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
  }

  /**
   * Returns the backing list itself; on a built message it has been made immutable, while the
   * Builder wraps it in an unmodifiable view.
   */
  public List<CameraApiCheckResult> getCamerasList() {
    return this.cameras_;
  }

  public List<? extends CameraApiCheckResultOrBuilder> getCamerasOrBuilderList() {
    return this.cameras_;
  }

  public int getCamerasCount() {
    return this.cameras_.size();
  }

  /**
   * The index is not checked here; anything outside 0 to getCamerasCount() - 1 fails with the
   * list's own exception.
   */
  public CameraApiCheckResult getCameras(int index) {
    return (CameraApiCheckResult) this.cameras_.get(index);
  }

  public CameraApiCheckResultOrBuilder getCamerasOrBuilder(int index) {
    return (CameraApiCheckResultOrBuilder) this.cameras_.get(index);
  }

  /**
   * Swaps a shared or frozen list for a modifiable copy once; later calls see isModifiable() true
   * and do nothing, so writes land in this instance's own list.
   */
  private void ensureCamerasIsMutable() {
    if (!this.cameras_.isModifiable()) {
      this.cameras_ = GeneratedMessageLite.mutableCopy(this.cameras_);
    }

  }

  /**
   * Private, so it is reached only from the Builder after copyOnWrite; a null value throws before
   * the list is touched.
   */
  private void setCameras(int index, CameraApiCheckResult value) {
    if (value == null) {
      throw new NullPointerException();
    } else {
      this.ensureCamerasIsMutable();
      this.cameras_.set(index, value);
    }
  }

  /**
   * builderForValue.build() runs now, and the resulting message is what gets stored; there is no
   * explicit null check on the builder.
   */
  private void setCameras(int index, CameraApiCheckResult.Builder builderForValue) {
    this.ensureCamerasIsMutable();
    this.cameras_.set(index, (CameraApiCheckResult) builderForValue.build());
  }

  private void addCameras(CameraApiCheckResult value) {
    if (value == null) {
      throw new NullPointerException();
    } else {
      this.ensureCamerasIsMutable();
      this.cameras_.add(value);
    }
  }

  private void addCameras(int index, CameraApiCheckResult value) {
    if (value == null) {
      throw new NullPointerException();
    } else {
      this.ensureCamerasIsMutable();
      this.cameras_.add(index, value);
    }
  }

  private void addCameras(CameraApiCheckResult.Builder builderForValue) {
    this.ensureCamerasIsMutable();
    this.cameras_.add((CameraApiCheckResult) builderForValue.build());
  }

  private void addCameras(int index, CameraApiCheckResult.Builder builderForValue) {
    this.ensureCamerasIsMutable();
    this.cameras_.add(index, (CameraApiCheckResult) builderForValue.build());
  }

  /**
   * Appends values in iteration order after the existing elements.
   */
  private void addAllCameras(Iterable<? extends CameraApiCheckResult> values) {
    this.ensureCamerasIsMutable();
    AbstractMessageLite.addAll(values, this.cameras_);
  }

  private void removeCameras(int index) {
    this.ensureCamerasIsMutable();
    this.cameras_.remove(index);
  }

  /**
   * Replaces the list instead of clearing it, which also works when cameras_ is immutable.
   */
  private void clearCameras() {
    this.cameras_ = emptyProtobufList();
  }

  public int getPreferedCameraApiVersionValue() {
    return this.preferedCameraApiVersion_;
  }

  /**
   * Any number that forNumber does not map comes back as UNRECOGNIZED;
   * getPreferedCameraApiVersionValue still gives the raw number.
   */
  public CameraApiVersion getPreferedCameraApiVersion() {
    CameraApiVersion result = CameraApiVersion.forNumber(this.preferedCameraApiVersion_);
    return result == null ? CameraApiVersion.UNRECOGNIZED : result;
  }

  /**
   * Stores any int without checking it against CameraApiVersion.
   */
  private void setPreferedCameraApiVersionValue(int value) {
    this.preferedCameraApiVersion_ = value;
  }

  private void setPreferedCameraApiVersion(CameraApiVersion value) {
    if (value == null) {
      throw new NullPointerException();
    } else {
      this.preferedCameraApiVersion_ = value.getNumber();
    }
  }

  private void clearPreferedCameraApiVersion() {
    this.preferedCameraApiVersion_ = 0;
  }

  public boolean getUseHardwareEncoder() {
    return this.useHardwareEncoder_;
  }

  private void setUseHardwareEncoder(boolean value) {
    this.useHardwareEncoder_ = value;
  }

  private void clearUseHardwareEncoder() {
    this.useHardwareEncoder_ = false;
  }

  /**
   * Writes one length-delimited record per camera under field 1, then field 2 only when the number
   * differs from kAndroidCameraAuto's, then field 113 only when true; getSerializedSize has to
   * count exactly these records.
   */
  public void writeTo(CodedOutputStream output) throws IOException {
    for (int i = 0; i < this.cameras_.size(); ++i) {
      output.writeMessage(1, this.cameras_.get(i));
    }

    if (this.preferedCameraApiVersion_ != CameraApiVersion.kAndroidCameraAuto.getNumber()) {
      output.writeEnum(2, this.preferedCameraApiVersion_);
    }

    if (this.useHardwareEncoder_) {
      output.writeBool(113, this.useHardwareEncoder_);
    }

  }

  /**
   * Caches the total in memoizedSerializedSize, where -1 means not yet computed. Example: two
   * cameras of 5 bytes each, enum number 1 and a true flag give (1 + 1 + 5) * 2 + 2 + 3 = 19
   * bytes.
   */
  public int getSerializedSize() {
    int size = this.memoizedSerializedSize;
    if (size != -1) {
      return size;
    } else {
      size = 0;

      int i;
      for (i = 0; i < this.cameras_.size(); ++i) {
        size += CodedOutputStream.computeMessageSize(1, this.cameras_.get(i));
      }

      if (this.preferedCameraApiVersion_ != CameraApiVersion.kAndroidCameraAuto.getNumber()) {
        size += CodedOutputStream.computeEnumSize(2, this.preferedCameraApiVersion_);
      }

      if (this.useHardwareEncoder_) {
        i = CodedOutputStream.computeBoolSize(113, this.useHardwareEncoder_);
        size += i;
      }

      this.memoizedSerializedSize = size;
      return size;
    }
  }

  /**
   * Each parseFrom overload hands DEFAULT_INSTANCE to GeneratedMessageLite as the prototype, and
   * the new instance is filled through the MERGE_FROM_STREAM branch below.
   */
  public static CameraCompatibilityResult parseFrom(ByteBuffer data)
      throws InvalidProtocolBufferException {
    return (CameraCompatibilityResult) parseFrom(DEFAULT_INSTANCE, data);
  }

  public static CameraCompatibilityResult parseFrom(ByteBuffer data,
      ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
    return (CameraCompatibilityResult) parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
  }

  public static CameraCompatibilityResult parseFrom(ByteString data)
      throws InvalidProtocolBufferException {
    return (CameraCompatibilityResult) parseFrom(DEFAULT_INSTANCE, data);
  }

  public static CameraCompatibilityResult parseFrom(ByteString data,
      ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
    return (CameraCompatibilityResult) parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
  }

  public static CameraCompatibilityResult parseFrom(byte[] data)
      throws InvalidProtocolBufferException {
    return (CameraCompatibilityResult) parseFrom(DEFAULT_INSTANCE, data);
  }

  public static CameraCompatibilityResult parseFrom(byte[] data,
      ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
    return (CameraCompatibilityResult) parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
  }

  public static CameraCompatibilityResult parseFrom(InputStream input) throws IOException {
    return (CameraCompatibilityResult) parseFrom(DEFAULT_INSTANCE, input);
  }

  public static CameraCompatibilityResult parseFrom(InputStream input,
      ExtensionRegistryLite extensionRegistry) throws IOException {
    return (CameraCompatibilityResult) parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }

  /**
   * Reads a varint length first, then parses exactly that many bytes, so several messages can be
   * read from one stream in turn.
   */
  public static CameraCompatibilityResult parseDelimitedFrom(InputStream input) throws IOException {
    return (CameraCompatibilityResult) parseDelimitedFrom(DEFAULT_INSTANCE, input);
  }

  public static CameraCompatibilityResult parseDelimitedFrom(InputStream input,
      ExtensionRegistryLite extensionRegistry) throws IOException {
    return (CameraCompatibilityResult) parseDelimitedFrom(DEFAULT_INSTANCE, input,
        extensionRegistry);
  }

  public static CameraCompatibilityResult parseFrom(CodedInputStream input) throws IOException {
    return (CameraCompatibilityResult) parseFrom(DEFAULT_INSTANCE, input);
  }

  public static CameraCompatibilityResult parseFrom(CodedInputStream input,
      ExtensionRegistryLite extensionRegistry) throws IOException {
    return (CameraCompatibilityResult) parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }

  /**
   * Single entry point the lite runtime calls for per-message behaviour; arg0 and arg1 mean
   * different things in each branch, as the casts show.
   */
  protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
    boolean done;
    switch (method) {
      case NEW_MUTABLE_INSTANCE:
        return new CameraCompatibilityResult();
      case IS_INITIALIZED:
        return DEFAULT_INSTANCE;
      case MAKE_IMMUTABLE:
        // Only the list needs freezing; the int and boolean change only through private setters
        // reached after copyOnWrite.
        this.cameras_.makeImmutable();
        return null;
      case NEW_BUILDER:
        return new Builder();
      // Each field is passed to the visitor with a flag for whether it counts as set: for the int
      // that is != 0, for the boolean the value itself, so 0 and false count as unset.
      case VISIT:
        Visitor visitor = (Visitor) arg0;
        CameraCompatibilityResult other = (CameraCompatibilityResult) arg1;
        this.cameras_ = visitor.visitList(this.cameras_, other.cameras_);
        this.preferedCameraApiVersion_ = visitor.visitInt(this.preferedCameraApiVersion_ != 0,
            this.preferedCameraApiVersion_, other.preferedCameraApiVersion_ != 0,
            other.preferedCameraApiVersion_);
        done = this.useHardwareEncoder_;
        boolean otherUseHardwareEncoder = other.useHardwareEncoder_;
        this.useHardwareEncoder_ = visitor.visitBoolean(done, done, otherUseHardwareEncoder,
            otherUseHardwareEncoder);
        // Only a merge carries over other's presence bits; other visitors leave bitField0_ as it
        // is.
        if (visitor == MergeFromVisitor.INSTANCE) {
          this.bitField0_ |= other.bitField0_;
        }

        return this;
      case MERGE_FROM_STREAM:
        CodedInputStream input = (CodedInputStream) arg0;
        ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
        // done is reused here as the loop flag after the VISIT branch used it for the boolean.
        done = false;

        while (!done) {
          try {
            // A tag is field number << 3 | wire type: 10 is field 1 length-delimited, 16 is field
            // 2 varint, 904 is field 113 varint.
            int tag = input.readTag();
            switch (tag) {
              // readTag returns 0 at the end of the input.
              case 0:
                done = true;
                break;
              case 10:
                // Each occurrence appends, so a stream holding field 1 three times adds three
                // cameras after any already present.
                if (!this.cameras_.isModifiable()) {
                  this.cameras_ = GeneratedMessageLite.mutableCopy(this.cameras_);
                }

                this.cameras_.add(
                    (CameraApiCheckResult) input.readMessage(CameraApiCheckResult.parser(),
                        extensionRegistry));
                break;
              case 16:
                // A later occurrence of field 2 overwrites an earlier one.
                this.preferedCameraApiVersion_ = input.readEnum();
                break;
              case 904:
                this.useHardwareEncoder_ = input.readBool();
                break;
              default:
                // Unknown fields are discarded; skipField returns false on an end-group tag, which
                // also ends the loop.
                if (!input.skipField(tag)) {
                  done = true;
                }
            }
          } catch (InvalidProtocolBufferException e) {
            // dynamicMethod declares no checked exceptions, so parse errors are wrapped in
            // RuntimeException with the partly filled message attached.
            throw new RuntimeException(e.setUnfinishedMessage(this));
          } catch (IOException e) {
            // Plain I/O failures become InvalidProtocolBufferException first, so the wrapper
            // always holds the same exception type.
            throw new RuntimeException((new InvalidProtocolBufferException(e.getMessage()))
                .setUnfinishedMessage(this));
          }
        }
      // MERGE_FROM_STREAM has no return and falls through to here when the loop ends; the parsed
      // values live in this, not in the default instance returned.
      case GET_DEFAULT_INSTANCE:
        return DEFAULT_INSTANCE;
      // The lite runtime asks for the memoized check; proto3 messages are always initialized.
      case GET_MEMOIZED_IS_INITIALIZED: return (byte) 1;
      case SET_MEMOIZED_IS_INITIALIZED: return null;
      case GET_PARSER:
        // The second null test inside the lock keeps two threads from each creating a parser.
        if (PARSER == null) {
          synchronized (CameraCompatibilityResult.class) {
            if (PARSER == null) {
              PARSER = new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
            }
          }
        }

        return PARSER;
      default:
        throw new UnsupportedOperationException();
    }
  }

  static {
    // Runs at class load, before getDefaultInstance, newBuilder or parseFrom can use
    // DEFAULT_INSTANCE.
    DEFAULT_INSTANCE = new CameraCompatibilityResult();
    DEFAULT_INSTANCE.makeImmutable();
  }

  /**
   * Wraps a private message instance; each setter calls copyOnWrite first, so a message already
   * returned by build() is not changed by later builder calls, then delegates to the message's
   * private mutator.
   */
  public static final class Builder extends GeneratedMessageLite.Builder<CameraCompatibilityResult, CameraCompatibilityResult.Builder> implements
      CameraCompatibilityResultOrBuilder {

    private Builder() {
      super(CameraCompatibilityResult.DEFAULT_INSTANCE);
    }

    public List<CameraApiCheckResult> getCamerasList() {
      // Wrapped so callers cannot add to or remove from the list without going through
      // copyOnWrite.
      return Collections.unmodifiableList(((CameraCompatibilityResult) this.instance)
          .getCamerasList());
    }

    public int getCamerasCount() {
      return ((CameraCompatibilityResult) this.instance).getCamerasCount();
    }

    public CameraApiCheckResult getCameras(int index) {
      return ((CameraCompatibilityResult) this.instance).getCameras(index);
    }

    public Builder setCameras(int index, CameraApiCheckResult value) {
      this.copyOnWrite();
      ((CameraCompatibilityResult) this.instance).setCameras(index, value);
      return this;
    }

    public Builder setCameras(int index, CameraApiCheckResult.Builder builderForValue) {
      this.copyOnWrite();
      ((CameraCompatibilityResult) this.instance).setCameras(index, builderForValue);
      return this;
    }

    public Builder addCameras(CameraApiCheckResult value) {
      this.copyOnWrite();
      ((CameraCompatibilityResult) this.instance).addCameras(value);
      return this;
    }

    public Builder addCameras(int index, CameraApiCheckResult value) {
      this.copyOnWrite();
      ((CameraCompatibilityResult) this.instance).addCameras(index, value);
      return this;
    }

    public Builder addCameras(CameraApiCheckResult.Builder builderForValue) {
      this.copyOnWrite();
      ((CameraCompatibilityResult) this.instance).addCameras(builderForValue);
      return this;
    }

    public Builder addCameras(int index, CameraApiCheckResult.Builder builderForValue) {
      this.copyOnWrite();
      ((CameraCompatibilityResult) this.instance).addCameras(index, builderForValue);
      return this;
    }

    public Builder addAllCameras(Iterable<? extends CameraApiCheckResult> values) {
      this.copyOnWrite();
      ((CameraCompatibilityResult) this.instance).addAllCameras(values);
      return this;
    }

    public Builder removeCameras(int index) {
      this.copyOnWrite();
      ((CameraCompatibilityResult) this.instance).removeCameras(index);
      return this;
    }

    public Builder clearCameras() {
      this.copyOnWrite();
      ((CameraCompatibilityResult) this.instance).clearCameras();
      return this;
    }

    /**
     * Returns the raw number even when getPreferedCameraApiVersion would report UNRECOGNIZED.
     */
    public int getPreferedCameraApiVersionValue() {
      return ((CameraCompatibilityResult) this.instance).getPreferedCameraApiVersionValue();
    }

    /**
     * Accepts any int, including numbers CameraApiVersion does not define.
     */
    public Builder setPreferedCameraApiVersionValue(int value) {
      this.copyOnWrite();
      ((CameraCompatibilityResult) this.instance).setPreferedCameraApiVersionValue(value);
      return this;
    }

    public CameraApiVersion getPreferedCameraApiVersion() {
      return ((CameraCompatibilityResult) this.instance).getPreferedCameraApiVersion();
    }

    public Builder setPreferedCameraApiVersion(CameraApiVersion value) {
      this.copyOnWrite();
      ((CameraCompatibilityResult) this.instance).setPreferedCameraApiVersion(value);
      return this;
    }

    public Builder clearPreferedCameraApiVersion() {
      this.copyOnWrite();
      ((CameraCompatibilityResult) this.instance).clearPreferedCameraApiVersion();
      return this;
    }

    public boolean getUseHardwareEncoder() {
      return ((CameraCompatibilityResult) this.instance).getUseHardwareEncoder();
    }

    /**
     * Setting false makes writeTo omit field 113, the same result as clearUseHardwareEncoder.
     */
    public Builder setUseHardwareEncoder(boolean value) {
      this.copyOnWrite();
      ((CameraCompatibilityResult) this.instance).setUseHardwareEncoder(value);
      return this;
    }

    public Builder clearUseHardwareEncoder() {
      this.copyOnWrite();
      ((CameraCompatibilityResult) this.instance).clearUseHardwareEncoder();
      return this;
    }
  }
}

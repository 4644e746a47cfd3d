/*
 * Holds a set of optional nested task-detail messages and converts them to and from the protocol
 * buffer nano wire format. Each field is null when absent, and clear resets all 44 of them to
 * null. computeSerializedSize and writeTo walk the fields in the same order with the same field
 * numbers. The length written before each nested message comes from its cached size, which a size
 * pass refreshes. mergeFrom reads tags until the input ends, creating or merging into the nested
 * message for each known field number and skipping the rest. The two static parseFrom methods run
 * mergeFrom on a new instance.
 */
package com.kuaishou.client.log.task.detail.packages.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

// TaskDetail Package
public final class ClientTaskDetail$TaskDetailPackage extends MessageNano
{
    /**
     * Zero-length array shared by every caller of emptyArray. It is created lazily, and volatile
     * so that the unlocked first read in emptyArray sees a fully published array once any thread
     * has set it.
     */
    private static volatile ClientTaskDetail$TaskDetailPackage[] _emptyArray = null;
    /**
     * Returns the same zero-length array on every call, so code that needs an empty array of this
     * type avoids a new allocation each time. Because the array has no elements, sharing one
     * instance cannot let one caller change what another sees.
     */
    public static ClientTaskDetail$TaskDetailPackage[] emptyArray() {
        // Fast path: once the array exists, no lock is taken. This outer check is only a shortcut,
        // and the check inside the lock decides whether to create the array.
        if (_emptyArray == null) {
            // The lock is the library-wide lazy-init lock from InternalNano, not one owned by this
            // class. Other nano message classes that use the same lock will briefly contend with
            // this one, but only on their first call.
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                // Second check under the lock. Two threads can both pass the unlocked check;
                // without this one, each would create and publish its own array, and callers could
                // get different instances.
                if (_emptyArray == null) {
                    _emptyArray = new ClientTaskDetail$TaskDetailPackage[0];
                }
            }
        }
        // After the first call this is never null. Every later call returns the one array set
        // inside the lock.
        return _emptyArray;
    }

    // optional
    public ClientTaskDetail$SendGiftDetailPackage sendGiftDetailPackage = null;

    // optional
    public ClientTaskDetail$LiveStreamDetailPackage liveStreamDetailPackage = null;

    // optional
    public ClientTaskDetail$ExchangeDetailPackage exchangeDetailPackage = null;

    // optional
    public ClientTaskDetail$SwitchPlayUrlDetailPackage switchPlayUrlDetailPackage = null;

    // optional
    public ClientTaskDetail$PaymentDetailPackage paymentDetailPackage = null;

    // optional
    public ClientTaskDetail$ShareDetailPackage shareDetailPackage = null;

    // optional
    public ClientTaskDetail$DeviceDetailPackage deviceDetailPackage = null;

    // optional
    public ClientTaskDetail$QRCodeDetailPackage qrcodeDetailPackage = null;

    // optional
    public ClientTaskDetail$ShareFromOtherAppDetailPackage shareFromOtherAppDetailPackage = null;

    // optional
    public ClientTaskDetail$UploadDetailPackage uploadDetailPackage = null;

    // optional
    public ClientTaskDetail$RequestSegmentInfoDetailPackage requestSegmentInfoDetailPackage = null;

    // optional
    public ClientTaskDetail$PublishPhotoDetailPackage publishPhotoDetailPackage = null;

    // optional
    public ClientTaskDetail$BatchHttpDnsResolvePackage batchHttpDnsResolvePackage = null;

    // optional
    public ClientTaskDetail$HttpDnsResolvePackage httpDnsResolvePackage = null;

    // optional
    public ClientTaskDetail$LiveGiftComboProtectionPackage liveGiftComboProtectionPackage = null;

    // optional
    public ClientTaskDetail$FetchFeedListDetailPackage fetchFeedListDetailPackage = null;

    // optional
    public ClientTaskDetail$AdvancedEditPackage advancedEditPackage = null;

    // optional
    public ClientTaskDetail$UploadAtlasDetailPackage uploadAtlasDetailPackage = null;

    // optional
    public ClientTaskDetail$UploadAtlasElementDetailPackage uploadAtlasElementDetailPackage = null;

    // optional
    public ClientTaskDetail$IAPPaymentDetailPackage iapPaymentDetailPackage = null;

    // optional
    public ClientTaskDetail$SendRedPackDetailPackage sendRedPackDetailPackage = null;

    // optional
    public ClientTaskDetail$OpenRedPackDetailPackage openRedPackDetailPackage = null;

    // optional
    public ClientTaskDetail$ProfileActionDetailPackage profileActionDetailPackage = null;

    // optional
    public ClientTaskDetail$SendImageMessagePackage sendImageMessagePackage = null;

    // optional
    public ClientTaskDetail$SendMessageDetailPackage sendMessageDetailPackage = null;

    // optional
    public ClientTaskDetail$ImageDecodeDetailPageckage imageDecodeDetailPackage = null;

    // optional
    public ClientTaskDetail$MessageConnectionDetailPackage messageConnectionDetailPackage = null;

    // optional
    public ClientTaskDetail$PhotoPlayDetailPackage photoPlayDetailPackage = null;

    // optional
    public ClientTaskDetail$AndroidPatchQueryPackage androidPatchQueryPackage = null;

    // optional
    public ClientTaskDetail$AndroidPatchCompositePackage androidPatchCompositePackage = null;

    // optional
    public ClientTaskDetail$AndroidPatchLoadPackage androidPatchLoadPackage = null;

    // optional
    public ClientTaskDetail$AndroidPatchRollbackPackage androidPatchRollbackPackage = null;

    // optional
    public ClientTaskDetail$HybridDetailPackage hybridDetailPackage = null;

    // optional
    public ClientTaskDetail$HybridUpgradePackage hybridUpgradePackage = null;

    // optional
    public ClientTaskDetail$DetailActionStatPackage detailActionStatPackage = null;

    // optional
    public ClientTaskDetail$TagActionStatPackage tagActionStatPackage = null;

    // optional
    public ClientTaskDetail$IOSPatchQueryPackage iosPatchQueryPackage = null;

    // optional
    public ClientTaskDetail$IOSPatchParsePackage iosPatchParsePackage = null;

    // optional
    public ClientTaskDetail$PatchVersionPackage iosPatchEffectPackage = null;

    // optional
    public ClientTaskDetail$PatchVersionPackage iosPatchRollbackPackage = null;

    // optional
    public ClientTaskDetail$ClickEntryPackage clickEntryPackage = null;

    // optional
    public ClientTaskDetail$PatchVersionPackage iosPatchInjectPackage = null;

    // optional
    public ClientTaskDetail$PipelineKeyDetailPackage pipelineKeyDetailPackage = null;

    // optional
    public ClientTaskDetail$MomentDetailPackage momentDetailPackage = null;

    /**
     * A new instance starts from the same state as one passed through clear: every nested message
     * null and the cached size marked unknown. Nothing is allocated for the nested fields until a
     * parse or a caller sets them.
     */
    public ClientTaskDetail$TaskDetailPackage() {
        // Field initializers already set each reference to null. The call to clear is what also
        // sets cachedSize to -1, so the first size query on a new instance does a full size pass.
        clear();
    }

    /**
     * Resets the message so it can be reused, for example before calling mergeFrom again. Without
     * it, mergeFrom would merge new input into the old nested objects. References are dropped, not
     * cleared in place, so a nested object a caller still holds keeps its contents. Returns this
     * so calls can be chained.
     */
    public ClientTaskDetail$TaskDetailPackage clear() {
        // Each assignment here matches one field declared above. A field added to the class but
        // left out of this list would survive clear and would still be written by writeTo.
        sendGiftDetailPackage = null;
        liveStreamDetailPackage = null;
        exchangeDetailPackage = null;
        switchPlayUrlDetailPackage = null;
        paymentDetailPackage = null;
        shareDetailPackage = null;
        deviceDetailPackage = null;
        qrcodeDetailPackage = null;
        shareFromOtherAppDetailPackage = null;
        uploadDetailPackage = null;
        requestSegmentInfoDetailPackage = null;
        publishPhotoDetailPackage = null;
        batchHttpDnsResolvePackage = null;
        httpDnsResolvePackage = null;
        liveGiftComboProtectionPackage = null;
        fetchFeedListDetailPackage = null;
        advancedEditPackage = null;
        uploadAtlasDetailPackage = null;
        uploadAtlasElementDetailPackage = null;
        iapPaymentDetailPackage = null;
        sendRedPackDetailPackage = null;
        openRedPackDetailPackage = null;
        profileActionDetailPackage = null;
        sendImageMessagePackage = null;
        sendMessageDetailPackage = null;
        imageDecodeDetailPackage = null;
        messageConnectionDetailPackage = null;
        photoPlayDetailPackage = null;
        androidPatchQueryPackage = null;
        androidPatchCompositePackage = null;
        androidPatchLoadPackage = null;
        androidPatchRollbackPackage = null;
        hybridDetailPackage = null;
        hybridUpgradePackage = null;
        detailActionStatPackage = null;
        tagActionStatPackage = null;
        iosPatchQueryPackage = null;
        iosPatchParsePackage = null;
        // iosPatchEffectPackage, iosPatchRollbackPackage and iosPatchInjectPackage share the
        // PatchVersionPackage type but are separate references. Clearing one never affects the
        // others, and each is written under its own field number (40, 41 and 43).
        iosPatchEffectPackage = null;
        iosPatchRollbackPackage = null;
        clickEntryPackage = null;
        iosPatchInjectPackage = null;
        pipelineKeyDetailPackage = null;
        momentDetailPackage = null;
        // -1 marks the cached size as unknown. Any change to the fields makes the old byte count
        // wrong, so the next size query must recompute it through computeSerializedSize rather
        // than reuse a stale value.
        cachedSize = -1;
        // Returning this lets a caller write new ClientTaskDetail$TaskDetailPackage().clear() or
        // reset and fill a reused instance in one expression.
        return this;
    }

    /**
     * Writes each non-null nested message as a length-delimited field under its fixed field
     * number, in ascending order. Null fields produce no bytes at all, so an instance with
     * everything null writes nothing of its own. The length prefix for each nested message comes
     * from its cached size, so the size of a nested message changed after it was last measured
     * must be refreshed through getSerializedSize before writing. The order and numbers here must
     * match computeSerializedSize, or the byte count reported for this message will not equal what
     * is written.
     */
    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
        // Field 1 is written with tag byte 10, which is (1 << 3) | 2, with 2 being the
        // length-delimited wire type. That is the same value mergeFrom matches to read this field
        // back.
        if (this.sendGiftDetailPackage != null) {
            output.writeMessage(1, this.sendGiftDetailPackage);
        }
        if (this.liveStreamDetailPackage != null) {
            output.writeMessage(2, this.liveStreamDetailPackage);
        }
        if (this.exchangeDetailPackage != null) {
            output.writeMessage(3, this.exchangeDetailPackage);
        }
        if (this.switchPlayUrlDetailPackage != null) {
            output.writeMessage(4, this.switchPlayUrlDetailPackage);
        }
        if (this.paymentDetailPackage != null) {
            output.writeMessage(5, this.paymentDetailPackage);
        }
        if (this.shareDetailPackage != null) {
            output.writeMessage(6, this.shareDetailPackage);
        }
        if (this.deviceDetailPackage != null) {
            output.writeMessage(7, this.deviceDetailPackage);
        }
        if (this.qrcodeDetailPackage != null) {
            output.writeMessage(8, this.qrcodeDetailPackage);
        }
        if (this.shareFromOtherAppDetailPackage != null) {
            output.writeMessage(9, this.shareFromOtherAppDetailPackage);
        }
        if (this.uploadDetailPackage != null) {
            output.writeMessage(10, this.uploadDetailPackage);
        }
        if (this.requestSegmentInfoDetailPackage != null) {
            output.writeMessage(11, this.requestSegmentInfoDetailPackage);
        }
        if (this.publishPhotoDetailPackage != null) {
            output.writeMessage(12, this.publishPhotoDetailPackage);
        }
        if (this.batchHttpDnsResolvePackage != null) {
            output.writeMessage(13, this.batchHttpDnsResolvePackage);
        }
        if (this.httpDnsResolvePackage != null) {
            output.writeMessage(14, this.httpDnsResolvePackage);
        }
        if (this.liveGiftComboProtectionPackage != null) {
            output.writeMessage(15, this.liveGiftComboProtectionPackage);
        }
        // From field 16 upward the tag no longer fits in one varint byte. Field 16 gives tag (16
        // << 3) | 2 = 130, which is written as two bytes.
        if (this.fetchFeedListDetailPackage != null) {
            output.writeMessage(16, this.fetchFeedListDetailPackage);
        }
        if (this.advancedEditPackage != null) {
            output.writeMessage(17, this.advancedEditPackage);
        }
        if (this.uploadAtlasDetailPackage != null) {
            output.writeMessage(18, this.uploadAtlasDetailPackage);
        }
        if (this.uploadAtlasElementDetailPackage != null) {
            output.writeMessage(19, this.uploadAtlasElementDetailPackage);
        }
        if (this.iapPaymentDetailPackage != null) {
            output.writeMessage(20, this.iapPaymentDetailPackage);
        }
        if (this.sendRedPackDetailPackage != null) {
            output.writeMessage(21, this.sendRedPackDetailPackage);
        }
        if (this.openRedPackDetailPackage != null) {
            output.writeMessage(22, this.openRedPackDetailPackage);
        }
        if (this.profileActionDetailPackage != null) {
            output.writeMessage(23, this.profileActionDetailPackage);
        }
        if (this.sendImageMessagePackage != null) {
            output.writeMessage(24, this.sendImageMessagePackage);
        }
        if (this.sendMessageDetailPackage != null) {
            output.writeMessage(25, this.sendMessageDetailPackage);
        }
        if (this.imageDecodeDetailPackage != null) {
            output.writeMessage(26, this.imageDecodeDetailPackage);
        }
        if (this.messageConnectionDetailPackage != null) {
            output.writeMessage(27, this.messageConnectionDetailPackage);
        }
        if (this.photoPlayDetailPackage != null) {
            output.writeMessage(28, this.photoPlayDetailPackage);
        }
        if (this.androidPatchQueryPackage != null) {
            output.writeMessage(29, this.androidPatchQueryPackage);
        }
        // Numbering jumps from 29 to 31 here. No field of this message is written under number 30,
        // and mergeFrom has no case for its tag, 242.
        if (this.androidPatchCompositePackage != null) {
            output.writeMessage(31, this.androidPatchCompositePackage);
        }
        if (this.androidPatchLoadPackage != null) {
            output.writeMessage(32, this.androidPatchLoadPackage);
        }
        if (this.androidPatchRollbackPackage != null) {
            output.writeMessage(33, this.androidPatchRollbackPackage);
        }
        if (this.hybridDetailPackage != null) {
            output.writeMessage(34, this.hybridDetailPackage);
        }
        if (this.hybridUpgradePackage != null) {
            output.writeMessage(35, this.hybridUpgradePackage);
        }
        if (this.detailActionStatPackage != null) {
            output.writeMessage(36, this.detailActionStatPackage);
        }
        if (this.tagActionStatPackage != null) {
            output.writeMessage(37, this.tagActionStatPackage);
        }
        if (this.iosPatchQueryPackage != null) {
            output.writeMessage(38, this.iosPatchQueryPackage);
        }
        if (this.iosPatchParsePackage != null) {
            output.writeMessage(39, this.iosPatchParsePackage);
        }
        // Fields 40, 41 and 43 all hold a PatchVersionPackage. Only the field number written here
        // tells a reader which of the three slots a given instance fills.
        if (this.iosPatchEffectPackage != null) {
            output.writeMessage(40, this.iosPatchEffectPackage);
        }
        if (this.iosPatchRollbackPackage != null) {
            output.writeMessage(41, this.iosPatchRollbackPackage);
        }
        if (this.clickEntryPackage != null) {
            output.writeMessage(42, this.clickEntryPackage);
        }
        if (this.iosPatchInjectPackage != null) {
            output.writeMessage(43, this.iosPatchInjectPackage);
        }
        if (this.pipelineKeyDetailPackage != null) {
            output.writeMessage(44, this.pipelineKeyDetailPackage);
        }
        // Field 45, the highest number used, is written last with tag (45 << 3) | 2 = 362.
        if (this.momentDetailPackage != null) {
            output.writeMessage(45, this.momentDetailPackage);
        }
        // The base writeTo is called after all known fields. In the nano library it writes nothing
        // for a plain MessageNano, so the output is exactly the fields above.
        super.writeTo(output);
    }

    /**
     * Adds up the encoded size of every non-null nested message, using the same field numbers and
     * null checks as writeTo. MessageNano's getSerializedSize calls this and stores the result in
     * cachedSize. The nested computeMessageSize calls also refresh each child's cached size, which
     * writeTo later uses for the length prefixes.
     */
    @Override
    protected int computeSerializedSize() {
        // Starts from the base class size, which the nano library gives as 0, so the total is just
        // the sum of the fields below. An instance with every field null has size 0.
        int size = super.computeSerializedSize();
        // computeMessageSize counts three parts: the tag varint, the varint of the nested
        // message's length, and the nested bytes. For field 1 with a 5-byte child this is 1 + 1 +
        // 5 = 7 bytes.
        if (this.sendGiftDetailPackage != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(1, this.sendGiftDetailPackage);
        }
        if (this.liveStreamDetailPackage != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(2, this.liveStreamDetailPackage);
        }
        if (this.exchangeDetailPackage != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(3, this.exchangeDetailPackage);
        }
        if (this.switchPlayUrlDetailPackage != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(4, this.switchPlayUrlDetailPackage);
        }
        if (this.paymentDetailPackage != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(5, this.paymentDetailPackage);
        }
        if (this.shareDetailPackage != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(6, this.shareDetailPackage);
        }
        if (this.deviceDetailPackage != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(7, this.deviceDetailPackage);
        }
        if (this.qrcodeDetailPackage != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(8, this.qrcodeDetailPackage);
        }
        if (this.shareFromOtherAppDetailPackage != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(9, this.shareFromOtherAppDetailPackage);
        }
        if (this.uploadDetailPackage != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(10, this.uploadDetailPackage);
        }
        if (this.requestSegmentInfoDetailPackage != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(11, this.requestSegmentInfoDetailPackage);
        }
        if (this.publishPhotoDetailPackage != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(12, this.publishPhotoDetailPackage);
        }
        if (this.batchHttpDnsResolvePackage != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(13, this.batchHttpDnsResolvePackage);
        }
        if (this.httpDnsResolvePackage != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(14, this.httpDnsResolvePackage);
        }
        if (this.liveGiftComboProtectionPackage != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(15, this.liveGiftComboProtectionPackage);
        }
        // Field 16 costs one byte more for its tag than fields 1 to 15. A 5-byte child here takes
        // 2 tag bytes + 1 length byte + 5 = 8 bytes.
        if (this.fetchFeedListDetailPackage != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(16, this.fetchFeedListDetailPackage);
        }
        if (this.advancedEditPackage != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(17, this.advancedEditPackage);
        }
        if (this.uploadAtlasDetailPackage != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(18, this.uploadAtlasDetailPackage);
        }
        if (this.uploadAtlasElementDetailPackage != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(19, this.uploadAtlasElementDetailPackage);
        }
        if (this.iapPaymentDetailPackage != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(20, this.iapPaymentDetailPackage);
        }
        if (this.sendRedPackDetailPackage != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(21, this.sendRedPackDetailPackage);
        }
        if (this.openRedPackDetailPackage != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(22, this.openRedPackDetailPackage);
        }
        if (this.profileActionDetailPackage != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(23, this.profileActionDetailPackage);
        }
        if (this.sendImageMessagePackage != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(24, this.sendImageMessagePackage);
        }
        if (this.sendMessageDetailPackage != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(25, this.sendMessageDetailPackage);
        }
        if (this.imageDecodeDetailPackage != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(26, this.imageDecodeDetailPackage);
        }
        if (this.messageConnectionDetailPackage != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(27, this.messageConnectionDetailPackage);
        }
        if (this.photoPlayDetailPackage != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(28, this.photoPlayDetailPackage);
        }
        if (this.androidPatchQueryPackage != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(29, this.androidPatchQueryPackage);
        }
        // Field 31 has no field 30 before it, matching writeTo. A size counted here for a field
        // that writeTo did not write would make the two disagree.
        if (this.androidPatchCompositePackage != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(31, this.androidPatchCompositePackage);
        }
        if (this.androidPatchLoadPackage != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(32, this.androidPatchLoadPackage);
        }
        if (this.androidPatchRollbackPackage != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(33, this.androidPatchRollbackPackage);
        }
        if (this.hybridDetailPackage != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(34, this.hybridDetailPackage);
        }
        if (this.hybridUpgradePackage != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(35, this.hybridUpgradePackage);
        }
        if (this.detailActionStatPackage != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(36, this.detailActionStatPackage);
        }
        if (this.tagActionStatPackage != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(37, this.tagActionStatPackage);
        }
        if (this.iosPatchQueryPackage != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(38, this.iosPatchQueryPackage);
        }
        if (this.iosPatchParsePackage != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(39, this.iosPatchParsePackage);
        }
        if (this.iosPatchEffectPackage != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(40, this.iosPatchEffectPackage);
        }
        if (this.iosPatchRollbackPackage != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(41, this.iosPatchRollbackPackage);
        }
        if (this.clickEntryPackage != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(42, this.clickEntryPackage);
        }
        if (this.iosPatchInjectPackage != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(43, this.iosPatchInjectPackage);
        }
        if (this.pipelineKeyDetailPackage != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(44, this.pipelineKeyDetailPackage);
        }
        // A child of 200 bytes under field 45 costs 2 tag bytes + 2 length bytes + 200 = 204
        // bytes. Lengths of 128 or more need a two-byte varint.
        if (this.momentDetailPackage != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(45, this.momentDetailPackage);
        }
        // The value is not stored here. getSerializedSize in the base class saves it in
        // cachedSize, which clear resets to -1.
        return size;
    }

    /**
     * Reads fields from the input into this instance until the input ends or an end-group tag is
     * met. Known tags are matched by their full value, field number shifted left by three plus
     * wire type 2. Each known tag either creates the nested message or merges into the one already
     * present, so a field that appears twice ends up as one merged object, as protobuf merge rules
     * require. Unknown tags are skipped, and no cached size is reset here.
     */
    @Override
    public ClientTaskDetail$TaskDetailPackage mergeFrom(CodedInputByteBufferNano input) throws java.io.IOException {
        // The loop ends only through one of the return statements. Each read advances the input,
        // so it cannot spin on the same tag.
        while (true) {
            // readTag returns 0 once the input, or the current length limit set by an enclosing
            // readMessage, is used up.
            int tag = input.readTag();
            switch (tag) {
                // Tag 0 means no more data, which is the normal way out of the loop. For a nested
                // parse the limit is the child's length, so this returns to the parent's
                // readMessage.
                case 0:
                    return this;
                // Any tag with no case below lands here. This covers field number 30, field
                // numbers above 45, and any known number sent with a wire type other than 2. For
                // example, tag 8 is field 1 with varint type, and it is skipped rather than read
                // into sendGiftDetailPackage.
                default: {
                    // parseUnknownField consumes the unknown field's bytes according to its wire
                    // type. It returns false only for an end-group tag. In that case parsing stops
                    // and returns this, so a message nested as a group ends where its group
                    // closes.
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    // The unknown field is discarded, not kept, so writing this message back out
                    // will not reproduce it.
                    break;
                }
                // Tag 10 is field 1 with wire type 2, the same pair writeTo uses for
                // sendGiftDetailPackage.
                case 10: {
                    // An existing child is reused, not replaced. A second field 1 in the input, or
                    // input merged on top of earlier data, therefore merges into the same object:
                    // its scalar fields are overwritten and its own nested fields are merged.
                    if (this.sendGiftDetailPackage == null) {
                        this.sendGiftDetailPackage = new ClientTaskDetail$SendGiftDetailPackage();
                    }
                    // readMessage reads the length prefix and limits reading to that many bytes
                    // while the child's mergeFrom runs. A child cannot read past its own bytes
                    // into the next field of this message.
                    input.readMessage(this.sendGiftDetailPackage);
                    break;
                }
                case 18: {
                    if (this.liveStreamDetailPackage == null) {
                        this.liveStreamDetailPackage = new ClientTaskDetail$LiveStreamDetailPackage();
                    }
                    input.readMessage(this.liveStreamDetailPackage);
                    break;
                }
                case 26: {
                    if (this.exchangeDetailPackage == null) {
                        this.exchangeDetailPackage = new ClientTaskDetail$ExchangeDetailPackage();
                    }
                    input.readMessage(this.exchangeDetailPackage);
                    break;
                }
                case 34: {
                    if (this.switchPlayUrlDetailPackage == null) {
                        this.switchPlayUrlDetailPackage = new ClientTaskDetail$SwitchPlayUrlDetailPackage();
                    }
                    input.readMessage(this.switchPlayUrlDetailPackage);
                    break;
                }
                case 42: {
                    if (this.paymentDetailPackage == null) {
                        this.paymentDetailPackage = new ClientTaskDetail$PaymentDetailPackage();
                    }
                    input.readMessage(this.paymentDetailPackage);
                    break;
                }
                case 50: {
                    if (this.shareDetailPackage == null) {
                        this.shareDetailPackage = new ClientTaskDetail$ShareDetailPackage();
                    }
                    input.readMessage(this.shareDetailPackage);
                    break;
                }
                case 58: {
                    if (this.deviceDetailPackage == null) {
                        this.deviceDetailPackage = new ClientTaskDetail$DeviceDetailPackage();
                    }
                    input.readMessage(this.deviceDetailPackage);
                    break;
                }
                case 66: {
                    if (this.qrcodeDetailPackage == null) {
                        this.qrcodeDetailPackage = new ClientTaskDetail$QRCodeDetailPackage();
                    }
                    input.readMessage(this.qrcodeDetailPackage);
                    break;
                }
                case 74: {
                    if (this.shareFromOtherAppDetailPackage == null) {
                        this.shareFromOtherAppDetailPackage = new ClientTaskDetail$ShareFromOtherAppDetailPackage();
                    }
                    input.readMessage(this.shareFromOtherAppDetailPackage);
                    break;
                }
                case 82: {
                    if (this.uploadDetailPackage == null) {
                        this.uploadDetailPackage = new ClientTaskDetail$UploadDetailPackage();
                    }
                    input.readMessage(this.uploadDetailPackage);
                    break;
                }
                case 90: {
                    if (this.requestSegmentInfoDetailPackage == null) {
                        this.requestSegmentInfoDetailPackage = new ClientTaskDetail$RequestSegmentInfoDetailPackage();
                    }
                    input.readMessage(this.requestSegmentInfoDetailPackage);
                    break;
                }
                case 98: {
                    if (this.publishPhotoDetailPackage == null) {
                        this.publishPhotoDetailPackage = new ClientTaskDetail$PublishPhotoDetailPackage();
                    }
                    input.readMessage(this.publishPhotoDetailPackage);
                    break;
                }
                case 106: {
                    if (this.batchHttpDnsResolvePackage == null) {
                        this.batchHttpDnsResolvePackage = new ClientTaskDetail$BatchHttpDnsResolvePackage();
                    }
                    input.readMessage(this.batchHttpDnsResolvePackage);
                    break;
                }
                case 114: {
                    if (this.httpDnsResolvePackage == null) {
                        this.httpDnsResolvePackage = new ClientTaskDetail$HttpDnsResolvePackage();
                    }
                    input.readMessage(this.httpDnsResolvePackage);
                    break;
                }
                case 122: {
                    if (this.liveGiftComboProtectionPackage == null) {
                        this.liveGiftComboProtectionPackage = new ClientTaskDetail$LiveGiftComboProtectionPackage();
                    }
                    input.readMessage(this.liveGiftComboProtectionPackage);
                    break;
                }
                // Tag 130 is field 16, (16 << 3) | 2. On the wire it is the two-byte varint that
                // writeTo produces for fetchFeedListDetailPackage.
                case 130: {
                    if (this.fetchFeedListDetailPackage == null) {
                        this.fetchFeedListDetailPackage = new ClientTaskDetail$FetchFeedListDetailPackage();
                    }
                    input.readMessage(this.fetchFeedListDetailPackage);
                    break;
                }
                case 138: {
                    if (this.advancedEditPackage == null) {
                        this.advancedEditPackage = new ClientTaskDetail$AdvancedEditPackage();
                    }
                    input.readMessage(this.advancedEditPackage);
                    break;
                }
                case 146: {
                    if (this.uploadAtlasDetailPackage == null) {
                        this.uploadAtlasDetailPackage = new ClientTaskDetail$UploadAtlasDetailPackage();
                    }
                    input.readMessage(this.uploadAtlasDetailPackage);
                    break;
                }
                case 154: {
                    if (this.uploadAtlasElementDetailPackage == null) {
                        this.uploadAtlasElementDetailPackage = new ClientTaskDetail$UploadAtlasElementDetailPackage();
                    }
                    input.readMessage(this.uploadAtlasElementDetailPackage);
                    break;
                }
                case 162: {
                    if (this.iapPaymentDetailPackage == null) {
                        this.iapPaymentDetailPackage = new ClientTaskDetail$IAPPaymentDetailPackage();
                    }
                    input.readMessage(this.iapPaymentDetailPackage);
                    break;
                }
                case 170: {
                    if (this.sendRedPackDetailPackage == null) {
                        this.sendRedPackDetailPackage = new ClientTaskDetail$SendRedPackDetailPackage();
                    }
                    input.readMessage(this.sendRedPackDetailPackage);
                    break;
                }
                case 178: {
                    if (this.openRedPackDetailPackage == null) {
                        this.openRedPackDetailPackage = new ClientTaskDetail$OpenRedPackDetailPackage();
                    }
                    input.readMessage(this.openRedPackDetailPackage);
                    break;
                }
                case 186: {
                    if (this.profileActionDetailPackage == null) {
                        this.profileActionDetailPackage = new ClientTaskDetail$ProfileActionDetailPackage();
                    }
                    input.readMessage(this.profileActionDetailPackage);
                    break;
                }
                case 194: {
                    if (this.sendImageMessagePackage == null) {
                        this.sendImageMessagePackage = new ClientTaskDetail$SendImageMessagePackage();
                    }
                    input.readMessage(this.sendImageMessagePackage);
                    break;
                }
                case 202: {
                    if (this.sendMessageDetailPackage == null) {
                        this.sendMessageDetailPackage = new ClientTaskDetail$SendMessageDetailPackage();
                    }
                    input.readMessage(this.sendMessageDetailPackage);
                    break;
                }
                case 210: {
                    if (this.imageDecodeDetailPackage == null) {
                        this.imageDecodeDetailPackage = new ClientTaskDetail$ImageDecodeDetailPageckage();
                    }
                    input.readMessage(this.imageDecodeDetailPackage);
                    break;
                }
                case 218: {
                    if (this.messageConnectionDetailPackage == null) {
                        this.messageConnectionDetailPackage = new ClientTaskDetail$MessageConnectionDetailPackage();
                    }
                    input.readMessage(this.messageConnectionDetailPackage);
                    break;
                }
                case 226: {
                    if (this.photoPlayDetailPackage == null) {
                        this.photoPlayDetailPackage = new ClientTaskDetail$PhotoPlayDetailPackage();
                    }
                    input.readMessage(this.photoPlayDetailPackage);
                    break;
                }
                // Tag 234 is field 29. The next case is 250, field 31; tag 242, field 30, has no
                // case and goes to the default branch.
                case 234: {
                    if (this.androidPatchQueryPackage == null) {
                        this.androidPatchQueryPackage = new ClientTaskDetail$AndroidPatchQueryPackage();
                    }
                    input.readMessage(this.androidPatchQueryPackage);
                    break;
                }
                // Tag 250 is (31 << 3) | 2. This matches the field number writeTo uses for
                // androidPatchCompositePackage.
                case 250: {
                    if (this.androidPatchCompositePackage == null) {
                        this.androidPatchCompositePackage = new ClientTaskDetail$AndroidPatchCompositePackage();
                    }
                    input.readMessage(this.androidPatchCompositePackage);
                    break;
                }
                case 258: {
                    if (this.androidPatchLoadPackage == null) {
                        this.androidPatchLoadPackage = new ClientTaskDetail$AndroidPatchLoadPackage();
                    }
                    input.readMessage(this.androidPatchLoadPackage);
                    break;
                }
                case 266: {
                    if (this.androidPatchRollbackPackage == null) {
                        this.androidPatchRollbackPackage = new ClientTaskDetail$AndroidPatchRollbackPackage();
                    }
                    input.readMessage(this.androidPatchRollbackPackage);
                    break;
                }
                case 274: {
                    if (this.hybridDetailPackage == null) {
                        this.hybridDetailPackage = new ClientTaskDetail$HybridDetailPackage();
                    }
                    input.readMessage(this.hybridDetailPackage);
                    break;
                }
                case 282: {
                    if (this.hybridUpgradePackage == null) {
                        this.hybridUpgradePackage = new ClientTaskDetail$HybridUpgradePackage();
                    }
                    input.readMessage(this.hybridUpgradePackage);
                    break;
                }
                case 290: {
                    if (this.detailActionStatPackage == null) {
                        this.detailActionStatPackage = new ClientTaskDetail$DetailActionStatPackage();
                    }
                    input.readMessage(this.detailActionStatPackage);
                    break;
                }
                case 298: {
                    if (this.tagActionStatPackage == null) {
                        this.tagActionStatPackage = new ClientTaskDetail$TagActionStatPackage();
                    }
                    input.readMessage(this.tagActionStatPackage);
                    break;
                }
                case 306: {
                    if (this.iosPatchQueryPackage == null) {
                        this.iosPatchQueryPackage = new ClientTaskDetail$IOSPatchQueryPackage();
                    }
                    input.readMessage(this.iosPatchQueryPackage);
                    break;
                }
                case 314: {
                    if (this.iosPatchParsePackage == null) {
                        this.iosPatchParsePackage = new ClientTaskDetail$IOSPatchParsePackage();
                    }
                    input.readMessage(this.iosPatchParsePackage);
                    break;
                }
                // Tags 322, 330 and 346 (fields 40, 41 and 43) each create a separate
                // PatchVersionPackage. Data for one of these three slots never merges into
                // another, even though they share a type.
                case 322: {
                    if (this.iosPatchEffectPackage == null) {
                        this.iosPatchEffectPackage = new ClientTaskDetail$PatchVersionPackage();
                    }
                    input.readMessage(this.iosPatchEffectPackage);
                    break;
                }
                case 330: {
                    if (this.iosPatchRollbackPackage == null) {
                        this.iosPatchRollbackPackage = new ClientTaskDetail$PatchVersionPackage();
                    }
                    input.readMessage(this.iosPatchRollbackPackage);
                    break;
                }
                case 338: {
                    if (this.clickEntryPackage == null) {
                        this.clickEntryPackage = new ClientTaskDetail$ClickEntryPackage();
                    }
                    input.readMessage(this.clickEntryPackage);
                    break;
                }
                // Tag 346 is (43 << 3) | 2. Field 42, tag 338, comes before it for
                // clickEntryPackage, so the three PatchVersionPackage slots are not numbered one
                // after another.
                case 346: {
                    if (this.iosPatchInjectPackage == null) {
                        this.iosPatchInjectPackage = new ClientTaskDetail$PatchVersionPackage();
                    }
                    input.readMessage(this.iosPatchInjectPackage);
                    break;
                }
                case 354: {
                    if (this.pipelineKeyDetailPackage == null) {
                        this.pipelineKeyDetailPackage = new ClientTaskDetail$PipelineKeyDetailPackage();
                    }
                    input.readMessage(this.pipelineKeyDetailPackage);
                    break;
                }
                // Tag 362 is field 45, the highest number this message reads. Any higher field
                // number falls to the default branch and is skipped.
                case 362: {
                    if (this.momentDetailPackage == null) {
                        this.momentDetailPackage = new ClientTaskDetail$MomentDetailPackage();
                    }
                    input.readMessage(this.momentDetailPackage);
                    break;
                }

            }
        }
    }

    /**
     * Parses a whole byte array into a new instance. MessageNano.mergeFrom wraps the array in a
     * coded input and runs this class's mergeFrom. Malformed or truncated data is reported as
     * InvalidProtocolBufferNanoException. An empty array gives an instance with every field null.
     */
    public static ClientTaskDetail$TaskDetailPackage parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new ClientTaskDetail$TaskDetailPackage(), data);
    }

    /**
     * Parses from a coded input the caller already holds, reading until readTag returns 0 or an
     * end-group tag appears. The caller controls the limits set on that input. IOException is
     * passed through unchanged instead of being wrapped.
     */
    public static ClientTaskDetail$TaskDetailPackage parseFrom(CodedInputByteBufferNano input) throws java.io.IOException {
        return new ClientTaskDetail$TaskDetailPackage().mergeFrom(input);
    }
}

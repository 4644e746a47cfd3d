/*
 * Parses a protobuf file descriptor from embedded string data once, when the class initializes,
 * and derives from it one descriptor and one reflection accessor table for every message type and
 * nested message type in this package. The static initializer joins the pieces in descriptorData,
 * asks the protobuf library to build a FileDescriptor from them, and then walks the message types
 * by position, so the field pairs declared above must match the order of getMessageTypes(). The
 * per-message fields are package-private so the message classes beside this one can reach them,
 * while getDescriptor() is the public way in. Both registerAllExtensions overloads end in an empty
 * body and leave the registry unchanged.
 */
package com.kwai.aiedit.pbs;

/**
 * Final, with the private constructor below, so only its static members are usable; the JVM runs
 * the static initializer before any of them can be read from outside.
 */
public final class Aiedit {
  /**
   * Descriptor of the top-level message at position 0 of the file's message list. Like every
   * descriptor and table field here it is static final, so the static block must assign it exactly
   * once or the class will not compile.
   */
  static final com.google.protobuf.Descriptors.Descriptor 
    internal_static_aiedit_pbs_AIEditPBSVersion_descriptor;
  /**
   * Reflection table that pairs the position-0 descriptor with accessor name stems. The protobuf
   * runtime resolves those stems to real methods only when ensureFieldAccessorsInitialized is
   * later called on the table, so after class setup the table exists but is not yet bound.
   */
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_aiedit_pbs_AIEditPBSVersion_fieldAccessorTable;
  /**
   * Descriptor at position 1. Its table lists four stems, so this descriptor must expose four
   * fields in that same order.
   */
  static final com.google.protobuf.Descriptors.Descriptor 
    internal_static_aiedit_pbs_AIEditInputInfo_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_aiedit_pbs_AIEditInputInfo_fieldAccessorTable;
  /**
   * Descriptor at position 2. Its table and the one for position 3 use the same four stems, but
   * each table is bound to its own message class, so the two never share accessors.
   */
  static final com.google.protobuf.Descriptors.Descriptor 
    internal_static_aiedit_pbs_ksrect_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_aiedit_pbs_ksrect_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor 
    internal_static_aiedit_pbs_ksrectf_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_aiedit_pbs_ksrectf_fieldAccessorTable;
  /**
   * Descriptor at position 4. Its table carries six stems.
   */
  static final com.google.protobuf.Descriptors.Descriptor 
    internal_static_aiedit_pbs_ksptinfo_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_aiedit_pbs_ksptinfo_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor 
    internal_static_aiedit_pbs_ksobjdect_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_aiedit_pbs_ksobjdect_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor 
    internal_static_aiedit_pbs_ksimg_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_aiedit_pbs_ksimg_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor 
    internal_static_aiedit_pbs_ksvec2f_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_aiedit_pbs_ksvec2f_fieldAccessorTable;
  /**
   * Descriptor at position 8, the first type here that owns a nested message type; the nested
   * descriptor is kept in the next pair.
   */
  static final com.google.protobuf.Descriptors.Descriptor 
    internal_static_aiedit_pbs_AIEditContours_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_aiedit_pbs_AIEditContours_fieldAccessorTable;
  /**
   * Nested descriptor, read from getNestedTypes() of the position-8 descriptor rather than from
   * the file's top-level list, so it takes none of the 39 top-level positions 0 to 38.
   */
  static final com.google.protobuf.Descriptors.Descriptor 
    internal_static_aiedit_pbs_AIEditContours_singlecontour_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_aiedit_pbs_AIEditContours_singlecontour_fieldAccessorTable;
  /**
   * Descriptor at position 9. Positions continue straight on from 8 because nested types never use
   * a top-level slot.
   */
  static final com.google.protobuf.Descriptors.Descriptor 
    internal_static_aiedit_pbs_AIEditLandmark_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_aiedit_pbs_AIEditLandmark_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor 
    internal_static_aiedit_pbs_bbox_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_aiedit_pbs_bbox_fieldAccessorTable;
  /**
   * Descriptor at position 11. It owns two nested types, held in the next two pairs in nested-list
   * order, 0 and then 1.
   */
  static final com.google.protobuf.Descriptors.Descriptor 
    internal_static_aiedit_pbs_AIEditAlgoOutGan_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_aiedit_pbs_AIEditAlgoOutGan_fieldAccessorTable;
  /**
   * Nested type at position 0 of the position-11 descriptor.
   */
  static final com.google.protobuf.Descriptors.Descriptor 
    internal_static_aiedit_pbs_AIEditAlgoOutGan_DataHeader_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_aiedit_pbs_AIEditAlgoOutGan_DataHeader_fieldAccessorTable;
  /**
   * Nested type at position 1 of the position-11 descriptor. Swapping the two get() positions
   * would pair each name list with the other type's fields.
   */
  static final com.google.protobuf.Descriptors.Descriptor 
    internal_static_aiedit_pbs_AIEditAlgoOutGan_PerFaceData_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_aiedit_pbs_AIEditAlgoOutGan_PerFaceData_fieldAccessorTable;
  /**
   * Descriptor at position 12. Its table has fourteen stems, the longest list in this class.
   */
  static final com.google.protobuf.Descriptors.Descriptor 
    internal_static_aiedit_pbs_AIEditParamGan_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_aiedit_pbs_AIEditParamGan_fieldAccessorTable;
  /**
   * From here on the pairs follow top-level positions 13 through 38, one pair per position, with
   * no more nested types.
   */
  static final com.google.protobuf.Descriptors.Descriptor 
    internal_static_aiedit_pbs_AIEditParamHumanDetect_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_aiedit_pbs_AIEditParamHumanDetect_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor 
    internal_static_aiedit_pbs_AIEditAlgoOutHumanDetect_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_aiedit_pbs_AIEditAlgoOutHumanDetect_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor 
    internal_static_aiedit_pbs_AIEditParamMatting_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_aiedit_pbs_AIEditParamMatting_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor 
    internal_static_aiedit_pbs_AIEditAlgoOutMatting_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_aiedit_pbs_AIEditAlgoOutMatting_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor 
    internal_static_aiedit_pbs_AIEditParamMattingInstance_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_aiedit_pbs_AIEditParamMattingInstance_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor 
    internal_static_aiedit_pbs_AIEditAlgoOutMattingInstance_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_aiedit_pbs_AIEditAlgoOutMattingInstance_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor 
    internal_static_aiedit_pbs_AIEditParamNail_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_aiedit_pbs_AIEditParamNail_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor 
    internal_static_aiedit_pbs_AIEditNailInfo_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_aiedit_pbs_AIEditNailInfo_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor 
    internal_static_aiedit_pbs_AIEditHandNailInfo_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_aiedit_pbs_AIEditHandNailInfo_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor 
    internal_static_aiedit_pbs_AIEditAlgoOutNail_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_aiedit_pbs_AIEditAlgoOutNail_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor 
    internal_static_aiedit_pbs_AIEditParamHairSeg_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_aiedit_pbs_AIEditParamHairSeg_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor 
    internal_static_aiedit_pbs_AIEditAlgoOutHairSeg_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_aiedit_pbs_AIEditAlgoOutHairSeg_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor 
    internal_static_aiedit_pbs_AIEditParamFacialParsing_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_aiedit_pbs_AIEditParamFacialParsing_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor 
    internal_static_aiedit_pbs_AIEditAlgoOutFacialParsing_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_aiedit_pbs_AIEditAlgoOutFacialParsing_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor 
    internal_static_aiedit_pbs_AIEditParamHairSegInstance_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_aiedit_pbs_AIEditParamHairSegInstance_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor 
    internal_static_aiedit_pbs_AIEditOutHairSegInstance_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_aiedit_pbs_AIEditOutHairSegInstance_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor 
    internal_static_aiedit_pbs_AIEditParamFaceSeg_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_aiedit_pbs_AIEditParamFaceSeg_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor 
    internal_static_aiedit_pbs_AIEditAlgoOutFaceSeg_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_aiedit_pbs_AIEditAlgoOutFaceSeg_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor 
    internal_static_aiedit_pbs_AIEditParamSkinSeg_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_aiedit_pbs_AIEditParamSkinSeg_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor 
    internal_static_aiedit_pbs_AIEditAlgoOutSkinSeg_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_aiedit_pbs_AIEditAlgoOutSkinSeg_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor 
    internal_static_aiedit_pbs_AIEditParamPreciseSky_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_aiedit_pbs_AIEditParamPreciseSky_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor 
    internal_static_aiedit_pbs_AIEditAlgoOutPreciseSky_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_aiedit_pbs_AIEditAlgoOutPreciseSky_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor 
    internal_static_aiedit_pbs_AIEditParamSkinDetect_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_aiedit_pbs_AIEditParamSkinDetect_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor 
    internal_static_aiedit_pbs_AIEditAlgoOutSkinDetect_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_aiedit_pbs_AIEditAlgoOutSkinDetect_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor 
    internal_static_aiedit_pbs_AIEditParamHumanParsing_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_aiedit_pbs_AIEditParamHumanParsing_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor 
    internal_static_aiedit_pbs_AIEditAlgoOutHumanParsing_descriptor;
  /**
   * Descriptor at position 38, the last top-level slot. Adding a message type would need a new
   * pair after this one and a matching assignment at the end of the static block.
   */
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_aiedit_pbs_AIEditAlgoOutHumanParsing_fieldAccessorTable;

  /**
   * Returns the descriptor built in the static block. Calling this static method from outside
   * first forces class initialization, so outside callers always see the built value and never
   * null.
   */
  public static com.google.protobuf.Descriptors.FileDescriptor
      getDescriptor() {
    return descriptor;
  }
  /**
   * Assigned only in the static block below and read through getDescriptor(), which the lookups
   * later in that same block also use, so this assignment must come before all of them.
   */
  private static  com.google.protobuf.Descriptors.FileDescriptor
      descriptor;
  static {
    // Serialized descriptor bytes held as Java string literals, one char per byte, with octal
    // escapes for values that have no printable form. The array elements are joined in order
    // before parsing, so where one element ends and the next begins has no meaning, but each
    // literal must stay within the class file's 65535-byte limit for a constant string.
    java.lang.String[] descriptorData = {
      "\n\014aiedit.proto\022\naiedit.pbs\"e\n\020AIEditPBSVe" +
      "rsion\022\031\n\021pbs_version_major\030\001 \001(\r\022\031\n\021pbs" +
      "_version_minor\030\002 \001(\r\022\033\n\023pbs_version_rev" +
      "ison\030\003 \001(\r\"Q\n\017AIEditInputInfo\022\r\n\005width\030" +
      "\001 \001(\005\022\016\n\006height\030\002 \001(\005\022\016\n\006rotate\030\003 \001(\005\022\017" +
      "\n\007flipHor\030\004 \001(\005\"B\n\006ksrect\022\014\n\004left\030\001 \001(\005\022" +
      "\013\n\003top\030\002 \001(\005\022\r\n\005width\030\003 \001(\005\022\016\n\006height\030\004" +
      " \001(\005\"C\n\007ksrectf\022\014\n\004left\030\001 \001(\002\022\013\n\003top\030\002 \001" +
      "(\002\022\r\n\005width\030\003 \001(\002\022\016\n\006height\030\004 \001(\002\"c\n\010ks" +
      "ptinfo\022\014\n\004xPos\030\001 \001(\002\022\014\n\004yPos\030\002 \001(\002\022\014\n\004zP" +
      "os\030\003 \001(\002\022\r\n\005score\030\004 \001(\002\022\r\n\005valid\030\005 \001(\010\022\017" +
      "\n\007visible\030\006 \001(\010\"Q\n\tksobjdect\022\"\n\005range\030\001 " +
      "\001(\0132\023.aiedit.pbs.ksrectf\022\014\n\004type\030\002 \001(\005\022\022\n",
      "\nconfidence\030\003 \001(\002\"6\n\005ksimg\022\t\n\001w\030\001 \001(\005\022\t\n\001" +
      "h\030\002 \001(\005\022\t\n\001c\030\003 \001(\005\022\014\n\004data\030\004 \001(\014\"\037\n\007ksv" +
      "ec2f\022\t\n\001x\030\001 \001(\002\022\t\n\001y\030\002 \001(\002\"\201\001\n\016AIEditCon" +
      "tours\0229\n\007contour\030\001 \003(\0132(.aiedit.pbs.AIE" +
      "ditContours.singlecontour\0324\n\rsinglecont" +
      "our\022#\n\006points\030\001 \003(\0132\023.aiedit.pbs.ksvec2f" +
      "\"\\\n\016AIEditLandmark\022 \n\003pos\030\001 \003(\0132\023.aiedit" +
      ".pbs.ksvec2f\022\r\n\005pitch\030\002 \001(\002\022\013\n\003yaw\030\003 \001(\002" +
      "\022\014\n\004roll\030\004 \001(\002\"c\n\004bbox\022\014\n\004left\030\001 \001(\002\022\013\n\003t" +
      "op\030\002 \001(\002\022\r\n\005width\030\003 \001(\002\022\016\n\006height\030\004 \001(\002\022",
      "\022\n\nconfidence\030\005 \001(\002\022\r\n\005re_id\030\006 \001(\005\"\265\004\n\020A" +
      "IEditAlgoOutGan\022;\n\ndataHeader\030\001 \001(\0132\'.ai" +
      "edit.pbs.AIEditAlgoOutGan.DataHeader\022:\n\010" +
      "faceData\030\002 \003(\0132(.aiedit.pbs.AIEditAlgoOu" +
      "tGan.PerFaceData\022\023\n\013imageRotate\030\003 \001(\005\022\024\n" +
      "\ffaceMagic_id\030\004 \001(\t\022\030\n\020frame_number_key\030" +
      "\005 \001(\003\032\206\001\n\nDataHeader\022\014\n\004type\030\001 \001(\t\022\020\n\010fa" +
      "ce_num\030\002 \001(\005\022\'\n\013view_region\030\003 \001(\0132\022.aied" +
      "it.pbs.ksrect\022\023\n\013frame_index\030\004 \001(\003\022\032\n\022pr" +
      "ocess_face_index\030\005 \001(\005\032\331\001\n\013PerFaceData\022\023",
      "\n\013crop_rotate\030\001 \001(\002\022\'\n\013crop_region\030\002 \001(\013" +
      "2\022.aiedit.pbs.ksrect\022\'\n\003lmk\030\003 \001(\0132\032.aied" +
      "it.pbs.AIEditLandmark\022+\n\007lmkPost\030\004 \001(\0132\032" +
      ".aiedit.pbs.AIEditLandmark\022\"\n\007faceImg\030\005 " +
      "\001(\0132\021.aiedit.pbs.ksimg\022\022\n\nface_index\030\006 \001(" +
      "\005\"\315\002\n\016AIEditParamGan\022\020\n\010taskType\030\001 \001(\t\022\021" +
      "\n\tmodel_dir\030\002 \001(\t\022\026\n\016deferredFrames\030\003 \001(" +
      "\005\022\030\n\020detectNetOutLmks\030\004 \001(\010\022\022\n\nmodel_pat" +
      "h\030\005 \001(\t\022\024\n\014maxPersonNum\030\006 \001(\005\022\021\n\tnoPrevi" +
      "ew\030\007 \001(\010\022\024\n\ftriggerCount\030\010 \001(\005\022\032\n\022proces",
      "s_face_index\030\t \003(\005\022\023\n\013model_level\030\n \001(\005" +
      "\022\025\n\rfunc_run_flag\030\013 \001(\010\022\026\n\016gan_model_pat" +
      "h\030\014 \001(\t\022\033\n\023landmark_model_path\030\r \001(\t\022\024\n\f" +
      "faceMagic_id\030\016 \001(\t\"?\n\026AIEditParamHumanDe" +
      "tect\022\021\n\tthreshold\030\001 \001(\002\022\022\n\nmodelLevel\030\002 " +
      "\001(\005\"o\n\030AIEditAlgoOutHumanDetect\022.\n\tinputI" +
      "nfo\030\001 \001(\0132\033.aiedit.pbs.AIEditInputInfo\022#\n" +
      "\tdet_range\030\002 \003(\0132\020.aiedit.pbs.bbox\"\221\003\n\022A" +
      "IEditParamMatting\0227\n\021matting_param_ver\030\n " +
      "\001(\0132\034.aiedit.pbs.AIEditPBSVersion\022\026\n\016inte",
      "rvalFrames\030\001 \001(\005\022\022\n\ngetMatting\030\002 \001(\010\022#\n\033" +
      "getMatting_outAlphaMultiply\030\003 \001(\010\022\036\n\026get" +
      "Matting_outCutValid\030\004 \001(\010\022#\n\033getMatting_" +
      "outGetValidRange\030\005 \001(\010\022\022\n\ngetContour\030\006 \001" +
      "(\010\022=\n\rborder_option\030\t \001(\0162&.aiedit.pbs.A" +
      "IEditMattingBorderOptions\022\035\n\025borderChann" +
      "el_disable\030\013 \001(\010\022\034\n\024borderChannel_srcpos" +
      "\030\007 \001(\002\022\034\n\024borderChannel_dstpos\030\010 \001(\002\"\362\001\n" +
      "\024AIEditAlgoOutMatting\0225\n\017matting_out_ver\030" +
      "\n \001(\0132\034.aiedit.pbs.AIEditPBSVersion\022\"\n\007m",
      "atting\030\001 \001(\0132\021.aiedit.pbs.ksimg\022!\n\005range\030" +
      "\002 \001(\0132\022.aiedit.pbs.ksrect\022.\n\tinputInfo\030\003" +
      " \001(\0132\033.aiedit.pbs.AIEditInputInfo\022,\n\bcont" +
      "ours\030\004 \001(\0132\032.aiedit.pbs.AIEditContours\"\217" +
      "\001\n\032AIEditParamMattingInstance\0227\n\021matting_" +
      "param_ver\030\n \001(\0132\034.aiedit.pbs.AIEditPBSVe" +
      "rsion\022\023\n\013getWholeSeg\030\001 \001(\005\022#\n\033getMatting" +
      "_outAlphaMultiply\030\002 \001(\010\"\321\001\n\034AIEditAlgoOu" +
      "tMattingInstance\0225\n\017matting_out_ver\030\n \001(\013" +
      "2\034.aiedit.pbs.AIEditPBSVersion\022.\n\tinputI",
      "nfo\030\001 \001(\0132\033.aiedit.pbs.AIEditInputInfo\022\"\n" +
      "\007matting\030\002 \003(\0132\021.aiedit.pbs.ksimg\022&\n\tdet_" +
      "range\030\003 \003(\0132\023.aiedit.pbs.ksrectf\"\322\001\n\017AIEd" +
      "itParamNail\022-\n\007version\030\n \001(\0132\034.aiedit.pb" +
      "s.AIEditPBSVersion\022\025\n\rsameColorMode\030\001 \001(" +
      "\010\0226\n\rkeypointsType\030\002 \001(\0162\037.aiedit.pbs.AI" +
      "EditNailPointType\022\026\n\016disableHandDet\030\003 \001(" +
      "\010\022\022\n\nmaxHandNum\030\004 \001(\005\022\025\n\ruseTwoTexture\030\005" +
      " \001(\010\"\265\001\n\016AIEditNailInfo\022\r\n\005index\030\001 \001(\005\022!" +
      "\n\003pts\030\002 \003(\0132\024.aiedit.pbs.ksptinfo\0226\n\rkeyp",
      "ointsType\030\003 \001(\0162\037.aiedit.pbs.AIEditNailPo" +
      "intType\022&\n\tnailRange\030\004 \001(\0132\023.aiedit.pbs." +
      "ksrectf\022\021\n\tRT_matrix\030\005 \003(\002\"r\n\022AIEditHand" +
      "NailInfo\022\r\n\005index\030\001 \001(\005\022\"\n\005range\030\002 \001(\0132\023" +
      ".aiedit.pbs.ksrectf\022)\n\005nails\030\003 \003(\0132\032.aie" +
      "dit.pbs.AIEditNailInfo\"\241\001\n\021AIEditAlgoOut" +
      "Nail\022-\n\007version\030\001 \001(\0132\034.aiedit.pbs.AIEdit" +
      "PBSVersion\022.\n\tinputInfo\030\002 \001(\0132\033.aiedit.pb" +
      "s.AIEditInputInfo\022-\n\005hands\030\003 \003(\0132\036.aiedi" +
      "t.pbs.AIEditHandNailInfo\"\275\001\n\022AIEditParam",
      "HairSeg\0225\n\013showOptions\030\001 \001(\0162 .aiedit.pbs" +
      ".AIEditHairSegOutType\022\021\n\tget_range\030\002 \001(\010" +
      "\0223\n\ncolor_mode\030\003 \001(\0162\037.aiedit.pbs.AIEdit" +
      "HairColorMode\022\020\n\010run_mode\030\004 \001(\005\022\026\n\016inter" +
      "valFrames\030\005 \001(\005\"\231\001\n\024AIEditAlgoOutHairSeg" +
      "\022-\n\007version\030\001 \001(\0132\034.aiedit.pbs.AIEditPBS" +
      "Version\022.\n\tinputInfo\030\002 \001(\0132\033.aiedit.pbs." +
      "AIEditInputInfo\022\"\n\005range\030\003 \001(\0132\023.aiedit." +
      "pbs.ksrectf\"a\n\030AIEditParamFacialParsing\022-" +
      "\n\007version\030\n \001(\0132\034.aiedit.pbs.AIEditPBSVer",
      "sion\022\026\n\016intervalFrames\030\001 \001(\005\"\241\001\n\032AIEditAl" +
      "goOutFacialParsing\022-\n\007version\030\001 \001(\0132\034.ai" +
      "edit.pbs.AIEditPBSVersion\022.\n\tinputInfo\030\002" +
      " \001(\0132\033.aiedit.pbs.AIEditInputInfo\022$\n\005face" +
      "s\030\003 \003(\0132\025.aiedit.pbs.ksobjdect\"\232\001\n\032AIEdi" +
      "tParamHairSegInstance\022-\n\007version\030\n \001(\0132\034" +
      ".aiedit.pbs.AIEditPBSVersion\022\026\n\016interval" +
      "Frames\030\001 \001(\005\022\032\n\022maxHairInstanceNum\030\002 \001(\r" +
      "\022\031\n\021useFacesFromInput\030\003 \001(\010\"\237\001\n\030AIEditOu" +
      "tHairSegInstance\022-\n\007version\030\001 \001(\0132\034.aiedi",
      "t.pbs.AIEditPBSVersion\022.\n\tinputInfo\030\002 \001(" +
      "\0132\033.aiedit.pbs.AIEditInputInfo\022$\n\005faces\030\003" +
      " \003(\0132\025.aiedit.pbs.ksobjdect\"\267\001\n\022AIEditPar" +
      "amFaceSeg\022-\n\007version\030\n \001(\0132\034.aiedit.pbs." +
      "AIEditPBSVersion\022\023\n\007useMode\030\001 \001(\005B\002\030\001\022\025\n" +
      "\tuseShield\030\002 \001(\010B\002\030\001\022\026\n\016intervalFrames\030\003" +
      " \001(\005\022.\n\007runMode\030\004 \001(\0162\035.aiedit.pbs.AIEdit" +
      "FaceSegMode\"\237\001\n\024AIEditAlgoOutFaceSeg\022-\n\007" +
      "version\030\001 \001(\0132\034.aiedit.pbs.AIEditPBSVersi" +
      "on\022.\n\tinputInfo\030\002 \001(\0132\033.aiedit.pbs.AIEdit",
      "InputInfo\022(\n\013faces_range\030\003 \003(\0132\023.aiedit.p" +
      "bs.ksrectf\"&\n\022AIEditParamSkinSeg\022\020\n\010run_" +
      "mode\030\001 \001(\005\"u\n\024AIEditAlgoOutSkinSeg\022-\n\007ver" +
      "sion\030\001 \001(\0132\034.aiedit.pbs.AIEditPBSVersion" +
      "\022.\n\tinputInfo\030\002 \001(\0132\033.aiedit.pbs.AIEditI" +
      "nputInfo\")\n\025AIEditParamPreciseSky\022\020\n\010run_" +
      "mode\030\001 \001(\005\"x\n\027AIEditAlgoOutPreciseSky\022-\n\007" +
      "version\030\001 \001(\0132\034.aiedit.pbs.AIEditPBSVers" +
      "ion\022.\n\tinputInfo\030\002 \001(\0132\033.aiedit.pbs.AIEd" +
      "itInputInfo\"c\n\025AIEditParamSkinDetect\022\020\n\010",
      "run_mode\030\001 \001(\005\0228\n\013showOptions\030\002 \001(\0162#.ai" +
      "edit.pbs.AIEditSkinDetectOutType\"x\n\027AIEd" +
      "itAlgoOutSkinDetect\022-\n\007version\030\001 \001(\0132\034.a" +
      "iedit.pbs.AIEditPBSVersion\022.\n\tinputInfo\030" +
      "\002 \001(\0132\033.aiedit.pbs.AIEditInputInfo\"C\n\027AI" +
      "EditParamHumanParsing\022\020\n\010run_mode\030\001 \001(\005\022" +
      "\026\n\016intervalFrames\030\002 \001(\005\"\267\001\n\031AIEditAlgoOu" +
      "tHumanParsing\022-\n\007version\030\001 \001(\0132\034.aiedit.p" +
      "bs.AIEditPBSVersion\022.\n\tinputInfo\030\002 \001(\0132\033" +
      ".aiedit.pbs.AIEditInputInfo\022\027\n\017curInverv",
      "alMask\030\003 \001(\010\022\"\n\005range\030\004 \001(\0132\023.aiedit.pbs." +
      "ksrectf*\221\001\n\022AIEditProtoVersion\022\033\n\027AIEditP" +
      "rotoVersion_Zero\020\000\022\034\n\030AIEditProtoVersion" +
      "_Major\020\001\022\034\n\030AIEditProtoVersion_Minor\020\000\022\036" +
      "\n\032AIEditProtoVersion_Revison\020\000\032\002\020\001*L\n\032AIE" +
      "ditMattingBorderOptions\022\026\n\022MattingBorder" +
      "_Soft\020\000\022\026\n\022MattingBorder_Hard\020\001*H\n\023AIEdit" +
      "NailPointType\022\017\n\013NPT_Points2\020\000\022\017\n\013NPT_Po" +
      "ints7\020\001\022\017\n\013NPT_Points0\020c*\207\001\n\024AIEditHairS" +
      "egOutType\022\024\n\020HairSegShow_None\020\000\022\026\n\022HairS",
      "egShow_Source\020\001\022\023\n\017HairSegShow_Raw\020\002\022\026\n\022" +
      "HairSegShow_Smooth\020\003\022\024\n\020HairSegShow_Post" +
      "\020\004*D\n\023AIEditHairColorMode\022\025\n\021HairSegColo" +
      "r_Dark\020\000\022\026\n\022HairSegColor_Light\020\001*q\n\021AIEdi" +
      "tFaceSegMode\022\024\n\020FaceSegMode_None\020\000\022\024\n\020Fa" +
      "ceSegMode_Fast\020\003\022\030\n\024FaceSegMode_Standard" +
      "\020\006\022\026\n\022FaceSegMode_Robust\020\t*g\n\027AIEditSkinD" +
      "etectOutType\022\030\n\024SkinDetect_Show_None\020\000\022\032" +
      "\n\026SkinDetect_Show_Smooth\020\001\022\026\n\022SkinDetect" +
      "_Show_GF\020\002B\031\n\023com.kwai.aiedit.pbsH\003P\001b\006p",
      "roto3"
    };
    // Builds the FileDescriptor from the joined data. The empty dependency array means no other
    // descriptor files are supplied, so every type the data refers to must be defined in this same
    // data. A parse or link failure throws out of the static initializer: the JVM reports it as
    // ExceptionInInitializerError, and later uses of the class get NoClassDefFoundError.
    descriptor = com.google.protobuf.Descriptors.FileDescriptor
      .internalBuildGeneratedFileFrom(descriptorData,
        new com.google.protobuf.Descriptors.FileDescriptor[] {
        });
    // Top-level messages are taken by position from getMessageTypes(), which keeps the declaration
    // order of the schema. The type at position 0 must be the one whose fields the stems just
    // below describe, or binding the table fails when it is first used.
    internal_static_aiedit_pbs_AIEditPBSVersion_descriptor =
      getDescriptor().getMessageTypes().get(0);
    // Each stem is a camel-case base name. For a singular field the runtime looks for get, set,
    // clear and, where the field tracks presence, has, each followed by the stem: PbsVersionMajor
    // gives getPbsVersionMajor and setPbsVersionMajor. Repeated fields use List, Count and add
    // forms instead. Stems are matched to the descriptor's fields by position.
    internal_static_aiedit_pbs_AIEditPBSVersion_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_aiedit_pbs_AIEditPBSVersion_descriptor,
        new java.lang.String[] { "PbsVersionMajor", "PbsVersionMinor", 
          "PbsVersionRevison", });
    // Position 1. The four stems are matched by position, so the descriptor's first field maps to
    // Width, the second to Height, and so on through FlipHor.
    internal_static_aiedit_pbs_AIEditInputInfo_descriptor =
      getDescriptor().getMessageTypes().get(1);
    internal_static_aiedit_pbs_AIEditInputInfo_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_aiedit_pbs_AIEditInputInfo_descriptor,
        new java.lang.String[] { "Width", "Height", "Rotate", 
          "FlipHor", });
    // Position 2. This table and the one for position 3 just below are built from the same four
    // stems; each binds against whatever class is passed to its own
    // ensureFieldAccessorsInitialized call.
    internal_static_aiedit_pbs_ksrect_descriptor =
      getDescriptor().getMessageTypes().get(2);
    internal_static_aiedit_pbs_ksrect_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_aiedit_pbs_ksrect_descriptor,
        new java.lang.String[] { "Left", "Top", "Width", 
          "Height", });
    internal_static_aiedit_pbs_ksrectf_descriptor =
      getDescriptor().getMessageTypes().get(3);
    internal_static_aiedit_pbs_ksrectf_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_aiedit_pbs_ksrectf_descriptor,
        new java.lang.String[] { "Left", "Top", "Width", 
          "Height", });
    // Position 4. Six stems, ending in Valid and Visible, each resolved to its own getter and
    // setter when the table is bound.
    internal_static_aiedit_pbs_ksptinfo_descriptor =
      getDescriptor().getMessageTypes().get(4);
    internal_static_aiedit_pbs_ksptinfo_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_aiedit_pbs_ksptinfo_descriptor,
        new java.lang.String[] { "XPos", "YPos", "ZPos", 
          "Score", "Valid", "Visible", });
    // Position 5. Range is resolved by the same get and set pattern, whether the field holds a
    // scalar or another message.
    internal_static_aiedit_pbs_ksobjdect_descriptor =
      getDescriptor().getMessageTypes().get(5);
    internal_static_aiedit_pbs_ksobjdect_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_aiedit_pbs_ksobjdect_descriptor,
        new java.lang.String[] { "Range", "Type", "Confidence", });
    internal_static_aiedit_pbs_ksimg_descriptor =
      getDescriptor().getMessageTypes().get(6);
    internal_static_aiedit_pbs_ksimg_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_aiedit_pbs_ksimg_descriptor,
        new java.lang.String[] { "W", "H", "C", "Data", });
    internal_static_aiedit_pbs_ksvec2f_descriptor =
      getDescriptor().getMessageTypes().get(7);
    internal_static_aiedit_pbs_ksvec2f_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_aiedit_pbs_ksvec2f_descriptor,
        new java.lang.String[] { "X", "Y", });
    // Position 8. This parent must be assigned before the nested lookup just below reads its
    // nested types, and the top-to-bottom order of the block ensures that.
    internal_static_aiedit_pbs_AIEditContours_descriptor =
      getDescriptor().getMessageTypes().get(8);
    internal_static_aiedit_pbs_AIEditContours_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_aiedit_pbs_AIEditContours_descriptor,
        new java.lang.String[] { "Contour", });
    // Nested lookup: position 0 of the parent's getNestedTypes(), not a top-level position.
    internal_static_aiedit_pbs_AIEditContours_singlecontour_descriptor =
      internal_static_aiedit_pbs_AIEditContours_descriptor.getNestedTypes().get(0);
    // The nested type's table follows the same positional rule, with Points as its only stem.
    internal_static_aiedit_pbs_AIEditContours_singlecontour_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_aiedit_pbs_AIEditContours_singlecontour_descriptor,
        new java.lang.String[] { "Points", });
    // Position 9 comes straight after 8, since the nested type read just above took no top-level
    // position.
    internal_static_aiedit_pbs_AIEditLandmark_descriptor =
      getDescriptor().getMessageTypes().get(9);
    internal_static_aiedit_pbs_AIEditLandmark_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_aiedit_pbs_AIEditLandmark_descriptor,
        new java.lang.String[] { "Pos", "Pitch", "Yaw", 
          "Roll", });
    // Position 10. ReId is the stem, so the runtime looks for getReId and setReId, built from the
    // stem exactly as written.
    internal_static_aiedit_pbs_bbox_descriptor =
      getDescriptor().getMessageTypes().get(10);
    internal_static_aiedit_pbs_bbox_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_aiedit_pbs_bbox_descriptor,
        new java.lang.String[] { "Left", "Top", "Width", 
          "Height", "Confidence", "ReId", });
    // Position 11. Its two nested descriptors are read from it next, so this assignment must stay
    // above them.
    internal_static_aiedit_pbs_AIEditAlgoOutGan_descriptor =
      getDescriptor().getMessageTypes().get(11);
    internal_static_aiedit_pbs_AIEditAlgoOutGan_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_aiedit_pbs_AIEditAlgoOutGan_descriptor,
        new java.lang.String[] { "DataHeader", "FaceData", "ImageRotate", 
          "FaceMagicId", "FrameNumberKey", });
    // Position 0 among the position-11 nested types. The stems in its table must match this nested
    // type's fields, not the parent's.
    internal_static_aiedit_pbs_AIEditAlgoOutGan_DataHeader_descriptor =
      internal_static_aiedit_pbs_AIEditAlgoOutGan_descriptor.getNestedTypes().get(0);
    internal_static_aiedit_pbs_AIEditAlgoOutGan_DataHeader_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_aiedit_pbs_AIEditAlgoOutGan_DataHeader_descriptor,
        new java.lang.String[] { "Type", "FaceNum", "ViewRegion", 
          "FrameIndex", "ProcessFaceIndex", });
    // Position 1 among the position-11 nested types. Swapping 0 and 1 would bind each stem list
    // against the other type's fields.
    internal_static_aiedit_pbs_AIEditAlgoOutGan_PerFaceData_descriptor =
      internal_static_aiedit_pbs_AIEditAlgoOutGan_descriptor.getNestedTypes().get(1);
    internal_static_aiedit_pbs_AIEditAlgoOutGan_PerFaceData_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_aiedit_pbs_AIEditAlgoOutGan_PerFaceData_descriptor,
        new java.lang.String[] { "CropRotate", "CropRegion", "Lmk", 
          "LmkPost", "FaceImg", "FaceIndex", });
    // Position 12.
    internal_static_aiedit_pbs_AIEditParamGan_descriptor =
      getDescriptor().getMessageTypes().get(12);
    // Fourteen stems matched by position. ProcessFaceIndex also appears in the table for the
    // position-0 nested type just above; that causes no clash, because each table looks up methods
    // only on its own message class.
    internal_static_aiedit_pbs_AIEditParamGan_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_aiedit_pbs_AIEditParamGan_descriptor,
        new java.lang.String[] { "TaskType", "ModelDir", "DeferredFrames", 
          "DetectNetOutLmks", "ModelPath", "MaxPersonNum", "NoPreview", 
          "TriggerCount", "ProcessFaceIndex", "ModelLevel", "FuncRunFlag", "GanModelPath", 
          "LandmarkModelPath", "FaceMagicId", });
    // Position 13. ModelLevel is also a stem at position 12, and each table again resolves it on
    // its own class.
    internal_static_aiedit_pbs_AIEditParamHumanDetect_descriptor =
      getDescriptor().getMessageTypes().get(13);
    internal_static_aiedit_pbs_AIEditParamHumanDetect_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_aiedit_pbs_AIEditParamHumanDetect_descriptor,
        new java.lang.String[] { "Threshold", "ModelLevel", });
    // Position 14. DetRange comes back at position 18, and InputInfo appears in many later tables;
    // each one is bound separately.
    internal_static_aiedit_pbs_AIEditAlgoOutHumanDetect_descriptor =
      getDescriptor().getMessageTypes().get(14);
    internal_static_aiedit_pbs_AIEditAlgoOutHumanDetect_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_aiedit_pbs_AIEditAlgoOutHumanDetect_descriptor,
        new java.lang.String[] { "InputInfo", "DetRange", });
    // Position 15.
    internal_static_aiedit_pbs_AIEditParamMatting_descriptor =
      getDescriptor().getMessageTypes().get(15);
    // Eleven stems. The runtime always puts its prefix in front of the stem as written, whatever
    // the stem starts with, so GetMatting becomes getGetMatting and setGetMatting.
    internal_static_aiedit_pbs_AIEditParamMatting_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_aiedit_pbs_AIEditParamMatting_descriptor,
        new java.lang.String[] { "MattingParamVer", "IntervalFrames", "GetMatting", 
          "GetMattingOutAlphaMultiply", "GetMattingOutCutValid", "GetMattingOutGetValidRange", "GetContour", 
          "BorderOption", "BorderChannelDisable", "BorderChannelSrcpos", "BorderChannelDstpos", });
    // Position 16. Five stems, with MattingOutVer first, so it is matched to this descriptor's
    // first field.
    internal_static_aiedit_pbs_AIEditAlgoOutMatting_descriptor =
      getDescriptor().getMessageTypes().get(16);
    internal_static_aiedit_pbs_AIEditAlgoOutMatting_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_aiedit_pbs_AIEditAlgoOutMatting_descriptor,
        new java.lang.String[] { "MattingOutVer", "Matting", "Range", 
          "InputInfo", "Contours", });
    // Position 17. Three stems; GetMattingOutAlphaMultiply repeats a stem from position 15 but
    // binds to this message's own class.
    internal_static_aiedit_pbs_AIEditParamMattingInstance_descriptor =
      getDescriptor().getMessageTypes().get(17);
    internal_static_aiedit_pbs_AIEditParamMattingInstance_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_aiedit_pbs_AIEditParamMattingInstance_descriptor,
        new java.lang.String[] { "MattingParamVer", "GetWholeSeg", "GetMattingOutAlphaMultiply", });
    // Position 18. Four stems, the same MattingOutVer-first order as at position 16 but with the
    // rest arranged differently, so the two tables cannot be swapped.
    internal_static_aiedit_pbs_AIEditAlgoOutMattingInstance_descriptor =
      getDescriptor().getMessageTypes().get(18);
    internal_static_aiedit_pbs_AIEditAlgoOutMattingInstance_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_aiedit_pbs_AIEditAlgoOutMattingInstance_descriptor,
        new java.lang.String[] { "MattingOutVer", "InputInfo", "Matting", 
          "DetRange", });
    // Position 19. Six stems, starting with Version.
    internal_static_aiedit_pbs_AIEditParamNail_descriptor =
      getDescriptor().getMessageTypes().get(19);
    internal_static_aiedit_pbs_AIEditParamNail_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_aiedit_pbs_AIEditParamNail_descriptor,
        new java.lang.String[] { "Version", "SameColorMode", "KeypointsType", 
          "DisableHandDet", "MaxHandNum", "UseTwoTexture", });
    // Position 20.
    internal_static_aiedit_pbs_AIEditNailInfo_descriptor =
      getDescriptor().getMessageTypes().get(20);
    // RTMatrix is used exactly as written, capitals included, so the matching methods must carry
    // RTMatrix in that form after their prefix.
    internal_static_aiedit_pbs_AIEditNailInfo_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_aiedit_pbs_AIEditNailInfo_descriptor,
        new java.lang.String[] { "Index", "Pts", "KeypointsType", 
          "NailRange", "RTMatrix", });
    // Position 21. Index and Range repeat stems used elsewhere, and each is resolved on this
    // type's class alone.
    internal_static_aiedit_pbs_AIEditHandNailInfo_descriptor =
      getDescriptor().getMessageTypes().get(21);
    internal_static_aiedit_pbs_AIEditHandNailInfo_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_aiedit_pbs_AIEditHandNailInfo_descriptor,
        new java.lang.String[] { "Index", "Range", "Nails", });
    // Position 22. Three stems, Version first.
    internal_static_aiedit_pbs_AIEditAlgoOutNail_descriptor =
      getDescriptor().getMessageTypes().get(22);
    internal_static_aiedit_pbs_AIEditAlgoOutNail_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_aiedit_pbs_AIEditAlgoOutNail_descriptor,
        new java.lang.String[] { "Version", "InputInfo", "Hands", });
    // Position 23. Five stems, ending in RunMode and IntervalFrames, stems that return at several
    // later positions.
    internal_static_aiedit_pbs_AIEditParamHairSeg_descriptor =
      getDescriptor().getMessageTypes().get(23);
    internal_static_aiedit_pbs_AIEditParamHairSeg_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_aiedit_pbs_AIEditParamHairSeg_descriptor,
        new java.lang.String[] { "ShowOptions", "GetRange", "ColorMode", 
          "RunMode", "IntervalFrames", });
    // Position 24.
    internal_static_aiedit_pbs_AIEditAlgoOutHairSeg_descriptor =
      getDescriptor().getMessageTypes().get(24);
    internal_static_aiedit_pbs_AIEditAlgoOutHairSeg_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_aiedit_pbs_AIEditAlgoOutHairSeg_descriptor,
        new java.lang.String[] { "Version", "InputInfo", "Range", });
    // Position 25. Two stems.
    internal_static_aiedit_pbs_AIEditParamFacialParsing_descriptor =
      getDescriptor().getMessageTypes().get(25);
    internal_static_aiedit_pbs_AIEditParamFacialParsing_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_aiedit_pbs_AIEditParamFacialParsing_descriptor,
        new java.lang.String[] { "Version", "IntervalFrames", });
    // Position 26. Version, InputInfo and Faces; position 28 below uses the same three stems on a
    // different descriptor.
    internal_static_aiedit_pbs_AIEditAlgoOutFacialParsing_descriptor =
      getDescriptor().getMessageTypes().get(26);
    internal_static_aiedit_pbs_AIEditAlgoOutFacialParsing_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_aiedit_pbs_AIEditAlgoOutFacialParsing_descriptor,
        new java.lang.String[] { "Version", "InputInfo", "Faces", });
    // Position 27. Four stems.
    internal_static_aiedit_pbs_AIEditParamHairSegInstance_descriptor =
      getDescriptor().getMessageTypes().get(27);
    internal_static_aiedit_pbs_AIEditParamHairSegInstance_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_aiedit_pbs_AIEditParamHairSegInstance_descriptor,
        new java.lang.String[] { "Version", "IntervalFrames", "MaxHairInstanceNum", 
          "UseFacesFromInput", });
    // Position 28. Same three stems as position 26 but a separate descriptor, so it gets its own
    // table.
    internal_static_aiedit_pbs_AIEditOutHairSegInstance_descriptor =
      getDescriptor().getMessageTypes().get(28);
    internal_static_aiedit_pbs_AIEditOutHairSegInstance_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_aiedit_pbs_AIEditOutHairSegInstance_descriptor,
        new java.lang.String[] { "Version", "InputInfo", "Faces", });
    // Position 29. Five stems.
    internal_static_aiedit_pbs_AIEditParamFaceSeg_descriptor =
      getDescriptor().getMessageTypes().get(29);
    internal_static_aiedit_pbs_AIEditParamFaceSeg_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_aiedit_pbs_AIEditParamFaceSeg_descriptor,
        new java.lang.String[] { "Version", "UseMode", "UseShield", 
          "IntervalFrames", "RunMode", });
    // Position 30. FacesRange is a single stem, giving methods whose names end in FacesRange.
    internal_static_aiedit_pbs_AIEditAlgoOutFaceSeg_descriptor =
      getDescriptor().getMessageTypes().get(30);
    internal_static_aiedit_pbs_AIEditAlgoOutFaceSeg_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_aiedit_pbs_AIEditAlgoOutFaceSeg_descriptor,
        new java.lang.String[] { "Version", "InputInfo", "FacesRange", });
    // Position 31. Its table has the single stem RunMode; one-stem tables are built exactly like
    // longer ones.
    internal_static_aiedit_pbs_AIEditParamSkinSeg_descriptor =
      getDescriptor().getMessageTypes().get(31);
    internal_static_aiedit_pbs_AIEditParamSkinSeg_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_aiedit_pbs_AIEditParamSkinSeg_descriptor,
        new java.lang.String[] { "RunMode", });
    // Position 32. Positions 32, 34 and 36 all use the two stems Version and InputInfo, each on
    // its own descriptor.
    internal_static_aiedit_pbs_AIEditAlgoOutSkinSeg_descriptor =
      getDescriptor().getMessageTypes().get(32);
    internal_static_aiedit_pbs_AIEditAlgoOutSkinSeg_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_aiedit_pbs_AIEditAlgoOutSkinSeg_descriptor,
        new java.lang.String[] { "Version", "InputInfo", });
    // Position 33, a second one-stem table with RunMode.
    internal_static_aiedit_pbs_AIEditParamPreciseSky_descriptor =
      getDescriptor().getMessageTypes().get(33);
    internal_static_aiedit_pbs_AIEditParamPreciseSky_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_aiedit_pbs_AIEditParamPreciseSky_descriptor,
        new java.lang.String[] { "RunMode", });
    // Position 34, the second of the three Version and InputInfo tables.
    internal_static_aiedit_pbs_AIEditAlgoOutPreciseSky_descriptor =
      getDescriptor().getMessageTypes().get(34);
    internal_static_aiedit_pbs_AIEditAlgoOutPreciseSky_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_aiedit_pbs_AIEditAlgoOutPreciseSky_descriptor,
        new java.lang.String[] { "Version", "InputInfo", });
    // Position 35. Two stems, RunMode then ShowOptions.
    internal_static_aiedit_pbs_AIEditParamSkinDetect_descriptor =
      getDescriptor().getMessageTypes().get(35);
    internal_static_aiedit_pbs_AIEditParamSkinDetect_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_aiedit_pbs_AIEditParamSkinDetect_descriptor,
        new java.lang.String[] { "RunMode", "ShowOptions", });
    // Position 36, the last of the three Version and InputInfo tables.
    internal_static_aiedit_pbs_AIEditAlgoOutSkinDetect_descriptor =
      getDescriptor().getMessageTypes().get(36);
    internal_static_aiedit_pbs_AIEditAlgoOutSkinDetect_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_aiedit_pbs_AIEditAlgoOutSkinDetect_descriptor,
        new java.lang.String[] { "Version", "InputInfo", });
    // Position 37. Two stems, RunMode then IntervalFrames.
    internal_static_aiedit_pbs_AIEditParamHumanParsing_descriptor =
      getDescriptor().getMessageTypes().get(37);
    internal_static_aiedit_pbs_AIEditParamHumanParsing_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_aiedit_pbs_AIEditParamHumanParsing_descriptor,
        new java.lang.String[] { "RunMode", "IntervalFrames", });
    // Position 38, the last top-level position read here; any higher index would make get() throw
    // IndexOutOfBoundsException.
    internal_static_aiedit_pbs_AIEditAlgoOutHumanParsing_descriptor =
      getDescriptor().getMessageTypes().get(38);
    // Last table. After it every static final field declared above has been assigned exactly once,
    // as the compiler requires, and the block ends.
    internal_static_aiedit_pbs_AIEditAlgoOutHumanParsing_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_aiedit_pbs_AIEditAlgoOutHumanParsing_descriptor,
        new java.lang.String[] { "Version", "InputInfo", "CurInvervalMask", 
          "Range", });
  }

  /**
   * Blocks instantiation; the class only holds static descriptor state.
   */
  private Aiedit() {}
  /**
   * Registers nothing. The body is empty, so the argument, even null, is never used.
   */
  public static void registerAllExtensions(
      com.google.protobuf.ExtensionRegistryLite registry) {
  }

  /**
   * Accepts the full ExtensionRegistry and passes it to the Lite overload, so both registry kinds
   * reach the same empty method.
   */
  public static void registerAllExtensions(
      com.google.protobuf.ExtensionRegistry registry) {
    // The upcast is needed: ExtensionRegistry extends ExtensionRegistryLite, so without it
    // overload resolution would pick this same method as the more specific match, and the call
    // would recurse until the stack overflowed.
    registerAllExtensions(
        (com.google.protobuf.ExtensionRegistryLite) registry);
  }
}

package com.kwai.camerasdk.models;

/**
 * Read access shared by VideoSourceLayout and its Builder, so code can take either one. There are
 * no setters here. List getters may return lists that reject changes.
 */
public interface VideoSourceLayoutOrBuilder extends
    com.google.protobuf.MessageLiteOrBuilder {

  /**
   * <code>DisplayLayout display_layout_override = 1;</code>
   * @return The enum numeric value on the wire for displayLayoutOverride.
   */
  int getDisplayLayoutOverrideValue();
  /**
   * <code>DisplayLayout display_layout_override = 1;</code>
   * @return The displayLayoutOverride.
   */
  DisplayLayout getDisplayLayoutOverride();

  /**
   * <code>float width = 2;</code>
   * @return The width.
   */
  float getWidth();

  /**
   * <code>float height = 3;</code>
   * @return The height.
   */
  float getHeight();

  /**
   * <code>repeated VideoSourceSubLayout sub_layouts = 4;</code>
   */
  java.util.List<VideoSourceSubLayout> 
      getSubLayoutsList();
  /**
   * <code>repeated VideoSourceSubLayout sub_layouts = 4;</code>
   */
  VideoSourceSubLayout getSubLayouts(int index);
  /**
   * <code>repeated VideoSourceSubLayout sub_layouts = 4;</code>
   */
  int getSubLayoutsCount();
}

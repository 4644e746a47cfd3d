/*
 * Parcelable image reference holding a URL plus source, format and scale enums. Each enum is
 * written as an int and mapped back when read, with a fallback for unknown values.
 */
package com.kwai.modules.imageloader.model;

import android.os.Parcel;
import android.os.Parcelable;

public class Image implements Parcelable, NoProguard {
    public String url;
    public ImageType type = ImageType.DEFAULT;
    public FormatType formatType = FormatType.PNG;
    public ScaleType scaleType = ScaleType.CENTER_CROP;

    public Image() {
    }

    /**
     * Leaves type null rather than DEFAULT; writeToParcel writes null as DEFAULT's value, so after
     * a parcel round trip type reads back as DEFAULT.
     */
    public Image(String url) {
        this.url = url;
        this.type = null;
    }

    public Image(String url, ImageType type) {
        this.url = url;
        this.type = type;
    }

    /**
     * Must read in the same order writeToParcel writes: url, type, format, scale.
     */
    public void readFromParcel(Parcel source) {
        this.url = source.readString();
        this.type = parseIntType(source.readInt());
        this.formatType = parseFormatType(source.readInt());
        this.scaleType = parseScaleType(source.readInt());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.url);
        dest.writeInt(getIntType(this.type));
        dest.writeInt(getFormatTypeValue(this.formatType));
        dest.writeInt(getScaleTypeValue(this.scaleType));
    }

    private ScaleType parseScaleType(int scaleType) {
        ScaleType type = ScaleType.valueOf(scaleType);
        // Unknown codes fall back to CENTER_CROP, e.g. 9 matches no constant.
        return type == null ? ScaleType.CENTER_CROP : type;
    }

    private ImageType parseIntType(int type) {
        return ImageType.valueOfNoNull(type);
    }

    private FormatType parseFormatType(int formatType) {
        FormatType[] values = FormatType.values();
        // Formats travel as ordinals, so 4 with four constants falls past the end and gives PNG.
        return formatType < values.length ? values[formatType] : FormatType.PNG;
    }

    private int getIntType(ImageType type) {
        return type == null ? ImageType.DEFAULT.value : type.value;
    }

    private int getFormatTypeValue(FormatType formatType) {
        // Writes the ordinal here, while type and scale write their value fields.
        return formatType == null ? FormatType.PNG.ordinal() : formatType.ordinal();
    }

    private int getScaleTypeValue(ScaleType scaleType) {
        return scaleType == null ? ScaleType.CENTER_CROP.value : scaleType.value;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Used by CREATOR to rebuild an instance straight from the parcel.
     */
    protected Image(Parcel in) {
        this.readFromParcel(in);
    }

    public static final Parcelable.Creator<Image> CREATOR = new Parcelable.Creator<Image>() {
        public Image createFromParcel(Parcel source) {
            return new Image(source);
        }

        public Image[] newArray(int size) {
            return new Image[size];
        }
    };
}

/*
 * Mutable settings for the CPU-side data an external filter wants: a pixel format, a width and
 * height, and a flag for not needing filter data. The fields are package-private, so code in the
 * same package can read them without the getters. Until set, the format is null, the size is zero
 * and the flag is false.
 */
package com.kwai.video.editorsdk2;

import com.kwai.annotation.KeepClassWithAllMembers;
import com.kwai.annotation.KeepClassWithPublicMembers;

@KeepClassWithPublicMembers
public class ExternalFilterDataFormatConfig {
    /**
     * Each constant carries a fixed int code from 0 to 4, and intValue returns it so the format
     * can be passed as a number.
     */
    @KeepClassWithAllMembers
    public enum CpuDataFormat {
        
        CPU_DATA_FORMAT_NONE(0),
        
        CPU_DATA_FORMAT_RGBA(1),
        
        CPU_DATA_FORMAT_NV12(2),
        
        CPU_DATA_FORMAT_NV21(3),
        
        CPU_DATA_FORMAT_I420(4),
        ;

        int intValue;

        CpuDataFormat(int value) {
            this.intValue = value;
        }

        public int intValue() {
            return this.intValue;
        }
    };
    
    CpuDataFormat cpuDataFormat;

    
    int cpuDataHeight;

    
    int cpuDataWidth;

    
    boolean notNeedFilterData = false;

    
    public ExternalFilterDataFormatConfig() {
        super();
    }

    
    public CpuDataFormat getCpuDataFormat() {
        return this.cpuDataFormat;
    }

    
    public int getCpuDataHeight() {
        return this.cpuDataHeight;
    }

    
    public int getCpuDataWidth() {
        return this.cpuDataWidth;
    }

    
    public boolean getNotNeedFilterData() {
        return this.notNeedFilterData;
    }

    
    public void setCpuDataFormat(CpuDataFormat cpuDataFormat) {
        this.cpuDataFormat = cpuDataFormat;
    }

    
    public void setCpuDataHeight(int height) {
        this.cpuDataHeight = height;
    }

    
    public void setCpuDataWidth(int width) {
        this.cpuDataWidth = width;
    }

    
    /**
     * Takes a boxed Boolean that is unboxed on assignment, so passing null throws a
     * NullPointerException.
     */
    public void setNotNeedFilterData(Boolean notNeedFilterData) {
        this.notNeedFilterData = notNeedFilterData;
    }
}

/*
 * Maps each DataCacheStrategy constant's ordinal to a fixed branch number from 1 to 6, so a switch
 * branches on numbers tied to the constant names rather than to their declaration order.
 */
package com.kwai.modules.arch.data.respository;

/**
 * DataCacheStrategy 到分支序号的映射
 */
final public class CacheStrategyMapping {
    /**
     * Sized to the enum's constant count; a constant with no entry below keeps 0.
     */
    public static final int[] $EnumSwitchMapping$0 = new int[IDataLoader.DataCacheStrategy.values().length];

    static {
        $EnumSwitchMapping$0[IDataLoader.DataCacheStrategy.NORMAL.ordinal()] = 1;
        $EnumSwitchMapping$0[IDataLoader.DataCacheStrategy.FORCE_CACHE.ordinal()] = 2;
        $EnumSwitchMapping$0[IDataLoader.DataCacheStrategy.FORCE_NET.ordinal()] = 3;
        $EnumSwitchMapping$0[IDataLoader.DataCacheStrategy.USE_CACHE_WHEN_NET_ERROR.ordinal()] = 4;
        $EnumSwitchMapping$0[IDataLoader.DataCacheStrategy.SMART.ordinal()] = 5;
        $EnumSwitchMapping$0[IDataLoader.DataCacheStrategy.USE_CACHE_BEFORE_NET.ordinal()] = 6;
    }
}

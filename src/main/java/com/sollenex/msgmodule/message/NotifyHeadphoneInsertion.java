package com.sollenex.msgmodule.message;

public class NotifyHeadphoneInsertion extends BaseNotify {
    /**
     * These are bit masks for detect: 2 is 1<<1 and 4 is 1<<2. Test with (detect & mask) != 0, so
     * detect = 6 means both jacks are active. Bit 0 (value 1) has no constant.
     */
    public static final int HEADPHONE_ENABLE_TRS6_35 = 2;  /* bit 1 represent 6.35 mm headphone */
    public static final int HEADPHONE_ENABLE_TRRS4_4 = 4;  /* bit 2 represent standard 4.4mm balance headphone */
    public int detect; /*bit 0: play out through LineOut, bit1: TRS 6.35mm, bit2: TRRS 4.4mm is active*/
}

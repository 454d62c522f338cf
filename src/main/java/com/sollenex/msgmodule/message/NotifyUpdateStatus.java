package com.sollenex.msgmodule.message;

public class NotifyUpdateStatus extends BaseNotify {
    /**
     * These are long values, so sizes above 2147483647 bytes fit. For a percentage, load*100/size
     * gives 25 for 50,000,000 of 200,000,000; check size for 0 first.
     */
    public long	size;   /* total upgrade file size  */
    public long	load;   /* downloaded bytes  */
    public String url;
}

// Stand-in for com.alibaba.nb.android.trade.model.AliTradeTaokeParams of the Alibaba trade SDK (not
// served by any registry): the affiliate ids, kept as given; the stand-in service sends them nowhere.
package com.alibaba.nb.android.trade.model;

public class AliTradeTaokeParams {

    private String pid;
    private String unionId;
    private String subPid;

    public AliTradeTaokeParams(String pid, String unionId, String subPid) {
        this.pid = pid;
        this.unionId = unionId;
        this.subPid = subPid;
    }
}

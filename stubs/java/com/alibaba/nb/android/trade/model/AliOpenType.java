// Stand-in for com.alibaba.nb.android.trade.model.AliOpenType of the Alibaba trade SDK (not served by
// any registry). The app only opens H5 pages.
package com.alibaba.nb.android.trade.model;

public enum AliOpenType {
    H5
}

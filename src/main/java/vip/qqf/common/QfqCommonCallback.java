/*
 * Callback fired when an SDK reports that its initialization succeeded.
 */
package vip.qqf.common;

import vip.qqf.common.bean.QfqSdkInfo;

public interface QfqCommonCallback {

    /**
     * 任意SDK初始化成功
     */
    void onQfqSdkInitSuccess(QfqSdkInfo sdkInfo);
}

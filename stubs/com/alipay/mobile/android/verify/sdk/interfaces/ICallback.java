// Stand-in for the verification SDK's callback (Alipay's identity-verification SDK, served by no registry).
package com.alipay.mobile.android.verify.sdk.interfaces;

import java.util.Map;

public interface ICallback {

    /** Receives the outcome, its status under "resultStatus". */
    void onResponse(Map<String, String> result);
}

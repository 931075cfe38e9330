// Stand-in for the verification SDK's entry point (Alipay's identity-verification SDK, served by no registry).
// The certification itself runs inside the Alipay app: startService hands it over by an alipays: intent that
// carries the options' url, and reports 9001 (handed over) or, where no app takes the intent, 4000.
package com.alipay.mobile.android.verify.sdk;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.alibaba.fastjson.JSONObject;
import com.alipay.mobile.android.verify.sdk.interfaces.ICallback;

import java.util.Collections;

public class ServiceFactory {

    /** The factory is its own service here. */
    public static ServiceFactory build() {
        return new ServiceFactory();
    }

    public String getBizCode(Context context) {
        return "FACE";
    }

    public void startService(Activity activity, JSONObject options, ICallback callback) {
        Uri link = Uri.parse("alipays://platformapi/startApp?url=" + Uri.encode(options.getString("url")));
        String status;
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, link));
            status = "9001";
        } catch (ActivityNotFoundException e) {
            status = "4000";
        }
        callback.onResponse(Collections.singletonMap("resultStatus", status));
    }
}

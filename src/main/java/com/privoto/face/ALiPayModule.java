/*
 * Exposes Alipay identity verification to the uni-app JavaScript side. getBizCode returns the
 * SDK's bizCode for the current context. aLiPay checks that Alipay can handle its URL scheme and
 * that bizCode, url and certifyId are non-empty, reporting the first failure as a code/msg object.
 * It then hands the options to the verify SDK and turns its resultStatus into the same code/msg
 * shape. Replies go through invokeAndKeepAlive, so the same callback can be invoked again.
 */
package com.privoto.face;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.alipay.mobile.android.verify.sdk.ServiceFactory;
import com.alipay.mobile.android.verify.sdk.interfaces.ICallback;
import com.taobao.weex.annotation.JSMethod;
import com.taobao.weex.bridge.JSCallback;

import io.dcloud.feature.uniapp.common.UniModule;

import java.util.Map;

public class ALiPayModule extends UniModule {

    /**
     * 获取bizCode
     * 返回bizCode
     */
    @JSMethod(uiThread = true)
    public void getBizCode(JSONObject options, JSCallback callback) {
            // The bizCode is returned as a bare string, not wrapped in a code/msg object.
            String code = ServiceFactory.build().getBizCode(mWXSDKInstance.getContext());
        callback.invokeAndKeepAlive(code);
    }


    //检测支付宝
    /**
     * 判断支付宝是否安装
     */
    public static boolean isAliPayInstalled(Context context) {
        // Alipay counts as installed when any activity resolves a VIEW intent for this scheme; no
        // package name is checked.
        Uri uri = Uri.parse("alipays://platformapi/startApp");
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        ComponentName componentName = intent.resolveActivity(context.getPackageManager());
        return componentName != null;
    }



    /**
     * 启动支付宝
     * 接收一个对象 bizCode url certifyId  返回一个回调
     * 返回jsonobject
     */
    @JSMethod(uiThread = true)
    public void aLiPay(JSONObject options, JSCallback callback) {
        // When the context is not an Activity, the method returns without calling the callback, so
        // the JS side gets no reply.
        if (mWXSDKInstance.getContext() instanceof Activity){

            String bizCode = options.getString(Constants.BIZCODE);
            String url = options.getString(Constants.URL);
            String certifyId = options.getString(Constants.CERTIFYID);
            // Checks run in a fixed order: app, bizCode, url, certifyId. Only the first failure is
            // reported; with both url and certifyId empty, only URL_ERROR is sent.
            if(!isAliPayInstalled(mWXSDKInstance.getContext())){
                JSONObject jsonObject = new JSONObject();
                jsonObject.put(Constants.WX_CODE, Constants.ZFB_ERROR);
                jsonObject.put(Constants.WX_MSG, Constants.ZFB_ERROR_MSG);
                callback.invokeAndKeepAlive(jsonObject);
                return;
            }
            if (TextUtils.isEmpty(bizCode)) {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put(Constants.WX_CODE, Constants.BIZCODE_ERROR);
                jsonObject.put(Constants.WX_MSG, Constants.BIZCODE_ERROR_MSG);
                callback.invokeAndKeepAlive(jsonObject);
                return;
            }

            if (TextUtils.isEmpty(url)) {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put(Constants.WX_CODE, Constants.URL_ERROR);
                jsonObject.put(Constants.WX_MSG, Constants.URL_ERROR_MSG);
                callback.invokeAndKeepAlive(jsonObject);
                return;
            }

            if (TextUtils.isEmpty(certifyId)) {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put(Constants.WX_CODE, Constants.CERTIFYID_ERROR);
                jsonObject.put(Constants.WX_MSG, Constants.CERTIFYID_ERROR_MSG);
                callback.invokeAndKeepAlive(jsonObject);
                return;
            }
            // The whole options object goes to the SDK, not just the three checked fields.
            ServiceFactory.build().startService((Activity) mWXSDKInstance.getContext(), options, new ICallback() {
                @Override
                public void onResponse(Map<String, String> result) {
                    // The status is copied into code unchanged and only the message is chosen:
                    // "6001" gets CANCEL_ERROR_MSG, while any unmatched or null status gets
                    // CERTIFICATION_ERROR_MSG.
                    String code = result.get("resultStatus");
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put(Constants.WX_CODE, code);
                    if (Constants.WAITING_SUCCESS.equals(code)) {
                        jsonObject.put(Constants.WX_MSG,Constants.WAITING_SUCCESS_MSG);
                    } else if (Constants.CERTIFICATION_SUCCESS.equals(code)) {
                        jsonObject.put(Constants.WX_MSG,Constants.CERTIFICATION_SUCCESS_MSG);
                    } else if (Constants.NETWORK_ERROR.equals(code)) {
                        jsonObject.put(Constants.WX_MSG,Constants.NETWORK_ERROR_MSG);
                    } else if (Constants.CANCEL_ERROR.equals(code)) {
                        jsonObject.put(Constants.WX_MSG,Constants.CANCEL_ERROR_MSG);
                    } else if (Constants.SYSTEM_ERROR.equals(code)) {
                        jsonObject.put(Constants.WX_MSG,Constants.SYSTEM_ERROR_MSG);
                    } else {
                        jsonObject.put(Constants.WX_MSG,Constants.CERTIFICATION_ERROR_MSG);
                    }
                    callback.invokeAndKeepAlive(jsonObject);
                }
            });

        }
    }



    /**
     * Only delegates to the superclass; no SDK state is released here.
     */
    @Override
    public void onActivityDestroy() {
        super.onActivityDestroy();
    }
}

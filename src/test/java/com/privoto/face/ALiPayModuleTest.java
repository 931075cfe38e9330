/*
 * Tests ALiPayModule's JavaScript-facing methods under Robolectric, giving each test a fresh
 * Activity wrapped in a WXSDKInstance. Callback data is collected in received, and started intents
 * are read back through the Activity's shadow. aLiPay is checked three ways: with Alipay installed
 * it hands over to an alipays: link, without a handler or valid options it fails in a fixed order,
 * and with a context that is not an Activity it does nothing.
 */
package com.privoto.face;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.alibaba.fastjson.JSONObject;
import com.alipay.mobile.android.verify.sdk.ServiceFactory;
import com.taobao.weex.WXSDKInstance;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ALiPayModuleTest {

    /**
     * received::add fits JSCallback, since invokeAndKeepAlive takes one Object; entries stay in
     * call order.
     */
    private final List<Object> received = new ArrayList<>();
    private final ALiPayModule module = new ALiPayModule();
    private Activity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        module.mWXSDKInstance = new WXSDKInstance(activity);
    }

    /**
     * Null values are put as given, which lets a test leave certifyId unset while keeping bizCode
     * and url.
     */
    private JSONObject options(String bizCode, String url, String certifyId) {
        JSONObject options = new JSONObject();
        options.put(Constants.BIZCODE, bizCode);
        options.put(Constants.URL, url);
        options.put(Constants.CERTIFYID, certifyId);
        return options;
    }

    /** Calls aLiPay and returns the code it called back with, checking that nothing was started. */
    private Object failureCode(JSONObject options, String msg) {
        // Cleared so that get(0) is this call's result and not one left by an earlier call in the
        // same test.
        received.clear();
        module.aLiPay(options, received::add);
        // A failure must launch nothing; reading the next started activity also consumes it.
        assertNull(shadowOf(activity).getNextStartedActivity());
        JSONObject result = (JSONObject) received.get(0);
        assertEquals(msg, result.get("msg"));
        return result.get("code");
    }

    @Test
    public void getBizCodeSendsThePlainBizCode() {
        module.getBizCode(new JSONObject(), received::add);
        assertEquals(1, received.size());
        // Equal to the bare string from getBizCode, so the module must pass it on unchanged.
        assertEquals(ServiceFactory.build().getBizCode(activity), received.get(0));
    }

    @Test
    public void isAliPayInstalledAsksForAHandlerOfTheScheme() throws Exception {
        // A fresh Robolectric package manager has no handler for the alipays scheme, so this stays
        // false until installAlipay registers one.
        assertFalse(ALiPayModule.isAliPayInstalled(activity));
        ALiPayExample.installAlipay();
        assertTrue(ALiPayModule.isAliPayInstalled(activity));
    }

    @Test
    public void aLiPayHandsTheCertificationOverToAlipay() throws Exception {
        ALiPayExample.installAlipay();
        module.aLiPay(options("FACE", "https://example.com/certify", "c-1"), received::add);

        JSONObject result = (JSONObject) received.get(0);
        assertEquals(Constants.WAITING_SUCCESS, result.get("code"));
        assertEquals(Constants.WAITING_SUCCESS_MSG, result.get("msg"));
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals("alipays", started.getData().getScheme());
        assertEquals("https://example.com/certify", started.getData().getQueryParameter("url"));
    }

    @Test
    public void aLiPayChecksAlipayThenEachOptionInOrder() throws Exception {
        // Each call gets one check further: with no handler the empty options fail on the Alipay
        // check, then on bizCode; "FACE" with an empty url fails on url; adding the url fails on
        // the null certifyId.
        assertEquals(Constants.ZFB_ERROR, failureCode(new JSONObject(), Constants.ZFB_ERROR_MSG));
        ALiPayExample.installAlipay();
        assertEquals(Constants.BIZCODE_ERROR, failureCode(new JSONObject(), Constants.BIZCODE_ERROR_MSG));
        assertEquals(Constants.URL_ERROR, failureCode(options("FACE", "", null), Constants.URL_ERROR_MSG));
        assertEquals(Constants.CERTIFYID_ERROR,
                failureCode(options("FACE", "https://example.com/certify", null), Constants.CERTIFYID_ERROR_MSG));
    }

    @Test
    public void aLiPayOutsideAnActivityDoesNothing() throws Exception {
        ALiPayExample.installAlipay();
        // An Application context in place of the Activity: neither a callback nor a started
        // activity is expected.
        module.mWXSDKInstance = new WXSDKInstance(activity.getApplication());
        module.aLiPay(options("FACE", "https://example.com/certify", "c-1"), received::add);
        assertTrue(received.isEmpty());
        assertNull(shadowOf(activity.getApplication()).getNextStartedActivity());
    }
}

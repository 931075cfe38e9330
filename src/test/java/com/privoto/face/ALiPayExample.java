package com.privoto.face;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alipay.deviceid.module.task.TaskQueue;
import com.taobao.weex.WXSDKInstance;
import com.taobao.weex.bridge.JSCallback;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.CountDownLatch;

/**
 * The start: plays the uni-app host for the plug-in under Robolectric, and prints what it gets back.
 * -Dalipay=installed puts an app that handles alipays: links on the phone; -Doptions='{...}' are the options
 * that JavaScript passes to aLiPay; -Dtasks=a,b,c are queued on the TaskQueue.
 */
@RunWith(RobolectricTestRunner.class)
public class ALiPayExample {

    /** Registers an app whose activity handles VIEW on the alipays scheme, as the Alipay app does. */
    static void installAlipay() throws Exception {
        // Run before isAliPayInstalled or aLiPay, as Robolectric's package manager has no handler
        // for the scheme at first.
        Application app = RuntimeEnvironment.getApplication();
        ComponentName handler = new ComponentName("com.example.wallet", "com.example.wallet.Verify");
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        // Implicit startActivity intents carry CATEGORY_DEFAULT, so a filter without it would not
        // match.
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("alipays");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(handler);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(handler, filter);
    }

    @Test
    public void run() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Runs the app hook as the host does at start, before any module call.
        new ALiPayProxy().onCreate(activity.getApplication());
        ALiPayModule module = new ALiPayModule();
        // The host sets this before it calls a module; the module reads the page's Activity from
        // it.
        module.mWXSDKInstance = new WXSDKInstance(activity);
        if ("installed".equals(System.getProperty("alipay"))) {
            installAlipay();
        }
        System.out.println("isAliPayInstalled: " + ALiPayModule.isAliPayInstalled(activity));
        JSCallback print = data -> System.out.println("callback: " + data);
        // With no property the options are empty, so aLiPay reports its first failing check.
        JSONObject options = JSON.parseObject(System.getProperty("options", "{}"));
        module.getBizCode(options, print);
        module.aLiPay(options, print);
        // Null means nothing was started.
        Intent started = shadowOf(activity).getNextStartedActivity();
        System.out.println("started: " + (started == null ? "nothing" : started.getAction() + " " + started.getData()));

        String tasks = System.getProperty("tasks", "");
        // "".split(",") gives one empty name, so an empty property is mapped to no tasks instead.
        String[] names = tasks.isEmpty() ? new String[0] : tasks.split(",");
        CountDownLatch done = new CountDownLatch(names.length);
        for (String name : names) {
            TaskQueue.getInstance().execute(() -> {
                System.out.println("task " + name + " on " + Thread.currentThread().getName());
                done.countDown();
            });
        }
        // Waits with no time limit for every queued task.
        done.await();
        module.onActivityDestroy();
    }
}

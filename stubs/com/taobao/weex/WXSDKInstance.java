// Stand-in for the uni-app runtime's page instance (DCloud's host program, served by no registry):
// it holds the context that the host gives the page, its Activity.
package com.taobao.weex;

import android.content.Context;

public class WXSDKInstance {

    private final Context context;

    public WXSDKInstance(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }
}

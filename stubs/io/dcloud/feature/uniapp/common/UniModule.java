// Stand-in for the uni-app runtime's module base class (DCloud's host program, served by no registry):
// only the members this plug-in uses. The host sets mWXSDKInstance before it calls a module's methods.
package io.dcloud.feature.uniapp.common;

import com.taobao.weex.WXSDKInstance;

public class UniModule {

    public WXSDKInstance mWXSDKInstance;

    /** Called by the host when the page's Activity is destroyed. */
    public void onActivityDestroy() {
    }
}

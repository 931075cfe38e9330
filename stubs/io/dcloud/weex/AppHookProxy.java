// Stand-in for the uni-app runtime's app hook (DCloud's host program, served by no registry):
// the host calls onCreate once when the app starts.
package io.dcloud.weex;

import android.app.Application;

public interface AppHookProxy {

    void onCreate(Application app);
}

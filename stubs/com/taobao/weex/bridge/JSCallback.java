// Stand-in for the uni-app runtime's JavaScript callback (DCloud's host program, served by no registry):
// the host hands one in with each call from JavaScript.
package com.taobao.weex.bridge;

public interface JSCallback {

    /** Passes data to the JavaScript callback and keeps it usable for later calls. */
    void invokeAndKeepAlive(Object data);
}

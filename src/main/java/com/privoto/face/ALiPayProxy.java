/*
 * Application hook whose onCreate is empty, so no startup work runs.
 */
package com.privoto.face;

import android.app.Application;

import io.dcloud.weex.AppHookProxy;

public class ALiPayProxy implements AppHookProxy {

	@Override
	public void onCreate(Application app) {

	}
}

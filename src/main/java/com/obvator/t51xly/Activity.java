/*
 * Android activity that runs a Cocos2d-x game backed by a native library.
 */
package com.obvator.t51xly;

import android.os.Bundle;

import org.cocos2dx.lib.Cocos2dxActivity;

public class Activity extends Cocos2dxActivity {
    static {
    	// Runs once when the class loads, before any instance is created.
    	System.loadLibrary("game");
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }
}

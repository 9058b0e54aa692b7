// Stand-in for the cocos2d-x engine's activity (the engine is not part of this source): a plain
// solid view takes the place of the engine's GL surface.
package org.cocos2dx.lib;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

public class Cocos2dxActivity extends Activity {
    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        View surface = new View(this);
        surface.setBackgroundColor(Color.rgb(32, 48, 96));
        setContentView(surface);
    }
}

/*
 * Checks that the game's activity, once Robolectric has created and resumed it, is still running
 * and shows exactly one view in its content frame.
 */
package com.obvator.t51xly;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ActivityTest {
    @Test
    public void startsWithItsContentView() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        assertFalse(activity.isFinishing());
        assertEquals(1, ((ViewGroup) activity.findViewById(android.R.id.content)).getChildCount());
    }
}

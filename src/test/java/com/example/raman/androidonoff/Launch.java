/*
 * Drives the app from a plain unit-test run so its behaviour can be watched on the console.
 * Nothing is asserted, so it passes whether or not a device answers.
 */
package com.example.raman.androidonoff;

import android.widget.Button;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

// Starts the app here, with Robolectric as the host: creates MainActivity, waits for its
// connection to the device, then presses the button N times (-DN=, default 2).
@RunWith(RobolectricTestRunner.class)
public class Launch {
    @Test
    public void launch() throws InterruptedException {
        Button button = Robolectric.buildActivity(MainActivity.class).setup().get().findViewById(R.id.button);
        // Gives up after 100 polls of 100 ms, about ten seconds, and presses anyway if no
        // connection came.
        for (int i = 0; ClientThread.output == null && i < 100; i++) {
            Thread.sleep(100);
        }
        for (int i = 0; i < Integer.getInteger("N", 2); i++) {
            String command = button.getText().toString();
            button.performClick();
            System.out.println(command + ": " + ShadowToast.getTextOfLatestToast());
        }
    }
}

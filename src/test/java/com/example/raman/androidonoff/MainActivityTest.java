/*
 * Checks MainActivity against a ServerSocket on port 1234 that plays the device. Each test starts
 * connected: setup starts the activity, accepts its socket and waits for ClientThread.output.
 * Tests read what a press sends from that socket and write replies into it. Teardown closes both
 * sockets so the next setup can bind the port again.
 */
package com.example.raman.androidonoff;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Context;
import android.widget.Button;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.ServerSocket;
import java.net.Socket;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private ServerSocket device;
    private Socket socket;
    private BufferedReader sent;
    private Button button;

    @Before
    public void launch() throws Exception {
        // Seeds an earlier reply so the first test can check that startup removes it.
        RuntimeEnvironment.getApplication().getSharedPreferences("MyPREFERENCES", Context.MODE_PRIVATE)
                .edit().putString("rec_Str", "earlier").commit();
        // Cleared so the wait below sees this activity's connection, not one left by an earlier
        // test.
        ClientThread.output = null;
        device = new ServerSocket(1234);
        // Makes accept fail after five seconds instead of hanging when the activity never
        // connects.
        device.setSoTimeout(5000);
        button = Robolectric.buildActivity(MainActivity.class).setup().get().findViewById(R.id.button);
        socket = device.accept();
        sent = new BufferedReader(new InputStreamReader(socket.getInputStream()));
        while (ClientThread.output == null) {
            Thread.sleep(10);
        }
    }

    @After
    public void close() throws Exception {
        socket.close();
        device.close();
    }

    @Test
    public void startShowsOnClearsTheEarlierReplyAndConnects() {
        assertEquals("ON", button.getText().toString());
        assertFalse(MainActivity.sharedPreferences.contains("rec_Str"));
    }

    @Test
    public void pressesSwitchBetweenOnAndOff() throws Exception {
        PrintWriter connected = ClientThread.output;
        // With no connection the press must leave the label at ON; the connection is then
        // restored.
        ClientThread.output = null;
        button.performClick();
        assertEquals("ON", button.getText().toString());
        ClientThread.output = connected;
        button.performClick();
        assertEquals("ON", sent.readLine());
        assertEquals("OFF", button.getText().toString());
        button.performClick();
        assertEquals("OFF", sent.readLine());
        assertEquals("ON", button.getText().toString());
    }

    @Test
    public void toastShowsTheLatestTrimmedReply() throws Exception {
        button.performClick();
        assertEquals("", ShadowToast.getTextOfLatestToast());
        // The blank third line must not replace "second", and the stored reply must be trimmed.
        socket.getOutputStream().write(" first \n second  \n   \n".getBytes());
        for (int i = 0; i < 50 && !"second".equals(MainActivity.sharedPreferences.getString("rec_Str", "")); i++) {
            Thread.sleep(100);
        }
        button.performClick();
        assertEquals("second", ShadowToast.getTextOfLatestToast());
    }
}

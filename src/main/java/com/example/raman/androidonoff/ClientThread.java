/*
 * Opens one TCP connection to a device and publishes its writer through the static output field so
 * the UI can send commands. It then reads lines until the device closes the stream, storing each
 * non-blank line under rec_Str through MainActivity's editor. MainActivity.editor must be set
 * before run starts, because every stored reply goes through it.
 */
package com.example.raman.androidonoff;

import android.app.Activity;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.InetAddress;
import java.net.Socket;

public class ClientThread extends Activity implements Runnable {

    /**
     * The server_IP system property overrides the host; otherwise this default is used.
     */
    private static String server_IP = System.getProperty("server_IP", "192.168.4.1");
    private static int PORT_NO = 1234;
    public static PrintWriter output = null;
    private static BufferedReader input = null;
    private static String retFromDevice;

    @Override
    public void run() {

        try {
            InetAddress server_IP_add = InetAddress.getByName(server_IP);
            Socket socket = new Socket(server_IP_add, PORT_NO);
            output = new PrintWriter(new OutputStreamWriter(socket.getOutputStream()), true);
            input = new BufferedReader(new InputStreamReader(socket.getInputStream()));

            //Infinite Listen mode
            while (true) {
                // Stop listening when the device closes the connection
                String line = input.readLine();
                if (line == null) {
                    break;
                }
                // A line of only spaces trims to empty and is not stored, so rec_Str keeps the
                // last non-blank reply.
                retFromDevice = line.trim();
                if (retFromDevice.length() != 0) {
                    MainActivity.editor.putString("rec_Str", retFromDevice);
                    MainActivity.editor.commit();
                }
            }
            socket.close();
        } catch (IOException e) {
            System.out.println(e);
        }
    }
}

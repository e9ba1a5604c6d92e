/*
 * Shows one button that sends ON or OFF lines to a device over the socket ClientThread opens, then
 * shows the device's latest reply. onCreate sets the shared static preferences editor before
 * starting the listener thread, which stores replies under rec_Str for the click handler to read
 * back. OnOff holds the last command sent, and the button label names the next one.
 */
package com.example.raman.androidonoff;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

public class MainActivity extends Activity implements View.OnClickListener {
    public static SharedPreferences sharedPreferences;
    public static SharedPreferences.Editor editor;

    private Button btnONOFF;
    private boolean OnOff = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        btnONOFF = findViewById(R.id.button);
        btnONOFF.setOnClickListener(this);

        sharedPreferences = getSharedPreferences("MyPREFERENCES", Context.MODE_PRIVATE);   //Share preferences to pass message
        editor = sharedPreferences.edit();
        // Clearing rec_Str at startup keeps a reply from an earlier run from showing after the
        // first click.
        editor.putString("rec_Str", null);  //Reset
        editor.commit();

        // Permitting everything lets onClick write to the socket from the UI thread without a
        // StrictMode network violation.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD) {
            StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
            StrictMode.setThreadPolicy(policy);
        }


        // The listener thread owns the socket and fills ClientThread.output once it connects.
        Thread myClientThread = new Thread(new ClientThread());
        myClientThread.start();


    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.button:
                if (ClientThread.output == null) {  // Not connected (yet), nothing to send
                    Toast.makeText(this, "Not connected", Toast.LENGTH_SHORT).show();
                    break;
                }
                if (OnOff) {
                    ClientThread.output.write("OFF\n");
                    ClientThread.output.flush();
                    OnOff = false;
                    btnONOFF.setText("ON");
                    try {
                        // The pause gives the device time to answer and the listener thread time
                        // to store the reply before it is read below.
                        Thread.sleep(250);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                } else if (!OnOff) {
                    ClientThread.output.write("ON\n");
                    ClientThread.output.flush();
                    OnOff = true;
                    btnONOFF.setText("OFF");
                    try {
                        Thread.sleep(250);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
                // Storing null removes the key, so with no reply yet this returns the empty
                // default; if no new reply has arrived, an earlier click's reply is shown again.
                String pref_Value = sharedPreferences.getString("rec_Str", "");
                if (pref_Value != null) {
                    Toast.makeText(this, pref_Value, Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }
}

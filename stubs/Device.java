// Stand-in for the device (a board on its own Wi-Fi), not the device itself: it listens on
// port 1234, serves one connection at a time, prints each line it gets and answers with the
// state that line switched it to. Start it with: java stubs/Device.java
import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.ServerSocket;
import java.net.Socket;

public class Device {
    public static void main(String[] args) throws Exception {
        boolean on = false;
        try (ServerSocket server = new ServerSocket(1234)) {
            while (true) {
                try (Socket socket = server.accept()) {
                    BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream()));
                    PrintWriter out = new PrintWriter(socket.getOutputStream(), true);
                    for (String line; (line = in.readLine()) != null; ) {
                        System.out.println(line);
                        if (line.equals("ON") || line.equals("OFF")) {
                            on = line.equals("ON");
                        }
                        out.println("Device is " + (on ? "ON" : "OFF"));
                    }
                }
            }
        }
    }
}

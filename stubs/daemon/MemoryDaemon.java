/*
 * Stand-in for the root memory daemon of the floating tools, a native process that runs with root
 * on the device and can't be had here. The app's DaemonClient/NativeDispatcher reach it on the
 * loopback port NativeDispatcher.DAEMON_PORT with the frames described there. It keeps a small
 * simulated memory for each game process (SimProcess: regions of 32-bit cells holding ints or
 * floats) and really searches, filters, reads, writes and locks values in it (DaemonSession),
 * answering with the message codes and buffer layouts the overlay reads. A try or a test puts the
 * game processes and their memory here (addProcess), plays the game's part (SimProcess.set) and
 * reads back what the tools did (get, isLocked, speedDelay, ...).
 */
package daemon;

import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class MemoryDaemon {

    /** the app's NativeDispatcher.DAEMON_PORT */
    public static final int PORT = 27183;

    /** whether su gave the daemon root; without it the daemon greets the app with an app uid */
    public static volatile boolean rooted = true;

    private static final Map<Integer, SimProcess> processes = new ConcurrentHashMap<>();
    private static ServerSocket server;

    /** Starts listening once per JVM; later calls return at once. */
    public static synchronized void start() throws IOException {
        if (server != null) {
            return;
        }
        server = new ServerSocket(PORT, 8, InetAddress.getLoopbackAddress());
        Thread acceptor = new Thread(MemoryDaemon::accept, "memory-daemon");
        acceptor.setDaemon(true);
        acceptor.start();
    }

    private static void accept() {
        while (true) {
            try {
                Socket link = server.accept();
                Thread session = new Thread(new DaemonSession(link), "memory-daemon-session");
                session.setDaemon(true);
                session.start();
            } catch (IOException e) {
                return;
            }
        }
    }

    /** A running game process; replaces an earlier one with the same pid. */
    public static SimProcess addProcess(int pid, String packageName) {
        SimProcess process = new SimProcess(pid, packageName);
        processes.put(pid, process);
        return process;
    }

    public static SimProcess getProcess(int pid) {
        return processes.get(pid);
    }
}

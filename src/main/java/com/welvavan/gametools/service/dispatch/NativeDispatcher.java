package com.welvavan.gametools.service.dispatch;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.welvavan.gametools.service.child.MemoryViewer;
import com.welvavan.gametools.service.child.ResultViewer;
import com.welvavan.utils.HtmlFormat;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The link between the floating tools and the memory daemon. init keeps the application context
 * that the link is opened with.
 *
 * The daemon runs as its own root process and listens on a loopback port. Requests and replies are
 * frames in network byte order: a request is {int length; int code; payload}, a reply is
 * {int length; int what; int arg1; int arg2; payload}, where length counts the bytes after it.
 * Replies become messages of the overlay's Handler with the same what, arg1 and arg2.
 */
public class NativeDispatcher {

    /** the loopback port the root daemon listens on */
    public static final int DAEMON_PORT = 27183;
    /** the first request of a link; its reply carries the daemon's uid in arg1 (0 = root) */
    public static final int CMD_HELLO = 0x08700000;

    /** reply: log text in the payload, handed on in the Bundle under "log" */
    private static final int REPLY_LOG = 0x01700000;
    /** reply: the memory around an address, loaded into MemoryViewer before the message */
    private static final int REPLY_MEMORY = 0x08700008;
    /** reply: the result list, loaded into ResultViewer before the message */
    private static final int REPLY_RESULTS = 0x08700009;

    private static Context context = null;

    private static volatile Handler handler = null;
    private static Socket socket = null;
    private static volatile DataOutputStream output = null;
    private static volatile ExecutorService writer = null;

    public static void init(Context ctx) {
        context = ctx;
    }

    /** Replies go to this handler; while it is null they are dropped. */
    public static void setHandler(Handler target) {
        handler = target;
    }

    /**
     * Opens the link and greets the daemon. Blocks, so it runs off the main thread. Returns the uid
     * the daemon runs as (0 with root), or -1 when no daemon answers.
     */
    public static synchronized int open() {
        close();
        Socket link = new Socket();
        try {
            link.connect(new InetSocketAddress(InetAddress.getLoopbackAddress(), DAEMON_PORT), 3000);
            link.setSoTimeout(5000);
            DataOutputStream out = new DataOutputStream(new BufferedOutputStream(link.getOutputStream()));
            DataInputStream in = new DataInputStream(new BufferedInputStream(link.getInputStream()));
            String self = context == null ? "" : context.getPackageName();
            byte[] name = self.getBytes(StandardCharsets.UTF_8);
            ByteBuffer hello = ByteBuffer.allocate(8 + name.length);
            hello.putInt(android.os.Process.myPid()).putInt(name.length).put(name);
            writeFrame(out, CMD_HELLO, hello.array());

            int length = in.readInt();
            int what = in.readInt();
            int uid = in.readInt();
            in.readInt();
            in.skipBytes(length - 12);
            if (what != CMD_HELLO) {
                link.close();
                return -1;
            }
            link.setSoTimeout(0);
            socket = link;
            output = out;
            writer = Executors.newSingleThreadExecutor();
            new Thread(new ReplyReader(link, in), "daemon-replies").start();
            return uid;
        } catch (IOException e) {
            try {
                link.close();
            } catch (IOException ignored) {
            }
            return -1;
        }
    }

    /** Closes the link; later requests are dropped until it is opened again. */
    public static synchronized void close() {
        output = null;
        if (writer != null) {
            writer.shutdown();
            writer = null;
        }
        if (socket != null) {
            try {
                socket.close();
            } catch (IOException ignored) {
            }
            socket = null;
        }
    }

    /** Queues a request; requests leave in the order they were sent, off the calling thread. */
    public static void send(final int code, final byte[] payload) {
        final ExecutorService queue = writer;
        final DataOutputStream out = output;
        if (queue == null || out == null) {
            return;
        }
        queue.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    writeFrame(out, code, payload);
                } catch (IOException e) {
                    synchronized (NativeDispatcher.class) {
                        if (writer == queue) {
                            close();
                        }
                    }
                }
            }
        });
    }

    private static void writeFrame(DataOutputStream out, int code, byte[] payload) throws IOException {
        synchronized (out) {
            out.writeInt(4 + payload.length);
            out.writeInt(code);
            out.write(payload);
            out.flush();
        }
    }

    /**
     * Posts one reply to the handler. The viewers' data is loaded on the handler's thread right
     * before their message is handled, so the lists change only on that thread.
     */
    static void dispatch(final int what, int arg1, int arg2, byte[] payload) {
        final Handler target = handler;
        if (target == null) {
            return;
        }
        final Message message = target.obtainMessage(what, arg1, arg2);
        final ByteBuffer buffer = ByteBuffer.wrap(payload);
        if (what == REPLY_LOG) {
            Bundle bundle = new Bundle();
            bundle.putString("log", payload.length >= 4 ? HtmlFormat.readString(buffer) : "");
            message.setData(bundle);
            target.sendMessage(message);
        } else if (what == REPLY_MEMORY || what == REPLY_RESULTS) {
            target.post(new Runnable() {
                @Override
                public void run() {
                    if (what == REPLY_MEMORY) {
                        MemoryViewer.getInstance().loadEntries(buffer);
                    } else {
                        ResultViewer.getInstance().loadGroups(buffer);
                    }
                    target.dispatchMessage(message);
                }
            });
        } else {
            target.sendMessage(message);
        }
    }

    /** Reads the daemon's replies until the link closes. */
    private static class ReplyReader implements Runnable {
        private final Socket link;
        private final DataInputStream in;

        ReplyReader(Socket link, DataInputStream in) {
            this.link = link;
            this.in = in;
        }

        @Override
        public void run() {
            try {
                while (true) {
                    int length = in.readInt();
                    int what = in.readInt();
                    int arg1 = in.readInt();
                    int arg2 = in.readInt();
                    byte[] payload = new byte[length - 12];
                    in.readFully(payload);
                    dispatch(what, arg1, arg2, payload);
                }
            } catch (IOException e) {
                // the daemon went away or the link was closed
                synchronized (NativeDispatcher.class) {
                    if (socket == link) {
                        close();
                    }
                }
            }
        }
    }
}

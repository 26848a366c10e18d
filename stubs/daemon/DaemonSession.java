/*
 * Part of the root memory daemon stand-in (see MemoryDaemon): one link of the app. Reads the
 * request frames ({int length; int code; payload}), does the work on the target's SimProcess and
 * answers with reply frames ({int length; int what; int arg1; int arg2; payload}).
 */
package daemon;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

class DaemonSession implements Runnable {

    // requests (the app's DaemonClient)
    static final int CMD_HELLO = 0x08700000;
    static final int SEARCH_NORMAL = 0x08700001;
    static final int CMD_FUZZY_SNAPSHOT = 0x08700002;
    static final int CMD_NEXT_SEARCH = 0x08700003;
    static final int SEARCH_ENCRYPTED = 0x08700004;
    static final int SEARCH_EMULATOR = 0x08700005;
    static final int CMD_JOINT_SEARCH = 0x08700006;
    static final int CMD_WRITE_RESULTS = 0x08700007;
    static final int CMD_READ_MEMORY = 0x08700008;
    static final int CMD_QUERY_RESULTS = 0x08700009;
    static final int CMD_WRITE_ADDRESSES = 0x0870000A;
    static final int CMD_DELETE_RESULTS = 0x0870000B;
    static final int CMD_FUZZY_FILTER = 0x0870000C;
    static final int CMD_FUZZY_WRITE = 0x0870000D;
    static final int CMD_PROCESS_INFO = 0x0870000E;
    static final int CMD_GAME_STATE = 0x0870000F;
    static final int CMD_SPEED = 0x08700010;
    static final int CMD_ATTACK = 0x08700011;
    static final int CMD_IDOL = 0x08700012;
    static final int CMD_SCREENSHOT = 0x08700013;

    // replies (the overlay's message codes)
    static final int REPLY_LOG = 0x01700000;
    static final int REPLY_FOUND = 0x01700001;
    static final int REPLY_WRITTEN = 0x01700002;
    static final int REPLY_PROGRESS = 0x01700003;
    static final int REPLY_MEMORY = 0x08700008;
    static final int REPLY_RESULTS = 0x08700009;
    static final int REPLY_SCREENSHOT = 0x08700013;
    static final int REPLY_ATTACK = 0x30000;
    static final int REPLY_IDOL = 0x30001;

    /** the idol timers run this many times faster with the idol switch on */
    static final int IDOL_FACTOR = 10;

    private final Socket socket;
    private DataOutputStream out;
    /** the process the last request with a pid named */
    private int target = 0;

    DaemonSession(Socket socket) {
        this.socket = socket;
    }

    @Override
    public void run() {
        try {
            DataInputStream in = new DataInputStream(new BufferedInputStream(socket.getInputStream()));
            out = new DataOutputStream(new BufferedOutputStream(socket.getOutputStream()));
            while (true) {
                int length = in.readInt();
                int code = in.readInt();
                byte[] payload = new byte[length - 4];
                in.readFully(payload);
                handle(code, ByteBuffer.wrap(payload));
            }
        } catch (IOException e) {
            try {
                socket.close();
            } catch (IOException ignored) {
            }
        }
    }

    private void handle(int code, ByteBuffer in) throws IOException {
        SimProcess process;
        switch (code) {
        case CMD_HELLO:
            reply(CMD_HELLO, MemoryDaemon.rooted ? 0 : 10000 + in.getInt(), 1, null);
            break;
        case SEARCH_NORMAL:
        case SEARCH_ENCRYPTED:
        case SEARCH_EMULATOR: {
            // on the stand-in's flat memory an emulator search scans what a normal one scans
            target = in.getInt();
            String value = string(in);
            process = MemoryDaemon.getProcess(target);
            reply(REPLY_FOUND, 0, process == null ? 0 : process.search(value, code == SEARCH_ENCRYPTED, this::progress), null);
            break;
        }
        case CMD_NEXT_SEARCH:
            process = MemoryDaemon.getProcess(target);
            reply(REPLY_FOUND, 0, process == null ? 0 : process.searchNext(string(in)), null);
            break;
        case CMD_JOINT_SEARCH: {
            target = in.getInt();
            string(in);
            int range = in.getInt();
            int[] values = new int[in.getInt()];
            for (int i = 0; i < values.length; i++) {
                values[i] = in.getInt();
            }
            process = MemoryDaemon.getProcess(target);
            reply(REPLY_FOUND, 0, process == null ? 0 : process.searchJoint(range, values, this::progress), null);
            break;
        }
        case CMD_FUZZY_SNAPSHOT:
            target = in.getInt();
            process = MemoryDaemon.getProcess(target);
            reply(REPLY_FOUND, 0, process == null ? 0 : process.snapshot(), null);
            break;
        case CMD_FUZZY_FILTER: {
            int action = in.getInt();
            int min = in.getInt();
            int max = in.getInt();
            process = MemoryDaemon.getProcess(target);
            reply(REPLY_FOUND, 0, process == null ? 0 : process.filter(action, min, max), null);
            break;
        }
        case CMD_WRITE_RESULTS:
        case CMD_FUZZY_WRITE: {
            boolean lock = in.getInt() == 1;
            String value = string(in);
            process = MemoryDaemon.getProcess(target);
            reply(REPLY_WRITTEN, process == null ? 0 : process.writeResults(value, lock), 0, null);
            break;
        }
        case CMD_WRITE_ADDRESSES: {
            boolean lock = in.getInt() == 1;
            String value = string(in);
            List<Integer> addresses = list(in);
            process = MemoryDaemon.getProcess(target);
            int written = process == null ? 0 : process.write(addresses, value, lock);
            log(String.format("已修改%d个地址", written));
            break;
        }
        case CMD_READ_MEMORY:
            process = MemoryDaemon.getProcess(target);
            int address = in.getInt();
            reply(REPLY_MEMORY, 0, 0, process == null ? ByteBuffer.allocate(4).array() : process.nearby(address));
            break;
        case CMD_QUERY_RESULTS:
            process = MemoryDaemon.getProcess(target);
            if (process != null) {
                process.setAdded(list(in));
            }
            reply(REPLY_RESULTS, 0, 0, process == null ? ByteBuffer.allocate(4).array() : process.groups());
            break;
        case CMD_DELETE_RESULTS: {
            List<Integer> selected = list(in);
            List<Integer> kept = list(in);
            process = MemoryDaemon.getProcess(target);
            if (process != null) {
                process.delete(selected, kept);
            }
            reply(REPLY_RESULTS, 0, 0, process == null ? ByteBuffer.allocate(4).array() : process.groups());
            break;
        }
        case CMD_PROCESS_INFO:
            target = in.getInt();
            process = MemoryDaemon.getProcess(target);
            log(process == null ? "进程" + target + "不存在" : process.info());
            break;
        case CMD_GAME_STATE: {
            target = in.getInt();
            int state = in.getInt();
            process = MemoryDaemon.getProcess(target);
            if (process != null && state == 0) {
                // state 0 takes the game hooks out
                process.attack = false;
                process.idol = false;
            }
            break;
        }
        case CMD_SPEED: {
            target = in.getInt();
            int delay = in.getInt();
            process = MemoryDaemon.getProcess(target);
            if (process != null) {
                process.speedDelay = delay;
            }
            break;
        }
        case CMD_ATTACK:
        case CMD_IDOL: {
            target = in.getInt();
            boolean on = in.getInt() == 1;
            process = MemoryDaemon.getProcess(target);
            // the hooks are found only in the game they were made for
            boolean hooked = process != null && process.packageName.contains("supercell");
            if (hooked && code == CMD_ATTACK) {
                process.attack = on;
            } else if (hooked) {
                process.idol = on;
            }
            if (on) {
                int result = code == CMD_ATTACK ? (hooked ? 1 : 0) : (hooked ? IDOL_FACTOR : 0);
                reply(code == CMD_ATTACK ? REPLY_ATTACK : REPLY_IDOL, result, 0, null);
            }
            break;
        }
        case CMD_SCREENSHOT:
            reply(REPLY_SCREENSHOT, screenshot(string(in)), 0, null);
            break;
        default:
            log(String.format("未知请求 %08X", code));
            break;
        }
    }

    private void progress(int current, int total) {
        try {
            reply(REPLY_PROGRESS, current, total, null);
        } catch (IOException ignored) {
            // the final reply will fail the same way and end the session
        }
    }

    private void log(String text) throws IOException {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        reply(REPLY_LOG, 0, 0, ByteBuffer.allocate(4 + bytes.length).putInt(bytes.length).put(bytes).array());
    }

    private void reply(int what, int arg1, int arg2, byte[] payload) throws IOException {
        byte[] data = payload == null ? new byte[0] : payload;
        out.writeInt(12 + data.length);
        out.writeInt(what);
        out.writeInt(arg1);
        out.writeInt(arg2);
        out.write(data);
        out.flush();
    }

    private static String string(ByteBuffer in) {
        byte[] bytes = new byte[in.getInt()];
        in.get(bytes);
        return new String(bytes, StandardCharsets.UTF_8);
    }

    private static List<Integer> list(ByteBuffer in) {
        int count = in.getInt();
        List<Integer> values = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            values.add(in.getInt());
        }
        return values;
    }

    /**
     * Captures "the screen" of the simulated device: a plain 360x640 picture (a dark gradient with
     * a light frame), written as a PNG at path. 0 when written, -1 when the file can't be written.
     */
    static int screenshot(String path) {
        int width = 360;
        int height = 640;
        try {
            ByteArrayOutputStream pixels = new ByteArrayOutputStream();
            try (DeflaterOutputStream deflate = new DeflaterOutputStream(pixels)) {
                for (int y = 0; y < height; y++) {
                    deflate.write(0);
                    for (int x = 0; x < width; x++) {
                        boolean frame = x < 8 || y < 8 || x >= width - 8 || y >= height - 8;
                        deflate.write(frame ? 0xEE : 0x20);
                        deflate.write(frame ? 0xEE : 0x30 + y * 0x60 / height);
                        deflate.write(frame ? 0xEE : 0x60 + y * 0x80 / height);
                    }
                }
            }
            ByteBuffer header = ByteBuffer.allocate(13).putInt(width).putInt(height);
            header.put((byte) 8).put((byte) 2).put((byte) 0).put((byte) 0).put((byte) 0);
            try (OutputStream file = new FileOutputStream(path)) {
                file.write(new byte[] { (byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1A, '\n' });
                chunk(file, "IHDR", header.array());
                chunk(file, "IDAT", pixels.toByteArray());
                chunk(file, "IEND", new byte[0]);
            }
            return 0;
        } catch (IOException e) {
            return -1;
        }
    }

    private static void chunk(OutputStream file, String type, byte[] data) throws IOException {
        byte[] name = type.getBytes(StandardCharsets.US_ASCII);
        CRC32 crc = new CRC32();
        crc.update(name);
        crc.update(data);
        DataOutputStream chunk = new DataOutputStream(file);
        chunk.writeInt(data.length);
        chunk.write(name);
        chunk.write(data);
        chunk.writeInt((int) crc.getValue());
    }
}

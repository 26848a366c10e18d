package com.welvavan.gametools.service.daemon;

import com.welvavan.gametools.service.dispatch.NativeDispatcher;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.List;

/**
 * The requests of the floating tools to the root memory daemon. Each goes out as one frame (see
 * NativeDispatcher); the daemon keeps the target process and the result list of the last search,
 * so most requests carry no pid. Ints are sent in network byte order, a string as an int byte
 * length and its UTF-8 bytes, a list as an int count and its ints.
 */
public class DaemonClient {

	/** exact search; the overlay passes one of these as the type */
	public static final int SEARCH_NORMAL = 0x08700001;
	public static final int SEARCH_ENCRYPTED = 0x08700004;
	public static final int SEARCH_EMULATOR = 0x08700005;
	/** sendCommand: take the snapshot a fuzzy search starts from */
	public static final int CMD_FUZZY_SNAPSHOT = 0x08700002;

	static final int CMD_NEXT_SEARCH = 0x08700003;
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

	DaemonClient() {
	}

	/** First exact search for value in process pid; type is one of the SEARCH codes. */
	public void sendNamedRequestWithTime(int type, String value, int pid) {
		send(type, pid, value, System.currentTimeMillis());
	}

	/** Joint search: all values within range bytes of each other. */
	public void sendArrayRequest(int range, int[] values, int pid, String packageName) {
		send(CMD_JOINT_SEARCH, pid, packageName, range, values);
	}

	/** Next search: keeps the results that now hold value. */
	public void sendStringRequest(String value) {
		send(CMD_NEXT_SEARCH, value);
	}

	/** Writes value to every result; type 1 locks it there. */
	public void sendNamedRequest(int type, String value) {
		send(CMD_WRITE_RESULTS, type, value);
	}

	public void sendCommand(int command, String argument, int pid) {
		send(command, pid, argument);
	}

	/** Fuzzy filter: 1 bigger, 2 smaller, 3 changed, 4 unchanged, 5 between min and max. */
	public void searchFuzzy(int action, int min, int max) {
		send(CMD_FUZZY_FILTER, action, min, max);
	}

	/** Writes value to every fuzzy result; type 1 locks it there. */
	public void modifyValue(int type, String value) {
		send(CMD_FUZZY_WRITE, type, value);
	}

	/** Writes value to the given addresses; type 1 locks it there. */
	public void writeValues(int type, String value, List<Integer> addresses) {
		send(CMD_WRITE_ADDRESSES, type, value, addresses);
	}

	public void readNearbyMemory(int address) {
		send(CMD_READ_MEMORY, address);
	}

	/** Drops the selected results; the hand-added addresses kept are sent along. */
	public void deleteResults(List<Integer> selected, List<Integer> keptAdded) {
		send(CMD_DELETE_RESULTS, selected, keptAdded);
	}

	/** Asks for the result list, with the addresses added by hand. */
	public void queryAddresses(List<Integer> added) {
		send(CMD_QUERY_RESULTS, added);
	}

	/** Captures the screen into a PNG file at path. */
	public void takeScreenshot(String path) {
		send(CMD_SCREENSHOT, path);
	}

	/** Makes the daemon read the process again, after its memory was released. */
	public void sendRequestInfo(int pid) {
		send(CMD_PROCESS_INFO, pid);
	}

	public void sendState(int state, int pid) {
		send(CMD_GAME_STATE, pid, state);
	}

	/** Game speed: the timer delay, 20000 being normal speed. */
	public void sendPairRequest(int delay, int pid) {
		send(CMD_SPEED, pid, delay);
	}

	public void setAttackMode(int on, int pid) {
		send(CMD_ATTACK, pid, on);
	}

	public void setShenxiangMode(int on, int pid) {
		send(CMD_IDOL, pid, on);
	}

	private static void send(int code, Object... fields) {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(bytes);
		try {
			for (Object field : fields) {
				if (field instanceof Integer) {
					out.writeInt((Integer) field);
				} else if (field instanceof Long) {
					out.writeLong((Long) field);
				} else if (field instanceof int[]) {
					int[] values = (int[]) field;
					out.writeInt(values.length);
					for (int value : values) {
						out.writeInt(value);
					}
				} else if (field instanceof List) {
					List<?> values = (List<?>) field;
					out.writeInt(values.size());
					for (Object value : values) {
						out.writeInt((Integer) value);
					}
				} else {
					byte[] text = (field == null ? "" : field.toString()).getBytes(StandardCharsets.UTF_8);
					out.writeInt(text.length);
					out.write(text);
				}
			}
		} catch (IOException e) {
			// a byte array does not fail
		}
		NativeDispatcher.send(code, bytes.toByteArray());
	}
}

/*
 * Part of the root memory daemon stand-in (see MemoryDaemon): one game process with its simulated
 * memory, the daemon's result list for it and the game switches the tools set.
 */
package daemon;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class SimProcess {

    /** reports search progress: regions done out of all */
    interface Progress {
        void report(int current, int total);
    }

    /** A mapped region: 32-bit cells from base on; a cell holds an int, or float bits. */
    private static class Region {
        final String name;
        final int base;
        final int[] words;
        final boolean[] floats;

        Region(String name, int base, int size) {
            this.name = name;
            this.base = base;
            this.words = new int[size];
            this.floats = new boolean[size];
        }

        boolean contains(int address) {
            return address >= base && address < base + 4 * words.length && (address - base) % 4 == 0;
        }
    }

    /** A typed-in value: an int, or a float when it has a decimal point. */
    private static class Value {
        boolean isFloat;
        int i;
        float f;

        static Value parse(String text) {
            Value value = new Value();
            try {
                if (text.contains(".")) {
                    value.isFloat = true;
                    value.f = Float.parseFloat(text);
                } else {
                    value.i = Integer.parseInt(text.trim());
                }
                return value;
            } catch (RuntimeException e) {
                return null;
            }
        }
    }

    public final int pid;
    public final String packageName;

    /** game switches set by the tools */
    public volatile int speedDelay = 20000;
    public volatile boolean attack = false;
    public volatile boolean idol = false;

    private final List<Region> regions = new ArrayList<>();
    /** locked addresses and the raw value they keep */
    private final Map<Integer, Integer> locks = new HashMap<>();
    /** the result list: address and its raw value when it was last compared */
    private final TreeMap<Integer, Integer> results = new TreeMap<>();
    /** the last exact search also matched values kept as floats (anti-encryption) */
    private boolean resultsEncoded = false;
    /** addresses added by hand in the result window */
    private final List<Integer> added = new ArrayList<>();

    SimProcess(int pid, String packageName) {
        this.pid = pid;
        this.packageName = packageName;
    }

    /** Maps a region of size zeroed cells at base (4-aligned). */
    public synchronized SimProcess region(String name, int base, int size) {
        regions.add(new Region(name, base, size));
        return this;
    }

    /** The game writes an int; a locked address keeps its value. */
    public synchronized void set(int address, int value) {
        store(address, value, false);
    }

    /** The game writes a float; a locked address keeps its value. */
    public synchronized void setFloat(int address, float value) {
        store(address, Float.floatToIntBits(value), true);
    }

    public synchronized int get(int address) {
        Region region = find(address);
        return region == null ? 0 : region.words[(address - region.base) / 4];
    }

    public synchronized boolean isLocked(int address) {
        return locks.containsKey(address);
    }

    public synchronized int resultCount() {
        return results.size();
    }

    private void store(int address, int bits, boolean isFloat) {
        Region region = find(address);
        if (region == null || locks.containsKey(address)) {
            return;
        }
        int index = (address - region.base) / 4;
        region.words[index] = bits;
        region.floats[index] = isFloat;
    }

    private Region find(int address) {
        for (Region region : regions) {
            if (region.contains(address)) {
                return region;
            }
        }
        return null;
    }

    private boolean isFloatCell(int address) {
        Region region = find(address);
        return region != null && region.floats[(address - region.base) / 4];
    }

    private boolean matches(Region region, int index, Value value, boolean encoded) {
        int bits = region.words[index];
        if (region.floats[index]) {
            float cell = Float.intBitsToFloat(bits);
            return value.isFloat ? cell == value.f : encoded && cell == (float) value.i;
        }
        return !value.isFloat && bits == value.i;
    }

    // ---- the daemon's work (DaemonSession) ----

    /** First exact search; encoded also finds values the game keeps as floats. */
    synchronized int search(String text, boolean encoded, Progress progress) {
        results.clear();
        resultsEncoded = encoded;
        Value value = Value.parse(text);
        for (int r = 0; r < regions.size(); r++) {
            Region region = regions.get(r);
            for (int i = 0; value != null && i < region.words.length; i++) {
                if (matches(region, i, value, encoded)) {
                    results.put(region.base + 4 * i, region.words[i]);
                }
            }
            progress.report(r + 1, regions.size());
        }
        return results.size();
    }

    /** Next search: keeps the results that now hold the value. */
    synchronized int searchNext(String text) {
        Value value = Value.parse(text);
        List<Integer> keep = new ArrayList<>();
        for (int address : results.keySet()) {
            Region region = find(address);
            if (value != null && region != null && matches(region, (address - region.base) / 4, value, resultsEncoded)) {
                keep.add(address);
            }
        }
        results.clear();
        for (int address : keep) {
            results.put(address, get(address));
        }
        return results.size();
    }

    /**
     * Joint search: every place where the first value has each of the others within range bytes
     * of it in the same region; all the cells found are results.
     */
    synchronized int searchJoint(int range, int[] values, Progress progress) {
        results.clear();
        resultsEncoded = false;
        for (int r = 0; r < regions.size(); r++) {
            Region region = regions.get(r);
            for (int i = 0; values.length != 0 && i < region.words.length; i++) {
                if (region.floats[i] || region.words[i] != values[0]) {
                    continue;
                }
                List<Integer> found = new ArrayList<>();
                found.add(i);
                for (int k = 1; k < values.length; k++) {
                    int hit = -1;
                    for (int j = Math.max(0, i - range / 4); hit < 0 && j <= Math.min(region.words.length - 1, i + range / 4); j++) {
                        if (!region.floats[j] && region.words[j] == values[k] && !found.contains(j)) {
                            hit = j;
                        }
                    }
                    if (hit < 0) {
                        found = null;
                        break;
                    }
                    found.add(hit);
                }
                if (found != null) {
                    for (int j : found) {
                        results.put(region.base + 4 * j, region.words[j]);
                    }
                }
            }
            progress.report(r + 1, regions.size());
        }
        return results.size();
    }

    /** Fuzzy search start: every cell is a result, its value the one to compare with later. */
    synchronized int snapshot() {
        results.clear();
        for (Region region : regions) {
            for (int i = 0; i < region.words.length; i++) {
                results.put(region.base + 4 * i, region.words[i]);
            }
        }
        return results.size();
    }

    /** Fuzzy filter: 1 bigger, 2 smaller, 3 changed, 4 unchanged, 5 between min and max. */
    synchronized int filter(int action, int min, int max) {
        TreeMap<Integer, Integer> kept = new TreeMap<>();
        for (Map.Entry<Integer, Integer> entry : results.entrySet()) {
            int address = entry.getKey();
            int now = get(address);
            double was = isFloatCell(address) ? Float.intBitsToFloat(entry.getValue()) : entry.getValue();
            double is = isFloatCell(address) ? Float.intBitsToFloat(now) : now;
            boolean keep;
            switch (action) {
            case 1: keep = is > was; break;
            case 2: keep = is < was; break;
            case 3: keep = is != was; break;
            case 4: keep = is == was; break;
            case 5: keep = is >= min && is <= max; break;
            default: keep = false; break;
            }
            if (keep) {
                kept.put(address, now);
            }
        }
        results.clear();
        results.putAll(kept);
        return results.size();
    }

    /** Writes the value to every result; lock keeps it there against the game's writes. */
    synchronized int writeResults(String text, boolean lock) {
        List<Integer> addresses = new ArrayList<>(results.keySet());
        write(addresses, text, lock);
        for (int address : addresses) {
            results.put(address, get(address));
        }
        return addresses.size();
    }

    /** Writes the value to the addresses, as int or float as each cell holds; lock or unlock them. */
    synchronized int write(List<Integer> addresses, String text, boolean lock) {
        Value value = Value.parse(text);
        int written = 0;
        for (int address : addresses) {
            Region region = find(address);
            if (value == null || region == null) {
                continue;
            }
            int index = (address - region.base) / 4;
            int bits = region.floats[index]
                    ? Float.floatToIntBits(value.isFloat ? value.f : value.i)
                    : (value.isFloat ? (int) value.f : value.i);
            region.words[index] = bits;
            if (lock) {
                locks.put(address, bits);
            } else {
                locks.remove(address);
            }
            written++;
        }
        return written;
    }

    /** The hand-added addresses (those that are mapped), as the result window holds them. */
    synchronized void setAdded(List<Integer> addresses) {
        added.clear();
        for (int address : new LinkedHashSet<>(addresses)) {
            if (find(address) != null) {
                added.add(address);
            }
        }
    }

    /** Drops the selected results; the hand-added addresses become those kept. */
    synchronized void delete(List<Integer> selected, List<Integer> keptAdded) {
        results.keySet().removeAll(selected);
        setAdded(keptAdded);
    }

    /**
     * The result list for the result window: int modules; each a string title, int n and n
     * entries {int address; int tag (0 int, 1 float); 4-byte value}. Module 0 holds the hand-added
     * addresses, then one module a region with results.
     */
    synchronized byte[] groups() {
        List<String> titles = new ArrayList<>();
        List<List<Integer>> members = new ArrayList<>();
        titles.add("手动添加");
        members.add(new ArrayList<>(added));
        for (Region region : regions) {
            List<Integer> inRegion = new ArrayList<>();
            for (int address : results.keySet()) {
                if (region.contains(address)) {
                    inRegion.add(address);
                }
            }
            if (!inRegion.isEmpty()) {
                titles.add(region.name);
                members.add(inRegion);
            }
        }
        int size = 4;
        for (int m = 0; m < titles.size(); m++) {
            size += 8 + titles.get(m).getBytes(StandardCharsets.UTF_8).length + 12 * members.get(m).size();
        }
        ByteBuffer buffer = ByteBuffer.allocate(size);
        buffer.putInt(titles.size());
        for (int m = 0; m < titles.size(); m++) {
            byte[] title = titles.get(m).getBytes(StandardCharsets.UTF_8);
            buffer.putInt(title.length).put(title);
            buffer.putInt(members.get(m).size());
            for (int address : members.get(m)) {
                putEntry(buffer, address);
            }
        }
        return buffer.array();
    }

    /** The 16 cells on each side of an address: int n, n entries as in groups(). */
    synchronized byte[] nearby(int address) {
        Region region = find(address & ~3);
        if (region == null) {
            return ByteBuffer.allocate(4).putInt(0).array();
        }
        int index = ((address & ~3) - region.base) / 4;
        int from = Math.max(0, index - 16);
        int to = Math.min(region.words.length - 1, index + 16);
        ByteBuffer buffer = ByteBuffer.allocate(4 + 12 * (to - from + 1));
        buffer.putInt(to - from + 1);
        for (int i = from; i <= to; i++) {
            putEntry(buffer, region.base + 4 * i);
        }
        return buffer.array();
    }

    private void putEntry(ByteBuffer buffer, int address) {
        buffer.putInt(address).putInt(isFloatCell(address) ? 1 : 0).putInt(get(address));
    }

    synchronized String info() {
        int cells = 0;
        for (Region region : regions) {
            cells += region.words.length;
        }
        return String.format("进程%d %s：%dKB内存，%d个结果", pid, packageName, cells * 4 / 1024, results.size());
    }
}

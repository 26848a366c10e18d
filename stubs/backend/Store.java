/*
 * Part of the backend stand-in (see BackendServer): its data, kept in memory as named collections
 * of JSON objects, seeded at start from the data files stubs/backend/*.json (one an area).
 */
package backend;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class Store {

    private static final Map<String, List<JSONObject>> collections = new HashMap<>();
    private static long nextId = 1000;

    static synchronized void load() throws IOException {
        File[] files = new File("stubs/backend").listFiles((dir, name) -> name.endsWith(".json"));
        for (File file : files) {
            load(file);
        }
    }

    private static void load(File file) throws IOException {
        try (FileInputStream in = new FileInputStream(file)) {
            JSONObject seed = new JSONObject(new String(BackendServer.readAll(in), StandardCharsets.UTF_8));
            for (Iterator<String> names = seed.keys(); names.hasNext(); ) {
                String name = names.next();
                JSONArray items = seed.getJSONArray(name);
                for (int i = 0; i < items.length(); i++) {
                    all(name).add(items.getJSONObject(i));
                }
            }
        } catch (org.json.JSONException e) {
            throw new IOException(e);
        }
    }

    /** The live list of a collection (created empty on first use). */
    public static synchronized List<JSONObject> all(String collection) {
        return collections.computeIfAbsent(collection, k -> new ArrayList<>());
    }

    /** Adds an object, giving it a new "id" when it has none. */
    public static synchronized JSONObject add(String collection, JSONObject item) throws org.json.JSONException {
        if (!item.has("id")) {
            item.put("id", nextId++);
        }
        all(collection).add(item);
        return item;
    }

    /** Removes the object (the same instance) from a collection; true when it was there. */
    public static synchronized boolean remove(String collection, JSONObject item) {
        return all(collection).remove(item);
    }

    /** The objects whose field equals the value (compared as text). */
    public static synchronized List<JSONObject> where(String collection, String field, Object value) {
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject item : all(collection)) {
            if (String.valueOf(value).equals(item.optString(field))) {
                found.add(item);
            }
        }
        return found;
    }

    /** The first object whose field equals the value, or null. */
    public static synchronized JSONObject find(String collection, String field, Object value) {
        List<JSONObject> found = where(collection, field, value);
        return found.isEmpty() ? null : found.get(0);
    }
}

/*
 * Part of the backend stand-in (see BackendServer): the push and activation endpoints.
 */
package backend;

import org.json.JSONObject;

class PushApi {

    static void register() {
        // the activation report: stores the first-start time once per device
        BackendServer.route("api.example", "/activation/time", request -> {
            String device = request.get("device_code");
            if (Store.find("activations", "device_code", device) == null) {
                Store.add("activations", new JSONObject().put("device_code", device).put("time", request.get("time")));
            }
            return new JSONObject().put("status", 1);
        });
    }
}

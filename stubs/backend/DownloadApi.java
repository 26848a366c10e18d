// Part of the backend stand-in (see BackendServer): the download endpoints.
package backend;

import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyStore;
import java.util.Iterator;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * The no-root patch host (reg.gamepatch.example): the patch list, which the app fetches by https,
 * and the patch files it names. Patches live in "patches" (seeded from download.json): a game
 * build's versionCode and channel key, the file name, and the files the patch zip holds (path to
 * text). The list and each zip are built from the store when asked for, so a patch added to the
 * store is listed and served.
 */
class DownloadApi {

    static final String PATCH_HOST = "reg.gamepatch.example";
    private static final char[] PASSWORD = "changeit".toCharArray();

    static void register() throws IOException {
        BackendServer.route(PATCH_HOST, "/game/2015/02/06/root/BoomBeachPatch.json", DownloadApi::patchList);
        BackendServer.route(PATCH_HOST, "/patch/download", DownloadApi::patchFile);
        startTls();
    }

    /** {versionCode: {channel: {patchURL}}} over every stored patch. */
    static Object patchList(BackendServer.Request request) throws Exception {
        JSONObject list = new JSONObject();
        for (JSONObject patch : Store.all("patches")) {
            String version = String.valueOf(patch.getInt("versionCode"));
            JSONObject channels = list.optJSONObject(version);
            if (channels == null) {
                channels = new JSONObject();
                list.put(version, channels);
            }
            channels.put(patch.getString("channel"), new JSONObject()
                    .put("patchURL", "http://" + PATCH_HOST + "/patch/download?file=" + patch.getString("file")));
        }
        return list;
    }

    /** file: the patch of that name as a zip of its files; 404 for an unknown name. */
    static Object patchFile(BackendServer.Request request) throws Exception {
        JSONObject patch = Store.find("patches", "file", request.get("file"));
        if (patch == null) {
            return null;
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            JSONObject files = patch.getJSONObject("files");
            for (Iterator<String> names = files.keys(); names.hasNext(); ) {
                String name = names.next();
                zip.putNextEntry(new ZipEntry(name));
                zip.write(files.getString(name).getBytes(StandardCharsets.UTF_8));
                zip.closeEntry();
            }
        }
        return bytes.toByteArray();
    }

    /**
     * The same routes over https on port 443, with a certificate for the patch host made here
     * (keytool), and the JVM told to trust it besides its usual authorities.
     */
    private static void startTls() throws IOException {
        try {
            File dir = Files.createTempDirectory("stub-tls").toFile();
            File keyFile = new File(dir, "server.p12");
            Process keytool = new ProcessBuilder(System.getProperty("java.home") + "/bin/keytool",
                    "-genkeypair", "-alias", "server", "-keyalg", "RSA", "-keysize", "2048",
                    "-dname", "CN=" + PATCH_HOST, "-ext", "SAN=dns:" + PATCH_HOST, "-validity", "3650",
                    "-storetype", "PKCS12", "-keystore", keyFile.getPath(),
                    "-storepass", new String(PASSWORD), "-keypass", new String(PASSWORD))
                    .redirectErrorStream(true).start();
            byte[] output = BackendServer.readAll(keytool.getInputStream());
            if (keytool.waitFor() != 0) {
                throw new IOException("keytool: " + new String(output, StandardCharsets.UTF_8));
            }
            KeyStore keys = KeyStore.getInstance("PKCS12");
            try (InputStream in = new FileInputStream(keyFile)) {
                keys.load(in, PASSWORD);
            }
            KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            keyManagers.init(keys, PASSWORD);
            SSLContext context = SSLContext.getInstance("TLS");
            context.init(keyManagers.getKeyManagers(), null, null);
            HttpsServer server = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 443), 0);
            server.setHttpsConfigurator(new HttpsConfigurator(context));
            server.createContext("/", BackendServer::serveTls);
            server.start();

            KeyStore trust = KeyStore.getInstance("PKCS12");
            try (InputStream in = new FileInputStream(System.getProperty("java.home") + "/lib/security/cacerts")) {
                trust.load(in, PASSWORD);
            } catch (IOException e) {
                trust.load(null, null);
            }
            trust.setCertificateEntry("stub-" + PATCH_HOST, keys.getCertificate("server"));
            File trustFile = new File(dir, "trust.p12");
            try (OutputStream out = new FileOutputStream(trustFile)) {
                trust.store(out, PASSWORD);
            }
            System.setProperty("javax.net.ssl.trustStore", trustFile.getPath());
            System.setProperty("javax.net.ssl.trustStorePassword", new String(PASSWORD));
            System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
        } catch (IOException e) {
            throw e;
        } catch (Exception e) {
            throw new IOException(e);
        }
    }
}

// Stand-in for Amazon S3 and Amazon Cognito Identity (not the real services), for tests and local runs.
package com.renteno.stubs;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.DirectoryStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * Stands in for the two AWS services the app's utils/StorageUtils reaches (an AmazonS3Client with
 * TransferUtility, signed with CognitoCachingCredentialsProvider); it is NOT AWS. One HTTPS server
 * on 127.0.0.1 (port 443, as the SDK's https URLs have no port) answers both:
 * <ul>
 * <li>S3, in memory: it starts with each file of {@link #MEDIA} under its file name in
 * {@link #BUCKET} (the seeded photos, avatars, videos and image ad of stubs/seed.json).
 * PUT stores the body under bucket and key, GET and HEAD return it with its
 * Content-Type and an ETag that is the hex MD5 of the body (the SDK checks it), a missing key is
 * 404 NoSuchKey. Path style (s3[.region].amazonaws.com/bucket/key) and virtual-hosted style
 * (bucket.s3[.region].amazonaws.com/key) both work. A HEAD on a bucket answers its region,
 * us-east-2. Nothing is signed or checked.</li>
 * <li>Cognito Identity (cognito-identity.*): POST with X-Amz-Target
 * AWSCognitoIdentityService.GetId or .GetCredentialsForIdentity answers an IdentityId and
 * temporary Credentials valid for an hour. Nothing is checked.</li>
 * </ul>
 * The app's JVMs reach it through stubs/hosts (-Djdk.net.hosts.file) and trust its self-signed
 * certificate for {@link #NAMES} through {@link #TRUSTSTORE} (-Djavax.net.ssl.trustStore); keytool
 * makes the keystore and the truststore at start unless both are there.
 *
 * Tests: {@code StorageServer s = StorageServer.start(443); ... s.stop();}.
 * Standalone: {@code java -cp <test classes>:<gson.jar> com.renteno.stubs.StorageServer [port]}.
 */
public class StorageServer {

    public static final int DEFAULT_PORT = 443;
    /** The names the certificate is made for: those stubs/hosts points at this machine. */
    static final String[] NAMES = {"localhost", "s3.amazonaws.com", "s3.us-east-2.amazonaws.com",
            "example-bucket.s3.amazonaws.com", "example-bucket.s3.us-east-2.amazonaws.com",
            "example-bucket.s3-us-west-1.amazonaws.com", "cognito-identity.us-east-2.amazonaws.com"};
    public static final Path KEYSTORE = Paths.get("target", "storage-keystore.p12");
    public static final Path TRUSTSTORE = Paths.get("target", "storage-truststore.jks");
    /** The folder whose files are in BUCKET from the start. */
    public static final Path MEDIA = Paths.get("stubs", "media");
    /** The app's bucket (AppConstants.S3_PROFILE_BUCKET). */
    static final String BUCKET = "example-bucket";
    private static final String PASSWORD = "changeit";
    private static final Pattern VIRTUAL_HOST = Pattern.compile("(.+)\\.s3[.-].*");

    private final HttpsServer https;
    private final Map<String, Stored> objects = new HashMap<>();

    private record Stored(byte[] body, String type) {
    }

    private StorageServer(HttpsServer https) {
        this.https = https;
    }

    /** Starts a server on 127.0.0.1:port holding the files of MEDIA, making the certificate first if needed. */
    public static StorageServer start(int port) throws IOException, GeneralSecurityException {
        makeCertificate();
        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (InputStream in = Files.newInputStream(KEYSTORE)) {
            keys.load(in, PASSWORD.toCharArray());
        }
        KeyManagerFactory managers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        managers.init(keys, PASSWORD.toCharArray());
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(managers.getKeyManagers(), null, null);
        HttpsServer https = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        https.setHttpsConfigurator(new HttpsConfigurator(ssl));
        StorageServer server = new StorageServer(https);
        try (DirectoryStream<Path> files = Files.newDirectoryStream(MEDIA)) {
            for (Path file : files) {
                String name = file.getFileName().toString();
                server.objects.put(BUCKET + "/" + name, new Stored(Files.readAllBytes(file),
                        name.endsWith(".mp4") ? "video/mp4" : "image/png"));
            }
        }
        https.createContext("/", server::handle);
        https.start();
        return server;
    }

    /** Makes a self-signed certificate for NAMES (KEYSTORE) and a truststore holding it, unless both exist. */
    public static synchronized void makeCertificate() throws IOException {
        if (Files.exists(KEYSTORE) && Files.exists(TRUSTSTORE)) {
            return;
        }
        Files.createDirectories(KEYSTORE.getParent());
        Files.deleteIfExists(KEYSTORE);
        Files.deleteIfExists(TRUSTSTORE);
        Path cert = KEYSTORE.resolveSibling("storage.crt");
        keytool("-genkeypair", "-alias", "storage", "-keyalg", "RSA", "-keysize", "2048", "-validity", "3650",
                "-dname", "CN=" + NAMES[1], "-ext", "SAN=ip:127.0.0.1,dns:" + String.join(",dns:", NAMES),
                "-storetype", "PKCS12", "-keystore", KEYSTORE.toString(), "-storepass", PASSWORD);
        keytool("-exportcert", "-alias", "storage", "-keystore", KEYSTORE.toString(), "-storepass", PASSWORD,
                "-file", cert.toString());
        keytool("-importcert", "-noprompt", "-alias", "storage", "-file", cert.toString(),
                "-storetype", "JKS", "-keystore", TRUSTSTORE.toString(), "-storepass", PASSWORD);
    }

    private static void keytool(String... args) throws IOException {
        List<String> command = new ArrayList<>();
        command.add(Paths.get(System.getProperty("java.home"), "bin", "keytool").toString());
        command.addAll(Arrays.asList(args));
        Process process = new ProcessBuilder(command).redirectErrorStream(true).start();
        String output = new String(process.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        try {
            if (process.waitFor() != 0) {
                throw new IOException("keytool failed: " + output);
            }
        } catch (InterruptedException e) {
            throw new IOException(e);
        }
    }

    public void stop() {
        https.stop(0);
    }

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT;
        start(port);
        System.out.println("S3 and Cognito stand-in on https://127.0.0.1:" + port + "/, truststore " + TRUSTSTORE);
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String host = String.valueOf(ex.getRequestHeaders().getFirst("Host")).replaceFirst(":\\d+$", "");
            byte[] body = ex.getRequestBody().readAllBytes();
            if (host.startsWith("cognito-identity.")) {
                cognito(ex);
            } else {
                s3(ex, host, body);
            }
        } catch (RuntimeException e) {
            send(ex, 500, "text/plain", e.toString().getBytes(StandardCharsets.UTF_8));
        }
    }

    /**
     * Any Authorization header and SigV4 signature is ignored, and every bucket accepts reads and
     * writes, unlike S3, which answers 403 SignatureDoesNotMatch when a signature does not verify.
     */
    private void s3(HttpExchange ex, String host, byte[] body) throws IOException {
        String path = ex.getRequestURI().getPath().substring(1);
        String bucket;
        String key;
        Matcher virtual = VIRTUAL_HOST.matcher(host);
        if (virtual.matches()) {
            bucket = virtual.group(1);
            key = path;
        } else {
            int slash = path.indexOf('/');
            bucket = slash < 0 ? path : path.substring(0, slash);
            key = slash < 0 ? "" : path.substring(slash + 1);
        }
        String method = ex.getRequestMethod();
        if (method.equals("PUT") && !key.isEmpty()) {
            synchronized (this) {
                objects.put(bucket + "/" + key, new Stored(body, ex.getRequestHeaders().getFirst("Content-Type")));
            }
            ex.getResponseHeaders().set("ETag", etag(body));
            send(ex, 200, null, new byte[0]);
            return;
        }
        // Every method other than PUT, GET and HEAD gets 405 here, so a multipart upload (POST
        // with ?uploads) or a DELETE fails where S3 would accept it. A PUT on a bare bucket also
        // ends here instead of creating the bucket, and query strings are never read.
        if (!method.equals("GET") && !method.equals("HEAD")) {
            send(ex, 405, "application/xml", error("MethodNotAllowed", method));
            return;
        }
        // Any bucket name gets 200 and the same region, even one that holds nothing, where S3
        // answers with the bucket's own region or 404 for a bucket that does not exist.
        if (key.isEmpty() && method.equals("HEAD")) {
            // HeadBucket: before signing with SigV4 the SDK asks s3-us-west-1 for the bucket's region.
            ex.getResponseHeaders().set("x-amz-bucket-region", "us-east-2");
            send(ex, 200, null, new byte[0]);
            return;
        }
        Stored stored;
        synchronized (this) {
            stored = objects.get(bucket + "/" + key);
        }
        // A GET on a bucket with no key looks up bucket + "/" and so answers 404 NoSuchKey, where
        // S3 would return a listing of the bucket's objects.
        if (stored == null) {
            send(ex, 404, "application/xml", error("NoSuchKey", bucket + "/" + key));
            return;
        }
        ex.getResponseHeaders().set("ETag", etag(stored.body));
        // An object put without a Content-Type comes back as application/octet-stream, where S3
        // defaults to binary/octet-stream.
        send(ex, 200, stored.type != null ? stored.type : "application/octet-stream", stored.body);
    }

    private void cognito(HttpExchange ex) throws IOException {
        String target = String.valueOf(ex.getRequestHeaders().getFirst("X-Amz-Target"));
        JsonObject answer = new JsonObject();
        // The request body, with its IdentityPoolId and logins, is ignored, so every caller gets
        // the same IdentityId and credentials. Cognito gives each identity its own and rejects an
        // unknown pool.
        if (target.endsWith(".GetId") || target.endsWith(".GetCredentialsForIdentity")) {
            answer.addProperty("IdentityId", "us-east-2:00000000-0000-0000-0000-000000000001");
        }
        if (target.endsWith(".GetCredentialsForIdentity")) {
            JsonObject credentials = new JsonObject();
            credentials.addProperty("AccessKeyId", "STUBACCESSKEYID");
            credentials.addProperty("SecretKey", "stub-secret-key");
            credentials.addProperty("SessionToken", "stub-session-token");
            credentials.addProperty("Expiration", System.currentTimeMillis() / 1000 + 3600);
            answer.add("Credentials", credentials);
        }
        if (answer.size() == 0) {
            answer.addProperty("__type", "UnknownOperationException");
            send(ex, 400, "application/x-amz-json-1.1", answer.toString().getBytes(StandardCharsets.UTF_8));
        } else {
            send(ex, 200, "application/x-amz-json-1.1", answer.toString().getBytes(StandardCharsets.UTF_8));
        }
    }

    /** Sends the answer; for HEAD only its headers, with the Content-Length of the body. */
    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        if (type != null) {
            ex.getResponseHeaders().set("Content-Type", type);
        }
        if (ex.getRequestMethod().equals("HEAD")) {
            ex.getResponseHeaders().set("Content-Length", String.valueOf(body.length));
            ex.sendResponseHeaders(status, -1);
        } else {
            ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        }
        try (OutputStream out = ex.getResponseBody()) {
            if (!ex.getRequestMethod().equals("HEAD")) {
                out.write(body);
            }
        }
    }

    private static byte[] error(String code, String message) {
        return ("<?xml version=\"1.0\" encoding=\"UTF-8\"?><Error><Code>" + code + "</Code><Message>" + message
                + "</Message></Error>").getBytes(StandardCharsets.UTF_8);
    }

    private static String etag(byte[] body) {
        try {
            byte[] md5 = MessageDigest.getInstance("MD5").digest(body);
            return "\"" + String.format("%032x", new BigInteger(1, md5)) + "\"";
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }
}

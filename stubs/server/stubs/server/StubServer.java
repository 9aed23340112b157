/*
 * Stand-in for the maker's API server (not available here), for BASE_API_URL
 * http://127.0.0.1:18080/ and the web container's pages under /h5/ (and /adminh5/, the managers' home).
 *
 * It CANNOT read phone-user passwords: the app RSA-encrypts them with its public key and this
 * server has no private key. So a phone user's password is only checked to be present; what it
 * does check is the user, the captcha (image + uuid, one use) and the SMS codes. Manager
 * passwords arrive in plain text and are checked against stubs/data/managers.properties.
 *
 * Configured from stubs/data (or -Dstubs.data=DIR): managers.properties, privacy_policy.json,
 * app_update.json, h5/. SMS codes it generates are printed to standard output.
 * Start: java stubs.server.StubServer [port]   (tests: StubServer.start(port) / stop()).
 */
package stubs.server;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.util.Base64;
import java.util.Map;
import java.util.Properties;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import javax.imageio.ImageIO;

public final class StubServer {
    /** The last API request: method, path, token and device headers, body. Read by the tests. */
    public static volatile String[] lastRequest;

    private static HttpServer server;
    private static final SecureRandom RANDOM = new SecureRandom();
    private static final Gson GSON = new Gson();
    private static final Map<String, String> captchas = new ConcurrentHashMap<>();
    private static final Map<String, String> smsCodes = new ConcurrentHashMap<>();
    private static final Map<String, String> verified = new ConcurrentHashMap<>();
    /** Phone users: mobile -> encrypted password as last sent (unreadable here). */
    private static final Map<String, String> users = new ConcurrentHashMap<>();

    public static void main(String[] args) throws IOException {
        start(args.length > 0 ? Integer.parseInt(args[0]) : 18080);
        System.out.println("[stub-server] listening on http://127.0.0.1:" + server.getAddress().getPort() + "/");
    }

    public static synchronized void start(int port) throws IOException {
        System.setProperty("java.awt.headless", "true");
        // each start is a fresh server: no captchas, codes or users from an earlier run
        captchas.clear();
        smsCodes.clear();
        verified.clear();
        users.clear();
        lastRequest = null;
        // Another test run on this machine may hold the port for a while: wait for it (up to 2 min).
        for (int tries = 0; ; tries++) {
            try {
                server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
                break;
            } catch (java.net.BindException e) {
                if (tries == 240) throw e;
                try {
                    Thread.sleep(500);
                } catch (InterruptedException ie) {
                    throw e;
                }
            }
        }
        server.createContext("/", StubServer::handle);
        server.start();
    }

    public static synchronized void stop() {
        if (server != null) server.stop(0);
        server = null;
    }

    private static Path data(String name) {
        return Paths.get(System.getProperty("stubs.data", "stubs/data"), name);
    }

    private static void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        try {
            if (path.startsWith("/h5/") || path.startsWith("/adminh5/")) {
                page(ex, path.startsWith("/h5/") && !path.equals("/h5/") ? path.substring(1) : "h5/index.html");
                return;
            }
            String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            lastRequest = new String[]{ex.getRequestMethod(), path,
                    ex.getRequestHeaders().getFirst("token"), ex.getRequestHeaders().getFirst("device"), body};
            JsonObject in = body.isEmpty() ? new JsonObject() : JsonParser.parseString(body).getAsJsonObject();
            reply(ex, answer(path, in));
        } catch (RuntimeException e) {
            reply(ex, fail(500, "服务器错误: " + e));
        }
    }

    private static JsonObject answer(String path, JsonObject in) throws IOException {
        switch (path) {
            case "/captchaImage": return captcha();
            case "/app/sms/send": {
                String mobile = str(in, "mobile");
                if (!mobile.matches("\\d{11}")) return fail(500, "手机号格式错误");
                String code = String.format("%04d", RANDOM.nextInt(10000));
                smsCodes.put(mobile, code);
                System.out.println("[stub-server] SMS code for " + mobile + ": " + code);
                return ok("验证码已发送");
            }
            case "/app/sms/verify": {
                String mobile = str(in, "mobile");
                if (!takeSmsCode(mobile, str(in, "smsCode"))) return fail(500, "验证码错误或已失效");
                String token = UUID.randomUUID().toString();
                verified.put(mobile, token);
                return ok(token);
            }
            case "/app/register": {
                String mobile = str(in, "mobile");
                if (users.containsKey(mobile)) return fail(500, "该手机号已注册");
                if (!takeSmsCode(mobile, str(in, "smsCode"))) return fail(500, "验证码错误或已失效");
                if (str(in, "password").isEmpty()) return fail(500, "密码不能为空");
                users.put(mobile, str(in, "password"));
                return ok("注册成功");
            }
            case "/app/resetPassword": {
                String mobile = str(in, "mobile");
                if (!users.containsKey(mobile)) return fail(500, "用户不存在");
                if (verified.remove(mobile) == null) return fail(500, "请先验证短信验证码");
                if (str(in, "password").isEmpty()) return fail(500, "密码不能为空");
                users.put(mobile, str(in, "password"));
                return ok("重置成功");
            }
            case "/app/login": {
                String mobile = str(in, "username");
                if ("0".equals(str(in, "loginType"))) {
                    if (!takeSmsCode(mobile, str(in, "smsCode"))) return fail(500, "验证码错误或已失效");
                    users.putIfAbsent(mobile, "");
                } else {
                    if (!takeCaptcha(str(in, "uuid"), str(in, "code"))) return fail(500, "图形验证码错误或已失效");
                    if (!users.containsKey(mobile)) return fail(500, "用户不存在");
                    if (str(in, "password").isEmpty()) return fail(500, "密码不能为空");
                }
                JsonObject data = new JsonObject();
                data.addProperty("token", issueToken(mobile));
                data.addProperty("url", "http://127.0.0.1:" + server.getAddress().getPort() + "/h5/index.html");
                data.addProperty("updatePwd", "0");
                return ok(data);
            }
            case "/app/manager/login": {
                if (!takeCaptcha(str(in, "uuid"), str(in, "code"))) return fail(500, "图形验证码错误或已失效");
                Properties managers = new Properties();
                try (Reader r = Files.newBufferedReader(data("managers.properties"))) {
                    managers.load(r);
                }
                String name = str(in, "username");
                if (!str(in, "password").equals(managers.getProperty(name))) return fail(500, "用户名或密码错误");
                JsonObject data = new JsonObject();
                data.addProperty("access_token", issueToken(name));
                data.addProperty("url", "");
                return ok(data);
            }
            case "/app/privacy/policy": return ok(JsonParser.parseString(Files.readString(data("privacy_policy.json"))));
            case "/app/version/latest": return ok(JsonParser.parseString(Files.readString(data("app_update.json"))));
            default: return fail(404, "接口不存在: " + path);
        }
    }

    private static JsonObject captcha() throws IOException {
        String chars = "ABCDEFGHJKLMNPQRSTUVWXYZ23456789";
        StringBuilder code = new StringBuilder();
        for (int i = 0; i < 4; i++) code.append(chars.charAt(RANDOM.nextInt(chars.length())));
        BufferedImage image = new BufferedImage(120, 40, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, 120, 40);
        g.setColor(new Color(30, 60, 140));
        g.setFont(new Font(Font.SANS_SERIF, Font.BOLD, 28));
        g.drawString(code.toString(), 14, 30);
        g.dispose();
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        String uuid = UUID.randomUUID().toString();
        captchas.put(uuid, code.toString());
        JsonObject out = fail(200, "操作成功");
        out.addProperty("img", Base64.getEncoder().encodeToString(png.toByteArray()));
        out.addProperty("uuid", uuid);
        return out;
    }

    /** The code matches the captcha of that uuid (any case); a captcha is good for one try. */
    private static boolean takeCaptcha(String uuid, String code) {
        String expected = captchas.remove(uuid);
        return expected != null && expected.equalsIgnoreCase(code);
    }

    /** The code matches the one sent to that mobile; a code is used up once it matches. */
    private static boolean takeSmsCode(String mobile, String code) {
        return !code.isEmpty() && smsCodes.remove(mobile, code);
    }

    private static String issueToken(String user) {
        String token = UUID.randomUUID().toString().replace("-", "");
        System.out.println("[stub-server] token for " + user + ": " + token);
        return token;
    }

    private static String str(JsonObject in, String key) {
        JsonElement e = in.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static JsonObject ok(Object data) {
        JsonObject out = fail(200, "操作成功");
        out.add("data", data instanceof JsonElement ? (JsonElement) data : GSON.toJsonTree(data));
        return out;
    }

    private static JsonObject fail(int code, String msg) {
        JsonObject out = new JsonObject();
        out.addProperty("code", code);
        out.addProperty("msg", msg);
        return out;
    }

    private static void reply(HttpExchange ex, JsonObject json) throws IOException {
        send(ex, 200, "application/json;charset=utf-8", json.toString().getBytes(StandardCharsets.UTF_8));
    }

    private static void page(HttpExchange ex, String name) throws IOException {
        Path file = data(name).normalize();
        if (!file.startsWith(data("h5").normalize()) || !Files.isRegularFile(file)) {
            send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            return;
        }
        send(ex, 200, name.endsWith(".html") ? "text/html;charset=utf-8" : "application/octet-stream", Files.readAllBytes(file));
    }

    private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }
}

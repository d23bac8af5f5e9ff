/*
 * A stand-in for the electoral court's candidate service, reached through the HTTP proxy setting:
 * a record from candidatos.json (404 if that UF has no such id), or foto.png for a .png path.
 */
package stubs;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CandidatoService {

    private static final Pattern BUSCAR = Pattern.compile(".*/candidatura/buscar/2018/(\\w+)/2022802018/candidato/(\\w+)");

    public static HttpServer start(int port) throws IOException {
        JsonObject candidatos = JsonParser.parseString(Files.readString(Path.of("stubs/candidatos.json"))).getAsJsonObject();
        byte[] foto = Files.readAllBytes(Path.of("stubs/foto.png"));
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            Matcher buscar = BUSCAR.matcher(path);
            byte[] body = path.endsWith(".png") ? foto : null;
            if (buscar.matches() && candidatos.has(buscar.group(1))) {
                for (JsonElement candidato : candidatos.getAsJsonArray(buscar.group(1))) {
                    if (candidato.getAsJsonObject().get("id").getAsString().equals(buscar.group(2))) {
                        body = candidato.toString().getBytes(StandardCharsets.UTF_8);
                    }
                }
            }
            exchange.getResponseHeaders().set("Content-Type", body == foto ? "image/png" : "application/json");
            exchange.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length);
            exchange.getResponseBody().write(body == null ? new byte[0] : body);
            exchange.close();
        });
        server.start();
        return server;
    }
}

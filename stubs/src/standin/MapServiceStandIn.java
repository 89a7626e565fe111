/*
 * Stand-in for the map service (not the real service), so that the SDK can be run and tested here.
 * One port serves all that the SDK sends: a connection that starts with "JAVA" speaks the Java object
 * protocol (ObjectSession); any other is HTTP: GET /gexservlets/gex?... or /gexservlets/meta?... with
 * the parameters encoded as GexEncryptor does, or a POST of a serialized protocol Request (RequestHandlers).
 * Its answers are computed from each request and the data set in standin.sql.
 *
 * Start: mvn -q test-compile exec:java -Dexec.mainClass=standin.MapServiceStandIn -Dexec.args=PORT
 * (or -Dstandin.port=PORT); it listens on 127.0.0.1.
 */
package standin;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.zalderia.sdk.protocol.Request;

public class MapServiceStandIn {
    /** The version this server reports to a ping and to the object protocol's handshake. */
    public static final String VERSION = "4.2.2";

    private final ServerSocket mServer;
    private final StandInData mData;

    public MapServiceStandIn(int pPort) throws IOException, SQLException {
        mData = new StandInData();
        mServer = new ServerSocket(pPort, 50, InetAddress.getLoopbackAddress());
    }

    public static void main(String[] pArgs) throws Exception {
        int port = Integer.parseInt(pArgs.length > 0 ? pArgs[0] : System.getProperty("standin.port", "8090"));
        MapServiceStandIn server = new MapServiceStandIn(port);
        System.out.println("stand-in map service listening on 127.0.0.1:" + server.getPort());
        server.serve();
    }

    public int getPort() {
        return mServer.getLocalPort();
    }

    /** Serves in a background thread; for tests. */
    public MapServiceStandIn start() {
        Thread t = new Thread(this::serve, "stand-in");
        t.setDaemon(true);
        t.start();
        return this;
    }

    private void serve() {
        while (!mServer.isClosed()) {
            try {
                Socket socket = mServer.accept();
                Thread t = new Thread(() -> handle(socket), "stand-in connection");
                t.setDaemon(true);
                t.start();
            } catch (IOException ioEx) {
                System.err.println("stand-in: accept failed: " + ioEx);
            }
        }
    }

    private void handle(Socket pSocket) {
        try (Socket socket = pSocket) {
            InputStream in = new BufferedInputStream(socket.getInputStream());
            byte[] head = in.readNBytes(4);
            if (new String(head, StandardCharsets.ISO_8859_1).equals("JAVA")) {
                new ObjectSession(mData).serve(in, socket.getOutputStream());
            } else {
                http(new String(head, StandardCharsets.ISO_8859_1) + readLine(in), in, socket);
            }
        } catch (Exception ex) {
            System.err.println("stand-in: connection ended: " + ex);
        }
    }

    private void http(String pRequestLine, InputStream pIn, Socket pSocket) throws Exception {
        int length = 0;
        for (String header = readLine(pIn); !header.isEmpty(); header = readLine(pIn)) {
            if (header.toLowerCase().startsWith("content-length:")) {
                length = Integer.parseInt(header.substring(15).trim());
            }
        }
        String[] parts = pRequestLine.split(" ");
        String target = parts[1];
        int q = target.indexOf('?');
        String path = q < 0 ? target : target.substring(0, q);
        String status = "200 OK";
        String[] type = {"text/plain"};
        byte[] body;
        if (!path.equals("/gexservlets/gex") && !path.equals("/gexservlets/meta")) {
            status = "404 Not Found";
            body = text("error: no such path " + path);
        } else if (parts[0].equals("POST")) {
            Request req = (Request) new ObjectInputStream(new ByteArrayInputStream(pIn.readNBytes(length))).readObject();
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            ObjectOutputStream oos = new ObjectOutputStream(bytes);
            oos.writeObject(new RequestHandlers(mData).handle(req, pSocket.getLocalAddress().getHostAddress(), getPort()));
            oos.close();
            type[0] = "application/x-java-serialized-object";
            body = bytes.toByteArray();
        } else {
            String query = q < 0 ? "" : target.substring(q + 1);
            // A plain query (the ping) has '='; an encoded one has none.
            body = get(params(query.contains("=") ? query
                    : new String(Base64.getUrlDecoder().decode(query), StandardCharsets.UTF_8)), type);
        }
        OutputStream out = pSocket.getOutputStream();
        out.write(("HTTP/1.1 " + status + "\r\nContent-Type: " + type[0] + "\r\nContent-Length: " + body.length
                + "\r\nConnection: close\r\n\r\n").getBytes(StandardCharsets.ISO_8859_1));
        out.write(body);
        out.flush();
    }

    /** Answers a GET command; pType[0] is set to the content type of the answer. */
    private byte[] get(Map<String, String> pParams, String[] pType) throws Exception {
        if (pParams.containsKey("ping")) {
            return text("info: " + VERSION);
        }
        String cmd = pParams.getOrDefault("cmd", "");
        switch (cmd) {
            case "extent": {
                double[] e = extent(pParams);
                return text("xul=" + e[0] + ",yul=" + e[1] + ",xlr=" + e[2] + ",ylr=" + e[3]);
            }
            case "checkextent": {
                int ls = Integer.parseInt(pParams.get("ls"));
                if (!mData.knowsLayerStack(ls)) {
                    return text("error: ls " + ls + " is not in the enum of layer stacks");
                }
                return text(mData.imageInfo(ls, area(pParams), 2).isEmpty() ? "0" : "1");
            }
            case "info":
                return lines(mData.imageInfo(Integer.parseInt(pParams.get("ls")), area(pParams),
                        Integer.parseInt(pParams.get("extentset"))));
            case "clientinfo":
                return lines(mData.clientInfo(pParams.get("id"), pParams.get("type")));
            case "locate": {
                String[] fields = new String[StandInData.PLACE_FIELDS.length];
                for (int i = 0; i < fields.length; i++) {
                    String value = pParams.get(StandInData.PLACE_FIELDS[i]);
                    fields[i] = (value == null || value.isEmpty() || value.equals("null")) ? null : value;
                }
                int max = pParams.containsKey("maxresults") ? Integer.parseInt(pParams.get("maxresults")) : Integer.MAX_VALUE;
                List<Object[]> places = (fields[0] == null && pParams.containsKey("lat") && pParams.containsKey("lon"))
                        ? mData.nearestPlaces(Double.parseDouble(pParams.get("lon")), Double.parseDouble(pParams.get("lat")), max)
                        : mData.locate(fields, max);
                List<String> lines = new ArrayList<>();
                for (Object[] place : places) {
                    StringBuilder sb = new StringBuilder();
                    for (Object v : place) {
                        sb.append(sb.length() == 0 ? "" : ",").append(v);
                    }
                    lines.add(sb.toString());
                }
                return lines(lines);
            }
            case "image":
            case "hovm":
            case "map": {
                pType[0] = "image/png";
                boolean thumbnail = pParams.containsKey("tiw");
                return StandInData.png(Integer.parseInt(pParams.get(thumbnail ? "tiw" : "iw")),
                        Integer.parseInt(pParams.get(thumbnail ? "tih" : "ih")));
            }
            case "worldfile":
                return text(StandInData.worldFile(extent(pParams), Integer.parseInt(pParams.get("iw")),
                        Integer.parseInt(pParams.get("ih"))));
            default:
                return text("error: unknown command " + cmd);
        }
    }

    /** The area of a request as given: its edges, or its center and mpp at its image size. */
    private static double[] area(Map<String, String> pParams) {
        if (pParams.containsKey("xul")) {
            return new double[]{number(pParams, "xul"), number(pParams, "yul"), number(pParams, "xlr"), number(pParams, "ylr")};
        }
        return extent(pParams);
    }

    /** The best-fit extent of a request's area at its image size. */
    private static double[] extent(Map<String, String> pParams) {
        int w = Integer.parseInt(pParams.get("iw"));
        int h = Integer.parseInt(pParams.get("ih"));
        if (pParams.containsKey("xul")) {
            return StandInData.fit(number(pParams, "xul"), number(pParams, "yul"), number(pParams, "xlr"), number(pParams, "ylr"), w, h);
        }
        return StandInData.fit(number(pParams, "xc"), number(pParams, "yc"), number(pParams, "mpp"), w, h);
    }

    private static double number(Map<String, String> pParams, String pName) {
        return Double.parseDouble(pParams.get(pName));
    }

    private static Map<String, String> params(String pQuery) {
        Map<String, String> params = new HashMap<>();
        for (String pair : pQuery.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                params.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return params;
    }

    private static byte[] lines(List<String> pLines) {
        return text(pLines.isEmpty() ? "" : String.join("\n", pLines) + "\n");
    }

    private static byte[] text(String pText) {
        return pText.getBytes(StandardCharsets.UTF_8);
    }

    private static String readLine(InputStream pIn) throws IOException {
        StringBuilder sb = new StringBuilder();
        for (int c = pIn.read(); c != -1 && c != '\n'; c = pIn.read()) {
            if (c != '\r') {
                sb.append((char) c);
            }
        }
        return sb.toString();
    }
}

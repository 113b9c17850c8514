/*
 * Stand-in for the portal's form server at www.portal.example, which can't be had here.
 * It answers POST /infogate/collect as yjjy sends it: reads the url-encoded form, parses its ObjectXML,
 * takes the nickname (网友昵称) and the content (发表内容) out of it, prints the message and answers 200.
 * A form whose ObjectXML is missing or can't be parsed gets 400.
 * Start it on port 80 (as root): java stubs/server/portal/PortalFormServer.java
 * A JVM given -Djdk.net.hosts.file=stubs/hosts then reaches it under www.portal.example.
 */
package portal;

import static java.nio.charset.StandardCharsets.UTF_8;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.StringReader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

public class PortalFormServer {
    private static final String FIELDS_NS = "http://schemas.microsoft.com/office/infopath/";

    /** Each message taken: the form's fields, and 网友昵称 and 发表内容 as read from its ObjectXML. */
    public final BlockingQueue<Map<String, String>> received = new LinkedBlockingQueue<>();
    private final HttpServer server;

    public PortalFormServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(port), 0);
        server.createContext("/infogate/collect", this::collect);
    }

    public void start() {
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    private void collect(HttpExchange exchange) throws IOException {
        int status = 405;
        if ("POST".equals(exchange.getRequestMethod())) {
            Map<String, String> form = new LinkedHashMap<>();
            for (String pair : new String(exchange.getRequestBody().readAllBytes(), UTF_8).split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    form.put(URLDecoder.decode(pair.substring(0, eq), UTF_8), URLDecoder.decode(pair.substring(eq + 1), UTF_8));
                }
            }
            status = 400;
            try {
                if (form.get("ObjectXML") == null) {
                    throw new SAXException("no ObjectXML");
                }
                DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
                factory.setNamespaceAware(true);
                Document xml = factory.newDocumentBuilder().parse(new InputSource(new StringReader(form.get("ObjectXML"))));
                for (String field : new String[] {"网友昵称", "发表内容"}) {
                    NodeList nodes = xml.getElementsByTagNameNS(FIELDS_NS, field);
                    if (nodes.getLength() == 0) {
                        throw new SAXException("no " + field);
                    }
                    form.put(field, nodes.item(0).getTextContent());
                }
                System.out.println("网友留言 from " + form.get("网友昵称") + ": " + form.get("发表内容"));
                received.add(form);
                status = 200;
            } catch (SAXException | ParserConfigurationException e) {
                System.out.println("rejected form: " + e);
            }
        }
        exchange.sendResponseHeaders(status, -1);
        exchange.close();
    }

    public static void main(String[] args) throws IOException {
        new PortalFormServer(80).start();
        System.out.println("portal form server on port 80: POST /infogate/collect");
    }
}

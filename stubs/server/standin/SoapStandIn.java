/*
 * Stand-in for the app's two SOAP web services (DataDownloadWebService.asmx and
 * webServiceModalPopup.asmx), which cannot be had here. A small working server: it starts from a
 * data file (users, banks, branches, payees), keeps what it is sent for as long as it runs, and
 * answers SOAP 1.1 and 1.2 alike. The app reaches it through the JVM's HTTP proxy setting
 * (http.proxyHost/http.proxyPort), so no URL in the app changes.
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;

public class SoapStandIn {
    static final String SOAP11 = "http://schemas.xmlsoap.org/soap/envelope/";
    static final String SOAP12 = "http://www.w3.org/2003/05/soap-envelope";

    private final HttpServer server;
    private final Path imageFolder;
    private final JsonArray users;
    private final JsonArray banks;
    private final JsonArray branches;
    private final Map<String, JsonObject> payees = new LinkedHashMap<>();

    private SoapStandIn(int port, Path dataFile, Path imageFolder) throws IOException {
        JsonObject data = JsonParser.parseString(Files.readString(dataFile)).getAsJsonObject();
        users = data.getAsJsonArray("users");
        banks = data.getAsJsonArray("banks");
        branches = data.getAsJsonArray("branches");
        for (JsonElement payee : data.getAsJsonArray("payees")) {
            payees.put(payee.getAsJsonObject().get("GUID").getAsString(), payee.getAsJsonObject());
        }
        this.imageFolder = Files.createDirectories(imageFolder);
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/Webservices/DataDownloadWebService.asmx", exchange -> handle(exchange, true));
        server.createContext("/webServiceModalPopup.asmx", exchange -> handle(exchange, false));
        server.start();
    }

    /** Starts the stand-in on this machine's loopback address. */
    public static SoapStandIn start(int port, Path dataFile, Path imageFolder) throws IOException {
        return new SoapStandIn(port, dataFile, imageFolder);
    }

    public void stop() {
        server.stop(0);
    }

    /** java standin.SoapStandIn [port [data file [image folder]]] */
    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 18765;
        Path data = Paths.get(args.length > 1 ? args[1] : "stubs/server/soap-data.json");
        Path images = Paths.get(args.length > 2 ? args[2] : "target/stand-in-images");
        start(port, data, images);
        System.out.println("SOAP stand-in on 127.0.0.1:" + port + ", images in " + images.toAbsolutePath());
    }

    private void handle(HttpExchange exchange, boolean downloadService) throws IOException {
        String envelopeNs = SOAP12;
        String method = "";
        int status = 200;
        String result;
        try {
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            factory.setNamespaceAware(true);
            Document document = factory.newDocumentBuilder().parse(exchange.getRequestBody());
            Element envelope = document.getDocumentElement();
            envelopeNs = SOAP11.equals(envelope.getNamespaceURI()) ? SOAP11 : SOAP12;
            Element call = firstElement(firstElement(envelope, "Body"), null);
            method = call.getLocalName();
            Map<String, String> params = new HashMap<>();
            for (Node n = call.getFirstChild(); n != null; n = n.getNextSibling()) {
                if (n.getNodeType() == Node.ELEMENT_NODE) {
                    params.put(n.getLocalName(), n.getTextContent());
                }
            }
            synchronized (this) {
                result = downloadService ? download(method, params) : popup(method, params);
            }
        } catch (Exception e) {
            status = 500;
            result = e.getMessage() == null ? e.toString() : e.getMessage();
        }
        String body = status == 200
                ? "<" + method + "Response xmlns=\"http://tempuri.org/\"><" + method + "Result>"
                        + escape(result) + "</" + method + "Result></" + method + "Response>"
                : fault(envelopeNs, result);
        byte[] answer = ("<?xml version=\"1.0\" encoding=\"utf-8\"?><soap:Envelope xmlns:soap=\"" + envelopeNs
                + "\"><soap:Body>" + body + "</soap:Body></soap:Envelope>").getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type",
                (SOAP11.equals(envelopeNs) ? "text/xml" : "application/soap+xml") + "; charset=utf-8");
        exchange.getResponseHeaders().set("Connection", "close");
        exchange.sendResponseHeaders(status, answer.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(answer);
        }
    }

    /** TabletDownloadDataDistrictCBS of DataDownloadWebService.asmx. */
    private String download(String method, Map<String, String> params) {
        if (!"TabletDownloadDataDistrictCBS".equals(method)) {
            throw new IllegalArgumentException("Unknown method " + method);
        }
        String flag = String.valueOf(params.get("flag"));
        JsonArray rows = new JsonArray();
        switch (flag) {
            case "UserLogin_Fin":
                for (JsonElement user : users) {
                    JsonObject row = user.getAsJsonObject();
                    if (row.get("UserId").getAsString().equals(params.get("whr"))
                            && row.get("Pwd").getAsString().equals(params.get("whr1"))) {
                        rows.add(row);
                    }
                }
                break;
            case "BNK_NAME_Fin":
                rows = banks;
                break;
            case "BRN_NAME_Fin":
                rows = branches;
                break;
            case "PartyDetails":
                for (JsonObject payee : payees.values()) {
                    if (payee.has("CreatedBy") && payee.get("CreatedBy").getAsString().equals(params.get("whr"))) {
                        rows.add(payee);
                    }
                }
                break;
            default:
                throw new IllegalArgumentException("Unknown flag " + flag);
        }
        JsonObject master = new JsonObject();
        master.add("Master", rows);
        return master.toString();
    }

    /** Upload_tblPartyDetails, Partydeatilsimage and UpdatePassword of webServiceModalPopup.asmx. */
    private String popup(String method, Map<String, String> params) throws IOException {
        switch (method) {
            case "Upload_tblPartyDetails": {
                JsonObject payee = null;
                try {
                    JsonElement sent = JsonParser.parseString(String.valueOf(params.get("sData")))
                            .getAsJsonObject().get("tblPartyDetails");
                    payee = sent != null && sent.isJsonObject() ? sent.getAsJsonObject() : null;
                } catch (RuntimeException e) {
                    // no payee in sData
                }
                if (payee == null || !payee.has("GUID") || payee.get("GUID").getAsString().isEmpty()) {
                    return retValue("0");
                }
                if (!payee.has("ApproveStatus")) {
                    payee.addProperty("ApproveStatus", "0"); // as a new row on the service starts
                }
                payees.put(payee.get("GUID").getAsString(), payee);
                return retValue("1");
            }
            case "Partydeatilsimage": {
                byte[] bytes;
                try {
                    bytes = Base64.getDecoder().decode(String.valueOf(params.get("filebytes")).replaceAll("\\s", ""));
                } catch (IllegalArgumentException e) {
                    throw new IllegalArgumentException("filebytes is not Base64");
                }
                Path name = Paths.get(String.valueOf(params.get("fileName"))).getFileName();
                Files.write(imageFolder.resolve(name.toString()), bytes);
                return retValue("1");
            }
            case "UpdatePassword":
                for (JsonElement user : users) {
                    if (user.getAsJsonObject().get("UserId").getAsString().equals(params.get("sUserName"))) {
                        user.getAsJsonObject().addProperty("Pwd", params.get("sPwd"));
                        return retValue("1");
                    }
                }
                return retValue("0");
            default:
                throw new IllegalArgumentException("Unknown method " + method);
        }
    }

    private static String retValue(String value) {
        return "{\"Table\":[{\"RetValue\":\"" + value + "\"}]}";
    }

    private static String fault(String envelopeNs, String reason) {
        return SOAP11.equals(envelopeNs)
                ? "<soap:Fault><faultcode>soap:Client</faultcode><faultstring>" + escape(reason)
                        + "</faultstring></soap:Fault>"
                : "<soap:Fault><soap:Code><soap:Value>soap:Sender</soap:Value></soap:Code><soap:Reason>"
                        + "<soap:Text xml:lang=\"en\">" + escape(reason) + "</soap:Text></soap:Reason></soap:Fault>";
    }

    private static Element firstElement(Element parent, String localName) {
        for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n.getNodeType() == Node.ELEMENT_NODE && (localName == null || localName.equals(n.getLocalName()))) {
                return (Element) n;
            }
        }
        throw new IllegalArgumentException("No " + (localName == null ? "call" : localName) + " element");
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }
}

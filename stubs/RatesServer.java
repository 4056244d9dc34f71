import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

/**
 * Stand-in for the currency rates server, which can't be had here. Serves GET /rates.xml on
 * loopback: a document in PullXMLReader's form, one constant element (code, value) a line of the
 * rates file, read anew at each request. A line of the rates file is a currency code and its units
 * per US dollar.
 *
 * Run: java stubs/RatesServer.java PORT RATES_FILE
 */
public class RatesServer {
	public static void main(String[] args) throws IOException {
		int port = Integer.parseInt(args[0]);
		Path ratesFile = Paths.get(args[1]);
		HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.createContext("/rates.xml", exchange -> {
			StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<constants>\n");
			for (String line : Files.readAllLines(ratesFile, StandardCharsets.UTF_8)) {
				String[] fields = line.trim().split("\\s+");
				if (fields.length == 2) {
					xml.append("  <constant><code>").append(fields[0]).append("</code><value>")
							.append(fields[1]).append("</value></constant>\n");
				}
			}
			byte[] body = xml.append("</constants>\n").toString().getBytes(StandardCharsets.UTF_8);
			exchange.getResponseHeaders().set("Content-Type", "application/xml; charset=utf-8");
			exchange.sendResponseHeaders(200, body.length);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(body);
			}
		});
		server.start();
		System.out.println("rates server: http://127.0.0.1:" + port + "/rates.xml from " + ratesFile);
	}
}

/*
 * One task accepts connections and hands each to its own task on the executor, which reads
 * requests in turn, runs the handler on an Exchange and closes it; nothing reaches the client
 * until the exchange closes.
 */
package com.sollenex.host.web;

import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpContext;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpPrincipal;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.Executor;

/**
 * Part of the web stand-ins: a small HTTP/1.1 responder on a (TLS) server socket, in place of the
 * JDK's HttpsServer, which writes every header name with only its first letter upper-case, while
 * the app looks up "X-Client-Ip" case-sensitively. Each request goes to the handler as an
 * HttpExchange; the reply's header names are written capitalised word by word, with Date and
 * Content-Length, the body once the handler closes the exchange. A connection serves requests
 * until the client closes it.
 */
final class Responder {
    private static final DateTimeFormatter DATE = DateTimeFormatter.ofPattern("EEE, dd MMM yyyy HH:mm:ss 'GMT'", Locale.US);
    private final ServerSocket socket;
    private final HttpHandler handler;
    private final Executor executor;

    Responder(ServerSocket socket, HttpHandler handler, Executor executor) {
        this.socket = socket;
        this.handler = handler;
        this.executor = executor;
        executor.execute(this::accept);
    }

    private void accept() {
        while (!socket.isClosed()) {
            try {
                Socket s = socket.accept();
                executor.execute(() -> serve(s));
            } catch (IOException e) {
                // closed, or one failed handshake: the loop's test decides
            }
        }
    }

    private void serve(Socket s) {
        try (s) {
            InputStream in = new BufferedInputStream(s.getInputStream());
            OutputStream out = s.getOutputStream();
            for (String line = line(in); line != null; line = line(in)) {
                if (line.isEmpty()) continue;
                String[] request = line.split(" ");
                Headers headers = new Headers();
                for (String h = line(in); h != null && !h.isEmpty(); h = line(in)) {
                    int colon = h.indexOf(':');
                    headers.add(h.substring(0, colon).trim(), h.substring(colon + 1).trim());
                }
                String length = headers.getFirst("Content-Length");
                byte[] body = in.readNBytes(length == null ? 0 : Integer.parseInt(length));
                Exchange ex = new Exchange(s, out, request[0], URI.create(request[1]), request[2], headers, body);
                try {
                    handler.handle(ex);
                } finally {
                    ex.close();
                }
                if ("close".equalsIgnoreCase(headers.getFirst("Connection"))) return;
            }
        } catch (IOException e) {
            // the client went away
        }
    }

    /** One line of the request head without its CRLF; null at the end of the stream. */
    private static String line(InputStream in) throws IOException {
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        for (int c = in.read(); c != '\n'; c = in.read()) {
            if (c < 0) return b.size() == 0 ? null : b.toString(StandardCharsets.ISO_8859_1);
            if (c != '\r') b.write(c);
        }
        return b.toString(StandardCharsets.ISO_8859_1);
    }

    /** "x-client-ip" as "X-Client-Ip". */
    private static String name(String header) {
        StringBuilder sb = new StringBuilder(header.toLowerCase(Locale.ROOT));
        for (int i = 0; i < sb.length(); i++) {
            if (i == 0 || sb.charAt(i - 1) == '-') sb.setCharAt(i, Character.toUpperCase(sb.charAt(i)));
        }
        return sb.toString();
    }

    private static final class Exchange extends HttpExchange {
        private final Socket socket;
        private final OutputStream out;
        private final String method, protocol;
        private final URI uri;
        private final Headers requestHeaders, responseHeaders = new Headers();
        private final InputStream requestBody;
        private final ByteArrayOutputStream responseBody = new ByteArrayOutputStream();
        private int code = -1;
        private boolean sent;

        Exchange(Socket socket, OutputStream out, String method, URI uri, String protocol, Headers headers, byte[] body) {
            this.socket = socket;
            this.out = out;
            this.method = method;
            this.uri = uri;
            this.protocol = protocol;
            this.requestHeaders = headers;
            this.requestBody = new ByteArrayInputStream(body);
        }

        @Override
        public void sendResponseHeaders(int rCode, long responseLength) {
            code = rCode;
        }

        @Override
        public void close() {
            if (sent) return;
            sent = true;
            // The status line carries no reason phrase, which the JDK's server does write.
            StringBuilder head = new StringBuilder("HTTP/1.1 ").append(code < 0 ? 500 : code).append(" \r\n");
            responseHeaders.set("Date", DATE.format(ZonedDateTime.now(ZoneOffset.UTC)));
            responseHeaders.set("Content-Length", String.valueOf(responseBody.size()));
            for (Map.Entry<String, List<String>> e : responseHeaders.entrySet()) {
                for (String v : e.getValue()) head.append(name(e.getKey())).append(": ").append(v).append("\r\n");
            }
            try {
                out.write(head.append("\r\n").toString().getBytes(StandardCharsets.ISO_8859_1));
                responseBody.writeTo(out);
                out.flush();
            } catch (IOException e) {
                // the client went away
            }
        }

        @Override
        public Headers getRequestHeaders() {
            return requestHeaders;
        }

        @Override
        public Headers getResponseHeaders() {
            return responseHeaders;
        }

        @Override
        public URI getRequestURI() {
            return uri;
        }

        @Override
        public String getRequestMethod() {
            return method;
        }

        @Override
        public HttpContext getHttpContext() {
            // Null, where the JDK gives the context the handler was registered under; attributes
            // below are neither kept nor returned.
            return null;
        }

        @Override
        public InputStream getRequestBody() {
            return requestBody;
        }

        @Override
        public OutputStream getResponseBody() {
            return responseBody;
        }

        @Override
        public InetSocketAddress getRemoteAddress() {
            return (InetSocketAddress) socket.getRemoteSocketAddress();
        }

        @Override
        public int getResponseCode() {
            return code;
        }

        @Override
        public InetSocketAddress getLocalAddress() {
            return (InetSocketAddress) socket.getLocalSocketAddress();
        }

        @Override
        public String getProtocol() {
            return protocol;
        }

        @Override
        public Object getAttribute(String name) {
            return null;
        }

        @Override
        public void setAttribute(String name, Object value) {
        }

        @Override
        public void setStreams(InputStream i, OutputStream o) {
            // The JDK's exchange installs the given wrapped streams; this one always throws.
            throw new UnsupportedOperationException();
        }

        @Override
        public HttpPrincipal getPrincipal() {
            return null;
        }
    }
}

// Stand-in for xUtils3's org.xutils.http.RequestParams (xUtils3 is not served): the URL, query
// and body parameters, file parts, headers and timeout of one request.
package org.xutils.http;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class RequestParams {

    /** A multipart file part. */
    public static final class Part {
        public final String name;
        public final InputStream data;
        public final String contentType;
        public final String fileName;

        Part(String name, InputStream data, String contentType, String fileName) {
            this.name = name;
            this.data = data;
            this.contentType = contentType;
            this.fileName = fileName;
        }
    }

    private final String uri;
    private final List<String[]> queryParams = new ArrayList<>();
    private final List<String[]> bodyParams = new ArrayList<>();
    private final List<Part> parts = new ArrayList<>();
    private final List<String[]> headers = new ArrayList<>();
    private boolean multipart;
    private int connectTimeout = 15000;

    public RequestParams(String uri) {
        this.uri = uri;
    }

    public String getUri() {
        return uri;
    }

    public void addQueryStringParameter(String name, String value) {
        queryParams.add(new String[]{name, value});
    }

    public void addBodyParameter(String name, String value) {
        bodyParams.add(new String[]{name, value});
    }

    /** A file part: makes the body multipart. */
    public void addBodyParameter(String name, InputStream value, String contentType, String fileName) {
        parts.add(new Part(name, value, contentType, fileName));
    }

    public void setMultipart(boolean multipart) {
        this.multipart = multipart;
    }

    public boolean isMultipart() {
        return multipart || !parts.isEmpty();
    }

    public void addHeader(String name, String value) {
        headers.add(new String[]{name, value});
    }

    public void setConnectTimeout(int connectTimeout) {
        this.connectTimeout = connectTimeout;
    }

    public int getConnectTimeout() {
        return connectTimeout;
    }

    public List<String[]> getQueryStringParams() {
        return queryParams;
    }

    public List<String[]> getBodyParams() {
        return bodyParams;
    }

    public List<Part> getFileParams() {
        return parts;
    }

    public List<String[]> getHeaders() {
        return headers;
    }
}

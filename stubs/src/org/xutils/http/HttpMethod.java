// Stand-in for xUtils3's org.xutils.http.HttpMethod (xUtils3 is not served).
package org.xutils.http;

public enum HttpMethod {
    GET, POST;

    /** Whether the method sends its body parameters as a request body (else they go into the URL). */
    public boolean permitsRequestBody() {
        return this == POST;
    }
}

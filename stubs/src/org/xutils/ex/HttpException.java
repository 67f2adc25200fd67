// Stand-in for xUtils3's org.xutils.ex.HttpException (xUtils3 is not served): a response whose
// HTTP status is not 2xx, with its status code, message and body.
package org.xutils.ex;

import java.io.IOException;

public class HttpException extends IOException {

    private final int code;
    private final String result;

    public HttpException(int code, String message, String result) {
        super(message);
        this.code = code;
        this.result = result;
    }

    public int getCode() {
        return code;
    }

    public String getResult() {
        return result;
    }
}

/*
 * Stand-in: the certificate error of the app's Volley build, which Maven Central's Volley lacks.
 * A request whose server certificate is refused reports it.
 */
package com.baidu.http;

import com.android.volley.VolleyError;

public class CertificationError extends VolleyError {

    public CertificationError(Throwable cause) {
        super(cause);
    }
}

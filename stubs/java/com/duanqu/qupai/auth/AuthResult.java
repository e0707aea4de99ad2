// Stand-in for the payment SDK demo's AuthResult (not rebuilt): no authorisation took place, so it holds nothing.
package com.duanqu.qupai.auth;

public class AuthResult {
    public String getMessage() {
        return null;
    }

    public String getCode() {
        return null;
    }
}

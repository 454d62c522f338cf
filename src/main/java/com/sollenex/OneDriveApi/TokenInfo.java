/*
 * Parsed by Gson from the token endpoint's reply, so the field names must stay equal to the JSON
 * keys access_token, refresh_token and token_type.
 */
package com.sollenex.OneDriveApi;

/**
 * OAuth token reply (net disks): access and refresh token and their type.
 */
public class TokenInfo {
    private String access_token;
    private String refresh_token;
    private String token_type;

    public String getAccess_token() {
        return access_token;
    }

    public String getRefresh_token() {
        return refresh_token;
    }

    public String getToken_type() {
        return token_type;
    }
}

/*
 * Nested read-only beans: oauth holds a list of buttons, each with one url. Nothing here sets any
 * level, so oauth and buttons may be null and need a check before looping.
 */
package com.sollenex.AirableApi.been;

import java.io.Serializable;
import java.util.List;

/**
 * Sign-in page of a service: the OAuth buttons to offer.
 */
public class AuthLoginInfo implements Serializable {
    private OauthBean oauth;

    public OauthBean getOauth() {
        return oauth;
    }

    public static class OauthBean implements Serializable {
        private List<ButtonsBean> buttons;

        public List<ButtonsBean> getButtons() {
            return buttons;
        }

        public static class ButtonsBean implements Serializable {
            private String url;

            public String getUrl() {
                return url;
            }
        }
    }
}

/* Stand-in for the Facebook Android SDK: a failed request. */
package com.facebook;

public class FacebookException extends RuntimeException {
    public FacebookException(String message) {
        super(message);
    }
}

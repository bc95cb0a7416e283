package com.taltevel.helper.modle;

/**
 * Login request parameters; the channel needs none yet.
 */
public class LoginParams {
}

/*
 * Holds the server base address, which the subclass UpdateManager puts in front of its
 * word-library request paths.
 */
package com.seldelin.utility;

public class ServerConfig {
    protected String baseUrl = "http://wordlib.example:9004";
}

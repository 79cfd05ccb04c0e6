/*
 * Marker type for SDK configuration objects; it has no members.
 */
package com.velsavex.callback;

public interface SdkConfig {
}

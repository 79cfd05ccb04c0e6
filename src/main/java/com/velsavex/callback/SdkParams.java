/*
 * Marker type for SDK parameter objects; it has no members.
 */
package com.velsavex.callback;

public interface SdkParams {
}

/*
 * A private constructor blocks instances, and the class declares no members.
 */
package com.smart.sdk;

public final class ResourceIds {
    private ResourceIds() {
    }
}

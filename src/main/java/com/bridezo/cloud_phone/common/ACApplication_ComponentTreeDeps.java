/*
 * An empty final class that declares no fields or methods.
 */
package com.bridezo.cloud_phone.common;

public final class ACApplication_ComponentTreeDeps {
}

/*
 * Declares an interface with no methods, so implementing it adds no behavior.
 */
package com.bridezo.cloud_phone.founding.ui;

public interface FoundingEmptyInterface {
}

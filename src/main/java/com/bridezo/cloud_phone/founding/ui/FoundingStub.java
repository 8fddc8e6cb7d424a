/*
 * Declares a final class with no members beyond its implicit default constructor.
 */
package com.bridezo.cloud_phone.founding.ui;

public final class FoundingStub {
}

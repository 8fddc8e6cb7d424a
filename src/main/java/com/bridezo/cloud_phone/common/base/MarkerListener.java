/*
 * Declares no methods, so implementing it adds only the type.
 */
package com.bridezo.cloud_phone.common.base;

public interface MarkerListener {

}

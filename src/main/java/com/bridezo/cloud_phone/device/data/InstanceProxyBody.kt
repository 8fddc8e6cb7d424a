/*
 * Wraps a mutable list of instanceCodes strings, which the explicit import types as
 * java.util.ArrayList rather than a read-only List.
 */
package com.bridezo.cloud_phone.device.data

import java.util.ArrayList

data class InstanceProxyBody(var instanceCodes:ArrayList<String> )

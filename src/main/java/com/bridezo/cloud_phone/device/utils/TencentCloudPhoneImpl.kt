/*
 * Declares an empty class with no fields, methods or behavior.
 */
package com.bridezo.cloud_phone.device.utils

class TencentCloudPhoneImpl {
}

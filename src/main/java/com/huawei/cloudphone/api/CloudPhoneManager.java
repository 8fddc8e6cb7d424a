/*
 * Lazily creates one shared ICloudPhone, a CloudPhoneImpl, using double-checked locking on the
 * volatile field.
 */
package com.huawei.cloudphone.api;

public class CloudPhoneManager
{
    public static volatile ICloudPhone cloudPhoneObj = null;

    public static ICloudPhone createCloudPhoneInstance()
    {
        if (cloudPhoneObj == null)
        {
            synchronized (CloudPhoneManager.class)
            {
                // Checked again under the lock so two threads that both saw null build only one
                // instance.
                if (cloudPhoneObj == null)
                {
                    cloudPhoneObj = new CloudPhoneImpl();
                }
            }
        }

        return cloudPhoneObj;
    }
}

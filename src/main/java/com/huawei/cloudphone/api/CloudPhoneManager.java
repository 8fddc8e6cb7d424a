package com.huawei.cloudphone.api;

import a.a.a.b.g;

public class CloudPhoneManager
{
    public static volatile ICloudPhone cloudPhoneObj = null;

    public static ICloudPhone createCloudPhoneInstance()
    {
        if (cloudPhoneObj == null)
        {
            // Double-checked locking: the second null check stops two threads that both passed the
            // first one from each building an instance.
            synchronized (CloudPhoneManager.class)
            {
                if (cloudPhoneObj == null)
                {
                    cloudPhoneObj = new g();
                }
            }
        }

        return cloudPhoneObj;
    }
}

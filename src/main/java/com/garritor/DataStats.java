package com.garritor;

import org.json.JSONException;
import org.json.JSONObject;

/** Facts about the device and the app, sent with the statistics (CollectData.initAndroidInfo fills them). */
public class DataStats {
    private final DeviceIds deviceIds = new DeviceIds();
    private NetworkInfo networkInfo = new NetworkInfo(null, null);
    private final CpuInfo cpuInfo = new CpuInfo();
    private final MemoryInfo memoryInfo = new MemoryInfo();
    private final SystemInfo systemInfo = new SystemInfo();
    private final ScreenInfo screenInfo = new ScreenInfo();
    private final BatteryInfo batteryInfo = new BatteryInfo();
    private final AppInfo appInfo = new AppInfo();

    public static DataStats create() {
        return new DataStats();
    }

    public DeviceIds getDeviceIds() {
        return deviceIds;
    }

    public NetworkInfo getNetworkInfo() {
        return networkInfo;
    }

    public void setNetworkInfo(NetworkInfo value) {
        networkInfo = value;
    }

    public CpuInfo getCpuInfo() {
        return cpuInfo;
    }

    public MemoryInfo getMemoryInfo() {
        return memoryInfo;
    }

    public SystemInfo getSystemInfo() {
        return systemInfo;
    }

    public ScreenInfo getScreenInfo() {
        return screenInfo;
    }

    public BatteryInfo getBatteryInfo() {
        return batteryInfo;
    }

    public AppInfo getAppInfo() {
        return appInfo;
    }

    public String toJson() {
        try {
            return new JSONObject()
                    .put("deviceIds", new JSONObject().put("networkId", deviceIds.networkId).put("imei", deviceIds.imei)
                            .put("meid", deviceIds.meid).put("oaid", deviceIds.oaid).put("serialNumber", deviceIds.serialNumber))
                    .put("networkInfo", new JSONObject().put("networkId", networkInfo.networkId).put("networkType", networkInfo.networkType))
                    .put("cpuInfo", new JSONObject().put("cpuFrequencies", cpuInfo.cpuFrequencies))
                    .put("memoryInfo", new JSONObject().put("availableMemory", memoryInfo.availableMemory)
                            .put("availableStorage", memoryInfo.availableStorage).put("totalMemory", memoryInfo.totalMemory)
                            .put("totalStorage", memoryInfo.totalStorage))
                    .put("systemInfo", new JSONObject().put("kernelVersion", systemInfo.kernelVersion))
                    .put("screenInfo", new JSONObject().put("resolution", screenInfo.resolution).put("density", screenInfo.density)
                            .put("screenSize", screenInfo.screenSize).put("refreshRate", screenInfo.refreshRate))
                    .put("batteryInfo", new JSONObject().put("capacity", batteryInfo.capacity).put("level", batteryInfo.level))
                    .put("appInfo", new JSONObject().put("packageName", appInfo.packageName).put("appName", appInfo.appName)
                            .put("versionName", appInfo.versionName).put("versionCode", appInfo.versionCode)
                            .put("installTime", appInfo.installTime))
                    .toString();
        } catch (JSONException e) {
            return "{}";
        }
    }

    public static class DeviceIds {
        private String networkId, imei, meid, oaid, serialNumber;

        public void setNetworkId(String value) { networkId = value; }
        public void setImei(String value) { imei = value; }
        public void setMeid(String value) { meid = value; }
        public void setOaid(String value) { oaid = value; }
        public void setSerialNumber(String value) { serialNumber = value; }
    }

    /** The active network: an id for it and its type name. */
    public static class NetworkInfo {
        private final String networkId;
        private final String networkType;

        public NetworkInfo(String networkId, String networkType) {
            this.networkId = networkId;
            this.networkType = networkType;
        }

        public String getNetworkId() {
            return networkId;
        }
    }

    public static class CpuInfo {
        private String cpuFrequencies;

        public void setCpuFrequencies(String value) { cpuFrequencies = value; }
    }

    public static class MemoryInfo {
        private long availableMemory, availableStorage, totalMemory, totalStorage;

        public void setAvailableMemory(long value) { availableMemory = value; }
        public void setAvailableStorage(long value) { availableStorage = value; }
        public void setTotalMemory(long value) { totalMemory = value; }
        public void setTotalStorage(long value) { totalStorage = value; }
    }

    public static class SystemInfo {
        private String kernelVersion;

        public void setKernelVersion(String value) { kernelVersion = value; }
    }

    public static class ScreenInfo {
        private String resolution;
        private float density, refreshRate;
        private double screenSize;

        public void setResolution(String value) { resolution = value; }
        public void setDensity(float value) { density = value; }
        public void setScreenSize(double value) { screenSize = value; }
        public void setRefreshRate(float value) { refreshRate = value; }
    }

    public static class BatteryInfo {
        private int capacity, level;

        public void setCapacity(int value) { capacity = value; }
        public void setLevel(int value) { level = value; }
    }

    public static class AppInfo {
        private String packageName, appName, versionName;
        private int versionCode;
        private long installTime;

        public void setPackageName(String value) { packageName = value; }
        public void setAppName(String value) { appName = value; }
        public void setVersionName(String value) { versionName = value; }
        public void setVersionCode(int value) { versionCode = value; }
        public void setInstallTime(long value) { installTime = value; }
    }
}

/*
 * Holds one snapshot of device details, read from android.os.Build when the single instance is
 * built. Callers fill in network, operator and SDK config strings later through setters. toJsonStr
 * serializes every field into a flat JSON object by string concatenation, and toString gives a
 * readable dump of the same fields.
 */
package com.garritor;

import android.os.Build;

import java.io.Serializable;

public class OsInfo implements Serializable {

    /**
     * Created when the class loads. The private constructor means no other instance is made here,
     * so values set through setters are seen by every user of getInstance.
     */
    public static OsInfo osInfo = new OsInfo();

    private OsInfo(){

    }

    public static OsInfo getInstance() {
        return osInfo;
    }


    private String brand = Build.BRAND;

    private String model = Build.MODEL;

    private String network;

    private String operator;

    private String systemVersion = Build.VERSION.RELEASE;

    /**
     * The SDK level becomes a string through concatenation, so 33 is stored as "33".
     */
    private String androidSdk = Build.VERSION.SDK_INT + "";

    private String cpuAbi = Build.CPU_ABI;

    private String board = Build.BOARD;

    private String fingerprint = Build.FINGERPRINT;

    private String product = Build.PRODUCT;

    private String maker = Build.MANUFACTURER;

    private String hardware = Build.HARDWARE;

    /**
     * Instance field initializers run in declaration order, so this copies the release string
     * already assigned to systemVersion. Declared above systemVersion, it would read null instead.
     */
    private String version = systemVersion;

    /**
     * The class has no setter for isPc or ua, so they keep these initial values and serialize as
     * "false" and "null".
     */
    private Boolean isPc = false;

    private String ua = null;

    private String sdkConfig;

    public String getAndroidSdk() {
        return androidSdk;
    }

    public String getBoard() {
        return board;
    }

    public String getBrand() {
        return brand;
    }

    public String getCpuAbi() {
        return cpuAbi;
    }

    public String getFingerprint() {
        return fingerprint;
    }

    public String getHardware() {
        return hardware;
    }

    public String getMaker() {
        return maker;
    }

    public String getModel() {
        return model;
    }

    public String getNetwork() {
        return network;
    }

    public String getOperator() {
        return operator;
    }

    public Boolean getPc() {
        return isPc;
    }

    public String getProduct() {
        return product;
    }

    public String getSdkConfig() {
        return sdkConfig;
    }

    public String getSystemVersion() {
        return systemVersion;
    }

    public String getUa() {
        return ua;
    }

    public String getVersion() {
        return version;
    }

    public void setNetwork(String network) {
        this.network = network;
    }

    public void setOperator(String operator) {
        this.operator = operator;
    }

    public void setSdkConfig(String sdkConfig) {
        this.sdkConfig = sdkConfig;
    }

    /**
     * sdkConfig must be set before calling, because replaceAll on a null sdkConfig throws
     * NullPointerException. Every value is wrapped in quotes, so unset strings appear as "null".
     * Double quotes in sdkConfig get a backslash, e.g. {"a":1} becomes {\"a\":1}, which lets it
     * sit inside a quoted value.
     */
    public String toJsonStr() {
        return "{\"brand\":\"" + brand + "\",\"model\":\"" + model + "\",\"network\":\"" + network + "\",\"operator\":\"" + operator + "\",\"" +
                "systemVersion\":\"" + systemVersion + "\",\"androidSdk\":\"" + androidSdk +
                "\",\"cpuAbi\":\"" + cpuAbi + "\",\"board\":\"" + board + "\",\"fingerprint\":\"" +
                fingerprint + "\",\"product\":\"" + product + "\",\"maker\":\"" + maker +
                "\",\"hardware\":\"" + hardware + "\",\"version\":\"" + version +
                "\",\"isPc\":\"" + isPc + "\",\"ua\":\"" + ua + "\",\"sdkConfig\":\"" + sdkConfig.replaceAll("\"", "\\\\\"") + "\"}";
    }


    @Override
    public String toString() {
        return "AndroidOsInfo{" +
                "brand='" + brand + '\'' +
                ", model='" + model + '\'' +
                ", network='" + network + '\'' +
                ", operator='" + operator + '\'' +
                ", systemVersion='" + systemVersion + '\'' +
                ", androidSdk='" + androidSdk + '\'' +
                ", cpuAbi='" + cpuAbi + '\'' +
                ", board='" + board + '\'' +
                ", fingerprint='" + fingerprint + '\'' +
                ", product='" + product + '\'' +
                ", maker='" + maker + '\'' +
                ", hardware='" + hardware + '\'' +
                ", version='" + version + '\'' +
                ", isPc=" + isPc +
                ", ua='" + ua + '\'' +
                ", sdkConfig='" + sdkConfig + "";
    }
}

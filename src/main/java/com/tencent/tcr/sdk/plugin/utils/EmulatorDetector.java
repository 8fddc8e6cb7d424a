/*
 * Scores how likely the running Android device is an emulator by adding fixed points for each
 * matching signal, then comparing the total with a threshold. The signals come from Build fields,
 * system properties, installed packages, CPU ABIs, device files, /proc text, network interfaces,
 * sensors, the baseband property and the Bluetooth setting. isEmulator drives the whole check
 * through shared helpers: getSystemProperty reads properties by reflection, readFileText reads
 * /proc files, and containsIgnoreCase does null-tolerant substring matching. The helpers turn
 * failures into an empty string or false, so an unreadable source adds no points. isX86Abi repeats
 * the ABI test on its own and only reports it.
 */
package com.tencent.tcr.sdk.plugin.utils;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;

import app.util.Logger;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.net.NetworkInterface;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.List;

public abstract class EmulatorDetector {

    private static final String TAG = "EmulatorUtil";

    /**
     * Returns true as soon as any entry of Build.SUPPORTED_ABIS contains x86 or i686, so a list
     * such as arm64-v8a then x86_64 still matches; a list with no such entry returns false.
     */
    public static boolean isX86Abi() {
        for (String abi : Build.SUPPORTED_ABIS) {
            if (abi.contains("x86") || abi.contains("i686")) {
                Logger.log(Log.DEBUG, TAG, "is x86");
                return true;
            }
        }
        return false;
    }

    /**
     * 读取文件所有文本
     */
    public static String readFileText(String filePath) {
        // Each line, the last one included, gets a trailing newline, so a one-line file "abc"
        // comes back as "abc\n"; callers only search with contains, so the extra newline does not
        // affect them.
        StringBuilder content = new StringBuilder();
        // Try-with-resources closes the stream even when reading throws, and any partly read text
        // is discarded in favour of the empty result.
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(new FileInputStream(filePath)))) {
            String line;
            while ((line = reader.readLine()) != null) {
                content.append(line).append('\n');
            }
        } catch (Exception e) {
            // 如果读取失败（可能没有权限），返回空字符串
            return "";
        }
        return content.toString();
    }


    /**
     * 精确的模拟器检测方法
     * 综合硬件特征、特定路径、系统属性等多维度判断
     * 逻辑：统计得分，如果得分超过阈值，则认为是模拟器
     *
     * @param context 上下文，用于访问系统服务
     * @return true 表示是模拟器，false 表示可能是真机
     */
    public static boolean isEmulator(Context context) {
        // Each numbered section below builds its own subtotal and adds it to score; one cause can
        // fire several sections, e.g. a MuMu MODEL also matches the MuMu block and possibly the
        // property and package checks.
        int score = 0;

        // 1. 高权重硬件特征检测
        // Build.FINGERPRINT
        String fingerprint = Build.FINGERPRINT;
        // These contains tests are case-sensitive, unlike the vendor blocks further down that use
        // containsIgnoreCase.
        if (fingerprint.contains("generic") || fingerprint.contains("test-keys") ||
                fingerprint.contains("vbox") || fingerprint.contains("unknown")) {
            score += 10;
            Logger.log(Log.DEBUG, TAG, "✓ FINGERPRINT : " + fingerprint + " (+10)");
        }

        // Build.MODEL
        String model = Build.MODEL;
        // Only droid4x is matched regardless of case; the other model markers must match exactly.
        if (model.contains("google_sdk") || model.contains("Emulator") ||
                model.contains("Android SDK") || model.toLowerCase().contains("droid4x") ||
                model.contains("TiantianVM")) {
            score += 10;
            Logger.log(Log.DEBUG, TAG, "✓ MODEL : " + model + " (+10)");
        }

        // Build.HARDWARE
        String hardware = Build.HARDWARE;
        if (hardware.contains("goldfish") || hardware.contains("ranchu") ||
                hardware.contains("vbox") || hardware.contains("nox") ||
                hardware.contains("ttVM_x86")) {
            score += 10;
            Logger.log(Log.DEBUG, TAG, "✓ HARDWARE : " + hardware + " (+10)");
        }

        // Build.PRODUCT
        String product = Build.PRODUCT;
        if (product.contains("sdk") || product.contains("emulator") ||
                product.contains("simulator") || product.contains("vbox") ||
                product.contains("nox")) {
            score += 10;
            Logger.log(Log.DEBUG, TAG, "✓ PRODUCT : " + product + " (+10)");
        }

        // MuMu 模拟器 - 在不同设备上可能有不同的标识
        String manufacturer = Build.MANUFACTURER;
        // A match in any one of the five fields adds 15 once, however many fields match, and that
        // alone reaches the threshold of 15.
        if (containsIgnoreCase(manufacturer, "netease") ||
                containsIgnoreCase(Build.BRAND, "mumu") ||
                containsIgnoreCase(product, "mumu") ||
                containsIgnoreCase(Build.DEVICE, "mumu") ||
                containsIgnoreCase(model, "mumu")) {
            score += 15; // MuMu 特征明显，给予较高权重
            Logger.log(Log.DEBUG, TAG, "✓ MuMu 特征 (MANUFACTURER: " + manufacturer +
                    ", BRAND: " + Build.BRAND + ", MODEL: " + model + ") (+15)");
        }

        // BlueStacks 模拟器
        if (containsIgnoreCase(manufacturer, "bluestacks") ||
                containsIgnoreCase(Build.BRAND, "bluestacks") ||
                containsIgnoreCase(model, "bluestacks")) {
            score += 15;
            Logger.log(Log.DEBUG, TAG, "✓ BlueStacks 特征 (MANUFACTURER: " + manufacturer +
                    ", BRAND: " + Build.BRAND + ", MODEL: " + model + ") (+15)");
        }

        // Nox 模拟器
        if (containsIgnoreCase(manufacturer, "nox") ||
                containsIgnoreCase(Build.BRAND, "nox") ||
                containsIgnoreCase(model, "nox")) {
            score += 15;
            Logger.log(Log.DEBUG, TAG, "✓ Nox 特征 (MANUFACTURER: " + manufacturer +
                    ", BRAND: " + Build.BRAND + ", MODEL: " + model + ") (+15)");
        }

        // Genymotion 模拟器
        if (containsIgnoreCase(manufacturer, "genymotion") ||
                containsIgnoreCase(product, "vbox86p")) {
            score += 15;
            Logger.log(Log.DEBUG, TAG, "✓ Genymotion 特征 (MANUFACTURER: " + manufacturer +
                    ", PRODUCT: " + product + ") (+15)");
        }

        // Build.HOST
        String host = Build.HOST;
        // Scores only a host of exactly twelve lowercase hex digits, e.g. 3f2a9c01b7de; uppercase
        // hex or any other length gets no points.
        if (host.matches("^[0-9a-f]{12}$")) {
            score += 8;
            Logger.log(Log.DEBUG, TAG, "✓ HOST 为容器 ID 格式: " + host + " (+8)");
        }

        // 2. 特定 QEMU 属性检测 - 只针对真实 QEMU 标识
        String[] qemuProps = {
                "ro.kernel.qemu",           // QEMU 内核标识
                "ro.kernel.android.qemud",  // QEMU 守护进程
                "ro.hardware.audio.primary", // 音频硬件标识
                "ro.build.characteristics", // 构建特性
                "init.svc.qemud",           // QEMU 服务
                "init.svc.qemu-props",      // QEMU 属性
                "qemu.hw.mainkeys",         // QEMU 物理按键
                "qemu.sf.fake_camera",      // QEMU 假相机
                "qemu.sf.lcd_density",      // QEMU LCD 密度
                "ro.product.manufacturer",  // 用于检查已知的容器厂商
                "ro.product.brand",         // 用于检查已知的容器品牌
                "ro.hardware",              // 用于检查硬件标识
                "ro.build.host",            // 构建主机
                // MuMu 模拟器特征
                "init.svc.nemu",            // MuMu 服务
                "init.svc.mumu",            // MuMu 服务
                "ro.nemu.version",          // MuMu 版本
                "ro.nemu.model"             // MuMu 型号
        };

        // This loop has no break, so points add up across properties. For a single key the two
        // checks never both fire, because a value of exactly "1" contains none of the vendor
        // words.
        int qemuScore = 0;
        for (String prop : qemuProps) {
            // A missing property and a reflection failure both come back as an empty string, which
            // the isEmpty test skips.
            String value = getSystemProperty(prop);
            if (!TextUtils.isEmpty(value)) {
                // 只检查真实 QEMU 标识
                if (prop.contains("qemu") && value.equals("1")) {
                    qemuScore += 10;
                    Logger.log(Log.DEBUG, TAG, "✓ QEMU 属性: " + prop + "=" + value + " (+10)");
                }

                // 只检查已知的容器厂商和品牌
                if (containsIgnoreCase(value, "emulator") ||
                        containsIgnoreCase(value, "simulator") ||
                        containsIgnoreCase(value, "mumu") ||
                        containsIgnoreCase(value, "nemu") ||
                        containsIgnoreCase(value, "netease") ||
                        containsIgnoreCase(value, "bluestacks") ||
                        containsIgnoreCase(value, "nox") ||
                        containsIgnoreCase(value, "genymotion") ||
                        containsIgnoreCase(value, "vbox")) {
                    qemuScore += 10;
                    Logger.log(Log.DEBUG, TAG, "✓ 系统属性: " + prop + "=" + value + " (+10)");
                }
            }
        }
        score += qemuScore;

        // 3. 模拟器特定应用包检测
        String[] knownEmulatorPackages = {
                "com.netease.mumu", "com.netease.mumu.nx", "com.mumu.launcher", "com.netease.mumu.launcher",
                "com.bluestacks", "com.bluestacks.appmart", "com.bluestacks.settings",
                "com.bluestacks.home", "com.bluestacks.searchapp",
                "com.bignox.app", "com.bignox.launcher", "com.bignox.app.store.hd",
                "com.ludashi.benchmark", "com.lbe.parallel.intl", "com.android.ldplayer",
                "com.microvirt.launcher", "com.microvirt.guide", "com.microvirt.installer",
                "com.microvirt.market", "com.microvirt.memuime",
                "com.genymotion.superuser",
                "com.uc.xxzs", "com.uc.xxzs.keyboard",
                "com.tiantian.ime"
        };

        // Probing stops at the first installed package, so this section adds at most 15 however
        // many listed packages exist.
        int packageScore = 0;
        for (String pkg : knownEmulatorPackages) {
            try {
                // getPackageInfo throws when the package is not installed, so only a normal return
                // reaches the scoring lines.
                context.getPackageManager().getPackageInfo(pkg, 0);
                packageScore += 15;
                Logger.log(Log.DEBUG, TAG, "✓ 检测到emulator包: " + pkg + " (+15)");
                break; // 检测到一个就够
            } catch (Exception e) {
                // 包不存在，继续检测
            }
        }
        score += packageScore;

        // 4. 特定硬件特征检测
        // 检查 CPU 指令集（x86 设备通常是 Intel/AMD 的）
        int cpuScore = 0;
        // This section adds at most 13: 8 for the first x86-like ABI, plus 5 if /proc/cpuinfo
        // names Intel or AMD. The loop then breaks, so later ABIs do not add again.
        String[] supportedAbis = Build.SUPPORTED_ABIS;
        for (String abi : supportedAbis) {
            if (abi.contains("x86") || abi.contains("i686")) {
                cpuScore += 8;
                Logger.log(Log.DEBUG, TAG, "✓ x86 架构: " + Arrays.toString(supportedAbis) + " (+8)");

                // 进一步检查 CPU 型号
                String cpuInfo = readFileText("/proc/cpuinfo");
                if (cpuInfo.contains("Intel") || cpuInfo.contains("AMD")) {
                    cpuScore += 5;
                    Logger.log(Log.DEBUG, TAG, "✓ CPU 为 Intel/AMD (+5)");
                }
                break;
            }
        }
        score += cpuScore;

        // 5. 特定文件检测 - 只针对真正的模拟器文件
        String[] qemuFiles = {
                "/dev/socket/qemud",
                "/dev/qemu_pipe",
                "/system/lib/libc_malloc_debug_qemu.so",
                "/sys/qemu_trace",
                "/system/bin/qemu-props",
                "/dev/socket/baseband_genyd",
                "/dev/socket/genyd"
        };

        // Only the first existing file scores, capping this section at 10.
        int fileScore = 0;
        for (String file : qemuFiles) {
            if (new File(file).exists()) {
                fileScore += 10;
                Logger.log(Log.DEBUG, TAG, "✓ QEMU 文件: " + file + " (+10)");
                break; // 检测到一个就加分，不继续检测
            }
        }
        score += fileScore;

        // 6. 检查虚拟化特征
        int virtualizationScore = 0;
        // 检查是否包含虚拟化相关的驱动
        String cpuInfo = readFileText("/proc/tty/drivers");
        if (cpuInfo.contains("goldfish")) {
            virtualizationScore += 10;
            Logger.log(Log.DEBUG, TAG, "✓ goldfish 驱动 (+10)");
        }

        // 检查 /proc/cpuinfo 是否包含虚拟化标识
        String procCpuInfo = readFileText("/proc/cpuinfo");
        if (procCpuInfo.contains("goldfish") || procCpuInfo.contains("vbox")) {
            virtualizationScore += 10;
            Logger.log(Log.DEBUG, TAG, "✓ /proc/cpuinfo 包含虚拟化特征 (+10)");
        }
        score += virtualizationScore;

        // 7. 检查特定模拟器版本号
        int versionScore = 0;
        // The same /proc/version text feeds both checks, which together can add 15; vendor names
        // match in any case, while the GCC strings are case-sensitive.
        String procVersion = readFileText("/proc/version");
        if (containsIgnoreCase(procVersion, "mumu") || containsIgnoreCase(procVersion, "nemu") ||
                containsIgnoreCase(procVersion, "vbox") || containsIgnoreCase(procVersion, "nox")) {
            versionScore += 10;
            Logger.log(Log.DEBUG, TAG, "✓ /proc/version  (+10)");
        }

        // 检查是否使用非常老的 GCC 版本（模拟器可能使用旧版本）
        if (procVersion.contains("gcc version 4.6") || procVersion.contains("gcc version 4.5")) {
            versionScore += 5;
            Logger.log(Log.DEBUG, TAG, "✓ 使用老旧 GCC 版本 (+5)");
        }
        score += versionScore;

        // 8. 检查命令行参数中的模拟器特征
        int cmdlineScore = 0;
        // An empty or unreadable file yields no match, because containsIgnoreCase returns false
        // for an empty string.
        String cmdline = readFileText("/proc/cmdline");
        if (containsIgnoreCase(cmdline, "mumu") || containsIgnoreCase(cmdline, "nemu") ||
                containsIgnoreCase(cmdline, "nox") || containsIgnoreCase(cmdline, "vbox")) {
            cmdlineScore += 8;
            Logger.log(Log.DEBUG, TAG, "✓ /proc/cmdline  (+8)");
        }
        score += cmdlineScore;

        // 9. 检查特定网络接口（模拟器可能有特殊网络配置）
        int networkScore = 0;
        // Only existence is checked, so a device with both eth0 and wlan0, or with neither, gets
        // nothing here.
        boolean hasEth0 = new File("/sys/class/net/eth0").exists();
        boolean hasWlan0 = new File("/sys/class/net/wlan0").exists();

        if (hasEth0 && !hasWlan0) {
            // 只有 eth0 没有 wlan0 可能是模拟器
            networkScore += 8;
            Logger.log(Log.DEBUG, TAG, "✓ 只有 eth0 无 wlan0 (+8)");
        }
        score += networkScore;

        // 10. 检查特定传感器数量
        int sensorScore = 0;
        try {
            // If getSystemService returns null, the next call throws a NullPointerException, which
            // the catch logs, leaving sensorScore at 0. Otherwise 0 to 4 sensors add 8 and five or
            // more add nothing.
            SensorManager sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
            List<Sensor> sensorList = sensorManager.getSensorList(Sensor.TYPE_ALL);
            if (sensorList.size() < 5) {
                sensorScore += 8;
                Logger.log(Log.DEBUG, TAG, "✓ 传感器数量过少: " + sensorList.size() + " (+8)");
            }
        } catch (Exception e) {
            // 传感器检测失败
            Logger.warnWithException(e, "传感器检测异常");
        }
        score += sensorScore;

        // 11. 检查设备基本信息异常
        int deviceScore = 0;
        // 检查基带版本
        String baseband = getSystemProperty("gsm.version.baseband");
        if (TextUtils.isEmpty(baseband) || baseband.equals("1.0.0.0")) {
            deviceScore += 5;
            Logger.log(Log.DEBUG, TAG, "✓ 基带版本异常: " + (TextUtils.isEmpty(baseband) ? "空" : baseband) + " (+5)");
        }
        score += deviceScore;

        // 12. 检查蓝牙地址（模拟器可能无法获取真实蓝牙地址）
        int bluetoothScore = 0;
        try {
            // Settings.Secure.getString returns null when the key is absent, and the null check
            // treats that as no match.
            String btAddress = Settings.Secure.getString(
                    context.getContentResolver(), "bluetooth_address");
            if (btAddress != null && btAddress.equals("02:00:00:00:00:00")) {
                bluetoothScore += 5;
                Logger.log(Log.DEBUG, TAG, "✓ 检测到特定蓝牙地址: " + btAddress + " (+5)");
            }
        } catch (Exception e) {
            // 蓝牙地址检测失败
            Logger.warnWithException(e, "蓝牙地址检测异常");
        }
        score += bluetoothScore;

        // 13. 检查 MAC 地址前缀
        int macScore = 0;
        try {
            // The break in each branch leaves the while loop at the first interface with a listed
            // prefix, so this section adds at most 8; null or non-6-byte hardware addresses are
            // skipped.
            Enumeration<NetworkInterface> interfaces = NetworkInterface.getNetworkInterfaces();
            while (interfaces.hasMoreElements()) {
                NetworkInterface networkInterface = interfaces.nextElement();
                byte[] mac = networkInterface.getHardwareAddress();
                if (mac != null && mac.length == 6) {
                    // 检测是否为虚拟机 MAC 前缀
                    // QEMU/KVM: 52:54:00, VirtualBox: 08:00:27, VMware: 00:50:56
                    if (mac[0] == 0x52 && mac[1] == 0x54 && mac[2] == 0x00) {
                        macScore += 8;
                        Logger.log(Log.DEBUG, TAG, "✓ 检测到虚拟机 MAC 地址前缀: " + networkInterface.getName() +
                                " MAC: " + String.format("%02X:%02X:%02X:%02X:%02X:%02X",
                                mac[0], mac[1], mac[2], mac[3], mac[4], mac[5]) + " (+8)");
                        break;
                    } else if (mac[0] == 0x08 && mac[1] == 0x00 && mac[2] == 0x27) {
                        macScore += 8;
                        Logger.log(Log.DEBUG, TAG, "✓ 检测到虚拟机 MAC 地址前缀: " + networkInterface.getName() +
                                " MAC: " + String.format("%02X:%02X:%02X:%02X:%02X:%02X",
                                mac[0], mac[1], mac[2], mac[3], mac[4], mac[5]) + " (+8)");
                        break;
                    } else if (mac[0] == 0x00 && mac[1] == 0x50 && mac[2] == 0x56) {
                        macScore += 8;
                        Logger.log(Log.DEBUG, TAG, "✓ 检测到虚拟机 MAC 地址前缀: " + networkInterface.getName() +
                                " MAC: " + String.format("%02X:%02X:%02X:%02X:%02X:%02X",
                                mac[0], mac[1], mac[2], mac[3], mac[4], mac[5]) + " (+8)");
                        break;
                    }
                }
            }
        } catch (Exception e) {
            // MAC 地址检测失败
            Logger.warnWithException(e, "MAC 地址检测异常");
        }
        score += macScore;

        // 阈值判断：综合得分
        final int THRESHOLD = 15;
        boolean isEmulator = score >= THRESHOLD;

        Logger.log(Log.DEBUG, TAG, "score=" + score + (isEmulator ? " emulator" : " real"));
        return isEmulator;
    }

    /**
     * 不区分大小写的包含检查
     */
    public static boolean containsIgnoreCase(String str, String keyword) {
        // Null or empty arguments give false, so an unread property or file never matches;
        // otherwise both sides are lower-cased with the default locale before the substring test.
        if (TextUtils.isEmpty(str) || TextUtils.isEmpty(keyword)) {
            return false;
        }
        return str.toLowerCase().contains(keyword.toLowerCase());
    }

    /**
     * 获取系统属性的辅助方法
     */
    public static String getSystemProperty(String key) {
        try {
            // SystemProperties is reached by reflection. get(key, "") returns the given "" for an
            // unset key, and invoke ignores its target object because the method is static.
            Class<?> systemProperties = Class.forName("android.os.SystemProperties");
            java.lang.reflect.Method get = systemProperties.getMethod("get", String.class, String.class);
            return (String) get.invoke(systemProperties, key, "");
        } catch (Exception e) {
            return "";
        }
    }
}

package renew;

import java.util.ArrayList;
import java.util.List;

/**
 * Duration texts of a renewal of several devices for several periods each, for the order detail
 * rows. The renewCount * count periods are taken device by device; a run of periods is written as
 * "devices*days天" per group of devices renewed for the same days, joined with "+", e.g. 2 devices
 * of 3 periods of 30 days with 4 coupon periods give "1*90天+1*30天" and "1*60天".
 */
public final class RenewDurationUtils {
    private RenewDurationUtils() {
    }

    /** The coupon periods (the first couponCount) and the rest. */
    public static String[] splitDurations(int renewCount, int count, int couponCount, int buyDay) {
        int total = renewCount * count;
        return new String[]{describe(renewCount, count, 0, couponCount, buyDay), describe(renewCount, count, couponCount, total, buyDay)};
    }

    /** The first period, the other coupon periods (up to couponCount) and the rest. */
    public static String[] splitDurationsWithFirst(int renewCount, int count, int couponCount, int buyDay) {
        int total = renewCount * count;
        return new String[]{describe(renewCount, count, 0, 1, buyDay), describe(renewCount, count, 1, couponCount, buyDay),
                describe(renewCount, count, couponCount, total, buyDay)};
    }

    /** Periods [from, to) of renewCount devices of count periods each. */
    private static String describe(int renewCount, int count, int from, int to, int buyDay) {
        List<String> parts = new ArrayList<>();
        int runDevices = 0;
        int runPeriods = 0;
        for (int device = 0; device < renewCount; device++) {
            int start = Math.max(from, device * count);
            int end = Math.min(to, (device + 1) * count);
            int periods = Math.max(0, end - start);
            if (periods == runPeriods) {
                runDevices++;
                continue;
            }
            if (runPeriods > 0) {
                parts.add(runDevices + "*" + runPeriods * buyDay + "天");
            }
            runPeriods = periods;
            runDevices = 1;
        }
        if (runPeriods > 0) {
            parts.add(runDevices + "*" + runPeriods * buyDay + "天");
        }
        return String.join("+", parts);
    }
}

/*
 * Immutable closed interval of numbers that clamps values into [lower, upper]. Bounds arrive as
 * Comparable and are stored as Number, so arguments must be both. clamp compares the input against
 * each bound in turn, and equals and hashCode are both derived from the two bounds.
 */
package com.tencent.tcr.sdk.hide;

/**
 * 一个表示 {@link Comparable} 类型值区间的类。
 */
public final class Range {

    /**
     * 下界
     */
    public final Number lower;

    /**
     * 上界
     */
    public final Number upper;

    /**
     * 新建一个范围 {@link Range}。
     *
     * @param start 下界
     * @param end   上界
     * @throws IllegalArgumentException 当下界大于上界时
     */
    public Range(Comparable start, Comparable end) {
        // The casts run before the order check, so a non-Number argument throws
        // ClassCastException. Equal bounds are accepted, and start greater than end throws.
        this.lower = (Number) start;
        this.upper = (Number) end;
        if (start.compareTo(end) > 0) {
            throw new IllegalArgumentException("lower must be less than or equal to upper");
        }
    }

    /**
     * 上下限范围修正。
     *
     * @param value 输入值
     * @return 若输入的值比下限小，返回下限值
     * 否则如果输入的值比上限大，返回上限值
     * 若都不满足，返回输入值
     */
    public final Comparable clamp(Comparable value) {
        // With [0, 10], -3 gives 0, 15 gives 10 and 7 gives 7. value must be comparable with the
        // bound type, for example an Integer against Integer bounds.
        if (value.compareTo(lower) < 0) {
            return (Comparable) lower;
        } else {
            return value.compareTo(upper) > 0 ? (Comparable) upper : (Comparable) value;
        }
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == null) {
            return false;
        } else if (this == obj) {
            return true;
        } else if (obj instanceof Range) {
            Range range = (Range) obj;
            // Number equality depends on type, so [1, 2] with Integer bounds is not equal to [1L,
            // 2L].
            return lower.equals(range.lower) && upper.equals(range.upper);
        } else {
            return false;
        }
    }

    @Override
    public final int hashCode() {
        Number start = lower;
        Number end = upper;
        int hash = 1;
        Comparable[] array = new Comparable[]{(Comparable) start, (Comparable) end};
        for (int i = 0; i < 2; i++) {
            Comparable obj = array[i];
            // Computes (hash * 31) XOR the element's hash, since subtraction binds before ^. For
            // Integer bounds 1 and 2: 31 ^ 1 = 30, then 930 ^ 2 = 928.
            hash = (hash << 5) - hash ^ (obj == null ? 0 : obj.hashCode());
        }
        return hash;
    }

    @Override
    public final String toString() {
        return String.format("[%s, %s]", lower, upper);
    }
}

/*
 * Wraps an APN type name as a value object whose equality and hash depend only on that name.
 */
package app.util;

import android.text.TextUtils;

public final class ApnType {
    public final String name;

    public ApnType(String name) {
        this.name = name;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || !(o instanceof ApnType)) {
            return false;
        }
        ApnType other = (ApnType) o;
        return TextUtils.equals(this.name, other.name);
    }

    @Override
    public final int hashCode() {
        // Equal names give equal hashes, which keeps it consistent with equals; a null name hashes
        // as (0 + 527) * 31 + 80 = 16417.
        return ((this.name != null ? this.name.hashCode() : 0) + 527) * 31 + 80;
    }

    @Override
    public final String toString() {
        return new StringBuilder().append(this.name).append("").toString();
    }
}

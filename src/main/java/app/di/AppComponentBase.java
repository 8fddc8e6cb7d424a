/*
 * Gives AppComponent Hilt's SingletonC base type and adds no members.
 */
package app.di;

import com.bridezo.cloud_phone.common.ACApplication_HiltComponents;

public abstract class AppComponentBase extends ACApplication_HiltComponents.SingletonC {
}

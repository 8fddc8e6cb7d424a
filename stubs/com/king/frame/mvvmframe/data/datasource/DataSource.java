// Stand-in for MVVMFrame's DataSource (com.king.frame.mvvmframe, library not served here): where
// the app's repositories get their Retrofit services.
package com.king.frame.mvvmframe.data.datasource;

public interface DataSource {

    <T> T getRetrofitService(Class<T> service);
}

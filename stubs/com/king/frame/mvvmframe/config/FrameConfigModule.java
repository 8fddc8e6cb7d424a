// Stand-in for MVVMFrame's FrameConfigModule (com.king.frame.mvvmframe, library not served here):
// the app subclasses it to set the base URL and client options; ConfigModule finds the subclass
// through a manifest <meta-data> whose value is "FrameConfigModule".
package com.king.frame.mvvmframe.config;

import android.content.Context;

import com.king.frame.mvvmframe.di.module.ConfigModule;

public abstract class FrameConfigModule {

    public abstract void applyOptions(Context context, ConfigModule.Builder builder);
}

package app.di

/** The root component's type: AppComponent is its implementation. */
typealias ApplicationComponent = com.bridezo.cloud_phone.common.ACApplication_HiltComponents.SingletonC

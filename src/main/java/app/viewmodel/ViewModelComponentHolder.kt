/*
 * Lazily gets a ServiceComponent for an activity from a ComponentViewModel held in the activity's
 * ViewModelStore, so repeated calls return the component that view model holds.
 */
package app.viewmodel

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider
import app.di.GeneratedComponentManager
import app.di.ServiceComponent
import app.factory.AppFactory

//生成ServiceComponent
class ViewModelComponentHolder constructor(
    val owner: ComponentActivity) : GeneratedComponentManager {

    val lock = Any()
    val savedOwner: ComponentActivity = owner

    @Volatile
    var component: ServiceComponent? = null

    override fun generatedComponent() : Any? {
        // Double-checked locking: the volatile read skips the lock once set, and the second check
        // inside the lock keeps two threads from both fetching it.
        if (component == null) {
            synchronized(lock) {
                if (component == null) {
                    val factory: AppFactory = AppFactory(savedOwner, 1)
                    val viewModel = ViewModelProvider(owner.viewModelStore,
                        factory,
                        owner.defaultViewModelCreationExtras
                    )[ComponentViewModel::class.java]

                    component = viewModel.component
                }
            }
        }
        return component
    }
}

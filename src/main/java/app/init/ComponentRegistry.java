/*
 * Discovers startup components named in metadata and creates each one once, dependencies first.
 * discoverComponents collects the ComponentFactory classes into pendingClasses and passes each to
 * resolveComponent. resolveComponent recurses through dependencies(), builds each object with the
 * application context and caches it in components. One initializing set is shared across a
 * discovery pass and holds the classes still being built, which is how a dependency cycle is
 * caught.
 */
package app.init;

import android.content.Context;
import android.os.Bundle;
import android.os.Trace;

import androidx.startup.StartupException;

import app.init.api.ComponentFactory;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

public final class ComponentRegistry {
   /**
    * volatile so the double-checked locking in getInstance hands other threads a fully constructed
    * registry.
    */
   public static volatile ComponentRegistry instance;
   public static final Object INSTANCE_LOCK = new Object();
   public final Context appContext;
   public final HashSet pendingClasses;
   public final HashMap components;

   public ComponentRegistry(Context context) {
      // Keeps the application context rather than the caller's, so the process-wide singleton does
      // not hold an activity or service.
      this.appContext = context.getApplicationContext();
      this.pendingClasses = new HashSet();
      this.components = new HashMap();
   }

   public static ComponentRegistry getInstance(Context context) {
      if(instance == null) {
         synchronized(INSTANCE_LOCK) {
            // Checked again under the lock because another thread may have created the instance
            // between the first check and taking the lock.
            if(instance == null) {
               instance = new ComponentRegistry(context);
            }
         }
      }

      return instance;
   }

   public final void discoverComponents(Bundle metadata) {
      String componentValue = this.appContext.getString(2131755042);
      // Null metadata means there is nothing to discover, and the method returns without doing
      // anything.
      if(metadata != null) {
         try {
            HashSet initializing = new HashSet();
            // metadata keys whose value matches the marker string name component classes
            for(String key : metadata.keySet()) {
               if(componentValue.equals(metadata.getString(key, null))) {
                  Class componentClass = Class.forName(key);
                  // A class that matches the marker but does not implement ComponentFactory is
                  // skipped silently; a name that cannot be loaded ends discovery with a
                  // StartupException.
                  if(ComponentFactory.class.isAssignableFrom(componentClass)) {
                     this.pendingClasses.add(componentClass);
                  }
               }
            }

            // pendingClasses is a set, so a class listed under several keys is resolved once, and
            // every root shares the same initializing set.
            for(Object pending : this.pendingClasses) {
               this.resolveComponent((Class)pending, initializing);
            }
         } catch (ClassNotFoundException e) {
            throw new StartupException(e);
         }
      }
   }

   public final Object resolveComponent(Class component, HashSet initializing) {
      boolean tracing = androidx.tracing.Trace.isEnabled();

      try {
         if(tracing) {
            Trace.beginSection(component.getSimpleName());
         }

         // A class still in initializing is on the current resolution path. For example, if A
         // depends on B and B on A, then A is added, B is added, and B asks for A, so this throws;
         // the enclosing resolve calls catch it and rethrow it wrapped as a StartupException.
         if(initializing.contains(component)) {
            throw new IllegalStateException("Cannot initialize " + component.getName() + ". Cycle detected.");
         }

         Object result;
         if(!this.components.containsKey(component)) {
            initializing.add(component);

            try {
               // Needs a no-argument constructor. A reflection failure here, or a throw from
               // dependencies() or create(), is rethrown as a StartupException.
               ComponentFactory factory = (ComponentFactory)component.getDeclaredConstructor((Class[])null).newInstance((Object[])null);
               List dependencies = factory.dependencies();
               if(!dependencies.isEmpty()) {
                  for(Object dependency : dependencies) {
                     Class dependencyClass = (Class)dependency;
                     // Dependencies already in components are skipped, so a dependency shared by
                     // several components is created only once.
                     if(!this.components.containsKey(dependencyClass)) {
                        this.resolveComponent(dependencyClass, initializing);
                     }
                  }
               }

               result = factory.create(this.appContext);
               // The class leaves initializing only after create succeeds; it is then cached, so
               // later requests take the else branch and get the same object.
               initializing.remove(component);
               this.components.put(component, result);
            } catch (Throwable e) {
               throw new StartupException(e);
            }
         } else {
            result = this.components.get(component);
         }

         return result;
      } finally {
         Trace.endSection();
      }
   }
}

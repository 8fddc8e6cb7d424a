/*
 * Stand-in for the ActivityScope of the com.haife.mcas MVP framework (not served): the Dagger scope
 * of the per-screen MVP components.
 */
package com.haife.mcas.di.scope;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import javax.inject.Scope;

@Scope
@Documented
@Retention(RetentionPolicy.RUNTIME)
public @interface ActivityScope {
}

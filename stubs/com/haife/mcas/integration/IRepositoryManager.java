/*
 * Stand-in for the IRepositoryManager of the com.haife.mcas MVP framework (not served): hands out
 * the Retrofit service interfaces that the models call.
 */
package com.haife.mcas.integration;

public interface IRepositoryManager {

    <T> T obtainRetrofitService(Class<T> service);
}

/*
 * Stand-in for the BaseModel of the com.haife.mcas MVP framework (not served): a model reaches the
 * backend through the repository manager's Retrofit services.
 */
package com.haife.mcas.mvp;

import com.haife.mcas.integration.IRepositoryManager;

public class BaseModel implements IModel {

    protected IRepositoryManager mRepositoryManager;

    public BaseModel(IRepositoryManager repositoryManager) {
        this.mRepositoryManager = repositoryManager;
    }

    @Override
    public void onDestroy() {
        mRepositoryManager = null;
    }
}

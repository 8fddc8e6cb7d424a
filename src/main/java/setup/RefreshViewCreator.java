/*
 * Gives SmartRefreshLayout its default refresh views. Each call makes a new view for the given
 * context: a ClassicsFooter as the footer and a MaterialHeader as the header. One object
 * implements both creator interfaces, so the same class can be registered as the default header
 * creator and as the default footer creator.
 */
package setup;

import android.content.Context;

import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.MaterialHeader;
import com.scwang.smart.refresh.layout.api.RefreshFooter;
import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.DefaultRefreshFooterCreator;
import com.scwang.smart.refresh.layout.listener.DefaultRefreshHeaderCreator;

/**
 * SmartRefreshLayout's default header (id 0) and footer (id 1) creators.
 */
public final class RefreshViewCreator implements DefaultRefreshHeaderCreator, DefaultRefreshFooterCreator {
    public final int id;

    public RefreshViewCreator(int id) {
        this.id = id;
    }

    @Override
    public RefreshFooter createRefreshFooter(Context context, RefreshLayout refreshLayout) {

        return new ClassicsFooter(context);
    }

    @Override
    public RefreshHeader createRefreshHeader(Context context, RefreshLayout refreshLayout) {

        return new MaterialHeader(context);
    }
}

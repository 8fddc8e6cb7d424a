/*
 * Hosts one child view, either a SurfaceView or a TextureView chosen by renderMode, which supplies
 * a Surface for video output, and reports when that Surface appears and is lost through
 * SurfaceListener. rebuildChildView replaces the child whenever the mode changes. Each child's own
 * callbacks store the current Surface in the shared surface field, which getSurface and
 * isSurfaceValid read. updateVideoLayout recomputes scaling when the child is added, when the
 * video size or scale type changes, and when the container resizes. SurfaceView mode resizes the
 * child's layout params and relies on centered gravity and child clipping, while TextureView mode
 * keeps the child at full size and applies a matrix instead.
 */
package com.nortetec.commonplaysdk;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Surface 承载视图，兼容 SurfaceView 和 TextureView 两种渲染方案。
 *
 * <p><b>渲染方案对比</b></p>
 * <ul>
 *   <li>{@link #RENDER_MODE_SURFACE_VIEW}：SurfaceView，GPU 直接送显，零拷贝，
 *       效率最高。但 SurfaceView 是独立图层（Z-order 固定在普通窗口之上），无法
 *       被弹窗遮挡，且不能放入 RecyclerView 等复用容器（滚动时 Surface 会错位）。</li>
 *   <li>{@link #RENDER_MODE_TEXTURE_VIEW}：TextureView，图像经过合成器做一次 GPU→GPU
 *       拷贝，效率略低，但可以任意叠层（被弹窗遮挡）、支持透明/旋转/缩放、可在
 *       RecyclerView 中安全复用。</li>
 * </ul>
 *
 * <p>切换渲染方案只需调用 {@link #setRenderMode(int)}，
 * 内部 View 会被重建，新的 Surface 可用时通知监听器。</p>
 */
public class BgsPreviewView extends FrameLayout {

    // ============================================================
    // 渲染方案常量
    // ============================================================

    /** SurfaceView 模式（默认），直接 GPU 送显，效率最高，但不能被遮挡 */
    public static final int RENDER_MODE_SURFACE_VIEW = 2;

    /** TextureView 模式，效率稍低但支持任意叠层、可复用 */
    public static final int RENDER_MODE_TEXTURE_VIEW = 1;

    // ============================================================
    // 缩放策略常量
    // ============================================================

    /** 保持宽高比填满整个区域，裁掉多余部分 */
    public static final int SCALE_TYPE_CENTER_CROP = 2;

    /** 保持宽高比完整显示，四周留黑 */
    public static final int SCALE_TYPE_FIT_CENTER = 1;

    /** 拉伸填满，可能变形（默认） */
    public static final int SCALE_TYPE_STRETCH = 0;

    // ============================================================
    // 回调接口
    // ============================================================

    /**
     * Surface 生命周期监听器。
     */
    public interface SurfaceListener {
        /**
         * Surface 已可用。
         *
         * @param surface 当前有效的 Surface
         */
        void onSurfaceAvailable(Surface surface);

        /**
         * Surface 即将销毁。
         *
         * @param surface 即将失效的 Surface
         */
        void onSurfaceDestroyed(Surface surface);
    }

    // ============================================================
    // 字段
    // ============================================================

    private int renderMode = RENDER_MODE_SURFACE_VIEW;

    /**
     * At most one of these two is non-null at a time, since rebuildChildView nulls both before
     * creating one; updateVideoLayout picks its scaling path by checking which one is set.
     */
    private android.view.SurfaceView surfaceView;
    private android.view.TextureView textureView;

    /** 当前持有的 Surface，TextureView 模式下在 SurfaceTexture 可用时创建 */
    private Surface surface;

    /** Surface 生命周期监听 */
    private SurfaceListener surfaceListener;

    // ============================================================
    // 视频尺寸与缩放
    // ============================================================

    /** 源视频宽度，由 setVideoSize() 填入 */
    private int videoWidth;
    /** 源视频高度，由 setVideoSize() 填入 */
    private int videoHeight;

    /**
     * 缩放策略：0=拉伸填充（默认）、1=等比适应、2=等比裁切填充。
     */
    private int scaleType = SCALE_TYPE_STRETCH;

    // ============================================================
    // 构造函数
    // ============================================================

    public BgsPreviewView(Context context) {
        super(context);
        // Every constructor ends in init, so a child view and its Surface callbacks exist as soon
        // as the view is constructed, using the default SurfaceView mode.
        init();
    }

    public BgsPreviewView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BgsPreviewView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    // ============================================================
    // 初始化
    // ============================================================

    /**
     * 初始化：开启裁剪，重建子 View。
     */
    private void init() {
        // In CENTER_CROP the SurfaceView child is made larger than this container and centered, so
        // child clipping is what hides the overflowing edges.
        setClipChildren(true);
        setClipToPadding(true);
        rebuildChildView();
    }

    /**
     * 销毁当前子 View 并按当前 renderMode 重新创建。
     */
    private void rebuildChildView() {
        // This runs after releaseSurface in setRenderMode, so when the old child's destroy
        // callback fires, surface is already null and the listener is not told a second time.
        removeAllViews();
        // 旧子 View 已移除，避免布局更新继续作用在它上面
        textureView = null;
        surfaceView = null;
        // Any mode other than SurfaceView builds a TextureView; setRenderMode only lets the two
        // defined constants reach here.
        if (renderMode == RENDER_MODE_SURFACE_VIEW) {
            setupSurfaceView();
        } else {
            setupTextureView();
        }
    }

    // ============================================================
    // 渲染方案：SurfaceView
    // ============================================================

    /**
     * 初始化 SurfaceView 方案。
     * <p>SurfaceView 拥有独立 Surface，surfaceCreated 回调表示 Surface 已可用。
     */
    private void setupSurfaceView() {
        surfaceView = new SurfaceView(getContext());
        surfaceView.getHolder().addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                // The holder owns this Surface, so releaseSurface does not call release on it in
                // SurfaceView mode.
                surface = holder.getSurface();
                if (surfaceListener != null) {
                    surfaceListener.onSurfaceAvailable(surface);
                }
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
                // 不处理尺寸变化
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
                // The reference is captured before the field is cleared so the listener receives
                // the Surface that is going away, not null.
                Surface oldSurface = surface;
                if (surfaceListener != null && oldSurface != null) {
                    surfaceListener.onSurfaceDestroyed(oldSurface);
                }
                surface = null;
            }
        });
        addChildView(surfaceView);
    }

    // ============================================================
    // 渲染方案：TextureView
    // ============================================================

    /**
     * 初始化 TextureView 方案。
     * <p>TextureView 的 Surface 由 SurfaceTexture 包装产生，
     * onSurfaceTextureAvailable 回调到来时调用 new Surface(surfaceTexture) 创建。</p>
     */
    private void setupTextureView() {
        textureView = new TextureView(getContext());
        textureView.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
            @Override
            public void onSurfaceTextureAvailable(SurfaceTexture st, int width, int height) {
                // This Surface wraps the SurfaceTexture and belongs to this view, so
                // releaseSurface later calls release on it.
                surface = new Surface(st);
                if (surfaceListener != null) {
                    surfaceListener.onSurfaceAvailable(surface);
                }
            }

            @Override
            public void onSurfaceTextureSizeChanged(SurfaceTexture st, int width, int height) {
            }

            @Override
            public boolean onSurfaceTextureDestroyed(SurfaceTexture st) {
                Surface oldSurface = surface;
                if (surfaceListener != null && oldSurface != null) {
                    surfaceListener.onSurfaceDestroyed(oldSurface);
                }
                // Passing false avoids a second onSurfaceDestroyed, because the listener was
                // already notified just above.
                releaseSurface(false);
                // Returning true tells TextureView it may release the SurfaceTexture itself once
                // this callback returns.
                return true;
            }

            @Override
            public void onSurfaceTextureUpdated(SurfaceTexture st) {
            }
        });
        addChildView(textureView);
    }

    /** 将新建子 View 添加进本容器，并加载当前缩放效果 */
    private void addChildView(View child) {
        LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        params.gravity = android.view.Gravity.CENTER;
        addView(child, params);
        // If the container has not been laid out yet, its size is 0, so this falls back to
        // MATCH_PARENT; onSizeChanged applies the real scaling later.
        updateVideoLayout();
    }

    // ============================================================
    // 视频尺寸与缩放
    // ============================================================

    /**
     * 传入视频的原始宽高。
     * 视频尺寸确定后触发布局更新，应用当前缩放策略。
     *
     * @param videoWidth  视频像素宽度
     * @param videoHeight 视频像素高度
     */
    public void setVideoSize(int videoWidth, int videoHeight) {
        // Non-positive sizes are ignored, and a repeated identical size skips a redundant layout
        // pass.
        if (videoWidth <= 0 || videoHeight <= 0) return;
        if (this.videoWidth == videoWidth && this.videoHeight == videoHeight) return;
        this.videoWidth = videoWidth;
        this.videoHeight = videoHeight;
        updateVideoLayout();
    }

    /**
     * 切换缩放策略，使用枚举常量。
     * <ul>
     *   <li>{@link #SCALE_TYPE_STRETCH}：拉伸填满，可能变形（默认）</li>
     *   <li>{@link #SCALE_TYPE_FIT_CENTER}：保持宽高比完整显示，四周留黑（letterbox）</li>
     *   <li>{@link #SCALE_TYPE_CENTER_CROP}：保持宽高比填满整个区域，裁掉多余部分</li>
     * </ul>
     * 非主线程调用时会转到主线程执行。
     *
     * @param scaleType 缩放策略，取值见 SCALE_TYPE_* 常量
     */
    public void setScaleType(int scaleType) {
        // Off the main thread the call re-posts itself; when it runs again on the main thread,
        // this check passes and the update proceeds.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            post(() -> setScaleType(scaleType));
            return;
        }
        // Unknown values are silently ignored, so the previous scale type stays in effect.
        if (!isValidScaleType(scaleType)) return;
        if (this.scaleType != scaleType) {
            this.scaleType = scaleType;
            updateVideoLayout();
        }
    }

    /**
     * 根据当前缩放策略 + 视频尺寸 + 容器尺寸，更新子 View 的布局参数或 TextureView 矩阵。
     * <ul>
     *   <li>SurfaceView 模式：通过 LayoutParams 设置宽高比，外层 gravity=CENTER 自动居中。</li>
     *   <li>TextureView 模式：用 {@code TextureView.setTransform} 处理等比适应 / 裁切填充，
     *       拉伸填满时清除变换矩阵。</li>
     * </ul>
     */
    private void updateVideoLayout() {
        // TextureView scaling never changes the child's size; it only transforms what is drawn, so
        // the SurfaceView logic below is skipped.
        if (textureView != null) {
            updateTextureTransform();
            return;
        }
        View child = surfaceView;
        if (child == null) return;

        // addChildView added the child with FrameLayout params, so this cast holds; the null
        // branch only guards the case where no params are set.
        LayoutParams lp = (LayoutParams) child.getLayoutParams();
        if (lp == null) {
            lp = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
        }
        lp.gravity = Gravity.CENTER;

        int containerWidth = getWidth();
        int containerHeight = getHeight();

        // All four sizes must be positive before any division by videoHeight or videoWidth below.
        if (videoWidth <= 0 || videoHeight <= 0
                || containerWidth <= 0 || containerHeight <= 0) {
            // 视频或容器尺寸未知，退化为拉伸填满
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
            child.setLayoutParams(lp);
            return;
        }

        // 实际计算放大比例时使用 long，避免 int 溢出
        switch (scaleType) {
            case SCALE_TYPE_FIT_CENTER: {
                // 等比适应：优先填满一个轴，另一轴留白
                long scaledW = (long) containerHeight * videoWidth / videoHeight;
                if (scaledW <= containerWidth) {
                    // 横向有留白
                    lp.width = (int) scaledW;
                    lp.height = containerHeight;
                } else {
                    // 纵向有留白
                    lp.width = containerWidth;
                    lp.height = (int) ((long) containerWidth * videoHeight / videoWidth);
                }
                break;
            }
            case SCALE_TYPE_CENTER_CROP: {
                // 裁切填充：优先填满一个轴，另一轴超出裁掉
                long scaledW = (long) containerHeight * videoWidth / videoHeight;
                if (scaledW >= containerWidth) {
                    // 横向有超出（需要裁掉），纵向填满
                    lp.width = (int) scaledW;
                    lp.height = containerHeight;
                } else {
                    // 纵向有超出，横向填满
                    lp.width = containerWidth;
                    lp.height = (int) ((long) containerWidth * videoHeight / videoWidth);
                }
                break;
            }
            default: {
                // SCALE_TYPE_STRETCH：拉伸填满容器
                lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
                lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
                break;
            }
        }

        // Setting the params again makes the new width and height take effect in the next layout
        // pass.
        child.setLayoutParams(lp);
    }

    /**
     * TextureView 缩放：用 {@link android.graphics.Matrix} 叠加到 TextureView 渲染输出上。
     * <p>
     * 拉伸填满或尺寸未知时通过 setTransform(null) 清除上次的缩放。
     */
    private void updateTextureTransform() {
        LayoutParams lp = (LayoutParams) textureView.getLayoutParams();
        if (lp == null) {
            lp = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
        }
        lp.gravity = android.view.Gravity.CENTER;
        // The TextureView always fills the container; the matrix below is what produces
        // letterboxing or cropping.
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
        textureView.setLayoutParams(lp);

        int containerWidth = getWidth();
        int containerHeight = getHeight();

        if (scaleType == SCALE_TYPE_STRETCH
                || videoWidth <= 0 || videoHeight <= 0
                || containerWidth <= 0 || containerHeight <= 0) {
            // 拉伸填满，或尺寸未知：清除变换
            textureView.setTransform(null);
            return;
        }

        // Example: container 1080x1920, video 1920x1080 gives ratios 0.5625 and 1.778; FIT_CENTER
        // takes the min, drawing 1080x607.5, while CENTER_CROP takes the max, drawing 3413.3x1920.
        float scale = (scaleType == SCALE_TYPE_CENTER_CROP)
                ? Math.max((float) containerWidth / videoWidth,
                           (float) containerHeight / videoHeight)
                : Math.min((float) containerWidth / videoWidth,
                           (float) containerHeight / videoHeight);

        float drawW = videoWidth * scale;
        float drawH = videoHeight * scale;

        android.graphics.Matrix matrix = new android.graphics.Matrix();
        // 先缩放到目标绘制尺寸，再平移使其居中
        matrix.setScale(drawW / containerWidth, drawH / containerHeight);
        matrix.postTranslate((containerWidth - drawW) / 2f, (containerHeight - drawH) / 2f);
        textureView.setTransform(matrix);
    }

    /**
     * 容器宽高变化时重新应用缩放。
     */
    @Override
    public void onSizeChanged(int newWidth, int newHeight, int oldWidth, int oldHeight) {
        super.onSizeChanged(newWidth, newHeight, oldWidth, oldHeight);
        // This is where scaling first becomes real, because the child was added before the
        // container had a size.
        updateVideoLayout();
    }

    /** 校验缩放策略是否是合法取值 */
    public static boolean isValidScaleType(int scaleType) {
        return scaleType == SCALE_TYPE_STRETCH
                || scaleType == SCALE_TYPE_FIT_CENTER
                || scaleType == SCALE_TYPE_CENTER_CROP;
    }

    // ============================================================
    // Surface 相关 API
    // ============================================================

    /**
     * 检查当前 Surface 是否有效可用。
     */
    public boolean isSurfaceValid() {
        // A non-null reference alone is not enough, because a Surface can become invalid before
        // the destroy callback clears the field.
        return surface != null && surface.isValid();
    }

    /**
     * 获取当前 Surface。TextureView 模式下在 onSurfaceTextureAvailable 后有效。
     */
    public Surface getSurface() {
        return surface;
    }

    /**
     * 切换渲染方案。
     * 要切换方案必须：释放旧 Surface → 销毁旧子 View → 重建新子 View →
     * 新 Surface 可用后会重新触发 onSurfaceAvailable。
     *
     * @param mode {@link #RENDER_MODE_SURFACE_VIEW} 或 {@link #RENDER_MODE_TEXTURE_VIEW}
     */
    public void setRenderMode(int mode) {
        if (mode != RENDER_MODE_SURFACE_VIEW && mode != RENDER_MODE_TEXTURE_VIEW) return;
        // A repeated call with the same mode is skipped only while a child exists; with no
        // children, the child is rebuilt.
        if (renderMode == mode && getChildCount() > 0) return;

        // Release must run before renderMode changes, because releaseSurface checks the current
        // mode to decide whether it owns the Surface and must release it.
        releaseSurface(true);
        renderMode = mode;
        rebuildChildView();
    }

    /**
     * 设置 Surface 生命周期监听器。
     *
     * @param listener 监听器实例，传 null 解除注册
     */
    public void setSurfaceListener(SurfaceListener listener) {
        this.surfaceListener = listener;
        // 如果注册时 surface 已经可用，立即通知一次
        if (listener != null && isSurfaceValid()) {
            // A listener registered after the Surface already exists still gets one
            // onSurfaceAvailable call, so it does not miss the earlier event.
            listener.onSurfaceAvailable(surface);
        }
    }

    /**
     * 释放当前持有的 Surface，切换或销毁时调用。
     *
     * @param notifyListener 是否在释放前通知监听器 surface 即将销毁
     */
    private void releaseSurface(boolean notifyListener) {
        Surface s = surface;
        if (notifyListener && surfaceListener != null && s != null) {
            surfaceListener.onSurfaceDestroyed(s);
        }
        surface = null;
        // Only a TextureView-mode Surface was created with new Surface(...) here; a SurfaceView's
        // Surface is left to its holder.
        if (s != null && renderMode == RENDER_MODE_TEXTURE_VIEW) {
            s.release();
        }
    }
}

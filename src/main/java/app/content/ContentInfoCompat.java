/*
 * Packs many small, unrelated adapters into one class: the integer kind set at construction picks
 * the role, and the single wrapped field holds the object that role delegates to, cast to the
 * expected type on every call. The roles include a builder and view over the platform ContentInfo,
 * a big-endian reader over an InputStream, a pooled stream-to-file copier, window-inset handlers
 * for navigation and scrim layouts, a Hilt-style ViewModel factory, response delivery through a
 * Handler, and a snapshot of a ShortcutInfo. Callers should call only the methods that match the
 * kind they built, because a mismatched call fails when wrapped is cast or used.
 */
package app.content;

import person.PersonParser;
import person.Person;

import app.di.AppComponent;
import app.di.ProviderHolder;
import app.di.ServiceComponent;
import app.di.SwitchingProvider;

import app.tasks2.DispatchRunnable;

import app.toast.Strings;

import ui.ExtraProvider;
import ui.ExtraSource;
import ui.PaddingInsets;
import ui.RtlUtils;

import network.FragmentClickListener;
import network.DeliveryRunnable;
import network.HandlerExecutor;
import network.HttpRequest;

import model.BackClickListener;
import model.ViewHolderFactory;
import model.ViewModelSet;
import model.ViewState;
import model.HeaderHolder;

import transform.Interceptor;
import transform.TransformRequest;
import transform.Transformer;
import transform.TransformAdapter;
import transform.TimeoutTask;
import transform.UploadTask;

import loader.ListTransformer;

import reader.ProgressListenerAdapter;
import reader.EndOfStreamException;

import codec.Encoder;
import codec.Options;

import pool.ByteArrayPool;

import graphics.Insets;

import contentinfo.ContentInfoApi;

import locus.LocusIdCompat;
import locus.LocusHelper;

import shortcut.ShortcutData;
import shortcut.ShortcutHelper;
import shortcut.ShortcutPersons;

import persistence.PersistenceHelper;
import api28.ShortcutApi28;

import clip.ClipDataWrapper;

import provider.ViewModelProvider;

import container.Container;

import resource.ResourceEntry;

import publisher.ItemPublisher;

import maps.ViewModelMapBuilder;

import viewmodel.ProviderSource;
import viewmodel.ViewModelStore;
import viewmodel.SearchToggleClickListener;

import selection.SelectionListener;

import response.ResponseHandler;

import callback.CreationFactory;
import callback.Callback;

import extras.CreationBundle;

import core.MonetProcessCore;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.P0_2;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.d_2;
import androidx.core.view.f_2;
import androidx.core.view.g_2;
import androidx.core.view.h0_2;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.f0_2;
import androidx.lifecycle.n0_2;

import com.google.android.material.internal.ScrimInsetsFrameLayout;
import com.google.android.material.navigation.NavigationBarView;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.navigationrail.NavigationRailView;
import com.google.common.collect.p_2;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Arrays;
import java.util.WeakHashMap;

import kotlin.jvm.functions.Function1;
import kotlin.reflect.KClass;

import android.content.ClipData;
import android.content.ClipDescription;
import android.content.Context;
import android.content.Intent;
import android.content.LocusId;
import android.content.pm.ShortcutInfo;
import android.graphics.Rect;
import android.net.Uri;
import android.os.BaseBundle;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.PersistableBundle;
import android.text.TextUtils;
import android.view.ContentInfo;
import android.view.GestureDetector;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

/**
 * Each interface is served by only the kinds whose constructor stores a matching wrapped type, so
 * a single instance answers only a subset of these methods.
 */
public final class ContentInfoCompat implements ExtraSource, OnApplyWindowInsetsListener, CreationFactory, ExtraProvider, n0_2, ResponseHandler, Interceptor, Encoder, ProgressListenerAdapter, d_2, f_2 {
    // Selects which of the merged roles this instance plays.
    public final int kind;
    /**
     * Its runtime type must match the cast made by the methods of the current kind, for example
     * ContentInfo for kind 27, ContentInfo.Builder for kind 26 and InputStream for the reader
     * methods; the generic constructors do not check this.
     */
    public Object wrapped;

    /**
     * Stores the kind and the delegate unchecked, so the caller must pass a delegate whose type
     * suits the methods it will call.
     */
    public ContentInfoCompat(int i, Object obj) {
        this.kind = i;
        this.wrapped = obj;
    }

    private final void onStartCallback(Callback backStackRecord) {
    }

    private final void onStopCallback(Callback backStackRecord) {
    }

    /**
     * Reports the class through Strings.unsupportedCreate; if that call returns, the trailing
     * throw null raises a NullPointerException, so this overload never yields a ViewModel.
     */
    @Override
    public final ViewModel create(Class cls) {
        Strings.unsupportedCreate(cls);
        throw null;
    }

    /**
     * Reads the clip straight from the wrapped ContentInfo, so it needs a kind 27 instance.
     */
    @Override
    public final ClipData b() {
        return ((ContentInfo) this.wrapped).getClip();
    }

    /**
     * Kind 9 consults the selection listener held by the wrapped NavigationBarView; any other kind
     * treats wrapped as a NavigationView and returns false.
     */
    @Override
    public final boolean onNavigationItemSelected(Callback backStackRecord, MenuItem menuItem) {
        boolean result = false;
        switch (this.kind) {
            case 9:
                int i = NavigationBarView.f;
                NavigationBarView navigationBarView = (NavigationBarView) this.wrapped;
                // getClass() acts as a null check and throws NullPointerException when wrapped is
                // null.
                navigationBarView.getClass();
                SelectionListener selectionListener = navigationBarView.e;
                // With no listener set, the result stays false.
                if (selectionListener != null) {
                    if (!selectionListener.onNavigationItemSelected(menuItem)) {
                        result = true;
                    }
                }
                return result;
            default:
                ((NavigationView) this.wrapped).getClass();
                return false;
        }
    }

    /**
     * Builds the platform ContentInfo from the wrapped builder, wraps it in a new kind 27 instance
     * and hands that to g_2, so a kind 26 builder yields the object that b(), q(), s() and u()
     * read from.
     */
    @Override
    public final g_2 d() {
        return new g_2(new ContentInfoCompat(((ContentInfo.Builder) this.wrapped).build()));
    }

    /**
     * Valid only for kind 26, where wrapped is the ContentInfo.Builder made by the ClipData
     * constructor.
     */
    @Override
    public final void setExtras(Bundle bundle) {
        ContentInfoApi.setExtras((ContentInfo.Builder) this.wrapped, bundle);
    }

    @Override
    public final void onCallbackAdded(Callback backStackRecord) {
        int i = this.kind;
    }

    /**
     * Passes this instance along to Strings.createViewModel, which receives both the class and the
     * creation bundle.
     */
    @Override
    public final ViewModel create(KClass kClass, CreationBundle creationBundle) {
        return Strings.createViewModel(this, kClass, creationBundle);
    }

    /**
     * Kind 15 builds a ViewHolderFactory from the state and provider of the wrapped Container;
     * every other kind expects a MonetProcessCore and builds a ViewModelSet from seven of its
     * fields.
     */
    @Override
    public final Object createInstance() {
        switch (this.kind) {
            case 15:
                Container container = (Container) this.wrapped;
                return new ViewHolderFactory((ViewState) container.state, (ViewModelProvider) container.provider);
            default:
                MonetProcessCore monetProcessCore = (MonetProcessCore) this.wrapped;
                ResourceEntry firstEntry = (ResourceEntry) monetProcessCore.firstEntry;
                BackClickListener backClickListener = (BackClickListener) monetProcessCore.backClickListener;
                HeaderHolder headerHolder = (HeaderHolder) monetProcessCore.headerHolder;
                ResourceEntry secondEntry = (ResourceEntry) monetProcessCore.secondEntry;
                ResourceEntry thirdEntry = (ResourceEntry) monetProcessCore.thirdEntry;
                ResourceEntry fourthEntry = (ResourceEntry) monetProcessCore.fourthEntry;
                ViewModelProvider viewModelProvider = (ViewModelProvider) monetProcessCore.viewModelProvider;
                // The constructor takes the four resource entries first and then the listener,
                // header and provider, which is not the order the fields are read in above.
                return new ViewModelSet(firstEntry, secondEntry, thirdEntry, fourthEntry, backClickListener, headerHolder, viewModelProvider);
        }
    }

    /**
     * The request is ignored. Kind 20 adapts the wrapped UploadTask, and any other kind hands the
     * wrapped nested instance to a ListTransformer, so a kind 24 instance, whose wrapped is a kind
     * 21 instance, works here.
     */
    @Override
    public final Transformer createTransformer(TransformRequest transformRequest) {
        switch (this.kind) {
            case 20:
                return new TransformAdapter(1, (UploadTask) this.wrapped);
            default:
                return new ListTransformer((ContentInfoCompat) this.wrapped);
        }
    }

    /**
     * Resolves a ViewModel in the manner of Hilt: it builds a class-name-to-provider map and
     * separately looks up an assisted factory by class, then chooses the path from which of the
     * two exist and whether the bundle carries a creation callback.
     */
    @Override
    public final ViewModel create(Class cls, CreationBundle creationBundle) {
        // This store has no other reference; its only later use is being cleared from the
        // closeable attached at the end.
        ViewModelStore viewModelStore = new ViewModelStore();
        f0_2.c(creationBundle);
        SwitchingProvider switchingProvider = (SwitchingProvider) this.wrapped;
        switchingProvider.getClass();
        switchingProvider.getClass();
        switchingProvider.getClass();
        // Both components come from the wrapped SwitchingProvider, so this path needs a kind whose
        // wrapped is a SwitchingProvider.
        ProviderHolder providerHolder = new ProviderHolder((AppComponent) switchingProvider.appComponent, (ServiceComponent) switchingProvider.serviceComponent);
        ProviderHolder resolvedHolder = (ProviderHolder) ((ProviderSource) dagger.hilt.EntryPoints.get(providerHolder, ProviderSource.class));
        resolvedHolder.getClass();
        ViewModelMapBuilder viewModelMapBuilder = new ViewModelMapBuilder(7, 1);
        // Keys are fully qualified class names compared with cls.getName() below, so a class whose
        // name is not listed here falls through to the none-was-found error unless it has an
        // assisted factory.
        viewModelMapBuilder.put("com.king.frame.mvvmframe.base.g", resolvedHolder.provider0);
        viewModelMapBuilder.put("com.king.frame.mvvmframe.base.q", resolvedHolder.provider1);
        viewModelMapBuilder.put("com.bridezo.cloud_phone.mvvm.viewmodel.g0", resolvedHolder.provider2);
        viewModelMapBuilder.put("com.bridezo.cloud_phone.mvvm.viewmodel.q0", resolvedHolder.provider3);
        viewModelMapBuilder.put("com.bridezo.cloud_phone.mvvm.viewmodel.C0", resolvedHolder.provider4);
        viewModelMapBuilder.put("com.bridezo.cloud_phone.common.base.w", resolvedHolder.provider5);
        viewModelMapBuilder.put("com.bridezo.cloud_phone.mvvm.viewmodel.L1", resolvedHolder.provider6);
        p_2 map = viewModelMapBuilder.build();
        // Since cls is already typed as Class, this test fails only for a null cls, which it
        // rejects before getName() is called.
        if (!(cls instanceof Class)) {
            throw new IllegalArgumentException("Key must be a class");
        }
        ItemPublisher itemPublisher = (ItemPublisher) map.get(cls.getName());
        Function1 creationCallback = (Function1) creationBundle.get(SearchToggleClickListener.CREATION_CALLBACK_KEY);
        ((ProviderSource) dagger.hilt.EntryPoints.get(providerHolder, ProviderSource.class)).getClass();
        // A null result means the class has no assisted factory and must be built from the name
        // map.
        Object assistedFactory = p_2.g.get(cls);
        ViewModel viewModel;
        // Worked outcomes: no factory with a callback throws, no factory and no map entry throws,
        // and no factory with a map entry calls the provider. A factory with a map entry fails the
        // assertion, a factory with a callback invokes the callback on the factory, and a factory
        // with no callback throws.
        if (assistedFactory == null) {
            if (creationCallback != null) {
                throw new IllegalStateException("Found creation callback but class " + cls.getName() + " does not have an assisted factory specified in @HiltViewModel.");
            } else if (itemPublisher == null) {
                throw new IllegalStateException("Expected the @HiltViewModel-annotated class " + cls.getName() + " to be available in the multi-binding of @HiltViewModelMap but none was found.");
            } else {
                viewModel = (ViewModel) itemPublisher.get();
            }
        } else if (itemPublisher != null) {
            throw new AssertionError("Found the @HiltViewModel-annotated class " + cls.getName() + " in both the multi-bindings of @HiltViewModelMap and @HiltViewModelAssistedMap.");
        } else if (creationCallback != null) {
            viewModel = (ViewModel) creationCallback.invoke(assistedFactory);
        } else {
            throw new IllegalStateException("Found @HiltViewModel-annotated class " + cls.getName() + " using @AssistedInject but no creation callback was provided in CreationExtras.");
        }
        // ViewModel runs its added closeables when it is cleared, so the store is cleared together
        // with the model.
        viewModel.addCloseable(new Closeable() {
            @Override
            public final void close() {
                viewModelStore.clear();
            }
        });
        return viewModel;
    }

    /**
     * Java evaluates the operands left to right, so the first byte read becomes the high byte; for
     * example, bytes 0x12 then 0x34 give 0x1234. Only two bytes are consumed, and end of stream
     * surfaces as EndOfStreamException from readByte.
     */
    @Override
    public final int readInt() throws IOException {
        return (readByte() << 8) | readByte();
    }

    /**
     * Like setExtras, this writes to the wrapped ContentInfo.Builder, so it needs kind 26.
     */
    @Override
    public final void setLinkUri(Uri uri) {
        ContentInfoApi.setLinkUri((ContentInfo.Builder) this.wrapped, uri);
    }

    /**
     * For each of the top, bottom and start edges, the rail's own Boolean override wins when
     * non-null; otherwise the view's fitsSystemWindows flag decides. The matching system inset is
     * then added to the caller's PaddingInsets, which is mutated in place, and the result is
     * applied as relative padding.
     */
    @Override
    public final WindowInsetsCompat applyPaddingInsets(View view, WindowInsetsCompat windowInsetsCompat, PaddingInsets paddingInsets) {
        boolean fitsTop;
        Insets insets = windowInsetsCompat.a.g(7);
        NavigationRailView navigationRailView = (NavigationRailView) this.wrapped;
        Boolean topOverride = navigationRailView.i;
        if (topOverride != null) {
            fitsTop = topOverride.booleanValue();
        } else {
            WeakHashMap map = h0_2.a;
            fitsTop = navigationRailView.getFitsSystemWindows();
        }
        if (fitsTop) {
            // For example, a top padding of 8 with a 24 pixel inset and fitsTop set becomes 32.
            paddingInsets.top += insets.top;
        }
        Boolean bottomOverride = navigationRailView.j;
        boolean fitsBottom;
        if (bottomOverride != null) {
            fitsBottom = bottomOverride.booleanValue();
        } else {
            WeakHashMap map = h0_2.a;
            fitsBottom = navigationRailView.getFitsSystemWindows();
        }
        if (fitsBottom) {
            paddingInsets.bottom += insets.bottom;
        }
        Boolean startOverride = navigationRailView.k;
        boolean fitsStart;
        if (startOverride != null) {
            fitsStart = startOverride.booleanValue();
        } else {
            WeakHashMap map = h0_2.a;
            fitsStart = navigationRailView.getFitsSystemWindows();
        }
        if (fitsStart) {
            // Start maps to the right inset in right-to-left layouts and to the left inset
            // otherwise; the end padding is never changed here.
            paddingInsets.start += RtlUtils.isLayoutRtl(view) ? insets.right : insets.left;
        }
        int start = paddingInsets.start;
        int top = paddingInsets.top;
        int end = paddingInsets.end;
        int bottom = paddingInsets.bottom;
        WeakHashMap map = h0_2.a;
        view.setPaddingRelative(start, top, end, bottom);
        // The insets are returned exactly as received, so children still see them.
        return windowInsetsCompat;
    }

    /**
     * Sets the flags on the wrapped ContentInfo.Builder and takes the value unchanged.
     */
    @Override
    public final void n(int i) {
        ContentInfoApi.setFlags((ContentInfo.Builder) this.wrapped, i);
    }

    /**
     * Returns the byte as an unsigned value from 0 to 255. The -1 end marker is turned into
     * EndOfStreamException, so callers never have to test for -1.
     */
    @Override
    public final short readByte() throws IOException {
        InputStream inputStream = (InputStream) this.wrapped;
        int read = inputStream.read();
        if (read != -1) {
            return (short) read;
        }
        throw new EndOfStreamException();
    }

    /**
     * The wrapped ScrimInsetsFrameLayout records the insets in its lazily created Rect, passes
     * them to its own a() hook and then decides whether it needs to draw at all.
     */
    @Override
    public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat windowInsetsCompat) {
        ScrimInsetsFrameLayout scrimInsetsFrameLayout = (ScrimInsetsFrameLayout) this.wrapped;
        if (scrimInsetsFrameLayout.b == null) {
            scrimInsetsFrameLayout.b = new Rect();
        }
        // Rect.set takes left, top, right and bottom, so the four inset getters are passed in that
        // order.
        scrimInsetsFrameLayout.b.set(windowInsetsCompat.b(), windowInsetsCompat.d(), windowInsetsCompat.c(), windowInsetsCompat.a());
        scrimInsetsFrameLayout.a(windowInsetsCompat);
        P0_2 insetsImpl = windowInsetsCompat.a;
        // Drawing is skipped when the inset value from l() equals Insets.NONE or the layout's a
        // field is null, because either case leaves nothing to draw.
        scrimInsetsFrameLayout.setWillNotDraw(insetsImpl.l().equals(Insets.NONE) || scrimInsetsFrameLayout.a == null);
        WeakHashMap map = h0_2.a;
        scrimInsetsFrameLayout.postInvalidateOnAnimation();
        return insetsImpl.c();
    }

    /**
     * Copies the given InputStream into the file through a 65536 byte (64 KiB) buffer borrowed
     * from the wrapped ByteArrayPool. It returns true on success and false on an IOException,
     * rethrows any other Throwable, and the options are not used.
     */
    @Override
    public final boolean writeToFile(Object obj, File file, Options options) {
        InputStream inputStream = (InputStream) obj;
        ByteArrayPool byteArrayPool = (ByteArrayPool) this.wrapped;
        byte[] buffer = (byte[]) byteArrayPool.get(byte[].class, 65536);
        boolean result = false;
        OutputStream outputStream = null;
        // Breaking out of the labelled block leaves the try without passing through the catch
        // clauses and goes on to the success path below.
        copy: {
            try {
                outputStream = new FileOutputStream(file);
                while (true) {
                    int read = inputStream.read(buffer);
                    if (read != -1) {
                        outputStream.write(buffer, 0, read);
                        continue;
                    }
                    outputStream.close();
                    break copy;
                }
            } catch (IOException e) {
                // A failing close is ignored here so that the original failure decides the
                // outcome.
                if (outputStream != null) {
                    try {
                        outputStream.close();
                    } catch (IOException ignored) {
                    }
                }
                // The buffer goes back to the pool on every exit path, including this false return
                // and the rethrow below.
                byteArrayPool.put(buffer);
                return result;
            } catch (Throwable t) {
                if (outputStream != null) {
                    try {
                        outputStream.close();
                    } catch (IOException ignored) {
                    }
                }
                byteArrayPool.put(buffer);
                throw t;
            }
        }
        try {
            outputStream.close();
        } catch (IOException ignored) {
        }
        byteArrayPool.put(buffer);
        return true;
    }

    /**
     * Reads the flags from the wrapped ContentInfo, so it needs kind 27.
     */
    @Override
    public final int q() {
        return ((ContentInfo) this.wrapped).getFlags();
    }

    /**
     * Reads until length bytes are in the buffer or the stream ends, and returns the count, which
     * can be short. Only an empty read at end of stream throws: asking for 10 bytes from a stream
     * holding 4 returns 4, while asking for 0 returns 0 without reading.
     */
    @Override
    public final int readFully(int length, byte[] buffer) throws IOException {
        int total = 0;
        int read = 0;
        while (total < length) {
            read = ((InputStream) this.wrapped).read(buffer, total, length - total);
            if (read == -1) {
                break;
            }
            total += read;
        }
        if (total != 0 || read != -1) {
            return total;
        }
        throw new EndOfStreamException();
    }

    @Override
    public final ContentInfo s() {
        return (ContentInfo) this.wrapped;
    }

    /**
     * A negative count skips nothing. When InputStream.skip makes no progress, reading one byte
     * tells a stalled skip apart from end of stream. For example, with count 5, a skip of 3 and
     * then a skip of 0 followed by a successful read leave 1 remaining, and the loop tries again.
     */
    @Override
    public final long skip(long count) throws IOException {
        if (count < 0) {
            return 0L;
        }
        long remaining = count;
        while (remaining > 0) {
            InputStream inputStream = (InputStream) this.wrapped;
            long skipped = inputStream.skip(remaining);
            if (skipped > 0) {
                remaining -= skipped;
            } else if (inputStream.read() != -1) {
                remaining--;
            } else {
                break;
            }
        }
        // This is the number of bytes actually passed over, which is less than count only when the
        // stream ended.
        return count - remaining;
    }

    /**
     * Only kind 27 prints its wrapped ContentInfo; every other kind uses the default Object form.
     */
    @Override
    public final String toString() {
        switch (this.kind) {
            case 27:
                return "ContentInfoCompat{" + ((ContentInfo) this.wrapped) + "}";
            default:
                return super.toString();
        }
    }

    /**
     * Reads the source from the wrapped ContentInfo, so it needs kind 27.
     */
    @Override
    public final int u() {
        return ((ContentInfo) this.wrapped).getSource();
    }

    /**
     * The boolean is not stored, and wrapped stays null until the public field is set.
     */
    public ContentInfoCompat(int i, boolean z) {
        this.kind = i;
    }

    /**
     * Kind 7 keeps the view group's overlay rather than the group itself.
     */
    public ContentInfoCompat(ViewGroup viewGroup) {
        this.kind = 7;
        this.wrapped = viewGroup.getOverlay();
    }

    /**
     * The request is marked delivered and tagged on the calling thread before the DeliveryRunnable
     * is posted, so delivery runs later through the wrapped HandlerExecutor. This needs kind 11.
     */
    public final void deliverResponse(HttpRequest request, FragmentClickListener latestNewsFragment, DispatchRunnable runnable) {
        request.markDelivered();
        request.addMarker("post-response");
        ((HandlerExecutor) this.wrapped).execute(new DeliveryRunnable(request, latestNewsFragment, 0, runnable));
    }

    /**
     * Wraps the Handler in the executor that deliverResponse posts to.
     */
    public ContentInfoCompat(Handler handler) {
        this.kind = 11;
        this.wrapped = new HandlerExecutor(handler);
    }

    /**
     * No Handler is passed to the GestureDetector.
     */
    public ContentInfoCompat(Context context, GestureDetector.OnGestureListener onGestureListener) {
        this.kind = 28;
        this.wrapped = new GestureDetector(context, onGestureListener, null);
    }

    /**
     * Kind 21 holds a TimeoutTask with 500L, and kind 24 holds a nested kind 21 instance, so new
     * ContentInfoCompat(24).wrapped.wrapped is that TimeoutTask. Every other kind, including 20,
     * gets an UploadTask built with 7, which suits createTransformer for kind 20.
     */
    public ContentInfoCompat(int i) {
        this.kind = i;
        switch (i) {
            case 21:
                this.wrapped = new TimeoutTask(500L);
                return;
            case 24:
                this.wrapped = new ContentInfoCompat(21);
                return;
            default:
                this.wrapped = new UploadTask(7);
                return;
        }
    }

    /**
     * On API 25 and higher the three values go into a ClipDataWrapper; below that they go into a
     * ViewModelProvider along with two extra arguments.
     */
    public ContentInfoCompat(Uri uri, ClipDescription clipDescription, Uri linkUri) {
        this.kind = 19;
        if (Build.VERSION.SDK_INT >= 25) {
            this.wrapped = new ClipDataWrapper(uri, clipDescription, linkUri);
        } else {
            this.wrapped = new ViewModelProvider(uri, clipDescription, linkUri, 7, false);
        }
    }

    /**
     * getClass() rejects a null ContentInfo with NullPointerException before it is stored.
     */
    public ContentInfoCompat(ContentInfo contentInfo) {
        this.kind = 27;
        contentInfo.getClass();
        this.wrapped = (ContentInfo) contentInfo;
    }

    /**
     * Copies a platform ShortcutInfo into a new ShortcutData held as wrapped, including labels,
     * intents, categories, people decoded from extras, locus id, rank and extras.
     */
    public ContentInfoCompat(Context context, ShortcutInfo shortcutInfo) {
        Person[] persons;
        this.kind = 4;
        ShortcutData shortcutData = new ShortcutData();
        this.wrapped = shortcutData;
        shortcutData.context = context;
        shortcutData.id = shortcutInfo.getId();
        ShortcutHelper.getPackage(shortcutInfo);
        Intent[] intents = shortcutInfo.getIntents();
        // ShortcutData gets its own array holding the same Intent objects.
        shortcutData.intents = Arrays.copyOf(intents, intents.length);
        shortcutData.activity = shortcutInfo.getActivity();
        shortcutData.shortLabel = shortcutInfo.getShortLabel();
        shortcutData.longLabel = shortcutInfo.getLongLabel();
        shortcutData.disabledMessage = shortcutInfo.getDisabledMessage();
        if (Build.VERSION.SDK_INT >= 28) {
            ShortcutApi28.getDisabledReason(shortcutInfo);
        } else {
            ShortcutHelper.isEnabled(shortcutInfo);
        }
        shortcutData.categories = shortcutInfo.getCategories();
        PersistableBundle extras = shortcutInfo.getExtras();
        LocusIdCompat locusId = null;
        // People are stored in extras as a count plus one bundle per person under one-based keys;
        // a count of 2 reads extraPerson_1 into index 0 and extraPerson_2 into index 1. Without
        // the count key, persons stays null.
        if (extras == null || !((BaseBundle) extras).containsKey("extraPersonCount")) {
            persons = null;
        } else {
            int count = ((BaseBundle) extras).getInt("extraPersonCount");
            persons = new Person[count];
            int index = 0;
            while (index < count) {
                int next = index + 1;
                persons[index] = PersonParser.fromBundle(extras.getPersistableBundle("extraPerson_" + next));
                index = next;
            }
        }
        shortcutData.persons = persons;
        ShortcutHelper.getUserHandle(shortcutInfo);
        ((ShortcutData) this.wrapped).getClass();
        ShortcutHelper.getLastChangedTimestamp(shortcutInfo);
        ((ShortcutData) this.wrapped).getClass();
        if (Build.VERSION.SDK_INT >= 30) {
            PersistenceHelper.isCached(shortcutInfo);
            ((ShortcutData) this.wrapped).getClass();
        }
        ShortcutHelper.isDynamic(shortcutInfo);
        ((ShortcutData) this.wrapped).getClass();
        ShortcutHelper.isPinned(shortcutInfo);
        ((ShortcutData) this.wrapped).getClass();
        ShortcutHelper.isDeclaredInManifest(shortcutInfo);
        ((ShortcutData) this.wrapped).getClass();
        ShortcutHelper.isImmutable(shortcutInfo);
        ((ShortcutData) this.wrapped).getClass();
        ShortcutHelper.isEnabled(shortcutInfo);
        ((ShortcutData) this.wrapped).getClass();
        ShortcutPersons.hasKeyFieldsOnly(shortcutInfo);
        ((ShortcutData) this.wrapped).getClass();
        // On API 29 and higher the platform LocusId is used, and an empty id throws
        // IllegalArgumentException. Older versions read an extraLocusId string from extras, and
        // locusId stays null if either the bundle or the string is missing.
        if (Build.VERSION.SDK_INT >= 29) {
            if (shortcutInfo.getLocusId() != null) {
                LocusId platformLocusId = shortcutInfo.getLocusId();
                com.bumptech.glide.g_2.m(platformLocusId, "locusId cannot be null");
                String id = LocusHelper.getId(platformLocusId);
                if (TextUtils.isEmpty(id)) {
                    throw new IllegalArgumentException("id cannot be empty");
                }
                locusId = new LocusIdCompat(id);
            }
        } else {
            BaseBundle bundle = shortcutInfo.getExtras();
            if (bundle != null) {
                String string = bundle.getString("extraLocusId");
                if (string != null) {
                    locusId = new LocusIdCompat(string);
                }
            }
        }
        ((ShortcutData) this.wrapped).locusId = locusId;
        ((ShortcutData) this.wrapped).rank = shortcutInfo.getRank();
        ((ShortcutData) this.wrapped).extras = shortcutInfo.getExtras();
    }

    /**
     * Kind 26 holds a ContentInfo.Builder from ContentInfoApi, which the setters and d() then act
     * on.
     */
    public ContentInfoCompat(ClipData clipData, int i) {
        this.kind = 26;
        this.wrapped = ContentInfoApi.newBuilder(clipData, i);
    }
}

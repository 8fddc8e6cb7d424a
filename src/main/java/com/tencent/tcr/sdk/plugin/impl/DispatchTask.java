/*
 * A single Runnable that chooses its work by kind and casts the argument to the type that kind
 * expects. Kinds 0 and 1 act on the session, and kind 2 loads an emoji font from a FontRequest,
 * handing either the result or the error to its listener. Kind 3 invokes a task target, and any
 * other kind clears an UpdateState's scheduled flag.
 */
package com.tencent.tcr.sdk.plugin.impl;

import android.graphics.Typeface;
import android.os.Trace;

import com.tencent.tcr.sdk.plugin.bean.ServerSession;

import java.nio.MappedByteBuffer;

import emoji.FontRequest;
import fonts.FrameInfo;
import app.tasks2.ConfirmActionHelper;
import state.UpdateState;
import support.FragmentTransactor;
import tasks.TaskHolder;
import typeface.TypefaceHelper;

public final class DispatchTask implements Runnable {

    public final int kind;
    public final Object argument;

    public DispatchTask(int kind, Object argument) {
        this.kind = kind;
        this.argument = argument;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0:
                ((TcrSessionImpl) argument).launchReconnectApp();
                break;
            case 1:
                TcrSessionImpl.logRemoteAnswer((ServerSession) argument);
                break;
            case 2:
                FontRequest request = (FontRequest) argument;
                synchronized (request.lock) {
                    // With no listener under the lock there is nobody to notify, so the font is
                    // not fetched.
                    if (request.listener == null) {
                        return;
                    }
                }
                try {
                    FrameInfo fontInfo = request.fetchFontInfo();
                    int resultCode = fontInfo.resultCode;
                    if (resultCode == 2) {
                        // 仅在锁上同步一次，随后按失败处理
                        synchronized (request.lock) {
                        }
                    }
                    // A nonzero result code is turned into an exception, so it ends in the catch
                    // below like any other failure.
                    if (resultCode != 0) {
                        throw new RuntimeException("fetchFonts result is not OK. ("
                            + resultCode + ")");
                    }
                    FragmentTransactor metadata;
                    // The nested Trace sections are ended in finally blocks, so they stay balanced
                    // when building the typeface or the metadata throws.
                    try {
                        Trace.beginSection("EmojiCompat.FontRequestEmojiCompatConfig.buildTypeface");
                        Typeface typeface = TypefaceHelper.impl.createFromFontInfo(
                            request.context, new FrameInfo[]{fontInfo}, 0
                        );

                        final MappedByteBuffer buffer = ConfirmActionHelper.mapFontFile(
                            request.context, fontInfo.path
                        );
                        // Both the typeface and the mapped file are needed to build the metadata.
                        if (buffer == null || typeface == null) {
                            throw new RuntimeException("Unable to open file.");
                        }
                        try {
                            Trace.beginSection("EmojiCompat.MetadataRepo.create");
                            metadata = new FragmentTransactor(
                                typeface, com.bumptech.glide.f_2.n(buffer)
                            );
                        } finally {
                            Trace.endSection();
                        }
                    } finally {
                        Trace.endSection();
                    }
                    // The listener is read again under the lock, so a listener cleared in the
                    // meantime receives nothing.
                    synchronized (request.lock) {
                        com.bumptech.glide.e_2 listener = request.listener;
                        if (listener != null) {
                            listener.p(metadata);
                        }
                    }
                    // finish() is called on both the success path and the failure path.
                    request.finish();
                } catch (Throwable t) {
                    synchronized (request.lock) {
                        com.bumptech.glide.e_2 listener = request.listener;
                        if (listener != null) {
                            listener.o(t);
                        }
                    }
                    request.finish();
                }
                break;
            case 3:
                ((TaskHolder) argument).target.invoke();
                break;
            // Any kind other than 0 to 3 falls here, so its argument must be an UpdateState.
            default:
                ((UpdateState) argument).scheduled = false;
                break;
        }
    }
}

/*
 * Base for update steps linked into a chain: each subclass does its work in handleRequest and
 * calls passToNextHandler to give the same arguments to the next link, which always runs on the
 * main thread and is skipped quietly when no link is set. Slow work goes through runOnSubThread,
 * whose one static executor is shared by every handler instance, so submitted tasks run one at a
 * time in the order they were posted.
 */
package com.velralio.android.findhotel.react.update.handler.base;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.velralio.android.findhotel.react.update.entity.PackageJson;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 模块更新 Handler抽象类
 */
public abstract class BaseHandler {

    protected Context context;

    protected PackageJson defaultPackageJson;

    private static final ExecutorService THREAD_POOL = Executors.newSingleThreadExecutor();

    private BaseHandler nextHandler;

    private static final Handler INTERNAL_HANDLER = new Handler(Looper.getMainLooper());

    public BaseHandler(Context context, PackageJson defaultPackageJson) {
        this.context = context;
        this.defaultPackageJson = defaultPackageJson;
    }

    /**
     * 设置责任链中，下一个处理工作的 Handler
     * @param handler
     * @return 当前 Handler
     */
    public BaseHandler setNext(BaseHandler handler) {

        this.nextHandler = handler;

        return this;
    }

    public BaseHandler getNextHandler() {
        return nextHandler;
    }

    /**
     * 处理外部请求的抽象方法，由子类实现
     *
     * @param datas
     */
    public abstract void handleRequest(Object... datas);

    /**
     * 请求分发
     *
     * @param datas
     */
    protected void passToNextHandler(final Object... datas) {
        runOnUIThread(new Runnable() {
            @Override
            public void run() {
                // The next link is read when the posted task runs, not when it is posted.
                if (getNextHandler() != null) {
                    getNextHandler().handleRequest(datas);
                }
            }
        });
    }

    protected void runOnUIThread(Runnable runnable) {
        INTERNAL_HANDLER.post(runnable);
    }

    protected void runOnSubThread(Runnable runnable) {
        THREAD_POOL.execute(runnable);
    }
}

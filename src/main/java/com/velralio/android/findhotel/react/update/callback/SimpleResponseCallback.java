/*
 * Adapter that gives six task lifecycle hooks of IResponseCallback empty bodies, each taking the
 * request concerned. A subclass overrides only the events it cares about, and because the class is
 * abstract it is never instantiated directly.
 */
package com.velralio.android.findhotel.react.update.callback;

import com.velralio.framework.net.error.NetFrameworkError;
import com.velralio.framework.netmid.ElongRequest;
import com.velralio.framework.netmid.response.IResponse;
import com.velralio.framework.netmid.response.IResponseCallback;

public abstract class SimpleResponseCallback implements IResponseCallback {
    @Override
    public void onTaskTimeoutMessage(ElongRequest request) {

    }

    @Override
    public void onTaskError(ElongRequest request, NetFrameworkError error) {

    }

    @Override
    public void onTaskCancel(ElongRequest request) {

    }

    @Override
    public void onTaskDoing(ElongRequest request) {

    }

    @Override
    public void onTaskReady(ElongRequest request) {

    }

    @Override
    public void onTaskPost(ElongRequest request, IResponse<?> response) {

    }
}
